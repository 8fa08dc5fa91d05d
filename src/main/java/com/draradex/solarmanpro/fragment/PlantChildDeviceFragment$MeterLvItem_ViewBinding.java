/*
 * Binds the view fields of a MeterLvItem by id with type checks and wires a click on tvConfig to
 * the item's onConfig. The clicked view is kept so unbind can remove that listener as well as null
 * every field; unbind may run once.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * Binds the views and click handlers of PlantChildDeviceFragment.MeterLvItem; ButterKnife finds it by name at run time.
 */
public class PlantChildDeviceFragment$MeterLvItem_ViewBinding implements Unbinder {
  private PlantChildDeviceFragment.MeterLvItem target;

  /**
   * Kept only so unbind can detach the listener set on it.
   */
  private View tvConfigView;

  public PlantChildDeviceFragment$MeterLvItem_ViewBinding(PlantChildDeviceFragment.MeterLvItem target) {
    this(target, target);
  }

  /**
   * target is final because the anonymous listener below captures it.
   */
  public PlantChildDeviceFragment$MeterLvItem_ViewBinding(final PlantChildDeviceFragment.MeterLvItem target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.tvConfigStatus = Utils.findRequiredViewAsType(source, R.id.tvConfigStatus, "field 'tvConfigStatus'", SubTextView.class);
    // The view is fetched untyped first so the same reference can serve the field, the listener
    // and tvConfigView; the description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.tvConfig, "field 'tvConfig' and method 'onConfig'");
    target.tvConfig = Utils.castView(view, R.id.tvConfig, "field 'tvConfig'", SubTextView.class);
    tvConfigView = view;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfig();
      }
    });
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvNetWork = Utils.findRequiredViewAsType(source, R.id.tvNetWork, "field 'tvNetWork'", SubTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    PlantChildDeviceFragment.MeterLvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSn = null;
    target.tvStatus = null;
    target.tvConfigStatus = null;
    target.tvConfig = null;
    target.ivStatus = null;
    target.tvNetWork = null;
    target.ivMore = null;
    target.dividerLine = null;

    // The listener holds target, so detaching it stops a later tap from calling onConfig on an
    // unbound item.
    tvConfigView.setOnClickListener(null);
    tvConfigView = null;
  }
}
