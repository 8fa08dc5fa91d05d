/*
 * Wires up one pending-item row. The constructor looks up each required child of source by id and
 * stores it in the matching LvItem field, and unbind clears those fields again. A missing or
 * wrongly typed view makes the lookup throw, so the row layout must contain every id listed here.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PendingThingListFragment$LvItem_ViewBinding implements Unbinder {
  private PendingThingListFragment.LvItem target;

  public PendingThingListFragment$LvItem_ViewBinding(PendingThingListFragment.LvItem target) {
    // With no separate source, target itself is the view tree that is searched.
    this(target, target);
  }

  public PendingThingListFragment$LvItem_ViewBinding(PendingThingListFragment.LvItem target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvTimeOut = Utils.findRequiredViewAsType(source, R.id.tvTimeOut, "field 'tvTimeOut'", SubTextView.class);
    target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tvUpdateDate, "field 'tvUpdateDate'", SubTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PendingThingListFragment.LvItem target = this.target;
    // A second unbind fails fast instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTimeOut = null;
    target.tvUpdateDate = null;
    target.tvStatus = null;
    target.dividerLine = null;
    target.lyItem = null;
  }
}
