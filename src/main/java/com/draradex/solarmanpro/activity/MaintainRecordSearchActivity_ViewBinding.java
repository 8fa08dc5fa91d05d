/*
 * Connects the search activity's fields to views in its layout and sends clicks and text changes
 * to its handler methods. The button, search text and delete icon views are also kept in fields of
 * this class, so unbind can detach exactly the listeners added here. After unbind, the activity's
 * view fields are null.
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

public class MaintainRecordSearchActivity_ViewBinding implements Unbinder {
  private MaintainRecordSearchActivity target;

  private View btnBackView;

  private View etSearchView;
  private TextWatcher etSearchTextWatcher;

  private View tvSearchView;

  private View ivDeleteView;

  /**
   * With no root given, the whole window's decor view is searched for the ids.
   */
  public MaintainRecordSearchActivity_ViewBinding(MaintainRecordSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintainRecordSearchActivity_ViewBinding(final MaintainRecordSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The string names both the field and the
    // handler so that error shows what depends on the view.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable post has run,
    // so rapid repeat taps call onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onTextChanged'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    etSearchView = view;
    // Only afterTextChanged is forwarded, matching the AFTER_TEXT_CHANGED callback on
    // onTextChanged. The watcher is kept in a field because removing it later needs the same
    // instance.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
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
    // Search taps are debounced in the same way before reaching onSearch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onDelete'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // Delete taps reach onDelete, which opens the clear-history dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    // These two views only fill fields; no listeners are attached to them.
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.lyHistory, "field 'lyHistory'", LinearLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    MaintainRecordSearchActivity target = this.target;
    // A second unbind fails here because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.ivDelete = null;
    target.lyHistory = null;
    target.lvList = null;

    // Each click listener is removed and each kept view reference dropped, so the views no longer
    // call into the activity.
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
