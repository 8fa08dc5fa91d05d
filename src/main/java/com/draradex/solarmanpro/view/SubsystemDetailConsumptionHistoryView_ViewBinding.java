/*
 * Connects SubsystemDetailConsumptionHistoryView's annotated fields to its layout: four radio
 * buttons in a date group, previous and next date buttons, a date label, a parameter chooser, unit
 * labels, and both a line chart and a bar chart with a legend row and a chart container. Four of
 * the views also get click handlers that call onDatePre(), showDatePop(), onDateNext() and
 * showDialog() on the target. Every lookup is required, so the layout must define every id listed
 * here or construction fails at once. unbind() reverses the work exactly once.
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

public class SubsystemDetailConsumptionHistoryView_ViewBinding implements Unbinder {
  private SubsystemDetailConsumptionHistoryView target;

  /**
   * Saved view references for the four clickable views, kept so unbind() can remove their
   * listeners after the target fields are cleared.
   */
  private View btnLeftView;

  private View tvDateView;

  private View btnRightView;

  private View tvChooseParameterView;

  public SubsystemDetailConsumptionHistoryView_ViewBinding(
      SubsystemDetailConsumptionHistoryView target) {
    // Binds against the target itself, so every id is looked up inside the target's own hierarchy.
    this(target, target);
  }

  public SubsystemDetailConsumptionHistoryView_ViewBinding(
      final SubsystemDetailConsumptionHistoryView target, View source) {
    this.target = target;

    View view;
    // Each lookup also checks the view's type, so a layout element of another class fails here and
    // not at a later cast.
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", SubRadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", SubRadioButton.class);
    target.rBtn3 = Utils.findRequiredViewAsType(source, R.id.rBtn3, "field 'rBtn3'", SubRadioButton.class);
    target.rBtn4 = Utils.findRequiredViewAsType(source, R.id.rBtn4, "field 'rBtn4'", SubRadioButton.class);
    target.rgDate = Utils.findRequiredViewAsType(source, R.id.rgDate, "field 'rgDate'", RadioGroupLinear.class);
    // The same view is stored both in the target field and in btnLeftView, because the target
    // field is set to null during unbind() before the listener is removed.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onDatePre'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", SubImageButton.class);
    btnLeftView = view;
    // Debounced, so a quick double tap moves the date back once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDatePre();
      }
    });
    // Tapping the date label calls showDatePop(); the debounce keeps a double tap from running it
    // twice.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'showDatePop'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePop();
      }
    });
    // Mirrors btnLeft and calls onDateNext(); the same debounce rule applies.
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
    // Tapping the parameter label calls showDialog(); the debounce stops a fast second tap from
    // running it again.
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
    // Both chart types are bound together; which one is visible is up to the target.
    target.myLineChartView = Utils.findRequiredViewAsType(source, R.id.myLineChartView, "field 'myLineChartView'", MultipleDataLineChart.class);
    target.myBarChartView = Utils.findRequiredViewAsType(source, R.id.myBarChartView, "field 'myBarChartView'", MultipleDataBarChart.class);
    target.lyLegends = Utils.findRequiredViewAsType(source, R.id.lyLegends, "field 'lyLegends'", LinearLayout.class);
    target.lyChart = Utils.findRequiredViewAsType(source, R.id.lyChart, "field 'lyChart'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubsystemDetailConsumptionHistoryView target = this.target;
    // Guards against a second unbind(), which would otherwise fail on the listener references that
    // were already set to null.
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
    target.tvChooseParameter = null;
    target.lyWeather = null;
    target.tvUnit1 = null;
    target.tvUnit2 = null;
    target.myLineChartView = null;
    target.myBarChartView = null;
    target.lyLegends = null;
    target.lyChart = null;

    // Listeners are removed through the saved references, so the views no longer call into a
    // target that has been unbound.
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
