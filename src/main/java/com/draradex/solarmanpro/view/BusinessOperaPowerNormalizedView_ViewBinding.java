/*
 * Binds a BusinessOperaPowerNormalizedView to its layout by filling each annotated field from a
 * required child view. Clicks on the help icon, the power row and the expander go to showDialog,
 * showPlantList and showAll. unbind reverses this by nulling the fields and removing the three
 * click listeners, and it can run only once.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class BusinessOperaPowerNormalizedView_ViewBinding implements Unbinder {
  private BusinessOperaPowerNormalizedView target;

  /**
   * The three clickable views are held here because unbind nulls the target's fields before it
   * detaches their listeners.
   */
  private View ivDoubtView;

  private View lyPowerView;

  private View lyExpandView;

  /**
   * Searches the view's own children for the ids.
   */
  public BusinessOperaPowerNormalizedView_ViewBinding(BusinessOperaPowerNormalizedView target) {
    this(target, target);
  }

  public BusinessOperaPowerNormalizedView_ViewBinding(final BusinessOperaPowerNormalizedView target,
      View source) {
    this.target = target;

    View view;
    // The imported R belongs to the widget library, so tvTitle resolves against that id, while
    // every other id is qualified with the business module's R to match the target's annotations.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    // Looked up as a plain View so the same reference can be cast into the field and given the
    // listener; a missing id throws, with the quoted text naming both the field and the method.
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.ivDoubt, "field 'ivDoubt' and method 'showDialog'");
    target.ivDoubt = Utils.castView(view, com.sunbeatsolar.business.R.id.ivDoubt, "field 'ivDoubt'", ImageView.class);
    ivDoubtView = view;
    // Debouncing drops a repeat click that arrives before the previous one has been handled, so a
    // fast double tap opens the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.lyPower, "field 'lyPower' and method 'showPlantList'");
    target.lyPower = Utils.castView(view, com.sunbeatsolar.business.R.id.lyPower, "field 'lyPower'", LinearLayout.class);
    lyPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPlantList();
      }
    });
    // Bound without a listener here, because the view's own init sets up the row clicks.
    target.lvPlant = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.lvPlant, "field 'lvPlant'", ListViewForScrollView.class);
    target.lvContainer = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.lvContainer, "field 'lvContainer'", FrameLayout.class);
    target.rBtn1 = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.rBtn1, "field 'rBtn1'", SubRadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.rBtn2, "field 'rBtn2'", SubRadioButton.class);
    target.rgRank = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.rgRank, "field 'rgRank'", RadioGroupLinear.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.ivExpand, "field 'ivExpand'", ImageView.class);
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.lyExpand, "field 'lyExpand' and method 'showAll'");
    target.lyExpand = Utils.castView(view, com.sunbeatsolar.business.R.id.lyExpand, "field 'lyExpand'", LinearLayout.class);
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
    BusinessOperaPowerNormalizedView target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on views already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivDoubt = null;
    target.lyPower = null;
    target.lvPlant = null;
    target.lvContainer = null;
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.rgRank = null;
    target.ivExpand = null;
    target.lyExpand = null;

    // Detaching the listeners releases the anonymous classes that capture the target.
    ivDoubtView.setOnClickListener(null);
    ivDoubtView = null;
    lyPowerView.setOnClickListener(null);
    lyPowerView = null;
    lyExpandView.setOnClickListener(null);
    lyExpandView = null;
  }
}
