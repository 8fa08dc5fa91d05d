/*
 * Looks up tvTitle and gridView in the inflated view, assigns them into ApplicationFragment and
 * clears them on unbind. The tvTitle id comes from the rxwidget R class and the gridView id from
 * the business R class.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class ApplicationFragment_ViewBinding implements Unbinder {
  private ApplicationFragment target;

  public ApplicationFragment_ViewBinding(ApplicationFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  public void unbind() {
    ApplicationFragment target = this.target;
    // Unbinding twice throws, so a caller must drop this object after one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.gridView = null;
  }
}
