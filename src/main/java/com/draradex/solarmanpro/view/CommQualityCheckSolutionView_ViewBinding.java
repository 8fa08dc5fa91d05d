/*
 * Binds CommQualityCheckSolutionView's four layout views by id on construction and nulls them on
 * unbind, which may be called only once.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class CommQualityCheckSolutionView_ViewBinding implements Unbinder {
  private CommQualityCheckSolutionView target;

  public CommQualityCheckSolutionView_ViewBinding(
      CommQualityCheckSolutionView target) {
    // Uses the target as its own search root.
    this(target, target);
  }

  public CommQualityCheckSolutionView_ViewBinding(
      CommQualityCheckSolutionView target, View source) {
    this.target = target;

    // Each id must exist in the layout with a matching type, or construction fails with an error
    // naming the field.
    target.lySolution = Utils.findRequiredViewAsType(source, R.id.lySolution, "field 'lySolution'", LinearLayout.class);
    target.lyType = Utils.findRequiredViewAsType(source, R.id.lyType, "field 'lyType'", LinearLayout.class);
    target.tvSolution = Utils.findRequiredViewAsType(source, R.id.tvSolution, "field 'tvSolution'", SubTextView.class);
    target.lySolutionInfo = Utils.findRequiredViewAsType(source, R.id.lySolutionInfo, "field 'lySolutionInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommQualityCheckSolutionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.lySolution = null;
    target.lyType = null;
    target.tvSolution = null;
    target.lySolutionInfo = null;
  }
}
