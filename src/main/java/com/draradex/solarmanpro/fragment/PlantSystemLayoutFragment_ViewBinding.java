/*
 * Connects PlantSystemLayoutFragment to its inflated views. The constructor looks up each bound
 * view by id in source, casts it to the field's type and stores it on the fragment. It also
 * attaches click listeners: lyLayout and tvLayout call toLayout, and lyGuide calls onGuide. unbind
 * reverses this by nulling every field and removing the listeners, and it may run only once.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantSystemLayoutFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone, and a second unbind
   * throws.
   */
  private PlantSystemLayoutFragment target;

  /**
   * Clickable views are kept so unbind can remove their listeners after the fragment's fields are
   * nulled.
   */
  private View lyLayoutView;

  private View tvLayoutView;

  private View lyGuideView;

  public PlantSystemLayoutFragment_ViewBinding(final PlantSystemLayoutFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is absent from
    // source or the view has another type.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", SubTextView.class);
    target.lySystemLayout = Utils.findRequiredViewAsType(source, R.id.lySystemLayout, "field 'lySystemLayout'", LinearLayout.class);
    // Looked up as a plain View first, because the same view fills the field and gets the click
    // listener; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.lyLayout, "field 'lyLayout' and method 'toLayout'");
    target.lyLayout = Utils.castView(view, R.id.lyLayout, "field 'lyLayout'", LinearLayout.class);
    lyLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls toLayout
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLayout();
      }
    });
    target.mSvLayout = Utils.findRequiredViewAsType(source, R.id.mSvLayout, "field 'mSvLayout'", SubScrollView.class);
    // tvLayout shares the toLayout handler, so tapping either the row or its label opens the
    // detail screen.
    view = Utils.findRequiredView(source, R.id.tvLayout, "field 'tvLayout' and method 'toLayout'");
    target.tvLayout = Utils.castView(view, R.id.tvLayout, "field 'tvLayout'", SubTextView.class);
    tvLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLayout();
      }
    });
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'tvMax'", SubTextView.class);
    target.tvColorPoint = Utils.findRequiredViewAsType(source, R.id.tvColorPoint, "field 'tvColorPoint'", SubTextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", SubTextView.class);
    target.flSystemLayout = Utils.findRequiredViewAsType(source, R.id.flSystemLayout, "field 'flSystemLayout'", FrameLayout.class);
    target.lyTips = Utils.findRequiredViewAsType(source, R.id.lyTips, "field 'lyTips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lyGuide, "field 'lyGuide' and method 'onGuide'");
    target.lyGuide = Utils.castView(view, R.id.lyGuide, "field 'lyGuide'", LinearLayout.class);
    lyGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuide();
      }
    });
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rlLayout, "field 'rlLayout'", RelativeLayout.class);
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.flLayout, "field 'flLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PlantSystemLayoutFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.lySystemLayout = null;
    target.lyLayout = null;
    target.mSvLayout = null;
    target.tvLayout = null;
    target.tvMax = null;
    target.tvColorPoint = null;
    target.tvMin = null;
    target.flSystemLayout = null;
    target.lyTips = null;
    target.lyGuide = null;
    target.rlLayout = null;
    target.flLayout = null;

    // Listeners are removed so the views no longer call into the fragment after unbinding.
    lyLayoutView.setOnClickListener(null);
    lyLayoutView = null;
    tvLayoutView.setOnClickListener(null);
    tvLayoutView = null;
    lyGuideView.setOnClickListener(null);
    lyGuideView = null;
  }
}
