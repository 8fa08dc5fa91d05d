/*
 * Binds a BusinessDeviceStatusBriefView to its layout and wires five clickable areas to the
 * target's list methods. The two-argument constructor finds each required view in source and casts
 * it into the matching target field. For clickable views it also keeps a private reference and
 * installs a debouncing click listener. unbind undoes this once: it clears the target fields, then
 * detaches each listener through the kept references, and a second call throws.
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

public class BusinessDeviceStatusBriefView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private BusinessDeviceStatusBriefView target;

  /**
   * Kept apart from target.lyStatus so unbind can still reach the view and remove its listener
   * after the target's fields are nulled; the other four View fields follow the same rule.
   */
  private View lyStatusView;

  private View rlDeviceAllView;

  private View rlDeviceNormalView;

  private View rlDeviceOfflineView;

  private View rlDeviceAlertView;

  /**
   * Passes the target as the root to search, which works because the target is itself a View.
   */
  public BusinessDeviceStatusBriefView_ViewBinding(BusinessDeviceStatusBriefView target) {
    this(target, target);
  }

  public BusinessDeviceStatusBriefView_ViewBinding(final BusinessDeviceStatusBriefView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description names both
    // the field and the method in that error; castView fails the same way if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.lyStatus, "field 'lyStatus' and method 'showDeviceList'");
    target.lyStatus = Utils.castView(view, R.id.lyStatus, "field 'lyStatus'", LinearLayout.class);
    lyStatusView = view;
    // DebouncingOnClickListener suppresses a click that arrives right after a handled one, so a
    // quick double tap opens the device list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDeviceList();
      }
    });
    // Icons and labels get no listener; only lyStatus and the four RelativeLayout rows react to
    // clicks.
    target.ivDeviceAll = Utils.findRequiredViewAsType(source, R.id.ivDeviceAll, "field 'ivDeviceAll'", ImageView.class);
    target.tvDeviceAll = Utils.findRequiredViewAsType(source, R.id.tvDeviceAll, "field 'tvDeviceAll'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.rlDeviceAll, "field 'rlDeviceAll' and method 'showAllDeviceList'");
    target.rlDeviceAll = Utils.castView(view, R.id.rlDeviceAll, "field 'rlDeviceAll'", RelativeLayout.class);
    rlDeviceAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllDeviceList();
      }
    });
    target.ivDeviceNormal = Utils.findRequiredViewAsType(source, R.id.ivDeviceNormal, "field 'ivDeviceNormal'", ImageView.class);
    target.tvDeviceNormal = Utils.findRequiredViewAsType(source, R.id.tvDeviceNormal, "field 'tvDeviceNormal'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.rlDeviceNormal, "field 'rlDeviceNormal' and method 'showDeviceNormalList'");
    target.rlDeviceNormal = Utils.castView(view, R.id.rlDeviceNormal, "field 'rlDeviceNormal'", RelativeLayout.class);
    rlDeviceNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDeviceNormalList();
      }
    });
    target.ivDeviceOffline = Utils.findRequiredViewAsType(source, R.id.ivDeviceOffline, "field 'ivDeviceOffline'", ImageView.class);
    target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tvDeviceOffline, "field 'tvDeviceOffline'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.rlDeviceOffline, "field 'rlDeviceOffline' and method 'showDeviceOfflineList'");
    target.rlDeviceOffline = Utils.castView(view, R.id.rlDeviceOffline, "field 'rlDeviceOffline'", RelativeLayout.class);
    rlDeviceOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDeviceOfflineList();
      }
    });
    target.ivDeviceAlert = Utils.findRequiredViewAsType(source, R.id.ivDeviceAlert, "field 'ivDeviceAlert'", ImageView.class);
    target.tvDeviceAlert = Utils.findRequiredViewAsType(source, R.id.tvDeviceAlert, "field 'tvDeviceAlert'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.rlDeviceAlert, "field 'rlDeviceAlert' and method 'showDeviceAlertList'");
    target.rlDeviceAlert = Utils.castView(view, R.id.rlDeviceAlert, "field 'rlDeviceAlert'", RelativeLayout.class);
    rlDeviceAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDeviceAlertList();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessDeviceStatusBriefView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyStatus = null;
    target.ivDeviceAll = null;
    target.tvDeviceAll = null;
    target.rlDeviceAll = null;
    target.ivDeviceNormal = null;
    target.tvDeviceNormal = null;
    target.rlDeviceNormal = null;
    target.ivDeviceOffline = null;
    target.tvDeviceOffline = null;
    target.rlDeviceOffline = null;
    target.ivDeviceAlert = null;
    target.tvDeviceAlert = null;
    target.rlDeviceAlert = null;

    // Listeners are removed through the saved views after the fields are cleared, so these views
    // can no longer call into the unbound target.
    lyStatusView.setOnClickListener(null);
    lyStatusView = null;
    rlDeviceAllView.setOnClickListener(null);
    rlDeviceAllView = null;
    rlDeviceNormalView.setOnClickListener(null);
    rlDeviceNormalView = null;
    rlDeviceOfflineView.setOnClickListener(null);
    rlDeviceOfflineView = null;
    rlDeviceAlertView.setOnClickListener(null);
    rlDeviceAlertView = null;
  }
}
