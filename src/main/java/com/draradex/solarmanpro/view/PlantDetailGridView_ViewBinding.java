/*
 * Binds PlantDetailGridView's ten label fields to the views with matching ids and clears them in
 * unbind. It has no click handlers, so target is the only state the binding keeps.
 */
package com.draradex.solarmanpro.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantDetailGridView_ViewBinding implements Unbinder {
  private PlantDetailGridView target;

  /**
   * Uses the view as its own search root, so its grid layout must be inflated before binding.
   */
  public PlantDetailGridView_ViewBinding(PlantDetailGridView target) {
    this(target, target);
  }

  public PlantDetailGridView_ViewBinding(PlantDetailGridView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a SubTextView, and the message
    // names the field. So a layout edit that removes one of these labels fails at bind time.
    target.tvGrid = Utils.findRequiredViewAsType(source, R.id.tvGrid, "field 'tvGrid'", SubTextView.class);
    target.tvGridPower = Utils.findRequiredViewAsType(source, R.id.tvGridPower, "field 'tvGridPower'", SubTextView.class);
    target.tvDayInGrid = Utils.findRequiredViewAsType(source, R.id.tvDayInGrid, "field 'tvDayInGrid'", SubTextView.class);
    target.tvMonthInGrid = Utils.findRequiredViewAsType(source, R.id.tvMonthInGrid, "field 'tvMonthInGrid'", SubTextView.class);
    target.tvYearInGrid = Utils.findRequiredViewAsType(source, R.id.tvYearInGrid, "field 'tvYearInGrid'", SubTextView.class);
    target.tvTotalInGrid = Utils.findRequiredViewAsType(source, R.id.tvTotalInGrid, "field 'tvTotalInGrid'", SubTextView.class);
    target.tvDayBuy = Utils.findRequiredViewAsType(source, R.id.tvDayBuy, "field 'tvDayBuy'", SubTextView.class);
    target.tvMonthBuy = Utils.findRequiredViewAsType(source, R.id.tvMonthBuy, "field 'tvMonthBuy'", SubTextView.class);
    target.tvYearBuy = Utils.findRequiredViewAsType(source, R.id.tvYearBuy, "field 'tvYearBuy'", SubTextView.class);
    target.tvTotalBuy = Utils.findRequiredViewAsType(source, R.id.tvTotalBuy, "field 'tvTotalBuy'", SubTextView.class);
  }

  @Override
  public void unbind() {
    PlantDetailGridView target = this.target;
    // Because target is nulled below, calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the view holds no child references, and update would fail on the null labels.
    target.tvGrid = null;
    target.tvGridPower = null;
    target.tvDayInGrid = null;
    target.tvMonthInGrid = null;
    target.tvYearInGrid = null;
    target.tvTotalInGrid = null;
    target.tvDayBuy = null;
    target.tvMonthBuy = null;
    target.tvYearBuy = null;
    target.tvTotalBuy = null;
  }
}
