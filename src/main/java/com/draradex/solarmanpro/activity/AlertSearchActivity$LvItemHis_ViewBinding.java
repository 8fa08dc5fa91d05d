/*
 * Binds and releases the single history text view of AlertSearchActivity.LvItemHis. The
 * constructor finds tvHistory by id in source (the item itself when only the target is given) and
 * fails if it is absent or not a SubTextView. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class AlertSearchActivity$LvItemHis_ViewBinding implements Unbinder {
    private AlertSearchActivity.LvItemHis target;

    public AlertSearchActivity$LvItemHis_ViewBinding(AlertSearchActivity.LvItemHis target) {
        this(target, target);
    }

    public AlertSearchActivity$LvItemHis_ViewBinding(AlertSearchActivity.LvItemHis target,
                                                     View source) {
        this.target = target;

        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", SubTextView.class);
    }

    @Override
    public void unbind() {
        AlertSearchActivity.LvItemHis target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHistory = null;
    }
}
