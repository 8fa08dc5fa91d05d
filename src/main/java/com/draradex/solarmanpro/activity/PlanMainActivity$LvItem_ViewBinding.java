/*
 * Binds the name, status and date text views of one PlanMainActivity order row to LvItem's fields,
 * and clears them on unbind. No click handlers are attached at row level.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * Binds the views of PlanMainActivity.LvItem; ButterKnife finds it by name at run time.
 */
public class PlanMainActivity$LvItem_ViewBinding implements Unbinder {
  private PlanMainActivity.LvItem target;

  public PlanMainActivity$LvItem_ViewBinding(PlanMainActivity.LvItem target) {
    // The row view is its own search root, so the three ids are looked up only inside this row.
    this(target, target);
  }

  public PlanMainActivity$LvItem_ViewBinding(PlanMainActivity.LvItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
  }

  @Override
  public void unbind() {
    PlanMainActivity.LvItem target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvStatus = null;
    target.tvDate = null;
  }
}
