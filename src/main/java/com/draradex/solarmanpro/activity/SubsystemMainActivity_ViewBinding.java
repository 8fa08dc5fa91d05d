/*
 * Binds the views of a subsystem screen layout to fields of SubsystemMainActivity and wires three
 * clickable views to its handlers, then undoes all of it on unbind. The constructor looks up each
 * view by id under a root view and stores it into the activity's field. For the back button and
 * both search controls it also keeps the view in a private field and attaches a click listener.
 * unbind() nulls the activity's fields, detaches those listeners and clears its own target, so it
 * can succeed only once per binding.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public class SubsystemMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() sets it to null, which is how a second unbind() is
   * detected.
   */
  private SubsystemMainActivity target;

  /**
   * Kept only so unbind() can remove the listener attached to the back button.
   */
  private View btnBackClickView;

  /**
   * tvSearch and btnSearch both route to toSearch(), so each needs its own holder for its listener
   * to be removed later.
   */
  private View tvSearchClickView;

  private View btnSearchClickView;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's content; the content view must already be set.
   */
  public SubsystemMainActivity_ViewBinding(SubsystemMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubsystemMainActivity_ViewBinding(final SubsystemMainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type, so a layout change fails at bind time instead of leaving a null field.
    target.ivSubsystem = Utils.findRequiredViewAsType(source, R.id.ivSubsystem, "field 'ivSubsystem'", ImageView.class);
    target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tvUpdateDate, "field 'tvUpdateDate'", SubTextView.class);
    // The view is fetched untyped first so the same reference can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackClickView = view;
    // A debouncing listener drops repeat clicks that arrive in quick succession, so a fast double
    // tap calls onBack() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'toSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'toSearch'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", SubImageButton.class);
    btnSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    // This id comes from another module's resource class than the rest, so the layout must include
    // that module's lyMore view.
    target.lyMore = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyMore, "field 'lyMore'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSubsystemName = Utils.findRequiredViewAsType(source, R.id.tvSubsystemName, "field 'tvSubsystemName'", SubTextView.class);
    target.ivCommStatus = Utils.findRequiredViewAsType(source, R.id.ivCommStatus, "field 'ivCommStatus'", ImageView.class);
    target.tvCommStatus = Utils.findRequiredViewAsType(source, R.id.tvCommStatus, "field 'tvCommStatus'", SubTextView.class);
    target.ivAlertStatus = Utils.findRequiredViewAsType(source, R.id.ivAlertStatus, "field 'ivAlertStatus'", ImageView.class);
    target.tvAlertStatus = Utils.findRequiredViewAsType(source, R.id.tvAlertStatus, "field 'tvAlertStatus'", SubTextView.class);
    target.lyTabs = Utils.findRequiredViewAsType(source, R.id.lyTabs, "field 'lyTabs'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'customViewPager'", ViewPager2.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    SubsystemMainActivity target = this.target;
    // Guards against a second call: target is cleared just below, so a repeat call fails here
    // instead of reaching the listener holders, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the torn-down views.
    target.ivSubsystem = null;
    target.tvUpdateDate = null;
    target.btnBack = null;
    target.tvSearch = null;
    target.btnSearch = null;
    target.lyMore = null;
    target.rlTitle = null;
    target.toolbar = null;
    target.tvSubsystemName = null;
    target.ivCommStatus = null;
    target.tvCommStatus = null;
    target.ivAlertStatus = null;
    target.tvAlertStatus = null;
    target.lyTabs = null;
    target.horizontalScrollView = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.customViewPager = null;
    target.lyRoot = null;

    // Each listener captures the activity through target, so it is detached from its view before
    // the holder is cleared.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    btnSearchClickView.setOnClickListener(null);
    btnSearchClickView = null;
  }
}
