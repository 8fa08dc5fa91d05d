/*
 * Binds nine views of a MeterLvItem and routes clicks on tvConfig to the item's onConfig. The
 * clicked view is kept in this binding so unbind can remove the listener as well as null the
 * item's fields. Clicks pass through ButterKnife's DebouncingOnClickListener, which ignores
 * further clicks until a reset posted to the view runs.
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
 * Binds the views and click handlers of SubsystemChildDeviceFragment.MeterLvItem; ButterKnife finds it by name at run time.
 */
public class SubsystemChildDeviceFragment$MeterLvItem_ViewBinding implements Unbinder {
  private SubsystemChildDeviceFragment.MeterLvItem target;

  /**
   * Raw tvConfig view, kept only to detach its click listener in unbind.
   */
  private View tvConfigView;

  public SubsystemChildDeviceFragment$MeterLvItem_ViewBinding(SubsystemChildDeviceFragment.MeterLvItem target) {
    this(target, target);
  }

  /**
   * target is final so the anonymous listener below can capture it.
   */
  public SubsystemChildDeviceFragment$MeterLvItem_ViewBinding(final SubsystemChildDeviceFragment.MeterLvItem target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.tvConfigStatus = Utils.findRequiredViewAsType(source, R.id.tvConfigStatus, "field 'tvConfigStatus'", SubTextView.class);
    // Found as a plain View first because both the typed field and the listener need it; the
    // description names the method too, so a failure mentions both.
    view = Utils.findRequiredView(source, R.id.tvConfig, "field 'tvConfig' and method 'onConfig'");
    // Cast separately; throws IllegalStateException if tvConfig is not a SubTextView.
    target.tvConfig = Utils.castView(view, R.id.tvConfig, "field 'tvConfig'", SubTextView.class);
    tvConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfig();
      }
    });
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.tvNetWork = Utils.findRequiredViewAsType(source, R.id.tvNetWork, "field 'tvNetWork'", SubTextView.class);
  }

  @Override
  public void unbind() {
    SubsystemChildDeviceFragment.MeterLvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivMore = null;
    target.tvSn = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvConfigStatus = null;
    target.tvConfig = null;
    target.dividerLine = null;
    target.tvNetWork = null;

    // Removes the listener so a click after unbind no longer calls onConfig on the released item.
    tvConfigView.setOnClickListener(null);
    tvConfigView = null;
  }
}
