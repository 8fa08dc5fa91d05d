/*
 * Binds the single operation label of one PlantAddMethodActivity list row to LvItem's tvOperate,
 * and clears it on unbind.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * Binds the views of PlantAddMethodActivity.LvItem; ButterKnife finds it by name at run time.
 */
public class PlantAddMethodActivity$LvItem_ViewBinding implements Unbinder {
  private PlantAddMethodActivity.LvItem target;

  public PlantAddMethodActivity$LvItem_ViewBinding(PlantAddMethodActivity.LvItem target) {
    // The row view is its own search root.
    this(target, target);
  }

  public PlantAddMethodActivity$LvItem_ViewBinding(PlantAddMethodActivity.LvItem target, View source) {
    this.target = target;

    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tvOperate, "field 'tvOperate'", SubTextView.class);
  }

  @Override
  public void unbind() {
    PlantAddMethodActivity.LvItem target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOperate = null;
  }
}
