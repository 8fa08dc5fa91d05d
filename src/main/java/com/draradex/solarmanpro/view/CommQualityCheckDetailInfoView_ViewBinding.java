/*
 * Binds CommQualityCheckDetailInfoView's status, signal and SIM-status rows to the views in its
 * layout, using ButterKnife's Unbinder contract. The constructor looks up each id in the source
 * view and stores it in the matching field of the target. unbind later clears the same fields, so
 * the target no longer holds the views. The two calls are paired: construct once, then unbind
 * once.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class CommQualityCheckDetailInfoView_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; a null value here marks the bindings as cleared.
   */
  private CommQualityCheckDetailInfoView target;

  public CommQualityCheckDetailInfoView_ViewBinding(
      CommQualityCheckDetailInfoView target) {
    // This form uses the target itself as the root to search, for the case where the view holds
    // its own layout.
    this(target, target);
  }

  public CommQualityCheckDetailInfoView_ViewBinding(CommQualityCheckDetailInfoView target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the source or the
    // view is not of the requested class. A layout change that drops or retypes one of these ids
    // therefore breaks binding at construction, not at a later use.
    target.lyDetail = Utils.findRequiredViewAsType(source, R.id.lyDetail, "field 'lyDetail'", LinearLayout.class);
    target.lyDetailInfo = Utils.findRequiredViewAsType(source, R.id.lyDetailInfo, "field 'lyDetailInfo'", LinearLayout.class);
    target.tvStatusLabel = Utils.findRequiredViewAsType(source, R.id.tvStatusLabel, "field 'tvStatusLabel'", SubTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvSignalLabel = Utils.findRequiredViewAsType(source, R.id.tvSignalLabel, "field 'tvSignalLabel'", SubTextView.class);
    target.tvSignal = Utils.findRequiredViewAsType(source, R.id.tvSignal, "field 'tvSignal'", SubTextView.class);
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.ivSignal, "field 'ivSignal'", ImageView.class);
    target.tvSimStatusLabel = Utils.findRequiredViewAsType(source, R.id.tvSimStatusLabel, "field 'tvSimStatusLabel'", SubTextView.class);
    target.tvSimStatus = Utils.findRequiredViewAsType(source, R.id.tvSimStatus, "field 'tvSimStatus'", SubTextView.class);
    target.ivSimStatus = Utils.findRequiredViewAsType(source, R.id.ivSimStatus, "field 'ivSimStatus'", ImageView.class);
    target.lySimStatus = Utils.findRequiredViewAsType(source, R.id.lySimStatus, "field 'lySimStatus'", LinearLayout.class);
    target.tvSignalNormal = Utils.findRequiredViewAsType(source, R.id.tvSignalNormal, "field 'tvSignalNormal'", SubTextView.class);
    target.lySignalNormal = Utils.findRequiredViewAsType(source, R.id.lySignalNormal, "field 'lySignalNormal'", LinearLayout.class);
    target.lySignal = Utils.findRequiredViewAsType(source, R.id.lySignal, "field 'lySignal'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommQualityCheckDetailInfoView target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding reads as unbound from this point on.
    this.target = null;

    // Every field set in the constructor is nulled here, so a newly bound field needs a line in
    // both places.
    target.lyDetail = null;
    target.lyDetailInfo = null;
    target.tvStatusLabel = null;
    target.tvStatus = null;
    target.ivStatus = null;
    target.tvSignalLabel = null;
    target.tvSignal = null;
    target.ivSignal = null;
    target.tvSimStatusLabel = null;
    target.tvSimStatus = null;
    target.ivSimStatus = null;
    target.lySimStatus = null;
    target.tvSignalNormal = null;
    target.lySignalNormal = null;
    target.lySignal = null;
  }
}
