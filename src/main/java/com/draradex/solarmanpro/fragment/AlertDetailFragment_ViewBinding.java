/*
 * Looks up each view the fragment annotates, assigns it to the matching field, and clears those
 * fields again on unbind, in the form ButterKnife expects from a binding class.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class AlertDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private AlertDetailFragment target;

  /**
   * Each lookup fails at once if the id is missing from the view tree or the view has another
   * type, so the layout must contain all seventeen ids.
   */
  public AlertDetailFragment_ViewBinding(AlertDetailFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when this lookup fails.
    target.lyDistributionTitle = Utils.findRequiredViewAsType(source, R.id.lyDistributionTitle, "field 'lyDistributionTitle'", LinearLayout.class);
    target.lyChart = Utils.findRequiredViewAsType(source, R.id.lyChart, "field 'lyChart'", LinearLayout.class);
    target.lyDistribution = Utils.findRequiredViewAsType(source, R.id.lyDistribution, "field 'lyDistribution'", LinearLayout.class);
    target.lyDescTitle = Utils.findRequiredViewAsType(source, R.id.lyDescTitle, "field 'lyDescTitle'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", SubTextView.class);
    target.lyDesc = Utils.findRequiredViewAsType(source, R.id.lyDesc, "field 'lyDesc'", LinearLayout.class);
    target.lyReasonTitle = Utils.findRequiredViewAsType(source, R.id.lyReasonTitle, "field 'lyReasonTitle'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", SubTextView.class);
    target.lyReason = Utils.findRequiredViewAsType(source, R.id.lyReason, "field 'lyReason'", LinearLayout.class);
    target.lyConditionTitle = Utils.findRequiredViewAsType(source, R.id.lyConditionTitle, "field 'lyConditionTitle'", LinearLayout.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tvCondition, "field 'tvCondition'", SubTextView.class);
    target.lyCondition = Utils.findRequiredViewAsType(source, R.id.lyCondition, "field 'lyCondition'", LinearLayout.class);
    target.lyDetail = Utils.findRequiredViewAsType(source, R.id.lyDetail, "field 'lyDetail'", LinearLayout.class);
    target.mSvDetail = Utils.findRequiredViewAsType(source, R.id.mSvDetail, "field 'mSvDetail'", SubScrollView.class);
    target.lySolutionTitle = Utils.findRequiredViewAsType(source, R.id.lySolutionTitle, "field 'lySolutionTitle'", LinearLayout.class);
    target.tvSolution = Utils.findRequiredViewAsType(source, R.id.tvSolution, "field 'tvSolution'", SubTextView.class);
    target.lySolution = Utils.findRequiredViewAsType(source, R.id.lySolution, "field 'lySolution'", LinearLayout.class);
  }

  /**
   * Nulls every bound field so the fragment holds no views after its view is gone.
   */
  @Override
  public void unbind() {
    AlertDetailFragment target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first marks the binding as cleared, which the check above relies on the
    // next time.
    this.target = null;

    target.lyDistributionTitle = null;
    target.lyChart = null;
    target.lyDistribution = null;
    target.lyDescTitle = null;
    target.tvDesc = null;
    target.lyDesc = null;
    target.lyReasonTitle = null;
    target.tvReason = null;
    target.lyReason = null;
    target.lyConditionTitle = null;
    target.tvCondition = null;
    target.lyCondition = null;
    target.lyDetail = null;
    target.mSvDetail = null;
    target.lySolutionTitle = null;
    target.tvSolution = null;
    target.lySolution = null;
  }
}
