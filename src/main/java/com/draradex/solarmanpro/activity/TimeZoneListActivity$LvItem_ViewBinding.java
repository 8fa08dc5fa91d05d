/*
 * Wires a timezone list row's views for ButterKnife: the two-argument constructor finds the
 * divider and the checked text view in the given source view and stores them in the row's fields,
 * and unbind clears them again.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubCheckedTextView;
import com.sunbeatsolar.business.R;

public class TimeZoneListActivity$LvItem_ViewBinding implements Unbinder {
  private TimeZoneListActivity.LvItem target;

  public TimeZoneListActivity$LvItem_ViewBinding(TimeZoneListActivity.LvItem target) {
    this(target, target);
  }

  public TimeZoneListActivity$LvItem_ViewBinding(TimeZoneListActivity.LvItem target, View source) {
    this.target = target;

    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.tvChecked = Utils.findRequiredViewAsType(source, R.id.tvChecked, "field 'tvChecked'", SubCheckedTextView.class);
  }

  @Override
  public void unbind() {
    TimeZoneListActivity.LvItem target = this.target;
    // A second unbind call fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLine = null;
    target.tvChecked = null;
  }
}
