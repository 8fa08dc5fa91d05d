/*
 * Connects an AlertMainNewActivity to the views of its inflated layout and sends clicks on six of
 * them to the activity's handler methods. The constructor finds each required view by id, then
 * casts and assigns the ones the activity holds as fields. It keeps every view that gets a click
 * listener so unbind can detach that debounced listener. unbind nulls the activity's fields and
 * removes the six listeners, and it can run only once per instance.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class AlertMainNewActivity_ViewBinding implements Unbinder {

    /**
     * unbind sets this to null, which is what makes a second unbind call throw.
     */
    private AlertMainNewActivity target;

    /**
     * The six View fields keep only the views that were given click listeners. Two of them,
     * lyPhone and lyNav, have no matching field on the activity.
     */
    private View view7f09020c;

    private View view7f0902a8;

    private View view7f090240;

    private View view7f090259;

    private View view7f090262;

    private View view7f0902e4;

    /**
     * Uses the window's decor view as the root, so the content layout must already be set or the
     * required lookups throw.
     */
    public AlertMainNewActivity_ViewBinding(AlertMainNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final for the anonymous listeners that capture it. A missing view, or one of the
     * wrong type, throws with the quoted description instead of leaving a field null.
     */
    public AlertMainNewActivity_ViewBinding(final AlertMainNewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        view7f09020c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
        // The title id is taken from the rxwidget module's R class, unlike the other ids, which
        // use this app's R.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
        target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
        view7f090240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdd();
            }
        });
        // Views assigned through findRequiredViewAsType, such as toolbar, the text views and
        // appBar, get no listener. unbind only sets them to null.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvAlertLevel = Utils.findRequiredViewAsType(source, R.id.tvAlertLevel, "field 'tvAlertLevel'", SubTextView.class);
        target.tvAlertName = Utils.findRequiredViewAsType(source, R.id.tvAlertName, "field 'tvAlertName'", SubTextView.class);
        target.tvScope = Utils.findRequiredViewAsType(source, R.id.tvScope, "field 'tvScope'", SubTextView.class);
        target.tvPlant = Utils.findRequiredViewAsType(source, R.id.tvPlant, "field 'tvPlant'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyPlant, "field 'lyPlant' and method 'toPlant'");
        target.lyPlant = Utils.castView(view, R.id.lyPlant, "field 'lyPlant'", LinearLayout.class);
        view7f0902a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPlant();
            }
        });
        target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyDevice, "field 'lyDevice' and method 'toDevice'");
        target.lyDevice = Utils.castView(view, R.id.lyDevice, "field 'lyDevice'", LinearLayout.class);
        view7f090259 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDevice();
            }
        });
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
        target.lyDate = Utils.findRequiredViewAsType(source, R.id.lyDate, "field 'lyDate'", LinearLayout.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
        target.customViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'customViewPager'", CustomViewPager.class);
        target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", CoordinatorLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        // lyPhone and lyNav are looked up only for their clicks. No activity field receives them,
        // so the description names just the method, and unbind has no field of theirs to clear.
        view = Utils.findRequiredView(source, R.id.lyPhone, "method 'onPhone'");
        view7f090262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyNav, "method 'onNav'");
        view7f0902e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNav();
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call, because target was already cleared.
     */
    @Override
    public void unbind() {
        AlertMainNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.ivStatus = null;
        target.tvTitle = null;
        target.btnAdd = null;
        target.toolbar = null;
        target.tvAlertLevel = null;
        target.tvAlertName = null;
        target.tvScope = null;
        target.tvPlant = null;
        target.lyPlant = null;
        target.tvDevice = null;
        target.lyDevice = null;
        target.tvDate = null;
        target.lyDate = null;
        target.tab = null;
        target.customViewPager = null;
        target.lyRoot = null;
        target.appBar = null;

        // Removing each listener drops its captured reference to the activity. The removal order
        // differs from the binding order, but each of the six kept views is detached and set to
        // null.
        view7f09020c.setOnClickListener(null);
        view7f09020c = null;
        view7f090240.setOnClickListener(null);
        view7f090240 = null;
        view7f0902a8.setOnClickListener(null);
        view7f0902a8 = null;
        view7f090259.setOnClickListener(null);
        view7f090259 = null;
        view7f090262.setOnClickListener(null);
        view7f090262 = null;
        view7f0902e4.setOnClickListener(null);
        view7f0902e4 = null;
    }
}
