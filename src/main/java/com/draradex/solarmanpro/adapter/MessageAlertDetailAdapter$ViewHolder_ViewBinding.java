/*
 * Finds the alert-detail row's child views in an inflated row and stores them in the matching
 * MessageAlertDetailAdapter.ViewHolder fields, then clears those fields again when unbind is
 * called. Construction must come before unbind, and unbind can run only once.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class MessageAlertDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAlertDetailAdapter.ViewHolder target;

  /**
   * Each lookup goes through ButterKnife's Utils, which fails with the quoted field name when a
   * required id is missing or has the wrong type.
   */
  public MessageAlertDetailAdapter$ViewHolder_ViewBinding(MessageAlertDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", SubTextView.class);
    target.tvAlertName = Utils.findRequiredViewAsType(source, R.id.tvAlertName, "field 'tvAlertName'", SubTextView.class);
    target.tvAlertLevel = Utils.findRequiredViewAsType(source, R.id.tvAlertLevel, "field 'tvAlertLevel'", SubTextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tvScope, "field 'tvScope'", SubTextView.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.lyDetail = Utils.findRequiredViewAsType(source, R.id.lyDetail, "field 'lyDetail'", LinearLayout.class);
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
  }

  /**
   * Drops the holder's view references so the views can be released.
   */
  @Override
  public void unbind() {
    MessageAlertDetailAdapter.ViewHolder target = this.target;
    // A second call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvDescribe = null;
    target.tvDevice = null;
    target.tvAlertName = null;
    target.tvAlertLevel = null;
    target.tvScope = null;
    target.dividerLine = null;
    target.lyDetail = null;
    target.lyItem = null;
  }
}
