/*
 * Finds the seven views of a weather station list row by resource id and assigns them to a
 * SubsystemChildDeviceFragment.WeatherStationLvItem, then nulls them on unbind. The one-argument
 * constructor searches within the item itself, which is possible only because the item is a View.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class SubsystemChildDeviceFragment$WeatherStationLvItem_ViewBinding implements Unbinder {
  /**
   * Refers to the bound item until unbind replaces it with null.
   */
  private SubsystemChildDeviceFragment.WeatherStationLvItem target;

  public SubsystemChildDeviceFragment$WeatherStationLvItem_ViewBinding(
      SubsystemChildDeviceFragment.WeatherStationLvItem target) {
    this(target, target);
  }

  public SubsystemChildDeviceFragment$WeatherStationLvItem_ViewBinding(
      SubsystemChildDeviceFragment.WeatherStationLvItem target, View source) {
    this.target = target;

    // A missing id or a view of an unexpected class makes each of these required lookups throw, so
    // the whole row must match.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.tvNetWork = Utils.findRequiredViewAsType(source, R.id.tvNetWork, "field 'tvNetWork'", SubTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    // Typed as a plain View, so no cast check applies to the divider.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    SubsystemChildDeviceFragment.WeatherStationLvItem target = this.target;
    // Guards against a second unbind; a cleared binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference the constructor stored.
    target.tvName = null;
    target.ivStatus = null;
    target.tvSn = null;
    target.tvStatus = null;
    target.tvNetWork = null;
    target.ivMore = null;
    target.dividerLine = null;
  }
}
