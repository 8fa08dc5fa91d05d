/*
 * Finds each of the seven views by id in the inflated layout, checks its type and stores it in the
 * matching BusinessContactInfoFragment field. unbind clears all seven fields and the target.
 * findRequiredViewAsType throws an exception that names the field when a view is missing, so the
 * layout must contain every id.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessContactInfoFragment_ViewBinding implements Unbinder {
  private BusinessContactInfoFragment target;

  public BusinessContactInfoFragment_ViewBinding(BusinessContactInfoFragment target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.lyName = Utils.findRequiredViewAsType(source, R.id.lyName, "field 'lyName'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
    target.lyPhone = Utils.findRequiredViewAsType(source, R.id.lyPhone, "field 'lyPhone'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", SubTextView.class);
    target.lyEmail = Utils.findRequiredViewAsType(source, R.id.lyEmail, "field 'lyEmail'", LinearLayout.class);
    target.mSvContact = Utils.findRequiredViewAsType(source, R.id.mSvContact, "field 'mSvContact'", SubScrollView.class);
  }

  @Override
  public void unbind() {
    BusinessContactInfoFragment target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so that the fragment no longer holds references to the views.
    target.tvName = null;
    target.lyName = null;
    target.tvPhone = null;
    target.lyPhone = null;
    target.tvEmail = null;
    target.lyEmail = null;
    target.mSvContact = null;
  }
}
