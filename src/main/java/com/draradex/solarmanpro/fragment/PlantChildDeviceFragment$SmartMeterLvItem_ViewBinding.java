/*
 * Fills the seven view fields of a SmartMeterLvItem row from a layout and empties them on unbind.
 * Binding happens once in the constructor; after unbind the item holds no view references, and a
 * second unbind is rejected.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantChildDeviceFragment$SmartMeterLvItem_ViewBinding implements Unbinder {
  private PlantChildDeviceFragment.SmartMeterLvItem target;

  /**
   * Uses the item as its own lookup root, so the item's view tree must include all seven ids.
   */
  public PlantChildDeviceFragment$SmartMeterLvItem_ViewBinding(PlantChildDeviceFragment.SmartMeterLvItem target) {
    this(target, target);
  }

  public PlantChildDeviceFragment$SmartMeterLvItem_ViewBinding(PlantChildDeviceFragment.SmartMeterLvItem target,
      View source) {
    this.target = target;

    // Every required lookup checks both presence and class and throws IllegalStateException with
    // the field name if either check fails.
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
    PlantChildDeviceFragment.SmartMeterLvItem target = this.target;
    // Clearing this.target before the views turns a repeated unbind into an immediate exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
