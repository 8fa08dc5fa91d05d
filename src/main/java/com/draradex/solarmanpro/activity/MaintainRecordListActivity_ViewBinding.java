/*
 * Wires the list activity's views to its fields and to its click methods, in ButterKnife's
 * generated binding form. The constructor looks up each required view in the source view, casts it
 * and assigns it to the activity. Three views also get click listeners that call onBack, toSearch
 * and onAdd, and the binding keeps those views so it can detach the listeners later. unbind nulls
 * the fields and listeners once, and a second call throws.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class MaintainRecordListActivity_ViewBinding implements Unbinder {
  private MaintainRecordListActivity target;

  private View btnBackView;
  private View tvSearchView;
  private View btnAddView;

  public MaintainRecordListActivity_ViewBinding(MaintainRecordListActivity target) {
    // With no root given, the window's decor view is searched, so every id below must already
    // exist once the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public MaintainRecordListActivity_ViewBinding(final MaintainRecordListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names both the field
    // and the method that need the view.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // ButterKnife's debouncing listener drops taps that arrive before the previous one has been
    // handled, so a quick double tap runs onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'toSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    // This id comes from a different library's R class than the other views.
    target.lyMore = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyMore, "field 'lyMore'", LinearLayout.class);
    target.lvRecord = Utils.findRequiredViewAsType(source, R.id.lvRecord, "field 'lvRecord'", PullToRefreshListView.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MaintainRecordListActivity target = this.target;
    // The target is cleared first, so any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvSearch = null;
    target.btnAdd = null;
    target.lyMore = null;
    target.lvRecord = null;
    target.lyRoot = null;

    // The listeners are removed through the views this binding stored, because the activity's
    // fields were nulled just above.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
