/*
 * Binds the screen's list, add button and root layout into the activity's fields, and routes
 * debounced taps on the add and back buttons to onAdd and onBack. The constructor does every
 * lookup at once. unbind must run at most once; it clears the fields and detaches both listeners.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubImageButton;
import com.sunbeatsolar.business.R;

public class PlantAssociatedUserListActivity_ViewBinding implements Unbinder {
  private PlantAssociatedUserListActivity target;

  private View btnAddView;

  private View btnBackView;

  public PlantAssociatedUserListActivity_ViewBinding(PlantAssociatedUserListActivity target) {
    // Searching from the window's decor view finds the ids anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public PlantAssociatedUserListActivity_ViewBinding(final PlantAssociatedUserListActivity target,
      View source) {
    this.target = target;

    View view;
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvPlant, "field 'lvList'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    // The back button gets only a click handler; no field is bound to it, so only its raw view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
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
    PlantAssociatedUserListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the cleared views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.btnAdd = null;
    target.lyRoot = null;

    // Listeners are removed through the kept raw views, since btnBack has no field to reach it by.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
