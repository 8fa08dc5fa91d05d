/*
 * Binds a PlantDetailSelfUseHistoryView to its layout. The constructor finds thirty-five views by
 * id and stores them in the target's fields. It also attaches debounced click listeners to eight
 * of them, which call the target's date navigation, date picker, item and parameter-dialog
 * methods. Those eight clickable views are kept in this binding's own fields as well. unbind nulls
 * the target's fields first and still needs these references to detach the listeners. unbind may
 * run only once; a second call throws before it touches anything.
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
import com.draradex.solarmanpro.widget.CustomClickableRoundProgressBar;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantDetailSelfUseHistoryView_ViewBinding implements Unbinder {
  private PlantDetailSelfUseHistoryView target;

  /**
   * Private handles for the clickable views. They are set only in the constructor and read only by
   * unbind, which uses them to remove the listeners.
   */
  private View btnLeftView;
  private View tvDateView;
  private View btnRightView;
  private View lyItem1View;
  private View lyItem2View;
  private View lyItem3View;
  private View lyItem4View;
  private View tvChooseParameterView;

  public PlantDetailSelfUseHistoryView_ViewBinding(PlantDetailSelfUseHistoryView target) {
    this(target, target);
  }

  /**
   * target is final because the anonymous listeners below capture it and call its methods on each
   * click.
   */
  public PlantDetailSelfUseHistoryView_ViewBinding(final PlantDetailSelfUseHistoryView target, View source) {
    this.target = target;

    // This variable is reused for each clickable view. Each one needs the raw view for
    // setOnClickListener and a typed cast for the target field.
    View view;
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", SubRadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", SubRadioButton.class);
    target.rBtn3 = Utils.findRequiredViewAsType(source, R.id.rBtn3, "field 'rBtn3'", SubRadioButton.class);
    target.rBtn4 = Utils.findRequiredViewAsType(source, R.id.rBtn4, "field 'rBtn4'", SubRadioButton.class);
    target.rgDate = Utils.findRequiredViewAsType(source, R.id.rgDate, "field 'rgDate'", RadioGroupLinear.class);
    // The description names both the field and the method, so a missing btnLeft id reports both
    // uses in the exception message.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onDatePre'");
    // castView throws IllegalStateException if the view that findRequiredView returned is not a
    // SubImageButton.
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", SubImageButton.class);
    btnLeftView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread
    // re-enables it. For example, a fast double tap on btnLeft runs onDatePre once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener calls the target directly; unbind removes it, so these calls stop after
        // unbinding.
        target.onDatePre();
      }
    });
    // tvDate is both a bound text field and the trigger for showDatePop. Changing its class in the
    // layout therefore breaks the cast and the click binding together.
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
    target.tvPowerGenLabel = Utils.findRequiredViewAsType(source, R.id.tvPowerGenLabel, "field 'tvPowerGenLabel'", SubTextView.class);
    target.tvPowerGen = Utils.findRequiredViewAsType(source, R.id.tvPowerGen, "field 'tvPowerGen'", SubTextView.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tvLabel1, "field 'tvLabel1'", SubTextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tvValue1, "field 'tvValue1'", SubTextView.class);
    // lyItem1 to lyItem4 each send clicks to their own onClick1 to onClick4 method. Their label
    // and value text views are bound as plain fields, with no listeners.
    view = Utils.findRequiredView(source, R.id.lyItem1, "field 'lyItem1' and method 'onClick1'");
    target.lyItem1 = Utils.castView(view, R.id.lyItem1, "field 'lyItem1'", LinearLayout.class);
    lyItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1();
      }
    });
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tvLabel2, "field 'tvLabel2'", SubTextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tvValue2, "field 'tvValue2'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyItem2, "field 'lyItem2' and method 'onClick2'");
    target.lyItem2 = Utils.castView(view, R.id.lyItem2, "field 'lyItem2'", LinearLayout.class);
    lyItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2();
      }
    });
    // The two progress bars and their progress texts are bound without listeners.
    target.customRoundProgressBar1 = Utils.findRequiredViewAsType(source, R.id.customRoundProgressBar1, "field 'customRoundProgressBar1'", CustomClickableRoundProgressBar.class);
    target.tvProgress1 = Utils.findRequiredViewAsType(source, R.id.tvProgress1, "field 'tvProgress1'", SubTextView.class);
    target.tvElectricityConLabel = Utils.findRequiredViewAsType(source, R.id.tvElectricityConLabel, "field 'tvElectricityConLabel'", SubTextView.class);
    target.tvElectricityCon = Utils.findRequiredViewAsType(source, R.id.tvElectricityCon, "field 'tvElectricityCon'", SubTextView.class);
    target.tvLabel3 = Utils.findRequiredViewAsType(source, R.id.tvLabel3, "field 'tvLabel3'", SubTextView.class);
    target.tvValue3 = Utils.findRequiredViewAsType(source, R.id.tvValue3, "field 'tvValue3'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyItem3, "field 'lyItem3' and method 'onClick3'");
    target.lyItem3 = Utils.castView(view, R.id.lyItem3, "field 'lyItem3'", LinearLayout.class);
    lyItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick3();
      }
    });
    target.tvLabel4 = Utils.findRequiredViewAsType(source, R.id.tvLabel4, "field 'tvLabel4'", SubTextView.class);
    target.tvValue4 = Utils.findRequiredViewAsType(source, R.id.tvValue4, "field 'tvValue4'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyItem4, "field 'lyItem4' and method 'onClick4'");
    target.lyItem4 = Utils.castView(view, R.id.lyItem4, "field 'lyItem4'", LinearLayout.class);
    lyItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick4();
      }
    });
    target.customRoundProgressBar2 = Utils.findRequiredViewAsType(source, R.id.customRoundProgressBar2, "field 'customRoundProgressBar2'", CustomClickableRoundProgressBar.class);
    target.tvProgress2 = Utils.findRequiredViewAsType(source, R.id.tvProgress2, "field 'tvProgress2'", SubTextView.class);
    // tvChooseParameter calls the target's showDialog on click and is the last view given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tvChooseParameter, "field 'tvChooseParameter' and method 'showDialog'");
    target.tvChooseParameter = Utils.castView(view, R.id.tvChooseParameter, "field 'tvChooseParameter'", SubTextView.class);
    tvChooseParameterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tvUnit1, "field 'tvUnit1'", SubTextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", SubTextView.class);
    // Both chart classes are bound, so the layout must contain a MultipleDataLineChart and a
    // MultipleDataBarChart at the same time.
    target.myLineChartView = Utils.findRequiredViewAsType(source, R.id.myLineChartView, "field 'myLineChartView'", MultipleDataLineChart.class);
    target.myBarChartView = Utils.findRequiredViewAsType(source, R.id.myBarChartView, "field 'myBarChartView'", MultipleDataBarChart.class);
    target.lyLegends = Utils.findRequiredViewAsType(source, R.id.lyLegends, "field 'lyLegends'", LinearLayout.class);
    target.lyChart = Utils.findRequiredViewAsType(source, R.id.lyChart, "field 'lyChart'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlantDetailSelfUseHistoryView target = this.target;
    // This check runs before any field is touched. A second unbind therefore throws
    // IllegalStateException instead of a NullPointerException from the already-cleared listener
    // handles below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target fields are nulled first. The listener removal after this block still works
    // because it reads this binding's own handles, not these fields.
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.rBtn3 = null;
    target.rBtn4 = null;
    target.rgDate = null;
    target.btnLeft = null;
    target.tvDate = null;
    target.btnRight = null;
    target.tvPowerGenLabel = null;
    target.tvPowerGen = null;
    target.tvLabel1 = null;
    target.tvValue1 = null;
    target.lyItem1 = null;
    target.tvLabel2 = null;
    target.tvValue2 = null;
    target.lyItem2 = null;
    target.customRoundProgressBar1 = null;
    target.tvProgress1 = null;
    target.tvElectricityConLabel = null;
    target.tvElectricityCon = null;
    target.tvLabel3 = null;
    target.tvValue3 = null;
    target.lyItem3 = null;
    target.tvLabel4 = null;
    target.tvValue4 = null;
    target.lyItem4 = null;
    target.customRoundProgressBar2 = null;
    target.tvProgress2 = null;
    target.tvChooseParameter = null;
    target.tvUnit1 = null;
    target.tvUnit2 = null;
    target.myLineChartView = null;
    target.myBarChartView = null;
    target.lyLegends = null;
    target.lyChart = null;

    // Passing null detaches the debounced listener, so the view no longer reaches the target
    // through it; the handle is then dropped.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    lyItem1View.setOnClickListener(null);
    lyItem1View = null;
    lyItem2View.setOnClickListener(null);
    lyItem2View = null;
    lyItem3View.setOnClickListener(null);
    lyItem3View = null;
    lyItem4View.setOnClickListener(null);
    lyItem4View = null;
    tvChooseParameterView.setOnClickListener(null);
    tvChooseParameterView = null;
  }
}
