/*
 * Connects ScanCollectorActivity's annotated fields and handler methods to the views of a root
 * view, and unbind undoes every link. The constructor finds each required view, casts it where a
 * field needs a typed value, and attaches listeners that call toReplace, onManual, onDoubt, onBack
 * or onFlashlight. Views that have listeners are also kept in private fields so unbind can detach
 * those listeners.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class ScanCollectorActivity_ViewBinding implements Unbinder {
  private ScanCollectorActivity target;

  private View flashlightView;
  private View lyReplaceView;
  private View manualView;
  private View doubtView;
  private View backView;

  public ScanCollectorActivity_ViewBinding(ScanCollectorActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ScanCollectorActivity_ViewBinding(final ScanCollectorActivity target, View source) {
    this.target = target;

    View view;
    // tvTitle is looked up with the rxwidget R ids and the other views with the business R ids,
    // matching the activity's BindView annotations.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.mQRCodeView = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.zxingview, "field 'mQRCodeView'", ZXingView.class);
    // The description string names the field and method in the error raised when the view is
    // missing or has the wrong type.
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.btnFlashlight, "field 'btnFlashlight' and method 'onFlashlight'");
    target.btnFlashlight = Utils.castView(view, com.sunbeatsolar.business.R.id.btnFlashlight, "field 'btnFlashlight'", ToggleButton.class);
    flashlightView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onFlashlight(isChecked);
      }
    });
    target.tvReplace = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.tvReplace, "field 'tvReplace'", SubTextView.class);
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.lyReplace, "field 'lyReplace' and method 'toReplace'");
    target.lyReplace = Utils.castView(view, com.sunbeatsolar.business.R.id.lyReplace, "field 'lyReplace'", LinearLayout.class);
    lyReplaceView = view;
    // Debouncing listeners drop rapid repeat clicks, so one tap opens at most one replacement
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toReplace();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // The button has no field on the target, so only the local view reference is kept for unbind.
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.btnManual, "method 'onManual'");
    manualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onManual();
      }
    });
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.btnDoubt, "method 'onDoubt'");
    doubtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDoubt();
      }
    });
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.btnBack, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ScanCollectorActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the target's view fields so the activity stops referencing the views after unbind.
    target.tvTitle = null;
    target.mQRCodeView = null;
    target.btnFlashlight = null;
    target.tvReplace = null;
    target.lyReplace = null;
    target.toolbar = null;

    ((CompoundButton) flashlightView).setOnCheckedChangeListener(null);
    flashlightView = null;
    lyReplaceView.setOnClickListener(null);
    lyReplaceView = null;
    manualView.setOnClickListener(null);
    manualView = null;
    doubtView.setOnClickListener(null);
    doubtView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
