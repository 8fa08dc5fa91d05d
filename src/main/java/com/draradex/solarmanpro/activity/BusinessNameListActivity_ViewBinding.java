/*
 * Connects BusinessNameListActivity's fields to its layout views and sends clicks on the back and
 * add buttons to onBack and onAdd. The list view is looked up but gets no click handler here; row
 * taps are handled by each row's own binding. unbind clears everything, once only.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessNameListActivity_ViewBinding implements Unbinder {
  private BusinessNameListActivity target;

  private View btnBackView;

  private View btnAddView;

  public BusinessNameListActivity_ViewBinding(BusinessNameListActivity target) {
    // Activity lookups use the window's decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessNameListActivity_ViewBinding(final BusinessNameListActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field and method if btnBack is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // Debounced so a rapid double tap on back does not finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAdd();
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", ListView.class);
  }

  @Override
  public void unbind() {
    BusinessNameListActivity target = this.target;
    // Running unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnAdd = null;
    target.lvList = null;

    // The views are kept in their own fields so their listeners can be removed after the target
    // fields are nulled.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
