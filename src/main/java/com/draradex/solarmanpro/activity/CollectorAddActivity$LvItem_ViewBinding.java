/*
 * Binds a list row's divider, type label and arrow into the fields of CollectorAddActivity.LvItem,
 * and clears them in unbind. The one-argument constructor searches the row itself, since LvItem is
 * a View.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class CollectorAddActivity$LvItem_ViewBinding implements Unbinder {
  private CollectorAddActivity.LvItem target;

  public CollectorAddActivity$LvItem_ViewBinding(CollectorAddActivity.LvItem target) {
    // The item is both the target and the root that its child ids are looked up in.
    this(target, target);
  }

  public CollectorAddActivity$LvItem_ViewBinding(CollectorAddActivity.LvItem target, View source) {
    this.target = target;

    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollectorAddActivity.LvItem target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLine = null;
    target.tvType = null;
    target.ivArrow = null;
  }
}
