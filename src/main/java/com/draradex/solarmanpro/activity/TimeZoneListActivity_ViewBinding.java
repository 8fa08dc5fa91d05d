/*
 * Connects TimeZoneListActivity's fields to the views in its layout, and routes clicks on the back
 * button and the search row to onBack and toSearch through debouncing listeners. The one-argument
 * constructor searches from the window's decor view. unbind clears the fields and listeners and
 * can run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class TimeZoneListActivity_ViewBinding implements Unbinder {
  private TimeZoneListActivity target;

  private View btnBackView;

  private View lySearchView;

  public TimeZoneListActivity_ViewBinding(TimeZoneListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimeZoneListActivity_ViewBinding(final TimeZoneListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    // The clickable views are kept so unbind can detach their listeners even after the activity's
    // fields are nulled.
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lySearch, "field 'lySearch' and method 'toSearch'");
    target.lySearch = Utils.castView(view, R.id.lySearch, "field 'lySearch'", LinearLayout.class);
    lySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    target.lvTimezone = Utils.findRequiredViewAsType(source, R.id.lvTimezone, "field 'lvTimezone'", ListView.class);
  }

  @Override
  public void unbind() {
    TimeZoneListActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvSearch = null;
    target.lySearch = null;
    target.lvTimezone = null;

    // Removing the listeners stops these views from calling onBack or toSearch on an activity that
    // has been unbound.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    lySearchView.setOnClickListener(null);
    lySearchView = null;
  }
}
