/*
 * Binds the views of one child-list row onto a DeviceConnFragment.LvItem and later releases them.
 * The constructor looks up each view by id under a root view and stores it in the item's fields.
 * unbind clears those fields and can only succeed once.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class DeviceConnFragment$LvItem_ViewBinding implements Unbinder {
  private DeviceConnFragment.LvItem target;

  /**
   * The item is itself the layout root, so it is passed both as the target and as the view to
   * search.
   */
  public DeviceConnFragment$LvItem_ViewBinding(DeviceConnFragment.LvItem target) {
    this(target, target);
  }

  public DeviceConnFragment$LvItem_ViewBinding(DeviceConnFragment.LvItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the row layout must
    // contain all seven ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tvUpdateDate, "field 'tvUpdateDate'", SubTextView.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceConnFragment.LvItem target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSn = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvUpdateDate = null;
    target.dividerLine = null;
    target.lyItem = null;
  }
}
