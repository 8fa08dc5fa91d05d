/*
 * Shows the plant's yesterday PR figure in a round progress bar and offers a tip dialog that
 * explains it. update reads prYesterday from a PlantRealTimeRetBean, scales it by 100 and pushes
 * the result to the bar's progress and top text. When data is missing it falls back to 0 and "--".
 * Tapping ivPRTips, wired by the binding class, opens a CustomAlertDialog built from string
 * resources.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.widget.CustomClickableRoundProgressBar;
import com.sunbeatsolar.business.R;

public class PlantDetailYesterdayPRView extends AbsFrameLayout<AbstractAppCompatActivity> {
    public PlantDetailYesterdayPRView(Context context) {
        super(context, null, R.layout.plant_detail_yesterday_pr_view_layout);
    }

    @BindView(R.id.ivPRTips)
    ImageView ivPRTips;
    @BindView(R.id.customRoundProgressBar)
    CustomClickableRoundProgressBar customRoundProgressBar;

    /**
     * A null bean and an invalid prYesterday string both reset the bar to 0 with "--", so a reused
     * view for a plant without data does not keep the previous value.
     */
    public void update(PlantRealTimeRetBean mModel) {
        if (mModel != null) {
            if (StringUtil.isStringValueValid(mModel.getPrYesterday())) {
                // The raw value is treated as a fraction: for prYesterday "0.853" the product is
                // 85.3, which becomes both the progress and the number formatted with pattern
                // "#0.##" for the top text.
                float pr = BigDecimalUtil.multiply(StringUtil.getFloatValue(mModel.getPrYesterday()), 100f).floatValue();
                customRoundProgressBar.setProgress(pr);
                customRoundProgressBar.setTextTop(UnitUtil.parseValueWithUnitFromUnitKey("#0.##", pr, 12, mPActivity));
            } else {
                customRoundProgressBar.setProgress(0f);
                customRoundProgressBar.setTextTop("--");
            }
        } else {
            customRoundProgressBar.setProgress(0f);
            customRoundProgressBar.setTextTop("--");
        }
    }

    @OnClick(R.id.ivPRTips)
    void showDialog() {
        // The tip2 resource serves as a format string whose placeholder receives the text of the
        // _2 resource.
        String content2st = String.format(getResources().getString(R.string.plant_detail_yesterday_pr_view_tip2), getResources().getString(R.string.plant_detail_yesterday_pr_view_2));
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_detail_yesterday_pr_view_tip1))
                .setMessage(content2st)
                .setPositiveButton(getResources().getString(R.string.plant_detail_yesterday_pr_view_tip3), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        CustomAlertDialog dialog = builder.create();
        dialog.show();
    }
}
