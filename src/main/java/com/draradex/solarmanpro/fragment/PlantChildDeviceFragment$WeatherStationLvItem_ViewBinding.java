/*
 * Resolves the seven views of a WeatherStationLvItem row by id into the item's fields and nulls
 * them again when unbind is called. The binding is single-use: construct once, unbind once, and
 * the cleared target field marks it as finished.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantChildDeviceFragment$WeatherStationLvItem_ViewBinding implements Unbinder {
  private PlantChildDeviceFragment.WeatherStationLvItem target;

  /**
   * Delegates with the item as the search root, so the ids must all exist beneath the item itself.
   */
  public PlantChildDeviceFragment$WeatherStationLvItem_ViewBinding(PlantChildDeviceFragment.WeatherStationLvItem target) {
    this(target, target);
  }

  public PlantChildDeviceFragment$WeatherStationLvItem_ViewBinding(PlantChildDeviceFragment.WeatherStationLvItem target,
      View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field, when an id is absent or resolves to an
    // unexpected view class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.tvNetWork = Utils.findRequiredViewAsType(source, R.id.tvNetWork, "field 'tvNetWork'", SubTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    PlantChildDeviceFragment.WeatherStationLvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A later unbind sees null and throws, so fields are never cleared twice.
    this.target = null;

    target.tvName = null;
    target.ivStatus = null;
    target.tvSn = null;
    target.tvStatus = null;
    target.tvNetWork = null;
    target.ivMore = null;
    target.dividerLine = null;
  }
}
