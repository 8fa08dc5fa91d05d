/*
 * Binds the contact information activity's back button, title, name, phone and email views and
 * root layout, and sends back-button clicks to onBack. The constructor fills the fields and sets
 * the listener; unbind nulls them all and removes the listener.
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

public class BusinessContactInformationActivity_ViewBinding implements Unbinder {
  private BusinessContactInformationActivity target;

  private View btnBackView;

  public BusinessContactInformationActivity_ViewBinding(
      BusinessContactInformationActivity target) {
    // The decor view is the search root, so all bound ids must be in the activity's inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessContactInformationActivity_ViewBinding(
      final BusinessContactInformationActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // The debouncing listener ignores fast repeat taps, so onBack is not triggered twice by one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The tvTitle id comes from the com.draradex.rxwidget resources, not this app's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", SubTextView.class);
    // The root layout is bound as a field even though no listener is attached to it.
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessContactInformationActivity target = this.target;
    // A second unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.lyRoot = null;

    // Detaching the listener removes the last reference this binding holds to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
