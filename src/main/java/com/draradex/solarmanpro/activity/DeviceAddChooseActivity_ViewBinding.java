/*
 * Binds the views of a device selection screen to fields on its activity and routes five click
 * targets (back, confirm, search, the "all" checkbox and its row) to activity methods. The
 * constructor must run before the activity reads any bound field. It stores the activity and the
 * clickable views so that unbind() can later null those fields and detach every listener.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class DeviceAddChooseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a null value marks the bindings as already cleared.
   */
  private DeviceAddChooseActivity target;

  /**
   * Only views that carry a click listener are kept, so unbind() can remove those listeners.
   */
  private View btnBackView;

  private View tvConfirmView;

  private View tvSearchView;

  private View cbAllView;

  private View rlAllView;

  public DeviceAddChooseActivity_ViewBinding(DeviceAddChooseActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceAddChooseActivity_ViewBinding(final DeviceAddChooseActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent, with this description in the message, so
    // the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap calls onBack() at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // This id comes from the com.draradex.rxwidget resource class, not the app's own R, so the title
    // view belongs to a layout from that library.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onConfirm'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", SubTextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    // Views bound with findRequiredViewAsType have no click handler, so no reference is kept for
    // unbind().
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.lySearch = Utils.findRequiredViewAsType(source, R.id.lySearch, "field 'lySearch'", LinearLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", SubTextView.class);
    // The checkbox calls onAll(), while its containing row (rlAll) calls switchAll(), so a tap on
    // the row and a tap on the box reach different methods.
    view = Utils.findRequiredView(source, R.id.cbAll, "field 'cbAll' and method 'onAll'");
    target.cbAll = Utils.castView(view, R.id.cbAll, "field 'cbAll'", CheckBox.class);
    cbAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAll, "field 'rlAll' and method 'switchAll'");
    target.rlAll = Utils.castView(view, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    rlAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchAll();
      }
    });
    target.lyAll = Utils.findRequiredViewAsType(source, R.id.lyAll, "field 'lyAll'", LinearLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", PullToRefreshListView.class);
    target.lyList = Utils.findRequiredViewAsType(source, R.id.lyList, "field 'lyList'", LinearLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceAddChooseActivity target = this.target;
    // Clearing target before releasing anything makes a second unbind() fail here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.lySearch = null;
    target.tvAll = null;
    target.cbAll = null;
    target.rlAll = null;
    target.lyAll = null;
    target.lvList = null;
    target.lyList = null;
    target.lyRoot = null;

    // Each anonymous listener captures the final target parameter, so a view would keep the
    // activity reachable until its listener is removed.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    cbAllView.setOnClickListener(null);
    cbAllView = null;
    rlAllView.setOnClickListener(null);
    rlAllView = null;
  }
}
