/*
 * Connects BusinessOperaProductionHistoryView's @BindView fields and @OnClick methods to the views
 * of its layout, and undoes that in unbind. The constructor looks up each id in source, casts it
 * to the field's type and stores it in target. btnLeft, tvDate and btnRight also get debounced
 * click listeners that call onDatePre, showDatePop and onDateNext. Those three views are kept in
 * the view7f0a… fields so unbind can detach their listeners after nulling target's fields.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.view.chart.SingleDataBarChart;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessOperaProductionHistoryView_ViewBinding implements Unbinder {
  private BusinessOperaProductionHistoryView target;

  private View view7f0a0077;

  private View view7f0a04ad;

  private View view7f0a0086;

  /**
   * Uses target as its own source view, which works because the layout is inflated into the target
   * frame itself.
   */
  public BusinessOperaProductionHistoryView_ViewBinding(
      BusinessOperaProductionHistoryView target) {
    this(target, target);
  }

  public BusinessOperaProductionHistoryView_ViewBinding(
      final BusinessOperaProductionHistoryView target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the field and kept for
    // unbind.
    View view;
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.lyHistory, "field 'lyHistory'", LinearLayout.class);
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", SubRadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", SubRadioButton.class);
    target.rgDate = Utils.findRequiredViewAsType(source, R.id.rgDate, "field 'rgDate'", RadioGroupLinear.class);
    // Utils.findRequiredView throws when the id is absent, so the layout must contain every bound
    // id.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onDatePre'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", SubImageButton.class);
    view7f0a0077 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a double tap makes a single step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDatePre();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'showDatePop'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    view7f0a04ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onDateNext'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", SubImageButton.class);
    view7f0a0086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateNext();
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", SubTextView.class);
    target.myBarChartView = Utils.findRequiredViewAsType(source, R.id.myBarChartView, "field 'myBarChartView'", SingleDataBarChart.class);
    target.lyChart = Utils.findRequiredViewAsType(source, R.id.lyChart, "field 'lyChart'", LinearLayout.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", SubTextView.class);
  }

  /**
   * Can run only once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    BusinessOperaProductionHistoryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyHistory = null;
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.rgDate = null;
    target.btnLeft = null;
    target.tvDate = null;
    target.btnRight = null;
    target.tvTotal = null;
    target.myBarChartView = null;
    target.lyChart = null;
    target.tvUnit = null;

    // Listeners are cleared so that the views no longer hold references to target through the
    // anonymous classes.
    view7f0a0077.setOnClickListener(null);
    view7f0a0077 = null;
    view7f0a04ad.setOnClickListener(null);
    view7f0a04ad = null;
    view7f0a0086.setOnClickListener(null);
    view7f0a0086 = null;
  }
}
