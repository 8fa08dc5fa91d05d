/*
 * Connects a BusinessOperaAlertBriefView to its layout. Each bound field is found in source by id
 * and cast to its declared type, and four of the views also get debouncing click listeners that
 * call the target's handlers. unbind clears the fields, removes those listeners through the views
 * saved in the private fields, and throws on a second call.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessOperaAlertBriefView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private BusinessOperaAlertBriefView target;

  /**
   * The four saved views let unbind remove listeners after the target's own fields are nulled.
   */
  private View lyAlertView;

  private View ivAlertDoubtView;

  private View rlAlertPlantView;

  private View rlNormalPlantView;

  /**
   * The target is its own search root, since it is itself a View.
   */
  public BusinessOperaAlertBriefView_ViewBinding(BusinessOperaAlertBriefView target) {
    this(target, target);
  }

  public BusinessOperaAlertBriefView_ViewBinding(final BusinessOperaAlertBriefView target,
      View source) {
    this.target = target;

    View view;
    // Throws if lyAlert is absent; the description names both the field and the handler bound to
    // it.
    view = Utils.findRequiredView(source, R.id.lyAlert, "field 'lyAlert' and method 'showPlantList'");
    target.lyAlert = Utils.castView(view, R.id.lyAlert, "field 'lyAlert'", LinearLayout.class);
    lyAlertView = view;
    // Debouncing suppresses a click that comes right after a handled one, so a quick double tap
    // forwards only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPlantList();
      }
    });
    // These three labels and the icon only display values and get no click handling.
    target.tvAlertPlant = Utils.findRequiredViewAsType(source, R.id.tvAlertPlant, "field 'tvAlertPlant'", SubTextView.class);
    target.tvNormalPlant = Utils.findRequiredViewAsType(source, R.id.tvNormalPlant, "field 'tvNormalPlant'", SubTextView.class);
    target.tvAlertTitle = Utils.findRequiredViewAsType(source, R.id.tvAlertTitle, "field 'tvAlertTitle'", SubTextView.class);
    target.ivAlertPlant = Utils.findRequiredViewAsType(source, R.id.ivAlertPlant, "field 'ivAlertPlant'", ImageView.class);
    // ivAlertDoubt opens the help dialog; the two rows below open the filtered plant lists.
    view = Utils.findRequiredView(source, R.id.ivAlertDoubt, "field 'ivAlertDoubt' and method 'showDialog'");
    target.ivAlertDoubt = Utils.castView(view, R.id.ivAlertDoubt, "field 'ivAlertDoubt'", ImageView.class);
    ivAlertDoubtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAlertPlant, "field 'rlAlertPlant' and method 'showAlertPlantList'");
    target.rlAlertPlant = Utils.castView(view, R.id.rlAlertPlant, "field 'rlAlertPlant'", RelativeLayout.class);
    rlAlertPlantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAlertPlantList();
      }
    });
    target.ivNormalPlant = Utils.findRequiredViewAsType(source, R.id.ivNormalPlant, "field 'ivNormalPlant'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlNormalPlant, "field 'rlNormalPlant' and method 'showNormalPlantList'");
    target.rlNormalPlant = Utils.castView(view, R.id.rlNormalPlant, "field 'rlNormalPlant'", RelativeLayout.class);
    rlNormalPlantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNormalPlantList();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessOperaAlertBriefView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyAlert = null;
    target.tvAlertPlant = null;
    target.tvNormalPlant = null;
    target.tvAlertTitle = null;
    target.ivAlertPlant = null;
    target.ivAlertDoubt = null;
    target.rlAlertPlant = null;
    target.ivNormalPlant = null;
    target.rlNormalPlant = null;

    // Listeners are detached last, through the saved views, because target.lyAlert and the other
    // fields are already null.
    lyAlertView.setOnClickListener(null);
    lyAlertView = null;
    ivAlertDoubtView.setOnClickListener(null);
    ivAlertDoubtView = null;
    rlAlertPlantView.setOnClickListener(null);
    rlAlertPlantView = null;
    rlNormalPlantView.setOnClickListener(null);
    rlNormalPlantView = null;
  }
}
