/*
 * Binds the divider, method label and arrow of one cumulative-electricity method row to the row's
 * fields, and releases them in unbind. When built from the row alone, the row is its own search
 * root, so its inflated layout must contain all three ids. The divider is bound as a plain View,
 * so any view type with that id is accepted.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantCumulativeElecMethodActivity$LvItem_ViewBinding implements Unbinder {
  private PlantCumulativeElecMethodActivity.LvItem target;

  public PlantCumulativeElecMethodActivity$LvItem_ViewBinding(
      PlantCumulativeElecMethodActivity.LvItem target) {
    this(target, target);
  }

  public PlantCumulativeElecMethodActivity$LvItem_ViewBinding(
      PlantCumulativeElecMethodActivity.LvItem target, View source) {
    this.target = target;

    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tvMethod, "field 'tvMethod'", SubTextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlantCumulativeElecMethodActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLine = null;
    target.tvMethod = null;
    target.ivArrow = null;
  }
}
