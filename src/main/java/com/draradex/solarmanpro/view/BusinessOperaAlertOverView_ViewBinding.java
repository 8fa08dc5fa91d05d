/*
 * Connects a BusinessOperaAlertOverView to the views in its layout and forwards taps to its
 * handlers. The two-argument constructor looks up each required child of source by resource id,
 * checks its type, and stores it in the matching target field. Eight clickable LinearLayouts each
 * get a debounced click listener that calls one of the target's showAlertList to showAlertList7
 * handlers. Those eight views are also kept in private fields here so unbind can detach their
 * listeners. unbind nulls every target field and listener, and it may run only once per binding.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.CustomClickableRoundProgressBar;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessOperaAlertOverView_ViewBinding implements Unbinder {
  /**
   * The bound view. The constructor sets it and unbind clears it; a null value tells unbind that
   * the bindings were already released.
   */
  private BusinessOperaAlertOverView target;

  /**
   * The clickable views are held here apart from the target's fields, so unbind can still reach
   * them after it has nulled those fields.
   */
  private View lyAlertView;
  private View lyLevelRemindView;
  private View lyLevelWarnView;
  private View lyLevelFaultView;
  private View lyEffectNoneView;
  private View lyEffectGenView;
  private View lyEffectSafeView;
  private View lyEffectBothView;

  /**
   * Uses the target itself as the search root, so every id must exist inside this view's own
   * hierarchy.
   */
  public BusinessOperaAlertOverView_ViewBinding(BusinessOperaAlertOverView target) {
    this(target, target);
  }

  /**
   * target is final because the anonymous click listeners capture it. Each lookup throws if source
   * has no view with that id, so a layout missing any one id fails the whole binding here instead
   * of failing later on a null field.
   */
  public BusinessOperaAlertOverView_ViewBinding(final BusinessOperaAlertOverView target, View source) {
    this.target = target;

    View view;
    // The description names both the field and its click handler and appears in the exception
    // message when the view is missing.
    view = Utils.findRequiredView(source, R.id.lyAlert, "field 'lyAlert' and method 'showAlertList'");
    // castView checks that the found view is a LinearLayout and throws with the field name if it
    // is some other type.
    target.lyAlert = Utils.castView(view, R.id.lyAlert, "field 'lyAlert'", LinearLayout.class);
    lyAlertView = view;
    // The debouncing listener lets rapid repeated taps reach showAlertList once instead of several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAlertList();
      }
    });
    // Views that have no click handler use findRequiredViewAsType, which does the lookup and the
    // type check in one call.
    target.rBtnType1 = Utils.findRequiredViewAsType(source, R.id.rBtnType1, "field 'rBtnType1'", SubRadioButton.class);
    target.rBtnType2 = Utils.findRequiredViewAsType(source, R.id.rBtnType2, "field 'rBtnType2'", SubRadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rgType, "field 'rgType'", RadioGroupLinear.class);
    target.customRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.customRoundProgressBar, "field 'customRoundProgressBar'", CustomClickableRoundProgressBar.class);
    target.lyLevel = Utils.findRequiredViewAsType(source, R.id.lyLevel, "field 'lyLevel'", LinearLayout.class);
    // The level rows map in order to handlers 1 to 3 (remind, warn, fault), and the effect rows
    // below map to 4 to 7 (none, gen, safe, both).
    view = Utils.findRequiredView(source, R.id.lyLevelRemind, "field 'lyLevelRemind' and method 'showAlertList1'");
    target.lyLevelRemind = Utils.castView(view, R.id.lyLevelRemind, "field 'lyLevelRemind'", LinearLayout.class);
    lyLevelRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAlertList1();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyLevelWarn, "field 'lyLevelWarn' and method 'showAlertList2'");
    target.lyLevelWarn = Utils.castView(view, R.id.lyLevelWarn, "field 'lyLevelWarn'", LinearLayout.class);
    lyLevelWarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAlertList2();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyLevelFault, "field 'lyLevelFault' and method 'showAlertList3'");
    target.lyLevelFault = Utils.castView(view, R.id.lyLevelFault, "field 'lyLevelFault'", LinearLayout.class);
    lyLevelFaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAlertList3();
      }
    });
    // These text views only display values and get no listener, so unbind has nothing to detach
    // for them.
    target.tvLevelRemind = Utils.findRequiredViewAsType(source, R.id.tvLevelRemind, "field 'tvLevelRemind'", SubTextView.class);
    target.tvLevelWarn = Utils.findRequiredViewAsType(source, R.id.tvLevelWarn, "field 'tvLevelWarn'", SubTextView.class);
    target.tvLevelFault = Utils.findRequiredViewAsType(source, R.id.tvLevelFault, "field 'tvLevelFault'", SubTextView.class);
    target.tvEffectNone = Utils.findRequiredViewAsType(source, R.id.tvEffectNone, "field 'tvEffectNone'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyEffectNone, "field 'lyEffectNone' and method 'showAlertList4'");
    target.lyEffectNone = Utils.castView(view, R.id.lyEffectNone, "field 'lyEffectNone'", LinearLayout.class);
    lyEffectNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAlertList4();
      }
    });
    target.tvEffectGen = Utils.findRequiredViewAsType(source, R.id.tvEffectGen, "field 'tvEffectGen'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyEffectGen, "field 'lyEffectGen' and method 'showAlertList5'");
    target.lyEffectGen = Utils.castView(view, R.id.lyEffectGen, "field 'lyEffectGen'", LinearLayout.class);
    lyEffectGenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAlertList5();
      }
    });
    target.tvEffectSafe = Utils.findRequiredViewAsType(source, R.id.tvEffectSafe, "field 'tvEffectSafe'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyEffectSafe, "field 'lyEffectSafe' and method 'showAlertList6'");
    target.lyEffectSafe = Utils.castView(view, R.id.lyEffectSafe, "field 'lyEffectSafe'", LinearLayout.class);
    lyEffectSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAlertList6();
      }
    });
    target.tvEffectBoth = Utils.findRequiredViewAsType(source, R.id.tvEffectBoth, "field 'tvEffectBoth'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyEffectBoth, "field 'lyEffectBoth' and method 'showAlertList7'");
    target.lyEffectBoth = Utils.castView(view, R.id.lyEffectBoth, "field 'lyEffectBoth'", LinearLayout.class);
    lyEffectBothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAlertList7();
      }
    });
    // The containers lyLevel and lyEffect are bound without listeners. Taps on their rows are
    // handled by the row views above.
    target.lyEffect = Utils.findRequiredViewAsType(source, R.id.lyEffect, "field 'lyEffect'", LinearLayout.class);
    target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tvUpdateDate, "field 'tvUpdateDate'", SubTextView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the reference usable while this.target is cleared right away, so any
    // later call sees null.
    BusinessOperaAlertOverView target = this.target;
    // A second unbind on the same binding throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyAlert = null;
    target.rBtnType1 = null;
    target.rBtnType2 = null;
    target.rgType = null;
    target.customRoundProgressBar = null;
    target.lyLevel = null;
    target.lyLevelRemind = null;
    target.lyLevelWarn = null;
    target.lyLevelFault = null;
    target.tvLevelRemind = null;
    target.tvLevelWarn = null;
    target.tvLevelFault = null;
    target.tvEffectNone = null;
    target.lyEffectNone = null;
    target.tvEffectGen = null;
    target.lyEffectGen = null;
    target.tvEffectSafe = null;
    target.lyEffectSafe = null;
    target.tvEffectBoth = null;
    target.lyEffectBoth = null;
    target.lyEffect = null;
    target.tvUpdateDate = null;

    // Removing each listener breaks the link from the view back to the target that the anonymous
    // listeners capture. Nulling the fields then drops this binding's own references to the views.
    lyAlertView.setOnClickListener(null);
    lyAlertView = null;
    lyLevelRemindView.setOnClickListener(null);
    lyLevelRemindView = null;
    lyLevelWarnView.setOnClickListener(null);
    lyLevelWarnView = null;
    lyLevelFaultView.setOnClickListener(null);
    lyLevelFaultView = null;
    lyEffectNoneView.setOnClickListener(null);
    lyEffectNoneView = null;
    lyEffectGenView.setOnClickListener(null);
    lyEffectGenView = null;
    lyEffectSafeView.setOnClickListener(null);
    lyEffectSafeView = null;
    lyEffectBothView.setOnClickListener(null);
    lyEffectBothView = null;
  }
}
