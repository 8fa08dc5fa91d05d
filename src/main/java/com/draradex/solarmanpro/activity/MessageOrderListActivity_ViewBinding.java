/*
 * Connects MessageOrderListActivity's annotated fields to views in its layout and its two buttons
 * to their click handlers. The constructor looks up each view by id, stores it in the activity's
 * field and attaches debouncing listeners that call onBack and onRefresh. unbind reverses this and
 * may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class MessageOrderListActivity_ViewBinding implements Unbinder {
  private MessageOrderListActivity target;

  /**
   * The button views are kept here so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View btnBackView;
  private View btnRefreshView;

  /**
   * Uses the window's decor view as the root, so setContentView must run before binding; onCreate
   * calls ButterKnife.bind after it.
   */
  public MessageOrderListActivity_ViewBinding(MessageOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageOrderListActivity_ViewBinding(final MessageOrderListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the quoted field and method in its
    // message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.lvMessage = Utils.findRequiredViewAsType(source, R.id.lvMessage, "field 'lvMessage'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.btnRefresh, "field 'btnRefresh' and method 'onRefresh'");
    target.btnRefresh = Utils.castView(view, R.id.btnRefresh, "field 'btnRefresh'", SubImageButton.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    MessageOrderListActivity target = this.target;
    // target serves as the bound flag, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lvMessage = null;
    target.btnRefresh = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
