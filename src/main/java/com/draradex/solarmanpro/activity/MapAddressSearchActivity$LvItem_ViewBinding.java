/*
 * Binds the name and address text views of one address search row. No listeners are attached, so
 * unbind only clears the two fields, and only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * Binds the views of MapAddressSearchActivity.LvItem; ButterKnife finds it by name at run time.
 */
public class MapAddressSearchActivity$LvItem_ViewBinding implements Unbinder {
  private MapAddressSearchActivity.LvItem target;

  public MapAddressSearchActivity$LvItem_ViewBinding(MapAddressSearchActivity.LvItem target) {
    // The row item itself is the root searched, so both ids must be in the row's layout.
    this(target, target);
  }

  public MapAddressSearchActivity$LvItem_ViewBinding(MapAddressSearchActivity.LvItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", SubTextView.class);
  }

  @Override
  public void unbind() {
    MapAddressSearchActivity.LvItem target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddr = null;
  }
}
