/*
 * Connects the device list screen's back button, search field, search button, tab strip, pager and
 * data layout to the activity's fields, and routes back and search-button clicks through
 * debouncing listeners to onBack and onSearch. unbind reverses every step and may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantDeviceListActivity_ViewBinding implements Unbinder {
  private PlantDeviceListActivity target;

  private View view2131361894;

  private View view2131363224;

  public PlantDeviceListActivity_ViewBinding(PlantDeviceListActivity target) {
    // The decor view is the search root, so each required id must already be in the window's
    // content; findRequiredView throws with the quoted description when one is missing.
    this(target, target.getWindow().getDecorView());
  }

  public PlantDeviceListActivity_ViewBinding(final PlantDeviceListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131361894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The search field gets no click handler here; its editor-action and focus listeners are set
    // later in the activity's initView.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    target.deviceViewpager = Utils.findRequiredViewAsType(source, R.id.deviceViewpager, "field 'deviceViewpager'", CustomViewPager.class);
    target.lyData = Utils.findRequiredViewAsType(source, R.id.lyData, "field 'lyData'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    view2131363224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    PlantDeviceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.etSearch = null;
    target.deviceViewpager = null;
    target.lyData = null;
    target.tabLayout = null;
    target.tvSearch = null;

    // The two saved click views keep their listeners until this point; removing them stops late
    // clicks from reaching a released activity.
    view2131361894.setOnClickListener(null);
    view2131361894 = null;
    view2131363224.setOnClickListener(null);
    view2131363224 = null;
  }
}
