/*
 * Connects the seven text views of one alert row to the row's fields and clears them again. The
 * constructor looks up each view by id under a root view and stores it in the matching field.
 * unbind() then sets those fields back to null. Each instance can be unbound only once.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantAlertFragment$LvItem_ViewBinding implements Unbinder {
  private PlantAlertFragment.LvItem target;

  /**
   * LvItem is itself a View, so a row can serve as its own root for the id lookups.
   */
  public PlantAlertFragment$LvItem_ViewBinding(PlantAlertFragment.LvItem target) {
    this(target, target);
  }

  public PlantAlertFragment$LvItem_ViewBinding(PlantAlertFragment.LvItem target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing under source or the view is not a
    // SubTextView, so a layout change breaks row creation at once.
    target.tvAlertLevel = Utils.findRequiredViewAsType(source, R.id.tvAlertLevel, "field 'tvAlertLevel'", SubTextView.class);
    target.tvAlertName = Utils.findRequiredViewAsType(source, R.id.tvAlertName, "field 'tvAlertName'", SubTextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tvScope, "field 'tvScope'", SubTextView.class);
    target.tvPlant = Utils.findRequiredViewAsType(source, R.id.tvPlant, "field 'tvPlant'", SubTextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", SubTextView.class);
    target.tvAlertType = Utils.findRequiredViewAsType(source, R.id.tvAlertType, "field 'tvAlertType'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
  }

  @Override
  public void unbind() {
    PlantAlertFragment.LvItem target = this.target;
    // A second call to unbind throws, because target has already been set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlertLevel = null;
    target.tvAlertName = null;
    target.tvScope = null;
    target.tvPlant = null;
    target.tvDevice = null;
    target.tvAlertType = null;
    target.tvDate = null;
  }
}
