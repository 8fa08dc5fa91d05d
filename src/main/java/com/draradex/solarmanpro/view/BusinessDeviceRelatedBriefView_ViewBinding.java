/*
 * Binds the nine layout views of BusinessDeviceRelatedBriefView into its fields and wires five of
 * them to its click handlers through Butterknife debouncing listeners. Those five views are kept
 * here so unbind can remove their listeners. The handler names in the lookup descriptions match
 * the methods called and appear in the error message when a lookup fails. unbind clears the
 * target's fields and the listeners, and it works only once.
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

public class BusinessDeviceRelatedBriefView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check on it rejects a second call.
   */
  private BusinessDeviceRelatedBriefView target;

  /**
   * Kept only for detaching the listener in unbind.
   */
  private View lySystemView;

  private View ivSystemNoneDoubtView;

  private View rlSystemNoneView;

  private View ivSystemLinkedDoubtView;

  private View rlSystemLinkedView;

  /**
   * The view searches its own hierarchy for the ids.
   */
  public BusinessDeviceRelatedBriefView_ViewBinding(BusinessDeviceRelatedBriefView target) {
    this(target, target);
  }

  /**
   * Lookups run in order and stop at the first failing id with an IllegalStateException. Fields
   * set earlier stay set, and no later listener is attached.
   */
  public BusinessDeviceRelatedBriefView_ViewBinding(final BusinessDeviceRelatedBriefView target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lySystem, "field 'lySystem' and method 'showDeviceList'");
    target.lySystem = Utils.castView(view, R.id.lySystem, "field 'lySystem'", LinearLayout.class);
    lySystemView = view;
    // A tap reaches showDeviceList only while lySystem is enabled; the target's update disables it
    // without permission, and the handler checks permission again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDeviceList();
      }
    });
    // Count and title text views are bound without listeners.
    target.tvSystemNone = Utils.findRequiredViewAsType(source, R.id.tvSystemNone, "field 'tvSystemNone'", SubTextView.class);
    target.tvSystemNoneTitle = Utils.findRequiredViewAsType(source, R.id.tvSystemNoneTitle, "field 'tvSystemNoneTitle'", SubTextView.class);
    // The doubt icon opens showNoneDialog, while rlSystemNone gets its own listener for the
    // filtered list.
    view = Utils.findRequiredView(source, R.id.ivSystemNoneDoubt, "field 'ivSystemNoneDoubt' and method 'showNoneDialog'");
    target.ivSystemNoneDoubt = Utils.castView(view, R.id.ivSystemNoneDoubt, "field 'ivSystemNoneDoubt'", ImageView.class);
    ivSystemNoneDoubtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showNoneDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSystemNone, "field 'rlSystemNone' and method 'showNoneDeviceList'");
    target.rlSystemNone = Utils.castView(view, R.id.rlSystemNone, "field 'rlSystemNone'", RelativeLayout.class);
    rlSystemNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showNoneDeviceList();
      }
    });
    target.tvSystemLinked = Utils.findRequiredViewAsType(source, R.id.tvSystemLinked, "field 'tvSystemLinked'", SubTextView.class);
    target.tvSystemLinkedTitle = Utils.findRequiredViewAsType(source, R.id.tvSystemLinkedTitle, "field 'tvSystemLinkedTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.ivSystemLinkedDoubt, "field 'ivSystemLinkedDoubt' and method 'showLinkedDialog'");
    target.ivSystemLinkedDoubt = Utils.castView(view, R.id.ivSystemLinkedDoubt, "field 'ivSystemLinkedDoubt'", ImageView.class);
    ivSystemLinkedDoubtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLinkedDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSystemLinked, "field 'rlSystemLinked' and method 'showLinkedDeviceList'");
    target.rlSystemLinked = Utils.castView(view, R.id.rlSystemLinked, "field 'rlSystemLinked'", RelativeLayout.class);
    rlSystemLinkedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLinkedDeviceList();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is read and cleared first, so a repeated call throws "Bindings already cleared."
    // before touching any view.
    BusinessDeviceRelatedBriefView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lySystem = null;
    target.tvSystemNone = null;
    target.tvSystemNoneTitle = null;
    target.ivSystemNoneDoubt = null;
    target.rlSystemNone = null;
    target.tvSystemLinked = null;
    target.tvSystemLinkedTitle = null;
    target.ivSystemLinkedDoubt = null;
    target.rlSystemLinked = null;

    // The listeners capture the target, so they are removed before the references here are
    // dropped.
    lySystemView.setOnClickListener(null);
    lySystemView = null;
    ivSystemNoneDoubtView.setOnClickListener(null);
    ivSystemNoneDoubtView = null;
    rlSystemNoneView.setOnClickListener(null);
    rlSystemNoneView = null;
    ivSystemLinkedDoubtView.setOnClickListener(null);
    ivSystemLinkedDoubtView = null;
    rlSystemLinkedView.setOnClickListener(null);
    rlSystemLinkedView = null;
  }
}
