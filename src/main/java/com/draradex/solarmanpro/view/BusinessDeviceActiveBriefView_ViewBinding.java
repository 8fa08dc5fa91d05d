/*
 * Binds the thirteen layout views of BusinessDeviceActiveBriefView into its fields and routes
 * clicks on seven of them to handler methods on that view. The constructor looks up each id under
 * the source view and casts it to the field's type. For clickable views, it keeps the view here so
 * the listener can be removed later. Each listener is a Butterknife DebouncingOnClickListener that
 * forwards to one no-argument method on the target. unbind works once, clearing both the target's
 * fields and every listener.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessDeviceActiveBriefView_ViewBinding implements Unbinder {
  /**
   * The view whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private BusinessDeviceActiveBriefView target;

  /**
   * Kept only so unbind can detach the listener; the same view is also stored in the target's
   * lyActive field, which unbind clears separately.
   */
  private View lyActiveView;

  private View ivActiveDayDoubtView;

  private View rlActiveDayView;

  private View ivActiveMonthDoubtView;

  private View rlActiveMonthView;

  private View ivActiveYearDoubtView;

  private View rlActiveYearView;

  /**
   * Uses the target itself as the root to search for the ids.
   */
  public BusinessDeviceActiveBriefView_ViewBinding(BusinessDeviceActiveBriefView target) {
    this(target, target);
  }

  /**
   * Fills the target's fields in layout order. A missing id or a view of the wrong class makes
   * Butterknife throw an IllegalStateException naming the field and handler, so the layout and the
   * target must agree on every id below.
   */
  public BusinessDeviceActiveBriefView_ViewBinding(final BusinessDeviceActiveBriefView target,
      View source) {
    this.target = target;

    View view;
    // The raw view is fetched before the cast because it is also needed for the listener and for
    // lyActiveView.
    view = Utils.findRequiredView(source, R.id.lyActive, "field 'lyActive' and method 'showDeviceList'");
    target.lyActive = Utils.castView(view, R.id.lyActive, "field 'lyActive'", LinearLayout.class);
    lyActiveView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDeviceList();
      }
    });
    // Text fields get no listener, so the typed lookup is enough and nothing is kept for unbind.
    target.tvActiveDay = Utils.findRequiredViewAsType(source, R.id.tvActiveDay, "field 'tvActiveDay'", SubTextView.class);
    target.tvActiveDayTitle = Utils.findRequiredViewAsType(source, R.id.tvActiveDayTitle, "field 'tvActiveDayTitle'", SubTextView.class);
    // Day, month and year each repeat the same trio: two text views, a doubt icon that opens that
    // period's dialog, and a row that opens that period's device list.
    view = Utils.findRequiredView(source, R.id.ivActiveDayDoubt, "field 'ivActiveDayDoubt' and method 'showDayDialog'");
    target.ivActiveDayDoubt = Utils.castView(view, R.id.ivActiveDayDoubt, "field 'ivActiveDayDoubt'", ImageView.class);
    ivActiveDayDoubtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDayDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlActiveDay, "field 'rlActiveDay' and method 'showActiveDayDeviceList'");
    target.rlActiveDay = Utils.castView(view, R.id.rlActiveDay, "field 'rlActiveDay'", RelativeLayout.class);
    rlActiveDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showActiveDayDeviceList();
      }
    });
    target.tvActiveMonth = Utils.findRequiredViewAsType(source, R.id.tvActiveMonth, "field 'tvActiveMonth'", SubTextView.class);
    target.tvActiveMonthTitle = Utils.findRequiredViewAsType(source, R.id.tvActiveMonthTitle, "field 'tvActiveMonthTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.ivActiveMonthDoubt, "field 'ivActiveMonthDoubt' and method 'showMonthDialog'");
    target.ivActiveMonthDoubt = Utils.castView(view, R.id.ivActiveMonthDoubt, "field 'ivActiveMonthDoubt'", ImageView.class);
    ivActiveMonthDoubtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMonthDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlActiveMonth, "field 'rlActiveMonth' and method 'showActiveMonthDeviceList'");
    target.rlActiveMonth = Utils.castView(view, R.id.rlActiveMonth, "field 'rlActiveMonth'", RelativeLayout.class);
    rlActiveMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showActiveMonthDeviceList();
      }
    });
    target.tvActiveYear = Utils.findRequiredViewAsType(source, R.id.tvActiveYear, "field 'tvActiveYear'", SubTextView.class);
    target.tvActiveYearTitle = Utils.findRequiredViewAsType(source, R.id.tvActiveYearTitle, "field 'tvActiveYearTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.ivActiveYearDoubt, "field 'ivActiveYearDoubt' and method 'showYearDialog'");
    target.ivActiveYearDoubt = Utils.castView(view, R.id.ivActiveYearDoubt, "field 'ivActiveYearDoubt'", ImageView.class);
    ivActiveYearDoubtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showYearDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlActiveYear, "field 'rlActiveYear' and method 'showActiveYearDeviceList'");
    target.rlActiveYear = Utils.castView(view, R.id.rlActiveYear, "field 'rlActiveYear'", RelativeLayout.class);
    rlActiveYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showActiveYearDeviceList();
      }
    });
  }

  /**
   * The target reference is read and cleared before anything else, so a repeated call fails at the
   * null check instead of touching released views.
   */
  @Override
  public void unbind() {
    BusinessDeviceActiveBriefView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code on the target that reads these fields sees null.
    target.lyActive = null;
    target.tvActiveDay = null;
    target.tvActiveDayTitle = null;
    target.ivActiveDayDoubt = null;
    target.rlActiveDay = null;
    target.tvActiveMonth = null;
    target.tvActiveMonthTitle = null;
    target.ivActiveMonthDoubt = null;
    target.rlActiveMonth = null;
    target.tvActiveYear = null;
    target.tvActiveYearTitle = null;
    target.ivActiveYearDoubt = null;
    target.rlActiveYear = null;

    // The listeners capture the target, so each one is removed before its view reference is
    // dropped.
    lyActiveView.setOnClickListener(null);
    lyActiveView = null;
    ivActiveDayDoubtView.setOnClickListener(null);
    ivActiveDayDoubtView = null;
    rlActiveDayView.setOnClickListener(null);
    rlActiveDayView = null;
    ivActiveMonthDoubtView.setOnClickListener(null);
    ivActiveMonthDoubtView = null;
    rlActiveMonthView.setOnClickListener(null);
    rlActiveMonthView = null;
    ivActiveYearDoubtView.setOnClickListener(null);
    ivActiveYearDoubtView = null;
    rlActiveYearView.setOnClickListener(null);
    rlActiveYearView = null;
  }
}
