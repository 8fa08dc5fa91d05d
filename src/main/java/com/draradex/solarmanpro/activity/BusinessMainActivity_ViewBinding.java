/*
 * Binds BusinessMainActivity's annotated fields to views looked up in a root view, and routes
 * clicks on the back button and the phone row to onBack and onPhone. Every lookup is required, so
 * a missing id or a wrong view type fails as soon as the binding is built. unbind clears the
 * fields and detaches both click listeners, and may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BusinessMainActivity_ViewBinding implements Unbinder {
  private BusinessMainActivity target;

  /**
   * Kept so that unbind can remove the click listeners attached to these two views.
   */
  private View btnBackView;
  private View lyPhoneView;

  public BusinessMainActivity_ViewBinding(BusinessMainActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessMainActivity_ViewBinding(final BusinessMainActivity target, View source) {
    this.target = target;

    target.ivBusiness = Utils.findRequiredViewAsType(source, R.id.ivBusiness, "field 'ivBusiness'", ImageView.class);
    // This view serves as both a field and a click target, so the failure message names both.
    View view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one call to onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tvBusinessName, "field 'tvBusinessName'", SubTextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", CircleImageView.class);
    target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
    target.ivTabs = Utils.findRequiredViewAsType(source, R.id.ivTabs, "field 'ivTabs'", ImageView.class);
    target.lyTabPoint = Utils.findRequiredViewAsType(source, R.id.lyTabPoint, "field 'lyTabPoint'", LinearLayout.class);
    target.lyTabs = Utils.findRequiredViewAsType(source, R.id.lyTabs, "field 'lyTabs'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'customViewPager'", ViewPager2.class);
    // Same field-and-click pattern as btnBack, sending taps to onPhone.
    view = Utils.findRequiredView(source, R.id.lyPhone, "field 'lyPhone' and method 'onPhone'");
    target.lyPhone = Utils.castView(view, R.id.lyPhone, "field 'lyPhone'", LinearLayout.class);
    lyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhone();
      }
    });
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    BusinessMainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBusiness = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvBusinessName = null;
    target.ivLogo = null;
    target.divideLine = null;
    target.ivTabs = null;
    target.lyTabPoint = null;
    target.lyTabs = null;
    target.horizontalScrollView = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.customViewPager = null;
    target.lyPhone = null;
    target.lyRoot = null;

    // Removing the listeners stops later taps from reaching the activity after unbind.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    lyPhoneView.setOnClickListener(null);
    lyPhoneView = null;
  }
}
