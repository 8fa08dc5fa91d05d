/*
 * Binds and releases the views of a device alert row, AlertSearchActivity.LvDeviceItem. The
 * two-argument constructor looks up tvName and tvSn as SubTextView and dividerLine as a plain View
 * inside source, and fails if any id is missing. The one-argument form uses the item itself as
 * source. unbind nulls those fields and works only once: a second call finds target already null
 * and throws.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class AlertSearchActivity$LvDeviceItem_ViewBinding implements Unbinder {
    private AlertSearchActivity.LvDeviceItem target;

    public AlertSearchActivity$LvDeviceItem_ViewBinding(AlertSearchActivity.LvDeviceItem target) {
        this(target, target);
    }

    public AlertSearchActivity$LvDeviceItem_ViewBinding(AlertSearchActivity.LvDeviceItem target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
        target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
        target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    }

    @Override
    public void unbind() {
        AlertSearchActivity.LvDeviceItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvSn = null;
        target.dividerLine = null;
    }
}
