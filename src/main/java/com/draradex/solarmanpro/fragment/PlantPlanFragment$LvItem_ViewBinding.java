/*
 * Fills the view fields of one plan list row, PlantPlanFragment.LvItem, from the row's layout, and
 * clears them in unbind. No click listeners are attached here; the fragment's list handles row
 * clicks.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantPlanFragment$LvItem_ViewBinding implements Unbinder {
  private PlantPlanFragment.LvItem target;

  public PlantPlanFragment$LvItem_ViewBinding(PlantPlanFragment.LvItem target) {
    // The row is itself the view searched for its children, so the single-argument form uses it as
    // both target and source.
    this(target, target);
  }

  public PlantPlanFragment$LvItem_ViewBinding(PlantPlanFragment.LvItem target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from the row layout, so every listed ID must exist in
    // it.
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
    PlantPlanFragment.LvItem target = this.target;
    // unbind may run only once; after target is nulled, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
