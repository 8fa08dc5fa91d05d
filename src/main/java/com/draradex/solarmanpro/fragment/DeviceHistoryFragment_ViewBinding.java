/*
 * Binds the history fragment's views from its inflated layout into the fragment's fields, and
 * attaches click handlers that forward to its date-navigation, date-picker and parameter-dialog
 * methods. The constructor looks up each view the layout must contain, casting it to the field's
 * type. It also keeps its own references to the four clickable views so that unbind can detach
 * their listeners later. unbind clears every bound field, removes those listeners and drops the
 * stored views, and it can succeed only once.
 */
package com.draradex.solarmanpro.fragment;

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
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class DeviceHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private DeviceHistoryFragment target;

  /**
   * Kept only so unbind can remove the click listener, independent of the fragment's own field.
   */
  private View btnLeftView;
  private View tvDateView;
  private View btnRightView;
  private View tvChooseParameterView;

  public DeviceHistoryFragment_ViewBinding(final DeviceHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", SubRadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", SubRadioButton.class);
    target.rBtn3 = Utils.findRequiredViewAsType(source, R.id.rBtn3, "field 'rBtn3'", SubRadioButton.class);
    target.rBtn4 = Utils.findRequiredViewAsType(source, R.id.rBtn4, "field 'rBtn4'", SubRadioButton.class);
    target.rgDate = Utils.findRequiredViewAsType(source, R.id.rgDate, "field 'rgDate'", RadioGroupLinear.class);
    // One lookup serves both the field and the click method, so the description names both and a
    // missing view's error points at each.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onDatePre'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", SubImageButton.class);
    btnLeftView = view;
    // ButterKnife's debouncing listener ignores a click that comes before the main thread has
    // re-enabled clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDatePre();
      }
    });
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
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tvUnit1, "field 'tvUnit1'", SubTextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", SubTextView.class);
    target.myLineChartView = Utils.findRequiredViewAsType(source, R.id.myLineChartView, "field 'myLineChartView'", MultipleDataLineChart.class);
    target.myBarChartView = Utils.findRequiredViewAsType(source, R.id.myBarChartView, "field 'myBarChartView'", MultipleDataBarChart.class);
    target.lyChart = Utils.findRequiredViewAsType(source, R.id.lyChart, "field 'lyChart'", LinearLayout.class);
    target.lyLegends = Utils.findRequiredViewAsType(source, R.id.lyLegends, "field 'lyLegends'", LinearLayout.class);
    target.mSvHistory = Utils.findRequiredViewAsType(source, R.id.mSvHistory, "field 'mSvHistory'", SubScrollView.class);
    // This view is bound only for its click, so the fragment gets no field for it and only the
    // binding holds the reference.
    view = Utils.findRequiredView(source, R.id.tvChooseParameter, "method 'showDialog'");
    tvChooseParameterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
  }

  @Override
  public void unbind() {
    // The stored target is copied and then cleared first, so any later call finds null and throws.
    DeviceHistoryFragment target = this.target;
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
    target.tvUnit1 = null;
    target.tvUnit2 = null;
    target.myLineChartView = null;
    target.myBarChartView = null;
    target.lyChart = null;
    target.lyLegends = null;
    target.mSvHistory = null;

    // Each anonymous listener captures the fragment. Clearing the listeners stops views that
    // outlive the binding from keeping the fragment reachable.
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
