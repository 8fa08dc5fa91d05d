/*
 * Binds the four SubTextView fields and the divider view of an inverter reading row holder, and
 * clears them on unbind. tvTitle is looked up by the rxwidget R id and the rest by the app's R
 * ids. unbind works a single time: it nulls the target, so a repeat call throws.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class InverterPVorACAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InverterPVorACAdapter.ViewHolder target;

  public InverterPVorACAdapter$ViewHolder_ViewBinding(InverterPVorACAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.tvVoltage, "field 'tvVoltage'", SubTextView.class);
    target.tvElectric = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.tvElectric, "field 'tvElectric'", SubTextView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.tvFrequency, "field 'tvFrequency'", SubTextView.class);
    // The divider uses findRequiredView, the untyped lookup, because the field is a plain View and
    // needs no type check.
    target.dividerLine = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    InverterPVorACAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvVoltage = null;
    target.tvElectric = null;
    target.tvFrequency = null;
    target.dividerLine = null;
  }
}
