/*
 * Fills a plant production summary from two response beans: realtime power, day, month, year and
 * total energy text, a status label, and a progress percentage with a matching bar. The cumulative
 * method is worked out first from the cumulative bean, because it decides which realtime figure is
 * shown as the total. When the realtime bean is null, only the progress label, the bar and the
 * status label are reset; the power and energy labels keep whatever the previous call wrote.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import butterknife.BindView;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.retBean.PlantCumulativeElecInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.CustomGradientProgressBar;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.math.BigDecimal;

public class PlantDetailProductionView extends AbsFrameLayout<AbstractAppCompatActivity> {

    @BindView(R.id.tvProduction)
    SubTextView tvProduction;
    @BindView(R.id.tvProductionProgress)
    SubTextView tvProductionProgress;
    @BindView(R.id.tvProductionPower)
    SubTextView tvProductionPower;
    @BindView(R.id.tvDayProduction)
    SubTextView tvDayProduction;
    @BindView(R.id.tvMonthProduction)
    SubTextView tvMonthProduction;
    @BindView(R.id.tvYearProduction)
    SubTextView tvYearProduction;
    @BindView(R.id.tvTotalProduction)
    SubTextView tvTotalProduction;
    @BindView(R.id.progressBar)
    CustomGradientProgressBar progressBar;

    public PlantDetailProductionView(Context context) {
        super(context, null, R.layout.plant_detail_production_view_layout);
    }

    /**
     * Called with fresh response beans; either bean may be null, and each null case is handled
     * separately below.
     */
    public void update(PlantCumulativeElecInfoRetBean plantCumulativeElecInfoRetBean, PlantRealTimeRetBean plantRealTimeRetBean, String cumulativeElectricMethod) {

        if (plantCumulativeElecInfoRetBean!=null){
            cumulativeElectricMethod=PlantHelper.parsePlantCumulativeElectricityMethod(plantCumulativeElecInfoRetBean.getCumulativeElectricMethod());
        }else {
            // Without a cumulative bean the total falls back to this method name, which is passed
            // unchanged to PlantHelper.getCumulativeProductionElectricityByMethod.
            cumulativeElectricMethod="TOTAL_FROM_DEVICE_UPLOAD";
        }

        // Every label and the bar are written only inside this branch, so a null realtime bean
        // leaves the power and energy labels as they were.
        if (plantRealTimeRetBean != null) {
            //实时功率
            tvProductionPower.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, plantRealTimeRetBean.getGenerationPower()));
            //日总发电量
            tvDayProduction.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, plantRealTimeRetBean.getGenerationValue()));
            //月总发电量
            tvMonthProduction.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, plantRealTimeRetBean.getGenerationMonth()));
            //年总发电量
            tvYearProduction.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, plantRealTimeRetBean.getGenerationYear()));
            //总发电量
            tvTotalProduction.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, PlantHelper.getCumulativeProductionElectricityByMethod(cumulativeElectricMethod, plantRealTimeRetBean)));
            //电站状态
            updateStatus(StringUtil.isStringValueValid(plantRealTimeRetBean.getGenerationPower()));


            // An invalid capacity gets the "--" branch below rather than being treated as zero.
            if (StringUtil.isStringValueValid(plantRealTimeRetBean.getGenerationCapacity())) {
                //发电进度，限制在 0 到 1 之间
                String generationCapacityStr = plantRealTimeRetBean.getGenerationCapacity();
                // The string and the float are clamped together so the percent label and the bar
                // always agree; for example "1.25" becomes "1" and 1, giving a 100% label and a
                // bar value of 100.
                float generationCapacity = StringUtil.getFloatValue(plantRealTimeRetBean.getGenerationCapacity());

                if (generationCapacity < 0) {
                    generationCapacityStr = "0";
                    generationCapacity = 0;
                }

                if (generationCapacity > 1) {
                    generationCapacityStr = "1";
                    generationCapacity = 1;
                }

                // The label is built from the clamped string, not from the float, so the original
                // decimal digits are kept for values inside 0 to 1.
                tvProductionProgress.setText(FormatUtil.formatPercentNotKeepStr(new BigDecimal(generationCapacityStr)));
                // The maximum is 100 because the fraction is scaled by 100 before it is set; for
                // example 0.37 becomes a progress of 37.
                progressBar.setMax(100);
                progressBar.setProgress(BigDecimalUtil.multiplyFloat(generationCapacity, 100));
            } else {
                tvProductionProgress.setText("--");
                progressBar.setMax(100);
                progressBar.setProgress(0);
            }

        } else {
            // With no realtime data the bar is cleared and the status shows "--", matching the
            // invalid-capacity branch.
            tvProductionProgress.setText("--");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            updateStatus(false);
        }
    }

    /**
     * The status label shows the resource string only when a valid generation power was reported;
     * otherwise it shows "--".
     */
    private void updateStatus(boolean isNormal) {
        tvProduction.setText(isNormal ? getResources().getString(R.string.plant_detail_production_view_2) : "--");
    }

}
