/*
 * Binds one item of the message list to its child views: either constructor fills the item's
 * fields from required lookups, and unbind clears them once.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class MessageFragment$LvItem_ViewBinding implements Unbinder {
  private MessageFragment.LvItem target;

  /**
   * Passes the item itself as the lookup root, which needs LvItem to be a View; the children are
   * searched inside it.
   */
  public MessageFragment$LvItem_ViewBinding(MessageFragment.LvItem target) {
    this(target, target);
  }

  public MessageFragment$LvItem_ViewBinding(MessageFragment.LvItem target, View source) {
    this.target = target;

    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", SubTextView.class);
    // Bound with no type cast, so any view type under this id is accepted.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    MessageFragment.LvItem target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivType = null;
    target.tvType = null;
    target.tvDescribe = null;
    target.tvDate = null;
    target.tvNum = null;
    target.dividerLine = null;
  }
}
