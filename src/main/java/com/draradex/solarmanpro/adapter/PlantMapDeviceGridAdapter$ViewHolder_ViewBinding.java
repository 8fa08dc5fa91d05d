/*
 * Fills the two view fields of a PlantMapDeviceGridAdapter.ViewHolder from a row view by id, and
 * clears them on unbind. Utils.findRequiredViewAsType throws when a view is missing or of another
 * type. Unbind works once per binding; a second call throws IllegalStateException.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantMapDeviceGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlantMapDeviceGridAdapter.ViewHolder target;

  public PlantMapDeviceGridAdapter$ViewHolder_ViewBinding(PlantMapDeviceGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", SubTextView.class);
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so its views can still be
    // cleared after the binding drops it.
    PlantMapDeviceGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDevice = null;
    target.lyItem = null;
  }
}
