/*
 * Connects a PlantOrderFragment to its inflated layout: the constructor looks up each required
 * view by ID under source, casts it to its declared type and stores it in the fragment's fields.
 * The sort and filter layouts also get click listeners that call toSort and onFilter. unbind
 * undoes all of this once, nulling the fields and detaching both listeners.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantOrderFragment_ViewBinding implements Unbinder {
  private PlantOrderFragment target;

  /**
   * Held here so unbind can still reach the view to detach its listener after target.lySort has
   * been set to null.
   */
  private View lySortView;

  private View lyFilterView;

  public PlantOrderFragment_ViewBinding(final PlantOrderFragment target, View source) {
    this.target = target;

    View view;
    target.lyCondition = Utils.findRequiredViewAsType(source, R.id.lyCondition, "field 'lyCondition'", LinearLayout.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", SubTextView.class);
    // Looked up as a plain View first because the same view is both a field and a click source;
    // the description names both so that a missing ID reports both uses.
    view = Utils.findRequiredView(source, R.id.lySort, "field 'lySort' and method 'toSort'");
    target.lySort = Utils.castView(view, R.id.lySort, "field 'lySort'", LinearLayout.class);
    lySortView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into a single toSort call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSort();
      }
    });
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tvCondition, "field 'tvCondition'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyFilter, "field 'lyFilter' and method 'onFilter'");
    target.lyFilter = Utils.castView(view, R.id.lyFilter, "field 'lyFilter'", LinearLayout.class);
    lyFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilter();
      }
    });
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lvOrder, "field 'lvOrder'", ListViewForScrollView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.mSvOrder = Utils.findRequiredViewAsType(source, R.id.mSvOrder, "field 'mSvOrder'", SubScrollView.class);
  }

  @Override
  public void unbind() {
    PlantOrderFragment target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyCondition = null;
    target.tvSort = null;
    target.lySort = null;
    target.tvCondition = null;
    target.lyFilter = null;
    target.lvOrder = null;
    target.flContainer = null;
    target.mSvOrder = null;

    // The listener is removed through the stored view, since the fragment's field was already
    // cleared above.
    lySortView.setOnClickListener(null);
    lySortView = null;
    lyFilterView.setOnClickListener(null);
    lyFilterView = null;
  }
}
