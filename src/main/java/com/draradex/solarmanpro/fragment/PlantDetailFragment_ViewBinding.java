/*
 * Sets the fragment's two view fields from the inflated layout by id, and clears them again on
 * unbind.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubScrollView;
import com.sunbeatsolar.business.R;

public class PlantDetailFragment_ViewBinding implements Unbinder {
  private PlantDetailFragment target;

  public PlantDetailFragment_ViewBinding(PlantDetailFragment target, View source) {
    this.target = target;

    target.lyDetail = Utils.findRequiredViewAsType(source, R.id.lyDetail, "field 'lyDetail'", LinearLayout.class);
    // Both views must exist in the layout with these types, because a required lookup fails
    // otherwise.
    target.mSvDetail = Utils.findRequiredViewAsType(source, R.id.mSvDetail, "field 'mSvDetail'", SubScrollView.class);
  }

  @Override
  public void unbind() {
    PlantDetailFragment target = this.target;
    // Because target is set to null before the fields are cleared, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyDetail = null;
    target.mSvDetail = null;
  }
}
