/*
 * Links a ListEmptyView's tip text and image fields to the views with matching ids in a source
 * view, and clears those fields again on unbind.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class ListEmptyView_ViewBinding implements Unbinder {
  private ListEmptyView target;

  public ListEmptyView_ViewBinding(ListEmptyView target) {
    // The view is used as its own source, so the ids are looked up among its children.
    this(target, target);
  }

  public ListEmptyView_ViewBinding(ListEmptyView target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", SubTextView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.ivTip, "field 'ivTip'", ImageView.class);
  }

  @Override
  public void unbind() {
    ListEmptyView target = this.target;
    // unbind may run only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.ivTip = null;
  }
}
