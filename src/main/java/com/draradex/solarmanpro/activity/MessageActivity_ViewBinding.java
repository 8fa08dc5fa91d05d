/*
 * Binds MessageActivity's back button, title and message list to its fields, sends back-button
 * clicks to onBack, and clears all of it in unbind. Views are looked up under the decor view
 * unless a different root is passed in, and a missing id throws when the binding is created. Only
 * the back button gets a listener, so it is the only view whose reference this class keeps.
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

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View btnBackClickable;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // This id comes from com.draradex.rxwidget.R, not the app's R. The layout must contain a view with
    // that library id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    // lvMessage is looked up under the app's own R id.
    target.lvMessage = Utils.findRequiredViewAsType(source, R.id.lvMessage, "field 'lvMessage'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lvMessage = null;

    // Removing the listener matters because the anonymous listener captures the activity.
    btnBackClickable.setOnClickListener(null);
    btnBackClickable = null;
  }
}
