/*
 * Looks up the views of a password-reset screen inside a root view, stores them in the fields of a
 * ForgetPasswordActivity, and wires five of them to its handler methods through ButterKnife
 * helpers. The constructor does all lookups and listener setup in one pass. unbind reverses this
 * once, clearing the activity's view fields and detaching the listeners. The held target is the
 * state both methods share: it is set by the constructor, cleared by unbind, and a null target is
 * what makes a second unbind fail.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.FloatLabeledEditText;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields; set to null there to mark the binding as
   * cleared.
   */
  private ForgetPasswordActivity target;

  /**
   * The five *View fields keep the clickable views themselves, so unbind can still remove their
   * listeners after the activity's matching fields are nulled.
   */
  private View btnBackView;

  private View tvPhoneView;

  private View btnSendView;

  private View btnNextView;

  private View tvSwitchView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent from source, and the description string names
    // the field and method in that error; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // re-enabled on the main thread, so a quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // This ID comes from another module's R class, so the title view must be present in the layout
    // under that module's ID.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onPhone'");
    target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhone();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", SubEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onSend'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", SubTextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", SubEditText.class);
    target.etAgain = Utils.findRequiredViewAsType(source, R.id.etAgain, "field 'etAgain'", SubEditText.class);
    target.lyPhoneEmail = Utils.findRequiredViewAsType(source, R.id.lyPhoneEmail, "field 'lyPhoneEmail'", LinearLayout.class);
    target.lyPassword = Utils.findRequiredViewAsType(source, R.id.lyPassword, "field 'lyPassword'", LinearLayout.class);
    target.lySuccess = Utils.findRequiredViewAsType(source, R.id.lySuccess, "field 'lySuccess'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'toNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", SubButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSwitch, "field 'tvSwitch' and method 'toSwitch'");
    target.tvSwitch = Utils.castView(view, R.id.tvSwitch, "field 'tvSwitch'", SubTextView.class);
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSwitch();
      }
    });
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    // The point lines are kept as plain Views, with no cast, so any view type with these IDs is
    // accepted.
    target.pointLine1 = Utils.findRequiredView(source, R.id.pointLine1, "field 'pointLine1'");
    target.pointLine2 = Utils.findRequiredView(source, R.id.pointLine2, "field 'pointLine2'");
    target.lyPoint = Utils.findRequiredViewAsType(source, R.id.lyPoint, "field 'lyPoint'", LinearLayout.class);
    target.flName = Utils.findRequiredViewAsType(source, R.id.flName, "field 'flName'", FloatLabeledEditText.class);
    target.flCode = Utils.findRequiredViewAsType(source, R.id.flCode, "field 'flCode'", FloatLabeledEditText.class);
    target.flPassword = Utils.findRequiredViewAsType(source, R.id.flPassword, "field 'flPassword'", FloatLabeledEditText.class);
    target.flAgain = Utils.findRequiredViewAsType(source, R.id.flAgain, "field 'flAgain'", FloatLabeledEditText.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Calling unbind a second time throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the activity received, in the same set the constructor assigned.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvPhone = null;
    target.etName = null;
    target.etCode = null;
    target.btnSend = null;
    target.etPassword = null;
    target.etAgain = null;
    target.lyPhoneEmail = null;
    target.lyPassword = null;
    target.lySuccess = null;
    target.btnNext = null;
    target.tvSwitch = null;
    target.lyRoot = null;
    target.pointLine1 = null;
    target.pointLine2 = null;
    target.lyPoint = null;
    target.flName = null;
    target.flCode = null;
    target.flPassword = null;
    target.flAgain = null;

    // Each anonymous listener holds the activity, so clearing the listeners cuts the views' path
    // back to it; the stored views are used because the activity's fields are already null.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
  }
}
