/*
 * Binds `CropImageActivity`'s views and clicks through ButterKnife. It finds `likeView`,
 * `tvCancel` and `tvCrop` under a root view and stores them in the activity's fields. It then
 * routes debounced clicks to `onCancel` and `onCrop`. `unbind` clears all of this exactly once.
 */
package com.draradex.solarmanpro.cropimage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class CropImageActivity_ViewBinding implements Unbinder {
  private CropImageActivity target;

  private View tvCancelView;
  private View tvCropView;

  public CropImageActivity_ViewBinding(CropImageActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public CropImageActivity_ViewBinding(final CropImageActivity target, View source) {
    this.target = target;

    View view;
    target.likeView = Utils.findRequiredViewAsType(source, R.id.likeView, "field 'likeView'", LikeQQCropView.class);
    // Throws if the id is absent; the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onCancel'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", SubTextView.class);
    tvCancelView = view;
    // The debouncing listener drops rapid repeat taps, so `onCrop` cannot save twice from a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCrop, "field 'tvCrop' and method 'onCrop'");
    target.tvCrop = Utils.castView(view, R.id.tvCrop, "field 'tvCrop'", SubTextView.class);
    tvCropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCrop();
      }
    });
  }

  @Override
  public void unbind() {
    CropImageActivity target = this.target;
    // A second `unbind` call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likeView = null;
    target.tvCancel = null;
    target.tvCrop = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvCropView.setOnClickListener(null);
    tvCropView = null;
  }
}
