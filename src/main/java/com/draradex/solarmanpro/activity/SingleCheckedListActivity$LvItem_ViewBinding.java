/*
 * Connects a SingleCheckedListActivity.LvItem row to its child views with ButterKnife. The
 * constructor looks up dividerLine and tvChecked inside the source view, which is the row itself
 * when the one-argument constructor is used. It fails at once if either id is absent or if
 * tvChecked is not a SubCheckedTextView.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubCheckedTextView;
import com.sunbeatsolar.business.R;

public class SingleCheckedListActivity$LvItem_ViewBinding implements Unbinder {
  private SingleCheckedListActivity.LvItem target;

  public SingleCheckedListActivity$LvItem_ViewBinding(SingleCheckedListActivity.LvItem target) {
    this(target, target);
  }

  public SingleCheckedListActivity$LvItem_ViewBinding(SingleCheckedListActivity.LvItem target,
      View source) {
    this.target = target;

    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.tvChecked = Utils.findRequiredViewAsType(source, R.id.tvChecked, "field 'tvChecked'", SubCheckedTextView.class);
  }

  @Override
  public void unbind() {
    SingleCheckedListActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a second unbind finds it null and throws instead
    // of clearing again.
    this.target = null;

    target.dividerLine = null;
    target.tvChecked = null;
  }
}
