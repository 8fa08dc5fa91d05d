/*
 * Binds the alert fragment's views and click handlers from its inflated layout. The tips icon, the
 * time-range row and the filter row each get a debouncing listener that calls showTipsDialog,
 * onTimeRange or onFilter on the fragment. Those three views are also kept in this binder so that
 * unbind can detach their listeners after nulling the fragment's fields. Every lookup throws if
 * its id is missing or has the wrong type, and a second unbind throws IllegalStateException.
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

public class PlantAlertFragment_ViewBinding implements Unbinder {
  private PlantAlertFragment target;

  /**
   * Each of these three fields holds a clickable view so that unbind can remove its listener; they
   * stay set until unbind.
   */
  private View ivTipsClickView;

  private View lyTimeRangeClickView;

  private View lyFilterClickView;

  public PlantAlertFragment_ViewBinding(final PlantAlertFragment target, View source) {
    this.target = target;

    View view;
    target.tvTimeRange = Utils.findRequiredViewAsType(source, R.id.tvTimeRange, "field 'tvTimeRange'", SubTextView.class);
    target.lvAlert = Utils.findRequiredViewAsType(source, R.id.lvAlert, "field 'lvAlert'", ListViewForScrollView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.mSvAlert = Utils.findRequiredViewAsType(source, R.id.mSvAlert, "field 'mSvAlert'", SubScrollView.class);
    target.lyCondition = Utils.findRequiredViewAsType(source, R.id.lyCondition, "field 'lyCondition'", LinearLayout.class);
    // The view is fetched once, cast into the field and kept for listener removal. The debouncing
    // listener suppresses rapid repeat taps before calling the fragment's handler.
    view = Utils.findRequiredView(source, R.id.ivTips, "field 'ivTips' and method 'showTipsDialog'");
    target.ivTips = Utils.castView(view, R.id.ivTips, "field 'ivTips'", ImageView.class);
    ivTipsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTipsDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyTimeRange, "field 'lyTimeRange' and method 'onTimeRange'");
    target.lyTimeRange = Utils.castView(view, R.id.lyTimeRange, "field 'lyTimeRange'", LinearLayout.class);
    lyTimeRangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeRange();
      }
    });
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tvCondition, "field 'tvCondition'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyFilter, "field 'lyFilter' and method 'onFilter'");
    target.lyFilter = Utils.castView(view, R.id.lyFilter, "field 'lyFilter'", LinearLayout.class);
    lyFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilter();
      }
    });
  }

  @Override
  public void unbind() {
    PlantAlertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeRange = null;
    target.lvAlert = null;
    target.flContainer = null;
    target.mSvAlert = null;
    target.lyCondition = null;
    target.ivTips = null;
    target.lyTimeRange = null;
    target.tvCondition = null;
    target.lyFilter = null;

    // Listeners are removed through the kept views because the fragment's fields were just set to
    // null.
    ivTipsClickView.setOnClickListener(null);
    ivTipsClickView = null;
    lyTimeRangeClickView.setOnClickListener(null);
    lyTimeRangeClickView = null;
    lyFilterClickView.setOnClickListener(null);
    lyFilterClickView = null;
  }
}
