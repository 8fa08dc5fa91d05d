/*
 * Connects BusinessDeviceFragment to its layout by looking up each annotated view by ID and
 * assigning it to the matching fragment field. It also attaches click listeners on the three
 * header slots that call onItem1, onItem2 and onItem3. unbind reverses this by clearing the fields
 * and detaching the listeners.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessDeviceFragment_ViewBinding implements Unbinder {
    private BusinessDeviceFragment target;

    /**
     * Kept so unbind can detach the click listeners after the fragment's own fields have been
     * nulled.
     */
    private View lyItem1View;
    private View lyItem2View;
    private View lyItem3View;

    public BusinessDeviceFragment_ViewBinding(final BusinessDeviceFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the ID is missing from the layout or the view has a
        // different type; the quoted text names the field in that error.
        target.lyDetail = Utils.findRequiredViewAsType(source, R.id.lyDetail, "field 'lyDetail'", LinearLayout.class);
        target.mSvDevice = Utils.findRequiredViewAsType(source, R.id.mSvDevice, "field 'mSvDevice'", SwipeRefreshLayout.class);
        target.lyHeader = Utils.findRequiredViewAsType(source, R.id.lyHeader, "field 'lyHeader'", LinearLayout.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
        target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.ivItem1, "field 'ivItem1'", ImageView.class);
        target.ivItemNew1 = Utils.findRequiredViewAsType(source, R.id.ivItemNew1, "field 'ivItemNew1'", ImageView.class);
        target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tvItem1, "field 'tvItem1'", SubTextView.class);

        // The slot is first found as a plain View so the same reference can be cast for the field
        // and given the click listener.
        View view = Utils.findRequiredView(source, R.id.lyItem1, "field 'lyItem1' and method 'onItem1'");
        target.lyItem1 = Utils.castView(view, R.id.lyItem1, "field 'lyItem1'", LinearLayout.class);
        lyItem1View = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap opens the device list once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItem1();
            }
        });

        view = Utils.findRequiredView(source, R.id.lyItem2, "field 'lyItem2' and method 'onItem2'");
        target.lyItem2 = Utils.castView(view, R.id.lyItem2, "field 'lyItem2'", LinearLayout.class);
        lyItem2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItem2();
            }
        });

        view = Utils.findRequiredView(source, R.id.lyItem3, "field 'lyItem3' and method 'onItem3'");
        target.lyItem3 = Utils.castView(view, R.id.lyItem3, "field 'lyItem3'", LinearLayout.class);
        lyItem3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItem3();
            }
        });
        target.flHeader = Utils.findRequiredViewAsType(source, R.id.flHeader, "field 'flHeader'", FrameLayout.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Binding can be cleared only once; a second call finds target null and throws.
        BusinessDeviceFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail immediately instead of nulling
        // fields twice.
        this.target = null;

        target.lyDetail = null;
        target.mSvDevice = null;
        target.lyHeader = null;
        target.ivHeader = null;
        target.ivItem1 = null;
        target.ivItemNew1 = null;
        target.tvItem1 = null;
        target.lyItem1 = null;
        target.lyItem2 = null;
        target.lyItem3 = null;
        target.flHeader = null;
        target.ivNoData = null;

        // Listeners are removed so the detached views no longer hold a reference back to the
        // fragment through the click callbacks.
        lyItem1View.setOnClickListener(null);
        lyItem1View = null;
        lyItem2View.setOnClickListener(null);
        lyItem2View = null;
        lyItem3View.setOnClickListener(null);
        lyItem3View = null;
    }
}
