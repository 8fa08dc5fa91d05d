/*
 * Binds the device detail screen's views to fields of a DeviceMainNewActivity and sends clicks on
 * the back and more buttons to onBack and onMore. The constructor looks up each required view
 * under a root view, casts it to the field's type and stores it on the target. The two clickable
 * views are also kept in private fields, so unbind can remove their listeners. unbind runs once:
 * it nulls the target's fields and listeners, and a second call throws IllegalStateException.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class DeviceMainNewActivity_ViewBinding implements Unbinder {
    private DeviceMainNewActivity target;

    /**
     * Both fields hold views that carry click listeners and stay non-null until unbind.
     */
    private View view7f0a0066;
    private View view7f0a007e;

    public DeviceMainNewActivity_ViewBinding(DeviceMainNewActivity target) {
        // The decor view is the search root, so the activity's layout must already be in place
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceMainNewActivity_ViewBinding(final DeviceMainNewActivity target, View source) {
        this.target = target;

        View view;
        // If btnBack is missing or is not a SubImageButton, the constructor throws and the fields
        // that follow stay unset.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        view7f0a0066 = view;
        // The debouncing listener drops a repeat click that comes before the main thread has
        // finished with the first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
        // tvTitle is resolved with an id from the rxwidget R class, not the app's own R.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onMore'");
        target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", SubImageButton.class);
        view7f0a007e = view;
        // Clicks on btnMore go to onMore with the same debouncing as the back button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMore();
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
        // Views with no handler are found and cast in one call and are not saved in a private
        // field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tvDeviceSn, "field 'tvDeviceSn'", SubTextView.class);
        target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tvUpdateDate, "field 'tvUpdateDate'", SubTextView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.customViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'customViewPager'", CustomViewPager.class);
        target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", CoordinatorLayout.class);
        target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tvSystem, "field 'tvSystem'", SubTextView.class);
    }

    @Override
    public void unbind() {
        DeviceMainNewActivity target = this.target;
        // Rejects a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared; only the local copy is used after
        // this.
        this.target = null;

        target.btnBack = null;
        target.ivStatus = null;
        target.tvTitle = null;
        target.btnMore = null;
        target.rlTitle = null;
        target.tvStatus = null;
        target.toolbar = null;
        target.tvDeviceSn = null;
        target.tvUpdateDate = null;
        target.tab = null;
        target.toolbarLayout = null;
        target.appBar = null;
        target.customViewPager = null;
        target.lyRoot = null;
        target.tvSystem = null;

        // Detaches the listeners through the saved views, since the target's fields are already
        // null and each listener holds a reference to the activity.
        view7f0a0066.setOnClickListener(null);
        view7f0a0066 = null;
        view7f0a007e.setOnClickListener(null);
        view7f0a007e = null;
    }
}
