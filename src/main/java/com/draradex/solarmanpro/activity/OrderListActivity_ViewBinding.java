/*
 * Connects OrderListActivity's fields and click handlers to the views in its layout, and
 * disconnects them again. The constructor looks up each required view under the given root, stores
 * it in the activity field, and for clickable views attaches a listener that calls the activity's
 * matching method. It keeps the clickable views in its own fields so that unbind can detach their
 * listeners after it clears the activity's fields. unbind may run only once, since the target
 * reference is cleared on the first call.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * 订单列表
 */

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Each View field below holds one view that received a click listener, so unbind can remove that
   * listener later; views bound only as fields are not kept here.
   */
  private View view2131361835;

  private View view2131363225;

  private View view2131361906;

  private View view2131363070;

  private View view2131363064;

  private View view2131363210;

  private View view2131363065;

  /**
   * Uses the window's decor view as the root, so all of the ids below are looked up across the
   * activity's entire content hierarchy.
   */
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails if its id is absent or the view has the wrong class; the quoted
   * text names the field and method for that error message. Clickable views are stored, cast into
   * the activity field, and then given a listener, in that order.
   */
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131361835 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a quick double tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'toSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    view2131363225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
    view2131361906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    // lyMore and lyRight are looked up by ids from com.draradex.configlib.R rather than the app's R,
    // so the layout must use that library's ids.
    target.lyMore = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyMore, "field 'lyMore'", LinearLayout.class);
    // tvSort, tvCondition, lyCondition, lvOrder, lyFilterList and lyBottom are bound as fields
    // only and get no click handler.
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lySort, "field 'lySort' and method 'toSort'");
    target.lySort = Utils.castView(view, R.id.lySort, "field 'lySort'", LinearLayout.class);
    view2131363070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSort();
      }
    });
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tvCondition, "field 'tvCondition'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyFilter, "field 'lyFilter' and method 'onFilter'");
    target.lyFilter = Utils.castView(view, R.id.lyFilter, "field 'lyFilter'", LinearLayout.class);
    view2131363064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilter();
      }
    });
    target.lyCondition = Utils.findRequiredViewAsType(source, R.id.lyCondition, "field 'lyCondition'", LinearLayout.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lvOrder, "field 'lvOrder'", PullToRefreshListView.class);
    target.lyFilterList = Utils.findRequiredViewAsType(source, R.id.lyFilterList, "field 'lyFilterList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onClear'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", SubTextView.class);
    view2131363210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onConfirm'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", SubTextView.class);
    view2131363065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.lyBottom, "field 'lyBottom'", LinearLayout.class);
    target.lyRight = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyRight, "field 'lyRight'", RelativeLayout.class);
    // drawerLayout is resolved with the app's R, while the two lookups noted above use the
    // library's R.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
  }

  /**
   * Clears the target first, so a second call finds null and throws instead of running the
   * teardown twice.
   */
  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to views from the
    // released layout.
    target.btnBack = null;
    target.tvSearch = null;
    target.btnAdd = null;
    target.lyMore = null;
    target.tvSort = null;
    target.lySort = null;
    target.tvCondition = null;
    target.lyFilter = null;
    target.lyCondition = null;
    target.lvOrder = null;
    target.lyFilterList = null;
    target.tvClear = null;
    target.tvConfirm = null;
    target.lyBottom = null;
    target.lyRight = null;
    target.drawerLayout = null;

    // Each listener is an anonymous class that holds the activity; removing the listeners stops
    // the views from keeping the activity reachable.
    view2131361835.setOnClickListener(null);
    view2131361835 = null;
    view2131363225.setOnClickListener(null);
    view2131363225 = null;
    view2131361906.setOnClickListener(null);
    view2131361906 = null;
    view2131363070.setOnClickListener(null);
    view2131363070 = null;
    view2131363064.setOnClickListener(null);
    view2131363064 = null;
    view2131363210.setOnClickListener(null);
    view2131363210 = null;
    view2131363065.setOnClickListener(null);
    view2131363065 = null;
  }
}
