/*
 * Fills lyItem, tvTitle, tvDescribe and cbCheck of BusinessPlateGridAdapter.ViewHolder by id from
 * a grid cell. unbind nulls them and the stored holder, and throws if called twice.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessPlateGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessPlateGridAdapter.ViewHolder target;

  public BusinessPlateGridAdapter$ViewHolder_ViewBinding(BusinessPlateGridAdapter.ViewHolder target, View source) {
    this.target = target;

    // Any lookup throws with its field description if the id is missing or the view has another
    // class.
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
    // tvTitle is looked up with the com.draradex.rxwidget R id, matching the holder's annotation,
    // while the other ids come from the app's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cbCheck, "field 'cbCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    BusinessPlateGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyItem = null;
    target.tvTitle = null;
    target.tvDescribe = null;
    target.cbCheck = null;
  }
}
