/*
 * Connects DeviceAddPurposeMethodActivity's ten bound fields to views and routes clicks on the
 * back button and on Complete to onBack and toComplete. By default the views are searched under
 * the window's decor view. Each lookup throws with the field name if an id is missing or a view
 * has the wrong type. unbind nulls every field, detaches both listeners, and may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.sunbeatsolar.business.R;

public class DeviceAddPurposeMethodActivity_ViewBinding implements Unbinder {
  private DeviceAddPurposeMethodActivity target;

  /**
   * These two views are kept only so unbind can detach their click listeners.
   */
  private View btnBackClickView;
  private View tvCompleteClickView;

  public DeviceAddPurposeMethodActivity_ViewBinding(DeviceAddPurposeMethodActivity target) {
    // The decor view is the window root, so every id in the activity's content layout can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceAddPurposeMethodActivity_ViewBinding(
      final DeviceAddPurposeMethodActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once and then cast, because it serves as both a field and a
    // click target.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'toComplete'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", SubTextView.class);
    tvCompleteClickView = view;
    // Debouncing keeps a double tap on Complete from calling setResult and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toComplete();
      }
    });
    target.tvPurpose = Utils.findRequiredViewAsType(source, R.id.tvPurpose, "field 'tvPurpose'", SubTextView.class);
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tvMethod, "field 'tvMethod'", SubTextView.class);
    target.swReplace = Utils.findRequiredViewAsType(source, R.id.swReplace, "field 'swReplace'", ShSwitchView.class);
    target.lyMethod = Utils.findRequiredViewAsType(source, R.id.lyMethod, "field 'lyMethod'", LinearLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", ListView.class);
    target.lyList = Utils.findRequiredViewAsType(source, R.id.lyList, "field 'lyList'", LinearLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DeviceAddPurposeMethodActivity target = this.target;
    // Clearing target first makes any second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvComplete = null;
    target.tvPurpose = null;
    target.tvMethod = null;
    target.swReplace = null;
    target.lyMethod = null;
    target.lvList = null;
    target.lyList = null;
    target.lyRoot = null;

    // Detaching both listeners stops a late click from reaching an activity whose fields are
    // already null.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    tvCompleteClickView.setOnClickListener(null);
    tvCompleteClickView = null;
  }
}
