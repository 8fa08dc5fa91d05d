/*
 * Links PlantRelationFragment's two view fields to views found by id in its inflated layout, and
 * clears them again on unbind.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubScrollView;
import com.sunbeatsolar.business.R;

public class PlantRelationFragment_ViewBinding implements Unbinder {
    private PlantRelationFragment target;

    public PlantRelationFragment_ViewBinding(PlantRelationFragment target, View source) {
        this.target = target;

        // A view that is missing or of the wrong type makes this throw at bind time.
        target.lyRelation = Utils.findRequiredViewAsType(source, R.id.lyRelation, "field 'lyRelation'", LinearLayout.class);
        target.mSvRelation = Utils.findRequiredViewAsType(source, R.id.mSvRelation, "field 'mSvRelation'", SubScrollView.class);
    }

    @Override
    public void unbind() {
        PlantRelationFragment target = this.target;
        // A second unbind throws, because the target was cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.lyRelation = null;
            target.mSvRelation = null;
        }
    }
}
