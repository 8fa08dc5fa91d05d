/*
 * Binds DeviceConnFragment's views from its inflated layout into the fragment's fields, and routes
 * clicks on the parent row to onParent. The parent row is looked up once and serves as both the
 * field value and the click source. unbind nulls every field, removes that listener, and can only
 * succeed once.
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

public class DeviceConnFragment_ViewBinding implements Unbinder {
  private DeviceConnFragment target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View lyParentView;

  public DeviceConnFragment_ViewBinding(final DeviceConnFragment target, View source) {
    this.target = target;

    View view;
    target.tvParentName = Utils.findRequiredViewAsType(source, R.id.tvParentName, "field 'tvParentName'", SubTextView.class);
    target.tvParentSn = Utils.findRequiredViewAsType(source, R.id.tvParentSn, "field 'tvParentSn'", SubTextView.class);
    target.ivParentStatus = Utils.findRequiredViewAsType(source, R.id.ivParentStatus, "field 'ivParentStatus'", ImageView.class);
    target.tvParentUpdateDate = Utils.findRequiredViewAsType(source, R.id.tvParentUpdateDate, "field 'tvParentUpdateDate'", SubTextView.class);
    // The failure message names both the field and the method, since one lookup serves both.
    view = Utils.findRequiredView(source, R.id.lyParent, "field 'lyParent' and method 'onParent'");
    target.lyParent = Utils.castView(view, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
    lyParentView = view;
    // The debouncing listener ignores repeat clicks until its next main-thread reset, so rapid
    // taps call onParent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParent();
      }
    });
    target.lvChildList = Utils.findRequiredViewAsType(source, R.id.lvChildList, "field 'lvChildList'", ListViewForScrollView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.lyChild = Utils.findRequiredViewAsType(source, R.id.lyChild, "field 'lyChild'", LinearLayout.class);
    target.mSvConn = Utils.findRequiredViewAsType(source, R.id.mSvConn, "field 'mSvConn'", SubScrollView.class);
    target.tvParentStatus = Utils.findRequiredViewAsType(source, R.id.tvParentStatus, "field 'tvParentStatus'", SubTextView.class);
  }

  @Override
  public void unbind() {
    DeviceConnFragment target = this.target;
    // The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvParentName = null;
    target.tvParentSn = null;
    target.ivParentStatus = null;
    target.tvParentUpdateDate = null;
    target.lyParent = null;
    target.lvChildList = null;
    target.flContainer = null;
    target.lyChild = null;
    target.mSvConn = null;
    target.tvParentStatus = null;

    // Removing the listener drops its reference to the fragment before the view reference is
    // cleared.
    lyParentView.setOnClickListener(null);
    lyParentView = null;
  }
}
