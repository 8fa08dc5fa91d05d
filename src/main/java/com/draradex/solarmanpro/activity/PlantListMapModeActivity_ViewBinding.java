/*
 * Connects the views of a plant map screen to the fields and click handlers of a
 * PlantListMapModeActivity, then undoes those links. The constructor looks up each view by id in
 * one source view, casts it to the field's declared type and stores it on the activity; clickable
 * views also get a debouncing listener that calls one activity method. The bindings must be made
 * before the activity touches any of these fields. unbind() may be called only once, and it clears
 * every field and listener that the constructor set.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantListMapModeActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views. It is non-null from construction until unbind(),
   * and unbind() uses a null value here to detect a second call.
   */
  private PlantListMapModeActivity target;

  /**
   * This field and the twelve View fields below keep each clickable view so that unbind() can
   * remove its listener even after the activity's fields have been cleared.
   */
  private View btnBackView;

  private View tvSearchView;

  private View btnConditionView;

  private View tvClearView;

  private View tvConfirmView;

  private View btnChangeView;

  private View btnLocationView;

  private View tvZoomBigView;

  private View tvZoomSmallView;

  private View lyPlantDetailView;

  private View lyContentView;

  private View btnCreateDataView;

  private View lyPlantNameView;

  /**
   * Binds against the window's decor view, so a view with any of these ids anywhere in the
   * activity's window hierarchy is found. The window's content must already be set, or the lookups
   * fail.
   */
  public PlantListMapModeActivity_ViewBinding(PlantListMapModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets the caller bind against any root view. Fields are assigned in the order they are looked
   * up, so the first id that is missing or has the wrong type stops binding with an exception. Any
   * fields bound before that point stay set.
   */
  public PlantListMapModeActivity_ViewBinding(final PlantListMapModeActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view, and each view is kept in its matching field
    // before the next lookup replaces it.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the description
    // string names the field and method in that error. castView then checks that the view really
    // is a SubImageButton.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap runs onBack only once and does not close the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'toSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCondition, "field 'btnCondition' and method 'onFilter'");
    target.btnCondition = Utils.castView(view, R.id.btnCondition, "field 'btnCondition'", SubImageButton.class);
    btnConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilter();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one step. They need no saved View field because unbind() has no listener to remove from
    // them.
    target.lyFilterList = Utils.findRequiredViewAsType(source, R.id.lyFilterList, "field 'lyFilterList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onClear'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", SubTextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onConfirm'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", SubTextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.lyBottom, "field 'lyBottom'", LinearLayout.class);
    // This id comes from the configuration library's R class, not the app's own, so the layout
    // that holds it must come from that library's resources.
    target.lyRight = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyRight, "field 'lyRight'", RelativeLayout.class);
    // A DrawerLayout from AndroidX. The filter, clear and confirm controls above are bound
    // separately, and the activity decides how they relate to the drawer.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    // The WebView is bound like any other view here. Loading content into it is left entirely to
    // the activity.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btnChange, "field 'btnChange' and method 'changeMap'");
    target.btnChange = Utils.castView(view, R.id.btnChange, "field 'btnChange'", ImageView.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLocation, "field 'btnLocation' and method 'onLocation'");
    target.btnLocation = Utils.castView(view, R.id.btnLocation, "field 'btnLocation'", ImageView.class);
    btnLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZoomBig, "field 'tvZoomBig' and method 'zoomBig'");
    target.tvZoomBig = Utils.castView(view, R.id.tvZoomBig, "field 'tvZoomBig'", ImageView.class);
    tvZoomBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomBig();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZoomSmall, "field 'tvZoomSmall' and method 'zoomSmall'");
    target.tvZoomSmall = Utils.castView(view, R.id.tvZoomSmall, "field 'tvZoomSmall'", ImageView.class);
    tvZoomSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomSmall();
      }
    });
    // The run of info fields from here to tvPlantAddr has no listeners. Its views are only stored
    // for the activity to fill in later.
    target.lySign = Utils.findRequiredViewAsType(source, R.id.lySign, "field 'lySign'", LinearLayout.class);
    target.lyControl = Utils.findRequiredViewAsType(source, R.id.lyControl, "field 'lyControl'", LinearLayout.class);
    target.tvPlantName = Utils.findRequiredViewAsType(source, R.id.tvPlantName, "field 'tvPlantName'", SubTextView.class);
    target.tvPlantCapacity = Utils.findRequiredViewAsType(source, R.id.tvPlantCapacity, "field 'tvPlantCapacity'", SubTextView.class);
    target.ivCommStatus = Utils.findRequiredViewAsType(source, R.id.ivCommStatus, "field 'ivCommStatus'", ImageView.class);
    target.tvCommStatus = Utils.findRequiredViewAsType(source, R.id.tvCommStatus, "field 'tvCommStatus'", SubTextView.class);
    target.ivAlertStatus = Utils.findRequiredViewAsType(source, R.id.ivAlertStatus, "field 'ivAlertStatus'", ImageView.class);
    target.tvAlertStatus = Utils.findRequiredViewAsType(source, R.id.tvAlertStatus, "field 'tvAlertStatus'", SubTextView.class);
    target.tvPlantPower = Utils.findRequiredViewAsType(source, R.id.tvPlantPower, "field 'tvPlantPower'", SubTextView.class);
    target.tvCurrentAlert = Utils.findRequiredViewAsType(source, R.id.tvCurrentAlert, "field 'tvCurrentAlert'", SubTextView.class);
    target.lyCurrentAlert = Utils.findRequiredViewAsType(source, R.id.lyCurrentAlert, "field 'lyCurrentAlert'", LinearLayout.class);
    target.lyTags = Utils.findRequiredViewAsType(source, R.id.lyTags, "field 'lyTags'", LinearLayout.class);
    target.hsvTags = Utils.findRequiredViewAsType(source, R.id.hsvTags, "field 'hsvTags'", HorizontalScrollView.class);
    target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tvUpdateDate, "field 'tvUpdateDate'", SubTextView.class);
    target.tvPlantAddr = Utils.findRequiredViewAsType(source, R.id.tvPlantAddr, "field 'tvPlantAddr'", SubTextView.class);
    // lyPlantDetail, lyContent and lyPlantName all call toPlantDetail. A tap on any of the three
    // opens the same action, and each keeps its own View field so unbind() can detach all three.
    view = Utils.findRequiredView(source, R.id.lyPlantDetail, "field 'lyPlantDetail' and method 'toPlantDetail'");
    target.lyPlantDetail = Utils.castView(view, R.id.lyPlantDetail, "field 'lyPlantDetail'", LinearLayout.class);
    lyPlantDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPlantDetail();
      }
    });
    // lyContent is resolved from the rxwidget library's R class. If that library's layout is not
    // part of the inflated hierarchy, binding fails at this point.
    view = Utils.findRequiredView(source, com.draradex.rxwidget.R.id.lyContent, "field 'lyContent' and method 'toPlantDetail'");
    target.lyContent = Utils.castView(view, com.draradex.rxwidget.R.id.lyContent, "field 'lyContent'", LinearLayout.class);
    lyContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPlantDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateData, "field 'btnCreateData' and method 'changeCreateData'");
    target.btnCreateData = Utils.castView(view, R.id.btnCreateData, "field 'btnCreateData'", ImageView.class);
    btnCreateDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCreateData();
      }
    });
    target.lyCreateData = Utils.findRequiredViewAsType(source, R.id.lyCreateData, "field 'lyCreateData'", LinearLayout.class);
    // A third entry point to toPlantDetail, bound after lyCreateData. This ordering only changes
    // which field is already set if an earlier lookup throws.
    view = Utils.findRequiredView(source, R.id.lyPlantName, "field 'lyPlantName' and method 'toPlantDetail'");
    target.lyPlantName = Utils.castView(view, R.id.lyPlantName, "field 'lyPlantName'", LinearLayout.class);
    lyPlantNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPlantDetail();
      }
    });
    // The last three lookups need no listeners. lvDevice must be a ListViewForScrollView, not just
    // any ListView, or castView raises an error.
    target.ivAlertPlant = Utils.findRequiredViewAsType(source, R.id.ivAlertPlant, "field 'ivAlertPlant'", ImageView.class);
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lvDevice, "field 'lvDevice'", ListViewForScrollView.class);
    target.lyDevice = Utils.findRequiredViewAsType(source, R.id.lyDevice, "field 'lyDevice'", LinearLayout.class);
  }

  /**
   * Releases the activity's view references and click listeners so the views no longer call back
   * into the activity after teardown.
   */
  @Override
  public void unbind() {
    PlantListMapModeActivity target = this.target;
    // A second call finds target already null and throws instead of failing with a
    // NullPointerException on the cleared View fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a call that starts after this line always
    // reaches the exception above.
    this.target = null;

    // Every field assigned in the constructor is set back to null here. After unbind(), any code
    // in the activity that reads these fields sees null, not a stale view.
    target.btnBack = null;
    target.tvSearch = null;
    target.btnCondition = null;
    target.lyFilterList = null;
    target.tvClear = null;
    target.tvConfirm = null;
    target.lyBottom = null;
    target.lyRight = null;
    target.drawerLayout = null;
    target.mWebView = null;
    target.btnChange = null;
    target.btnLocation = null;
    target.tvZoomBig = null;
    target.tvZoomSmall = null;
    target.lySign = null;
    target.lyControl = null;
    target.tvPlantName = null;
    target.tvPlantCapacity = null;
    target.ivCommStatus = null;
    target.tvCommStatus = null;
    target.ivAlertStatus = null;
    target.tvAlertStatus = null;
    target.tvPlantPower = null;
    target.tvCurrentAlert = null;
    target.lyCurrentAlert = null;
    target.lyTags = null;
    target.hsvTags = null;
    target.tvUpdateDate = null;
    target.tvPlantAddr = null;
    target.lyPlantDetail = null;
    target.lyContent = null;
    target.btnCreateData = null;
    target.lyCreateData = null;
    target.lyPlantName = null;
    target.ivAlertPlant = null;
    target.lvDevice = null;
    target.lyDevice = null;

    // Listeners are removed through the saved View fields, not the activity's fields, because the
    // activity's fields were already cleared above. Each listener's anonymous class holds the
    // final target, so removing it also drops that reference from the view.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    btnConditionView.setOnClickListener(null);
    btnConditionView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
    btnLocationView.setOnClickListener(null);
    btnLocationView = null;
    tvZoomBigView.setOnClickListener(null);
    tvZoomBigView = null;
    tvZoomSmallView.setOnClickListener(null);
    tvZoomSmallView = null;
    lyPlantDetailView.setOnClickListener(null);
    lyPlantDetailView = null;
    lyContentView.setOnClickListener(null);
    lyContentView = null;
    btnCreateDataView.setOnClickListener(null);
    btnCreateDataView = null;
    // The last of the thirteen saved views. Any clickable view added in the constructor needs its
    // own field and a matching pair of lines here, or its listener keeps the activity reachable.
    lyPlantNameView.setOnClickListener(null);
    lyPlantNameView = null;
  }
}
