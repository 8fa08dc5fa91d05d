/*
 * Binds PlantDetailBatteryView's twelve annotated fields to the views with matching ids in its
 * layout. It has no click handlers, so the binding holds only the target. unbind clears every
 * field and may run only once per binding.
 */
package com.draradex.solarmanpro.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.CustomClickableRoundProgressBar;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantDetailBatteryView_ViewBinding implements Unbinder {
  private PlantDetailBatteryView target;

  /**
   * Searches the target's own hierarchy for the ids, so the battery layout must already be
   * inflated into it.
   */
  public PlantDetailBatteryView_ViewBinding(PlantDetailBatteryView target) {
    this(target, target);
  }

  public PlantDetailBatteryView_ViewBinding(PlantDetailBatteryView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the
    // message names the field. So a layout edit that drops or retypes one of these views fails
    // here, at bind time.
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tvBattery, "field 'tvBattery'", SubTextView.class);
    target.tvBatteryPower = Utils.findRequiredViewAsType(source, R.id.tvBatteryPower, "field 'tvBatteryPower'", SubTextView.class);
    target.tvDayCharge = Utils.findRequiredViewAsType(source, R.id.tvDayCharge, "field 'tvDayCharge'", SubTextView.class);
    target.tvMonthCharge = Utils.findRequiredViewAsType(source, R.id.tvMonthCharge, "field 'tvMonthCharge'", SubTextView.class);
    target.tvYearCharge = Utils.findRequiredViewAsType(source, R.id.tvYearCharge, "field 'tvYearCharge'", SubTextView.class);
    target.tvTotalCharge = Utils.findRequiredViewAsType(source, R.id.tvTotalCharge, "field 'tvTotalCharge'", SubTextView.class);
    target.tvDayDischarge = Utils.findRequiredViewAsType(source, R.id.tvDayDischarge, "field 'tvDayDischarge'", SubTextView.class);
    target.tvMonthDischarge = Utils.findRequiredViewAsType(source, R.id.tvMonthDischarge, "field 'tvMonthDischarge'", SubTextView.class);
    target.tvYearDischarge = Utils.findRequiredViewAsType(source, R.id.tvYearDischarge, "field 'tvYearDischarge'", SubTextView.class);
    target.tvTotalDischarge = Utils.findRequiredViewAsType(source, R.id.tvTotalDischarge, "field 'tvTotalDischarge'", SubTextView.class);
    target.tvBatterySoc = Utils.findRequiredViewAsType(source, R.id.tvBatterySoc, "field 'tvBatterySoc'", SubTextView.class);
    target.pbBattery = Utils.findRequiredViewAsType(source, R.id.pbBattery, "field 'pbBattery'", CustomClickableRoundProgressBar.class);
  }

  @Override
  public void unbind() {
    PlantDetailBatteryView target = this.target;
    // Because target is nulled below, a second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the target's references to its child views, so calling update
    // after this would fail on a null field.
    target.tvBattery = null;
    target.tvBatteryPower = null;
    target.tvDayCharge = null;
    target.tvMonthCharge = null;
    target.tvYearCharge = null;
    target.tvTotalCharge = null;
    target.tvDayDischarge = null;
    target.tvMonthDischarge = null;
    target.tvYearDischarge = null;
    target.tvTotalDischarge = null;
    target.tvBatterySoc = null;
    target.pbBattery = null;
  }
}
