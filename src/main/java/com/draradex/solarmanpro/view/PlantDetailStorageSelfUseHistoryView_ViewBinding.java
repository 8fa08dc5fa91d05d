/*
 * Binds a PlantDetailStorageSelfUseHistoryView to its layout with ButterKnife. The constructor
 * finds each required id under a root view and stores it in the target's field. For ten of those
 * views it also keeps the view and attaches a debounced click listener that calls a handler on the
 * target: the date arrows, the date text, six item rows and the parameter chooser. unbind()
 * reverses this exactly once. It nulls every field it set on the target and detaches every
 * listener it attached, so the constructor and a single unbind call form a strict pair.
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

public class PlantDetailStorageSelfUseHistoryView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as already cleared, which unbind checks
   * before doing anything.
   */
  private PlantDetailStorageSelfUseHistoryView target;

  /**
   * Keeps the view that got a click listener so unbind can detach it later; the nine similar
   * fields below follow the same rule for their own views.
   */
  private View btnLeftClick;

  private View tvDateClick;

  private View btnRightClick;

  private View lyItem1Click;

  private View lyItem2Click;

  private View lyItem3Click;

  private View lyItem4Click;

  private View lyItem5Click;

  private View lyItem6Click;

  private View tvChooseParameterClick;

  /**
   * Uses the target as its own root, which compiles only because the target is itself a View, so
   * its ids are searched inside its own hierarchy.
   */
  public PlantDetailStorageSelfUseHistoryView_ViewBinding(
      PlantDetailStorageSelfUseHistoryView target) {
    this(target, target);
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws
   * IllegalStateException with the quoted description, so the layout must contain all these ids.
   * The target is final because each anonymous listener captures it.
   */
  public PlantDetailStorageSelfUseHistoryView_ViewBinding(
      final PlantDetailStorageSelfUseHistoryView target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The view is found untyped, cast for the
    // field, remembered for unbind, and then given its listener, in that order.
    View view;
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", SubRadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", SubRadioButton.class);
    target.rBtn3 = Utils.findRequiredViewAsType(source, R.id.rBtn3, "field 'rBtn3'", SubRadioButton.class);
    target.rBtn4 = Utils.findRequiredViewAsType(source, R.id.rBtn4, "field 'rBtn4'", SubRadioButton.class);
    target.rgDate = Utils.findRequiredViewAsType(source, R.id.rgDate, "field 'rgDate'", RadioGroupLinear.class);
    // The description names both the field and the handler, so a failed lookup reports which click
    // wiring was lost along with the field.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onDatePre'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", SubImageButton.class);
    btnLeftClick = view;
    // ButterKnife's debouncing listener drops a click that arrives before its posted re-enable has
    // run, so a quick double tap calls onDatePre once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDatePre();
      }
    });
    // Same four-step wiring as btnLeft; a tap on the date text opens the target's date popup
    // handler instead of stepping the date.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'showDatePop'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    tvDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDatePop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onDateNext'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", SubImageButton.class);
    btnRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateNext();
      }
    });
    // Views without a handler need only the typed lookup and get no stored copy, since unbind has
    // no listener to remove from them.
    target.tvPowerGenLabel = Utils.findRequiredViewAsType(source, R.id.tvPowerGenLabel, "field 'tvPowerGenLabel'", SubTextView.class);
    target.tvPowerGen = Utils.findRequiredViewAsType(source, R.id.tvPowerGen, "field 'tvPowerGen'", SubTextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tvValue1, "field 'tvValue1'", SubTextView.class);
    // The rows are wired by id, not by position: lyItem1 always calls onClick1 through lyItem6
    // calling onClick6, whatever order the layout places them in.
    view = Utils.findRequiredView(source, R.id.lyItem1, "field 'lyItem1' and method 'onClick1'");
    target.lyItem1 = Utils.castView(view, R.id.lyItem1, "field 'lyItem1'", LinearLayout.class);
    lyItem1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1();
      }
    });
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tvValue2, "field 'tvValue2'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyItem2, "field 'lyItem2' and method 'onClick2'");
    target.lyItem2 = Utils.castView(view, R.id.lyItem2, "field 'lyItem2'", LinearLayout.class);
    lyItem2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2();
      }
    });
    target.tvValue3 = Utils.findRequiredViewAsType(source, R.id.tvValue3, "field 'tvValue3'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyItem3, "field 'lyItem3' and method 'onClick3'");
    target.lyItem3 = Utils.castView(view, R.id.lyItem3, "field 'lyItem3'", LinearLayout.class);
    lyItem3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick3();
      }
    });
    // Bound as a plain field with no listener attached here; any click behaviour has to come from
    // the target itself.
    target.customRoundProgressBar1 = Utils.findRequiredViewAsType(source, R.id.customRoundProgressBar1, "field 'customRoundProgressBar1'", CustomClickableRoundProgressBar.class);
    target.tvProgress1 = Utils.findRequiredViewAsType(source, R.id.tvProgress1, "field 'tvProgress1'", SubTextView.class);
    target.tvElectricityConLabel = Utils.findRequiredViewAsType(source, R.id.tvElectricityConLabel, "field 'tvElectricityConLabel'", SubTextView.class);
    target.tvElectricityCon = Utils.findRequiredViewAsType(source, R.id.tvElectricityCon, "field 'tvElectricityCon'", SubTextView.class);
    target.tvValue4 = Utils.findRequiredViewAsType(source, R.id.tvValue4, "field 'tvValue4'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyItem4, "field 'lyItem4' and method 'onClick4'");
    target.lyItem4 = Utils.castView(view, R.id.lyItem4, "field 'lyItem4'", LinearLayout.class);
    lyItem4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick4();
      }
    });
    target.tvValue5 = Utils.findRequiredViewAsType(source, R.id.tvValue5, "field 'tvValue5'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyItem5, "field 'lyItem5' and method 'onClick5'");
    target.lyItem5 = Utils.castView(view, R.id.lyItem5, "field 'lyItem5'", LinearLayout.class);
    lyItem5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick5();
      }
    });
    target.tvValue6 = Utils.findRequiredViewAsType(source, R.id.tvValue6, "field 'tvValue6'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyItem6, "field 'lyItem6' and method 'onClick6'");
    target.lyItem6 = Utils.castView(view, R.id.lyItem6, "field 'lyItem6'", LinearLayout.class);
    lyItem6Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick6();
      }
    });
    target.customRoundProgressBar2 = Utils.findRequiredViewAsType(source, R.id.customRoundProgressBar2, "field 'customRoundProgressBar2'", CustomClickableRoundProgressBar.class);
    target.tvProgress2 = Utils.findRequiredViewAsType(source, R.id.tvProgress2, "field 'tvProgress2'", SubTextView.class);
    // Last clickable view; its listener calls showDialog on the target.
    view = Utils.findRequiredView(source, R.id.tvChooseParameter, "field 'tvChooseParameter' and method 'showDialog'");
    target.tvChooseParameter = Utils.castView(view, R.id.tvChooseParameter, "field 'tvChooseParameter'", SubTextView.class);
    tvChooseParameterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog();
      }
    });
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tvUnit1, "field 'tvUnit1'", SubTextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", SubTextView.class);
    // Both the line chart and the bar chart fields are filled on every bind; nothing here picks
    // which one is shown.
    target.myLineChartView = Utils.findRequiredViewAsType(source, R.id.myLineChartView, "field 'myLineChartView'", MultipleDataLineChart.class);
    target.myBarChartView = Utils.findRequiredViewAsType(source, R.id.myBarChartView, "field 'myBarChartView'", MultipleDataBarChart.class);
    target.lyLegends = Utils.findRequiredViewAsType(source, R.id.lyLegends, "field 'lyLegends'", LinearLayout.class);
    target.lyChart = Utils.findRequiredViewAsType(source, R.id.lyChart, "field 'lyChart'", LinearLayout.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tvLabel1, "field 'tvLabel1'", SubTextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tvLabel2, "field 'tvLabel2'", SubTextView.class);
    target.tvLabel3 = Utils.findRequiredViewAsType(source, R.id.tvLabel3, "field 'tvLabel3'", SubTextView.class);
    target.tvLabel4 = Utils.findRequiredViewAsType(source, R.id.tvLabel4, "field 'tvLabel4'", SubTextView.class);
    target.tvLabel5 = Utils.findRequiredViewAsType(source, R.id.tvLabel5, "field 'tvLabel5'", SubTextView.class);
    target.tvLabel6 = Utils.findRequiredViewAsType(source, R.id.tvLabel6, "field 'tvLabel6'", SubTextView.class);
  }

  /**
   * Reads the target into a local, then clears this.target before the field resets. A second call
   * therefore finds null and throws "Bindings already cleared." instead of touching the views
   * again.
   */
  @Override
  public void unbind() {
    PlantDetailStorageSelfUseHistoryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the target stops holding its views; target
    // code must not use these fields after unbind.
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
    target.tvValue1 = null;
    target.lyItem1 = null;
    target.tvValue2 = null;
    target.lyItem2 = null;
    target.tvValue3 = null;
    target.lyItem3 = null;
    target.customRoundProgressBar1 = null;
    target.tvProgress1 = null;
    target.tvElectricityConLabel = null;
    target.tvElectricityCon = null;
    target.tvValue4 = null;
    target.lyItem4 = null;
    target.tvValue5 = null;
    target.lyItem5 = null;
    target.tvValue6 = null;
    target.lyItem6 = null;
    target.customRoundProgressBar2 = null;
    target.tvProgress2 = null;
    target.tvChooseParameter = null;
    target.tvUnit1 = null;
    target.tvUnit2 = null;
    target.myLineChartView = null;
    target.myBarChartView = null;
    target.lyLegends = null;
    target.lyChart = null;
    target.tvLabel1 = null;
    target.tvLabel2 = null;
    target.tvLabel3 = null;
    target.tvLabel4 = null;
    target.tvLabel5 = null;
    target.tvLabel6 = null;

    // Each listener captures the target, so removing it stops the views keeping the target
    // reachable. It also stops a late tap from calling a handler whose fields are now null.
    btnLeftClick.setOnClickListener(null);
    btnLeftClick = null;
    tvDateClick.setOnClickListener(null);
    tvDateClick = null;
    btnRightClick.setOnClickListener(null);
    btnRightClick = null;
    lyItem1Click.setOnClickListener(null);
    lyItem1Click = null;
    lyItem2Click.setOnClickListener(null);
    lyItem2Click = null;
    lyItem3Click.setOnClickListener(null);
    lyItem3Click = null;
    lyItem4Click.setOnClickListener(null);
    lyItem4Click = null;
    lyItem5Click.setOnClickListener(null);
    lyItem5Click = null;
    lyItem6Click.setOnClickListener(null);
    lyItem6Click = null;
    tvChooseParameterClick.setOnClickListener(null);
    tvChooseParameterClick = null;
  }
}
