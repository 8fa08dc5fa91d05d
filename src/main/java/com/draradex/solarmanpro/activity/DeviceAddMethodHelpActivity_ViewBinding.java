/*
 * Connects the help activity's bound fields to views and routes clicks on the back button to
 * onBack, then undoes all of this in unbind. The one-argument constructor searches the whole
 * window. Each lookup throws with the field name in its message if an id is missing or a view has
 * the wrong type. unbind nulls every field and detaches the listener, and it may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class DeviceAddMethodHelpActivity_ViewBinding implements Unbinder {
  private DeviceAddMethodHelpActivity target;

  /**
   * Held only so that unbind can later detach the click listener from this view.
   */
  private View btnBackClickView;

  public DeviceAddMethodHelpActivity_ViewBinding(DeviceAddMethodHelpActivity target) {
    // The decor view is the root of the window, so every id from the activity's content layout can
    // be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceAddMethodHelpActivity_ViewBinding(final DeviceAddMethodHelpActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, because it serves as both the btnBack field and
    // the target of the onBack click handler.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackClickView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap does not call
    // onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvHelp1 = Utils.findRequiredViewAsType(source, R.id.tvHelp1, "field 'tvHelp1'", SubTextView.class);
    target.tvHelp2 = Utils.findRequiredViewAsType(source, R.id.tvHelp2, "field 'tvHelp2'", SubTextView.class);
    target.tvHelp3 = Utils.findRequiredViewAsType(source, R.id.tvHelp3, "field 'tvHelp3'", SubTextView.class);
    target.tvHelp4 = Utils.findRequiredViewAsType(source, R.id.tvHelp4, "field 'tvHelp4'", SubTextView.class);
    target.tvHelp5 = Utils.findRequiredViewAsType(source, R.id.tvHelp5, "field 'tvHelp5'", SubTextView.class);
    target.tvHelp6 = Utils.findRequiredViewAsType(source, R.id.tvHelp6, "field 'tvHelp6'", SubTextView.class);
    target.tvHelp7 = Utils.findRequiredViewAsType(source, R.id.tvHelp7, "field 'tvHelp7'", SubTextView.class);
  }

  @Override
  public void unbind() {
    DeviceAddMethodHelpActivity target = this.target;
    // Nulling target first makes any second unbind call fail immediately instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvHelp1 = null;
    target.tvHelp2 = null;
    target.tvHelp3 = null;
    target.tvHelp4 = null;
    target.tvHelp5 = null;
    target.tvHelp6 = null;
    target.tvHelp7 = null;

    // Detaching the listener stops a late click from calling onBack on an activity whose fields
    // are already null.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
  }
}
