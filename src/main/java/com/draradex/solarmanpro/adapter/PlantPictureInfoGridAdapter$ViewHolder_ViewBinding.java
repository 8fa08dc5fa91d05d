/*
 * Fills the three view fields of a PlantPictureInfoGridAdapter.ViewHolder from a cell view by id,
 * and clears them on unbind. Any missing or mistyped view throws during construction. Unbind works
 * once; a second call throws IllegalStateException.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.CustomRoundAngleImageView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantPictureInfoGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlantPictureInfoGridAdapter.ViewHolder target;

  public PlantPictureInfoGridAdapter$ViewHolder_ViewBinding(PlantPictureInfoGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", CustomRoundAngleImageView.class);
    // The title id comes from the com.draradex.rxwidget R class, not the app's R, and must match
    // the id in the inflated layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the target reachable after the field is nulled, so its three views can be
    // cleared.
    PlantPictureInfoGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.lyItem = null;
  }
}
