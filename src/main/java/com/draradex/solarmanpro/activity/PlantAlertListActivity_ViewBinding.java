/*
 * Binds the views of a PlantAlertListActivity layout into the activity's fields and sends clicks
 * on six of them to the activity's handler methods, then undoes all of it on unbind. The
 * constructor looks up each required view by id under a source view and casts it to the field's
 * type. For each clickable view it also keeps a private reference, so the listener can be removed
 * later. unbind can succeed only once per instance; it nulls the activity fields, detaches the six
 * listeners and drops its own references.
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

public class PlantAlertListActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private PlantAlertListActivity target;

    /**
     * Kept only so unbind can reach the clickable views even after the activity's fields have been
     * nulled.
     */
    private View btnBackView;
    private View tvSearchView;
    private View lyTimeRangeView;
    private View lyFilterView;
    private View tvClearView;
    private View tvConfirmView;

    public PlantAlertListActivity_ViewBinding(PlantAlertListActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set, or the required-view lookups will fail.
        this(target, target.getWindow().getDecorView());
    }

    public PlantAlertListActivity_ViewBinding(final PlantAlertListActivity target, View source) {
        this.target = target;

        View view;
        // The description string only goes into the exception message thrown when the id is
        // missing or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        btnBackView = view;
        // The debouncing listener swallows rapid repeat clicks, so a quick double tap does not run
        // onBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
        // Views without a click handler are looked up and cast in one step, and no private
        // reference is kept for them.
        target.tvTimeRange = Utils.findRequiredViewAsType(source, R.id.tvTimeRange, "field 'tvTimeRange'", SubTextView.class);
        target.lyCondition = Utils.findRequiredViewAsType(source, R.id.lyCondition, "field 'lyCondition'", LinearLayout.class);
        target.lvAlert = Utils.findRequiredViewAsType(source, R.id.lvAlert, "field 'lvAlert'", PullToRefreshListView.class);
        view = Utils.findRequiredView(source, R.id.lyTimeRange, "field 'lyTimeRange' and method 'onTimeRange'");
        target.lyTimeRange = Utils.castView(view, R.id.lyTimeRange, "field 'lyTimeRange'", LinearLayout.class);
        lyTimeRangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimeRange();
            }
        });
        target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tvCondition, "field 'tvCondition'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyFilter, "field 'lyFilter' and method 'onFilter'");
        target.lyFilter = Utils.castView(view, R.id.lyFilter, "field 'lyFilter'", LinearLayout.class);
        lyFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilter();
            }
        });
        target.lyFilterList = Utils.findRequiredViewAsType(source, R.id.lyFilterList, "field 'lyFilterList'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onClear'");
        target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", SubTextView.class);
        tvClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClear();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onConfirm'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", SubTextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm();
            }
        });
        target.lyBottom = Utils.findRequiredViewAsType(source, R.id.lyBottom, "field 'lyBottom'", LinearLayout.class);
        // This id comes from a different module's R class, but it is still searched for under the
        // same source view.
        target.lyRight = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyRight, "field 'lyRight'", RelativeLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        PlantAlertListActivity target = this.target;
        // A second call fails here instead of doing nothing, so a double unbind shows up as an
        // error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so even if a later step throws, a repeat call still hits the
        // check above.
        this.target = null;

        target.btnBack = null;
        target.tvSearch = null;
        target.tvTimeRange = null;
        target.lyCondition = null;
        target.lvAlert = null;
        target.lyTimeRange = null;
        target.tvCondition = null;
        target.lyFilter = null;
        target.lyFilterList = null;
        target.tvClear = null;
        target.tvConfirm = null;
        target.lyBottom = null;
        target.lyRight = null;
        target.drawerLayout = null;

        // The anonymous listeners capture the activity, so they are detached here to stop the
        // views from keeping a reference to it.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        lyTimeRangeView.setOnClickListener(null);
        lyTimeRangeView = null;
        lyFilterView.setOnClickListener(null);
        lyFilterView = null;
        tvClearView.setOnClickListener(null);
        tvClearView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
