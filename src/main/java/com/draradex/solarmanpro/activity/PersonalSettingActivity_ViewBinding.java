/*
 * Connects a PersonalSettingActivity to its views. It binds the back button, the title and the two
 * setting rows, and gives the three clickable views debounced listeners that call the activity's
 * handlers. Those three views are also kept here so unbind can remove their listeners. unbind can
 * run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PersonalSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then rejects any later call.
   */
  private PersonalSettingActivity target;

  /**
   * Kept only so unbind can clear this view's click listener. The other two view fields serve the
   * same purpose.
   */
  private View view2131361894;

  private View view2131362427;

  private View view2131362505;

  public PersonalSettingActivity_ViewBinding(PersonalSettingActivity target) {
    // Uses the activity's decor view as the search root, so each required id must appear somewhere
    // in the window.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalSettingActivity_ViewBinding(final PersonalSettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails immediately with an error naming this field and its method, instead of
    // leaving a null field behind.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131361894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The title id is taken from the rxwidget module's R class, not from this app's R class.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'",
        SubTextView.class);
    // Each row is found once and shares one instance between the field and its listener, so
    // clicking the row calls the activity's handler.
    view = Utils.findRequiredView(source, R.id.lyInformation, "field 'lyInformation' and method 'toModifyInformation'");
    target.lyInformation = Utils.castView(view, R.id.lyInformation, "field 'lyInformation'", LinearLayout.class);
    view2131362427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModifyInformation();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyPreference, "field 'lyPreference' and method 'toModifyPreference'");
    target.lyPreference = Utils.castView(view, R.id.lyPreference, "field 'lyPreference'", LinearLayout.class);
    view2131362505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModifyPreference();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalSettingActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lyInformation = null;
    target.lyPreference = null;

    // Removing the listeners drops the references from the views back to the captured activity.
    view2131361894.setOnClickListener(null);
    view2131361894 = null;
    view2131362427.setOnClickListener(null);
    view2131362427 = null;
    view2131362505.setOnClickListener(null);
    view2131362505 = null;
  }
}
