/*
 * Binds a MaintainRecordPersonActivity to its layout. The constructor finds each required view by
 * id under the given root and stores it in the activity's fields. It also attaches debounced click
 * listeners that call onBack and onAdd. unbind undoes all of this exactly once.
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

public class MaintainRecordPersonActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws instead of clearing the fields again.
   */
  private MaintainRecordPersonActivity target;

  /**
   * These views are held here as well as in the activity fields, so unbind can still detach their
   * listeners after the activity fields are nulled.
   */
  private View btnBackView;
  private View btnAddView;

  public MaintainRecordPersonActivity_ViewBinding(MaintainRecordPersonActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MaintainRecordPersonActivity_ViewBinding(final MaintainRecordPersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, using the description text, when the id is absent, so binding stops
    // here if the layout lacks btnBack.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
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
    target.lyMore = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyMore, "field 'lyMore'", LinearLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", ListView.class);
  }

  @Override
  public void unbind() {
    MaintainRecordPersonActivity target = this.target;
    // Guards against a double unbind; the check happens before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnAdd = null;
    target.lyMore = null;
    target.lvList = null;

    // Listeners are removed from the views so they stop holding a reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
