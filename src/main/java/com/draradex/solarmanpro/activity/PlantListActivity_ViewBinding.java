/*
 * Wires PlantListActivity to its layout. Eighteen fields receive views by id, and nine of those
 * views get debounced click listeners, each calling one activity method: onBack, toSearch,
 * changeMode, toSort, onAdd, onMap, onClear, onConfirm or onFilter. Each clickable view is also
 * kept in a field of this class, so unbind can detach its listener after the activity's fields are
 * nulled. The constructor throws at the first id that is missing or has the wrong class, and
 * unbind may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sunbeatsolar.business.R;

/**
 * Binds the views and click handlers of PlantListActivity; ButterKnife finds it by name at run time.
 */
public class PlantListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here marks the binding as already spent.
   */
  private PlantListActivity target;

  /**
   * Each of the nine view fields from here on pairs with one listener set in the constructor and
   * removed in unbind. Adding a click binding therefore needs a field here, a listener below and
   * two lines in unbind.
   */
  private View btnBackView;

  private View tvSearchView;

  private View lyModeView;

  private View lySortView;

  private View btnAddView;

  private View btnMapView;

  private View tvClearView;

  private View tvConfirmView;

  private View lyFilterView;

  /**
   * Uses the decor view as the root, so setContentView must come first.
   */
  public PlantListActivity_ViewBinding(PlantListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are filled in the order below. If a lookup fails partway, the earlier fields stay set
   * and the later ones stay null.
   */
  public PlantListActivity_ViewBinding(final PlantListActivity target, View source) {
    this.target = target;

    // Holds each clickable view while it is both cast into its field and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tvCondition, "field 'tvCondition'", SubTextView.class);
    target.lyCondition = Utils.findRequiredViewAsType(source, R.id.lyCondition, "field 'lyCondition'", LinearLayout.class);
    // The search text calls toSearch, not a method named after the view, so renaming that activity
    // method means changing this call.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'toSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    // The lyRight id comes from the configlib library's R class, so the layout must use that
    // library's id.
    target.lyRight = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyRight, "field 'lyRight'", RelativeLayout.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tvMode, "field 'tvMode'", SubTextView.class);
    // The whole LinearLayout row is the click target here, so a tap anywhere in it calls
    // changeMode.
    view = Utils.findRequiredView(source, R.id.lyMode, "field 'lyMode' and method 'changeMode'");
    target.lyMode = Utils.castView(view, R.id.lyMode, "field 'lyMode'", LinearLayout.class);
    lyModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMode();
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", SubTextView.class);
    // The sort row works the same way and calls toSort.
    view = Utils.findRequiredView(source, R.id.lySort, "field 'lySort' and method 'toSort'");
    target.lySort = Utils.castView(view, R.id.lySort, "field 'lySort'", LinearLayout.class);
    lySortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSort();
      }
    });
    // lvPlant must be a PullToRefreshListView. A plain ListView with this id fails the type check.
    target.lvPlant = Utils.findRequiredViewAsType(source, R.id.lvPlant, "field 'lvPlant'", PullToRefreshListView.class);
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.lyBottom, "field 'lyBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMap, "field 'btnMap' and method 'onMap'");
    target.btnMap = Utils.castView(view, R.id.btnMap, "field 'btnMap'", SubImageButton.class);
    btnMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap();
      }
    });
    // The clear and confirm texts each get their own listener, which calls onClear and onConfirm
    // respectively.
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onClear'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", SubTextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onConfirm'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", SubTextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    target.lyFilterList = Utils.findRequiredViewAsType(source, R.id.lyFilterList, "field 'lyFilterList'", LinearLayout.class);
    // lyFilter calls onFilter. It is a separate view from lyFilterList, which gets no listener.
    view = Utils.findRequiredView(source, R.id.lyFilter, "field 'lyFilter' and method 'onFilter'");
    target.lyFilter = Utils.castView(view, R.id.lyFilter, "field 'lyFilter'", LinearLayout.class);
    lyFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilter();
      }
    });
    // The layout must use the androidx DrawerLayout, or a subclass of it, for this id.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    PlantListActivity target = this.target;
    // Throws on a second call instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fields set in the constructor are nulled, including those without a listener.
    target.btnBack = null;
    target.tvCondition = null;
    target.lyCondition = null;
    target.tvSearch = null;
    target.lyRight = null;
    target.tvMode = null;
    target.lyMode = null;
    target.tvSort = null;
    target.lySort = null;
    target.lvPlant = null;
    target.lyBottom = null;
    target.btnAdd = null;
    target.btnMap = null;
    target.tvClear = null;
    target.tvConfirm = null;
    target.lyFilterList = null;
    target.lyFilter = null;
    target.drawerLayout = null;

    // The nine listeners are detached in the order they were added, and each kept view is then
    // nulled, so the binding holds no views afterwards.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    lyModeView.setOnClickListener(null);
    lyModeView = null;
    lySortView.setOnClickListener(null);
    lySortView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnMapView.setOnClickListener(null);
    btnMapView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    lyFilterView.setOnClickListener(null);
    lyFilterView = null;
  }
}
