/*
 * Binds the six row views of a DeviceListActivity.LvItem to its fields by resource ID, and nulls
 * them again on unbind. Construction looks each view up in the source view; unbind clears the same
 * fields.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class DeviceListActivity$LvItem_ViewBinding implements Unbinder {
  private DeviceListActivity.LvItem target;

  /**
   * With no separate root, the item itself is the view searched, so it must contain all six IDs.
   */
  public DeviceListActivity$LvItem_ViewBinding(DeviceListActivity.LvItem target) {
    this(target, target);
  }

  public DeviceListActivity$LvItem_ViewBinding(DeviceListActivity.LvItem target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the ID is absent or the view has another type. A
    // layout mismatch therefore fails at bind time rather than as a null later.
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tvUpdateDate, "field 'tvUpdateDate'", SubTextView.class);
  }

  @Override
  public void unbind() {
    DeviceListActivity.LvItem target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyItem = null;
    target.ivStatus = null;
    target.tvName = null;
    target.tvSn = null;
    target.tvStatus = null;
    target.tvUpdateDate = null;
  }
}
