/*
 * Connects MessageAlertDetailListActivity's view fields and click handlers to the inflated layout,
 * and undoes this on unbind. The constructor looks up each required view in the source tree and
 * casts it into the activity's field. It also gives the back and refresh buttons debouncing
 * listeners that call onBack and onRefresh. unbind clears the fields and listeners and can succeed
 * only once.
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

public class MessageAlertDetailListActivity_ViewBinding implements Unbinder {
  private MessageAlertDetailListActivity target;

  private View btnBackView;
  private View btnRefreshView;

  public MessageAlertDetailListActivity_ViewBinding(MessageAlertDetailListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageAlertDetailListActivity_ViewBinding(final MessageAlertDetailListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent. The message names the field and the method for
    // that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // The debouncing listener drops rapid repeated taps, so onBack runs once per burst.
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
    MessageAlertDetailListActivity target = this.target;
    // A second unbind is rejected, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lvMessage = null;
    target.btnRefresh = null;

    // The listeners are removed so the buttons no longer reference the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
