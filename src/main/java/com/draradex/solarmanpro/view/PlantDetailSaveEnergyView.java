/*
 * Shows cumulative figures for one plant in four text views, with values computed by PlantHelper
 * from a real-time data bean. The computation method comes from a cumulative-electricity info
 * bean. update first picks the method, then falls back to a resource string for the currency, then
 * fills all four views. It leaves the views unchanged when the real-time bean is null. The four
 * SubTextView fields are assigned by PlantDetailSaveEnergyView_ViewBinding, so they must be bound
 * before update runs.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import butterknife.BindView;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.retBean.PlantCumulativeElecInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantDetailSaveEnergyView extends AbsFrameLayout<AbstractAppCompatActivity> {

    @BindView(R.id.tvSaveCoal)
    SubTextView tvSaveCoal;
    @BindView(R.id.tvReduceCo2)
    SubTextView tvReduceCo2;
    @BindView(R.id.tvPlantTree)
    SubTextView tvPlantTree;
    @BindView(R.id.tvPlantIncome)
    SubTextView tvPlantIncome;

    public PlantDetailSaveEnergyView(Context context) {
        // The layout resource passed here has to contain the four ids that the binding class looks
        // up.
        super(context, null, R.layout.plant_detail_save_energy_view_layout);
    }

    public void update(PlantCumulativeElecInfoRetBean plantCumulativeElecInfoRetBean, PlantRealTimeRetBean plantRealTimeRetBean, String plantId) {
        // This default is used as is when the info bean is null, so the helper calls below always
        // receive a method string.
        String plantCumulativeElectricityMethod = "TOTAL_FROM_DEVICE_UPLOAD";
        if (plantCumulativeElecInfoRetBean != null) {
            plantCumulativeElectricityMethod = PlantHelper.parsePlantCumulativeElectricityMethod(plantCumulativeElecInfoRetBean.getCumulativeElectricMethod());
        }
        if (plantRealTimeRetBean != null) {
            String currency = plantRealTimeRetBean.getCurrency();
            // A null or empty currency is replaced by the unit_money_default_0 string resource
            // before the income is formatted.
            if (currency == null || currency.equals("")) {
                currency = getResources().getString(R.string.unit_money_default_0);
            }

            // One production figure feeds the three coefficient views, and each is scaled by its
            // own factor inside PlantHelper. The income view instead uses a separate cumulative
            // income value, chosen by the same method.
            String cumulativeProductionElectricity = PlantHelper.getCumulativeProductionElectricityByMethod(plantCumulativeElectricityMethod, plantRealTimeRetBean);
            tvSaveCoal.setText(PlantHelper.parsePlantCoefficientWeightStr(mPActivity, cumulativeProductionElectricity, 0.0004));
            tvReduceCo2.setText(PlantHelper.parsePlantCoefficientWeightStr(mPActivity, cumulativeProductionElectricity, 0.000997));
            tvPlantTree.setText(PlantHelper.parsePlantCoefficientTreesNumStr(mPActivity, cumulativeProductionElectricity, 0.997, 365));
            tvPlantIncome.setText(PlantHelper.parsePlantMoneyStr(mPActivity, PlantHelper.getCumulativeIncomeByMethod(plantCumulativeElectricityMethod, plantRealTimeRetBean), currency));
        }
    }


}
