/*
 * Connects each field of a MessageOrderAdapter.ViewHolder to its view inside an inflated list row,
 * and later releases those references. The constructor finds sixteen views by id in the given
 * source view and casts each one to its field's type. unbind then sets the same fields to null,
 * and it may run once per binding.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class MessageOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which marks the binding as cleared.
   */
  private MessageOrderAdapter.ViewHolder target;

  public MessageOrderAdapter$ViewHolder_ViewBinding(MessageOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: Butter Knife's findRequiredViewAsType throws if the id is missing
    // from source or the view has the wrong type, and the field name goes into the message.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    // tvTitle uses the id from the com.draradex.rxwidget resource class, as its annotation does, not
    // the app's own R.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", SubTextView.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tvPriority, "field 'tvPriority'", SubTextView.class);
    target.lyPriority = Utils.findRequiredViewAsType(source, R.id.lyPriority, "field 'lyPriority'", LinearLayout.class);
    target.tvPlanStartTime = Utils.findRequiredViewAsType(source, R.id.tvPlanStartTime, "field 'tvPlanStartTime'", SubTextView.class);
    target.tvPlanEndTime = Utils.findRequiredViewAsType(source, R.id.tvPlanEndTime, "field 'tvPlanEndTime'", SubTextView.class);
    target.lyPlanTime = Utils.findRequiredViewAsType(source, R.id.lyPlanTime, "field 'lyPlanTime'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvEvaluation = Utils.findRequiredViewAsType(source, R.id.tvEvaluation, "field 'tvEvaluation'", SubTextView.class);
    target.lyEvaluation = Utils.findRequiredViewAsType(source, R.id.lyEvaluation, "field 'lyEvaluation'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    // dividerLine is a plain View, so it is found with no type check or cast.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.lyDetail = Utils.findRequiredViewAsType(source, R.id.lyDetail, "field 'lyDetail'", LinearLayout.class);
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageOrderAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of passing silently, so a double release shows up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row views be released even if the holder object
    // outlives them.
    target.tvDate = null;
    target.tvDescribe = null;
    target.tvTitle = null;
    target.tvID = null;
    target.tvPriority = null;
    target.lyPriority = null;
    target.tvPlanStartTime = null;
    target.tvPlanEndTime = null;
    target.lyPlanTime = null;
    target.ratingBar = null;
    target.tvEvaluation = null;
    target.lyEvaluation = null;
    target.tvStatus = null;
    target.dividerLine = null;
    target.lyDetail = null;
    target.lyItem = null;
  }
}
