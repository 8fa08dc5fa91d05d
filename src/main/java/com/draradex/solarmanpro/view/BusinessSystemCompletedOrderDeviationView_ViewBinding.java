/*
 * Binds the eight view fields of BusinessSystemCompletedOrderDeviationView, and routes clicks on
 * lyRank to showFocusList and clicks on lyExpand to showAll. Both clickable views are kept so
 * unbind can detach their listeners. unbind nulls the target first, so a second call throws
 * IllegalStateException.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.sunbeatsolar.business.R;

public class BusinessSystemCompletedOrderDeviationView_ViewBinding implements Unbinder {
  private BusinessSystemCompletedOrderDeviationView target;

  private View lyRankView;

  private View lyExpandView;

  /**
   * Searches the target itself for the views.
   */
  public BusinessSystemCompletedOrderDeviationView_ViewBinding(
      BusinessSystemCompletedOrderDeviationView target) {
    this(target, target);
  }

  public BusinessSystemCompletedOrderDeviationView_ViewBinding(
      final BusinessSystemCompletedOrderDeviationView target, View source) {
    this.target = target;

    View view;
    // A required lookup whose message names both the field and the click method, followed by a
    // checked cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.lyRank, "field 'lyRank' and method 'showFocusList'");
    target.lyRank = Utils.castView(view, R.id.lyRank, "field 'lyRank'", LinearLayout.class);
    lyRankView = view;
    // The debounced click reaches showFocusList only while initList has left lyRank enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFocusList();
      }
    });
    // The radio buttons, group, list, container and arrow must all exist in the layout, or
    // construction throws.
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", SubRadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", SubRadioButton.class);
    target.rgRank = Utils.findRequiredViewAsType(source, R.id.rgRank, "field 'rgRank'", RadioGroupLinear.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lvOrder, "field 'lvOrder'", ListViewForScrollView.class);
    target.lvContainer = Utils.findRequiredViewAsType(source, R.id.lvContainer, "field 'lvContainer'", FrameLayout.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lyExpand, "field 'lyExpand' and method 'showAll'");
    target.lyExpand = Utils.castView(view, R.id.lyExpand, "field 'lyExpand'", LinearLayout.class);
    lyExpandView = view;
    // Each debounced tap toggles between the collapsed and expanded list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAll();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessSystemCompletedOrderDeviationView target = this.target;
    // A repeated unbind fails here rather than dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyRank = null;
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.rgRank = null;
    target.lvOrder = null;
    target.lvContainer = null;
    target.ivExpand = null;
    target.lyExpand = null;

    // Removing both listeners stops the views from keeping the target reachable through the
    // anonymous classes.
    lyRankView.setOnClickListener(null);
    lyRankView = null;
    lyExpandView.setOnClickListener(null);
    lyExpandView = null;
  }
}
