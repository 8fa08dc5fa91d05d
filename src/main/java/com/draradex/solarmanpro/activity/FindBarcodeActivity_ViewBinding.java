/*
 * Wires the barcode help screen's back button to FindBarcodeActivity.onBack(). The activity has no
 * view fields, so only the listener is bound. unbind() removes the listener and may be called
 * once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunbeatsolar.business.R;

public class FindBarcodeActivity_ViewBinding implements Unbinder {
  private FindBarcodeActivity target;

  private View btnBackView;

  public FindBarcodeActivity_ViewBinding(FindBarcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindBarcodeActivity_ViewBinding(final FindBarcodeActivity target, View source) {
    this.target = target;

    View view;
    // The view is required only for its click method, which is why the description names just the
    // method and no field is assigned.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    FindBarcodeActivity target = this.target;
    // A second unbind() call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the reference it holds to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
