/*
 * Binds the history row's text view for a list item holder. The constructor looks up the required
 * view by id in the source view and stores it in the holder's field. unbind clears that field
 * once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantInsideSearchActivity$LvItem_ViewBinding implements Unbinder {
  private PlantInsideSearchActivity.LvItem target;

  public PlantInsideSearchActivity$LvItem_ViewBinding(PlantInsideSearchActivity.LvItem target) {
    // The item holder is used as its own source view, so the lookup searches the holder's own view
    // tree.
    this(target, target);
  }

  public PlantInsideSearchActivity$LvItem_ViewBinding(PlantInsideSearchActivity.LvItem target,
      View source) {
    this.target = target;

    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", SubTextView.class);
  }

  @Override
  public void unbind() {
    PlantInsideSearchActivity.LvItem target = this.target;
    // A second unbind call throws, because the target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
  }
}
