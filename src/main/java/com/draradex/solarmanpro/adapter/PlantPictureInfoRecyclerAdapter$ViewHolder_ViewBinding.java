/*
 * Binds the picture-list row holder's three view fields from its row view when constructed, and
 * sets them back to null in unbind, which may run only once.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.CustomRoundAngleImageView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantPictureInfoRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlantPictureInfoRecyclerAdapter.ViewHolder target;

  public PlantPictureInfoRecyclerAdapter$ViewHolder_ViewBinding(
      PlantPictureInfoRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the row layout or the view found has a
    // different class, so layout and holder field types must change together.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", CustomRoundAngleImageView.class);
    // The title id comes from the rxwidget module's resource class, while the other two ids come
    // from the business module's resource class.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlantPictureInfoRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind call reaches this check, because the first call nulls the target below, and
    // it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.lyItem = null;
  }
}
