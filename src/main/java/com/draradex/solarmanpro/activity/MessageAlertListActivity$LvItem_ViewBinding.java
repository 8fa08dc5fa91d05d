/*
 * Binds one row of the alert message list to its child views, and unbinds it later. The
 * constructor finds the four SubTextView fields and the divider in the row's view tree and stores
 * them on the LvItem. unbind() clears those same fields. Every lookup is required, so a row layout
 * missing any of these ids fails as soon as it is bound.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class MessageAlertListActivity$LvItem_ViewBinding implements Unbinder {
  private MessageAlertListActivity.LvItem target;

  /**
   * Searches the row itself for the views, so the LvItem, which is also the View passed on, must
   * already hold its inflated layout.
   */
  public MessageAlertListActivity$LvItem_ViewBinding(MessageAlertListActivity.LvItem target) {
    this(target, target);
  }

  public MessageAlertListActivity$LvItem_ViewBinding(MessageAlertListActivity.LvItem target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", SubTextView.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    MessageAlertListActivity.LvItem target = this.target;
    // target is nulled on the first call, so a second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvDescribe = null;
    target.tvDate = null;
    target.tvNum = null;
    target.dividerLine = null;
  }
}
