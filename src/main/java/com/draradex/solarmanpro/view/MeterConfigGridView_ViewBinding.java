/*
 * Resolves the ivGrid image and lyGrid row of a MeterConfigGridView from a source view, and hooks
 * row taps to the view's onChange. unbind reverses both steps.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunbeatsolar.business.R;

public class MeterConfigGridView_ViewBinding implements Unbinder {
  private MeterConfigGridView target;

  private View lyGridView;

  public MeterConfigGridView_ViewBinding(MeterConfigGridView target) {
    this(target, target);
  }

  public MeterConfigGridView_ViewBinding(final MeterConfigGridView target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view is not the expected type, instead
    // of leaving a null field.
    target.ivGrid = Utils.findRequiredViewAsType(source, R.id.ivGrid, "field 'ivGrid'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lyGrid, "field 'lyGrid' and method 'onChange'");
    target.lyGrid = Utils.castView(view, R.id.lyGrid, "field 'lyGrid'", LinearLayout.class);
    lyGridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChange();
      }
    });
  }

  @Override
  public void unbind() {
    MeterConfigGridView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrid = null;
    target.lyGrid = null;

    // Removing the listener stops later taps from calling onChange on a view whose bindings are
    // cleared.
    lyGridView.setOnClickListener(null);
    lyGridView = null;
  }
}
