/*
 * Binds the email/phone editing screen's layout to its activity: it looks up each view by id,
 * stores it in the activity's fields, and wires four clickable views (back, save, phone, send) to
 * the activity's handlers. Each lookup is required, so a layout missing any of these ids fails
 * here rather than later with a null field. The views that carry listeners are also kept in this
 * object so unbind() can detach them. unbind() may run only once; it clears both the activity's
 * fields and its own references.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class EditUserEmailPhoneActivity_ViewBinding implements Unbinder {
  private EditUserEmailPhoneActivity target;

  /**
   * Kept only so unbind() can remove the listener set on this view; the other three View fields
   * serve the same purpose for their buttons.
   */
  private View btnBackView;

  private View tvSaveView;

  private View tvPhoneView;

  private View tvSendView;

  public EditUserEmailPhoneActivity_ViewBinding(EditUserEmailPhoneActivity target) {
    // With no explicit root, the whole window's decor view is searched, so every id below must
    // exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public EditUserEmailPhoneActivity_ViewBinding(final EditUserEmailPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // Found as a plain View first so the same instance can be both cast into the typed field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the previous
    // click has been released on the main thread, so a double tap calls onBack() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // This id comes from another module's R class, so the title view is expected to be part of a
    // shared title layout included in this screen.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", SubTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.tvEmailPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tvEmailPhoneTitle, "field 'tvEmailPhoneTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onPhone'");
    target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhone();
      }
    });
    target.etEmailPhone = Utils.findRequiredViewAsType(source, R.id.etEmailPhone, "field 'etEmailPhone'", SubEditText.class);
    target.lyEmailPhone = Utils.findRequiredViewAsType(source, R.id.lyEmailPhone, "field 'lyEmailPhone'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onSend'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", SubTextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    target.lyCode = Utils.findRequiredViewAsType(source, R.id.lyCode, "field 'lyCode'", LinearLayout.class);
    // The three divider lines are bound as plain View with no cast, so any view type works for
    // them in the layout.
    target.dividerPhoneLine = Utils.findRequiredView(source, R.id.dividerPhoneLine, "field 'dividerPhoneLine'");
    target.dividerEmailPhoneLine = Utils.findRequiredView(source, R.id.dividerEmailPhoneLine, "field 'dividerEmailPhoneLine'");
    target.dividerCodeLine = Utils.findRequiredView(source, R.id.dividerCodeLine, "field 'dividerCodeLine'");
  }

  @Override
  public void unbind() {
    EditUserEmailPhoneActivity target = this.target;
    // A second unbind() finds target already null and throws, which keeps each binding to a single
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.tvEmailPhoneTitle = null;
    target.tvPhone = null;
    target.etEmailPhone = null;
    target.lyEmailPhone = null;
    target.etCode = null;
    target.tvSend = null;
    target.lyCode = null;
    target.dividerPhoneLine = null;
    target.dividerEmailPhoneLine = null;
    target.dividerCodeLine = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity after unbind().
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
