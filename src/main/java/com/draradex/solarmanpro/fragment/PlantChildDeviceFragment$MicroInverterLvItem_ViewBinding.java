/*
 * Fills seven view fields of a MicroInverterLvItem from a source view by id, checking each class.
 * unbind clears the same fields so they no longer point at views. Binding happens once in the
 * constructor, and unbind once afterwards.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * Binds the views of PlantChildDeviceFragment.MicroInverterLvItem; ButterKnife finds it by name at run time.
 */
public class PlantChildDeviceFragment$MicroInverterLvItem_ViewBinding implements Unbinder {
  private PlantChildDeviceFragment.MicroInverterLvItem target;

  /**
   * Treats the item as the View to search.
   */
  public PlantChildDeviceFragment$MicroInverterLvItem_ViewBinding(PlantChildDeviceFragment.MicroInverterLvItem target) {
    this(target, target);
  }

  public PlantChildDeviceFragment$MicroInverterLvItem_ViewBinding(PlantChildDeviceFragment.MicroInverterLvItem target, View source) {
    this.target = target;

    // Throws IllegalStateException if tvName is missing or not a SubTextView; the same holds for
    // each lookup after it.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvNetWork = Utils.findRequiredViewAsType(source, R.id.tvNetWork, "field 'tvNetWork'", SubTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    PlantChildDeviceFragment.MicroInverterLvItem target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling happens through the local copy because the field is already cleared.
    target.tvName = null;
    target.tvSn = null;
    target.tvStatus = null;
    target.ivStatus = null;
    target.tvNetWork = null;
    target.ivMore = null;
    target.dividerLine = null;
  }
}
