/*
 * Binds the views of one list row on the collector completion screen into its LvItem holder, and
 * releases them again. The two-argument constructor finds the divider, operation text, description
 * text and arrow by id inside the source view, and fails if any of them is missing or has the
 * wrong type. unbind clears those fields and may be called only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class CollectorAddCompleteActivity$LvItem_ViewBinding implements Unbinder {
  private CollectorAddCompleteActivity.LvItem target;

  /**
   * Passes the item itself as the view to search, so the item must already contain its inflated
   * row layout.
   */
  public CollectorAddCompleteActivity$LvItem_ViewBinding(CollectorAddCompleteActivity.LvItem target) {
    this(target, target);
  }

  public CollectorAddCompleteActivity$LvItem_ViewBinding(CollectorAddCompleteActivity.LvItem target,
      View source) {
    this.target = target;

    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tvOperate, "field 'tvOperate'", SubTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", SubTextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollectorAddCompleteActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLine = null;
    target.tvOperate = null;
    target.tvDesc = null;
    target.ivArrow = null;
  }
}
