/*
 * Connects DeviceEditMainActivity's seven views to its fields by id and wires the back and save
 * buttons to onBack and onSave. It keeps those two views in fields so unbind can detach their
 * click listeners after clearing the activity's fields. tvTitle is looked up with an id from the
 * rxwidget module's R class rather than the app's.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class DeviceEditMainActivity_ViewBinding implements Unbinder {
  private DeviceEditMainActivity target;

  /**
   * These two views are kept only so unbind can remove their click listeners.
   */
  private View tvBackView;

  private View tvSaveView;

  public DeviceEditMainActivity_ViewBinding(DeviceEditMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public DeviceEditMainActivity_ViewBinding(final DeviceEditMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails here if the layout has no tvBack, and castView then checks that it is
    // a SubTextView.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onBack'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", SubTextView.class);
    tvBackView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so one quick double tap on save
    // triggers a single onSave.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", SubTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", SubEditText.class);
    target.lyName = Utils.findRequiredViewAsType(source, R.id.lyName, "field 'lyName'", LinearLayout.class);
    target.lyBaseInfo = Utils.findRequiredViewAsType(source, R.id.lyBaseInfo, "field 'lyBaseInfo'", LinearLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceEditMainActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.etName = null;
    target.lyName = null;
    target.lyBaseInfo = null;
    target.lyRoot = null;

    // Removing the listeners stops the views from holding listeners that still refer to the
    // activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
