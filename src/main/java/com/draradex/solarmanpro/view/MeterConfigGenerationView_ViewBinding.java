/*
 * Attaches a MeterConfigGenerationView to its ivGeneration image and lyGeneration row, found in a
 * source view, and forwards taps on the row to onChange. unbind may run only once; it nulls the
 * view fields and drops the row's click listener.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunbeatsolar.business.R;

public class MeterConfigGenerationView_ViewBinding implements Unbinder {
  private MeterConfigGenerationView target;

  /**
   * Reference to the tapped row, still needed in unbind after target has been cleared.
   */
  private View lyGenerationView;

  public MeterConfigGenerationView_ViewBinding(MeterConfigGenerationView target) {
    this(target, target);
  }

  public MeterConfigGenerationView_ViewBinding(final MeterConfigGenerationView target,
      View source) {
    this.target = target;

    View view;
    target.ivGeneration = Utils.findRequiredViewAsType(source, R.id.ivGeneration, "field 'ivGeneration'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lyGeneration, "field 'lyGeneration' and method 'onChange'");
    target.lyGeneration = Utils.castView(view, R.id.lyGeneration, "field 'lyGeneration'", LinearLayout.class);
    lyGenerationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChange();
      }
    });
  }

  @Override
  public void unbind() {
    MeterConfigGenerationView target = this.target;
    // The target is nulled first, so a repeat call fails here instead of touching fields that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGeneration = null;
    target.lyGeneration = null;

    lyGenerationView.setOnClickListener(null);
    lyGenerationView = null;
  }
}
