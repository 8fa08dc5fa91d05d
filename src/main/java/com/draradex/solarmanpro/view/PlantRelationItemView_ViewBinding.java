/*
 * Binds PlantRelationItemView's fields to views in a source view and attaches debounced click
 * listeners on tvNoData, lyInfo and lyRoot that all call toAdd. unbind clears the fields and
 * detaches those three listeners. gridView, tvType and lyType are only looked up, with no
 * listener.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.NoScrollGridView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantRelationItemView_ViewBinding implements Unbinder {
    private PlantRelationItemView target;

    /**
     * Each clickable view is remembered so unbind can remove its listener after the target's
     * fields are already null.
     */
    private View viewTvNoData;
    private View viewLyInfo;
    private View viewLyRoot;

    public PlantRelationItemView_ViewBinding(PlantRelationItemView target) {
        this(target, target);
    }

    public PlantRelationItemView_ViewBinding(final PlantRelationItemView target, View source) {
        this.target = target;

        View view;
        // The local view variable is reused for each clickable id: looked up, cast to its field
        // type, stored and given a listener.
        view = Utils.findRequiredView(source, R.id.tvNoData, "field 'tvNoData' and method 'toAdd'");
        target.tvNoData = Utils.castView(view, R.id.tvNoData, "field 'tvNoData'", SubTextView.class);
        viewTvNoData = view;
        // All three listeners call the same toAdd, so a tap on the placeholder, the info block or
        // the root has one and the same effect.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAdd();
            }
        });
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.lyInfo, "field 'lyInfo' and method 'toAdd'");
        target.lyInfo = Utils.castView(view, R.id.lyInfo, "field 'lyInfo'", LinearLayout.class);
        viewLyInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAdd();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyRoot, "field 'lyRoot' and method 'toAdd'");
        target.lyRoot = Utils.castView(view, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
        viewLyRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAdd();
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
        target.lyType = Utils.findRequiredViewAsType(source, R.id.lyType, "field 'lyType'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PlantRelationItemView target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoData = null;
        target.gridView = null;
        target.lyInfo = null;
        target.lyRoot = null;
        target.tvType = null;
        target.lyType = null;

        // Listeners are removed last, through the remembered views, since the target no longer
        // references them at this point.
        viewTvNoData.setOnClickListener(null);
        viewTvNoData = null;
        viewLyInfo.setOnClickListener(null);
        viewLyInfo = null;
        viewLyRoot.setOnClickListener(null);
        viewLyRoot = null;
    }
}
