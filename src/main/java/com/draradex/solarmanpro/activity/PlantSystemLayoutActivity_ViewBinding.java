/*
 * Connects PlantSystemLayoutActivity to its layout. The constructor resolves 31 view fields by id,
 * each required and cast to the field's type. It also attaches debounced click listeners that call
 * onBack, onDatePre, showDatePop, onDateNext, zoomBig and zoomSmall on the activity. unbind
 * reverses this by nulling every field and detaching the six listeners, and may run only once. A
 * missing id or a view of the wrong type makes the constructor throw, so the layout and the fields
 * must change together.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public class PlantSystemLayoutActivity_ViewBinding implements Unbinder {
  private PlantSystemLayoutActivity target;

  /**
   * Click-target views kept here only so unbind can detach their listeners.
   */
  private View btnBackView;
  private View btnLeftView;
  private View tvDateView;
  private View btnRightView;
  private View tvZoomBigView;
  private View tvZoomSmallView;

  /**
   * Searches the whole decor view, so the activity's content must be set before this runs.
   */
  public PlantSystemLayoutActivity_ViewBinding(PlantSystemLayoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlantSystemLayoutActivity_ViewBinding(final PlantSystemLayoutActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method; it appears only in the exception thrown
    // when the id is absent.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // The listener captures the final target, and debouncing collapses a burst of taps into a
    // single onBack call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // tvTitle's id comes from com.draradex.rxwidget's R rather than the app's R; the inflated layout
    // must still contain it, or binding throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    // findRequiredViewAsType finds and casts in one step and throws on a missing id or wrong view
    // type.
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.ivTips, "field 'ivTips'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", SubTextView.class);
    target.lyTips = Utils.findRequiredViewAsType(source, R.id.lyTips, "field 'lyTips'", LinearLayout.class);
    // The four radio buttons and their RadioGroupLinear are bound as plain fields; no check-change
    // listener is attached here.
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", SubRadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", SubRadioButton.class);
    target.rBtn3 = Utils.findRequiredViewAsType(source, R.id.rBtn3, "field 'rBtn3'", SubRadioButton.class);
    target.rBtn4 = Utils.findRequiredViewAsType(source, R.id.rBtn4, "field 'rBtn4'", SubRadioButton.class);
    target.rgDate = Utils.findRequiredViewAsType(source, R.id.rgDate, "field 'rgDate'", RadioGroupLinear.class);
    // btnLeft, tvDate and btnRight are both fields and click targets. Each is looked up once, cast
    // for the field, and its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onDatePre'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", SubImageButton.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDatePre();
      }
    });
    // tvDate is a text view that is also clickable; a tap calls showDatePop.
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
    target.lyTop = Utils.findRequiredViewAsType(source, R.id.lyTop, "field 'lyTop'", LinearLayout.class);
    target.lyChangeType = Utils.findRequiredViewAsType(source, R.id.lyChangeType, "field 'lyChangeType'", LinearLayout.class);
    target.lySystemLayout = Utils.findRequiredViewAsType(source, R.id.lySystemLayout, "field 'lySystemLayout'", LinearLayout.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", SubTextView.class);
    target.tvColorPoint = Utils.findRequiredViewAsType(source, R.id.tvColorPoint, "field 'tvColorPoint'", SubTextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'tvMax'", SubTextView.class);
    target.lyColorPoint = Utils.findRequiredViewAsType(source, R.id.lyColorPoint, "field 'lyColorPoint'", LinearLayout.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rlLayout, "field 'rlLayout'", RelativeLayout.class);
    target.flSystemLayout = Utils.findRequiredViewAsType(source, R.id.flSystemLayout, "field 'flSystemLayout'", FrameLayout.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tvUnit1, "field 'tvUnit1'", SubTextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", SubTextView.class);
    // Both chart views are required, so the layout must contain a MultipleDataLineChart and a
    // MultipleDataBarChart under these ids.
    target.myLineChartView = Utils.findRequiredViewAsType(source, R.id.myLineChartView, "field 'myLineChartView'", MultipleDataLineChart.class);
    target.myBarChartView = Utils.findRequiredViewAsType(source, R.id.myBarChartView, "field 'myBarChartView'", MultipleDataBarChart.class);
    target.lyChart = Utils.findRequiredViewAsType(source, R.id.lyChart, "field 'lyChart'", LinearLayout.class);
    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.ivLabel, "field 'ivLabel'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", SubTextView.class);
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.lyBottom, "field 'lyBottom'", LinearLayout.class);
    target.ryLayout = Utils.findRequiredViewAsType(source, R.id.ryLayout, "field 'ryLayout'", RelativeLayout.class);
    // tvZoomBig and tvZoomSmall have no field on the activity. Only their listeners are set, and
    // their views are held here solely so unbind can clear them.
    view = Utils.findRequiredView(source, R.id.tvZoomBig, "method 'zoomBig'");
    tvZoomBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomBig();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZoomSmall, "method 'zoomSmall'");
    tvZoomSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomSmall();
      }
    });
  }

  @Override
  public void unbind() {
    PlantSystemLayoutActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind; any later use of
    // them in the activity meets null.
    target.btnBack = null;
    target.tvTitle = null;
    target.ivTips = null;
    target.tvTips = null;
    target.lyTips = null;
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.rBtn3 = null;
    target.rBtn4 = null;
    target.rgDate = null;
    target.btnLeft = null;
    target.tvDate = null;
    target.btnRight = null;
    target.lyTop = null;
    target.lyChangeType = null;
    target.lySystemLayout = null;
    target.tvMin = null;
    target.tvColorPoint = null;
    target.tvMax = null;
    target.lyColorPoint = null;
    target.rlLayout = null;
    target.flSystemLayout = null;
    target.tvUnit1 = null;
    target.tvUnit2 = null;
    target.myLineChartView = null;
    target.myBarChartView = null;
    target.lyChart = null;
    target.ivLabel = null;
    target.tvLabel = null;
    target.lyBottom = null;
    target.ryLayout = null;

    // Each listener holds the activity through target, so it is detached before the view reference
    // is dropped, releasing the activity from those views.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    tvZoomBigView.setOnClickListener(null);
    tvZoomBigView = null;
    tvZoomSmallView.setOnClickListener(null);
    tvZoomSmallView = null;
  }
}
