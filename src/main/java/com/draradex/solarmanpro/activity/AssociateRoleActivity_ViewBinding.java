/*
 * Binds AssociateRoleActivity's lvRole list and back button from a view tree and releases them
 * again in unbind. The constructor fills the field and sends debounced back-button taps to onBack.
 * unbind nulls the field and detaches the listener, and it can succeed only once per binding.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunbeatsolar.business.R;

public class AssociateRoleActivity_ViewBinding implements Unbinder {
  private AssociateRoleActivity target;

  private View btnBackView;

  public AssociateRoleActivity_ViewBinding(AssociateRoleActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public AssociateRoleActivity_ViewBinding(final AssociateRoleActivity target, View source) {
    this.target = target;

    View view;
    target.lvRole = Utils.findRequiredViewAsType(source, R.id.lvRole, "field 'lvRole'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    // Kept so that unbind can remove the click listener later.
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    AssociateRoleActivity target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvRole = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
