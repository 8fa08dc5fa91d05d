/*
 * Binds the fragment's list, empty-view container and pull-to-refresh scroll view to their layout
 * ids, and clears them on unbind. The constructor looks each id up in the inflated view and casts
 * it, throwing if one is missing. unbind() nulls the three fields and throws if it is called
 * twice.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.sunbeatsolar.business.R;

public class PlantMaintainFragment_ViewBinding implements Unbinder {
  private PlantMaintainFragment target;

  @UiThread
  public PlantMaintainFragment_ViewBinding(PlantMaintainFragment target, View source) {
    this.target = target;

    // All three fields must be set before the fragment's initView runs, because initView uses each
    // of them.
    target.lvMaintain = Utils.findRequiredViewAsType(source, R.id.lvMaintain, "field 'lvMaintain'", ListViewForScrollView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.mSvMaintain = Utils.findRequiredViewAsType(source, R.id.mSvMaintain, "field 'mSvMaintain'", SubScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantMaintainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMaintain = null;
    target.flContainer = null;
    target.mSvMaintain = null;
  }
}
