/*
 * Generated ButterKnife binding for PlantDetailSummaryItemView. The constructor fills the row's
 * six view fields and routes debounced taps on lyItem to showDeviceItem. unbind clears those
 * fields and the listener, and may run only once.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantDetailSummaryItemView_ViewBinding implements Unbinder {
  private PlantDetailSummaryItemView target;

  /**
   * Kept so that unbind can detach the listener attached to lyItem.
   */
  private View lyItemClick;

  public PlantDetailSummaryItemView_ViewBinding(PlantDetailSummaryItemView target) {
    this(target, target);
  }

  /**
   * A missing id or wrong view class throws IllegalStateException, and the message names the
   * field, so the row layout must define all six ids.
   */
  public PlantDetailSummaryItemView_ViewBinding(final PlantDetailSummaryItemView target,
      View source) {
    this.target = target;

    View view;
    target.tvNumLabel = Utils.findRequiredViewAsType(source, R.id.tvNumLabel, "field 'tvNumLabel'", SubTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", SubTextView.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tvAlert, "field 'tvAlert'", SubTextView.class);
    target.tvOffline = Utils.findRequiredViewAsType(source, R.id.tvOffline, "field 'tvOffline'", SubTextView.class);
    target.lyNum = Utils.findRequiredViewAsType(source, R.id.lyNum, "field 'lyNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lyItem, "field 'lyItem' and method 'showDeviceItem'");
    target.lyItem = Utils.castView(view, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
    lyItemClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDeviceItem();
      }
    });
  }

  /**
   * Clears the target reference first, so a repeated call throws instead of resetting the fields
   * again.
   */
  @Override
  public void unbind() {
    PlantDetailSummaryItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumLabel = null;
    target.tvNum = null;
    target.tvAlert = null;
    target.tvOffline = null;
    target.lyNum = null;
    target.lyItem = null;

    // The listener captures the target, so it is removed to stop the view keeping the item
    // reachable or calling showDeviceItem after the fields are null.
    lyItemClick.setOnClickListener(null);
    lyItemClick = null;
  }
}
