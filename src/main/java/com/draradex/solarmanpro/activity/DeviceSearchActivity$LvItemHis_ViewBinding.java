/*
 * Binds the history row's tvHistory field to its SubTextView in the row layout, failing at
 * construction if that view is absent or of another type, and unbind releases it again.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class DeviceSearchActivity$LvItemHis_ViewBinding implements Unbinder {
  private DeviceSearchActivity.LvItemHis target;

  public DeviceSearchActivity$LvItemHis_ViewBinding(DeviceSearchActivity.LvItemHis target) {
    this(target, target);
  }

  public DeviceSearchActivity$LvItemHis_ViewBinding(DeviceSearchActivity.LvItemHis target,
      View source) {
    this.target = target;

    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", SubTextView.class);
  }

  @Override
  public void unbind() {
    DeviceSearchActivity.LvItemHis target = this.target;
    // A second unbind call throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
  }
}
