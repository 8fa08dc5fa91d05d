/*
 * Fills one list row's divider, text and check-icon fields and clears them again on unbind. The
 * single-argument constructor passes the row item as both target and source, so the ids are
 * searched only inside that row's own view. A missing id or wrong view type throws, naming the
 * field.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class DeviceAddPurposeMethodActivity$LvItem_ViewBinding implements Unbinder {
  private DeviceAddPurposeMethodActivity.LvItem target;

  public DeviceAddPurposeMethodActivity$LvItem_ViewBinding(DeviceAddPurposeMethodActivity.LvItem target) {
    this(target, target);
  }

  public DeviceAddPurposeMethodActivity$LvItem_ViewBinding(DeviceAddPurposeMethodActivity.LvItem target,
      View source) {
    this.target = target;

    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.tvListText = Utils.findRequiredViewAsType(source, R.id.tvListText, "field 'tvListText'", SubTextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.ivSelected, "field 'ivSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceAddPurposeMethodActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw IllegalStateException.
    this.target = null;

    target.dividerLine = null;
    target.tvListText = null;
    target.ivSelected = null;
  }
}
