/*
 * Connects BusinessFragment's bound fields to views in the inflated layout and routes btnAdd
 * clicks to onAdd, then reverses all of it in unbind. Each lookup is required, so a missing view
 * or one of the wrong type fails when binding.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.sunbeatsolar.business.R;

public class BusinessFragment_ViewBinding implements Unbinder {
  private BusinessFragment target;

  /**
   * Holds the btnAdd view so that unbind can remove its click listener after the field on the
   * target has been cleared.
   */
  private View view7f0a0063;

  public BusinessFragment_ViewBinding(final BusinessFragment target, View source) {
    this.target = target;

    View view;
    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.mainViewpager, "field 'customViewPager'", ViewPager2.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lvRight, "field 'lvRight'", ListView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.lyTabs = Utils.findRequiredViewAsType(source, R.id.lyTabs, "field 'lyTabs'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
    view7f0a0063 = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps opens the popup only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customViewPager = null;
    target.lvRight = null;
    target.drawerLayout = null;
    target.lyTabs = null;
    target.horizontalScrollView = null;
    target.btnAdd = null;

    view7f0a0063.setOnClickListener(null);
    view7f0a0063 = null;
  }
}
