/*
 * Connects the activity's list, search box and two buttons to its fields and click methods, and
 * removes them again. The search button calls `onSearch`, and the back button calls `onClick` with
 * the clicked view. `unbind` may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.sunbeatsolar.business.R;

public class AssociateAlreadyExistedUserActivity_ViewBinding implements Unbinder {
  private AssociateAlreadyExistedUserActivity target;

  /**
   * The clicked views are kept so that `unbind` can detach their listeners.
   */
  private View view7f0a0598;

  private View view7f0a0066;

  public AssociateAlreadyExistedUserActivity_ViewBinding(AssociateAlreadyExistedUserActivity target) {
    // Searches the window's decor view, so the layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AssociateAlreadyExistedUserActivity_ViewBinding(
      final AssociateAlreadyExistedUserActivity target, View source) {
    this.target = target;

    View view;
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvUser, "field 'lvList'", PullToRefreshListView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onSearch'");
    view7f0a0598 = view;
    // `DebouncingOnClickListener` drops further clicks that arrive before the current one has been
    // handled, so rapid taps trigger `onSearch` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view7f0a0066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssociateAlreadyExistedUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.etSearch = null;

    // Listeners are removed before the references are dropped so the views no longer hold
    // callbacks into the activity.
    view7f0a0598.setOnClickListener(null);
    view7f0a0598 = null;
    view7f0a0066.setOnClickListener(null);
    view7f0a0066 = null;
  }
}
