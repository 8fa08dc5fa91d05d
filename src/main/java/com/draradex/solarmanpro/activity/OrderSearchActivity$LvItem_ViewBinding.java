/*
 * Binds the tvName text view inside an order search-result row to its field, and clears it again
 * in unbind, which may be called only once. The row view is both the target and the root that the
 * id is searched under.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * 搜索订单
 */

public class OrderSearchActivity$LvItem_ViewBinding implements Unbinder {
  private OrderSearchActivity.LvItem target;

  public OrderSearchActivity$LvItem_ViewBinding(OrderSearchActivity.LvItem target) {
    // Passes the row as both target and source, since the row is the view that contains tvName.
    this(target, target);
  }

  public OrderSearchActivity$LvItem_ViewBinding(OrderSearchActivity.LvItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
  }

  @Override
  public void unbind() {
    OrderSearchActivity.LvItem target = this.target;
    // A repeated unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
