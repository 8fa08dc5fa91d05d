/*
 * Connects a BusinessOperaCommBriefView to its layout: seven clickable views and six display-only
 * text views. The constructor finds each required child of source by id, checks its type, assigns
 * it to the target's package-private field, and gives each clickable view a debounced listener.
 * Each listener calls one of the target's handlers: showPlantList, the five row handlers, or
 * showDialog. The clickable views are also kept in private fields here so unbind can detach their
 * listeners. unbind clears all of this exactly once and throws if called again.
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

public class BusinessOperaCommBriefView_ViewBinding implements Unbinder {
  /**
   * Null after unbind. unbind checks this value to detect a repeated call.
   */
  private BusinessOperaCommBriefView target;

  /**
   * References kept only so unbind can remove the click listeners. They are separate from the
   * target's fields, which unbind clears first.
   */
  private View lyCommView;
  private View rlPlantAllView;
  private View rlPlantNoDeviceView;
  private View rlPlantAllOfflineView;
  private View rlPlantPartOfflineView;
  private View rlPlantNormalView;
  private View ivNoDeviceDoubtView;

  /**
   * Searches the target's own hierarchy, so the layout that AbsFrameLayout inflates must contain
   * every id bound below.
   */
  public BusinessOperaCommBriefView_ViewBinding(BusinessOperaCommBriefView target) {
    this(target, target);
  }

  /**
   * If source lacks any id, the lookup throws at once, naming the field and handler, so a layout
   * change cannot silently leave a null field.
   */
  public BusinessOperaCommBriefView_ViewBinding(final BusinessOperaCommBriefView target, View source) {
    this.target = target;

    View view;
    // The header row doubles as the "more" entry point, and its tap reaches showPlantList through
    // the listener set just below.
    view = Utils.findRequiredView(source, R.id.lyComm, "field 'lyComm' and method 'showPlantList'");
    target.lyComm = Utils.castView(view, R.id.lyComm, "field 'lyComm'", LinearLayout.class);
    lyCommView = view;
    // A debounced listener, so fast repeated taps on the header send only one action to the
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPlantList();
      }
    });
    // The count text views carry no handler, so findRequiredViewAsType does the lookup and the
    // type check in one step.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", SubTextView.class);
    target.tvNoDevice = Utils.findRequiredViewAsType(source, R.id.tvNoDevice, "field 'tvNoDevice'", SubTextView.class);
    target.tvAllOffline = Utils.findRequiredViewAsType(source, R.id.tvAllOffline, "field 'tvAllOffline'", SubTextView.class);
    target.tvPartOffline = Utils.findRequiredViewAsType(source, R.id.tvPartOffline, "field 'tvPartOffline'", SubTextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tvNormal, "field 'tvNormal'", SubTextView.class);
    target.tvNoDeviceTitle = Utils.findRequiredViewAsType(source, R.id.tvNoDeviceTitle, "field 'tvNoDeviceTitle'", SubTextView.class);
    // The status rows are RelativeLayouts. castView throws if the layout declares a different type
    // for one of these ids.
    view = Utils.findRequiredView(source, R.id.rlPlantAll, "field 'rlPlantAll' and method 'showAllPlantList'");
    target.rlPlantAll = Utils.castView(view, R.id.rlPlantAll, "field 'rlPlantAll'", RelativeLayout.class);
    rlPlantAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllPlantList();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPlantNoDevice, "field 'rlPlantNoDevice' and method 'showNoDevicePlantList'");
    target.rlPlantNoDevice = Utils.castView(view, R.id.rlPlantNoDevice, "field 'rlPlantNoDevice'", RelativeLayout.class);
    rlPlantNoDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNoDevicePlantList();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPlantAllOffline, "field 'rlPlantAllOffline' and method 'showAllOffPlantList'");
    target.rlPlantAllOffline = Utils.castView(view, R.id.rlPlantAllOffline, "field 'rlPlantAllOffline'", RelativeLayout.class);
    rlPlantAllOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllOffPlantList();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPlantPartOffline, "field 'rlPlantPartOffline' and method 'showPartOffPlantList'");
    target.rlPlantPartOffline = Utils.castView(view, R.id.rlPlantPartOffline, "field 'rlPlantPartOffline'", RelativeLayout.class);
    rlPlantPartOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPartOffPlantList();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPlantNormal, "field 'rlPlantNormal' and method 'showNormalPlantList'");
    target.rlPlantNormal = Utils.castView(view, R.id.rlPlantNormal, "field 'rlPlantNormal'", RelativeLayout.class);
    rlPlantNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNormalPlantList();
      }
    });
    // The help icon is an ImageView, and its tap opens the explanation dialog through showDialog.
    view = Utils.findRequiredView(source, R.id.ivNoDeviceDoubt, "field 'ivNoDeviceDoubt' and method 'showDialog'");
    target.ivNoDeviceDoubt = Utils.castView(view, R.id.ivNoDeviceDoubt, "field 'ivNoDeviceDoubt'", ImageView.class);
    ivNoDeviceDoubtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
  }

  @Override
  public void unbind() {
    // Held in a local so this.target can be nulled first, which makes any later unbind call fail
    // the check below.
    BusinessOperaCommBriefView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means code in the view that touches them after unbind meets null instead
    // of detached views.
    target.lyComm = null;
    target.tvAll = null;
    target.tvNoDevice = null;
    target.tvAllOffline = null;
    target.tvPartOffline = null;
    target.tvNormal = null;
    target.tvNoDeviceTitle = null;
    target.rlPlantAll = null;
    target.rlPlantNoDevice = null;
    target.rlPlantAllOffline = null;
    target.rlPlantPartOffline = null;
    target.rlPlantNormal = null;
    target.ivNoDeviceDoubt = null;

    // Each listener captures the target, so removing it stops the views from keeping the target
    // reachable. Then the stored view reference is dropped.
    lyCommView.setOnClickListener(null);
    lyCommView = null;
    rlPlantAllView.setOnClickListener(null);
    rlPlantAllView = null;
    rlPlantNoDeviceView.setOnClickListener(null);
    rlPlantNoDeviceView = null;
    rlPlantAllOfflineView.setOnClickListener(null);
    rlPlantAllOfflineView = null;
    rlPlantPartOfflineView.setOnClickListener(null);
    rlPlantPartOfflineView = null;
    rlPlantNormalView.setOnClickListener(null);
    rlPlantNormalView = null;
    ivNoDeviceDoubtView.setOnClickListener(null);
    ivNoDeviceDoubtView = null;
  }
}
