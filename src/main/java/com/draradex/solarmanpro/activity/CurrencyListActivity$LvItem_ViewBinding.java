/*
 * Looks up the divider and checked-text views of a currency row by id, stores them in the row's
 * fields, and clears them again on unbind. The one-argument constructor searches the row itself.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubCheckedTextView;
import com.sunbeatsolar.business.R;

public class CurrencyListActivity$LvItem_ViewBinding implements Unbinder {
  private CurrencyListActivity.LvItem target;

  public CurrencyListActivity$LvItem_ViewBinding(CurrencyListActivity.LvItem target) {
    this(target, target);
  }

  public CurrencyListActivity$LvItem_ViewBinding(CurrencyListActivity.LvItem target, View source) {
    this.target = target;

    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.tvChecked = Utils.findRequiredViewAsType(source, R.id.tvChecked, "field 'tvChecked'", SubCheckedTextView.class);
  }

  @Override
  public void unbind() {
    CurrencyListActivity.LvItem target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLine = null;
    target.tvChecked = null;
  }
}
