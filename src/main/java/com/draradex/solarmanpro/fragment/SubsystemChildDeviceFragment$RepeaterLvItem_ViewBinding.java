/*
 * Finds the seven views of a repeater list row by resource id and puts them into the fields of a
 * SubsystemChildDeviceFragment.RepeaterLvItem, then nulls them again on unbind. The item serves as
 * its own search root in the one-argument constructor, which works because the item is a View.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class SubsystemChildDeviceFragment$RepeaterLvItem_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null.
   */
  private SubsystemChildDeviceFragment.RepeaterLvItem target;

  public SubsystemChildDeviceFragment$RepeaterLvItem_ViewBinding(SubsystemChildDeviceFragment.RepeaterLvItem target) {
    this(target, target);
  }

  public SubsystemChildDeviceFragment$RepeaterLvItem_ViewBinding(SubsystemChildDeviceFragment.RepeaterLvItem target,
      View source) {
    this.target = target;

    // Each lookup is required: if the row layout lacks an id, or the view has a different type,
    // construction fails with an exception.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.tvNetWork = Utils.findRequiredViewAsType(source, R.id.tvNetWork, "field 'tvNetWork'", SubTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    // dividerLine needs no cast, so any View type is accepted.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    SubsystemChildDeviceFragment.RepeaterLvItem target = this.target;
    // unbind may run only once; a repeat call fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the item from holding views after it is unbound.
    target.tvName = null;
    target.ivStatus = null;
    target.tvSn = null;
    target.tvStatus = null;
    target.tvNetWork = null;
    target.ivMore = null;
    target.dividerLine = null;
  }
}
