/*
 * Finds the seven views of a smart meter list row by resource id and assigns them to a
 * SubsystemChildDeviceFragment.SmartMeterLvItem, then nulls them on unbind. With the one-argument
 * constructor the item also serves as the root to search, which compiles because it is a View.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class SubsystemChildDeviceFragment$SmartMeterLvItem_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding is spent.
   */
  private SubsystemChildDeviceFragment.SmartMeterLvItem target;

  public SubsystemChildDeviceFragment$SmartMeterLvItem_ViewBinding(SubsystemChildDeviceFragment.SmartMeterLvItem target) {
    this(target, target);
  }

  public SubsystemChildDeviceFragment$SmartMeterLvItem_ViewBinding(SubsystemChildDeviceFragment.SmartMeterLvItem target,
      View source) {
    this.target = target;

    // Lookups are required, so the layout must contain every id with the expected view class, or
    // binding throws.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.tvNetWork = Utils.findRequiredViewAsType(source, R.id.tvNetWork, "field 'tvNetWork'", SubTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    // The divider is looked up without a type, so only its presence is checked.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    SubsystemChildDeviceFragment.SmartMeterLvItem target = this.target;
    // Calling unbind twice fails here rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field order matches the constructor; each reference is released.
    target.tvName = null;
    target.ivStatus = null;
    target.tvSn = null;
    target.tvStatus = null;
    target.tvNetWork = null;
    target.ivMore = null;
    target.dividerLine = null;
  }
}
