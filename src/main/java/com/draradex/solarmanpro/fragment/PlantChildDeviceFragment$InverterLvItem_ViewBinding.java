/*
 * Binds nine view fields of an InverterLvItem, including tvPower and tvDayEnergy, by id from a
 * source view with a type check on each. unbind reverses this by nulling every field, and a second
 * unbind throws.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * Binds the views of PlantChildDeviceFragment.InverterLvItem; ButterKnife finds it by name at run time.
 */
public class PlantChildDeviceFragment$InverterLvItem_ViewBinding implements Unbinder {
  private PlantChildDeviceFragment.InverterLvItem target;

  /**
   * Single-argument form: the item is searched as its own view tree, so it must be a View.
   */
  public PlantChildDeviceFragment$InverterLvItem_ViewBinding(PlantChildDeviceFragment.InverterLvItem target) {
    this(target, target);
  }

  public PlantChildDeviceFragment$InverterLvItem_ViewBinding(PlantChildDeviceFragment.InverterLvItem target, View source) {
    this.target = target;

    // Any id absent from source, or a view of the wrong class, makes this throw
    // IllegalStateException, so construction either sets every field or stops part way with the
    // earlier fields already set.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tvPower, "field 'tvPower'", SubTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvNetWork = Utils.findRequiredViewAsType(source, R.id.tvNetWork, "field 'tvNetWork'", SubTextView.class);
    target.tvDayEnergy = Utils.findRequiredViewAsType(source, R.id.tvDayEnergy, "field 'tvDayEnergy'", SubTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    PlantChildDeviceFragment.InverterLvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind hit the check above.
    this.target = null;

    // Setting the fields to null lets the item outlive the views without holding them.
    target.tvName = null;
    target.tvSn = null;
    target.tvStatus = null;
    target.tvPower = null;
    target.ivStatus = null;
    target.tvNetWork = null;
    target.tvDayEnergy = null;
    target.ivMore = null;
    target.dividerLine = null;
  }
}
