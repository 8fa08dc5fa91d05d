/*
 * Binds the name text view of one record row to its LvItem holder, and clears that field on
 * unbind. When no separate root is passed, the holder serves as the view searched for tvName.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class MaintainRecordSearchActivity$LvItem_ViewBinding implements Unbinder {
  private MaintainRecordSearchActivity.LvItem target;

  public MaintainRecordSearchActivity$LvItem_ViewBinding(MaintainRecordSearchActivity.LvItem target) {
    this(target, target);
  }

  public MaintainRecordSearchActivity$LvItem_ViewBinding(MaintainRecordSearchActivity.LvItem target, View source) {
    this.target = target;

    // Throws if the record row layout lacks tvName or that view is not a SubTextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
  }

  @Override
  public void unbind() {
    MaintainRecordSearchActivity.LvItem target = this.target;
    // Target is set to null right after this check, so a repeated unbind throws instead of
    // clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
