/*
 * Looks up the eight labelled text and layout views of CommQualityCheckBaseInfoView by resource id
 * and assigns them to its fields. unbind clears those fields again. No click handlers are
 * attached.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class CommQualityCheckBaseInfoView_ViewBinding implements Unbinder {
  private CommQualityCheckBaseInfoView target;

  public CommQualityCheckBaseInfoView_ViewBinding(CommQualityCheckBaseInfoView target) {
    // Uses the target itself as the root in which the ids are searched.
    this(target, target);
  }

  public CommQualityCheckBaseInfoView_ViewBinding(CommQualityCheckBaseInfoView target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, naming the field
    // in the message.
    target.lyBase = Utils.findRequiredViewAsType(source, R.id.lyBase, "field 'lyBase'", LinearLayout.class);
    target.lyBaseInfo = Utils.findRequiredViewAsType(source, R.id.lyBaseInfo, "field 'lyBaseInfo'", LinearLayout.class);
    target.tvSnLabel = Utils.findRequiredViewAsType(source, R.id.tvSnLabel, "field 'tvSnLabel'", SubTextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvCommTypeLabel = Utils.findRequiredViewAsType(source, R.id.tvCommTypeLabel, "field 'tvCommTypeLabel'", SubTextView.class);
    target.tvCommType = Utils.findRequiredViewAsType(source, R.id.tvCommType, "field 'tvCommType'", SubTextView.class);
    target.tvUpdateDateLabel = Utils.findRequiredViewAsType(source, R.id.tvUpdateDateLabel, "field 'tvUpdateDateLabel'", SubTextView.class);
    target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tvUpdateDate, "field 'tvUpdateDate'", SubTextView.class);
  }

  @Override
  public void unbind() {
    CommQualityCheckBaseInfoView target = this.target;
    // Nulling target before clearing the fields makes any second call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyBase = null;
    target.lyBaseInfo = null;
    target.tvSnLabel = null;
    target.tvSn = null;
    target.tvCommTypeLabel = null;
    target.tvCommType = null;
    target.tvUpdateDateLabel = null;
    target.tvUpdateDate = null;
  }
}
