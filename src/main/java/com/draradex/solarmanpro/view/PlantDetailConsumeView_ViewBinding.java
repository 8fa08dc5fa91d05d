/*
 * Binds PlantDetailConsumeView's six label fields to the views with matching ids and clears them
 * again in unbind, which may run only once per binding.
 */
package com.draradex.solarmanpro.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantDetailConsumeView_ViewBinding implements Unbinder {
  private PlantDetailConsumeView target;

  /**
   * The view is its own search root, so its layout must be inflated before binding.
   */
  public PlantDetailConsumeView_ViewBinding(PlantDetailConsumeView target) {
    this(target, target);
  }

  public PlantDetailConsumeView_ViewBinding(PlantDetailConsumeView target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not a SubTextView, and the message
    // names the field.
    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tvConsume, "field 'tvConsume'", SubTextView.class);
    target.tvConsumePower = Utils.findRequiredViewAsType(source, R.id.tvConsumePower, "field 'tvConsumePower'", SubTextView.class);
    target.tvDayConsume = Utils.findRequiredViewAsType(source, R.id.tvDayConsume, "field 'tvDayConsume'", SubTextView.class);
    target.tvMonthConsume = Utils.findRequiredViewAsType(source, R.id.tvMonthConsume, "field 'tvMonthConsume'", SubTextView.class);
    target.tvYearConsume = Utils.findRequiredViewAsType(source, R.id.tvYearConsume, "field 'tvYearConsume'", SubTextView.class);
    target.tvTotalConsume = Utils.findRequiredViewAsType(source, R.id.tvTotalConsume, "field 'tvTotalConsume'", SubTextView.class);
  }

  @Override
  public void unbind() {
    PlantDetailConsumeView target = this.target;
    // Because target is nulled just below, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConsume = null;
    target.tvConsumePower = null;
    target.tvDayConsume = null;
    target.tvMonthConsume = null;
    target.tvYearConsume = null;
    target.tvTotalConsume = null;
  }
}
