/*
 * Binds the name and info text views of one registration-list row onto its two fields, and clears
 * them again in unbind, which may run only once.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessRegisterInfoFragment$LvItem_ViewBinding implements Unbinder {
  private BusinessRegisterInfoFragment.LvItem target;

  /**
   * Uses the row itself as the view to search, so the row must be a View that already holds tvName
   * and tvInfo as children.
   */
  public BusinessRegisterInfoFragment$LvItem_ViewBinding(BusinessRegisterInfoFragment.LvItem target) {
    this(target, target);
  }

  public BusinessRegisterInfoFragment$LvItem_ViewBinding(BusinessRegisterInfoFragment.LvItem target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", SubTextView.class);
  }

  @Override
  public void unbind() {
    BusinessRegisterInfoFragment.LvItem target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvInfo = null;
  }
}
