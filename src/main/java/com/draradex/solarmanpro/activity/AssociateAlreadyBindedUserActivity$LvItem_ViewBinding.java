/*
 * Looks up a list row's views by id inside that row and stores them in the matching fields of an
 * AssociateAlreadyBindedUserActivity.LvItem, then clears those fields again on unbind. The
 * constructor has to run before the row's updateUi reads any of these fields. Each binding can be
 * unbound only once.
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

public class AssociateAlreadyBindedUserActivity$LvItem_ViewBinding implements Unbinder {
  private AssociateAlreadyBindedUserActivity.LvItem target;

  /**
   * Uses the row itself as the view to search, so the row layout must already be inflated into it.
   */
  public AssociateAlreadyBindedUserActivity$LvItem_ViewBinding(AssociateAlreadyBindedUserActivity.LvItem target) {
    this(target, target);
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong type fails here instead of
   * leaving a null field. dividerLine stays a plain View because only its visibility is used.
   */
  public AssociateAlreadyBindedUserActivity$LvItem_ViewBinding(AssociateAlreadyBindedUserActivity.LvItem target, View source) {
    this.target = target;

    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", SubTextView.class);
    target.lyPhone = Utils.findRequiredViewAsType(source, R.id.lyPhone, "field 'lyPhone'", LinearLayout.class);
    target.lyEmail = Utils.findRequiredViewAsType(source, R.id.lyEmail, "field 'lyEmail'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  /**
   * target is nulled first, so a second call throws. The row's fields are then cleared so that the
   * binding no longer holds any views.
   */
  @Override
  public void unbind() {
    AssociateAlreadyBindedUserActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.lyPhone = null;
    target.lyEmail = null;
    target.tvStatus = null;
    target.btnAdd = null;
    target.dividerLine = null;
  }
}
