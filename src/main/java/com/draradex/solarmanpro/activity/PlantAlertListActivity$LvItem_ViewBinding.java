/*
 * Looks up the seven text views of an alert list row and stores them in that row's fields, then
 * clears them again on unbind. The constructor fills the fields once. After that, unbind may run
 * only once, because a second call finds the target already null.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantAlertListActivity$LvItem_ViewBinding implements Unbinder {
  private PlantAlertListActivity.LvItem target;

  /**
   * Uses the row itself as the view to search, which compiles only because the row item is a View.
   */
  public PlantAlertListActivity$LvItem_ViewBinding(PlantAlertListActivity.LvItem target) {
    this(target, target);
  }

  public PlantAlertListActivity$LvItem_ViewBinding(PlantAlertListActivity.LvItem target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view found is not a SubTextView.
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
    PlantAlertListActivity.LvItem target = this.target;
    // A second unbind throws here instead of doing nothing.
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
