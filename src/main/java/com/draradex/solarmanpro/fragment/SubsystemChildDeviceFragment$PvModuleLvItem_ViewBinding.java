/*
 * Finds each view of a PV module list row by its resource id and stores it in the matching field
 * of a SubsystemChildDeviceFragment.PvModuleLvItem, then nulls those fields when unbind is called.
 * The one-argument constructor passes the item itself as the root to search, which compiles only
 * because the item is itself a View.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class SubsystemChildDeviceFragment$PvModuleLvItem_ViewBinding implements Unbinder {
  /**
   * Holds the bound item until unbind; a null value marks the binding as already cleared.
   */
  private SubsystemChildDeviceFragment.PvModuleLvItem target;

  public SubsystemChildDeviceFragment$PvModuleLvItem_ViewBinding(SubsystemChildDeviceFragment.PvModuleLvItem target) {
    this(target, target);
  }

  public SubsystemChildDeviceFragment$PvModuleLvItem_ViewBinding(SubsystemChildDeviceFragment.PvModuleLvItem target,
      View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of the wrong type stops binding with an
    // exception; the row layout must carry all nine views.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tvPower, "field 'tvPower'", SubTextView.class);
    target.tvDayEnergy = Utils.findRequiredViewAsType(source, R.id.tvDayEnergy, "field 'tvDayEnergy'", SubTextView.class);
    target.tvNetWork = Utils.findRequiredViewAsType(source, R.id.tvNetWork, "field 'tvNetWork'", SubTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    // dividerLine is stored as a plain View, so its type is not checked.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    SubsystemChildDeviceFragment.PvModuleLvItem target = this.target;
    // A second unbind fails here instead of clearing fields of an item this binding no longer
    // owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later call trips the guard
    // above.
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
