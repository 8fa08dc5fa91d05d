/*
 * Looks up the serial-number text, the name text and the divider line inside a device result row
 * and stores them on the row object; unbind drops those references and the held row, and may run
 * only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class DeviceSearchActivity$LvItem_ViewBinding implements Unbinder {
  private DeviceSearchActivity.LvItem target;

  public DeviceSearchActivity$LvItem_ViewBinding(DeviceSearchActivity.LvItem target) {
    // The row is itself the view, so lookups start from the row.
    this(target, target);
  }

  public DeviceSearchActivity$LvItem_ViewBinding(DeviceSearchActivity.LvItem target, View source) {
    this.target = target;

    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    DeviceSearchActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSn = null;
    target.tvName = null;
    target.dividerLine = null;
  }
}
