/*
 * Binds the device list screen's views to fields of a DeviceListActivity and sends clicks on six
 * of them to its handler methods. The constructor looks up each required view under a root view,
 * casts it to the field's type, stores it on the target, and attaches a click listener where a
 * handler exists. The views that get listeners are also kept in private fields, so unbind can
 * detach those listeners after it nulls the target's fields. unbind may run once: it clears
 * everything and drops the target, and a second call throws.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class DeviceListActivity_ViewBinding implements Unbinder {
    /**
     * The target reference is null only after unbind, which checks it to reject a second call.
     */
    private DeviceListActivity target;

    /**
     * Each view here has a click listener, and stays non-null from construction until unbind
     * removes that listener.
     */
    private View view7f0a0066;
    private View view7f0a0598;
    private View view7f0a02ef;
    private View view7f0a0262;
    private View view7f0a0488;
    private View view7f0a0493;

    public DeviceListActivity_ViewBinding(DeviceListActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceListActivity_ViewBinding(final DeviceListActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the handler, so a lookup or cast failure
        // reports which binding broke; construction stops with an exception instead of leaving a
        // null field.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        view7f0a0066 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread moves past the
        // first one, so a rapid double tap calls onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        // Views without a handler are looked up and cast in one step and are not kept in a private
        // field.
        target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lvDevice, "field 'lvDevice'", PullToRefreshListView.class);
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'toSearch'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
        view7f0a0598 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSearch();
            }
        });
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lySort, "field 'lySort' and method 'toSort'");
        target.lySort = Utils.castView(view, R.id.lySort, "field 'lySort'", LinearLayout.class);
        view7f0a02ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSort();
            }
        });
        target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tvCondition, "field 'tvCondition'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyFilter, "field 'lyFilter' and method 'onFilter'");
        target.lyFilter = Utils.castView(view, R.id.lyFilter, "field 'lyFilter'", LinearLayout.class);
        view7f0a0262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilter();
            }
        });
        target.lyCondition = Utils.findRequiredViewAsType(source, R.id.lyCondition, "field 'lyCondition'", LinearLayout.class);
        target.lyFilterList = Utils.findRequiredViewAsType(source, R.id.lyFilterList, "field 'lyFilterList'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onClear'");
        target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", SubTextView.class);
        view7f0a0488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClear();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onConfirm'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", SubTextView.class);
        view7f0a0493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm();
            }
        });
        target.lyBottom = Utils.findRequiredViewAsType(source, R.id.lyBottom, "field 'lyBottom'", LinearLayout.class);
        // lyRight is resolved with an id from the configlib R class rather than this app's R, and
        // the view must still be inside this activity's layout.
        target.lyRight = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyRight, "field 'lyRight'", RelativeLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        DeviceListActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The target's fields are nulled so the activity stops referencing views that belong to
        // the old layout.
        target.btnBack = null;
        target.lvDevice = null;
        target.tvSearch = null;
        target.tvSort = null;
        target.lySort = null;
        target.tvCondition = null;
        target.lyFilter = null;
        target.lyCondition = null;
        target.lyFilterList = null;
        target.tvClear = null;
        target.tvConfirm = null;
        target.lyBottom = null;
        target.lyRight = null;
        target.drawerLayout = null;

        // Listeners are removed through the saved views because the target's fields are already
        // null; each anonymous listener captures target, so the activity could otherwise stay
        // reachable through the views.
        view7f0a0066.setOnClickListener(null);
        view7f0a0066 = null;
        view7f0a0598.setOnClickListener(null);
        view7f0a0598 = null;
        view7f0a02ef.setOnClickListener(null);
        view7f0a02ef = null;
        view7f0a0262.setOnClickListener(null);
        view7f0a0262 = null;
        view7f0a0488.setOnClickListener(null);
        view7f0a0488 = null;
        view7f0a0493.setOnClickListener(null);
        view7f0a0493 = null;
    }
}
