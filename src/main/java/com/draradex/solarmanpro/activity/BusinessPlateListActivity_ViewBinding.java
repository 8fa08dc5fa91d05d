/*
 * Binds BusinessPlateListActivity's views and clicks from the layout. Each id is looked up under
 * the source view, and a missing or wrongly typed view fails at bind time. Three views get
 * debounced click listeners: btnBack calls onBack, ivDoubt calls showDialog and tvSave calls
 * onSave. tvTitle and gridView are only assigned. unbind undoes this once: it nulls the activity's
 * five view fields, then removes the three listeners and drops the kept view references.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessPlateListActivity_ViewBinding implements Unbinder {
  private BusinessPlateListActivity target;

  private View btnBackView;

  private View ivDoubtView;

  private View tvSaveView;

  public BusinessPlateListActivity_ViewBinding(BusinessPlateListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessPlateListActivity_ViewBinding(final BusinessPlateListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    // Kept so unbind can detach this listener after the activity fields are cleared.
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.ivDoubt, "field 'ivDoubt' and method 'showDialog'");
    target.ivDoubt = Utils.castView(view, R.id.ivDoubt, "field 'ivDoubt'", ImageView.class);
    ivDoubtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", SubTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  public void unbind() {
    BusinessPlateListActivity target = this.target;
    // target doubles as the bound flag: nulling it here makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.ivDoubt = null;
    target.tvSave = null;
    target.gridView = null;

    // The listeners are removed through the kept views because the activity's own fields are
    // already null at this point.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivDoubtView.setOnClickListener(null);
    ivDoubtView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
