/*
 * Binds the history row's text view into a LvItemHis and clears it again on unbind; the
 * one-argument constructor uses the row itself as the view to search.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantSearchActivity$LvItemHis_ViewBinding implements Unbinder {
  private PlantSearchActivity.LvItemHis target;

  public PlantSearchActivity$LvItemHis_ViewBinding(PlantSearchActivity.LvItemHis target) {
    this(target, target);
  }

  public PlantSearchActivity$LvItemHis_ViewBinding(PlantSearchActivity.LvItemHis target,
      View source) {
    this.target = target;

    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", SubTextView.class);
  }

  @Override
  public void unbind() {
    PlantSearchActivity.LvItemHis target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
  }
}
