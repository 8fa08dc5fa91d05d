/*
 * Fills the tvName, tvHours and ivAttention fields of BusinessOperaRankAdapter.ViewHolder from a
 * row view by id. unbind nulls them and the stored holder, and a second unbind throws.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessOperaRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessOperaRankAdapter.ViewHolder target;

  public BusinessOperaRankAdapter$ViewHolder_ViewBinding(BusinessOperaRankAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field description, if the id is absent or the view has
    // another class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tvHours, "field 'tvHours'", SubTextView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.ivAttention, "field 'ivAttention'", ImageView.class);
  }

  @Override
  public void unbind() {
    BusinessOperaRankAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvHours = null;
    target.ivAttention = null;
  }
}
