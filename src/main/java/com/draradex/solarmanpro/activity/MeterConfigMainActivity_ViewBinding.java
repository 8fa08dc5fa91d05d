/*
 * Connects MeterConfigMainActivity's fields to views in its layout and routes the tvBack and
 * tvSave text views to onBack and onSave. Besides those two clickable views, it binds the title,
 * the tvMeterSn and tvCtNum labels, lyMeter, two radio buttons and a RadioGroupLinear, the config
 * list container, a scroll view, three divider views and the root layout. Each lookup fails at
 * once if its id is missing from the layout or has the wrong type. unbind clears fields and
 * listeners and throws if it is called a second time.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class MeterConfigMainActivity_ViewBinding implements Unbinder {
  private MeterConfigMainActivity target;

  /**
   * The clickable views are kept here so unbind can still reach them after the activity's fields
   * are set to null.
   */
  private View tvBackView;
  private View tvSaveView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public MeterConfigMainActivity_ViewBinding(MeterConfigMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeterConfigMainActivity_ViewBinding(final MeterConfigMainActivity target,
      View source) {
    this.target = target;

    View view;
    // The back control is a SubTextView rather than a button; castView throws if the view found
    // under this id has a different type.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onBack'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", SubTextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", SubTextView.class);
    tvSaveView = view;
    // Debounced like the back handler, so a quick double tap on save calls onSave only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.tvMeterSn = Utils.findRequiredViewAsType(source, R.id.tvMeterSn, "field 'tvMeterSn'", SubTextView.class);
    target.tvCtNum = Utils.findRequiredViewAsType(source, R.id.tvCtNum, "field 'tvCtNum'", SubTextView.class);
    target.lyMeter = Utils.findRequiredViewAsType(source, R.id.lyMeter, "field 'lyMeter'", LinearLayout.class);
    target.rBtnSingle = Utils.findRequiredViewAsType(source, R.id.rBtnSingle, "field 'rBtnSingle'", SubRadioButton.class);
    target.rBtnThree = Utils.findRequiredViewAsType(source, R.id.rBtnThree, "field 'rBtnThree'", SubRadioButton.class);
    target.rgSystem = Utils.findRequiredViewAsType(source, R.id.rgSystem, "field 'rgSystem'", RadioGroupLinear.class);
    target.lyConfigList = Utils.findRequiredViewAsType(source, R.id.lyConfigList, "field 'lyConfigList'", LinearLayout.class);
    // This id comes from the com.hiflying R class, not the app's own, but the layout must still
    // contain a view with it.
    target.scrollView = Utils.findRequiredViewAsType(source, com.hiflying.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The dividers are bound as plain View with no type check, so any view class in the layout
    // satisfies them.
    target.divideView1 = Utils.findRequiredView(source, R.id.divideView1, "field 'divideView1'");
    target.divideView2 = Utils.findRequiredView(source, R.id.divideView2, "field 'divideView2'");
    target.divideView3 = Utils.findRequiredView(source, R.id.divideView3, "field 'divideView3'");
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeterConfigMainActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.tvMeterSn = null;
    target.tvCtNum = null;
    target.lyMeter = null;
    target.rBtnSingle = null;
    target.rBtnThree = null;
    target.rgSystem = null;
    target.lyConfigList = null;
    target.scrollView = null;
    target.divideView1 = null;
    target.divideView2 = null;
    target.divideView3 = null;
    target.lyRoot = null;

    // Listeners are cleared through the kept views, because target.tvBack and target.tvSave were
    // already set to null above.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
