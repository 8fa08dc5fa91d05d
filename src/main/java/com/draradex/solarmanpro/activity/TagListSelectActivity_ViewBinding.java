/*
 * Binds the tag selection screen's back button, title, search box, search button, list and search
 * bar from the window's view tree to the activity's fields. Debounced clicks on the back and
 * search controls go to onBack and onSearch. Each lookup fails with an exception naming the field
 * if the id is missing or the view has the wrong type. unbind clears every bound field and both
 * listeners, and throws if run twice.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class TagListSelectActivity_ViewBinding implements Unbinder {
  private TagListSelectActivity target;

  private View btnBackView;

  private View tvSearchView;

  /**
   * Searches the activity's decor view, so the content view must be set before binding; onCreate
   * sets it just before ButterKnife.bind.
   */
  public TagListSelectActivity_ViewBinding(TagListSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TagListSelectActivity_ViewBinding(final TagListSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    // Saved apart from the field so unbind can still reach the view to remove its listener.
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The title id comes from the com.draradex.rxwidget R class, not this app's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    // Kept for the same reason as the back button's view: unbind detaches this listener through
    // it.
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.lvTag = Utils.findRequiredViewAsType(source, R.id.lvTag, "field 'lvTag'", PullToRefreshListView.class);
    target.lySearch = Utils.findRequiredViewAsType(source, R.id.lySearch, "field 'lySearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TagListSelectActivity target = this.target;
    // A second unbind finds target null and fails here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.lvTag = null;
    target.lySearch = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
