/*
 * Connects the views of one plant row to the fields of a LvItem and sends taps on the delete label
 * to its onDelete handler. The constructor finds each view by id under the given source view and
 * fails, naming the field, if a view is missing or has the wrong type. unbind reverses this: it
 * nulls the fields and detaches the click listener, and it may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class MaintainRecordSystemActivity$LvItem_ViewBinding implements Unbinder {
  private MaintainRecordSystemActivity.LvItem target;

  private View deleteView;

  public MaintainRecordSystemActivity$LvItem_ViewBinding(MaintainRecordSystemActivity.LvItem target) {
    // Uses the item itself as the lookup root, which only compiles because LvItem is a View
    // through AbsLvItemView.
    this(target, target);
  }

  public MaintainRecordSystemActivity$LvItem_ViewBinding(final MaintainRecordSystemActivity.LvItem target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onDelete'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", SubTextView.class);
    // Kept separately so unbind can still reach the view and detach its listener after tvDelete
    // has been nulled.
    deleteView = view;
    // Debounced, so a fast double tap does not open two delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MaintainRecordSystemActivity.LvItem target = this.target;
    // The first call sets target to null, so a second call stops here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddr = null;
    target.tvDelete = null;
    target.lyItem = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
