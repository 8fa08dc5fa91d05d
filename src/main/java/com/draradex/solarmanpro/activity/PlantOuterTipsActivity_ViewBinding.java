/*
 * Connects the activity's annotated fields and its back button to views in its window, and undoes
 * this on unbind. The one-argument constructor searches the decor view, and each lookup fails if
 * the id is missing or the view has another type. The back button view is kept so unbind can
 * remove its click listener after clearing the fields.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantOuterTipsActivity_ViewBinding implements Unbinder {
  private PlantOuterTipsActivity target;

  /**
   * Held apart from target.btnBack because unbind nulls that field but still has to detach the
   * listener afterwards.
   */
  private View btnBackView;

  public PlantOuterTipsActivity_ViewBinding(PlantOuterTipsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlantOuterTipsActivity_ViewBinding(final PlantOuterTipsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // tvTitle's id comes from the com.draradex.rxwidget R class. The layout must contain a view with
    // that id, or this lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", SubTextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", ListView.class);
    target.lyTips = Utils.findRequiredViewAsType(source, R.id.lyTips, "field 'lyTips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlantOuterTipsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvTips = null;
    target.lvList = null;
    target.lyTips = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
