/*
 * Fills the ivIcon field of a PlantPictureGridAdapter.ViewHolder from a cell view by id, and nulls
 * it on unbind. A missing view, or one of another type, throws. A second unbind throws
 * IllegalStateException.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.CustomRoundAngleImageView;
import com.sunbeatsolar.business.R;

public class PlantPictureGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlantPictureGridAdapter.ViewHolder target;

  public PlantPictureGridAdapter$ViewHolder_ViewBinding(PlantPictureGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", CustomRoundAngleImageView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its field can be cleared after the binding drops it.
    PlantPictureGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
  }
}
