/*
 * Connects DeviceAddMethodActivity's view fields to the views with matching ids, and routes clicks
 * on back, help and confirm to onBack, onDoubt and onConfirm. Every lookup is required and fails
 * for a missing id, so the constructor must run after the layout is set. unbind reverses the
 * wiring once by nulling the activity's fields and the click listeners; a second call throws
 * IllegalStateException.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.sunbeatsolar.business.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DeviceAddMethodActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value marks the binding as already released.
     */
    private DeviceAddMethodActivity target;

    /**
     * The three clickable views are held so unbind can detach their listeners.
     */
    private View btnBackView;
    private View btnDoubtView;
    private View tvSelectedView;

    public DeviceAddMethodActivity_ViewBinding(DeviceAddMethodActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceAddMethodActivity_ViewBinding(final DeviceAddMethodActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        btnBackView = view;
        // The debouncing wrapper keeps a quick double tap from calling onBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        // tvTitle, lyContent and scrollView use ids from other modules' R classes, and the layout
        // must contain them or the lookup fails.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.btnDoubt, "field 'btnDoubt' and method 'onDoubt'");
        target.btnDoubt = Utils.castView(view, R.id.btnDoubt, "field 'btnDoubt'", SubImageButton.class);
        btnDoubtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoubt();
            }
        });
        target.lyTop = Utils.findRequiredViewAsType(source, R.id.lyTop, "field 'lyTop'", RelativeLayout.class);
        target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tvMethod, "field 'tvMethod'", SubTextView.class);
        target.swAuto = Utils.findRequiredViewAsType(source, R.id.swAuto, "field 'swAuto'", ShSwitchView.class);
        target.lyMethod = Utils.findRequiredViewAsType(source, R.id.lyMethod, "field 'lyMethod'", LinearLayout.class);
        target.flDevice = Utils.findRequiredViewAsType(source, R.id.flDevice, "field 'flDevice'", TagFlowLayout.class);
        target.lyContent = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.lyContent, "field 'lyContent'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, com.hiflying.R.id.scrollView, "field 'scrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.tvSelected, "field 'tvSelected' and method 'onConfirm'");
        target.tvSelected = Utils.castView(view, R.id.tvSelected, "field 'tvSelected'", SubTextView.class);
        tvSelectedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm();
            }
        });
        target.lyBottom = Utils.findRequiredViewAsType(source, R.id.lyBottom, "field 'lyBottom'", LinearLayout.class);
        target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DeviceAddMethodActivity target = this.target;
        // A second call finds target null and throws, because the fields below were already
        // released.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.btnDoubt = null;
        target.lyTop = null;
        target.tvMethod = null;
        target.swAuto = null;
        target.lyMethod = null;
        target.flDevice = null;
        target.lyContent = null;
        target.scrollView = null;
        target.tvSelected = null;
        target.lyBottom = null;
        target.lyRoot = null;

        // Listeners are detached after the fields are nulled, so no click can reach the activity
        // once it is unbound.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnDoubtView.setOnClickListener(null);
        btnDoubtView = null;
        tvSelectedView.setOnClickListener(null);
        tvSelectedView = null;
    }
}
