/*
 * Connects PlantLocationActivity's view fields to views found under a root view and attaches
 * debounced click listeners. Taps on the longitude row, latitude row, complete button and back
 * button call toPickLon, toPickLat, onSave and onBack. unbind clears all of this again, and the
 * view references kept here let it detach the listeners.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantLocationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PlantLocationActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View lyLongitudeView;
  private View lyLatitudeView;
  private View btnCompleteView;
  private View btnBackView;

  public PlantLocationActivity_ViewBinding(PlantLocationActivity target) {
    // Binding an activity searches its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PlantLocationActivity_ViewBinding(final PlantLocationActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the field if the view is missing or has
    // another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tvLongitude, "field 'tvLongitude'", SubTextView.class);
    // A single lookup serves both the lyLongitude field and the toPickLon click handler.
    view = Utils.findRequiredView(source, R.id.lyLongitude, "field 'lyLongitude' and method 'toPickLon'");
    target.lyLongitude = Utils.castView(view, R.id.lyLongitude, "field 'lyLongitude'", LinearLayout.class);
    lyLongitudeView = view;
    // DebouncingOnClickListener limits rapid repeated taps, so a double tap does not, for example,
    // open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPickLon();
      }
    });
    target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tvLatitude, "field 'tvLatitude'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyLatitude, "field 'lyLatitude' and method 'toPickLat'");
    target.lyLatitude = Utils.castView(view, R.id.lyLatitude, "field 'lyLatitude'", LinearLayout.class);
    lyLatitudeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPickLat();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onSave'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", SubButton.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
  }

  @Override
  public void unbind() {
    PlantLocationActivity target = this.target;
    // A second unbind call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tvLongitude = null;
    target.lyLongitude = null;
    target.tvLatitude = null;
    target.lyLatitude = null;
    target.btnComplete = null;
    target.lyBottom = null;
    target.lyRoot = null;
    target.btnBack = null;
    target.tvTitle = null;

    // Detaching the listeners stops the views from holding on to this binding and its activity.
    lyLongitudeView.setOnClickListener(null);
    lyLongitudeView = null;
    lyLatitudeView.setOnClickListener(null);
    lyLatitudeView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
