/*
 * Binds the PendingThingListActivity layout views into the activity's fields and routes four
 * clicks to the activity: the back button, the search button, the order-status row and the
 * time-out-status row go to onBack, onSearch, changeMode and toSort. Views that get listeners are
 * also stored here so unbind can clear them; the others are only assigned. unbind nulls every
 * bound field and listener and throws if called a second time.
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

public class PendingThingListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PendingThingListActivity target;

  private View btnBackClickView;

  private View tvSearchClickView;

  private View lyOrderStatusClickView;

  private View lyTimeOutStatusClickView;

  public PendingThingListActivity_ViewBinding(PendingThingListActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PendingThingListActivity_ViewBinding(final PendingThingListActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id raises an error whose message names the field and the method given in this
    // string.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Only the field is assigned here, because the activity attaches its own editor-action and
    // focus listeners in initView.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyOrderStatus, "field 'lyOrderStatus' and method 'changeMode'");
    target.lyOrderStatus = Utils.castView(view, R.id.lyOrderStatus, "field 'lyOrderStatus'", LinearLayout.class);
    lyOrderStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMode();
      }
    });
    target.tvTimeOutStatus = Utils.findRequiredViewAsType(source, R.id.tvTimeOutStatus, "field 'tvTimeOutStatus'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyTimeOutStatus, "field 'lyTimeOutStatus' and method 'toSort'");
    target.lyTimeOutStatus = Utils.castView(view, R.id.lyTimeOutStatus, "field 'lyTimeOutStatus'", LinearLayout.class);
    lyTimeOutStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSort();
      }
    });
    // Kept as a plain View with no cast, since the activity only toggles its visibility.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.lyCondition = Utils.findRequiredViewAsType(source, R.id.lyCondition, "field 'lyCondition'", LinearLayout.class);
    target.pendingViewPager = Utils.findRequiredViewAsType(source, R.id.pendingViewPager, "field 'pendingViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    PendingThingListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.btnBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tabLayout = null;
    target.tvOrderStatus = null;
    target.lyOrderStatus = null;
    target.tvTimeOutStatus = null;
    target.lyTimeOutStatus = null;
    target.dividerLine = null;
    target.lyCondition = null;
    target.pendingViewPager = null;

    // Clearing the listeners drops the anonymous callbacks, which hold a reference to the
    // activity.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    lyOrderStatusClickView.setOnClickListener(null);
    lyOrderStatusClickView = null;
    lyTimeOutStatusClickView.setOnClickListener(null);
    lyTimeOutStatusClickView = null;
  }
}
