/*
 * Binds the plan detail screen's views into fields of a PlanMainActivity and wires two click
 * handlers, then undoes all of it on unbind. The constructor looks up every view by id under one
 * root view with ButterKnife's Utils. Each lookup fails at once if the id is absent or the view
 * has the wrong type. The back button and the plan-time help icon get debounced click listeners
 * that call onBack and showDialog on the activity. unbind nulls every field it set, detaches both
 * listeners, and can run only once per binding.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlanMainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards, which is how unbind detects a second call.
   */
  private PlanMainActivity target;

  /**
   * Kept only so unbind can detach the click listener that was set on the back button.
   */
  private View btnBackView;

  /**
   * The help icon has no field on the activity, so this reference is the only way unbind can reach
   * it to remove its listener.
   */
  private View ivPlanTimeDoubtView;

  /**
   * Searches the whole window via the decor view, so the activity's content view must already be
   * set when this runs.
   */
  public PlanMainActivity_ViewBinding(PlanMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanMainActivity_ViewBinding(final PlanMainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source. The text names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // The debouncing listener ignores a repeat tap that arrives before it re-enables clicks, so
    // onBack is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // This id comes from the com.draradex.rxwidget R class, not the app's own R.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTemplate = Utils.findRequiredViewAsType(source, R.id.tvTemplate, "field 'tvTemplate'", SubTextView.class);
    target.lyTemplate = Utils.findRequiredViewAsType(source, R.id.lyTemplate, "field 'lyTemplate'", LinearLayout.class);
    target.tvPlanTime = Utils.findRequiredViewAsType(source, R.id.tvPlanTime, "field 'tvPlanTime'", SubTextView.class);
    target.tvPlanTimeLabel = Utils.findRequiredViewAsType(source, R.id.tvPlanTimeLabel, "field 'tvPlanTimeLabel'", SubTextView.class);
    target.lyPlanTime = Utils.findRequiredViewAsType(source, R.id.lyPlanTime, "field 'lyPlanTime'", LinearLayout.class);
    target.tvRepeatMode = Utils.findRequiredViewAsType(source, R.id.tvRepeatMode, "field 'tvRepeatMode'", SubTextView.class);
    target.lyRepeatMode = Utils.findRequiredViewAsType(source, R.id.lyRepeatMode, "field 'lyRepeatMode'", LinearLayout.class);
    target.tvRepeatNum = Utils.findRequiredViewAsType(source, R.id.tvRepeatNum, "field 'tvRepeatNum'", SubTextView.class);
    target.lyRepeatNum = Utils.findRequiredViewAsType(source, R.id.lyRepeatNum, "field 'lyRepeatNum'", LinearLayout.class);
    target.tvGenerated = Utils.findRequiredViewAsType(source, R.id.tvGenerated, "field 'tvGenerated'", SubTextView.class);
    target.lyGenerated = Utils.findRequiredViewAsType(source, R.id.lyGenerated, "field 'lyGenerated'", LinearLayout.class);
    target.tvNextTime = Utils.findRequiredViewAsType(source, R.id.tvNextTime, "field 'tvNextTime'", SubTextView.class);
    target.lyNextTime = Utils.findRequiredViewAsType(source, R.id.lyNextTime, "field 'lyNextTime'", LinearLayout.class);
    // The two dividers are stored as plain View, so no cast or type check is done for them.
    target.dividerLine4Title = Utils.findRequiredView(source, R.id.dividerLine4Title, "field 'dividerLine4Title'");
    target.dividerLine4List = Utils.findRequiredView(source, R.id.dividerLine4List, "field 'dividerLine4List'");
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lvOrder, "field 'lvOrder'", ListViewForScrollView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.mSvOrder = Utils.findRequiredViewAsType(source, R.id.mSvOrder, "field 'mSvOrder'", SubScrollView.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", CoordinatorLayout.class);
    // Looked up only to attach the click handler. No activity field receives this view.
    view = Utils.findRequiredView(source, R.id.ivPlanTimeDoubt, "method 'showDialog'");
    ivPlanTimeDoubtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
  }

  @Override
  public void unbind() {
    PlanMainActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later line throws, the binding counts as released.
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.toolbar = null;
    target.tvTemplate = null;
    target.lyTemplate = null;
    target.tvPlanTime = null;
    target.tvPlanTimeLabel = null;
    target.lyPlanTime = null;
    target.tvRepeatMode = null;
    target.lyRepeatMode = null;
    target.tvRepeatNum = null;
    target.lyRepeatNum = null;
    target.tvGenerated = null;
    target.lyGenerated = null;
    target.tvNextTime = null;
    target.lyNextTime = null;
    target.dividerLine4Title = null;
    target.dividerLine4List = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.lvOrder = null;
    target.flContainer = null;
    target.mSvOrder = null;
    target.lyRoot = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, which would
    // otherwise stay reachable from the views.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivPlanTimeDoubtView.setOnClickListener(null);
    ivPlanTimeDoubtView = null;
  }
}
