/*
 * Binds SingleCheckedListActivity's views from its window's decor view with ButterKnife, and wires
 * the back and close buttons to onBack and onClose. Each lookup throws if its id is missing or the
 * view has the wrong type, so a layout change shows up as soon as the screen starts. unbind clears
 * every field, detaches both click listeners and throws when called a second time.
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

public class SingleCheckedListActivity_ViewBinding implements Unbinder {
  private SingleCheckedListActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners, which would otherwise
   * still hold the activity.
   */
  private View btnBackView;

  private View btnCloseView;

  public SingleCheckedListActivity_ViewBinding(SingleCheckedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SingleCheckedListActivity_ViewBinding(final SingleCheckedListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so one quick double tap reports a
    // single cancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The id for tvTitle comes from the rxwidget module's R class rather than this app's.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClose'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", SubImageButton.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    target.lySearch = Utils.findRequiredViewAsType(source, R.id.lySearch, "field 'lySearch'", LinearLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", ListView.class);
  }

  @Override
  public void unbind() {
    SingleCheckedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvComplete = null;
    target.btnClose = null;
    target.tvSearch = null;
    target.lySearch = null;
    target.lvList = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
