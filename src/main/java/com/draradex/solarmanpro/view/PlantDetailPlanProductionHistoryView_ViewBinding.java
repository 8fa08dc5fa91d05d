/*
 * Binds a PlantDetailPlanProductionHistoryView to the views of its layout, among them a two-button
 * radio group, previous and next buttons around a date label, and a combined line and bar chart.
 * Only the three date controls get debouncing click listeners, routed to the target's onDatePre,
 * showDatePop and onDateNext. Every other view is just looked up and stored in the target's field.
 * unbind nulls the fields, detaches the three listeners and throws if the binding was already
 * cleared.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.view.chart.CombinedLineBarChart;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantDetailPlanProductionHistoryView_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and nulled by unbind; null means the bindings were cleared.
     */
    private PlantDetailPlanProductionHistoryView target;

    public PlantDetailPlanProductionHistoryView_ViewBinding(PlantDetailPlanProductionHistoryView target) {
        // Passing the target as source resolves ids inside the view itself.
        this(target, target);
    }

    public PlantDetailPlanProductionHistoryView_ViewBinding(final PlantDetailPlanProductionHistoryView target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, so a layout mismatch fails at bind time rather than at first use.
        target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", SubRadioButton.class);
        target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", SubRadioButton.class);
        target.rgDate = Utils.findRequiredViewAsType(source, R.id.rgDate, "field 'rgDate'", RadioGroupLinear.class);
        // The left button calls onDatePre; its view is also kept so unbind can remove the
        // listener.
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onDatePre'");
        target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", SubImageButton.class);
        btnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDatePre();
            }
        });
        // Tapping the date text opens showDatePop instead of calling either step handler.
        view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'showDatePop'");
        target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", SubTextView.class);
        tvDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDatePop();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onDateNext'");
        target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", SubImageButton.class);
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateNext();
            }
        });
        // The chart, its container, legend row and both unit labels are bound without listeners.
        target.lyLegends = Utils.findRequiredViewAsType(source, R.id.lyLegends, "field 'lyLegends'", LinearLayout.class);
        target.myCombinedLineBarChart = Utils.findRequiredViewAsType(source, R.id.myCombinedLineBarChart, "field 'myCombinedLineBarChart'", CombinedLineBarChart.class);
        target.lyChart = Utils.findRequiredViewAsType(source, R.id.lyChart, "field 'lyChart'", LinearLayout.class);
        target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tvUnit1, "field 'tvUnit1'", SubTextView.class);
        target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", SubTextView.class);
    }

    @Override
    public void unbind() {
        PlantDetailPlanProductionHistoryView target = this.target;
        // Guards against a second unbind; the target is read into a local and the field nulled
        // before the views are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rBtn1 = null;
        target.rBtn2 = null;
        target.rgDate = null;
        target.btnLeft = null;
        target.tvDate = null;
        target.btnRight = null;
        target.lyLegends = null;
        target.myCombinedLineBarChart = null;
        target.lyChart = null;
        target.tvUnit1 = null;
        target.tvUnit2 = null;

        // Listeners are removed last, through the stored views, since the target's fields were
        // already nulled above.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        tvDateView.setOnClickListener(null);
        tvDateView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;
    }

    private View btnLeftView;
    private View tvDateView;
    private View btnRightView;
}
