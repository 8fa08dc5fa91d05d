/*
 * Binds the checked text view inside one category list row, and nulls it again on unbind.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubCheckedTextView;
import com.sunbeatsolar.business.R;

public class BusinessCategoryListActivity$LvItem_ViewBinding implements Unbinder {
  private BusinessCategoryListActivity.LvItem target;

  public BusinessCategoryListActivity$LvItem_ViewBinding(BusinessCategoryListActivity.LvItem target) {
    // The row itself is passed as the view to search, since LvItem is a view; tvChecked must
    // therefore be inside the row's own layout.
    this(target, target);
  }

  public BusinessCategoryListActivity$LvItem_ViewBinding(BusinessCategoryListActivity.LvItem target,
      View source) {
    this.target = target;

    target.tvChecked = Utils.findRequiredViewAsType(source, R.id.tvChecked, "field 'tvChecked'", SubCheckedTextView.class);
  }

  @Override
  public void unbind() {
    BusinessCategoryListActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind is caught by the check above rather than
    // writing to a released row.
    this.target = null;

    target.tvChecked = null;
  }
}
