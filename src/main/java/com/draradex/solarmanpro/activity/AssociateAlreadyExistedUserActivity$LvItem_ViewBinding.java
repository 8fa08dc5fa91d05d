/*
 * Binds the views of one user row to the fields of an `AssociateAlreadyExistedUserActivity.LvItem`
 * and clears them again. The constructor looks up each view by id in the row layout and fails if
 * one is missing or of the wrong type. `unbind` nulls the same fields and may be called only once
 * per binding.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AssociateAlreadyExistedUserActivity$LvItem_ViewBinding implements Unbinder {
  private AssociateAlreadyExistedUserActivity.LvItem target;

  /**
   * Uses the item itself as the root to search, so the row's own view hierarchy must already
   * contain every listed id.
   */
  public AssociateAlreadyExistedUserActivity$LvItem_ViewBinding(AssociateAlreadyExistedUserActivity.LvItem target) {
    this(target, target);
  }

  public AssociateAlreadyExistedUserActivity$LvItem_ViewBinding(
      AssociateAlreadyExistedUserActivity.LvItem target, View source) {
    // Keeps the target so `unbind` can later find and null the same fields.
    this.target = target;

    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", SubTextView.class);
    target.lyPhone = Utils.findRequiredViewAsType(source, R.id.lyPhone, "field 'lyPhone'", LinearLayout.class);
    target.lyEmail = Utils.findRequiredViewAsType(source, R.id.lyEmail, "field 'lyEmail'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
  }

  @Override
  public void unbind() {
    AssociateAlreadyExistedUserActivity.LvItem target = this.target;
    // A second `unbind` call throws instead of silently doing nothing, because `target` was set to
    // null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor set, in the same order.
    target.dividerLine = null;
    target.ivPortrait = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.lyPhone = null;
    target.lyEmail = null;
    target.tvStatus = null;
    target.btnAdd = null;
  }
}
