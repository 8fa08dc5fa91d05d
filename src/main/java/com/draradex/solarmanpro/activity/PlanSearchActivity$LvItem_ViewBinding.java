/*
 * Binds the tvName text view of a plan result row into the row object and nulls it on unbind. The
 * row is its own lookup root. Calling unbind twice throws IllegalStateException.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlanSearchActivity$LvItem_ViewBinding implements Unbinder {
  private PlanSearchActivity.LvItem target;

  public PlanSearchActivity$LvItem_ViewBinding(PlanSearchActivity.LvItem target) {
    // Passing the row as source limits the id search to this row's views.
    this(target, target);
  }

  public PlanSearchActivity$LvItem_ViewBinding(PlanSearchActivity.LvItem target, View source) {
    this.target = target;

    // Throws if tvName is missing from the row layout or has another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
  }

  @Override
  public void unbind() {
    PlanSearchActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
