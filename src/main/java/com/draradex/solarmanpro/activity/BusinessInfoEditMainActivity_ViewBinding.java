/*
 * Wires BusinessInfoEditMainActivity to its layout. The constructor fills seven view fields and
 * attaches click handlers to four of them, keeping those four views in its own fields. unbind
 * empties the activity's fields and detaches the handlers. It must run only once, after the
 * constructor.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * Binds the views and click handlers of BusinessInfoEditMainActivity; ButterKnife finds it by name at run time.
 */
public class BusinessInfoEditMainActivity_ViewBinding implements Unbinder {
  private BusinessInfoEditMainActivity target;

  private View btnBackView;

  private View view2131363220;

  private View view2131362467;

  private View lyCategoryView;

  public BusinessInfoEditMainActivity_ViewBinding(BusinessInfoEditMainActivity target) {
    // The window's decor view is the root searched, so the activity must have set its content view
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessInfoEditMainActivity_ViewBinding(final BusinessInfoEditMainActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the handler, and appears in the exception thrown when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // The debouncing listener drops a click that follows another one at once, so a quick double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // tvTitle uses the id from another module's R class, so the layout must contain a view with
    // that module's id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", SubTextView.class);
    // Keeps the tvSave view so unbind can detach its save handler.
    view2131363220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyName, "field 'lyName' and method 'toNameList'");
    target.lyName = Utils.castView(view, R.id.lyName, "field 'lyName'", LinearLayout.class);
    // Keeps the lyName view for the same reason.
    view2131362467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNameList();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyCategory, "field 'lyCategory' and method 'toCategory'");
    target.lyCategory = Utils.castView(view, R.id.lyCategory, "field 'lyCategory'", LinearLayout.class);
    lyCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCategory();
      }
    });
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", SubTextView.class);
  }

  @Override
  public void unbind() {
    BusinessInfoEditMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call throws at the check above.
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.lyName = null;
    target.tvName = null;
    target.lyCategory = null;
    target.tvCategory = null;

    // Removing each listener stops the views from holding the activity through their handlers
    // after unbind.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    view2131363220.setOnClickListener(null);
    view2131363220 = null;
    view2131362467.setOnClickListener(null);
    view2131362467 = null;
    lyCategoryView.setOnClickListener(null);
    lyCategoryView = null;
  }
}
