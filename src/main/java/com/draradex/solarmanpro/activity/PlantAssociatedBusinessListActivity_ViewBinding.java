/*
 * Binds the activity's back and add buttons, title, list and root layout from a source view, and
 * sends back and add clicks to onBack and onAdd through debounced listeners. The two clicked views
 * are kept so that unbind can remove their listeners. Unbind also nulls every bound field, and a
 * second call throws.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantAssociatedBusinessListActivity_ViewBinding implements Unbinder {
  private PlantAssociatedBusinessListActivity target;

  private View view2131361894;

  private View view2131361891;

  /**
   * Looks views up from the window's decor view, so the content view must already be set; onCreate
   * calls setContentView before binding for this reason.
   */
  public PlantAssociatedBusinessListActivity_ViewBinding(PlantAssociatedBusinessListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlantAssociatedBusinessListActivity_ViewBinding(
      final PlantAssociatedBusinessListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131361894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The title and lyMore ids come from other modules' R classes, but they must still exist in
    // this activity's layout or the lookup throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
    view2131361891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    target.lyMore = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyMore, "field 'lyMore'", LinearLayout.class);
    target.lvBusiness = Utils.findRequiredViewAsType(source, R.id.lvBusiness, "field 'lvBusiness'", PullToRefreshListView.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlantAssociatedBusinessListActivity target = this.target;
    // The first unbind clears target, so a repeated call fails here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnAdd = null;
    target.lyMore = null;
    target.lvBusiness = null;
    target.lyRoot = null;

    view2131361894.setOnClickListener(null);
    view2131361894 = null;
    view2131361891.setOnClickListener(null);
    view2131361891 = null;
  }
}
