/*
 * Looks up the location-picking screen's views in an inflated hierarchy, stores them into the
 * activity's fields, and attaches click listeners that forward taps to the activity's handler
 * methods. The two-argument constructor does every lookup in one pass, and the one-argument form
 * searches the activity window's decor view. Views that have listeners are also kept in this
 * object's own fields. That lets unbind null the activity's fields first and then still detach
 * those listeners. One instance binds one activity and may be unbound only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantLocationNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value marks the bindings as already
   * cleared, and a later unbind then throws.
   */
  private PlantLocationNewActivity target;

  /**
   * The ten clickable elements are each kept here as an untyped View, apart from the activity's
   * typed field, so unbind can still remove their listeners after the activity's fields are
   * nulled.
   */
  private View lyLongitudeView;

  private View lyLatitudeView;

  private View btnCompleteView;

  private View btnBackView;

  private View tvSearchView;

  private View btnChangeView;

  private View btnLocationView;

  private View tvZoomBigView;

  private View tvZoomSmallView;

  private View btnChangeMapView;

  public PlantLocationNewActivity_ViewBinding(PlantLocationNewActivity target) {
    // The decor view contains whatever content is set on the window, so this form works only after
    // the activity's layout is inflated; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public PlantLocationNewActivity_ViewBinding(final PlantLocationNewActivity target, View source) {
    this.target = target;

    // One scratch reference serves every clickable element: it is found untyped, cast to the
    // field's type, stored for unbind, and then given its listener.
    View view;
    // A required lookup throws IllegalStateException, naming the quoted field, when the id is
    // absent from source, and a view of the wrong class fails in the cast. The layout must supply
    // every id below with a matching type, or construction stops partway with the earlier fields
    // already assigned.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tvLongitude, "field 'tvLongitude'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyLongitude, "field 'lyLongitude' and method 'toPickLon'");
    target.lyLongitude = Utils.castView(view, R.id.lyLongitude, "field 'lyLongitude'", LinearLayout.class);
    lyLongitudeView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap reaches the handler once; the listener captures target, which is why unbind has
    // to clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPickLon();
      }
    });
    target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tvLatitude, "field 'tvLatitude'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyLatitude, "field 'lyLatitude' and method 'toPickLat'");
    target.lyLatitude = Utils.castView(view, R.id.lyLatitude, "field 'lyLatitude'", LinearLayout.class);
    lyLatitudeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPickLat();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onSave'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", SubButton.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.lyBottom, "field 'lyBottom'", LinearLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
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
    // btnChange routes to changeMap while btnChangeMap further down routes to changeMapType; they
    // are distinct ids with distinct handlers.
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
    // These containers carry no listeners, so they only need the typed lookup and are not retained
    // in this object.
    target.lyControl = Utils.findRequiredViewAsType(source, R.id.lyControl, "field 'lyControl'", LinearLayout.class);
    target.lyWebview = Utils.findRequiredViewAsType(source, R.id.lyWebview, "field 'lyWebview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnChangeMap, "field 'btnChangeMap' and method 'changeMapType'");
    target.btnChangeMap = Utils.castView(view, R.id.btnChangeMap, "field 'btnChangeMap'", ImageView.class);
    btnChangeMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMapType();
      }
    });
    target.lyChange = Utils.findRequiredViewAsType(source, R.id.lyChange, "field 'lyChange'", LinearLayout.class);
    target.lyZoom = Utils.findRequiredViewAsType(source, R.id.lyZoom, "field 'lyZoom'", LinearLayout.class);
    target.lyChangeType = Utils.findRequiredViewAsType(source, R.id.lyChangeType, "field 'lyChangeType'", LinearLayout.class);
    target.lyLocation = Utils.findRequiredViewAsType(source, R.id.lyLocation, "field 'lyLocation'", LinearLayout.class);
    target.lyChangeMap = Utils.findRequiredViewAsType(source, R.id.lyChangeMap, "field 'lyChangeMap'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before anything else makes a repeated unbind
    // fail fast instead of clearing fields twice.
    PlantLocationNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field the constructor assigned drops the activity's references to the view
    // tree; any field added to the constructor must also be cleared here.
    target.mWebView = null;
    target.tvLongitude = null;
    target.lyLongitude = null;
    target.tvLatitude = null;
    target.lyLatitude = null;
    target.btnComplete = null;
    target.lyBottom = null;
    target.lyRoot = null;
    target.btnBack = null;
    target.tvSearch = null;
    target.btnChange = null;
    target.btnLocation = null;
    target.tvZoomBig = null;
    target.tvZoomSmall = null;
    target.lyControl = null;
    target.lyWebview = null;
    target.btnChangeMap = null;
    target.lyChange = null;
    target.lyZoom = null;
    target.lyChangeType = null;
    target.lyLocation = null;
    target.lyChangeMap = null;

    // The anonymous listeners hold the activity, so each retained view has its listener removed
    // before that view reference is itself nulled.
    lyLongitudeView.setOnClickListener(null);
    lyLongitudeView = null;
    lyLatitudeView.setOnClickListener(null);
    lyLatitudeView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
    btnLocationView.setOnClickListener(null);
    btnLocationView = null;
    tvZoomBigView.setOnClickListener(null);
    tvZoomBigView = null;
    tvZoomSmallView.setOnClickListener(null);
    tvZoomSmallView = null;
    btnChangeMapView.setOnClickListener(null);
    btnChangeMapView = null;
  }
}
