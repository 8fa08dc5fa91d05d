/*
 * Connects a MeterConfigBatteryView to its arrow image and its tappable row, and sends taps on the
 * row to the view's onChange. unbind clears the field references and removes the click listener.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunbeatsolar.business.R;

public class MeterConfigBatteryView_ViewBinding implements Unbinder {
  private MeterConfigBatteryView target;

  /**
   * Kept so that unbind can remove the click listener from the same row view it was set on.
   */
  private View lyBatteryView;

  public MeterConfigBatteryView_ViewBinding(MeterConfigBatteryView target) {
    this(target, target);
  }

  public MeterConfigBatteryView_ViewBinding(final MeterConfigBatteryView target, View source) {
    this.target = target;

    View view;
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.ivBattery, "field 'ivBattery'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lyBattery, "field 'lyBattery' and method 'onChange'");
    target.lyBattery = Utils.castView(view, R.id.lyBattery, "field 'lyBattery'", LinearLayout.class);
    lyBatteryView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap gives a single
    // onChange call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChange();
      }
    });
  }

  @Override
  public void unbind() {
    MeterConfigBatteryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBattery = null;
    target.lyBattery = null;

    lyBatteryView.setOnClickListener(null);
    lyBatteryView = null;
  }
}
