/*
 * Connects a PlantSearchActivity to its layout. Each view is found by id and cast to its field's
 * type. The back, search and delete views get debounced click listeners that call onBack, onSearch
 * and onDel, and the search box gets a text watcher whose after-text-changed step calls
 * onTextChanged. The found views are kept in fields so unbind can detach those listeners later.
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

public class PlantSearchActivity_ViewBinding implements Unbinder {
  private PlantSearchActivity target;

  /**
   * The clickable views and the search box are kept only so unbind can remove their listeners.
   */
  private View view2131361894;

  private View view2131362055;

  /**
   * The same watcher instance must be kept, since removeTextChangedListener needs the instance
   * that was added.
   */
  private TextWatcher textWatcher;

  private View view2131363224;

  private View view2131362173;

  public PlantSearchActivity_ViewBinding(PlantSearchActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public PlantSearchActivity_ViewBinding(final PlantSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131361894 = view;
    // Debounced, so rapid repeat taps are ignored rather than calling onBack again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onTextChanged'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    view2131362055 = view;
    // Only afterTextChanged forwards; the other two callbacks do nothing.
    textWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    view2131363224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onDel'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    view2131362173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDel();
      }
    });
    // These two views have no handlers, so they are only assigned.
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.lyHistory, "field 'lyHistory'", LinearLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    PlantSearchActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.ivDelete = null;
    target.lyHistory = null;
    target.lvList = null;

    // Detaching the listeners stops later clicks or edits from calling into an unbound activity.
    view2131361894.setOnClickListener(null);
    view2131361894 = null;
    ((TextView) view2131362055).removeTextChangedListener(textWatcher);
    textWatcher = null;
    view2131362055 = null;
    view2131363224.setOnClickListener(null);
    view2131363224 = null;
    view2131362173.setOnClickListener(null);
    view2131362173 = null;
  }
}
