/*
 * Binds the four SubTextView fields of a PlantDetailSaveEnergyView by id and clears them again on
 * unbind. Each lookup throws if its id is missing under source or the view found is not a
 * SubTextView. unbind throws if it is called a second time.
 */
package com.draradex.solarmanpro.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantDetailSaveEnergyView_ViewBinding implements Unbinder {
  private PlantDetailSaveEnergyView target;

  public PlantDetailSaveEnergyView_ViewBinding(PlantDetailSaveEnergyView target) {
    this(target, target);
  }

  /**
   * source is the root that is searched for the ids; the one-argument constructor passes the
   * target view itself.
   */
  public PlantDetailSaveEnergyView_ViewBinding(PlantDetailSaveEnergyView target, View source) {
    this.target = target;

    target.tvSaveCoal = Utils.findRequiredViewAsType(source, R.id.tvSaveCoal, "field 'tvSaveCoal'", SubTextView.class);
    target.tvReduceCo2 = Utils.findRequiredViewAsType(source, R.id.tvReduceCo2, "field 'tvReduceCo2'", SubTextView.class);
    target.tvPlantTree = Utils.findRequiredViewAsType(source, R.id.tvPlantTree, "field 'tvPlantTree'", SubTextView.class);
    target.tvPlantIncome = Utils.findRequiredViewAsType(source, R.id.tvPlantIncome, "field 'tvPlantIncome'", SubTextView.class);
  }

  @Override
  public void unbind() {
    PlantDetailSaveEnergyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference makes any later unbind call fail the check above.
    this.target = null;

    target.tvSaveCoal = null;
    target.tvReduceCo2 = null;
    target.tvPlantTree = null;
    target.tvPlantIncome = null;
  }
}
