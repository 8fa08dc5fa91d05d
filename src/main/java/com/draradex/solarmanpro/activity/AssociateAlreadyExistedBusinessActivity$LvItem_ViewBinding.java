/*
 * Connects the child views of one business list row to the fields of an LvItem, and later releases
 * them. The constructor looks up each view by id under the given root and casts it to the field's
 * type, failing if any view is absent. Unbind then nulls those same six fields and may be called
 * only once.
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

public class AssociateAlreadyExistedBusinessActivity$LvItem_ViewBinding implements Unbinder {
  private AssociateAlreadyExistedBusinessActivity.LvItem target;

  /**
   * With one argument, the row item itself is the root that is searched, since an LvItem is a
   * View.
   */
  public AssociateAlreadyExistedBusinessActivity$LvItem_ViewBinding(
      AssociateAlreadyExistedBusinessActivity.LvItem target) {
    this(target, target);
  }

  public AssociateAlreadyExistedBusinessActivity$LvItem_ViewBinding(
      AssociateAlreadyExistedBusinessActivity.LvItem target, View source) {
    this.target = target;

    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AssociateAlreadyExistedBusinessActivity.LvItem target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLine = null;
    target.ivPortrait = null;
    target.tvName = null;
    target.tvStatus = null;
    target.btnAdd = null;
    target.lyItem = null;
  }
}
