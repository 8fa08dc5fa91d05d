/*
 * Finds the view's children by id, stores them in its fields, and attaches debouncing click
 * handlers that call showFocusList and showAll. Construction must happen after the layout is
 * inflated, since each lookup is required to succeed. unbind clears the fields and handlers and
 * can run only once.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.sunbeatsolar.business.R;

public class BusinessOperaMyFocusView_ViewBinding implements Unbinder {
  private BusinessOperaMyFocusView target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View lyFocusView;

  private View lyExpandView;

  public BusinessOperaMyFocusView_ViewBinding(BusinessOperaMyFocusView target) {
    // Uses the view itself as the root to search for its children.
    this(target, target);
  }

  public BusinessOperaMyFocusView_ViewBinding(final BusinessOperaMyFocusView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the message names both the field and the click
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.lyFocus, "field 'lyFocus' and method 'showFocusList'");
    target.lyFocus = Utils.castView(view, R.id.lyFocus, "field 'lyFocus'", LinearLayout.class);
    lyFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFocusList();
      }
    });
    target.lvPlant = Utils.findRequiredViewAsType(source, R.id.lvPlant, "field 'lvPlant'", ListViewForScrollView.class);
    target.lvContainer = Utils.findRequiredViewAsType(source, R.id.lvContainer, "field 'lvContainer'", FrameLayout.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lyExpand, "field 'lyExpand' and method 'showAll'");
    target.lyExpand = Utils.castView(view, R.id.lyExpand, "field 'lyExpand'", LinearLayout.class);
    lyExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAll();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessOperaMyFocusView target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyFocus = null;
    target.lvPlant = null;
    target.lvContainer = null;
    target.ivExpand = null;
    target.lyExpand = null;

    // Removing the listeners stops a later tap from reaching a view whose fields are now null.
    lyFocusView.setOnClickListener(null);
    lyFocusView = null;
    lyExpandView.setOnClickListener(null);
    lyExpandView = null;
  }
}
