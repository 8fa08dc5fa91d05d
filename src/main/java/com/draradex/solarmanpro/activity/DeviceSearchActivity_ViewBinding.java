/*
 * Connects DeviceSearchActivity's view fields to views found under a root view, and routes the
 * back, search and delete clicks and the search box's after-text-changed event to the activity's
 * handlers. Each view with a handler is kept in a field so unbind can detach its listener after
 * the activity's fields are nulled. Binding fails at construction if any required view is missing
 * or of the wrong type.
 */
package com.draradex.solarmanpro.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class DeviceSearchActivity_ViewBinding implements Unbinder {
  private DeviceSearchActivity target;

  private View btnBackView;
  private TextWatcher etSearchTextWatcher;
  private View etSearchView;
  private View tvSearchView;
  private View ivDeleteView;

  public DeviceSearchActivity_ViewBinding(DeviceSearchActivity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSearchActivity_ViewBinding(final DeviceSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so one tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onTextChanged'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    etSearchView = view;
    // Only afterTextChanged forwards anything, to match the AFTER_TEXT_CHANGED callback requested
    // on the activity's handler; the other two callbacks do nothing.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onDel'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDel();
      }
    });
    // These two views have no handlers, so only their fields are set.
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.lyHistory, "field 'lyHistory'", LinearLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", PullToRefreshListView.class);
  }

  /**
   * May run once; afterwards target is null and a second call throws. The text watcher is removed
   * by the same instance that was added, which is why it is kept in a field.
   */
  @Override
  public void unbind() {
    DeviceSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.ivDelete = null;
    target.lyHistory = null;
    target.lvList = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
