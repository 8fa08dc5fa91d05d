/*
 * Binds the four child views of one success-screen list row to the row's fields, and clears them
 * again in unbind. The one-argument constructor passes the row itself as the search root, so the
 * row must be a View whose inflated layout holds every id. A missing id or a wrong view type makes
 * construction fail. Calling unbind twice throws, because the first call nulls the target.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantCreateSuccessActivity$LvItem_ViewBinding implements Unbinder {
  private PlantCreateSuccessActivity.LvItem target;

  public PlantCreateSuccessActivity$LvItem_ViewBinding(PlantCreateSuccessActivity.LvItem target) {
    this(target, target);
  }

  public PlantCreateSuccessActivity$LvItem_ViewBinding(PlantCreateSuccessActivity.LvItem target,
      View source) {
    this.target = target;

    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tvOperate, "field 'tvOperate'", SubTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", SubTextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", SubTextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlantCreateSuccessActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOperate = null;
    target.tvDesc = null;
    target.tvRemark = null;
    target.ivArrow = null;
  }
}
