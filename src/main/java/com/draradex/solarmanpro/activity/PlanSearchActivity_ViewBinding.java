/*
 * Wires PlanSearchActivity's views to its fields and click handlers, and can undo that. The
 * constructor finds each view by id under the given root and stores it on the target. For btnBack,
 * ivDelete and tvSearch it also keeps the view and sets a debouncing click listener that calls
 * onBack, onDel or onSearch. unbind clears those target fields and listeners, and may run only
 * once per binding.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sunbeatsolar.business.R;

/**
 * Binds the views and click handlers of PlanSearchActivity; ButterKnife finds it by name at run time.
 */
public class PlanSearchActivity_ViewBinding implements Unbinder {
  private PlanSearchActivity target;

  private View btnBackView;

  private View view2131362173;

  private View tvSearchView;

  public PlanSearchActivity_ViewBinding(PlanSearchActivity target) {
    // With no root given, the lookups search the whole window, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PlanSearchActivity_ViewBinding(final PlanSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onDel'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    // Kept so that unbind can remove the listener of the ivDelete view.
    view2131362173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDel();
      }
    });
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.lyHistory, "field 'lyHistory'", LinearLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    PlanSearchActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.etSearch = null;
    target.ivDelete = null;
    target.lyHistory = null;
    target.lvList = null;
    target.tvSearch = null;

    // The listeners are removed so that these views no longer reach the activity through the
    // anonymous classes.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    view2131362173.setOnClickListener(null);
    view2131362173 = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
