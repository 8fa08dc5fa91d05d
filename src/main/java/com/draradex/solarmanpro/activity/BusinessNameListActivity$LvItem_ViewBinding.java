/*
 * Connects one list row (LvItem) to the views inside its own layout and sends taps on the edit and
 * delete buttons to the row's onEdit and onDelete. The row itself is the search root, so each row
 * gets its own binding. unbind clears the fields and listeners, once only.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessNameListActivity$LvItem_ViewBinding implements Unbinder {
  private BusinessNameListActivity.LvItem target;

  private View btnEditView;

  private View btnDeleteView;

  public BusinessNameListActivity$LvItem_ViewBinding(BusinessNameListActivity.LvItem target) {
    // LvItem is itself a View, so it serves as both the target and the root searched for child
    // views.
    this(target, target);
  }

  public BusinessNameListActivity$LvItem_ViewBinding(final BusinessNameListActivity.LvItem target,
      View source) {
    this.target = target;

    // Each required lookup throws if the row layout lacks the id, naming the field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onEdit'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", SubImageButton.class);
    btnEditView = view;
    // Debounced so a quick double tap does not open two editors or two delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onDelete'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", SubImageButton.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDelete();
      }
    });
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessNameListActivity.LvItem target = this.target;
    // Clearing twice throws; a null target marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvType = null;
    target.btnEdit = null;
    target.btnDelete = null;
    target.lyItem = null;

    // The button views are kept apart from the target fields so their listeners can still be
    // removed after those fields are nulled.
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
