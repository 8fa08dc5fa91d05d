/*
 * Shows household consumption: a status label, current consumption power, and energy used for day,
 * month, year and all time. update reads these from a realtime snapshot. The cumulative-method
 * setting only decides how the all-time total is derived, and it falls back to
 * "TOTAL_FROM_DEVICE_UPLOAD" when no settings are given. The status label depends on whether
 * consumption power holds a valid value.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import butterknife.BindView;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.retBean.PlantCumulativeElecInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantDetailConsumeView extends AbsFrameLayout<AbstractAppCompatActivity> {

    @BindView(R.id.tvConsume)
    SubTextView tvConsume;
    @BindView(R.id.tvConsumePower)
    SubTextView tvConsumePower;
    @BindView(R.id.tvDayConsume)
    SubTextView tvDayConsume;
    @BindView(R.id.tvMonthConsume)
    SubTextView tvMonthConsume;
    @BindView(R.id.tvYearConsume)
    SubTextView tvYearConsume;
    @BindView(R.id.tvTotalConsume)
    SubTextView tvTotalConsume;

    public PlantDetailConsumeView(Context context) {
        super(context, null, R.layout.plant_detail_consume_view_layout);
    }

    /**
     * With rt null, only the status label changes, to "--"; the power and energy labels keep their
     * previous text.
     */
    public void update(PlantCumulativeElecInfoRetBean cei, PlantRealTimeRetBean rt) {
        String method = "TOTAL_FROM_DEVICE_UPLOAD";
        if (cei != null) {
            method = PlantHelper.parsePlantCumulativeElectricityMethod(cei.getElectricityConsumptionMethod());
        }
        if (rt != null) {
            tvConsumePower.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, rt.getUsePower()));
            tvDayConsume.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, rt.getUseValue()));
            tvMonthConsume.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, rt.getUseMonth()));
            tvYearConsume.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, rt.getUseYear()));
            tvTotalConsume.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, PlantHelper.getCumulativeConsumeElectricityByMethod(method, rt)));

            // Status follows the power value: a value accepted by StringUtil.isStringValueValid
            // shows the consume status string, and anything else shows "--".
            updateStatus(StringUtil.isStringValueValid(rt.getUsePower()));
        } else {
            updateStatus(false);
        }
    }

    private void updateStatus(boolean online) {
        tvConsume.setText(online ? getResources().getString(R.string.plant_detail_consume_view_2) : "--");
    }

}
