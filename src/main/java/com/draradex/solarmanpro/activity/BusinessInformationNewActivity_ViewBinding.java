/*
 * Connects BusinessInformationNewActivity to its layout: the toolbar, the logo and name header,
 * the tab strip, the ViewPager2 pager and the root CoordinatorLayout. The constructor finds and
 * casts each required view and stores it on the activity. It also attaches debounced click
 * listeners for back, edit and logo. unbind clears the activity's fields and then detaches those
 * three listeners through the private view references, and it throws if it is called a second
 * time.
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

public class BusinessInformationNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so this field marks whether the bindings are still active.
   */
  private BusinessInformationNewActivity target;

  /**
   * These fields hold the clickable views so their listeners can be removed in unbind even after
   * the activity's fields are cleared.
   */
  private View view7f0a0066;

  private View view7f0a0185;

  private View view7f0a0125;

  /**
   * Uses the window's decor view as the search root, so setContentView must run before this
   * constructor.
   */
  public BusinessInformationNewActivity_ViewBinding(BusinessInformationNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessInformationNewActivity_ViewBinding(final BusinessInformationNewActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredView or castView call throws, naming the field in the message, when the id
    // is absent or the view has a different type.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view7f0a0066 = view;
    // The debouncing listener drops clicks that arrive before the current one has been handled, so
    // onBack runs once per rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // The title id is taken from the rxwidget module's R class rather than this app's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", CircleImageView.class);
    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.ivUpload, "field 'ivUpload'", ImageView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tvBusinessName, "field 'tvBusinessName'", SubTextView.class);
    // ivEdit is both stored in a field and given a click listener, so it is also kept in
    // view7f0a0185 for unbind.
    view = Utils.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'onEdit'");
    target.ivEdit = Utils.castView(view, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    view7f0a0185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEdit();
      }
    });
    target.lyTabPoint = Utils.findRequiredViewAsType(source, R.id.lyTabPoint, "field 'lyTabPoint'", LinearLayout.class);
    target.lyTabs = Utils.findRequiredViewAsType(source, R.id.lyTabs, "field 'lyTabs'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'customViewPager'", ViewPager2.class);
    // lyRoot is cast to CoordinatorLayout, so a layout whose root has that id but another type
    // fails here.
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", CoordinatorLayout.class);
    // flLogo is bound only for its click: no activity field receives it. view7f0a0125 is therefore
    // the only reference unbind can use to detach toModifyLogo.
    view = Utils.findRequiredView(source, R.id.flLogo, "method 'toModifyLogo'");
    view7f0a0125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toModifyLogo();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessInformationNewActivity target = this.target;
    // The first unbind nulls target, so any later call throws here instead of touching
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.ivLogo = null;
    target.ivUpload = null;
    target.tvBusinessName = null;
    target.ivEdit = null;
    target.lyTabPoint = null;
    target.lyTabs = null;
    target.horizontalScrollView = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.customViewPager = null;
    target.lyRoot = null;

    // Detaching the listeners drops their hold on the activity, which they captured through the
    // final target parameter.
    view7f0a0066.setOnClickListener(null);
    view7f0a0066 = null;
    view7f0a0185.setOnClickListener(null);
    view7f0a0185 = null;
    view7f0a0125.setOnClickListener(null);
    view7f0a0125 = null;
  }
}
