/*
 * Wires the views of one device row into the fields of a DeviceAddChooseActivity.LvItem and
 * releases them again. The constructor looks up each required view by resource id inside the
 * source view, casts it to the field's type and assigns it. The row container also gets a
 * debounced click listener that calls switchCheck on the target. unbind may run only once: it
 * clears the target, every bound field and the stored container after removing its listener.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class DeviceAddChooseActivity$LvItem_ViewBinding implements Unbinder {
    private DeviceAddChooseActivity.LvItem target;

    /**
     * Holds the row container that received the click listener, so unbind can detach that listener
     * later.
     */
    private View view7f0a024e;

    public DeviceAddChooseActivity$LvItem_ViewBinding(DeviceAddChooseActivity.LvItem target) {
        // With no separate root given, the target's own view is the root searched for every id.
        this(target, target);
    }

    public DeviceAddChooseActivity$LvItem_ViewBinding(final DeviceAddChooseActivity.LvItem target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from source; the description string names the
        // field and the method for that error message.
        view = Utils.findRequiredView(source, R.id.lyDevice, "field 'lyDevice' and method 'switchCheck'");
        target.lyDevice = Utils.castView(view, R.id.lyDevice, "field 'lyDevice'", LinearLayout.class);
        view7f0a024e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchCheck();
            }
        });
        target.cbSelected = Utils.findRequiredViewAsType(source, R.id.cbSelected, "field 'cbSelected'", CheckBox.class);
        target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
        target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
        target.tvChecked = Utils.findRequiredViewAsType(source, R.id.tvChecked, "field 'tvChecked'", SubTextView.class);
    }

    @Override
    public void unbind() {
        DeviceAddChooseActivity.LvItem target = this.target;
        // A second unbind call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lyDevice = null;
        target.cbSelected = null;
        target.dividerLine = null;
        target.tvName = null;
        target.tvSn = null;
        target.tvDate = null;
        target.ivStatus = null;
        target.tvStatus = null;
        target.tvChecked = null;

        // Detaching the listener stops the container from keeping the target reachable through the
        // anonymous click handler.
        view7f0a024e.setOnClickListener(null);
        view7f0a024e = null;
    }
}
