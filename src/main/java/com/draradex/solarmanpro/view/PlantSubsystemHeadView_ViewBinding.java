/*
 * Connects PlantSubsystemHeadView's annotated fields to the views in its layout and routes taps on
 * the status text and the expand row to showPop() and showAll(). The constructor does every lookup
 * at once, and unbind() undoes it. Each required lookup throws if the layout lacks the id, so a
 * renamed or removed view shows up when the view is created, not at first use.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantSubsystemHeadView_ViewBinding implements Unbinder {
  private PlantSubsystemHeadView target;

  private View tvStatusChangeView;

  private View lyExpandView;

  public PlantSubsystemHeadView_ViewBinding(PlantSubsystemHeadView target) {
    // Uses the target as its own source, so lookups search the target's own view hierarchy.
    this(target, target);
  }

  public PlantSubsystemHeadView_ViewBinding(final PlantSubsystemHeadView target, View source) {
    this.target = target;

    // Reused for each clickable view so its listener can be detached later in unbind().
    View view;
    target.lySubsystem = Utils.findRequiredViewAsType(source, R.id.lySubsystem, "field 'lySubsystem'", LinearLayout.class);
    target.lyDeviceType = Utils.findRequiredViewAsType(source, R.id.lyDeviceType, "field 'lyDeviceType'", LinearLayout.class);
    target.divideTypeLine = Utils.findRequiredView(source, R.id.divideTypeLine, "field 'divideTypeLine'");
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.divideSubsystemSpace = Utils.findRequiredView(source, R.id.divideSubsystemSpace, "field 'divideSubsystemSpace'");
    target.lyDeviceCondition = Utils.findRequiredViewAsType(source, R.id.lyDeviceCondition, "field 'lyDeviceCondition'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvStatusChange, "field 'tvStatusChange' and method 'showPop'");
    target.tvStatusChange = Utils.castView(view, R.id.tvStatusChange, "field 'tvStatusChange'", SubTextView.class);
    tvStatusChangeView = view;
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled, which keeps a double tap from opening the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop();
      }
    });
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lyExpand, "field 'lyExpand' and method 'showAll'");
    target.lyExpand = Utils.castView(view, R.id.lyExpand, "field 'lyExpand'", LinearLayout.class);
    lyExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAll();
      }
    });
  }

  @Override
  public void unbind() {
    PlantSubsystemHeadView target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lySubsystem = null;
    target.lyDeviceType = null;
    target.divideTypeLine = null;
    target.horizontalScrollView = null;
    target.divideSubsystemSpace = null;
    target.lyDeviceCondition = null;
    target.tvStatusChange = null;
    target.ivExpand = null;
    target.lyExpand = null;

    // Listeners are removed from the saved view references, since the target's fields were just
    // set to null.
    tvStatusChangeView.setOnClickListener(null);
    tvStatusChangeView = null;
    lyExpandView.setOnClickListener(null);
    lyExpandView = null;
  }
}
