/*
 * Wires the plant-edit screen's widgets into fields of a PlantEditMainActivity, sends taps on ten
 * of them to the activity's handler methods, and later undoes all of it. The constructor looks up
 * each view by id under a root view, casts it to the declared widget type and stores it on the
 * activity. For each clickable view it also keeps its own reference and attaches a listener that
 * calls the matching activity method. unbind is meant to run once after construction: it nulls
 * every activity field, detaches the ten listeners and clears the target, so a second call throws.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * Binds the views and click handlers of PlantEditMainActivity; ButterKnife finds it by name at run time.
 */
public class PlantEditMainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and a null here is how unbind detects
   * that it has already run.
   */
  private PlantEditMainActivity target;

  /**
   * This field and the nine like it below each hold one clickable view, so unbind can still reach
   * that view after the activity's own field for it has been nulled.
   */
  private View view2131362928;

  private View view2131363220;

  private View view2131362452;

  private View view2131362517;

  private View view2131362570;

  private View view2131362370;

  private View view2131362544;

  private View view2131362244;

  private View view2131362575;

  private View view2131362411;

  /**
   * Searches the window's decor view, so the activity must already have set its content view;
   * otherwise every required lookup below fails.
   */
  public PlantEditMainActivity_ViewBinding(PlantEditMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing under source or the view is not of the
   * requested class, so a layout without any of these ids fails here at bind time rather than
   * later on use. The quoted string names the field, and the method when there is one, for that
   * error message.
   */
  public PlantEditMainActivity_ViewBinding(final PlantEditMainActivity target, View source) {
    this.target = target;

    // Reused as a scratch holder for each clickable view in turn, between its lookup and the
    // attaching of its listener.
    View view;
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // Lookup and cast are split so the same untyped view can be both stored as tvBack and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onBack'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", SubTextView.class);
    view2131362928 = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // pending, so a quick double tap on back reaches onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured constructor parameter, not this.target, so the call does not depend on
        // the binding's field; unbind detaches this listener rather than relying on that field
        // going null.
        target.onBack();
      }
    });
    // The id comes from the com.draradex.rxwidget R class rather than the app's own R, so tvTitle
    // must exist in that library's resources under this id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", SubTextView.class);
    view2131363220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.lyBaseInfo = Utils.findRequiredViewAsType(source, R.id.lyBaseInfo, "field 'lyBaseInfo'", LinearLayout.class);
    target.lyName = Utils.findRequiredViewAsType(source, R.id.lyName, "field 'lyName'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", SubEditText.class);
    // Only the location row is clickable; the location, longitude and latitude text views bound
    // after it get no listener and are only stored.
    view = Utils.findRequiredView(source, R.id.lyLocation, "field 'lyLocation' and method 'toPickLatLon'");
    target.lyLocation = Utils.castView(view, R.id.lyLocation, "field 'lyLocation'", LinearLayout.class);
    view2131362452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPickLatLon();
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", SubTextView.class);
    target.lyLongitude = Utils.findRequiredViewAsType(source, R.id.lyLongitude, "field 'lyLongitude'", LinearLayout.class);
    target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tvLongitude, "field 'tvLongitude'", SubTextView.class);
    target.lyLatitude = Utils.findRequiredViewAsType(source, R.id.lyLatitude, "field 'lyLatitude'", LinearLayout.class);
    target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tvLatitude, "field 'tvLatitude'", SubTextView.class);
    target.lyAddr = Utils.findRequiredViewAsType(source, R.id.lyAddr, "field 'lyAddr'", LinearLayout.class);
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.etAddr, "field 'etAddr'", SubEditText.class);
    // The region, timezone and currency rows each follow the same pattern: one clickable row with
    // a listener, then its text view stored without one.
    view = Utils.findRequiredView(source, R.id.lyRegion, "field 'lyRegion' and method 'toRegion'");
    target.lyRegion = Utils.castView(view, R.id.lyRegion, "field 'lyRegion'", LinearLayout.class);
    view2131362517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegion();
      }
    });
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tvRegion, "field 'tvRegion'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyTimezone, "field 'lyTimezone' and method 'toTimezone'");
    target.lyTimezone = Utils.castView(view, R.id.lyTimezone, "field 'lyTimezone'", LinearLayout.class);
    view2131362570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTimezone();
      }
    });
    target.tvTimezone = Utils.findRequiredViewAsType(source, R.id.tvTimezone, "field 'tvTimezone'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyCurrency, "field 'lyCurrency' and method 'toCurrency'");
    target.lyCurrency = Utils.castView(view, R.id.lyCurrency, "field 'lyCurrency'", LinearLayout.class);
    view2131362370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCurrency();
      }
    });
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", SubTextView.class);
    // The creation-date row is bound without a listener, unlike the start-date row right after it,
    // so only the start date reacts to taps.
    target.lyCreateDate = Utils.findRequiredViewAsType(source, R.id.lyCreateDate, "field 'lyCreateDate'", LinearLayout.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tvCreateDate, "field 'tvCreateDate'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyStartDate, "field 'lyStartDate' and method 'toPickDate'");
    target.lyStartDate = Utils.castView(view, R.id.lyStartDate, "field 'lyStartDate'", LinearLayout.class);
    view2131362544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPickDate();
      }
    });
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", SubTextView.class);
    // ivTips is the one ImageView on the screen; the cast fails at bind time if the layout puts
    // another widget type under this id.
    view = Utils.findRequiredView(source, R.id.ivTips, "field 'ivTips' and method 'onTips'");
    target.ivTips = Utils.castView(view, R.id.ivTips, "field 'ivTips'", ImageView.class);
    view2131362244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTips();
      }
    });
    target.lySystemInfo = Utils.findRequiredViewAsType(source, R.id.lySystemInfo, "field 'lySystemInfo'", LinearLayout.class);
    // The type and grid-type rows open their pop-ups through showTypePop and showGridPop; the
    // tvType and tvGridType text views are stored without listeners.
    view = Utils.findRequiredView(source, R.id.lyType, "field 'lyType' and method 'showTypePop'");
    target.lyType = Utils.castView(view, R.id.lyType, "field 'lyType'", LinearLayout.class);
    view2131362575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTypePop();
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyGridType, "field 'lyGridType' and method 'showGridPop'");
    target.lyGridType = Utils.castView(view, R.id.lyGridType, "field 'lyGridType'", LinearLayout.class);
    view2131362411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGridPop();
      }
    });
    target.tvGridType = Utils.findRequiredViewAsType(source, R.id.tvGridType, "field 'tvGridType'", SubTextView.class);
    // From here to the end every lookup is plain: capacity, rate, azimuth, inclination, owner and
    // income rows with their SubEditText fields, none of them with a click listener.
    target.lyCapacity = Utils.findRequiredViewAsType(source, R.id.lyCapacity, "field 'lyCapacity'", LinearLayout.class);
    target.etCapacity = Utils.findRequiredViewAsType(source, R.id.etCapacity, "field 'etCapacity'", SubEditText.class);
    target.lyRate = Utils.findRequiredViewAsType(source, R.id.lyRate, "field 'lyRate'", LinearLayout.class);
    target.etRate = Utils.findRequiredViewAsType(source, R.id.etRate, "field 'etRate'", SubEditText.class);
    target.lyAzimuth = Utils.findRequiredViewAsType(source, R.id.lyAzimuth, "field 'lyAzimuth'", LinearLayout.class);
    target.etAzimuth = Utils.findRequiredViewAsType(source, R.id.etAzimuth, "field 'etAzimuth'", SubEditText.class);
    target.lyInclination = Utils.findRequiredViewAsType(source, R.id.lyInclination, "field 'lyInclination'", LinearLayout.class);
    target.etInclination = Utils.findRequiredViewAsType(source, R.id.etInclination, "field 'etInclination'", SubEditText.class);
    target.lyOwnInfo = Utils.findRequiredViewAsType(source, R.id.lyOwnInfo, "field 'lyOwnInfo'", LinearLayout.class);
    target.lyOwnName = Utils.findRequiredViewAsType(source, R.id.lyOwnName, "field 'lyOwnName'", LinearLayout.class);
    target.etOwnName = Utils.findRequiredViewAsType(source, R.id.etOwnName, "field 'etOwnName'", SubEditText.class);
    target.lyOwnPhone = Utils.findRequiredViewAsType(source, R.id.lyOwnPhone, "field 'lyOwnPhone'", LinearLayout.class);
    target.etOwnPhone = Utils.findRequiredViewAsType(source, R.id.etOwnPhone, "field 'etOwnPhone'", SubEditText.class);
    target.lyOwnCompany = Utils.findRequiredViewAsType(source, R.id.lyOwnCompany, "field 'lyOwnCompany'", LinearLayout.class);
    target.etOwnCompany = Utils.findRequiredViewAsType(source, R.id.etOwnCompany, "field 'etOwnCompany'", SubEditText.class);
    target.lyIncomeInfo = Utils.findRequiredViewAsType(source, R.id.lyIncomeInfo, "field 'lyIncomeInfo'", LinearLayout.class);
    target.lyPrice = Utils.findRequiredViewAsType(source, R.id.lyPrice, "field 'lyPrice'", LinearLayout.class);
    // The price and cost sections also bind their title text views, so the activity can change
    // those labels as well as read the edit fields.
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvPriceTitle, "field 'tvPriceTitle'", SubTextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", SubEditText.class);
    target.lyCost = Utils.findRequiredViewAsType(source, R.id.lyCost, "field 'lyCost'", LinearLayout.class);
    target.tvCostTitle = Utils.findRequiredViewAsType(source, R.id.tvCostTitle, "field 'tvCostTitle'", SubTextView.class);
    target.etCost = Utils.findRequiredViewAsType(source, R.id.etCost, "field 'etCost'", SubEditText.class);
  }

  @Override
  public void unbind() {
    // Read into a local first, so the field can be cleared while the fields below are still being
    // nulled through this reference.
    PlantEditMainActivity target = this.target;
    // A second unbind, or one after a failed constructor left target unset, ends here with an
    // exception instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so a repeat call is refused even if a later step throws.
    this.target = null;

    // After these assignments, any activity code that still touches one of these view fields gets
    // null, so such code must not run after unbind.
    target.lyRoot = null;
    target.toolbar = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.lyBaseInfo = null;
    target.lyName = null;
    target.etName = null;
    target.lyLocation = null;
    target.tvLocation = null;
    target.lyLongitude = null;
    target.tvLongitude = null;
    target.lyLatitude = null;
    target.tvLatitude = null;
    target.lyAddr = null;
    target.etAddr = null;
    target.lyRegion = null;
    target.tvRegion = null;
    target.lyTimezone = null;
    target.tvTimezone = null;
    target.lyCurrency = null;
    target.tvCurrency = null;
    target.lyCreateDate = null;
    target.tvCreateDate = null;
    target.lyStartDate = null;
    target.tvStartDate = null;
    target.ivTips = null;
    target.lySystemInfo = null;
    target.lyType = null;
    target.tvType = null;
    target.lyGridType = null;
    target.tvGridType = null;
    target.lyCapacity = null;
    target.etCapacity = null;
    target.lyRate = null;
    target.etRate = null;
    target.lyAzimuth = null;
    target.etAzimuth = null;
    target.lyInclination = null;
    target.etInclination = null;
    target.lyOwnInfo = null;
    target.lyOwnName = null;
    target.etOwnName = null;
    target.lyOwnPhone = null;
    target.etOwnPhone = null;
    target.lyOwnCompany = null;
    target.etOwnCompany = null;
    target.lyIncomeInfo = null;
    target.lyPrice = null;
    target.tvPriceTitle = null;
    target.etPrice = null;
    target.lyCost = null;
    target.tvCostTitle = null;
    target.etCost = null;

    // The listeners are removed through the binding's own references, because the activity's
    // fields for these views were set to null just above.
    view2131362928.setOnClickListener(null);
    // Each reference is dropped once its listener is removed, so the binding holds none of the ten
    // views after unbind returns.
    view2131362928 = null;
    view2131363220.setOnClickListener(null);
    view2131363220 = null;
    view2131362452.setOnClickListener(null);
    view2131362452 = null;
    view2131362517.setOnClickListener(null);
    view2131362517 = null;
    view2131362570.setOnClickListener(null);
    view2131362570 = null;
    view2131362370.setOnClickListener(null);
    view2131362370 = null;
    view2131362544.setOnClickListener(null);
    view2131362544 = null;
    view2131362244.setOnClickListener(null);
    view2131362244 = null;
    view2131362575.setOnClickListener(null);
    view2131362575 = null;
    view2131362411.setOnClickListener(null);
    view2131362411 = null;
  }
}
