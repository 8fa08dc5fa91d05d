/*
 * Binds the fragment's root LinearLayout and its pull-to-refresh list view from a given source
 * view, and nulls both on unbind.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sunbeatsolar.business.R;

/**
 * Binds the views of PlantDeviceListFragment; ButterKnife finds it by name at run time.
 */
public class PlantDeviceListFragment_ViewBinding implements Unbinder {
  private PlantDeviceListFragment target;

  /**
   * Only this two-argument constructor exists, so callers must pass the root view to search
   * explicitly.
   */
  public PlantDeviceListFragment_ViewBinding(PlantDeviceListFragment target, View source) {
    this.target = target;

    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    // Requires the found view to be a PullToRefreshListView; any other type throws
    // IllegalStateException.
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lvDevice, "field 'lvDevice'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    PlantDeviceListFragment target = this.target;
    // Throws if unbind was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyRoot = null;
    target.lvDevice = null;
  }
}
