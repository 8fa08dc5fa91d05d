/*
 * Binds a MessageFragment's title, message list and list container from a root view, and on unbind
 * nulls those three fields. No click listeners are set, so there is nothing else to release.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // The title id is taken from the widget library's R class; the list ids come from the business
    // R class named in full.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.lvMessage = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.lvMessage, "field 'lvMessage'", ListView.class);
    target.lvContainer = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.lvContainer, "field 'lvContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // Target is nulled before the fields, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvMessage = null;
    target.lvContainer = null;
  }
}
