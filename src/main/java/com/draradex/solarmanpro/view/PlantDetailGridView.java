/*
 * Shows grid exchange: connection status, current grid power, energy fed into the grid and energy
 * bought from it, each for day, month, year and all time. update takes the cumulative-method
 * settings and a realtime snapshot. The feed-in and purchase totals each use their own method, and
 * both fall back to "TOTAL_FROM_DEVICE_UPLOAD" when the settings are null. All other values come
 * straight from the snapshot.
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

public class PlantDetailGridView extends AbsFrameLayout<AbstractAppCompatActivity> {

    @BindView(R.id.tvGrid)
    SubTextView tvGrid;
    @BindView(R.id.tvGridPower)
    SubTextView tvGridPower;
    @BindView(R.id.tvDayInGrid)
    SubTextView tvDayInGrid;
    @BindView(R.id.tvMonthInGrid)
    SubTextView tvMonthInGrid;
    @BindView(R.id.tvYearInGrid)
    SubTextView tvYearInGrid;
    @BindView(R.id.tvTotalInGrid)
    SubTextView tvTotalInGrid;
    @BindView(R.id.tvDayBuy)
    SubTextView tvDayBuy;
    @BindView(R.id.tvMonthBuy)
    SubTextView tvMonthBuy;
    @BindView(R.id.tvYearBuy)
    SubTextView tvYearBuy;
    @BindView(R.id.tvTotalBuy)
    SubTextView tvTotalBuy;

    public PlantDetailGridView(Context context) {
        super(context, null, R.layout.plant_detail_grid_view_layout);
    }

    /**
     * When rt is null, only the status label is set, to "--"; every power and energy label keeps
     * its previous text.
     */
    public void update(PlantCumulativeElecInfoRetBean cei, PlantRealTimeRetBean rt) {
        String gridMethod = "TOTAL_FROM_DEVICE_UPLOAD";
        String buyMethod = "TOTAL_FROM_DEVICE_UPLOAD";
        if (cei != null) {
            gridMethod = PlantHelper.parsePlantCumulativeElectricityMethod(cei.getGridInterconnectionMethod());
            buyMethod = PlantHelper.parsePlantCumulativeElectricityMethod(cei.getElectricityPurchaseMethod());
        }

        if (rt != null) {
            tvGrid.setText(PlantHelper.parsePlantGridStatusStr(mPActivity, rt.getWireStatus()));
            tvGridPower.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, rt.getWirePower(), true));
            tvDayInGrid.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, rt.getGridValue()));
            tvMonthInGrid.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, rt.getGridMonth()));
            tvYearInGrid.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, rt.getGridYear()));
            // The all-time feed-in figure is picked from the snapshot by gridMethod, rather than
            // read from one field like the day, month and year values.
            tvTotalInGrid.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, PlantHelper.getCumulativeInGirdElectricityByMethod(gridMethod, rt)));

            tvDayBuy.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, rt.getBuyValue()));
            tvMonthBuy.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, rt.getBuyMonth()));
            tvYearBuy.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, rt.getBuyYear()));
            // The purchase total uses buyMethod, which can differ from the feed-in method.
            tvTotalBuy.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, PlantHelper.getCumulativeBuyElectricityByMethod(buyMethod, rt)));
        } else {
            tvGrid.setText("--");
        }
    }
}
