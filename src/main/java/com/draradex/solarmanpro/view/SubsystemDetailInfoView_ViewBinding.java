/*
 * Connects SubsystemDetailInfoView's four annotated fields, the name, type and capacity texts and
 * the capacity row, to the matching ids in its layout. It has no click handlers, so unbinding only
 * clears fields.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class SubsystemDetailInfoView_ViewBinding implements Unbinder {
  private SubsystemDetailInfoView target;

  public SubsystemDetailInfoView_ViewBinding(SubsystemDetailInfoView target) {
    // Uses the target as its own source, so each id is searched for inside the target view.
    this(target, target);
  }

  public SubsystemDetailInfoView_ViewBinding(SubsystemDetailInfoView target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a wrong view class fails when
    // the binding is made.
    target.tvSubsystemName = Utils.findRequiredViewAsType(source, R.id.tvSubsystemName, "field 'tvSubsystemName'", SubTextView.class);
    target.tvSubsystemType = Utils.findRequiredViewAsType(source, R.id.tvSubsystemType, "field 'tvSubsystemType'", SubTextView.class);
    target.tvSubsystemCapacity = Utils.findRequiredViewAsType(source, R.id.tvSubsystemCapacity, "field 'tvSubsystemCapacity'", SubTextView.class);
    target.lySubsystemCapacity = Utils.findRequiredViewAsType(source, R.id.lySubsystemCapacity, "field 'lySubsystemCapacity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubsystemDetailInfoView target = this.target;
    // target is cleared after the first unbind(), so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubsystemName = null;
    target.tvSubsystemType = null;
    target.tvSubsystemCapacity = null;
    target.lySubsystemCapacity = null;
  }
}
