/*
 * Fills the three view fields of an AssociateRoleActivity.LvItem from a view tree and empties them
 * again. The two-argument constructor does every lookup. unbind may run only once, and after it
 * the binding holds no target.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * Binds the views of AssociateRoleActivity.LvItem; ButterKnife finds it by name at run time.
 */
public class AssociateRoleActivity$LvItem_ViewBinding implements Unbinder {
  private AssociateRoleActivity.LvItem target;

  public AssociateRoleActivity$LvItem_ViewBinding(AssociateRoleActivity.LvItem target) {
    // The item is passed both as the target and as the root to search, so LvItem must itself be a
    // View that holds these ids.
    this(target, target);
  }

  public AssociateRoleActivity$LvItem_ViewBinding(AssociateRoleActivity.LvItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the tree or the view has another type, so the row
    // layout must contain all three views.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", SubTextView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.ivChecked, "field 'ivChecked'", ImageView.class);
  }

  @Override
  public void unbind() {
    AssociateRoleActivity.LvItem target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDesc = null;
    target.ivChecked = null;
  }
}
