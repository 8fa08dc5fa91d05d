/*
 * Binds the views of a SubsystemDetailProductionHistoryView layout to that target's fields and
 * routes clicks on four of them to its methods. The constructor looks up each id under the source
 * view and casts it to the field's type. Lookup fails with an exception naming the field if an id
 * is absent or has the wrong type. The four clickable views are also kept in this object's own
 * fields so unbind can detach their listeners after clearing the target's fields. unbind works
 * once; calling it again throws.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.view.chart.MultipleDataBarChart;
import com.draradex.solarmanpro.view.chart.MultipleDataLineChart;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class SubsystemDetailProductionHistoryView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how a second unbind call is
   * detected.
   */
  private SubsystemDetailProductionHistoryView target;

  /**
   * Kept apart from target.btnLeft because unbind nulls the target's field before it detaches this
   * view's listener.
   */
  private View btnLeftView;

  private View tvDateView;

  private View btnRightView;

  private View tvChooseParameterView;

  /**
   * The target is itself a View, so its own view tree is searched for every id.
   */
  public SubsystemDetailProductionHistoryView_ViewBinding(
      SubsystemDetailProductionHistoryView target) {
    this(target, target);
  }

  /**
   * The quoted descriptions are used only in the exception message when a lookup or cast fails,
   * naming the field and any click method involved.
   */
  public SubsystemDetailProductionHistoryView_ViewBinding(
      final SubsystemDetailProductionHistoryView target, View source) {
    this.target = target;

    View view;
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", SubRadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", SubRadioButton.class);
    target.rBtn3 = Utils.findRequiredViewAsType(source, R.id.rBtn3, "field 'rBtn3'", SubRadioButton.class);
    target.rBtn4 = Utils.findRequiredViewAsType(source, R.id.rBtn4, "field 'rBtn4'", SubRadioButton.class);
    target.rgDate = Utils.findRequiredViewAsType(source, R.id.rgDate, "field 'rgDate'", RadioGroupLinear.class);
    // Fetched as a plain View first, so the same object can be cast into the typed field and also
    // kept for attaching and later removing the listener.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onDatePre'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", SubImageButton.class);
    btnLeftView = view;
    // The debouncing listener drops taps that arrive before the previous debounced click has been
    // released, so quick repeated taps step the date back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDatePre();
      }
    });
    // The date label is clickable too; tapping it calls showDatePop rather than stepping the date.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'showDatePop'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onDateNext'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", SubImageButton.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateNext();
      }
    });
    target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tvItem1, "field 'tvItem1'", SubTextView.class);
    target.tvItemLabel1 = Utils.findRequiredViewAsType(source, R.id.tvItemLabel1, "field 'tvItemLabel1'", SubTextView.class);
    target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tvItem2, "field 'tvItem2'", SubTextView.class);
    target.tvItemLabel2 = Utils.findRequiredViewAsType(source, R.id.tvItemLabel2, "field 'tvItemLabel2'", SubTextView.class);
    target.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tvItem3, "field 'tvItem3'", SubTextView.class);
    target.tvItemLabel3 = Utils.findRequiredViewAsType(source, R.id.tvItemLabel3, "field 'tvItemLabel3'", SubTextView.class);
    target.lyItem2 = Utils.findRequiredViewAsType(source, R.id.lyItem2, "field 'lyItem2'", LinearLayout.class);
    // Tapping the parameter label calls showDialog on the target.
    view = Utils.findRequiredView(source, R.id.tvChooseParameter, "field 'tvChooseParameter' and method 'showDialog'");
    target.tvChooseParameter = Utils.castView(view, R.id.tvChooseParameter, "field 'tvChooseParameter'", SubTextView.class);
    tvChooseParameterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
    target.lyWeather = Utils.findRequiredViewAsType(source, R.id.lyWeather, "field 'lyWeather'", LinearLayout.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tvUnit1, "field 'tvUnit1'", SubTextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", SubTextView.class);
    target.myLineChartView = Utils.findRequiredViewAsType(source, R.id.myLineChartView, "field 'myLineChartView'", MultipleDataLineChart.class);
    target.myBarChartView = Utils.findRequiredViewAsType(source, R.id.myBarChartView, "field 'myBarChartView'", MultipleDataBarChart.class);
    target.lyLegends = Utils.findRequiredViewAsType(source, R.id.lyLegends, "field 'lyLegends'", LinearLayout.class);
    target.lyChart = Utils.findRequiredViewAsType(source, R.id.lyChart, "field 'lyChart'", LinearLayout.class);
  }

  /**
   * Clears every bound field on the target, then removes the four click listeners. The anonymous
   * listeners capture the target, so leaving them set would keep it reachable from those views.
   */
  @Override
  public void unbind() {
    // Copied to a local variable because the field is nulled before the target's fields are
    // cleared.
    SubsystemDetailProductionHistoryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rBtn1 = null;
    target.rBtn2 = null;
    target.rBtn3 = null;
    target.rBtn4 = null;
    target.rgDate = null;
    target.btnLeft = null;
    target.tvDate = null;
    target.btnRight = null;
    target.tvItem1 = null;
    target.tvItemLabel1 = null;
    target.tvItem2 = null;
    target.tvItemLabel2 = null;
    target.tvItem3 = null;
    target.tvItemLabel3 = null;
    target.lyItem2 = null;
    target.tvChooseParameter = null;
    target.lyWeather = null;
    target.tvUnit1 = null;
    target.tvUnit2 = null;
    target.myLineChartView = null;
    target.myBarChartView = null;
    target.lyLegends = null;
    target.lyChart = null;

    // Each listener is removed before its view reference is dropped; reversing the order would
    // call setOnClickListener on null.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    tvChooseParameterView.setOnClickListener(null);
    tvChooseParameterView = null;
  }
}
