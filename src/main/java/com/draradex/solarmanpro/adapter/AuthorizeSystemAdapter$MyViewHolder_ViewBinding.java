/*
 * Binds the title and status text views of an AuthorizeSystemAdapter item to its holder, and
 * releases them on unbind.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class AuthorizeSystemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AuthorizeSystemAdapter.MyViewHolder target;

  public AuthorizeSystemAdapter$MyViewHolder_ViewBinding(AuthorizeSystemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTVTitle'", SubTextView.class);
    // The status view is looked up under the id tStatus from the business R class, while the title
    // id comes from rxwidget's R class.
    target.mTVStatus = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.tStatus, "field 'mTVStatus'", SubTextView.class);
  }

  @Override
  public void unbind() {
    AuthorizeSystemAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVTitle = null;
    target.mTVStatus = null;
  }
}
