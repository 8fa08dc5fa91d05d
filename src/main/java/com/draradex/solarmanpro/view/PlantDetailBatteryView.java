/*
 * Shows a plant's battery state: status text, current power, a state-of-charge ring with its
 * percent label, and charge and discharge energy for day, month, year and all time. update takes
 * the cumulative-method settings and a realtime snapshot. The settings only choose how the
 * all-time totals are derived from the snapshot; every other value is read straight from it. State
 * of charge passes through updateBatteryStatus, which parses the text, into updateBatteryPercent,
 * which drives the ring and the percent label.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.retBean.PlantCumulativeElecInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.widget.CustomClickableRoundProgressBar;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.math.BigDecimal;

public class PlantDetailBatteryView extends AbsFrameLayout<AbstractAppCompatActivity> {

    @BindView(R.id.tvBattery)
    SubTextView tvBattery;
    @BindView(R.id.tvBatteryPower)
    SubTextView tvBatteryPower;
    @BindView(R.id.tvDayCharge)
    SubTextView tvDayCharge;
    @BindView(R.id.tvMonthCharge)
    SubTextView tvMonthCharge;
    @BindView(R.id.tvYearCharge)
    SubTextView tvYearCharge;
    @BindView(R.id.tvTotalCharge)
    SubTextView tvTotalCharge;
    @BindView(R.id.tvDayDischarge)
    SubTextView tvDayDischarge;
    @BindView(R.id.tvMonthDischarge)
    SubTextView tvMonthDischarge;
    @BindView(R.id.tvYearDischarge)
    SubTextView tvYearDischarge;
    @BindView(R.id.tvTotalDischarge)
    SubTextView tvTotalDischarge;
    @BindView(R.id.tvBatterySoc)
    SubTextView tvBatterySoc;
    @BindView(R.id.pbBattery)
    CustomClickableRoundProgressBar pbBattery;

    public PlantDetailBatteryView(Context context) {
        super(context, null, R.layout.plant_detail_battery_view_layout);
    }

    /**
     * Either argument may be null. Without cei, both totals use the "TOTAL_FROM_DEVICE_UPLOAD"
     * method. Without rt, only the ring and percent label are reset, so every text label keeps
     * whatever it showed before.
     */
    public void update(PlantCumulativeElecInfoRetBean cei, PlantRealTimeRetBean rt) {
        String chargeMethod = "TOTAL_FROM_DEVICE_UPLOAD";
        String disChargeMethod = "TOTAL_FROM_DEVICE_UPLOAD";
        if (cei != null) {
            // Charge and discharge totals can use different methods, so each is parsed from its
            // own setting.
            chargeMethod = PlantHelper.parsePlantCumulativeElectricityMethod(cei.getChargingElectricityMethod());
            disChargeMethod = PlantHelper.parsePlantCumulativeElectricityMethod(cei.getDischargeElectricityMethod());
        }
        if (rt != null) {

            tvBattery.setText(PlantHelper.parsePlantBatteryStatusStr(mPActivity, rt.getBatteryStatus()));
            // STATIC, CHARGE and DISCHARGE pass true as the status flag, while UNKNOWN and any
            // other or null status pass false. State of charge is handled the same way in every
            // branch.
            if ("STATIC".equals(rt.getBatteryStatus())) {
                updateBatteryStatus(true, rt.getBatterySoc());
            } else if ("CHARGE".equals(rt.getBatteryStatus())) {
                updateBatteryStatus(true, rt.getBatterySoc());
            } else if ("DISCHARGE".equals(rt.getBatteryStatus())) {
                updateBatteryStatus(true, rt.getBatterySoc());
            } else if ("UNKNOWN".equals(rt.getBatteryStatus())) {
                updateBatteryStatus(false, rt.getBatterySoc());
            } else {
                updateBatteryStatus(false, rt.getBatterySoc());
            }
            tvBatteryPower.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, rt.getBatteryPower(), true));
            tvDayCharge.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, rt.getChargeValue()));
            tvMonthCharge.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, rt.getChargeMonth()));
            tvYearCharge.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, rt.getChargeYear()));
            // The total is picked from the snapshot by the charge method resolved above, rather
            // than read from one field like the day, month and year values. The discharge total
            // below works the same way with its own method.
            tvTotalCharge.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, PlantHelper.getCumulativeChargeElectricityByMethod(chargeMethod, rt)));

            tvDayDischarge.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, rt.getDischargeValue()));
            tvMonthDischarge.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, rt.getDischargeMonth()));
            tvYearDischarge.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, rt.getDischargeYear()));
            tvTotalDischarge.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, PlantHelper.getCumulativeDisChargeElectricityByMethod(disChargeMethod, rt)));
        } else {
            updateBatteryPercent(false, null);
        }
    }

    /**
     * A null or empty soc hides the percent. Any other text is parsed as a BigDecimal, so
     * non-numeric text such as "--" throws NumberFormatException.
     */
    private void updateBatteryStatus(boolean status, String soc) {
        if(soc == null || soc.equals("")){
            updateBatteryPercent(status, null);
        } else {
            updateBatteryPercent(status, new BigDecimal(soc));
        }
    }

    /**
     * The ring uses a fixed 0–100 scale, so percent is taken as a whole-number percentage. For
     * example, soc "85.5" sets progress to 85.5 and the label is formatted from 85.5 divided by
     * 100, which is 0.855. A null percent empties the ring and hides the label with GONE, so the
     * label takes no layout space.
     */
    private void updateBatteryPercent(boolean status, BigDecimal percent) {
        if (null != percent) {
            pbBattery.setMax(100);
            pbBattery.setProgress(percent.floatValue());
            tvBatterySoc.setVisibility(View.VISIBLE);
            tvBatterySoc.setText(FormatUtil.formatPercentStr(BigDecimalUtils.divide(percent, new BigDecimal("100"), 4)));
        } else {
            pbBattery.setMax(100);
            pbBattery.setProgress(0);
            tvBatterySoc.setVisibility(View.GONE);
        }
    }
}
