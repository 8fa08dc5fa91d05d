/*
 * Binds the relation-grid holder's title and portrait fields from a cell view, and clears them in
 * unbind, which may run only once.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.SubTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlantRelationGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlantRelationGridAdapter.ViewHolder target;

  public PlantRelationGridAdapter$ViewHolder_ViewBinding(PlantRelationGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The title id is taken from the imported rxwidget resource class and the portrait id from the
    // business resource class; either lookup fails if the view is absent or has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    PlantRelationGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here makes any later unbind call hit the check above and throw.
    this.target = null;

    target.tvTitle = null;
    target.ivPortrait = null;
  }
}
