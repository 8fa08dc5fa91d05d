/*
 * Binds the three views of PlantInsideSearchFragment's list row holder LvItem, a divider, tvName
 * and tvSn, into its fields, and clears them again in unbind. There are no click bindings, so
 * unbinding only nulls fields.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantInsideSearchFragment$LvItem_ViewBinding implements Unbinder {
    private PlantInsideSearchFragment.LvItem target;

    /**
     * Passing target as the source view compiles only because LvItem is itself a View, so the
     * lookup searches the row's own subtree.
     */
    public PlantInsideSearchFragment$LvItem_ViewBinding(PlantInsideSearchFragment.LvItem target) {
        this(target, target);
    }

    public PlantInsideSearchFragment$LvItem_ViewBinding(PlantInsideSearchFragment.LvItem target, View source) {
        this.target = target;

        target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
        target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    }

    @Override
    public void unbind() {
        PlantInsideSearchFragment.LvItem target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dividerLine = null;
        target.tvName = null;
        target.tvSn = null;
    }
}
