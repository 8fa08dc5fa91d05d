/*
 * Connects `BusinessSystemOrderBriefView`'s annotated fields and click methods to the views in its
 * layout. The constructor looks up each id in the source view, casts it to the field's type and
 * assigns it. For clickable ids it also installs a listener that calls the matching target method
 * and keeps that view so it can be detached later. `unbind` reverses all of this exactly once: it
 * nulls the fields, removes the listeners and treats a null target as already cleared.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessSystemOrderBriefView_ViewBinding implements Unbinder {
	/**
	 * A null target marks the bindings as cleared; `unbind` checks and sets this.
	 */
	private BusinessSystemOrderBriefView target;

	/**
	 * One field per clickable view, held only so `unbind` can remove its listener. Display-only
	 * labels have no entry here.
	 */
	private View lyStatusBound;
	private View tvTotalBound;
	private View lyWaitPickBound;
	private View lyRejectBound;
	private View lyWaitHandleBound;
	private View lyInHandleBound;
	private View lyWaitApproveBound;
	private View lyWaitEvaluateBound;
	private View lyFinishBound;
	private View lyCancelBound;

	public BusinessSystemOrderBriefView_ViewBinding(BusinessSystemOrderBriefView target) {
		// The view itself is the lookup root, so every id must be among its own descendants.
		this(target, target);
	}

	public BusinessSystemOrderBriefView_ViewBinding(final BusinessSystemOrderBriefView target, View source) {
		this.target = target;

		View view;
		// A missing id throws, and the description string names the field and method in the error
		// message.
		view = Utils.findRequiredView(source, R.id.lyStatus, "field 'lyStatus' and method 'showOrderList'");
		// The cast throws if the layout gives this id a view that is not a `LinearLayout`.
		target.lyStatus = Utils.castView(view, R.id.lyStatus, "field 'lyStatus'", LinearLayout.class);
		lyStatusBound = view;
		// ButterKnife's debouncing listener ignores a click that follows too closely on the
		// previous one, then calls `doClick`.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showOrderList();
			}
		});
		// The total label gets its own listener that opens the same unfiltered list as the row.
		view = Utils.findRequiredView(source, R.id.tvTotal, "field 'tvTotal' and method 'showOrderList'");
		target.tvTotal = Utils.castView(view, R.id.tvTotal, "field 'tvTotal'", SubTextView.class);
		tvTotalBound = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showOrderList();
			}
		});
		// Count labels take no clicks, so lookup and cast happen in one call and no reference is
		// kept for unbinding.
		target.tvWaitPick = Utils.findRequiredViewAsType(source, R.id.tvWaitPick, "field 'tvWaitPick'", SubTextView.class);
		view = Utils.findRequiredView(source, R.id.lyWaitPick, "field 'lyWaitPick' and method 'showWaitPickList'");
		target.lyWaitPick = Utils.castView(view, R.id.lyWaitPick, "field 'lyWaitPick'", LinearLayout.class);
		lyWaitPickBound = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showWaitPickList();
			}
		});
		target.tvReject = Utils.findRequiredViewAsType(source, R.id.tvReject, "field 'tvReject'", SubTextView.class);
		view = Utils.findRequiredView(source, R.id.lyReject, "field 'lyReject' and method 'showRejectOrderList'");
		target.lyReject = Utils.castView(view, R.id.lyReject, "field 'lyReject'", LinearLayout.class);
		lyRejectBound = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showRejectOrderList();
			}
		});
		target.tvWaitHandle = Utils.findRequiredViewAsType(source, R.id.tvWaitHandle, "field 'tvWaitHandle'", SubTextView.class);
		view = Utils.findRequiredView(source, R.id.lyWaitHandle, "field 'lyWaitHandle' and method 'showWaitHandleOrderList'");
		target.lyWaitHandle = Utils.castView(view, R.id.lyWaitHandle, "field 'lyWaitHandle'", LinearLayout.class);
		lyWaitHandleBound = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showWaitHandleOrderList();
			}
		});
		target.tvInHandle = Utils.findRequiredViewAsType(source, R.id.tvInHandle, "field 'tvInHandle'", SubTextView.class);
		view = Utils.findRequiredView(source, R.id.lyInHandle, "field 'lyInHandle' and method 'showInHandleOrderList'");
		target.lyInHandle = Utils.castView(view, R.id.lyInHandle, "field 'lyInHandle'", LinearLayout.class);
		lyInHandleBound = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showInHandleOrderList();
			}
		});
		target.tvWaitApprove = Utils.findRequiredViewAsType(source, R.id.tvWaitApprove, "field 'tvWaitApprove'", SubTextView.class);
		view = Utils.findRequiredView(source, R.id.lyWaitApprove, "field 'lyWaitApprove' and method 'showWaitApproveOrderList'");
		target.lyWaitApprove = Utils.castView(view, R.id.lyWaitApprove, "field 'lyWaitApprove'", LinearLayout.class);
		lyWaitApproveBound = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showWaitApproveOrderList();
			}
		});
		target.tvWaitEvaluate = Utils.findRequiredViewAsType(source, R.id.tvWaitEvaluate, "field 'tvWaitEvaluate'", SubTextView.class);
		view = Utils.findRequiredView(source, R.id.lyWaitEvaluate, "field 'lyWaitEvaluate' and method 'showWaitEvaluateOrderList'");
		target.lyWaitEvaluate = Utils.castView(view, R.id.lyWaitEvaluate, "field 'lyWaitEvaluate'", LinearLayout.class);
		lyWaitEvaluateBound = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showWaitEvaluateOrderList();
			}
		});
		target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", SubTextView.class);
		view = Utils.findRequiredView(source, R.id.lyFinish, "field 'lyFinish' and method 'showFinishedOrderList'");
		target.lyFinish = Utils.castView(view, R.id.lyFinish, "field 'lyFinish'", LinearLayout.class);
		lyFinishBound = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showFinishedOrderList();
			}
		});
		target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", SubTextView.class);
		view = Utils.findRequiredView(source, R.id.lyCancel, "field 'lyCancel' and method 'showCancelOrderList'");
		target.lyCancel = Utils.castView(view, R.id.lyCancel, "field 'lyCancel'", LinearLayout.class);
		lyCancelBound = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showCancelOrderList();
			}
		});
		// The refresh-time label is display-only and bound last.
		target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tvUpdateDate, "field 'tvUpdateDate'", SubTextView.class);
	}

	@Override
	public void unbind() {
		BusinessSystemOrderBriefView target = this.target;
		// A second `unbind` fails fast; target is cleared before anything else.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this point a later `update` on the view would hit a null `lyStatus` and throw.
		target.lyStatus = null;
		target.tvTotal = null;
		target.tvWaitPick = null;
		target.lyWaitPick = null;
		target.tvReject = null;
		target.lyReject = null;
		target.tvWaitHandle = null;
		target.lyWaitHandle = null;
		target.tvInHandle = null;
		target.lyInHandle = null;
		target.tvWaitApprove = null;
		target.lyWaitApprove = null;
		target.tvWaitEvaluate = null;
		target.lyWaitEvaluate = null;
		target.tvFinish = null;
		target.lyFinish = null;
		target.tvCancel = null;
		target.lyCancel = null;
		target.tvUpdateDate = null;

		// Removing each listener drops the anonymous listener, which holds `target`, from the
		// view.
		lyStatusBound.setOnClickListener(null);
		lyStatusBound = null;
		tvTotalBound.setOnClickListener(null);
		tvTotalBound = null;
		lyWaitPickBound.setOnClickListener(null);
		lyWaitPickBound = null;
		lyRejectBound.setOnClickListener(null);
		lyRejectBound = null;
		lyWaitHandleBound.setOnClickListener(null);
		lyWaitHandleBound = null;
		lyInHandleBound.setOnClickListener(null);
		lyInHandleBound = null;
		lyWaitApproveBound.setOnClickListener(null);
		lyWaitApproveBound = null;
		lyWaitEvaluateBound.setOnClickListener(null);
		lyWaitEvaluateBound = null;
		lyFinishBound.setOnClickListener(null);
		lyFinishBound = null;
		// The cancel row is detached last, matching the order in which it was bound.
		lyCancelBound.setOnClickListener(null);
		lyCancelBound = null;
	}
}
