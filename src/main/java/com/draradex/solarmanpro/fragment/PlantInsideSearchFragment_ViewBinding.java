/*
 * Binds PlantInsideSearchFragment's pull-to-refresh list and root layout into its fields, failing
 * at construction if either id is missing. unbind nulls both and throws if called twice.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sunbeatsolar.business.R;

public class PlantInsideSearchFragment_ViewBinding implements Unbinder
{
    private PlantInsideSearchFragment target;

    /**
     * Unlike the row binding, this class has no single-argument constructor, so a separate source
     * view must always be passed.
     */
    public PlantInsideSearchFragment_ViewBinding(PlantInsideSearchFragment target, View source)
    {
        this.target = target;

        target.lvData = Utils.findRequiredViewAsType(source, R.id.lvData, "field 'lvData'", PullToRefreshListView.class);
        target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        PlantInsideSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvData = null;
        target.lyRoot = null;
    }
}
