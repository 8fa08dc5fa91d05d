/*
 * Connects the cumulative-electricity settings screen's title, back and save controls and list
 * view to the activity's fields, sends back and save clicks to onBack and onSave, and undoes all
 * of this in unbind. The one-argument constructor searches the window's decor view, so it must run
 * after setContentView, which onCreate does before ButterKnife.bind.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantCumulativeElecSetActivity_ViewBinding implements Unbinder {
  private PlantCumulativeElecSetActivity target;

  private View view2131362928;

  private View view2131363220;

  public PlantCumulativeElecSetActivity_ViewBinding(PlantCumulativeElecSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlantCumulativeElecSetActivity_ViewBinding(final PlantCumulativeElecSetActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onBack'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", SubTextView.class);
    view2131362928 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", SubTextView.class);
    view2131363220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", ListView.class);
  }

  @Override
  public void unbind() {
    PlantCumulativeElecSetActivity target = this.target;
    // Calling unbind twice throws rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.lvList = null;

    // Clearing the listeners keeps these views from calling into the activity after unbind.
    view2131362928.setOnClickListener(null);
    view2131362928 = null;
    view2131363220.setOnClickListener(null);
    view2131363220 = null;
  }
}
