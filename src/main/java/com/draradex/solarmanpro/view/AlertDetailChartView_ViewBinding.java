/*
 * Butter Knife binding for AlertDetailChartView: the constructor finds each view by id under a
 * root view and stores the chart, legend and label views into the target's fields. It attaches
 * debounced click listeners that call the target's date navigation, date picker and parameter
 * dialog methods. The four clickable views are also kept in this object so unbind can detach their
 * listeners. unbind must follow construction and may run only once; it clears the target's fields
 * and these references, and a second call throws IllegalStateException.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.view.chart.MultipleDataLineChart;
import com.draradex.solarmanpro.widget.DistributionHorizontalChartView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class AlertDetailChartView_ViewBinding implements Unbinder {
  private AlertDetailChartView target;

  private View btnLeftView;

  private View tvDateView;

  private View btnRightView;

  private View tvChooseParameterView;

  public AlertDetailChartView_ViewBinding(AlertDetailChartView target) {
    // Uses the target itself as the root to search, for a target that is the view holding the
    // bound children.
    this(target, target);
  }

  public AlertDetailChartView_ViewBinding(final AlertDetailChartView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is missing under source, so the layout
    // must contain every id bound here; the description string goes into that error.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onDatePre'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", SubImageButton.class);
    btnLeftView = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so rapid taps do not
    // run onDatePre several times.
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
    target.lyLegends = Utils.findRequiredViewAsType(source, R.id.lyLegends, "field 'lyLegends'", LinearLayout.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tvUnit1, "field 'tvUnit1'", SubTextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", SubTextView.class);
    target.myLineChartView = Utils.findRequiredViewAsType(source, R.id.myLineChartView, "field 'myLineChartView'", MultipleDataLineChart.class);
    target.distributionHorizontalChartView = Utils.findRequiredViewAsType(source, R.id.distributionHorizontalChartView, "field 'distributionHorizontalChartView'", DistributionHorizontalChartView.class);
    target.lyMarkers = Utils.findRequiredViewAsType(source, R.id.lyMarkers, "field 'lyMarkers'", FrameLayout.class);
    target.tvDistributionDate = Utils.findRequiredViewAsType(source, R.id.tvDistributionDate, "field 'tvDistributionDate'", SubTextView.class);
    // tvChooseParameter has no field on the target; only its click listener is bound, so the view
    // is kept here just to detach it later.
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
    AlertDetailChartView target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.tvDate = null;
    target.btnRight = null;
    target.lyLegends = null;
    target.tvUnit1 = null;
    target.tvUnit2 = null;
    target.myLineChartView = null;
    target.distributionHorizontalChartView = null;
    target.lyMarkers = null;
    target.tvDistributionDate = null;

    // Listeners are removed as well as references dropped, so the views no longer call back into a
    // target whose fields are null.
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
