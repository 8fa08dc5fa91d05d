/*
 * Binds one collector list row's three views to the row's fields, and routes clicks on the delete
 * icon through a debouncing listener to the row's onDelete. unbind clears those fields and removes
 * that listener, and it may run only once per binding.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantCollectorListActivity$LvItem_ViewBinding implements Unbinder {
  private PlantCollectorListActivity.LvItem target;

  private View ivDeleteView;

  public PlantCollectorListActivity$LvItem_ViewBinding(PlantCollectorListActivity.LvItem target) {
    // Uses the row itself as the source, so every id is looked up inside the row's own view tree.
    this(target, target);
  }

  public PlantCollectorListActivity$LvItem_ViewBinding(final PlantCollectorListActivity.LvItem target,
      View source) {
    this.target = target;

    View view;
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onDelete'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    PlantCollectorListActivity.LvItem target = this.target;
    // target is nulled by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSn = null;
    target.ivDelete = null;
    target.dividerLine = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
