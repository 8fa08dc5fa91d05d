/*
 * Binds LanguageSetActivity's btnBack, tvTitle and lv fields to views in its layout and routes
 * btnBack clicks to onBack; unbind undoes both. The one-argument constructor searches from the
 * window's decor view, so the content view must be set first, and any missing id makes the lookup
 * throw. view2131361894 keeps the back button so unbind can remove its listener, and unbind throws
 * IllegalStateException if called twice.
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

public class LanguageSetActivity_ViewBinding implements Unbinder {
  private LanguageSetActivity target;

  private View view2131361894;

  public LanguageSetActivity_ViewBinding(LanguageSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanguageSetActivity_ViewBinding(final LanguageSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131361894 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's re-enable
    // has run on the main thread, so a fast double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    LanguageSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lv = null;

    view2131361894.setOnClickListener(null);
    view2131361894 = null;
  }
}
