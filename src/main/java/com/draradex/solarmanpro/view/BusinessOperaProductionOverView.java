/*
 * Shows a plant production summary with day, month, year and total energy, the last update time in
 * the business time zone, and a round progress bar. The bar compares current power with installed
 * capacity. init stores the listener and the time zone, falling back to the device default; update
 * then reads that zone when it formats the update time, so call init before update. update fills
 * every field from a response bean and shows placeholders only on the progress bar when the bean
 * is null.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountProductionInfoRetBean;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.widget.CustomClickableRoundProgressBar;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.TimeZone;

public class BusinessOperaProductionOverView extends AbsFrameLayout {

    @BindView(R.id.tvDayProduction)
    SubTextView tvDayProduction;
    @BindView(R.id.tvMonthProduction)
    SubTextView tvMonthProduction;
    @BindView(R.id.tvYearProduction)
    SubTextView tvYearProduction;
    @BindView(R.id.tvTotalProduction)
    SubTextView tvTotalProduction;
    @BindView(R.id.tvUpdateDate)
    SubTextView tvUpdateDate;
    @BindView(R.id.customRoundProgressBar)
    CustomClickableRoundProgressBar customRoundProgressBar;
    @BindView(R.id.lyProduction)
    LinearLayout lyProduction;
    private BusinessOperaViewOnClickListener mListener;
    private TimeZone businessTimeZone;

    public void init(BusinessOperaViewOnClickListener listener, TimeZone businessTimeZone) {
        this.mListener = listener;
        this.businessTimeZone = businessTimeZone;
        if (this.businessTimeZone == null) {
            this.businessTimeZone = TimeZone.getDefault();
        }
    }

    public BusinessOperaProductionOverView(Context context) {
        super(context, null, R.layout.business_opera_production_over_view_layout);
    }

    public void update(PlantCountProductionInfoRetBean bean) {
        if (bean != null) {
            tvDayProduction.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, bean.getGenerationDay()));
            tvMonthProduction.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, bean.getGenerationMonth()));
            tvYearProduction.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, bean.getGenerationYear()));
            tvTotalProduction.setText(PlantHelper.parsePlantDetailEnergyStr(mPActivity, bean.getGenerationTotal()));
            // The last update time is formatted as yyyy/MM/dd HH:mm:ss in businessTimeZone and
            // inserted into the localized template.
            tvUpdateDate.setText(String.format(getResources().getString(R.string.business_opera_production_over_view_text8), DateTimeUtil.parseSecond2DateStrWithUTCStr(bean.getLastUpdateTime(), "yyyy/MM/dd HH:mm:ss", businessTimeZone)));

            // Both numbers are parsed through StringUtil.getFloatValue before use.
            float totalInstalled = StringUtil.getFloatValue(bean.getInstalledCapacity());
            float powerValue = StringUtil.getFloatValue(bean.getGenerationPower());

            customRoundProgressBar.setValueTop(UnitUtil.parseValueWithUnitFromPower("#0.##", powerValue, mPActivity));
            customRoundProgressBar.setValueBottom(UnitUtil.parseValueWithUnitFromCapacity("#0.##", totalInstalled, mPActivity));
            // A zero capacity would make the divisor zero, so progress is then forced to 0 instead
            // of being computed.
            if (totalInstalled != 0) {
                customRoundProgressBar.setMax(100F);
                // Progress is power ÷ (capacity × 1000) × 100 on a 0–100 scale. For example, power
                // 500 and capacity 10 give 500 ÷ 10000 × 100 = 5.
                float progressValue = BigDecimalUtil.multiply(BigDecimalUtil.divide(powerValue, BigDecimalUtil.multiply(totalInstalled, 1000F).floatValue()), 100F).floatValue();
                customRoundProgressBar.setProgress(progressValue);
            } else {
                customRoundProgressBar.setMax(100F);
                customRoundProgressBar.setProgress(0F);
            }
        } else {
            customRoundProgressBar.setValueTop("--");
            customRoundProgressBar.setValueBottom("--");
            customRoundProgressBar.setProgress(0F);
        }
    }
}
