/*
 * ButterKnife binding for PlantPictureShowActivity. The constructor looks up each required view
 * under the given root, stores it in the activity's fields, and connects the more button to onMore
 * through a debouncing click listener. unbind clears those fields and the listener, and it may be
 * called only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantPictureShowActivity_ViewBinding implements Unbinder {
  private PlantPictureShowActivity target;

  private View btnMoreView;

  public PlantPictureShowActivity_ViewBinding(PlantPictureShowActivity target) {
    // When only the activity is given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PlantPictureShowActivity_ViewBinding(final PlantPictureShowActivity target, View source) {
    this.target = target;

    View view;
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", SubTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    // btnMore is found as a plain View first, so the same reference can be kept in btnMoreView and
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onMore'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", SubImageButton.class);
    btnMoreView = view;
    // Debounced clicks call the activity's onMore, which opens the picture menu.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMore();
      }
    });
    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'customViewPager'", ViewPager.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.hiflying.R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    PlantPictureShowActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.tvTitle = null;
    target.btnMore = null;
    target.customViewPager = null;
    target.tvDescribe = null;
    target.lyRoot = null;
    target.scrollView = null;

    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
  }
}
