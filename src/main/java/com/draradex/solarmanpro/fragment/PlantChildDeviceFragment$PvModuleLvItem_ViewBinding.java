/*
 * Looks up the nine child views of a PvModuleLvItem row by resource id, stores them in the item's
 * fields, and unbind later clears them. The constructor must run before unbind, and unbind can
 * succeed only once, because the target field also marks whether the binding is still live.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantChildDeviceFragment$PvModuleLvItem_ViewBinding implements Unbinder {
  private PlantChildDeviceFragment.PvModuleLvItem target;

  /**
   * The item itself is passed as the root view to search, so its own view tree must contain every
   * id below.
   */
  public PlantChildDeviceFragment$PvModuleLvItem_ViewBinding(PlantChildDeviceFragment.PvModuleLvItem target) {
    this(target, target);
  }

  public PlantChildDeviceFragment$PvModuleLvItem_ViewBinding(PlantChildDeviceFragment.PvModuleLvItem target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // source or the found view has a different type. A layout without one of these ids therefore
    // fails when binding, not later with a null field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tvPower, "field 'tvPower'", SubTextView.class);
    target.tvDayEnergy = Utils.findRequiredViewAsType(source, R.id.tvDayEnergy, "field 'tvDayEnergy'", SubTextView.class);
    target.tvNetWork = Utils.findRequiredViewAsType(source, R.id.tvNetWork, "field 'tvNetWork'", SubTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    // dividerLine is stored as a plain View, so only its presence is checked, not its type.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    PlantChildDeviceFragment.PvModuleLvItem target = this.target;
    // target is cleared before the views are, so a second call finds null here and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivStatus = null;
    target.tvSn = null;
    target.tvStatus = null;
    target.tvPower = null;
    target.tvDayEnergy = null;
    target.tvNetWork = null;
    target.ivMore = null;
    target.dividerLine = null;
  }
}
