/*
 * Binds the maintenance-record detail screen's views and click handlers onto the activity's
 * fields, using ButterKnife's helper lookups against one root view. The constructor looks up each
 * id, casts it to the declared widget type and stores it on the target; five views also get
 * debounced click listeners that forward to the activity's handler methods. The views carrying
 * listeners are kept in this object's own fields, because unbind needs them to detach the
 * listeners after the target's fields are nulled. unbind is meant to run once: a second call
 * throws.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class MaintainRecordInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private MaintainRecordInfoActivity target;

  /**
   * Keeps the clickable view itself so unbind can remove its listener even after target.tvEdit is
   * cleared.
   */
  private View tvEditView;

  private View lyPersonView;

  private View lySystemView;

  private View lyObjectView;

  /**
   * btnBack has no field on the activity; this reference is the only handle to its listener.
   */
  private View btnBackView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public MaintainRecordInfoActivity_ViewBinding(MaintainRecordInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintainRecordInfoActivity_ViewBinding(final MaintainRecordInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // tvTitle's id comes from a different generated R class than the other ids; both must exist in
    // the inflated layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    // findRequiredView throws with this description if the id is absent, so a layout change that
    // drops tvEdit fails at bind time rather than later with a null.
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.tvEdit, "field 'tvEdit' and method 'onEdit'");
    target.tvEdit = Utils.castView(view, com.sunbeatsolar.business.R.id.tvEdit, "field 'tvEdit'", SubTextView.class);
    tvEditView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one's
    // handler has been posted, so a double tap calls onEdit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.tvPerson, "field 'tvPerson'", SubTextView.class);
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.lyPerson, "field 'lyPerson' and method 'onPerson'");
    target.lyPerson = Utils.castView(view, com.sunbeatsolar.business.R.id.lyPerson, "field 'lyPerson'", LinearLayout.class);
    lyPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPerson();
      }
    });
    target.tvMaintainTime = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.tvMaintainTime, "field 'tvMaintainTime'", SubTextView.class);
    target.lyMaintainTime = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.lyMaintainTime, "field 'lyMaintainTime'", LinearLayout.class);
    target.tvSystemType = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.tvSystemType, "field 'tvSystemType'", SubTextView.class);
    target.tvSystem = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.tvSystem, "field 'tvSystem'", SubTextView.class);
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.lySystem, "field 'lySystem' and method 'onSystem'");
    target.lySystem = Utils.castView(view, com.sunbeatsolar.business.R.id.lySystem, "field 'lySystem'", LinearLayout.class);
    lySystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSystem();
      }
    });
    target.tvObjectType = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.tvObjectType, "field 'tvObjectType'", SubTextView.class);
    target.tvObject = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.tvObject, "field 'tvObject'", SubTextView.class);
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.lyObject, "field 'lyObject' and method 'onObject'");
    target.lyObject = Utils.castView(view, com.sunbeatsolar.business.R.id.lyObject, "field 'lyObject'", LinearLayout.class);
    lyObjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onObject();
      }
    });
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.tvUpdateTime, "field 'tvUpdateTime'", SubTextView.class);
    target.lyUpdateTime = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.lyUpdateTime, "field 'lyUpdateTime'", LinearLayout.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.tvCreator, "field 'tvCreator'", SubTextView.class);
    target.lyCreator = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.lyCreator, "field 'lyCreator'", LinearLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.tvCreateTime, "field 'tvCreateTime'", SubTextView.class);
    target.lyCreateTime = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.lyCreateTime, "field 'lyCreateTime'", LinearLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    // Only a listener is bound here; the activity gets no field for the back button.
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.btnBack, "method 'onBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target first so the field can be cleared before the per-field nulling.
    MaintainRecordInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvEdit = null;
    target.toolbar = null;
    target.tvPerson = null;
    target.lyPerson = null;
    target.tvMaintainTime = null;
    target.lyMaintainTime = null;
    target.tvSystemType = null;
    target.tvSystem = null;
    target.lySystem = null;
    target.tvObjectType = null;
    target.tvObject = null;
    target.lyObject = null;
    target.tvUpdateTime = null;
    target.lyUpdateTime = null;
    target.tvCreator = null;
    target.lyCreator = null;
    target.tvCreateTime = null;
    target.lyCreateTime = null;
    target.lyRoot = null;

    // Listeners are removed so the detached views no longer hold the anonymous classes, which
    // capture the activity.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    lyPersonView.setOnClickListener(null);
    lyPersonView = null;
    lySystemView.setOnClickListener(null);
    lySystemView = null;
    lyObjectView.setOnClickListener(null);
    lyObjectView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
