/*
 * Fills and clears the title, description and icon fields of a device grid cell holder. The title
 * id is taken from the rxwidget library's R class and the other two from the app's R class,
 * matching the holder's annotations. unbind works a single time, and a second call throws.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class DeviceGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceGridAdapter.ViewHolder target;

  public DeviceGridAdapter$ViewHolder_ViewBinding(DeviceGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescribe = null;
    target.ivIcon = null;
  }
}
