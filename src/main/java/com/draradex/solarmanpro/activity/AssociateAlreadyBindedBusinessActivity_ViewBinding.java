/*
 * Connects the activity's six view fields to the views found by ID in its window, throwing if any
 * is missing or of the wrong type. The back and search views also get debounced click listeners
 * that call onBack and onSearch. unbind() clears the fields, removes the two listeners and throws
 * on a second call.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class AssociateAlreadyBindedBusinessActivity_ViewBinding implements Unbinder {
  private AssociateAlreadyBindedBusinessActivity target;

  /**
   * Kept so unbind() can remove the click listener after the target's field has been cleared.
   */
  private View btnBackView;

  private View tvSearchView;

  public AssociateAlreadyBindedBusinessActivity_ViewBinding(
      AssociateAlreadyBindedBusinessActivity target) {
    // Searches the window's decor view, so the activity's content must be set before binding;
    // onCreate calls setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  public AssociateAlreadyBindedBusinessActivity_ViewBinding(
      final AssociateAlreadyBindedBusinessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.lvBusiness = Utils.findRequiredViewAsType(source, R.id.lvBusiness, "field 'lvBusiness'", PullToRefreshListView.class);
    target.lySearch = Utils.findRequiredViewAsType(source, R.id.lySearch, "field 'lySearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AssociateAlreadyBindedBusinessActivity target = this.target;
    // target is set to null below, so a second unbind() fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.lvBusiness = null;
    target.lySearch = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
