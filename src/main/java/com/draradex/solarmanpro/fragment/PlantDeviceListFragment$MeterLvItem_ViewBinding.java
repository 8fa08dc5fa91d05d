/*
 * Binds the view fields of a MeterLvItem by id with class checks and makes taps on tvConfig call
 * the item's onConfig. The tapped view is kept so unbind can remove its listener after nulling the
 * fields; only one unbind per binding succeeds.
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
 * Binds the views and click handlers of PlantDeviceListFragment.MeterLvItem; ButterKnife finds it by name at run time.
 */
public class PlantDeviceListFragment$MeterLvItem_ViewBinding implements Unbinder {
  private PlantDeviceListFragment.MeterLvItem target;

  /**
   * Kept for unbind, which detaches the click listener from it.
   */
  private View tvConfigView;

  public PlantDeviceListFragment$MeterLvItem_ViewBinding(PlantDeviceListFragment.MeterLvItem target) {
    this(target, target);
  }

  /**
   * target is final so the anonymous listener can capture it.
   */
  public PlantDeviceListFragment$MeterLvItem_ViewBinding(final PlantDeviceListFragment.MeterLvItem target, View source) {
    this.target = target;

    View view;
    target.tvNetWork = Utils.findRequiredViewAsType(source, R.id.tvNetWork, "field 'tvNetWork'", SubTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.tvConfigStatus = Utils.findRequiredViewAsType(source, R.id.tvConfigStatus, "field 'tvConfigStatus'", SubTextView.class);
    // Fetched untyped first so one reference feeds the field, the listener and tvConfigView; the
    // description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.tvConfig, "field 'tvConfig' and method 'onConfig'");
    target.tvConfig = Utils.castView(view, R.id.tvConfig, "field 'tvConfig'", SubTextView.class);
    tvConfigView = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself after
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfig();
      }
    });
  }

  @Override
  public void unbind() {
    PlantDeviceListFragment.MeterLvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNetWork = null;
    target.tvName = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.dividerLine = null;
    target.tvSn = null;
    target.ivMore = null;
    target.tvConfigStatus = null;
    target.tvConfig = null;

    // The listener still references target, so removing it keeps a later tap from calling onConfig
    // on the unbound item.
    tvConfigView.setOnClickListener(null);
    tvConfigView = null;
  }
}
