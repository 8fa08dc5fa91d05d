/*
 * Connects the order-trend view to its layout. The constructor looks up each required view by id
 * under source and stores it in the target's fields. The left arrow, the date label and the right
 * arrow also get click listeners that call onDatePre, showDatePop and onDateNext. unbind nulls
 * those fields and removes the listeners, and it may run only once.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.view.chart.SingleDataLineChart;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessSystemOrderTrendView_ViewBinding implements Unbinder {
  private BusinessSystemOrderTrendView target;

  /**
   * These three hold the views that carry click listeners, so unbind can detach them.
   */
  private View viewBtnLeft;

  private View viewTvDate;

  private View viewBtnRight;

  /**
   * Uses the target itself as the root to search for views.
   */
  @UiThread
  public BusinessSystemOrderTrendView_ViewBinding(BusinessSystemOrderTrendView target) {
    this(target, target);
  }

  @UiThread
  public BusinessSystemOrderTrendView_ViewBinding(final BusinessSystemOrderTrendView target,
      View source) {
    this.target = target;

    View view;
    target.lyTrend = Utils.findRequiredViewAsType(source, R.id.lyTrend, "field 'lyTrend'", LinearLayout.class);
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", SubRadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", SubRadioButton.class);
    target.rgDate = Utils.findRequiredViewAsType(source, R.id.rgDate, "field 'rgDate'", RadioGroupLinear.class);
    // A required lookup fails with this description when the id is absent from the layout or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onDatePre'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", SubImageButton.class);
    // The reference is kept because unbind must remove this listener later.
    viewBtnLeft = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap does not step the
    // period twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDatePre();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'showDatePop'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onDateNext'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", SubImageButton.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateNext();
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", SubTextView.class);
    target.myLineChartView = Utils.findRequiredViewAsType(source, R.id.myLineChartView, "field 'myLineChartView'", SingleDataLineChart.class);
    target.lyChart = Utils.findRequiredViewAsType(source, R.id.lyChart, "field 'lyChart'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessSystemOrderTrendView target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyTrend = null;
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.rgDate = null;
    target.btnLeft = null;
    target.tvDate = null;
    target.btnRight = null;
    target.tvTotal = null;
    target.myLineChartView = null;
    target.lyChart = null;

    // Detaching the listeners stops the views from keeping the view object reachable after
    // unbinding.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
  }
}
