/*
 * Binds the six child views of a message list row to the fields of a MessageActivity.LvItem and
 * sets them back to null in unbind. The single-argument constructor passes the item itself as the
 * search root, which works because LvItem is itself a View holding its inflated layout. A missing
 * id throws when the binding is created.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class MessageActivity$LvItem_ViewBinding implements Unbinder {
  private MessageActivity.LvItem target;

  public MessageActivity$LvItem_ViewBinding(MessageActivity.LvItem target) {
    this(target, target);
  }

  public MessageActivity$LvItem_ViewBinding(MessageActivity.LvItem target, View source) {
    this.target = target;

    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", SubTextView.class);
    // dividerLine is stored as a plain View, so no type cast check is made for it.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    MessageActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw.
    this.target = null;

    target.ivType = null;
    target.tvType = null;
    target.tvDescribe = null;
    target.tvDate = null;
    target.tvNum = null;
    target.dividerLine = null;
  }
}
