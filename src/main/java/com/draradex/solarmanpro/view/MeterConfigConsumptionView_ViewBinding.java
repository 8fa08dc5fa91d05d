/*
 * Binds a MeterConfigConsumptionView's arrow image and row layout by id from a source view, and
 * makes taps on the row call onChange. Unbinding clears the fields, removes the click listener,
 * and marks the binding as used.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunbeatsolar.business.R;

public class MeterConfigConsumptionView_ViewBinding implements Unbinder {
  private MeterConfigConsumptionView target;

  private View lyConsumptionView;

  public MeterConfigConsumptionView_ViewBinding(MeterConfigConsumptionView target) {
    // Uses the target as the source, so the ids are looked up among the target's own children.
    this(target, target);
  }

  public MeterConfigConsumptionView_ViewBinding(final MeterConfigConsumptionView target,
      View source) {
    this.target = target;

    View view;
    target.ivConsumption = Utils.findRequiredViewAsType(source, R.id.ivConsumption, "field 'ivConsumption'", ImageView.class);
    // One lookup serves both the lyConsumption field and the click wiring. The description string
    // goes into the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.lyConsumption, "field 'lyConsumption' and method 'onChange'");
    target.lyConsumption = Utils.castView(view, R.id.lyConsumption, "field 'lyConsumption'", LinearLayout.class);
    lyConsumptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChange();
      }
    });
  }

  @Override
  public void unbind() {
    MeterConfigConsumptionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivConsumption = null;
    target.lyConsumption = null;

    lyConsumptionView.setOnClickListener(null);
    lyConsumptionView = null;
  }
}
