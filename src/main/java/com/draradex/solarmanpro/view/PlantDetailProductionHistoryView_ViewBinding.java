/*
 * Binds a PlantDetailProductionHistoryView to the views of its layout, which holds a four-button
 * radio group, date controls, separate line and bar charts and five item value and label views.
 * Four views get debouncing click listeners calling the target's onDatePre, showDatePop,
 * onDateNext and showDialog. The rest are only looked up, type-checked and stored on the target.
 * unbind nulls every bound field, detaches the four listeners and may run once per binding.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.view.chart.MultipleDataBarChart;
import com.draradex.solarmanpro.view.chart.MultipleDataLineChart;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantDetailProductionHistoryView_ViewBinding implements Unbinder {
    /**
     * Holds the bound view from construction until unbind, after which null marks the binding as
     * cleared.
     */
    private PlantDetailProductionHistoryView target;

    public PlantDetailProductionHistoryView_ViewBinding(PlantDetailProductionHistoryView target) {
        // Uses the target as the source, so each id is resolved inside the view's own layout.
        this(target, target);
    }

    public PlantDetailProductionHistoryView_ViewBinding(final PlantDetailProductionHistoryView target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if an id is missing or has the wrong class, so all four radio
        // buttons and rgDate must exist in the layout.
        target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", SubRadioButton.class);
        target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", SubRadioButton.class);
        target.rBtn3 = Utils.findRequiredViewAsType(source, R.id.rBtn3, "field 'rBtn3'", SubRadioButton.class);
        target.rBtn4 = Utils.findRequiredViewAsType(source, R.id.rBtn4, "field 'rBtn4'", SubRadioButton.class);
        target.rgDate = Utils.findRequiredViewAsType(source, R.id.rgDate, "field 'rgDate'", RadioGroupLinear.class);
        // Each clickable control is found untyped first so the same View can be cast into the
        // field and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onDatePre'");
        target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", SubImageButton.class);
        btnLeftView = view;
        // Debouncing ignores a click that follows too closely on one just handled, so a fast
        // double tap calls onDatePre once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDatePre();
            }
        });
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
        // Item value views are bound here and tvItem5, lyItem3 and the label views after the
        // charts; the order has no effect because each lookup is independent.
        target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tvItem1, "field 'tvItem1'", SubTextView.class);
        target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tvItem2, "field 'tvItem2'", SubTextView.class);
        target.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tvItem3, "field 'tvItem3'", SubTextView.class);
        target.tvItem4 = Utils.findRequiredViewAsType(source, R.id.tvItem4, "field 'tvItem4'", SubTextView.class);
        target.lyLegends = Utils.findRequiredViewAsType(source, R.id.lyLegends, "field 'lyLegends'", LinearLayout.class);
        target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tvUnit1, "field 'tvUnit1'", SubTextView.class);
        target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", SubTextView.class);
        // The line and bar charts are separate views of their own classes, each required by the
        // layout.
        target.myLineChartView = Utils.findRequiredViewAsType(source, R.id.myLineChartView, "field 'myLineChartView'", MultipleDataLineChart.class);
        target.myBarChartView = Utils.findRequiredViewAsType(source, R.id.myBarChartView, "field 'myBarChartView'", MultipleDataBarChart.class);
        target.lyChart = Utils.findRequiredViewAsType(source, R.id.lyChart, "field 'lyChart'", LinearLayout.class);
        target.lyWeather = Utils.findRequiredViewAsType(source, R.id.lyWeather, "field 'lyWeather'", LinearLayout.class);
        target.tvItem5 = Utils.findRequiredViewAsType(source, R.id.tvItem5, "field 'tvItem5'", SubTextView.class);
        target.lyItem3 = Utils.findRequiredViewAsType(source, R.id.lyItem3, "field 'lyItem3'", LinearLayout.class);
        target.tvItemLabel1 = Utils.findRequiredViewAsType(source, R.id.tvItemLabel1, "field 'tvItemLabel1'", SubTextView.class);
        target.tvItemLabel2 = Utils.findRequiredViewAsType(source, R.id.tvItemLabel2, "field 'tvItemLabel2'", SubTextView.class);
        target.tvItemLabel3 = Utils.findRequiredViewAsType(source, R.id.tvItemLabel3, "field 'tvItemLabel3'", SubTextView.class);
        target.tvItemLabel4 = Utils.findRequiredViewAsType(source, R.id.tvItemLabel4, "field 'tvItemLabel4'", SubTextView.class);
        target.tvItemLabel5 = Utils.findRequiredViewAsType(source, R.id.tvItemLabel5, "field 'tvItemLabel5'", SubTextView.class);
        // tvChooseParameter has no field on the target, so the lookup is untyped, its description
        // names only the method, and tvChooseParameterView is the sole reference this binding
        // holds to it.
        view = Utils.findRequiredView(source, R.id.tvChooseParameter, "method 'showDialog'");
        tvChooseParameterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDialog();
            }
        });
    }

    @Override
    public void unbind() {
        PlantDetailProductionHistoryView target = this.target;
        // A second unbind throws here, before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the target holds no view references
        // after unbind.
        target.rBtn1 = null;
        target.rBtn2 = null;
        target.rBtn3 = null;
        target.rBtn4 = null;
        target.rgDate = null;
        target.btnLeft = null;
        target.tvDate = null;
        target.btnRight = null;
        target.tvItem1 = null;
        target.tvItem2 = null;
        target.tvItem3 = null;
        target.tvItem4 = null;
        target.lyLegends = null;
        target.tvUnit1 = null;
        target.tvUnit2 = null;
        target.myLineChartView = null;
        target.myBarChartView = null;
        target.lyChart = null;
        target.lyWeather = null;
        target.tvItem5 = null;
        target.lyItem3 = null;
        target.tvItemLabel1 = null;
        target.tvItemLabel2 = null;
        target.tvItemLabel3 = null;
        target.tvItemLabel4 = null;
        target.tvItemLabel5 = null;

        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        tvDateView.setOnClickListener(null);
        tvDateView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;
        // tvChooseParameter's listener can be removed only through this stored view, because the
        // target never had a field for it.
        tvChooseParameterView.setOnClickListener(null);
        tvChooseParameterView = null;
    }

    /**
     * Views that carry listeners, kept only so unbind can detach them.
     */
    private View btnLeftView;
    private View tvDateView;
    private View btnRightView;
    private View tvChooseParameterView;
}
