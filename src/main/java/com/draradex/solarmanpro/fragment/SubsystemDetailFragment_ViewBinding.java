/*
 * Finds the detail fragment's card container and scroll view by resource id and stores them in its
 * fields; unbind nulls both fields and may be called only once.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubScrollView;
import com.sunbeatsolar.business.R;

public class SubsystemDetailFragment_ViewBinding implements Unbinder {
  private SubsystemDetailFragment target;

  public SubsystemDetailFragment_ViewBinding(SubsystemDetailFragment target, View source) {
    this.target = target;

    // Required lookups: a missing id or wrong view class makes binding throw.
    target.lyDetail = Utils.findRequiredViewAsType(source, R.id.lyDetail, "field 'lyDetail'", LinearLayout.class);
    target.mSvDetail = Utils.findRequiredViewAsType(source, R.id.mSvDetail, "field 'mSvDetail'", SubScrollView.class);
  }

  @Override
  public void unbind() {
    SubsystemDetailFragment target = this.target;
    // A second unbind throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyDetail = null;
    target.mSvDetail = null;
  }
}
