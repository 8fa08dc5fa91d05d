/*
 * Binds the five text views of one alert row to the LvItem fields and clears them again on unbind.
 * ButterKnife's findRequiredViewAsType fails at once if a view id is missing or has another type,
 * so layout and fields must stay in step.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class DeviceAlertFragment$LvItem_ViewBinding implements Unbinder {
  private DeviceAlertFragment.LvItem target;

  /**
   * LvItem is itself the row view, so it also serves as the root searched for the child views.
   */
  public DeviceAlertFragment$LvItem_ViewBinding(DeviceAlertFragment.LvItem target) {
    this(target, target);
  }

  public DeviceAlertFragment$LvItem_ViewBinding(DeviceAlertFragment.LvItem target, View source) {
    this.target = target;

    target.tvAlertName = Utils.findRequiredViewAsType(source, R.id.tvAlertName, "field 'tvAlertName'", SubTextView.class);
    target.tvAlertLevel = Utils.findRequiredViewAsType(source, R.id.tvAlertLevel, "field 'tvAlertLevel'", SubTextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tvScope, "field 'tvScope'", SubTextView.class);
    target.tvAlertType = Utils.findRequiredViewAsType(source, R.id.tvAlertType, "field 'tvAlertType'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
  }

  @Override
  public void unbind() {
    DeviceAlertFragment.LvItem target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlertName = null;
    target.tvAlertLevel = null;
    target.tvScope = null;
    target.tvAlertType = null;
    target.tvDate = null;
  }
}
