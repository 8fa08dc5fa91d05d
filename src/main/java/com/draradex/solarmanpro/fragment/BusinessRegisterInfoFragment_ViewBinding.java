/*
 * Binds the list view and the pull-to-refresh scroll view of BusinessRegisterInfoFragment by id,
 * throwing if either is missing or of the wrong type, and clears both fields in unbind.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.sunbeatsolar.business.R;

public class BusinessRegisterInfoFragment_ViewBinding implements Unbinder {
  private BusinessRegisterInfoFragment target;

  public BusinessRegisterInfoFragment_ViewBinding(BusinessRegisterInfoFragment target,
      View source) {
    this.target = target;

    target.lvInfo = Utils.findRequiredViewAsType(source, R.id.lvInfo, "field 'lvInfo'", ListViewForScrollView.class);
    target.mSvRegister = Utils.findRequiredViewAsType(source, R.id.mSvRegister, "field 'mSvRegister'", SubScrollView.class);
  }

  @Override
  public void unbind() {
    BusinessRegisterInfoFragment target = this.target;
    // unbind may run only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvInfo = null;
    target.mSvRegister = null;
  }
}
