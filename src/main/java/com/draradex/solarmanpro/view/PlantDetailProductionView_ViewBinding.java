/*
 * Binds the eight views that PlantDetailProductionView annotates with @BindView, looking each one
 * up by id in a source view and storing it in the target's field. It also clears those fields
 * again on unbind.
 */
package com.draradex.solarmanpro.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.CustomGradientProgressBar;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantDetailProductionView_ViewBinding implements Unbinder {
  private PlantDetailProductionView target;

  /**
   * The target is itself a View, so it also serves as the root in which the ids are looked up.
   */
  public PlantDetailProductionView_ViewBinding(PlantDetailProductionView target) {
    this(target, target);
  }

  public PlantDetailProductionView_ViewBinding(PlantDetailProductionView target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type; the quoted field name appears in that error message.
    target.tvProduction = Utils.findRequiredViewAsType(source, R.id.tvProduction, "field 'tvProduction'", SubTextView.class);
    target.tvProductionProgress = Utils.findRequiredViewAsType(source, R.id.tvProductionProgress, "field 'tvProductionProgress'", SubTextView.class);
    target.tvProductionPower = Utils.findRequiredViewAsType(source, R.id.tvProductionPower, "field 'tvProductionPower'", SubTextView.class);
    target.tvDayProduction = Utils.findRequiredViewAsType(source, R.id.tvDayProduction, "field 'tvDayProduction'", SubTextView.class);
    target.tvMonthProduction = Utils.findRequiredViewAsType(source, R.id.tvMonthProduction, "field 'tvMonthProduction'", SubTextView.class);
    target.tvYearProduction = Utils.findRequiredViewAsType(source, R.id.tvYearProduction, "field 'tvYearProduction'", SubTextView.class);
    target.tvTotalProduction = Utils.findRequiredViewAsType(source, R.id.tvTotalProduction, "field 'tvTotalProduction'", SubTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CustomGradientProgressBar.class);
  }

  @Override
  public void unbind() {
    // The target is read and then nulled before its fields are cleared, so a second unbind finds
    // null and throws instead of running twice.
    PlantDetailProductionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProduction = null;
    target.tvProductionProgress = null;
    target.tvProductionPower = null;
    target.tvDayProduction = null;
    target.tvMonthProduction = null;
    target.tvYearProduction = null;
    target.tvTotalProduction = null;
    target.progressBar = null;
  }
}
