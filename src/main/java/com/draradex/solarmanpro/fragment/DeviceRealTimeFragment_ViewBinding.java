/*
 * Binds the real-time fragment's module container and refreshable scroll view from its inflated
 * layout into its fields, and clears both on unbind.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubScrollView;
import com.sunbeatsolar.business.R;

public class DeviceRealTimeFragment_ViewBinding implements Unbinder {
  private DeviceRealTimeFragment target;

  /**
   * Each lookup throws if the layout lacks the view or it has another type.
   */
  public DeviceRealTimeFragment_ViewBinding(DeviceRealTimeFragment target, View source) {
    this.target = target;

    target.lyModule = Utils.findRequiredViewAsType(source, R.id.lyModule, "field 'lyModule'", LinearLayout.class);
    target.mSvDetail = Utils.findRequiredViewAsType(source, R.id.mSvDetail, "field 'mSvDetail'", SubScrollView.class);
  }

  @Override
  public void unbind() {
    DeviceRealTimeFragment target = this.target;
    // Only the first unbind succeeds; a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyModule = null;
    target.mSvDetail = null;
  }
}
