/*
 * Binds the eight views of one plan list row to a PlanListActivity.LvItem. Each view is looked up
 * by id under the row and cast to its field type. No listeners are installed, so unbind only has
 * to null the fields, and it may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlanListActivity$LvItem_ViewBinding implements Unbinder {
  private PlanListActivity.LvItem target;

  public PlanListActivity$LvItem_ViewBinding(PlanListActivity.LvItem target) {
    // The single-argument form passes target as both parameters, so the row view is its own search
    // root.
    this(target, target);
  }

  public PlanListActivity$LvItem_ViewBinding(PlanListActivity.LvItem target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given description when an id is missing from the row
    // layout or the view has the wrong type.
    target.tvTemplate = Utils.findRequiredViewAsType(source, R.id.tvTemplate, "field 'tvTemplate'", SubTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvRepeatMode = Utils.findRequiredViewAsType(source, R.id.tvRepeatMode, "field 'tvRepeatMode'", SubTextView.class);
    target.lyRepeatMode = Utils.findRequiredViewAsType(source, R.id.lyRepeatMode, "field 'lyRepeatMode'", LinearLayout.class);
    target.tvGenerated = Utils.findRequiredViewAsType(source, R.id.tvGenerated, "field 'tvGenerated'", SubTextView.class);
    target.lyGenerated = Utils.findRequiredViewAsType(source, R.id.lyGenerated, "field 'lyGenerated'", LinearLayout.class);
    target.tvNextTime = Utils.findRequiredViewAsType(source, R.id.tvNextTime, "field 'tvNextTime'", SubTextView.class);
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlanListActivity.LvItem target = this.target;
    // The target is set to null on the first unbind, so a repeated call throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields set to null, a row that is updated after unbind fails on its first view
    // access.
    target.tvTemplate = null;
    target.tvName = null;
    target.tvRepeatMode = null;
    target.lyRepeatMode = null;
    target.tvGenerated = null;
    target.lyGenerated = null;
    target.tvNextTime = null;
    target.lyItem = null;
  }
}
