/*
 * Binds the two text views of one list row to an LvItem and releases them again. The constructors
 * look up tvName and tvInfo by resource id inside a source view and assign them to the row's
 * fields. unbind nulls those fields and the stored target, and it may run only once per binding.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessRegisterInformationActivity$LvItem_ViewBinding implements Unbinder {
  private BusinessRegisterInformationActivity.LvItem target;

  /**
   * The single-argument form searches the row object itself, so the row's own inflated layout must
   * contain both ids, or the required lookups fail.
   */
  public BusinessRegisterInformationActivity$LvItem_ViewBinding(BusinessRegisterInformationActivity.LvItem target) {
    this(target, target);
  }

  public BusinessRegisterInformationActivity$LvItem_ViewBinding(
      BusinessRegisterInformationActivity.LvItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", SubTextView.class);
  }

  @Override
  public void unbind() {
    BusinessRegisterInformationActivity.LvItem target = this.target;
    // The first unbind call sets target to null, so any second call throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvInfo = null;
  }
}
