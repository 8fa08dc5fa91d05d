/*
 * Looks up seven child views of an EpmLvItem by id, checks their classes and stores them in the
 * item's fields; unbind reverses this by nulling each field. Each binding allows one unbind.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * Binds the views of PlantDeviceListFragment.EpmLvItem; ButterKnife finds it by name at run time.
 */
public class PlantDeviceListFragment$EpmLvItem_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind.
   */
  private PlantDeviceListFragment.EpmLvItem target;

  public PlantDeviceListFragment$EpmLvItem_ViewBinding(PlantDeviceListFragment.EpmLvItem target) {
    // Searches the item's own view tree, so the item must be a View.
    this(target, target);
  }

  public PlantDeviceListFragment$EpmLvItem_ViewBinding(PlantDeviceListFragment.EpmLvItem target, View source) {
    this.target = target;

    target.tvNetWork = Utils.findRequiredViewAsType(source, R.id.tvNetWork, "field 'tvNetWork'", SubTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    // Untyped lookup: the divider only needs to exist, not to have a particular class.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlantDeviceListFragment.EpmLvItem target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the item from holding its views after unbind.
    target.tvNetWork = null;
    target.tvName = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.dividerLine = null;
    target.tvSn = null;
    target.ivMore = null;
  }
}
