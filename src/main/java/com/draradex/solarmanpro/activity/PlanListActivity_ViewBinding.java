/*
 * Looks up each view of PlanListActivity in the window's view tree, assigns it to the activity's
 * field, and routes clicks on the back button, the search text and the close-tips icon to onBack,
 * toSearch and onCloseTips. All binding happens in the constructor. unbind then clears the fields
 * and detaches the three listeners, and it may be called only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sunbeatsolar.business.R;

/**
 * Binds the views and click handlers of PlanListActivity; ButterKnife finds it by name at run time.
 */
public class PlanListActivity_ViewBinding implements Unbinder {
  private PlanListActivity target;

  /**
   * Kept only so that unbind can detach the back button's click listener; the two view fields
   * below serve the same purpose for their views.
   */
  private View btnBackView;

  private View tvSearchView;

  private View ivCloseTipsView;

  public PlanListActivity_ViewBinding(PlanListActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public PlanListActivity_ViewBinding(final PlanListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change shows up here, at bind time.
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    target.lvPlan = Utils.findRequiredViewAsType(source, R.id.lvPlan, "field 'lvPlan'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'toSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.ivCloseTips, "field 'ivCloseTips' and method 'onCloseTips'");
    target.ivCloseTips = Utils.castView(view, R.id.ivCloseTips, "field 'ivCloseTips'", ImageView.class);
    ivCloseTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseTips();
      }
    });
    target.lyTips = Utils.findRequiredViewAsType(source, R.id.lyTips, "field 'lyTips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlanListActivity target = this.target;
    // A second unbind throws instead of doing nothing; target is nulled before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyRoot = null;
    target.lvPlan = null;
    target.btnBack = null;
    target.tvSearch = null;
    target.tvTips = null;
    target.ivCloseTips = null;
    target.lyTips = null;

    // Removing each listener stops the view from holding the activity through the anonymous
    // listener after unbinding.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivCloseTipsView.setOnClickListener(null);
    ivCloseTipsView = null;
  }
}
