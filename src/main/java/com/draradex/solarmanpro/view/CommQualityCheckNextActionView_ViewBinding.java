/*
 * Binds CommQualityCheckNextActionView's header, type and description views, and wires its action
 * label to onNext. The constructor finds the views and attaches the click handler. unbind clears
 * the fields and detaches the handler, and it may run only once.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class CommQualityCheckNextActionView_ViewBinding implements Unbinder {
  private CommQualityCheckNextActionView target;

  /**
   * Kept so that unbind can remove the click listener from this same view.
   */
  private View tvNextActionView;

  public CommQualityCheckNextActionView_ViewBinding(
      CommQualityCheckNextActionView target) {
    this(target, target);
  }

  public CommQualityCheckNextActionView_ViewBinding(
      final CommQualityCheckNextActionView target, View source) {
    this.target = target;

    View view;
    target.lyNext = Utils.findRequiredViewAsType(source, R.id.lyNext, "field 'lyNext'", LinearLayout.class);
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tvTypeTitle, "field 'tvTypeTitle'", SubTextView.class);
    target.lyType = Utils.findRequiredViewAsType(source, R.id.lyType, "field 'lyType'", LinearLayout.class);
    target.tvTypeDesc = Utils.findRequiredViewAsType(source, R.id.tvTypeDesc, "field 'tvTypeDesc'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvNextAction, "field 'tvNextAction' and method 'onNext'");
    target.tvNextAction = Utils.castView(view, R.id.tvNextAction, "field 'tvNextAction'", SubTextView.class);
    tvNextActionView = view;
    // ButterKnife's debouncing listener drops a tap that arrives while the previous one is still
    // being handled, so a double tap calls onNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    CommQualityCheckNextActionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyNext = null;
    target.tvTypeTitle = null;
    target.lyType = null;
    target.tvTypeDesc = null;
    target.tvNextAction = null;

    // Detaching the listener stops later taps from calling onNext on a view that is no longer
    // bound.
    tvNextActionView.setOnClickListener(null);
    tvNextActionView = null;
  }
}
