/*
 * Connects UserMainActivity's annotated fields and click handlers to views in its layout, looking
 * up each id under a given root view. Each lookup is required, so a missing id or wrong view type
 * fails during binding. The back button and phone row get debounced click listeners that call
 * onBack and onPhone; their views are kept so unbind can remove those listeners. unbind clears
 * every bound field and may run only once.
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

public class UserMainActivity_ViewBinding implements Unbinder {
  private UserMainActivity target;

  private View btnBackView;

  private View lyPhoneView;

  /**
   * With no root given, it binds from the activity window's decor view.
   */
  public UserMainActivity_ViewBinding(UserMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserMainActivity_ViewBinding(final UserMainActivity target, View source) {
    this.target = target;

    View view;
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    // The view is kept in btnBackView so unbind can remove the listener set here.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener drops a second click that comes right after one it has just
    // handled, so a rapid double tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", SubTextView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
    target.ivTabs = Utils.findRequiredViewAsType(source, R.id.ivTabs, "field 'ivTabs'", ImageView.class);
    target.lyTabPoint = Utils.findRequiredViewAsType(source, R.id.lyTabPoint, "field 'lyTabPoint'", LinearLayout.class);
    target.lyTabs = Utils.findRequiredViewAsType(source, R.id.lyTabs, "field 'lyTabs'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'customViewPager'", ViewPager2.class);
    // Like the back button: the phone row's view is kept for unbind, and its click goes through
    // the same debounced listener to onPhone.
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
    UserMainActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvUserName = null;
    target.ivPortrait = null;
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

    // Removing the listeners drops their references to the activity, which they hold through
    // target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    lyPhoneView.setOnClickListener(null);
    lyPhoneView = null;
  }
}
