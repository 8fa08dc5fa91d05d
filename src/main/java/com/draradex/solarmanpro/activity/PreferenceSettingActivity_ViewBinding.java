/*
 * Connects the preference screen's layout to its fields and click handlers. Each view is looked up
 * by id under a root view, cast to its field type and assigned, and the back and complete views
 * get click listeners that call onBack and onComplete. unbind reverses this, clearing the fields
 * and detaching both listeners.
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

public class PreferenceSettingActivity_ViewBinding implements Unbinder {
  private PreferenceSettingActivity target;

  private View btnBackView;

  private View tvCompleteView;

  public PreferenceSettingActivity_ViewBinding(PreferenceSettingActivity target) {
    // With only the activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public PreferenceSettingActivity_ViewBinding(final PreferenceSettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field and method, if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    // The view is kept so unbind can remove its listener after the field has been cleared.
    btnBackView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onComplete'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", SubTextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComplete();
      }
    });
    target.lvTemp = Utils.findRequiredViewAsType(source, R.id.lvTemp, "field 'lvTemp'", ListViewForScrollView.class);
    target.lyTempUnit = Utils.findRequiredViewAsType(source, R.id.lyTempUnit, "field 'lyTempUnit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PreferenceSettingActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvComplete = null;
    target.lvTemp = null;
    target.lyTempUnit = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
