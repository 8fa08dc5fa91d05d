/*
 * Binds ConfigInputParamActivity's title, SSID and password fields and its back and next buttons
 * to their views. It also sends clicks on the two buttons to onBack and onNext. The constructor
 * looks up each view under one root and writes it into the activity's fields. unbind reverses this
 * exactly once: it clears the fields and detaches both listeners.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * Binds the views and click handlers of ConfigInputParamActivity; ButterKnife finds it by name at run time.
 */
public class ConfigInputParamActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields. It is set to null by the first unbind, which
   * marks the binding as used up.
   */
  private ConfigInputParamActivity target;

  /**
   * btnBackView and btnNextView are kept only so unbind can remove their listeners, which hold the
   * activity.
   */
  private View btnBackView;

  private View btnNextView;

  public ConfigInputParamActivity_ViewBinding(ConfigInputParamActivity target) {
    // With no root given, the activity's decor view is searched, so every id must be somewhere in
    // the window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ConfigInputParamActivity_ViewBinding(final ConfigInputParamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the exception message carries this
    // description. castView then throws if the view is not a SubImageButton.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // The debouncing listener drops further clicks that arrive before the first one is handled, so
    // a quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.etSsid = Utils.findRequiredViewAsType(source, R.id.etSsid, "field 'etSsid'", SubEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", SubButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    ConfigInputParamActivity target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.etSsid = null;
    target.etPwd = null;
    target.btnNext = null;

    // Detaching the listeners releases the anonymous classes that capture the activity as target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
