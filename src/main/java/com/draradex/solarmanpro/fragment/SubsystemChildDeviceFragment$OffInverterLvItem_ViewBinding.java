/*
 * Wires each view field of an OffInverterLvItem to the view with the matching id under a source
 * view, and clears those fields again on unbind. The one-argument constructor passes the item
 * itself as the view to search, so the item must itself be a View. unbind may run only once, and
 * afterwards the item holds no views.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * Binds the views of SubsystemChildDeviceFragment.OffInverterLvItem; ButterKnife finds it by name at run time.
 */
public class SubsystemChildDeviceFragment$OffInverterLvItem_ViewBinding implements Unbinder {
  private SubsystemChildDeviceFragment.OffInverterLvItem target;

  public SubsystemChildDeviceFragment$OffInverterLvItem_ViewBinding(SubsystemChildDeviceFragment.OffInverterLvItem target) {
    this(target, target);
  }

  public SubsystemChildDeviceFragment$OffInverterLvItem_ViewBinding(SubsystemChildDeviceFragment.OffInverterLvItem target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name when the id is missing under source
    // or the view has another type, so the layout must contain all seven ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.tvNetWork = Utils.findRequiredViewAsType(source, R.id.tvNetWork, "field 'tvNetWork'", SubTextView.class);
    // dividerLine is kept as a plain View, so no type is checked for it.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    SubsystemChildDeviceFragment.OffInverterLvItem target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind fail at the check above.
    this.target = null;

    target.tvName = null;
    target.ivMore = null;
    target.tvSn = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvNetWork = null;
    target.dividerLine = null;
  }
}
