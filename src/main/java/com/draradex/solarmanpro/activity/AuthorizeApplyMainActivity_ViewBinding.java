/*
 * Connects AuthorizeApplyMainActivity's seventeen view fields and three click handlers (onBack,
 * onReject, onApprove) to views found in a layout tree. Each required lookup fails with an
 * exception naming the field when the id is missing or the view has the wrong type. unbind
 * reverses this: it nulls every field and then strips the listeners from the three clickable
 * views. It can succeed only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AuthorizeApplyMainActivity_ViewBinding implements Unbinder {
  private AuthorizeApplyMainActivity target;

  /**
   * Clickable views are kept here as well as in the activity, so unbind can detach their listeners
   * after the activity fields are nulled.
   */
  private View btnBackView;

  private View tvRejectView;

  private View tvApproveView;

  public AuthorizeApplyMainActivity_ViewBinding(AuthorizeApplyMainActivity target) {
    // Uses the decor view as the search root, which works only after setContentView. The activity
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public AuthorizeApplyMainActivity_ViewBinding(final AuthorizeApplyMainActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a SubImageButton.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // The debouncing listener ignores a rapid repeat tap, so onBack is not run twice for one burst
    // of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // tvTitle and lyMore use ids from other modules' resource classes, but they must still be
    // present in the same source tree.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.lyMore = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyMore, "field 'lyMore'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tvBusinessName, "field 'tvBusinessName'", SubTextView.class);
    target.tvStationManager = Utils.findRequiredViewAsType(source, R.id.tvStationManager, "field 'tvStationManager'", SubTextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", SubTextView.class);
    target.tvStationCount = Utils.findRequiredViewAsType(source, R.id.tvStationCount, "field 'tvStationCount'", SubTextView.class);
    target.flPlant = Utils.findRequiredViewAsType(source, R.id.flPlant, "field 'flPlant'", TagFlowLayout.class);
    target.srApply = Utils.findRequiredViewAsType(source, R.id.srApply, "field 'srApply'", SwipeRefreshLayout.class);
    // Same pattern as btnBack: one lookup gives the field and the view that receives the onReject
    // listener.
    view = Utils.findRequiredView(source, R.id.tvReject, "field 'tvReject' and method 'onReject'");
    target.tvReject = Utils.castView(view, R.id.tvReject, "field 'tvReject'", SubTextView.class);
    tvRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReject();
      }
    });
    // The approve view is bound the same way and routes taps to onApprove.
    view = Utils.findRequiredView(source, R.id.tvApprove, "field 'tvApprove' and method 'onApprove'");
    target.tvApprove = Utils.castView(view, R.id.tvApprove, "field 'tvApprove'", SubTextView.class);
    tvApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApprove();
      }
    });
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.lyBottom, "field 'lyBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuthorizeApplyMainActivity target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity sees these views as null, which is what the srApply null checks in
    // gotoRefresh and doGet rely on.
    target.btnBack = null;
    target.tvTitle = null;
    target.lyMore = null;
    target.rlTitle = null;
    target.tvName = null;
    target.tvDate = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvBusinessName = null;
    target.tvStationManager = null;
    target.tvReason = null;
    target.tvStationCount = null;
    target.flPlant = null;
    target.srApply = null;
    target.tvReject = null;
    target.tvApprove = null;
    target.lyBottom = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvRejectView.setOnClickListener(null);
    tvRejectView = null;
    tvApproveView.setOnClickListener(null);
    tvApproveView = null;
  }
}
