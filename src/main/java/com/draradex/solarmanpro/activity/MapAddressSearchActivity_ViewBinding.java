/*
 * Binds the map address search screen's views to fields of a MapAddressSearchActivity and sends
 * its clicks and text edits to the activity's methods. The constructor looks up each view by id
 * under the source view and stores it in the target's field. It also keeps its own reference to
 * each view that got a listener, so unbind can detach that listener later. unbind can succeed only
 * once, since it clears the target and a second call throws.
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

public class MapAddressSearchActivity_ViewBinding implements Unbinder {
  private MapAddressSearchActivity target;

  /**
   * Views that received a listener, kept only so unbind can detach them; the target's own fields
   * are cleared separately.
   */
  private View btnBackClickable;
  private View tvSearchClickable;
  private View ivDeleteClickable;
  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher etSearchTextWatcher;
  private View etSearchClickable;

  public MapAddressSearchActivity_ViewBinding(MapAddressSearchActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public MapAddressSearchActivity_ViewBinding(final MapAddressSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // method, so a layout without btnBack fails at bind time.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackClickable = view;
    // Butter Knife's debouncing listener filters rapid repeated clicks before calling doClick, so
    // a quick double tap does not run onBack twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onTextChanged'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    // etSearch gets no click listener; this reference exists so unbind can remove the text watcher
    // from it.
    etSearchClickable = view;
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      // Only afterTextChanged forwards, handing the activity the whole edited text once per
      // change; the other two callbacks are empty.
      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    tvSearchClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onDelete'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    // These two views get no listener, so only the target's fields are set and nothing is kept
    // here.
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.lyHistory, "field 'lyHistory'", LinearLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    MapAddressSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated unbind hits the check above
    // instead of dereferencing views already set to null.
    this.target = null;

    target.btnBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.ivDelete = null;
    target.lyHistory = null;
    target.lvList = null;

    // Listeners are detached before the references are dropped, because the anonymous listeners
    // capture the activity and would keep calling into it.
    btnBackClickable.setOnClickListener(null);
    btnBackClickable = null;
    ((TextView) etSearchClickable).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchClickable = null;
    tvSearchClickable.setOnClickListener(null);
    tvSearchClickable = null;
    ivDeleteClickable.setOnClickListener(null);
    ivDeleteClickable = null;
  }
}
