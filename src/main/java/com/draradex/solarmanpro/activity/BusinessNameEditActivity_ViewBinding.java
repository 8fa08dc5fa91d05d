/*
 * Connects BusinessNameEditActivity's annotated fields to views in its layout and routes clicks on
 * the back, save and language views to onBack, onSave and switchLanguage. The constructor does
 * every lookup at once; unbind clears them and may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessNameEditActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null its fields; a null value after unbind marks the binding as cleared.
   */
  private BusinessNameEditActivity target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners even after the
   * target fields are nulled.
   */
  private View tvBackView;

  private View tvSaveView;

  private View lyLanguageView;

  public BusinessNameEditActivity_ViewBinding(BusinessNameEditActivity target) {
    // For an activity, the lookups search the window's decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessNameEditActivity_ViewBinding(final BusinessNameEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in the message. This is why onCreate calls setContentView before
    // ButterKnife.bind.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onBack'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", SubTextView.class);
    tvBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on save does not run
    // onSave twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", SubTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSave();
      }
    });
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyLanguage, "field 'lyLanguage' and method 'switchLanguage'");
    target.lyLanguage = Utils.castView(view, R.id.lyLanguage, "field 'lyLanguage'", LinearLayout.class);
    lyLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.switchLanguage();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", SubEditText.class);
    target.lyName = Utils.findRequiredViewAsType(source, R.id.lyName, "field 'lyName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessNameEditActivity target = this.target;
    // A second unbind fails instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.tvLanguage = null;
    target.lyLanguage = null;
    target.etName = null;
    target.lyName = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    lyLanguageView.setOnClickListener(null);
    lyLanguageView = null;
  }
}
