/*
 * Butter Knife binding for one alert list row: the constructor finds seven SubTextView children in
 * the source view by id and stores them in the row's fields, and unbind sets them back to null. If
 * a view is missing or has another type, the lookup throws, and the message names the field.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class SubsystemAlertFragment$LvItem_ViewBinding implements Unbinder {
  private SubsystemAlertFragment.LvItem target;

  public SubsystemAlertFragment$LvItem_ViewBinding(SubsystemAlertFragment.LvItem target) {
    // With no separate source view, the row itself is searched, which suits a row that is its own
    // inflated view.
    this(target, target);
  }

  public SubsystemAlertFragment$LvItem_ViewBinding(SubsystemAlertFragment.LvItem target,
      View source) {
    this.target = target;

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
    SubsystemAlertFragment.LvItem target = this.target;
    // Because the first call clears target, a second unbind call throws instead of passing
    // silently.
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
