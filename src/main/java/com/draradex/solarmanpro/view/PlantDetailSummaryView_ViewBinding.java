/*
 * Binds the summary view's annotated fields to views in the inflated layout and routes taps on
 * lyAlertNum and lyExpand to showAlertList() and showAll(). The constructor looks up each view by
 * id under source, casts it, and stores it in the target's package-private fields. unbind() nulls
 * those fields and detaches both listeners; it can run only once.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantDetailSummaryView_ViewBinding implements Unbinder{
    /**
     * Becomes null in unbind(), which is also how a second unbind() call is detected.
     */
    private PlantDetailSummaryView target;

    /**
     * Holds the clickable views so unbind() can still remove their listeners after the target's
     * fields are nulled.
     */
    private View  lyAlertNumView;
    private View  lyExpandView;


    public PlantDetailSummaryView_ViewBinding(PlantDetailSummaryView target) {
        // Uses the view itself as the root searched for child ids.
        this(target, target);
    }
    public PlantDetailSummaryView_ViewBinding(final PlantDetailSummaryView target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with the quoted description if the id is missing or the
        // view has a different type.
        target.tvAlertNum = Utils.findRequiredViewAsType(source, R.id.tvAlertNum, "field 'tvAlertNum'", SubTextView.class);
        target.tvALLFault = Utils.findRequiredViewAsType(source, R.id.tvALLFault, "field 'tvALLFault'", SubTextView.class);
        target.tvALLWarn = Utils.findRequiredViewAsType(source, R.id.tvALLWarn, "field 'tvALLWarn'", SubTextView.class);
        target.tvALLPrompt = Utils.findRequiredViewAsType(source, R.id.tvALLPrompt, "field 'tvALLPrompt'", SubTextView.class);
        View lyAlertNumView = Utils.findRequiredView(source, R.id.lyAlertNum, "field 'lyAlertNum' and method 'showAlertList'");
        target.lyAlertNum = Utils.castView(lyAlertNumView, R.id.lyAlertNum, "field 'lyAlertNum'", LinearLayout.class);
        this.lyAlertNumView=lyAlertNumView;
        // The debouncing listener ignores a repeated tap that arrives before the previous one is
        // handled, so showAlertList() is not run twice by a double tap.
        lyAlertNumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAlertList();
            }
        });

        target.lyDevice = Utils.findRequiredViewAsType(source, R.id.lyDevice, "field 'lyDevice'", LinearLayout.class);
        target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", ImageView.class);
        View lyExpandView = Utils.findRequiredView(source, R.id.lyExpand, "field 'lyExpand' and method 'showAll'");
        target.lyExpand = Utils.castView(lyExpandView, R.id.lyExpand, "field 'lyExpand'", LinearLayout.class);
        this.lyExpandView=lyExpandView;
        lyExpandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAll();
            }
        });
    }

    @Override
    public void unbind() {
        PlantDetailSummaryView target = this.target;
        // A second unbind() throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvAlertNum = null;
        target.tvALLFault = null;
        target.tvALLWarn = null;
        target.tvALLPrompt = null;
        target.lyAlertNum = null;
        target.lyDevice = null;
        target.ivExpand = null;
        target.lyExpand = null;

        // The listeners are removed through the stored views, because the target's fields were
        // already nulled above.
        lyAlertNumView.setOnClickListener(null);
        this.lyAlertNumView=null;
        lyExpandView.setOnClickListener(null);
        this.lyExpandView=null;
    }
}
