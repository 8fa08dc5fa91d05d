/*
 * Wires PlantInformationActivity to its layout. Each field that the constructor sets receives its
 * view, looked up by id under one root view, and two of those views get click listeners that call
 * the activity's onEdit and onBack. The constructor does all lookups in one pass and throws at the
 * first id that is missing or has the wrong view class, so a layout change must keep every id and
 * type. unbind reverses the constructor: it drops the activity reference, nulls each field it set
 * and then detaches both listeners, and it may run only once per binding.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * Binds the views and click handlers of PlantInformationActivity; ButterKnife finds it by name at run time.
 */
public class PlantInformationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private PlantInformationActivity target;

  /**
   * Holds the tvEdit view so unbind can detach its listener after target.tvEdit has already been
   * nulled.
   */
  private View view2131363015;

  /**
   * Holds the btnBack view for the same reason, so its listener can be removed without going
   * through the activity.
   */
  private View btnBackView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole window. The
   * activity must have called setContentView first, or the first required lookup throws.
   */
  public PlantInformationActivity_ViewBinding(PlantInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is stored before any lookup. Each id must then be found somewhere below the source
   * view.
   */
  public PlantInformationActivity_ViewBinding(final PlantInformationActivity target, View source) {
    this.target = target;

    // Reused for the two views that need both a typed field and a click listener.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or if the view is not of the
    // given class. The quoted text only names the field in that error.
    target.lyID = Utils.findRequiredViewAsType(source, R.id.lyID, "field 'lyID'", LinearLayout.class);
    target.lyName = Utils.findRequiredViewAsType(source, R.id.lyName, "field 'lyName'", LinearLayout.class);
    target.lyType = Utils.findRequiredViewAsType(source, R.id.lyType, "field 'lyType'", LinearLayout.class);
    target.lyGridType = Utils.findRequiredViewAsType(source, R.id.lyGridType, "field 'lyGridType'", LinearLayout.class);
    target.lyLocation = Utils.findRequiredViewAsType(source, R.id.lyLocation, "field 'lyLocation'", LinearLayout.class);
    target.lyAddr = Utils.findRequiredViewAsType(source, R.id.lyAddr, "field 'lyAddr'", LinearLayout.class);
    target.lyTimezone = Utils.findRequiredViewAsType(source, R.id.lyTimezone, "field 'lyTimezone'", LinearLayout.class);
    target.lyCapacity = Utils.findRequiredViewAsType(source, R.id.lyCapacity, "field 'lyCapacity'", LinearLayout.class);
    target.lyAzimuth = Utils.findRequiredViewAsType(source, R.id.lyAzimuth, "field 'lyAzimuth'", LinearLayout.class);
    target.lyInclination = Utils.findRequiredViewAsType(source, R.id.lyInclination, "field 'lyInclination'", LinearLayout.class);
    target.lyStartDate = Utils.findRequiredViewAsType(source, R.id.lyStartDate, "field 'lyStartDate'", LinearLayout.class);
    target.lyStartStatus = Utils.findRequiredViewAsType(source, R.id.lyStartStatus, "field 'lyStartStatus'", LinearLayout.class);
    target.lyRate = Utils.findRequiredViewAsType(source, R.id.lyRate, "field 'lyRate'", LinearLayout.class);
    target.lyOwnName = Utils.findRequiredViewAsType(source, R.id.lyOwnName, "field 'lyOwnName'", LinearLayout.class);
    target.lyOwnPhone = Utils.findRequiredViewAsType(source, R.id.lyOwnPhone, "field 'lyOwnPhone'", LinearLayout.class);
    target.lyOwnCompany = Utils.findRequiredViewAsType(source, R.id.lyOwnCompany, "field 'lyOwnCompany'", LinearLayout.class);
    target.lyCreateDate = Utils.findRequiredViewAsType(source, R.id.lyCreateDate, "field 'lyCreateDate'", LinearLayout.class);
    target.lyCreator = Utils.findRequiredViewAsType(source, R.id.lyCreator, "field 'lyCreator'", LinearLayout.class);
    target.lyCreatorInfo = Utils.findRequiredViewAsType(source, R.id.lyCreatorInfo, "field 'lyCreatorInfo'", LinearLayout.class);
    target.lyCurrency = Utils.findRequiredViewAsType(source, R.id.lyCurrency, "field 'lyCurrency'", LinearLayout.class);
    target.lyPrice = Utils.findRequiredViewAsType(source, R.id.lyPrice, "field 'lyPrice'", LinearLayout.class);
    target.lyCost = Utils.findRequiredViewAsType(source, R.id.lyCost, "field 'lyCost'", LinearLayout.class);
    // The value fields must be SubTextView, so a layout that uses a plain TextView for one of them
    // fails here rather than later in the activity.
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", SubTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", SubTextView.class);
    target.tvTimezone = Utils.findRequiredViewAsType(source, R.id.tvTimezone, "field 'tvTimezone'", SubTextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", SubTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
    target.tvGridType = Utils.findRequiredViewAsType(source, R.id.tvGridType, "field 'tvGridType'", SubTextView.class);
    target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tvCapacity, "field 'tvCapacity'", SubTextView.class);
    target.tvAzimuth = Utils.findRequiredViewAsType(source, R.id.tvAzimuth, "field 'tvAzimuth'", SubTextView.class);
    target.tvInclination = Utils.findRequiredViewAsType(source, R.id.tvInclination, "field 'tvInclination'", SubTextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", SubTextView.class);
    target.tvStartStatus = Utils.findRequiredViewAsType(source, R.id.tvStartStatus, "field 'tvStartStatus'", SubTextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", SubTextView.class);
    target.tvOwnName = Utils.findRequiredViewAsType(source, R.id.tvOwnName, "field 'tvOwnName'", SubTextView.class);
    target.tvOwnPhone = Utils.findRequiredViewAsType(source, R.id.tvOwnPhone, "field 'tvOwnPhone'", SubTextView.class);
    target.tvOwnCompany = Utils.findRequiredViewAsType(source, R.id.tvOwnCompany, "field 'tvOwnCompany'", SubTextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tvCreateDate, "field 'tvCreateDate'", SubTextView.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tvCreator, "field 'tvCreator'", SubTextView.class);
    target.tvCreatorInfo = Utils.findRequiredViewAsType(source, R.id.tvCreatorInfo, "field 'tvCreatorInfo'", SubTextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", SubTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", SubTextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", SubTextView.class);
    // The section headings and their container layouts follow, bound the same way as the rows
    // above.
    target.tvBasicInfo = Utils.findRequiredViewAsType(source, R.id.tvBasicInfo, "field 'tvBasicInfo'", SubTextView.class);
    target.tvSystemInfo = Utils.findRequiredViewAsType(source, R.id.tvSystemInfo, "field 'tvSystemInfo'", SubTextView.class);
    target.tvIncomeInfo = Utils.findRequiredViewAsType(source, R.id.tvIncomeInfo, "field 'tvIncomeInfo'", SubTextView.class);
    target.lyBaseInfo = Utils.findRequiredViewAsType(source, R.id.lyBaseInfo, "field 'lyBaseInfo'", LinearLayout.class);
    target.lySystemInfo = Utils.findRequiredViewAsType(source, R.id.lySystemInfo, "field 'lySystemInfo'", LinearLayout.class);
    target.lyIncomeInfo = Utils.findRequiredViewAsType(source, R.id.lyIncomeInfo, "field 'lyIncomeInfo'", LinearLayout.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tvContactName, "field 'tvContactName'", SubTextView.class);
    target.tvContactEmail = Utils.findRequiredViewAsType(source, R.id.tvContactEmail, "field 'tvContactEmail'", SubTextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tvContactPhone, "field 'tvContactPhone'", SubTextView.class);
    target.lyOwnInfo = Utils.findRequiredViewAsType(source, R.id.lyOwnInfo, "field 'lyOwnInfo'", LinearLayout.class);
    target.tvOwnInfo = Utils.findRequiredViewAsType(source, R.id.tvOwnInfo, "field 'tvOwnInfo'", SubTextView.class);
    target.tvContactNameTitle = Utils.findRequiredViewAsType(source, R.id.tvContactNameTitle, "field 'tvContactNameTitle'", SubTextView.class);
    // The untyped view is fetched first because the same instance is both cast into the field and
    // given the listener. The message names the method too, since a missing id breaks both.
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onEdit'");
    // castView checks the class separately, so a wrong type is reported against the field name.
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", SubTextView.class);
    view2131363015 = view;
    // DebouncingOnClickListener ignores clicks until the main thread has run the re-enable step it
    // posts after each accepted click, so a fast double tap calls onEdit once. The anonymous class
    // captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    // Same pattern as tvEdit: untyped lookup, cast into the field, view kept, then a debounced
    // listener that calls onBack.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The title id comes from the rxwidget library's R class, not the app's, so the layout must
    // use that library's id for this view.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
  }

  /**
   * Must run at most once. Afterwards the activity holds no view references from this binding.
   */
  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the rest of the method can
    // still reach the activity.
    PlantInformationActivity target = this.target;
    // A second call finds null here and throws, so double unbinding surfaces as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the binding no longer holds the activity, even if a later line throws.
    this.target = null;

    // Every field set in the constructor is reset, which lets the views be collected with the
    // layout while the activity object lives on.
    target.lyID = null;
    target.lyName = null;
    target.lyType = null;
    target.lyGridType = null;
    target.lyLocation = null;
    target.lyAddr = null;
    target.lyTimezone = null;
    target.lyCapacity = null;
    target.lyAzimuth = null;
    target.lyInclination = null;
    target.lyStartDate = null;
    target.lyStartStatus = null;
    target.lyRate = null;
    target.lyOwnName = null;
    target.lyOwnPhone = null;
    target.lyOwnCompany = null;
    target.lyCreateDate = null;
    target.lyCreator = null;
    target.lyCreatorInfo = null;
    target.lyCurrency = null;
    target.lyPrice = null;
    target.lyCost = null;
    target.tvID = null;
    target.tvName = null;
    target.tvAddr = null;
    target.tvTimezone = null;
    target.tvLocation = null;
    target.tvType = null;
    target.tvGridType = null;
    target.tvCapacity = null;
    target.tvAzimuth = null;
    target.tvInclination = null;
    target.tvStartDate = null;
    target.tvStartStatus = null;
    target.tvRate = null;
    target.tvOwnName = null;
    target.tvOwnPhone = null;
    target.tvOwnCompany = null;
    target.tvCreateDate = null;
    target.tvCreator = null;
    target.tvCreatorInfo = null;
    target.tvCurrency = null;
    target.tvPrice = null;
    target.tvCost = null;
    target.tvBasicInfo = null;
    target.tvSystemInfo = null;
    target.tvIncomeInfo = null;
    target.lyBaseInfo = null;
    target.lySystemInfo = null;
    target.lyIncomeInfo = null;
    target.tvContactName = null;
    target.tvContactEmail = null;
    target.tvContactPhone = null;
    target.lyOwnInfo = null;
    target.tvOwnInfo = null;
    target.tvContactNameTitle = null;
    target.tvEdit = null;
    target.btnBack = null;
    target.tvTitle = null;

    // Listeners are removed from the kept views last. Without this step the views would keep the
    // anonymous listeners, and through them the activity.
    view2131363015.setOnClickListener(null);
    view2131363015 = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
