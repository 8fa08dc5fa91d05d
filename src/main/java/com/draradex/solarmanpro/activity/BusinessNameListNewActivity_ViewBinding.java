/*
 * Binds BusinessNameListNewActivity's views and clicks from the layout. Each id is looked up under
 * the source view, and a missing or wrongly typed view fails at bind time. tvBack and tvSave get
 * debounced click listeners that call onBack and onAdd. unbind undoes this once, clearing the
 * activity's fields and both listeners.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessNameListNewActivity_ViewBinding implements Unbinder {
  private BusinessNameListNewActivity target;

  private View tvBackView;

  private View tvSaveView;

  public BusinessNameListNewActivity_ViewBinding(BusinessNameListNewActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessNameListNewActivity_ViewBinding(final BusinessNameListNewActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onBack'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", SubTextView.class);
    // Keeps the view so unbind can detach its listener after the activity fields are cleared.
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onAdd'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", SubTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    target.lyNameList = Utils.findRequiredViewAsType(source, R.id.lyNameList, "field 'lyNameList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessNameListNewActivity target = this.target;
    // target doubles as the bound flag: nulling it here makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.lyNameList = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
