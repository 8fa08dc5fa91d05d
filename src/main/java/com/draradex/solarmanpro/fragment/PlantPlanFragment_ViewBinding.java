/*
 * Binds PlantPlanFragment's list, empty-view container, scroll view and tips banner views from the
 * inflated layout. It also routes taps on the close icon to onCloseTips. unbind clears every bound
 * field and the listener, and may run only once.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantPlanFragment_ViewBinding implements Unbinder {
  private PlantPlanFragment target;

  /**
   * Kept so unbind can detach the close icon's listener after the fragment field is nulled.
   */
  private View ivCloseTipsView;

  public PlantPlanFragment_ViewBinding(final PlantPlanFragment target, View source) {
    this.target = target;

    View view;
    target.lvPlan = Utils.findRequiredViewAsType(source, R.id.lvPlan, "field 'lvPlan'", ListViewForScrollView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.mSvPlan = Utils.findRequiredViewAsType(source, R.id.mSvPlan, "field 'mSvPlan'", SubScrollView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", SubTextView.class);
    // Fetched as a plain View because it is both a bound field and the click source for
    // onCloseTips.
    view = Utils.findRequiredView(source, R.id.ivCloseTips, "field 'ivCloseTips' and method 'onCloseTips'");
    target.ivCloseTips = Utils.castView(view, R.id.ivCloseTips, "field 'ivCloseTips'", ImageView.class);
    ivCloseTipsView = view;
    // Debounced, so rapid repeated taps close the tips once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseTips();
      }
    });
    target.lyTips = Utils.findRequiredViewAsType(source, R.id.lyTips, "field 'lyTips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlantPlanFragment target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPlan = null;
    target.flContainer = null;
    target.mSvPlan = null;
    target.tvTips = null;
    target.ivCloseTips = null;
    target.lyTips = null;

    // Detaches through the stored view, as target.ivCloseTips is already null by this point.
    ivCloseTipsView.setOnClickListener(null);
    ivCloseTipsView = null;
  }
}
