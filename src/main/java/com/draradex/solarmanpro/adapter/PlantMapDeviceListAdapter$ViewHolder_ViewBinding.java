/*
 * Fills the five view fields of a PlantMapDeviceListAdapter.ViewHolder from a row view by id, and
 * clears them on unbind. A missing view, or one of the wrong type, makes the lookups throw. Unbind
 * works once per binding; a second call throws IllegalStateException.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantMapDeviceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlantMapDeviceListAdapter.ViewHolder target;

  public PlantMapDeviceListAdapter$ViewHolder_ViewBinding(PlantMapDeviceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
    target.tvDeviceLabel = Utils.findRequiredViewAsType(source, R.id.tvDeviceLabel, "field 'tvDeviceLabel'", SubTextView.class);
    target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tvDeviceNum, "field 'tvDeviceNum'", SubTextView.class);
    // The divider is a plain View, so it is looked up with findRequiredView and needs no type
    // check.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so all five fields can still be
    // cleared after the binding drops it.
    PlantMapDeviceListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDevice = null;
    target.tvDeviceLabel = null;
    target.tvDeviceNum = null;
    target.dividerLine = null;
    target.lyItem = null;
  }
}
