/*
 * Binds each annotated field of AssociateRelationInfoEditActivity to its view in the layout and
 * forwards clicks on the back button, role row and confirm button to the activity's onClick. The
 * three clickable views are kept in fields so that unbind can detach their listeners after
 * clearing the target's fields.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class AssociateRelationInfoEditActivity_ViewBinding implements Unbinder {
  private AssociateRelationInfoEditActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View backView;

  private View roleView;

  private View confirmView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public AssociateRelationInfoEditActivity_ViewBinding(AssociateRelationInfoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssociateRelationInfoEditActivity_ViewBinding(final AssociateRelationInfoEditActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // has a different type.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    backView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a double tap on confirm does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tvNameTitle, "field 'tvNameTitle'", SubTextView.class);
    target.lyName = Utils.findRequiredViewAsType(source, R.id.lyName, "field 'lyName'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyRole, "field 'lyRole' and method 'onClick'");
    target.lyRole = Utils.castView(view, R.id.lyRole, "field 'lyRole'", LinearLayout.class);
    roleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", SubTextView.class);
    target.tvRoleDesc = Utils.findRequiredViewAsType(source, R.id.tvRoleDesc, "field 'tvRoleDesc'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", SubButton.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssociateRelationInfoEditActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvNameTitle = null;
    target.lyName = null;
    target.tvName = null;
    target.lyRole = null;
    target.tvRole = null;
    target.tvRoleDesc = null;
    target.btnConfirm = null;

    backView.setOnClickListener(null);
    backView = null;
    roleView.setOnClickListener(null);
    roleView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
