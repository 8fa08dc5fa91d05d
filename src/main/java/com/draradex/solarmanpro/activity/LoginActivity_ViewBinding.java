/*
 * Wires LoginActivity's fields to views in the login layout and routes clicks on the login button,
 * the login-problem, language, phone and register texts, and the back button to the matching
 * activity methods. Every lookup is required: a missing id makes Utils throw an exception whose
 * message names the field or method, so layout and activity must change together. unbind reverses
 * the work by nulling each bound field and detaching all six listeners, and it throws
 * IllegalStateException on a second call.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.FloatLabeledEditText;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * view2131361914 holds the login button so unbind can clear its listener. The five fields below
   * do the same, in order, for the login-problem, language, phone, register and back views.
   */
  private View view2131361914;

  private View view2131363095;

  private View view2131363076;

  private View view2131363155;

  private View view2131363199;

  private View view2131361894;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'mEtAccount'", SubEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'mEtPwd'", SubEditText.class);
    // findRequiredView followed by castView checks both that the view is present and that it is a
    // SubButton. The description string feeds the error message.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin' and method 'onLogin'");
    target.mBtnLogin = Utils.castView(view, R.id.btnLogin, "field 'mBtnLogin'", SubButton.class);
    view2131361914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler calls the final target parameter, not this.target, so it keeps reaching the
        // activity until unbind removes the listener.
        target.onLogin();
      }
    });
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvLoginProblem, "field 'tvLoginProblem' and method 'onLoginProblem'");
    target.tvLoginProblem = Utils.castView(view, R.id.tvLoginProblem, "field 'tvLoginProblem'", SubTextView.class);
    view2131363095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginProblem();
      }
    });
    // scrollView is looked up with an id from com.hiflying.R rather than this module's R, so that
    // id must resolve to a view in this layout.
    target.scrollView = Utils.findRequiredViewAsType(source, com.hiflying.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.lyBottom, "field 'lyBottom'", LinearLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    target.rgCheck = Utils.findRequiredViewAsType(source, R.id.rgCheck, "field 'rgCheck'", RadioGroup.class);
    target.lyCheck = Utils.findRequiredViewAsType(source, R.id.lyCheck, "field 'lyCheck'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLanguage, "field 'tvLanguage' and method 'onLanguage'");
    target.tvLanguage = Utils.castView(view, R.id.tvLanguage, "field 'tvLanguage'", SubTextView.class);
    view2131363076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onPhone'");
    target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
    view2131363155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhone();
      }
    });
    // The three radio buttons and rgLogin are only bound to fields and get no listener here.
    target.rBtnEmail = Utils.findRequiredViewAsType(source, R.id.rBtnEmail, "field 'rBtnEmail'", SubRadioButton.class);
    target.rBtnPhone = Utils.findRequiredViewAsType(source, R.id.rBtnPhone, "field 'rBtnPhone'", SubRadioButton.class);
    target.rBtnUserName = Utils.findRequiredViewAsType(source, R.id.rBtnUserName, "field 'rBtnUserName'", SubRadioButton.class);
    target.rgLogin = Utils.findRequiredViewAsType(source, R.id.rgLogin, "field 'rgLogin'", RadioGroupLinear.class);
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onRegister'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", SubTextView.class);
    view2131363199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", SubTextView.class);
    target.flAccount = Utils.findRequiredViewAsType(source, R.id.flAccount, "field 'flAccount'", FloatLabeledEditText.class);
    target.flPsw = Utils.findRequiredViewAsType(source, R.id.flPsw, "field 'flPsw'", FloatLabeledEditText.class);
    // btnBack is given a listener but is not stored on the activity, which is why its description
    // names only the method and unbind has no field to null for it.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    view2131361894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail fast instead of touching
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mBtnLogin = null;
    target.mIv1 = null;
    target.tvLoginProblem = null;
    target.scrollView = null;
    target.lyBottom = null;
    target.lyRoot = null;
    target.rgCheck = null;
    target.lyCheck = null;
    target.tvLanguage = null;
    target.tvPhone = null;
    target.rBtnEmail = null;
    target.rBtnPhone = null;
    target.rBtnUserName = null;
    target.rgLogin = null;
    target.tvRegister = null;
    target.tvVersion = null;
    target.flAccount = null;
    target.flPsw = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, each of which
    // references the activity.
    view2131361914.setOnClickListener(null);
    view2131361914 = null;
    view2131363095.setOnClickListener(null);
    view2131363095 = null;
    view2131363076.setOnClickListener(null);
    view2131363076 = null;
    view2131363155.setOnClickListener(null);
    view2131363155 = null;
    view2131363199.setOnClickListener(null);
    view2131363199 = null;
    view2131361894.setOnClickListener(null);
    view2131361894 = null;
  }
}
