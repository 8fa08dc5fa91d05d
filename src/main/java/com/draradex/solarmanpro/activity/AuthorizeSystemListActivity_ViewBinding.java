/*
 * Binds an AuthorizeSystemListActivity's back button and refresh layout from a view tree and
 * routes back-button clicks to its onBack. The constructor sets the fields and the listener, and
 * unbind clears them and detaches the listener, in that order.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.sunbeatsolar.business.R;

public class AuthorizeSystemListActivity_ViewBinding implements Unbinder {
  private AuthorizeSystemListActivity target;

  private View btnBackView;

  public AuthorizeSystemListActivity_ViewBinding(AuthorizeSystemListActivity target) {
    // Uses the window's decor view as the search root, so both ids must exist somewhere in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public AuthorizeSystemListActivity_ViewBinding(final AuthorizeSystemListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    // The clicked view is kept separately so unbind can detach its listener after the target's
    // field has been nulled.
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.srRefresh, "field 'srRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AuthorizeSystemListActivity target = this.target;
    // A second unbind call fails here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.srRefresh = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
