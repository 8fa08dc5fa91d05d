/*
 * Wires the eight view fields of MeterConfigListAdapter.ViewHolder to views found by id inside a
 * row, and clears them on unbind. The constructor fails at once if an id is absent or its view has
 * the wrong type. unbind sets the fields to null and refuses to run twice.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class MeterConfigListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first so that a repeated call is caught.
   */
  private MeterConfigListAdapter.ViewHolder target;

  public MeterConfigListAdapter$ViewHolder_ViewBinding(MeterConfigListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", SubTextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", SubTextView.class);
    target.lyContainer = Utils.findRequiredViewAsType(source, R.id.lyContainer, "field 'lyContainer'", LinearLayout.class);
    // etScale1 and etScale2 are looked up as SubEditText, matching the holder's field types.
    target.etScale1 = Utils.findRequiredViewAsType(source, R.id.etScale1, "field 'etScale1'", SubEditText.class);
    target.etScale2 = Utils.findRequiredViewAsType(source, R.id.etScale2, "field 'etScale2'", SubEditText.class);
    target.tvScale = Utils.findRequiredViewAsType(source, R.id.tvScale, "field 'tvScale'", SubTextView.class);
    target.lyScale = Utils.findRequiredViewAsType(source, R.id.lyScale, "field 'lyScale'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeterConfigListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the references lets the row's views be collected once the list lets them go.
    target.tvName = null;
    target.tvPosition = null;
    target.tvTips = null;
    target.lyContainer = null;
    target.etScale1 = null;
    target.etScale2 = null;
    target.tvScale = null;
    target.lyScale = null;
  }
}
