/*
 * Attaches a list row's divider view and checkable type label to the LvItem fields found under a
 * source view, and detaches them again in unbind.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sunbeatsolar.business.R;

public class PlantCumulativeElecSetActivity$LvItem_ViewBinding implements Unbinder {
  private PlantCumulativeElecSetActivity.LvItem target;

  public PlantCumulativeElecSetActivity$LvItem_ViewBinding(PlantCumulativeElecSetActivity.LvItem target) {
    // Passing the row as both target and source means the ids are looked up inside the row's own
    // view tree.
    this(target, target);
  }

  public PlantCumulativeElecSetActivity$LvItem_ViewBinding(PlantCumulativeElecSetActivity.LvItem target, View source) {
    this.target = target;

    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    PlantCumulativeElecSetActivity.LvItem target = this.target;
    // A second unbind call fails here instead of nulling the fields of a row that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLine = null;
    target.tvType = null;
  }
}
