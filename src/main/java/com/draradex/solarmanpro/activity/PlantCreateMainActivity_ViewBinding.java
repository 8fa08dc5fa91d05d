/*
 * Connects a PlantCreateMainActivity to the views of its layout. The constructor looks up each
 * view by resource id under a root view, checks and casts it to the expected widget type, and
 * stores it in the activity's fields. It also attaches click listeners that forward taps on twelve
 * of those views to the activity's handler methods. Each clicked view is kept in a private field
 * here so that unbind can detach its listener later. Calls must go in the order construct, use,
 * then unbind once; unbind nulls every field it set on the activity and throws if called a second
 * time.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * Holds the bound activity until unbind, plus one view reference per click handler. It keeps no
 * other state.
 */
public class PlantCreateMainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private PlantCreateMainActivity target;

  /**
   * The back view found in the constructor, kept only so unbind can remove its click listener. The
   * other view fields below play the same role for the other clickable views.
   */
  private View view7f0a0470;

  private View view7f0a0594;

  private View view7f0a02d5;

  private View view7f0a0294;

  private View view7f0a0296;

  private View view7f0a0285;

  private View view7f0a030a;

  private View view7f0a0242;

  private View view7f0a030f;

  private View view7f0a026b;

  private View view7f0a01c4;

  private View view7f0a02f0;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole window.
   * The activity's content must already be set, otherwise the required lookups find nothing and
   * throw.
   */
  public PlantCreateMainActivity_ViewBinding(PlantCreateMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it and calls its handler
   * methods. Any missing id or wrong widget type makes a Utils call throw IllegalStateException
   * and stops binding at that point. For example, if the layout lacks lyRegion, the exception
   * message contains "field 'lyRegion' and method 'toRegion'", while tvBack through tvRegion have
   * already been assigned.
   */
  public PlantCreateMainActivity_ViewBinding(final PlantCreateMainActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, since those take two steps:
    // find, then cast.
    View view;
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onBack'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", SubTextView.class);
    view7f0a0470 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has
    // finished being handled. A double tap on back therefore calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // This id comes from com.draradex.rxwidget's R class, not the app's. The title view must therefore
    // carry that library's id in the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    // Same find, cast, keep, listen pattern as tvBack; tapping tvSave calls onSave on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", SubTextView.class);
    view7f0a0594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSave();
      }
    });
    // Views without a handler use findRequiredViewAsType, which finds and casts in one call. No
    // reference is kept here because there is no listener to clear.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", SubEditText.class);
    target.lyName = Utils.findRequiredViewAsType(source, R.id.lyName, "field 'lyName'", LinearLayout.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tvRegion, "field 'tvRegion'", SubTextView.class);
    // The whole lyRegion row is the click target, not tvRegion inside it, so a tap anywhere on the
    // row calls toRegion.
    view = Utils.findRequiredView(source, R.id.lyRegion, "field 'lyRegion' and method 'toRegion'");
    target.lyRegion = Utils.castView(view, R.id.lyRegion, "field 'lyRegion'", LinearLayout.class);
    view7f0a02d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRegion();
      }
    });
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.etAddr, "field 'etAddr'", SubEditText.class);
    target.lyAddr = Utils.findRequiredViewAsType(source, R.id.lyAddr, "field 'lyAddr'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", SubTextView.class);
    // Location, longitude and latitude are three separate click targets wired to three different
    // handlers: toPickLatLon, toPickLon and toPickLat.
    view = Utils.findRequiredView(source, R.id.lyLocation, "field 'lyLocation' and method 'toPickLatLon'");
    target.lyLocation = Utils.castView(view, R.id.lyLocation, "field 'lyLocation'", LinearLayout.class);
    view7f0a0294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPickLatLon();
      }
    });
    target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tvLongitude, "field 'tvLongitude'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyLongitude, "field 'lyLongitude' and method 'toPickLon'");
    target.lyLongitude = Utils.castView(view, R.id.lyLongitude, "field 'lyLongitude'", LinearLayout.class);
    view7f0a0296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPickLon();
      }
    });
    target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tvLatitude, "field 'tvLatitude'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyLatitude, "field 'lyLatitude' and method 'toPickLat'");
    target.lyLatitude = Utils.castView(view, R.id.lyLatitude, "field 'lyLatitude'", LinearLayout.class);
    view7f0a0285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPickLat();
      }
    });
    target.tvTimezone = Utils.findRequiredViewAsType(source, R.id.tvTimezone, "field 'tvTimezone'", SubTextView.class);
    // Timezone and currency follow the row pattern, calling toTimezone and toCurrency
    // respectively.
    view = Utils.findRequiredView(source, R.id.lyTimezone, "field 'lyTimezone' and method 'toTimezone'");
    target.lyTimezone = Utils.castView(view, R.id.lyTimezone, "field 'lyTimezone'", LinearLayout.class);
    view7f0a030a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toTimezone();
      }
    });
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyCurrency, "field 'lyCurrency' and method 'toCurrency'");
    target.lyCurrency = Utils.castView(view, R.id.lyCurrency, "field 'lyCurrency'", LinearLayout.class);
    view7f0a0242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCurrency();
      }
    });
    // The create-date row gets a field but no listener, unlike the start-date row further down.
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tvCreateDate, "field 'tvCreateDate'", SubTextView.class);
    target.lyCreateDate = Utils.findRequiredViewAsType(source, R.id.lyCreateDate, "field 'lyCreateDate'", LinearLayout.class);
    target.etOwnPhone = Utils.findRequiredViewAsType(source, R.id.etOwnPhone, "field 'etOwnPhone'", SubEditText.class);
    target.lyOwnPhone = Utils.findRequiredViewAsType(source, R.id.lyOwnPhone, "field 'lyOwnPhone'", LinearLayout.class);
    // The group container is bound after its children. This is harmless because every lookup
    // starts from source by id, so order only decides which missing view is reported first.
    target.lyBaseInfo = Utils.findRequiredViewAsType(source, R.id.lyBaseInfo, "field 'lyBaseInfo'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
    // Tapping the type row calls showTypePop, and the grid-type row below calls showGridPop.
    view = Utils.findRequiredView(source, R.id.lyType, "field 'lyType' and method 'showTypePop'");
    target.lyType = Utils.castView(view, R.id.lyType, "field 'lyType'", LinearLayout.class);
    view7f0a030f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTypePop();
      }
    });
    target.tvGridType = Utils.findRequiredViewAsType(source, R.id.tvGridType, "field 'tvGridType'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyGridType, "field 'lyGridType' and method 'showGridPop'");
    target.lyGridType = Utils.castView(view, R.id.lyGridType, "field 'lyGridType'", LinearLayout.class);
    view7f0a026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showGridPop();
      }
    });
    // The capacity, rate, azimuth and inclination inputs are bound along with their row
    // containers. None of them gets a listener.
    target.etCapacity = Utils.findRequiredViewAsType(source, R.id.etCapacity, "field 'etCapacity'", SubEditText.class);
    target.lyCapacity = Utils.findRequiredViewAsType(source, R.id.lyCapacity, "field 'lyCapacity'", LinearLayout.class);
    target.etRate = Utils.findRequiredViewAsType(source, R.id.etRate, "field 'etRate'", SubEditText.class);
    target.lyRate = Utils.findRequiredViewAsType(source, R.id.lyRate, "field 'lyRate'", LinearLayout.class);
    target.etAzimuth = Utils.findRequiredViewAsType(source, R.id.etAzimuth, "field 'etAzimuth'", SubEditText.class);
    target.lyAzimuth = Utils.findRequiredViewAsType(source, R.id.lyAzimuth, "field 'lyAzimuth'", LinearLayout.class);
    target.etInclination = Utils.findRequiredViewAsType(source, R.id.etInclination, "field 'etInclination'", SubEditText.class);
    target.lyInclination = Utils.findRequiredViewAsType(source, R.id.lyInclination, "field 'lyInclination'", LinearLayout.class);
    // ivTips is cast to ImageView, unlike the SubTextView and LinearLayout targets elsewhere. A
    // differently typed view with this id makes castView throw.
    view = Utils.findRequiredView(source, R.id.ivTips, "field 'ivTips' and method 'onTips'");
    target.ivTips = Utils.castView(view, R.id.ivTips, "field 'ivTips'", ImageView.class);
    view7f0a01c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTips();
      }
    });
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", SubTextView.class);
    // Tapping the start-date row calls toPickDate; its value view is tvStartDate, bound just
    // above.
    view = Utils.findRequiredView(source, R.id.lyStartDate, "field 'lyStartDate' and method 'toPickDate'");
    target.lyStartDate = Utils.castView(view, R.id.lyStartDate, "field 'lyStartDate'", LinearLayout.class);
    view7f0a02f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPickDate();
      }
    });
    // The cost and price title views are bound as fields next to their inputs and rows, with no
    // handlers.
    target.tvCostTitle = Utils.findRequiredViewAsType(source, R.id.tvCostTitle, "field 'tvCostTitle'", SubTextView.class);
    target.etCost = Utils.findRequiredViewAsType(source, R.id.etCost, "field 'etCost'", SubEditText.class);
    target.lyCost = Utils.findRequiredViewAsType(source, R.id.lyCost, "field 'lyCost'", LinearLayout.class);
    target.lySystemInfo = Utils.findRequiredViewAsType(source, R.id.lySystemInfo, "field 'lySystemInfo'", LinearLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvPriceTitle, "field 'tvPriceTitle'", SubTextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", SubEditText.class);
    target.lyPrice = Utils.findRequiredViewAsType(source, R.id.lyPrice, "field 'lyPrice'", LinearLayout.class);
    target.lyIncomeInfo = Utils.findRequiredViewAsType(source, R.id.lyIncomeInfo, "field 'lyIncomeInfo'", LinearLayout.class);
    target.etOwnName = Utils.findRequiredViewAsType(source, R.id.etOwnName, "field 'etOwnName'", SubEditText.class);
    target.lyOwnName = Utils.findRequiredViewAsType(source, R.id.lyOwnName, "field 'lyOwnName'", LinearLayout.class);
    target.etOwnCompany = Utils.findRequiredViewAsType(source, R.id.etOwnCompany, "field 'etOwnCompany'", SubEditText.class);
    target.lyOwnCompany = Utils.findRequiredViewAsType(source, R.id.lyOwnCompany, "field 'lyOwnCompany'", LinearLayout.class);
    // The last required lookup. Only if it succeeds is the binding fully built, and only then will
    // unbind find all twelve kept views set.
    target.lyOwnInfo = Utils.findRequiredViewAsType(source, R.id.lyOwnInfo, "field 'lyOwnInfo'", LinearLayout.class);
  }

  /**
   * Undoes the constructor. It clears the stored target first, then nulls the activity's view
   * fields, then removes each kept listener. It must be called at most once, after a constructor
   * that finished.
   */
  @Override
  public void unbind() {
    PlantCreateMainActivity target = this.target;
    // A second call finds target already null and fails here instead of dereferencing the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a failure later in this method leaves the binding
    // marked as unbound.
    this.target = null;

    // After this, activity code that touches any of these fields gets a NullPointerException
    // instead of a view.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.etName = null;
    target.lyName = null;
    target.tvRegion = null;
    target.lyRegion = null;
    target.etAddr = null;
    target.lyAddr = null;
    target.tvLocation = null;
    target.lyLocation = null;
    target.tvLongitude = null;
    target.lyLongitude = null;
    target.tvLatitude = null;
    target.lyLatitude = null;
    target.tvTimezone = null;
    target.lyTimezone = null;
    target.tvCurrency = null;
    target.lyCurrency = null;
    target.tvCreateDate = null;
    target.lyCreateDate = null;
    target.etOwnPhone = null;
    target.lyOwnPhone = null;
    target.lyBaseInfo = null;
    target.tvType = null;
    target.lyType = null;
    target.tvGridType = null;
    target.lyGridType = null;
    target.etCapacity = null;
    target.lyCapacity = null;
    target.etRate = null;
    target.lyRate = null;
    target.etAzimuth = null;
    target.lyAzimuth = null;
    target.etInclination = null;
    target.lyInclination = null;
    target.ivTips = null;
    target.tvStartDate = null;
    target.lyStartDate = null;
    target.tvCostTitle = null;
    target.etCost = null;
    target.lyCost = null;
    target.lySystemInfo = null;
    target.lyRoot = null;
    target.tvPriceTitle = null;
    target.etPrice = null;
    target.lyPrice = null;
    target.lyIncomeInfo = null;
    target.etOwnName = null;
    target.lyOwnName = null;
    target.etOwnCompany = null;
    target.lyOwnCompany = null;
    target.lyOwnInfo = null;

    // Removing the listener breaks the link from the view to the anonymous listener, which still
    // refers to the activity. Each kept view is then dropped from this binding as well.
    view7f0a0470.setOnClickListener(null);
    view7f0a0470 = null;
    view7f0a0594.setOnClickListener(null);
    view7f0a0594 = null;
    view7f0a02d5.setOnClickListener(null);
    view7f0a02d5 = null;
    view7f0a0294.setOnClickListener(null);
    view7f0a0294 = null;
    view7f0a0296.setOnClickListener(null);
    view7f0a0296 = null;
    view7f0a0285.setOnClickListener(null);
    view7f0a0285 = null;
    view7f0a030a.setOnClickListener(null);
    view7f0a030a = null;
    view7f0a0242.setOnClickListener(null);
    view7f0a0242 = null;
    view7f0a030f.setOnClickListener(null);
    view7f0a030f = null;
    view7f0a026b.setOnClickListener(null);
    view7f0a026b = null;
    view7f0a01c4.setOnClickListener(null);
    view7f0a01c4 = null;
    // The last of the twelve. Every kept view is assumed non-null here, which holds only when the
    // constructor ran to completion.
    view7f0a02f0.setOnClickListener(null);
    view7f0a02f0 = null;
  }
}
