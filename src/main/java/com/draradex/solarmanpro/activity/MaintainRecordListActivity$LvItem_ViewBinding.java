/*
 * Binds the five widgets of one maintenance-record list row onto a LvItem's fields and clears them
 * again on unbind. The single-argument constructor uses the row object itself as the lookup root.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.PileLayout;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class MaintainRecordListActivity$LvItem_ViewBinding implements Unbinder {
  private MaintainRecordListActivity.LvItem target;

  public MaintainRecordListActivity$LvItem_ViewBinding(MaintainRecordListActivity.LvItem target) {
    // LvItem is passed as both target and source, so the row's own view tree is searched for the
    // ids.
    this(target, target);
  }

  public MaintainRecordListActivity$LvItem_ViewBinding(MaintainRecordListActivity.LvItem target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id, rather than leaving a null field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tvSystem, "field 'tvSystem'", SubTextView.class);
    target.tvObject = Utils.findRequiredViewAsType(source, R.id.tvObject, "field 'tvObject'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    target.pileLayout = Utils.findRequiredViewAsType(source, R.id.pileLayout, "field 'pileLayout'", PileLayout.class);
  }

  @Override
  public void unbind() {
    MaintainRecordListActivity.LvItem target = this.target;
    // A second unbind on the same binding throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSystem = null;
    target.tvObject = null;
    target.tvDate = null;
    target.pileLayout = null;
  }
}
