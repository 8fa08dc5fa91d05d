/*
 * Connects a PlantDetailOrderView to the views of its layout and to its click handlers, and undoes
 * both in unbind. The constructor looks up each required id under the source view, stores the
 * typed view in the target's field, and for the six tappable views adds a debouncing listener that
 * calls the target's handler. Those six views are also kept here so their listeners can be removed
 * later. A binding is single-use: after unbind the target reference is null and a second unbind
 * throws.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantDetailOrderView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private PlantDetailOrderView target;

    public PlantDetailOrderView_ViewBinding(PlantDetailOrderView target) {
        // Uses the target as its own source, so ids are searched within the view's own hierarchy.
        this(target, target);
    }

    public PlantDetailOrderView_ViewBinding(final PlantDetailOrderView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, naming the field and method from this
        // description string in the error; castView then checks the view is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.lyOrder, "field 'lyOrder' and method 'showOrder'");
        target.lyOrder = Utils.castView(view, R.id.lyOrder, "field 'lyOrder'", LinearLayout.class);
        // Kept separately because unbind nulls target.lyOrder before it removes this listener.
        lyOrderView = view;
        // The debouncing listener ignores clicks that follow too closely on one it has just
        // handled, so a quick double tap calls showOrder only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showOrder();
            }
        });
        // Views with no click handler are found and type-checked in one call and need no stored
        // reference.
        target.tvProcessing = Utils.findRequiredViewAsType(source, R.id.tvProcessing, "field 'tvProcessing'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.tvProcessingTimeOut, "field 'tvProcessingTimeOut' and method 'showProcessingTimeOutOrder'");
        target.tvProcessingTimeOut = Utils.castView(view, R.id.tvProcessingTimeOut, "field 'tvProcessingTimeOut'", SubTextView.class);
        tvProcessingTimeOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showProcessingTimeOutOrder();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyProcessing, "field 'lyProcessing' and method 'showProcessingOrder'");
        target.lyProcessing = Utils.castView(view, R.id.lyProcessing, "field 'lyProcessing'", LinearLayout.class);
        lyProcessingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showProcessingOrder();
            }
        });
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", SubTextView.class);
        target.tvFinishTimeOut = Utils.findRequiredViewAsType(source, R.id.tvFinishTimeOut, "field 'tvFinishTimeOut'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyFinish, "field 'lyFinish' and method 'showFinishOrder'");
        target.lyFinish = Utils.castView(view, R.id.lyFinish, "field 'lyFinish'", LinearLayout.class);
        lyFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showFinishOrder();
            }
        });
        // The title gets its own listener calling showProcessingOrder, so it and lyProcessing lead
        // to the same list, just as tvFinishTitle and lyFinish both reach showFinishOrder below.
        view = Utils.findRequiredView(source, R.id.tvProcessingTitle, "field 'tvProcessingTitle' and method 'showProcessingOrder'");
        target.tvProcessingTitle = Utils.castView(view, R.id.tvProcessingTitle, "field 'tvProcessingTitle'", SubTextView.class);
        tvProcessingTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showProcessingOrder();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFinishTitle, "field 'tvFinishTitle' and method 'showFinishOrder'");
        target.tvFinishTitle = Utils.castView(view, R.id.tvFinishTitle, "field 'tvFinishTitle'", SubTextView.class);
        tvFinishTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showFinishOrder();
            }
        });
    }

    @Override
    public void unbind() {
        PlantDetailOrderView target = this.target;
        // Checked before anything is cleared, so a second call fails without touching the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lyOrder = null;
        target.tvProcessing = null;
        target.tvProcessingTimeOut = null;
        target.lyProcessing = null;
        target.tvFinish = null;
        target.tvFinishTimeOut = null;
        target.lyFinish = null;
        target.tvProcessingTitle = null;
        target.tvFinishTitle = null;

        // Removing the listeners stops the views from calling back into a target whose fields are
        // now null; the stored references are dropped right after.
        lyOrderView.setOnClickListener(null);
        lyOrderView = null;
        tvProcessingTimeOutView.setOnClickListener(null);
        tvProcessingTimeOutView = null;
        lyProcessingView.setOnClickListener(null);
        lyProcessingView = null;
        lyFinishView.setOnClickListener(null);
        lyFinishView = null;
        tvProcessingTitleView.setOnClickListener(null);
        tvProcessingTitleView = null;
        tvFinishTitleView.setOnClickListener(null);
        tvFinishTitleView = null;
    }

    private View lyOrderView;
    private View tvProcessingTimeOutView;
    private View lyProcessingView;
    private View lyFinishView;
    private View tvProcessingTitleView;
    private View tvFinishTitleView;
}
