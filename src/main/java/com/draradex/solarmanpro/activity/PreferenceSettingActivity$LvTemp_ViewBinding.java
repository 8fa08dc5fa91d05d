/*
 * Binds the divider and checked-text views of one temperature-unit list row to that row's fields,
 * finding each by id under a root view, and clears both fields again on unbind.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubCheckedTextView;
import com.sunbeatsolar.business.R;

public class PreferenceSettingActivity$LvTemp_ViewBinding implements Unbinder {
  private PreferenceSettingActivity.LvTemp target;

  public PreferenceSettingActivity$LvTemp_ViewBinding(PreferenceSettingActivity.LvTemp target) {
    // The row is itself a View, so it is the root searched for its own child ids.
    this(target, target);
  }

  public PreferenceSettingActivity$LvTemp_ViewBinding(PreferenceSettingActivity.LvTemp target,
      View source) {
    this.target = target;

    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.tvChecked = Utils.findRequiredViewAsType(source, R.id.tvChecked, "field 'tvChecked'", SubCheckedTextView.class);
  }

  @Override
  public void unbind() {
    PreferenceSettingActivity.LvTemp target = this.target;
    // Clearing twice throws, since the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLine = null;
    target.tvChecked = null;
  }
}
