/*
 * Wires PlantSettingActivity's six annotated fields and two click handlers to views under a given
 * root, and undoes that in unbind. The constructor looks up each id, casting it to the field's
 * type, and throws if one is missing or mistyped. The plant setting layout must therefore contain
 * all six views, including the permission row that the activity may hide. btnBack calls onBack and
 * lyTotalEnergy calls toSetTotalEnergy through debouncing listeners.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.sunbeatsolar.business.R;

public class PlantSettingActivity_ViewBinding implements Unbinder {
  private PlantSettingActivity target;

  private View btnBackView;
  private View lyTotalEnergyView;

  /**
   * Uses the window's decor view as the search root, so the content must already be set, as
   * onCreate does before binding.
   */
  public PlantSettingActivity_ViewBinding(PlantSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlantSettingActivity_ViewBinding(final PlantSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // The debouncing listener collapses rapid repeat taps into one onBack call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyTotalEnergy, "field 'lyTotalEnergy' and method 'toSetTotalEnergy'");
    target.lyTotalEnergy = Utils.castView(view, R.id.lyTotalEnergy, "field 'lyTotalEnergy'", LinearLayout.class);
    lyTotalEnergyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetTotalEnergy();
      }
    });
    target.swLimited = Utils.findRequiredViewAsType(source, R.id.swLimited, "field 'swLimited'", ShSwitchView.class);
    target.tvLimitedDesc = Utils.findRequiredViewAsType(source, R.id.tvLimitedDesc, "field 'tvLimitedDesc'", SubTextView.class);
    target.lyPermissionLimited = Utils.findRequiredViewAsType(source, R.id.lyPermissionLimited, "field 'lyPermissionLimited'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlantSettingActivity target = this.target;
    // target acts as the bound flag, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lyTotalEnergy = null;
    target.swLimited = null;
    target.tvLimitedDesc = null;
    target.lyPermissionLimited = null;

    // Both listeners capture target, so they are removed to let the views drop their reference to
    // the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    lyTotalEnergyView.setOnClickListener(null);
    lyTotalEnergyView = null;
  }
}
