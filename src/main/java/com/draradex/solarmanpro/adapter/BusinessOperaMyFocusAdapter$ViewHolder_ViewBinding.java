/*
 * Binds the five views of a BusinessOperaMyFocusAdapter row to the holder's fields: the name, the
 * communication and alert status icons, the attention icon and the row layout. unbind clears all
 * five.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessOperaMyFocusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessOperaMyFocusAdapter.ViewHolder target;

  public BusinessOperaMyFocusAdapter$ViewHolder_ViewBinding(
      BusinessOperaMyFocusAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    // Each lookup throws if the view is missing or is not of the given type, so the row layout
    // must contain every one of these ids.
    target.ivCommStatus = Utils.findRequiredViewAsType(source, R.id.ivCommStatus, "field 'ivCommStatus'", ImageView.class);
    target.ivAlertStatus = Utils.findRequiredViewAsType(source, R.id.ivAlertStatus, "field 'ivAlertStatus'", ImageView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.ivAttention, "field 'ivAttention'", ImageView.class);
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessOperaMyFocusAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivCommStatus = null;
    target.ivAlertStatus = null;
    target.ivAttention = null;
    target.lyItem = null;
  }
}
