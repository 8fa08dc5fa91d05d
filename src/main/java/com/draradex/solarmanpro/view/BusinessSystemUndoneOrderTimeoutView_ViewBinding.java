/*
 * Looks up each view of BusinessSystemUndoneOrderTimeoutView by resource id in a source view and
 * assigns it to the view's fields. It also connects taps on lyRank to showFocusList and taps on
 * lyExpand to showAll. unbind reverses all of this: it clears the fields, removes both click
 * listeners and refuses to run twice.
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

public class BusinessSystemUndoneOrderTimeoutView_ViewBinding implements Unbinder {
  private BusinessSystemUndoneOrderTimeoutView target;

  /**
   * Kept separately so that unbind can still remove the listeners after the target's fields are
   * nulled.
   */
  private View lyRankView;
  private View lyExpandView;

  public BusinessSystemUndoneOrderTimeoutView_ViewBinding(
      BusinessSystemUndoneOrderTimeoutView target) {
    // Uses the target itself as the root in which the ids are looked up.
    this(target, target);
  }

  public BusinessSystemUndoneOrderTimeoutView_ViewBinding(
      final BusinessSystemUndoneOrderTimeoutView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.lyRank, "field 'lyRank' and method 'showFocusList'");
    target.lyRank = Utils.castView(view, R.id.lyRank, "field 'lyRank'", LinearLayout.class);
    lyRankView = view;
    // Debouncing drops a repeated click that arrives before the previous one has been handled, so
    // a quick double tap calls showFocusList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFocusList();
      }
    });
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", SubRadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", SubRadioButton.class);
    target.rgRank = Utils.findRequiredViewAsType(source, R.id.rgRank, "field 'rgRank'", RadioGroupLinear.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lvOrder, "field 'lvOrder'", ListViewForScrollView.class);
    target.lvContainer = Utils.findRequiredViewAsType(source, R.id.lvContainer, "field 'lvContainer'", FrameLayout.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lyExpand, "field 'lyExpand' and method 'showAll'");
    target.lyExpand = Utils.castView(view, R.id.lyExpand, "field 'lyExpand'", LinearLayout.class);
    lyExpandView = view;
    // The same pattern routes taps on the expand row to showAll, which toggles between the
    // five-row and the full list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAll();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessSystemUndoneOrderTimeoutView target = this.target;
    // Clearing target first makes a second unbind throw instead of touching nulled fields.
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

    // Removing the listeners stops the retained views from calling back into a target whose fields
    // are now null.
    lyRankView.setOnClickListener(null);
    lyRankView = null;
    lyExpandView.setOnClickListener(null);
    lyExpandView = null;
  }
}
