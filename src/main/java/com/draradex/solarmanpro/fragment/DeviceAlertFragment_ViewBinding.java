/*
 * Binds the fragment's six views and wires the time-range label and tips icon to onTimeRange and
 * showTipsDialog. unbind clears those fields and removes both click listeners. ButterKnife's
 * findRequiredView fails at once when an id is missing, and castView fails when a view has the
 * wrong type.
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

public class DeviceAlertFragment_ViewBinding implements Unbinder {
  private DeviceAlertFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0a05cc;

  private View view7f0a01c4;

  public DeviceAlertFragment_ViewBinding(final DeviceAlertFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvTimeRange, "field 'tvTimeRange' and method 'onTimeRange'");
    target.tvTimeRange = Utils.castView(view, R.id.tvTimeRange, "field 'tvTimeRange'", SubTextView.class);
    view7f0a05cc = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a double tap opens one popup or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeRange();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTips, "field 'ivTips' and method 'showTipsDialog'");
    target.ivTips = Utils.castView(view, R.id.ivTips, "field 'ivTips'", ImageView.class);
    view7f0a01c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTipsDialog();
      }
    });
    target.lyCondition = Utils.findRequiredViewAsType(source, R.id.lyCondition, "field 'lyCondition'", LinearLayout.class);
    target.lvAlert = Utils.findRequiredViewAsType(source, R.id.lvAlert, "field 'lvAlert'", ListViewForScrollView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.mSvAlert = Utils.findRequiredViewAsType(source, R.id.mSvAlert, "field 'mSvAlert'", SubScrollView.class);
  }

  @Override
  public void unbind() {
    DeviceAlertFragment target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeRange = null;
    target.ivTips = null;
    target.lyCondition = null;
    target.lvAlert = null;
    target.flContainer = null;
    target.mSvAlert = null;

    // Removing the listeners drops their references to the fragment held by the views.
    view7f0a05cc.setOnClickListener(null);
    view7f0a05cc = null;
    view7f0a01c4.setOnClickListener(null);
    view7f0a01c4 = null;
  }
}
