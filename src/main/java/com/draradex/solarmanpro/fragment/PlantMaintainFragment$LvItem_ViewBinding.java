/*
 * Fills the five view fields of a maintenance list row from its layout and clears them again. The
 * constructor looks each id up in the source view and casts it to the field's type. unbind() nulls
 * the same fields, and a second call throws rather than passing silently.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.PileLayout;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantMaintainFragment$LvItem_ViewBinding implements Unbinder {
  private PlantMaintainFragment.LvItem target;

  @UiThread
  public PlantMaintainFragment$LvItem_ViewBinding(PlantMaintainFragment.LvItem target) {
    // The row itself is the view that is searched, so its child ids are looked up inside the row.
    this(target, target);
  }

  @UiThread
  public PlantMaintainFragment$LvItem_ViewBinding(PlantMaintainFragment.LvItem target,
      View source) {
    this.target = target;

    // A missing id or a view of another type raises an exception naming the field, so the row
    // layout must contain all five ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tvSystem, "field 'tvSystem'", SubTextView.class);
    target.tvObject = Utils.findRequiredViewAsType(source, R.id.tvObject, "field 'tvObject'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    target.pileLayout = Utils.findRequiredViewAsType(source, R.id.pileLayout, "field 'pileLayout'", PileLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantMaintainFragment.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSystem = null;
    target.tvObject = null;
    target.tvDate = null;
    target.pileLayout = null;
  }
}
