/*
 * Binds a list row's two views to its fields and clears them again. The constructor looks up each
 * view by id and fails if one is missing or has the wrong type. unbind nulls both fields.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantOuterTipsActivity$LvItem_ViewBinding implements Unbinder {
  private PlantOuterTipsActivity.LvItem target;

  public PlantOuterTipsActivity$LvItem_ViewBinding(PlantOuterTipsActivity.LvItem target) {
    this(target, target);
  }

  public PlantOuterTipsActivity$LvItem_ViewBinding(PlantOuterTipsActivity.LvItem target,
      View source) {
    this.target = target;

    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tvOperate, "field 'tvOperate'", SubTextView.class);
    target.ivPermission = Utils.findRequiredViewAsType(source, R.id.ivPermission, "field 'ivPermission'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlantOuterTipsActivity.LvItem target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOperate = null;
    target.ivPermission = null;
  }
}
