/*
 * Looks up the name and address text views inside a LvItem row, assigns them to its fields, and
 * releases both on unbind.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantSearchActivity$LvItem_ViewBinding implements Unbinder {
  private PlantSearchActivity.LvItem target;

  public PlantSearchActivity$LvItem_ViewBinding(PlantSearchActivity.LvItem target) {
    // The row is itself a View, so it doubles as the lookup root.
    this(target, target);
  }

  public PlantSearchActivity$LvItem_ViewBinding(PlantSearchActivity.LvItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", SubTextView.class);
  }

  @Override
  public void unbind() {
    PlantSearchActivity.LvItem target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddr = null;
  }
}
