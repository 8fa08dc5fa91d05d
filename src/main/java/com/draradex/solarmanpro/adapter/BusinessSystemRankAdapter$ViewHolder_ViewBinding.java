/*
 * Binds the five SubTextView fields of a rank-list row holder to views in an inflated row, and
 * clears them again on unbind. The constructor fills every field at once. unbind works a single
 * time: it nulls the stored target, so a second call throws.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessSystemRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessSystemRankAdapter.ViewHolder target;

  public BusinessSystemRankAdapter$ViewHolder_ViewBinding(BusinessSystemRankAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the row or the view is not a
    // SubTextView, so the row layout must carry all five ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", SubTextView.class);
    target.tvHandler = Utils.findRequiredViewAsType(source, R.id.tvHandler, "field 'tvHandler'", SubTextView.class);
    target.tvRightLabel = Utils.findRequiredViewAsType(source, R.id.tvRightLabel, "field 'tvRightLabel'", SubTextView.class);
    target.tvRightItem = Utils.findRequiredViewAsType(source, R.id.tvRightItem, "field 'tvRightItem'", SubTextView.class);
  }

  @Override
  public void unbind() {
    BusinessSystemRankAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvHandler = null;
    target.tvRightLabel = null;
    target.tvRightItem = null;
  }
}
