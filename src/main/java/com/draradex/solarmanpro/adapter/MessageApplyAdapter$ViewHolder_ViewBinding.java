/*
 * Finds the apply-message row's child views in an inflated row and assigns them to the
 * MessageApplyAdapter.ViewHolder fields, and unbind sets them back to null. This covers the
 * manager, applicant and station-count sections and their containers, the status label and the
 * card layout. The constructor must run before unbind, and unbind may run only once.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class MessageApplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageApplyAdapter.ViewHolder target;

  /**
   * Each required lookup fails with the quoted field name if the row layout lacks that id or it
   * has the wrong view type, so the layout and the holder fields must stay in step.
   */
  public MessageApplyAdapter$ViewHolder_ViewBinding(MessageApplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tvManager, "field 'tvManager'", SubTextView.class);
    target.lyManager = Utils.findRequiredViewAsType(source, R.id.lyManager, "field 'lyManager'", LinearLayout.class);
    target.tvApplicant = Utils.findRequiredViewAsType(source, R.id.tvApplicant, "field 'tvApplicant'", SubTextView.class);
    target.lyApplicant = Utils.findRequiredViewAsType(source, R.id.lyApplicant, "field 'lyApplicant'", LinearLayout.class);
    target.tvStationCount = Utils.findRequiredViewAsType(source, R.id.tvStationCount, "field 'tvStationCount'", SubTextView.class);
    target.lyStationCount = Utils.findRequiredViewAsType(source, R.id.lyStationCount, "field 'lyStationCount'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.lyDetail = Utils.findRequiredViewAsType(source, R.id.lyDetail, "field 'lyDetail'", LinearLayout.class);
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
  }

  /**
   * Releases the holder's references to the row views.
   */
  @Override
  public void unbind() {
    MessageApplyAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvDescribe = null;
    target.tvManager = null;
    target.lyManager = null;
    target.tvApplicant = null;
    target.lyApplicant = null;
    target.tvStationCount = null;
    target.lyStationCount = null;
    target.tvStatus = null;
    target.dividerLine = null;
    target.lyDetail = null;
    target.lyItem = null;
  }
}
