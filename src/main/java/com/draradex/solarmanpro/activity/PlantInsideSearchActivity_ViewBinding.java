/*
 * Wires PlantInsideSearchActivity to its layout. Ten fields receive their views by id, and the
 * back button and the search text get debounced click listeners that call onBack and onSearch. A
 * missing id or a wrong view class makes the constructor throw. unbind runs once: it drops the
 * activity, nulls the fields and detaches both listeners.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.sunbeatsolar.business.R;

/**
 * Binds the views and click handlers of PlantInsideSearchActivity; ButterKnife finds it by name at run time.
 */
public class PlantInsideSearchActivity_ViewBinding implements Unbinder {
  private PlantInsideSearchActivity target;

  /**
   * Kept so unbind can detach the back listener after target.btnBack is nulled.
   */
  private View btnBackView;

  /**
   * Kept for the same reason for the search text and its onSearch listener.
   */
  private View tvSearchView;

  /**
   * Searches the whole window, so the activity's content view must already be set.
   */
  public PlantInsideSearchActivity_ViewBinding(PlantInsideSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlantInsideSearchActivity_ViewBinding(final PlantInsideSearchActivity target, View source) {
    this.target = target;

    View view;
    // The back button is bound first, so if its lookup fails the constructor stops before any
    // other field is filled.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.lyData = Utils.findRequiredViewAsType(source, R.id.lyData, "field 'lyData'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.lyHistory, "field 'lyHistory'", LinearLayout.class);
    // The click calls onSearch, the method named in the message, so renaming that method means
    // changing this call as well.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    // Bound as a plain View with no class check, so any view class with this id is accepted.
    target.divideLine1 = Utils.findRequiredView(source, R.id.divideLine1, "field 'divideLine1'");
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lvHistory, "field 'lvHistory'", ListView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    // Each of these lookups throws if the id is missing or the view's class differs.
    target.searchViewpager = Utils.findRequiredViewAsType(source, R.id.searchViewpager, "field 'searchViewpager'", CustomViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    PlantInsideSearchActivity target = this.target;
    // Throws on a second call, because the target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.lyData = null;
    target.ivDelete = null;
    target.lyHistory = null;
    target.tvSearch = null;
    target.divideLine1 = null;
    target.lvHistory = null;
    target.etSearch = null;
    target.searchViewpager = null;
    target.tabLayout = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
