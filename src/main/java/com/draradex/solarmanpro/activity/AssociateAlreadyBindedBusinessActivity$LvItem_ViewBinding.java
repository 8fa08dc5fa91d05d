/*
 * Looks up the four views of one business list row inside the row and stores them in the row's
 * fields, throwing if any view is missing or of the wrong type. unbind() later sets those fields
 * to null so the row no longer holds the views.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AssociateAlreadyBindedBusinessActivity$LvItem_ViewBinding implements Unbinder {
  private AssociateAlreadyBindedBusinessActivity.LvItem target;

  public AssociateAlreadyBindedBusinessActivity$LvItem_ViewBinding(
      AssociateAlreadyBindedBusinessActivity.LvItem target) {
    // With no separate root, the row itself is the view searched, so the row must already hold its
    // inflated layout.
    this(target, target);
  }

  public AssociateAlreadyBindedBusinessActivity$LvItem_ViewBinding(
      AssociateAlreadyBindedBusinessActivity.LvItem target, View source) {
    this.target = target;

    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    AssociateAlreadyBindedBusinessActivity.LvItem target = this.target;
    // target is set to null on the first call, so a second unbind() throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
    target.lyItem = null;
    target.dividerLine = null;
  }
}
