/*
 * Binds seven child views of a RepeaterLvItem row into the item's fields and clears them on
 * unbind. It is the same id set as the module row minus tvPower and tvDayEnergy, so a repeater
 * layout must still provide every one of the remaining ids.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantChildDeviceFragment$RepeaterLvItem_ViewBinding implements Unbinder {
  private PlantChildDeviceFragment.RepeaterLvItem target;

  /**
   * Searches the item's own view tree, so the item acts as both the field holder and the view
   * source.
   */
  public PlantChildDeviceFragment$RepeaterLvItem_ViewBinding(PlantChildDeviceFragment.RepeaterLvItem target) {
    this(target, target);
  }

  public PlantChildDeviceFragment$RepeaterLvItem_ViewBinding(PlantChildDeviceFragment.RepeaterLvItem target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class stops binding with an IllegalStateException that
    // names the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.tvNetWork = Utils.findRequiredViewAsType(source, R.id.tvNetWork, "field 'tvNetWork'", SubTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    PlantChildDeviceFragment.RepeaterLvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind call throw instead of silently nulling
    // fields again.
    this.target = null;

    target.tvName = null;
    target.ivStatus = null;
    target.tvSn = null;
    target.tvStatus = null;
    target.tvNetWork = null;
    target.ivMore = null;
    target.dividerLine = null;
  }
}
