/*
 * Connects a PlantDetailRealTimeFlowView to the views in its layout by resource id, and later
 * disconnects it. The constructor looks up each of the twenty-one views under the source view and
 * checks its type. It then stores each one directly into a package-visible field of the target.
 * unbind sets those same fields back to null. A binding can be unbound only once, and after that
 * the target's view fields read as null.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.CustomClickableRoundProgressBar;
import com.draradex.solarmanpro.widget.PlantEnergyFlowWidget;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantDetailRealTimeFlowView_ViewBinding implements Unbinder {
  private PlantDetailRealTimeFlowView target;

  /**
   * Using the target itself as the search root means every id must lie inside the target's own
   * view hierarchy.
   */
  public PlantDetailRealTimeFlowView_ViewBinding(PlantDetailRealTimeFlowView target) {
    this(target, target);
  }

  /**
   * If an id is missing under source, or belongs to a view of a different class, the Utils lookup
   * throws IllegalStateException. Construction therefore either fills every field or stops part
   * way, with the earlier fields already assigned.
   */
  public PlantDetailRealTimeFlowView_ViewBinding(PlantDetailRealTimeFlowView target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message, where it names the field that
    // could not be found or cast.
    target.tvFadianPower = Utils.findRequiredViewAsType(source, R.id.tvFadianPower, "field 'tvFadianPower'", SubTextView.class);
    target.lyFadian = Utils.findRequiredViewAsType(source, R.id.lyFadian, "field 'lyFadian'", LinearLayout.class);
    target.tvDianwangPower = Utils.findRequiredViewAsType(source, R.id.tvDianwangPower, "field 'tvDianwangPower'", SubTextView.class);
    target.lyDianWang = Utils.findRequiredViewAsType(source, R.id.lyDianWang, "field 'lyDianWang'", LinearLayout.class);
    target.energyFlowWidget = Utils.findRequiredViewAsType(source, R.id.energyFlowWidget, "field 'energyFlowWidget'", PlantEnergyFlowWidget.class);
    target.tvDianchiPower = Utils.findRequiredViewAsType(source, R.id.tvDianchiPower, "field 'tvDianchiPower'", SubTextView.class);
    target.lyDianchi = Utils.findRequiredViewAsType(source, R.id.lyDianchi, "field 'lyDianchi'", LinearLayout.class);
    target.tvYongdianPower = Utils.findRequiredViewAsType(source, R.id.tvYongdianPower, "field 'tvYongdianPower'", SubTextView.class);
    target.lyYongdian = Utils.findRequiredViewAsType(source, R.id.lyYongdian, "field 'lyYongdian'", LinearLayout.class);
    target.flCenter = Utils.findRequiredViewAsType(source, R.id.flCenter, "field 'flCenter'", FrameLayout.class);
    target.tvWeini = Utils.findRequiredViewAsType(source, R.id.tvWeini, "field 'tvWeini'", SubTextView.class);
    target.lyWeini = Utils.findRequiredViewAsType(source, R.id.lyWeini, "field 'lyWeini'", LinearLayout.class);
    target.tvFadianji = Utils.findRequiredViewAsType(source, R.id.tvFadianji, "field 'tvFadianji'", SubTextView.class);
    target.lyFadianji = Utils.findRequiredViewAsType(source, R.id.lyFadianji, "field 'lyFadianji'", LinearLayout.class);
    // pbDianchi is cast to CustomClickableRoundProgressBar, so the layout must declare that class
    // or a subclass for the lookup to pass.
    target.pbDianchi = Utils.findRequiredViewAsType(source, R.id.pbDianchi, "field 'pbDianchi'", CustomClickableRoundProgressBar.class);
    target.tvDianchiLabel = Utils.findRequiredViewAsType(source, R.id.tvDianchiLabel, "field 'tvDianchiLabel'", SubTextView.class);
    target.ivWeini = Utils.findRequiredViewAsType(source, R.id.ivWeini, "field 'ivWeini'", ImageView.class);
    target.ivFadian = Utils.findRequiredViewAsType(source, R.id.ivFadian, "field 'ivFadian'", ImageView.class);
    target.ivDianWang = Utils.findRequiredViewAsType(source, R.id.ivDianWang, "field 'ivDianWang'", ImageView.class);
    target.ivYongdian = Utils.findRequiredViewAsType(source, R.id.ivYongdian, "field 'ivYongdian'", ImageView.class);
    target.ivFadianji = Utils.findRequiredViewAsType(source, R.id.ivFadianji, "field 'ivFadianji'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlantDetailRealTimeFlowView target = this.target;
    // A second unbind fails here, instead of touching a target this binding has already let go of.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing fields, so any later unbind call is
    // caught by the check above.
    this.target = null;

    // Nulling each field releases the views while the target object itself lives on. Any target
    // code that reads these fields after unbind gets null.
    target.tvFadianPower = null;
    target.lyFadian = null;
    target.tvDianwangPower = null;
    target.lyDianWang = null;
    target.energyFlowWidget = null;
    target.tvDianchiPower = null;
    target.lyDianchi = null;
    target.tvYongdianPower = null;
    target.lyYongdian = null;
    target.flCenter = null;
    target.tvWeini = null;
    target.lyWeini = null;
    target.tvFadianji = null;
    target.lyFadianji = null;
    target.pbDianchi = null;
    target.tvDianchiLabel = null;
    target.ivWeini = null;
    target.ivFadian = null;
    target.ivDianWang = null;
    target.ivYongdian = null;
    target.ivFadianji = null;
  }
}
