/*
 * Connects a TaskCommAbnormalView to its inflated layout through ButterKnife helpers. The
 * constructor looks up each required child view by id, casts it to the type of the target's field
 * and assigns it. It also attaches debounced click listeners to four container views, and each
 * listener calls one of the target's show methods. Those four views are also kept in this object's
 * own fields so that unbind can later detach their listeners. unbind clears every target field and
 * all four listeners, and it may run only once per binding.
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

public class TaskCommAbnormalView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the binding as already cleared.
   */
  private TaskCommAbnormalView target;

  /**
   * Holds the view whose listener calls showPlantList, so that unbind can remove that listener.
   */
  private View view7f0a020a;

  /**
   * Holds the view whose listener calls showAllOffPlantList, kept for unbind.
   */
  private View view7f0a03c1;

  /**
   * Holds the view whose listener calls showPartOffPlantList, kept for unbind.
   */
  private View view7f0a03c4;

  /**
   * Holds the view whose listener calls showAlertPlantList, kept for unbind.
   */
  private View view7f0a03b7;

  /**
   * Uses the target itself as the root to search for child ids.
   */
  public TaskCommAbnormalView_ViewBinding(TaskCommAbnormalView target) {
    this(target, target);
  }

  public TaskCommAbnormalView_ViewBinding(final TaskCommAbnormalView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.lyAbnormal, "field 'lyAbnormal' and method 'showPlantList'");
    target.lyAbnormal = Utils.castView(view, R.id.lyAbnormal, "field 'lyAbnormal'", LinearLayout.class);
    view7f0a020a = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // showPlantList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPlantList();
      }
    });
    // Icon and text views carry no click handler, so they are found and cast in one call and not
    // kept in a local field.
    target.ivAllOffline = Utils.findRequiredViewAsType(source, R.id.ivAllOffline, "field 'ivAllOffline'", ImageView.class);
    target.tvAllOffline = Utils.findRequiredViewAsType(source, R.id.tvAllOffline, "field 'tvAllOffline'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.rlPlantAllOffline, "field 'rlPlantAllOffline' and method 'showAllOffPlantList'");
    target.rlPlantAllOffline = Utils.castView(view, R.id.rlPlantAllOffline, "field 'rlPlantAllOffline'", RelativeLayout.class);
    view7f0a03c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllOffPlantList();
      }
    });
    target.ivPartOffline = Utils.findRequiredViewAsType(source, R.id.ivPartOffline, "field 'ivPartOffline'", ImageView.class);
    target.tvPartOffline = Utils.findRequiredViewAsType(source, R.id.tvPartOffline, "field 'tvPartOffline'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.rlPlantPartOffline, "field 'rlPlantPartOffline' and method 'showPartOffPlantList'");
    target.rlPlantPartOffline = Utils.castView(view, R.id.rlPlantPartOffline, "field 'rlPlantPartOffline'", RelativeLayout.class);
    view7f0a03c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPartOffPlantList();
      }
    });
    target.ivAlertPlant = Utils.findRequiredViewAsType(source, R.id.ivAlertPlant, "field 'ivAlertPlant'", ImageView.class);
    target.tvAlertTitle = Utils.findRequiredViewAsType(source, R.id.tvAlertTitle, "field 'tvAlertTitle'", SubTextView.class);
    target.ivAlertDoubt = Utils.findRequiredViewAsType(source, R.id.ivAlertDoubt, "field 'ivAlertDoubt'", ImageView.class);
    target.tvAlertPlant = Utils.findRequiredViewAsType(source, R.id.tvAlertPlant, "field 'tvAlertPlant'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.rlAlertPlant, "field 'rlAlertPlant' and method 'showAlertPlantList'");
    target.rlAlertPlant = Utils.castView(view, R.id.rlAlertPlant, "field 'rlAlertPlant'", RelativeLayout.class);
    view7f0a03b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAlertPlantList();
      }
    });
  }

  @Override
  public void unbind() {
    TaskCommAbnormalView target = this.target;
    // A second unbind call fails here instead of reaching the listener fields, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyAbnormal = null;
    target.ivAllOffline = null;
    target.tvAllOffline = null;
    target.rlPlantAllOffline = null;
    target.ivPartOffline = null;
    target.tvPartOffline = null;
    target.rlPlantPartOffline = null;
    target.ivAlertPlant = null;
    target.tvAlertTitle = null;
    target.ivAlertDoubt = null;
    target.tvAlertPlant = null;
    target.rlAlertPlant = null;

    // Removing the listeners drops the reference each view holds back to the target through the
    // anonymous listener classes.
    view7f0a020a.setOnClickListener(null);
    view7f0a020a = null;
    view7f0a03c1.setOnClickListener(null);
    view7f0a03c1 = null;
    view7f0a03c4.setOnClickListener(null);
    view7f0a03c4 = null;
    view7f0a03b7.setOnClickListener(null);
    view7f0a03b7 = null;
  }
}
