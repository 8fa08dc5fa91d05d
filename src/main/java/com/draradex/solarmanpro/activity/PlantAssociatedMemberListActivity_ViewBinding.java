/*
 * Binds the member list screen's fields to views in its window. The back and add buttons get click
 * handlers that call onBack and onAdd. The title, the extra-options row and the pull-to-refresh
 * list are only looked up. The one-argument constructor searches from the window's decor view, so
 * it must run after the content view is set. unbind clears the fields and listeners, and a second
 * call throws.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantAssociatedMemberListActivity_ViewBinding implements Unbinder {
  private PlantAssociatedMemberListActivity target;

  /**
   * Held so unbind can remove the click listener from the same view instance after the field is
   * nulled.
   */
  private View btnBackView;

  private View btnAddView;

  public PlantAssociatedMemberListActivity_ViewBinding(PlantAssociatedMemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlantAssociatedMemberListActivity_ViewBinding(final PlantAssociatedMemberListActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws here; the message names both the field and the handler that depend on
    // it.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // The debouncing listener drops repeated taps until the main thread has run again, so one
    // quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    // The title and options row come from other modules' resource classes, so those ids must exist
    // in the inflated layout.
    target.lyMore = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyMore, "field 'lyMore'", LinearLayout.class);
    target.lvMember = Utils.findRequiredViewAsType(source, R.id.lvMember, "field 'lvMember'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    PlantAssociatedMemberListActivity target = this.target;
    // Clearing target on the first call makes any second call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnAdd = null;
    target.lyMore = null;
    target.lvMember = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
