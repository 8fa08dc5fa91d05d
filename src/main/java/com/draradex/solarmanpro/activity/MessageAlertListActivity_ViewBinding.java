/*
 * Connects MessageAlertListActivity to its layout. It finds the back button, the title, the help
 * button and the pull-to-refresh list, and sends clicks on the two buttons to onBack and
 * showTipsDialog. unbind() clears the four fields and removes the two click listeners, so the
 * activity's views no longer call back into it. All lookups are required, so a layout without one
 * of these ids fails at bind time.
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

public class MessageAlertListActivity_ViewBinding implements Unbinder {
  private MessageAlertListActivity target;

  /**
   * The clickable views are kept here only so unbind() can remove their listeners later.
   */
  private View view7f0a0066;

  private View view7f0a0072;

  public MessageAlertListActivity_ViewBinding(MessageAlertListActivity target) {
    // Uses the window's decor view as the root, so the activity must have called setContentView
    // first; onCreate binds right after it.
    this(target, target.getWindow().getDecorView());
  }

  public MessageAlertListActivity_ViewBinding(final MessageAlertListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view7f0a0066 = view;
    // The debouncing listener drops a second click that comes before the first has been handled,
    // so a double tap runs onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.btnDoubt, "field 'btnDoubt' and method 'showTipsDialog'");
    target.btnDoubt = Utils.castView(view, R.id.btnDoubt, "field 'btnDoubt'", SubImageButton.class);
    view7f0a0072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTipsDialog();
      }
    });
    target.lvMessage = Utils.findRequiredViewAsType(source, R.id.lvMessage, "field 'lvMessage'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    MessageAlertListActivity target = this.target;
    // target is nulled on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnDoubt = null;
    target.lvMessage = null;

    // Removing the listeners stops a view that is still alive from calling into the unbound
    // activity.
    view7f0a0066.setOnClickListener(null);
    view7f0a0066 = null;
    view7f0a0072.setOnClickListener(null);
    view7f0a0072 = null;
  }
}
