/*
 * Finds the child device fragment's views by resource id, stores them in its fields, and sends
 * clicks on tvStatusChange to the fragment's onStatusChange. unbind clears the eight view fields,
 * detaches that click listener and drops the reference to it, and may run only once.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class SubsystemChildDeviceFragment_ViewBinding implements Unbinder {
  private SubsystemChildDeviceFragment target;

  /**
   * Keeps the clickable view so unbind can remove its listener after the fragment's own field is
   * already null.
   */
  private View view7f0a05ac;

  /**
   * target is final because the click listener below captures it.
   */
  public SubsystemChildDeviceFragment_ViewBinding(final SubsystemChildDeviceFragment target,
      View source) {
    this.target = target;

    target.lyDeviceType = Utils.findRequiredViewAsType(source, R.id.lyDeviceType, "field 'lyDeviceType'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    View view;
    // The view is found once as a plain View and then cast, so the field and the listener share
    // one instance.
    view = Utils.findRequiredView(source, R.id.tvStatusChange, "field 'tvStatusChange' and method 'onStatusChange'");
    target.tvStatusChange = Utils.castView(view, R.id.tvStatusChange, "field 'tvStatusChange'", SubTextView.class);
    view7f0a05ac = view;
    // The debouncing listener filters out rapid repeat taps, so one burst of taps yields one
    // onStatusChange.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Runs only while the listener is attached; unbind removes it.
        target.onStatusChange();
      }
    });
    target.lyCondition = Utils.findRequiredViewAsType(source, R.id.lyCondition, "field 'lyCondition'", LinearLayout.class);
    // Like the others, this lookup is required: a missing or mistyped view throws while binding.
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lvDevice, "field 'lvDevice'", ListViewForScrollView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.mSvDevice = Utils.findRequiredViewAsType(source, R.id.mSvDevice, "field 'mSvDevice'", SubScrollView.class);
    target.divideTypeLine = Utils.findRequiredView(source, R.id.divideTypeLine, "field 'divideTypeLine'");
  }

  @Override
  public void unbind() {
    SubsystemChildDeviceFragment target = this.target;
    // A repeated unbind throws instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyDeviceType = null;
    target.horizontalScrollView = null;
    target.tvStatusChange = null;
    target.lyCondition = null;
    target.lvDevice = null;
    target.flContainer = null;
    target.mSvDevice = null;
    target.divideTypeLine = null;

    // Removing the listener stops later clicks from reaching the fragment after unbind; the field
    // is then released.
    view7f0a05ac.setOnClickListener(null);
    view7f0a05ac = null;
  }
}
