/*
 * Binds the back button, title and list of CollectorAddActivity into its fields and sends
 * back-button clicks to onBack. unbind clears the fields and removes the back button's listener.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class CollectorAddActivity_ViewBinding implements Unbinder {
  private CollectorAddActivity target;

  private View btnBackView;

  public CollectorAddActivity_ViewBinding(CollectorAddActivity target) {
    // The decor view is used as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CollectorAddActivity_ViewBinding(final CollectorAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", ListView.class);
  }

  @Override
  public void unbind() {
    CollectorAddActivity target = this.target;
    // Unbinding twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lvList = null;

    // Removing the listener ends the back button's link to the activity through the click handler.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
