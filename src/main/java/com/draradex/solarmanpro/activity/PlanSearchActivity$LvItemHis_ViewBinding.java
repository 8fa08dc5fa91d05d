/*
 * Binds the tvHistory text view of a search-history row into the row object and clears it again on
 * unbind. Because LvItemHis is itself the View passed as source, the one-argument constructor
 * searches the row's own children. A second unbind throws IllegalStateException.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlanSearchActivity$LvItemHis_ViewBinding implements Unbinder {
  private PlanSearchActivity.LvItemHis target;

  public PlanSearchActivity$LvItemHis_ViewBinding(PlanSearchActivity.LvItemHis target) {
    // The row object is also the root of its layout, so it serves as the lookup source.
    this(target, target);
  }

  public PlanSearchActivity$LvItemHis_ViewBinding(PlanSearchActivity.LvItemHis target, View source) {
    this.target = target;

    // Fails immediately if the row layout has no tvHistory or if it is not a SubTextView.
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", SubTextView.class);
  }

  @Override
  public void unbind() {
    PlanSearchActivity.LvItemHis target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
  }
}
