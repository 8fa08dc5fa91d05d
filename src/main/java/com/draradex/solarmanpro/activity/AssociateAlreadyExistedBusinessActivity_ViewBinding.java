/*
 * Wires the activity's back button, search field, search button, tip text and business list to its
 * fields, and routes the two button clicks to onBack and onSearch. Construction finds each view
 * under the window's decor view and fails if one is missing. It also keeps the two clickable
 * views, so unbind can detach their listeners as well as clear the fields; unbind may run only
 * once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class AssociateAlreadyExistedBusinessActivity_ViewBinding implements Unbinder {
  private AssociateAlreadyExistedBusinessActivity target;

  private View btnBackView;
  private View searchView;

  public AssociateAlreadyExistedBusinessActivity_ViewBinding(
      AssociateAlreadyExistedBusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssociateAlreadyExistedBusinessActivity_ViewBinding(
      final AssociateAlreadyExistedBusinessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // Clicks pass through a debouncing listener, so taps in quick succession are not all delivered
    // to onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    searchView = view;
    // Same debouncing applies to the search button, whose clicks reach onSearch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", SubTextView.class);
    target.lvBusiness = Utils.findRequiredViewAsType(source, R.id.lvBusiness, "field 'lvBusiness'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    AssociateAlreadyExistedBusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvTip = null;
    target.lvBusiness = null;

    // The stored view references let the listeners, which capture the activity, be detached from
    // views that outlive the cleared fields.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
