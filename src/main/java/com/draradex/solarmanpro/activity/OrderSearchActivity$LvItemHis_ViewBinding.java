/*
 * Binds the tvHistory text view inside a search-history list row to its field, and clears that
 * field in unbind, which may be called only once. The row view itself is both the target and the
 * root that the id is searched under.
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

public class OrderSearchActivity$LvItemHis_ViewBinding implements Unbinder {
  private OrderSearchActivity.LvItemHis target;

  public OrderSearchActivity$LvItemHis_ViewBinding(OrderSearchActivity.LvItemHis target) {
    // The row is a View, so it serves as its own lookup root.
    this(target, target);
  }

  public OrderSearchActivity$LvItemHis_ViewBinding(OrderSearchActivity.LvItemHis target,
      View source) {
    this.target = target;

    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", SubTextView.class);
  }

  @Override
  public void unbind() {
    OrderSearchActivity.LvItemHis target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
  }
}
