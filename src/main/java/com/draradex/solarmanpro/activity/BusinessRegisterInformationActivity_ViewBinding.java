/*
 * Connects the activity's annotated fields to views in its layout and wires two click handlers.
 * The constructor looks up each required view by id and assigns it. For the back and edit buttons
 * it also keeps the view and installs a debounced listener that calls onBack or onEdit. unbind
 * reverses all of this by clearing the fields, detaching both listeners and dropping the kept
 * views.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessRegisterInformationActivity_ViewBinding implements Unbinder {
  private BusinessRegisterInformationActivity target;

  /**
   * Keeps the back button so that unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View view7f0a0066;

  /**
   * Keeps the edit link for the same reason as the back button.
   */
  private View view7f0a04c7;

  public BusinessRegisterInformationActivity_ViewBinding(BusinessRegisterInformationActivity target) {
    // Searches the window's decor view, so this must run after setContentView, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessRegisterInformationActivity_ViewBinding(final BusinessRegisterInformationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view7f0a0066 = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before it resets, so a
    // fast double tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onEdit'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", SubTextView.class);
    view7f0a04c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    target.lyRight = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyRight, "field 'lyRight'", LinearLayout.class);
    target.lvInfo = Utils.findRequiredViewAsType(source, R.id.lvInfo, "field 'lvInfo'", ListViewForScrollView.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessRegisterInformationActivity target = this.target;
    // A second unbind call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.lyRight = null;
    target.lvInfo = null;
    target.lyRoot = null;

    // The listeners are removed through the kept view fields, because the target's own fields are
    // already null by this point.
    view7f0a0066.setOnClickListener(null);
    view7f0a0066 = null;
    view7f0a04c7.setOnClickListener(null);
    view7f0a04c7 = null;
  }
}
