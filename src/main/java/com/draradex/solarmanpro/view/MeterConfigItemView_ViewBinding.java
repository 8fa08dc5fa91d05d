/*
 * Binds MeterConfigItemView's child views to its fields and sends clicks on the position label to
 * the view's onChoosePosition handler. The constructor looks up each view by id once. unbind
 * reverses that by clearing the fields and the click listener, and it may run only once per
 * binding.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class MeterConfigItemView_ViewBinding implements Unbinder {
  private MeterConfigItemView target;

  /**
   * Keeps the position label apart from the target's field so unbind can still detach its click
   * listener after the fields are cleared.
   */
  private View tvPositionView;

  /**
   * Uses the target itself as the root searched for child ids, so its layout must already be
   * inflated.
   */
  public MeterConfigItemView_ViewBinding(MeterConfigItemView target) {
    this(target, target);
  }

  public MeterConfigItemView_ViewBinding(final MeterConfigItemView target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    // Fetched as a plain View first because it serves both the field cast below and the click
    // listener. A missing id throws, with this description in the message.
    view = Utils.findRequiredView(source, R.id.tvPosition, "field 'tvPosition' and method 'onChoosePosition'");
    target.tvPosition = Utils.castView(view, R.id.tvPosition, "field 'tvPosition'", SubTextView.class);
    tvPositionView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps does not call
    // onChoosePosition several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoosePosition();
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", SubTextView.class);
    target.lyContainer = Utils.findRequiredViewAsType(source, R.id.lyContainer, "field 'lyContainer'", LinearLayout.class);
    target.etScale1 = Utils.findRequiredViewAsType(source, R.id.etScale1, "field 'etScale1'", SubEditText.class);
    target.etScale2 = Utils.findRequiredViewAsType(source, R.id.etScale2, "field 'etScale2'", SubEditText.class);
    target.tvScale = Utils.findRequiredViewAsType(source, R.id.tvScale, "field 'tvScale'", SubTextView.class);
    target.lyScale = Utils.findRequiredViewAsType(source, R.id.lyScale, "field 'lyScale'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeterConfigItemView target = this.target;
    // Because target is nulled just below, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPosition = null;
    target.tvTips = null;
    target.lyContainer = null;
    target.etScale1 = null;
    target.etScale2 = null;
    target.tvScale = null;
    target.lyScale = null;

    tvPositionView.setOnClickListener(null);
    tvPositionView = null;
  }
}
