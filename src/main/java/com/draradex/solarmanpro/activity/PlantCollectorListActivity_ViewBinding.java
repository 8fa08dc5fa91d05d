/*
 * Wires the activity's layout to its fields: it finds the back button, title, add button, list and
 * tips view in the window's decor view, and sends debounced clicks on back and add to onBack and
 * onAdd. unbind nulls every bound field and removes both click listeners; a second call throws.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantCollectorListActivity_ViewBinding implements Unbinder {
  private PlantCollectorListActivity target;

  private View btnBackView;

  private View btnAddView;

  public PlantCollectorListActivity_ViewBinding(PlantCollectorListActivity target) {
    // The one-argument form searches the whole window, so it must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public PlantCollectorListActivity_ViewBinding(final PlantCollectorListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and the method in the
    // message; the same view then serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // This id comes from the com.draradex.rxwidget module's R class, not the app's.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    target.lvCollector = Utils.findRequiredViewAsType(source, R.id.lvCollector, "field 'lvCollector'", PullToRefreshListView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", SubTextView.class);
  }

  @Override
  public void unbind() {
    PlantCollectorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnAdd = null;
    target.lvCollector = null;
    target.tvTips = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
