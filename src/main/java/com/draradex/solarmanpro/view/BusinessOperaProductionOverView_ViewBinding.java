/*
 * Looks up the seven production views of BusinessOperaProductionOverView by resource id and stores
 * them in its fields, then clears those fields again on unbind. Each lookup uses ButterKnife's
 * required variant, so the layout must contain every id with a view of the stated class, or
 * construction fails with an error naming the field. unbind may run only once.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.CustomClickableRoundProgressBar;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessOperaProductionOverView_ViewBinding implements Unbinder {
  private BusinessOperaProductionOverView target;

  /**
   * Searches the target itself for the views, for when the target is the inflated layout root.
   */
  public BusinessOperaProductionOverView_ViewBinding(BusinessOperaProductionOverView target) {
    this(target, target);
  }

  public BusinessOperaProductionOverView_ViewBinding(BusinessOperaProductionOverView target,
      View source) {
    this.target = target;

    // Every lookup here is required: a missing id or a view of another class throws, naming the
    // field in the message.
    target.lyProduction = Utils.findRequiredViewAsType(source, R.id.lyProduction, "field 'lyProduction'", LinearLayout.class);
    target.customRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.customRoundProgressBar, "field 'customRoundProgressBar'", CustomClickableRoundProgressBar.class);
    target.tvDayProduction = Utils.findRequiredViewAsType(source, R.id.tvDayProduction, "field 'tvDayProduction'", SubTextView.class);
    target.tvMonthProduction = Utils.findRequiredViewAsType(source, R.id.tvMonthProduction, "field 'tvMonthProduction'", SubTextView.class);
    target.tvYearProduction = Utils.findRequiredViewAsType(source, R.id.tvYearProduction, "field 'tvYearProduction'", SubTextView.class);
    target.tvTotalProduction = Utils.findRequiredViewAsType(source, R.id.tvTotalProduction, "field 'tvTotalProduction'", SubTextView.class);
    target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tvUpdateDate, "field 'tvUpdateDate'", SubTextView.class);
  }

  @Override
  public void unbind() {
    BusinessOperaProductionOverView target = this.target;
    // Clearing this.target before nulling the fields means a second unbind call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyProduction = null;
    target.customRoundProgressBar = null;
    target.tvDayProduction = null;
    target.tvMonthProduction = null;
    target.tvYearProduction = null;
    target.tvTotalProduction = null;
    target.tvUpdateDate = null;
  }
}
