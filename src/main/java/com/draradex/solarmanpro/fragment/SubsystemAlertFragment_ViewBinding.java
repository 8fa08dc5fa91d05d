/*
 * Attaches SubsystemAlertFragment's views and click handlers. Each view field is looked up by id
 * in source and cast to its type. Debouncing listeners connect ivTips to showTipsDialog,
 * lyTimeRange to onTimeRange and lyFilter to onFilter. unbind nulls the fields, removes the
 * listeners, and throws if it is called a second time.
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

public class SubsystemAlertFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat unbind is detected.
   */
  private SubsystemAlertFragment target;

  /**
   * The three clickable views are held so unbind can clear their listeners.
   */
  private View ivTipsView;

  private View lyTimeRangeView;

  private View lyFilterView;

  public SubsystemAlertFragment_ViewBinding(final SubsystemAlertFragment target, View source) {
    this.target = target;

    View view;
    target.tvTimeRange = Utils.findRequiredViewAsType(source, R.id.tvTimeRange, "field 'tvTimeRange'", SubTextView.class);
    // The error description names both the field and the click method, because one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.ivTips, "field 'ivTips' and method 'showTipsDialog'");
    target.ivTips = Utils.castView(view, R.id.ivTips, "field 'ivTips'", ImageView.class);
    ivTipsView = view;
    // Debounced, so rapid repeat taps call showTipsDialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTipsDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyTimeRange, "field 'lyTimeRange' and method 'onTimeRange'");
    target.lyTimeRange = Utils.castView(view, R.id.lyTimeRange, "field 'lyTimeRange'", LinearLayout.class);
    lyTimeRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeRange();
      }
    });
    // Views without click handlers are bound with findRequiredViewAsType, which fails when the id
    // is absent from source or the view has another type.
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tvCondition, "field 'tvCondition'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyFilter, "field 'lyFilter' and method 'onFilter'");
    target.lyFilter = Utils.castView(view, R.id.lyFilter, "field 'lyFilter'", LinearLayout.class);
    lyFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilter();
      }
    });
    target.lyCondition = Utils.findRequiredViewAsType(source, R.id.lyCondition, "field 'lyCondition'", LinearLayout.class);
    target.lvAlert = Utils.findRequiredViewAsType(source, R.id.lvAlert, "field 'lvAlert'", ListViewForScrollView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.mSvAlert = Utils.findRequiredViewAsType(source, R.id.mSvAlert, "field 'mSvAlert'", SubScrollView.class);
  }

  @Override
  public void unbind() {
    SubsystemAlertFragment target = this.target;
    // A second call finds target already null and throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeRange = null;
    target.ivTips = null;
    target.lyTimeRange = null;
    target.tvCondition = null;
    target.lyFilter = null;
    target.lyCondition = null;
    target.lvAlert = null;
    target.flContainer = null;
    target.mSvAlert = null;

    // Removing the listeners stops the views from calling the fragment's handlers after unbinding.
    ivTipsView.setOnClickListener(null);
    ivTipsView = null;
    lyTimeRangeView.setOnClickListener(null);
    lyTimeRangeView = null;
    lyFilterView.setOnClickListener(null);
    lyFilterView = null;
  }
}
