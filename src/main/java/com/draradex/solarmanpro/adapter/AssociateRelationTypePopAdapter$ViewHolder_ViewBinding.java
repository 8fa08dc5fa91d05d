/*
 * Binds the type text and the divider line of an AssociateRelationTypePopAdapter row to its
 * holder, and releases them on unbind.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubCheckedTextView;
import com.sunbeatsolar.business.R;

public class AssociateRelationTypePopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AssociateRelationTypePopAdapter.ViewHolder target;

  public AssociateRelationTypePopAdapter$ViewHolder_ViewBinding(
      AssociateRelationTypePopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubCheckedTextView.class);
    // findRequiredView returns a plain View, so the divider gets no type check, unlike tvType.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    AssociateRelationTypePopAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds. The target is nulled before the fields, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.dividerLine = null;
  }
}
