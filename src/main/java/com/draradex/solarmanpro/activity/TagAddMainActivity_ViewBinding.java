/*
 * Connects TagAddMainActivity's five view fields to its layout and routes the back and complete
 * buttons to onBack and onSave; unbind reverses all of this. The one-argument constructor binds
 * against the window's decor view, and unbind may be called only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class TagAddMainActivity_ViewBinding implements Unbinder {
  private TagAddMainActivity target;

  private View btnBackView;

  private View tvCompleteView;

  @UiThread
  public TagAddMainActivity_ViewBinding(TagAddMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagAddMainActivity_ViewBinding(final TagAddMainActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, cast into its activity field and also kept in a field of
    // its own, so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // Debouncing listeners drop repeat taps that arrive in quick succession, for the back button
    // here and for complete below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Only tvTitle is resolved through the widget library's R, the rest through the app's R; a
    // required view missing from the layout makes binding throw.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onSave'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", SubTextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", SubEditText.class);
    target.tvNameNum = Utils.findRequiredViewAsType(source, R.id.tvNameNum, "field 'tvNameNum'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagAddMainActivity target = this.target;
    // A second unbind fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvComplete = null;
    target.etName = null;
    target.tvNameNum = null;

    // The listeners capture the activity, so they are detached from the kept views to stop clicks
    // from reaching the released activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
