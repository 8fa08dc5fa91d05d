/*
 * Wires a BusinessOperaPlanProductionHistoryView to the child views of its layout and sends clicks
 * on three date controls to the view's methods. The constructor looks up each view by id, casts it
 * and stores it in the target's field. It also gives the left button, the date text and the right
 * button a click listener each. unbind later clears those fields and listeners, and it may run
 * only once.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.view.chart.CombinedLineBarChart;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessOperaPlanProductionHistoryView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats null as the sign that bindings were
   * already cleared.
   */
  private BusinessOperaPlanProductionHistoryView target;

  /**
   * Kept apart from target.btnLeft so unbind can still detach the listener after it has nulled the
   * target's field.
   */
  private View btnLeftView;

  private View tvDateView;

  private View btnRightView;

  /**
   * Uses the view itself as the root that is searched for the child ids.
   */
  public BusinessOperaPlanProductionHistoryView_ViewBinding(
      BusinessOperaPlanProductionHistoryView target) {
    this(target, target);
  }

  public BusinessOperaPlanProductionHistoryView_ViewBinding(
      final BusinessOperaPlanProductionHistoryView target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not a LinearLayout; the quoted text
    // names the field in that error.
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.lyHistory, "field 'lyHistory'", LinearLayout.class);
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", SubRadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", SubRadioButton.class);
    target.rgDate = Utils.findRequiredViewAsType(source, R.id.rgDate, "field 'rgDate'", RadioGroupLinear.class);
    View view;
    // Fetched as a plain View first, so the same reference can be cast into the typed field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onDatePre'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", SubImageButton.class);
    btnLeftView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap moves the date only once.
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
    target.myCombinedLineBarChart = Utils.findRequiredViewAsType(source, R.id.myCombinedLineBarChart, "field 'myCombinedLineBarChart'", CombinedLineBarChart.class);
    target.lyChart = Utils.findRequiredViewAsType(source, R.id.lyChart, "field 'lyChart'", LinearLayout.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tvUnit1, "field 'tvUnit1'", SubTextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", SubTextView.class);
  }

  @Override
  public void unbind() {
    BusinessOperaPlanProductionHistoryView target = this.target;
    // A second call fails here rather than calling setOnClickListener on views that were already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyHistory = null;
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.rgDate = null;
    target.btnLeft = null;
    target.tvDate = null;
    target.btnRight = null;
    target.lyLegends = null;
    target.myCombinedLineBarChart = null;
    target.lyChart = null;
    target.tvUnit1 = null;
    target.tvUnit2 = null;

    // Removing the listeners releases the anonymous classes that capture the final target, so the
    // view is no longer held through them.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
