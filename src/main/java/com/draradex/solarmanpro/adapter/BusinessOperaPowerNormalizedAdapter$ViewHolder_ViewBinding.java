/*
 * Fills the view fields of BusinessOperaPowerNormalizedAdapter.ViewHolder from a row view and
 * clears them again. The constructor looks up each child by id and assigns it to the holder;
 * unbind nulls those fields and the stored holder, so it succeeds only once per instance.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.CustomGradientProgressBar;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessOperaPowerNormalizedAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which nulls it so that a repeated call can be detected.
     */
    private BusinessOperaPowerNormalizedAdapter.ViewHolder target;

    public BusinessOperaPowerNormalizedAdapter$ViewHolder_ViewBinding(BusinessOperaPowerNormalizedAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view of another class, makes the lookup throw an exception that
        // quotes this field description.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CustomGradientProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", SubTextView.class);
        target.ivAttention = Utils.findRequiredViewAsType(source, R.id.ivAttention, "field 'ivAttention'", ImageView.class);
    }

    @Override
    public void unbind() {
        BusinessOperaPowerNormalizedAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.progressBar = null;
        target.tvProgress = null;
        target.ivAttention = null;
    }
}
