/*
 * Connects PlantDetailYesterdayPRView's annotated fields to views found in a source view and
 * routes clicks on ivPRTips to showDialog; unbind reverses both. The one-argument constructor uses
 * the view itself as the lookup root.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.CustomClickableRoundProgressBar;
import com.sunbeatsolar.business.R;

public class PlantDetailYesterdayPRView_ViewBinding implements Unbinder {
    private PlantDetailYesterdayPRView target;

    private View viewIvPRTips;

    public PlantDetailYesterdayPRView_ViewBinding(PlantDetailYesterdayPRView target) {
        this(target, target);
    }

    public PlantDetailYesterdayPRView_ViewBinding(final PlantDetailYesterdayPRView target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and the description names both the field
        // and the click method for that error.
        view = Utils.findRequiredView(source, R.id.ivPRTips, "field 'ivPRTips' and method 'showDialog'");
        target.ivPRTips = Utils.castView(view, R.id.ivPRTips, "field 'ivPRTips'", ImageView.class);
        // The view is kept here so unbind can still detach its listener after the target's field
        // has been nulled.
        viewIvPRTips = view;
        // DebouncingOnClickListener hands taps to doClick, which calls the view's showDialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDialog();
            }
        });
        target.customRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.customRoundProgressBar, "field 'customRoundProgressBar'", CustomClickableRoundProgressBar.class);
    }

    @Override
    public void unbind() {
        PlantDetailYesterdayPRView target = this.target;
        // A second unbind call throws, because target is cleared on the first call and checked on
        // entry.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPRTips = null;
        target.customRoundProgressBar = null;

        viewIvPRTips.setOnClickListener(null);
        viewIvPRTips = null;
    }
}
