/*
 * Binds the fragment's pull-to-refresh list and root layout from the inflated view and clears both
 * references on unbind. Each lookup throws if its id is missing or has the wrong type, and
 * unbinding twice throws IllegalStateException.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sunbeatsolar.business.R;

public class PendingThingListFragment_ViewBinding implements Unbinder {
  private PendingThingListFragment target;

  public PendingThingListFragment_ViewBinding(PendingThingListFragment target, View source) {
    this.target = target;

    target.lvPending = Utils.findRequiredViewAsType(source, R.id.lvPending, "field 'lvPending'", PullToRefreshListView.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PendingThingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above.
    this.target = null;

    target.lvPending = null;
    target.lyRoot = null;
  }
}
