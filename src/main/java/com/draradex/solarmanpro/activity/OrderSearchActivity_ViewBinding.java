/*
 * Wires the views of an OrderSearchActivity layout into the activity's fields and connects its
 * click and text-change callbacks, then undoes all of it in unbind. The constructor looks up each
 * required view under the source view, casts it to the field's type and stores it on the target.
 * Views that carry listeners are also kept here so that unbind can detach exactly what was
 * attached. unbind may run only once, because a second call finds target null and throws.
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

public class OrderSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private OrderSearchActivity target;

  private View btnBackClickView;

  private View etSearchTextView;

  /**
   * Kept together with etSearchTextView so that unbind removes this exact watcher instance and no
   * other listener.
   */
  private TextWatcher etSearchTextWatcher;

  private View tvSearchClickView;

  private View ivDeleteClickView;

  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onTextChanged'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    etSearchTextView = view;
    // Only afterTextChanged forwards to the activity, so onTextChanged receives the finished
    // Editable once per edit; the other two callbacks do nothing.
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
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onDel'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDel();
      }
    });
    // These two views get no listeners, so they are assigned only and are not tracked for unbind.
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.lyHistory, "field 'lyHistory'", LinearLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    OrderSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.ivDelete = null;
    target.lyHistory = null;
    target.lvList = null;

    // Detaching the listeners drops the anonymous callbacks, which hold a reference back to the
    // activity.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    ((TextView) etSearchTextView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchTextView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    ivDeleteClickView.setOnClickListener(null);
    ivDeleteClickView = null;
  }
}
