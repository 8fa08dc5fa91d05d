/*
 * Wires a PlantChildDeviceFragment to thirteen views in its layout and attaches two click
 * handlers, on lyLevel0 and ivCloseTips, that call onPlant and onCloseTips. The constructor stores
 * every view in the fragment's fields and keeps its own references to the two clickable views.
 * unbind nulls the fragment's fields, then removes both listeners through those references.
 * Without that step the views would keep holding anonymous listeners that capture the fragment.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantChildDeviceFragment_ViewBinding implements Unbinder {
  private PlantChildDeviceFragment target;

  /**
   * Same view as target.lyLevel0, kept here so unbind can remove its listener after the fragment
   * field is nulled.
   */
  private View lyLevel0View;

  /**
   * Same view as target.ivCloseTips, held for the same reason as lyLevel0View.
   */
  private View ivCloseTipsView;

  /**
   * No single-argument overload exists, so the caller must supply the fragment's root view as
   * source.
   */
  public PlantChildDeviceFragment_ViewBinding(final PlantChildDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", SubTextView.class);
    target.tvLevel0 = Utils.findRequiredViewAsType(source, R.id.tvLevel0, "field 'tvLevel0'", SubTextView.class);
    // The view is found once as a plain View so it can both be cast into the field and receive the
    // listener; the description names the method too, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.lyLevel0, "field 'lyLevel0' and method 'onPlant'");
    target.lyLevel0 = Utils.castView(view, R.id.lyLevel0, "field 'lyLevel0'", LinearLayout.class);
    lyLevel0View = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // debounced, so a rapid double tap calls onPlant only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPlant();
      }
    });
    target.tvLevel1 = Utils.findRequiredViewAsType(source, R.id.tvLevel1, "field 'tvLevel1'", SubTextView.class);
    target.lyLevel1 = Utils.findRequiredViewAsType(source, R.id.lyLevel1, "field 'lyLevel1'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.lyIndexes = Utils.findRequiredViewAsType(source, R.id.lyIndexes, "field 'lyIndexes'", LinearLayout.class);
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lvDevice, "field 'lvDevice'", ListViewForScrollView.class);
    target.mSvDevice = Utils.findRequiredViewAsType(source, R.id.mSvDevice, "field 'mSvDevice'", SubScrollView.class);
    target.lyHead = Utils.findRequiredViewAsType(source, R.id.lyHead, "field 'lyHead'", LinearLayout.class);
    // The same find, cast, keep and listen sequence as lyLevel0, here routing clicks to
    // onCloseTips.
    view = Utils.findRequiredView(source, R.id.ivCloseTips, "field 'ivCloseTips' and method 'onCloseTips'");
    target.ivCloseTips = Utils.castView(view, R.id.ivCloseTips, "field 'ivCloseTips'", ImageView.class);
    ivCloseTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseTips();
      }
    });
    target.lyTips = Utils.findRequiredViewAsType(source, R.id.lyTips, "field 'lyTips'", LinearLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PlantChildDeviceFragment target = this.target;
    // A repeated call fails here before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.tvLevel0 = null;
    target.lyLevel0 = null;
    target.tvLevel1 = null;
    target.lyLevel1 = null;
    target.horizontalScrollView = null;
    target.lyIndexes = null;
    target.lvDevice = null;
    target.mSvDevice = null;
    target.lyHead = null;
    target.ivCloseTips = null;
    target.lyTips = null;
    target.flContainer = null;

    // Listener removal must come after the null check; a second unbind would otherwise dereference
    // the already-cleared lyLevel0View and fail with a NullPointerException instead of the clearer
    // IllegalStateException.
    lyLevel0View.setOnClickListener(null);
    lyLevel0View = null;
    ivCloseTipsView.setOnClickListener(null);
    ivCloseTipsView = null;
  }
}
