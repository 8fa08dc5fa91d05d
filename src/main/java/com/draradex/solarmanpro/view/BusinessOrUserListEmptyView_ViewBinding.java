/*
 * Wires BusinessOrUserListEmptyView's tip text and action button, and sends button clicks to its
 * onAction method. The button is kept in btnActionView so unbind can detach the click listener,
 * and unbind may run only once.
 */
package com.draradex.solarmanpro.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessOrUserListEmptyView_ViewBinding implements Unbinder {
  private BusinessOrUserListEmptyView target;

  private View btnActionView;

  public BusinessOrUserListEmptyView_ViewBinding(BusinessOrUserListEmptyView target) {
    this(target, target);
  }

  public BusinessOrUserListEmptyView_ViewBinding(final BusinessOrUserListEmptyView target,
      View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", SubTextView.class);
    View view;
    // One required lookup serves both the field and the click method, so the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onAction'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", SubButton.class);
    btnActionView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks, so a quick double tap should
    // reach onAction only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessOrUserListEmptyView target = this.target;
    // The second unbind call throws, because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.btnAction = null;

    // Detaching the listener stops the button from keeping the target reachable through the
    // anonymous class.
    btnActionView.setOnClickListener(null);
    btnActionView = null;
  }
}
