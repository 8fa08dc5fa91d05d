/*
 * Shows a plant's realtime energy flow: power text for the lyDianWang, lyFadian, lyYongdian and
 * lyDianchi sections, a battery percentage, and, when a storage bean is given, lyWeini and
 * lyFadianji. update first restores the default enabled and visible state, then returns early on
 * an empty wiring mode or a null realtime bean. After that it turns status strings and power signs
 * into FlowStatus values, lets the wiring mode hide sections and move layout parameters, and hands
 * all six statuses to PlantEnergyFlowWidget in one call. The three full-feed wiring modes return
 * before that call, so the widget keeps the statuses it was last given.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantStorageFlowInfoRetBean;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.CustomClickableRoundProgressBar;
import com.draradex.solarmanpro.widget.PlantEnergyFlowWidget;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.math.BigDecimal;

public class PlantDetailRealTimeFlowView extends AbsFrameLayout<AbstractAppCompatActivity> {

    //不在电网系统不需要显示电网
    @BindView(R.id.lyDianWang)
    LinearLayout lyDianWang;
    @BindView(R.id.tvDianwangPower)
    SubTextView tvDianwangPower;

    @BindView(R.id.lyFadian)
    LinearLayout lyFadian;
    @BindView(R.id.tvFadianPower)
    SubTextView tvFadianPower;

    @BindView(R.id.lyYongdian)
    LinearLayout lyYongdian;
    @BindView(R.id.tvYongdianPower)
    SubTextView tvYongdianPower;

    @BindView(R.id.lyDianchi)
    LinearLayout lyDianchi;
    @BindView(R.id.tvDianchiPower)
    SubTextView tvDianchiPower;

    @BindView(R.id.lyWeini)
    LinearLayout lyWeini;
    @BindView(R.id.tvWeini)
    SubTextView tvWeini;

    @BindView(R.id.lyFadianji)
    LinearLayout lyFadianji;
    @BindView(R.id.tvFadianji)
    SubTextView tvFadianji;

    //动画相关
    @BindView(R.id.energyFlowWidget)
    PlantEnergyFlowWidget energyFlowWidget;

    @BindView(R.id.flCenter)
    FrameLayout flCenter;
    @BindView(R.id.ivFadian)
    ImageView ivFadian;
    @BindView(R.id.ivYongdian)
    ImageView ivYongdian;
    @BindView(R.id.ivDianWang)
    ImageView ivDianWang;

    @BindView(R.id.pbDianchi)
    CustomClickableRoundProgressBar pbDianchi;

    @BindView(R.id.ivFadianji)
    ImageView ivFadianji;
    @BindView(R.id.ivWeini)
    ImageView ivWeini;

    @BindView(R.id.tvDianchiLabel)
    SubTextView tvDianchiLabel;


    public PlantDetailRealTimeFlowView(Context context) {
        super(context, null, R.layout.plant_detail_real_time_flow_view_new_layout);
    }

    /**
     * Passes a null storage bean, so lyWeini and lyFadianji stay hidden for every wiring mode.
     */
    public void update(String wiringMode, PlantRealTimeRetBean plantRealTimeRetBean) {
        update(wiringMode, plantRealTimeRetBean, null);
    }

    public void update(String wiringMode, PlantRealTimeRetBean plantRealTimeRetBean, PlantStorageFlowInfoRetBean plantStorageFlowInfoRetBean) {

        // The same view is updated repeatedly, so the enabled and visible flags set by an earlier
        // wiring mode are reset at the start of each call.
        lyDianchi.setEnabled(true);
        lyDianWang.setEnabled(true);
        lyFadian.setEnabled(true);
        lyYongdian.setEnabled(true);
        lyWeini.setEnabled(true);
        lyFadianji.setEnabled(true);

        lyDianWang.setVisibility(View.VISIBLE);
        lyDianchi.setVisibility(View.VISIBLE);
        lyWeini.setVisibility(View.GONE);
        lyFadianji.setVisibility(View.GONE);

        // Both early returns leave the sections in their reset state and do not touch the text,
        // the battery bar or the widget.
        if (wiringMode == null || wiringMode.equals("")) {
            return;
        }

        if (plantRealTimeRetBean == null) {
            return;
        }
        //动画相关
        PlantEnergyFlowWidget.FlowStatus  flowStatusDianwang=null;
        // Any status left null here reaches updateFlowStatus as null; lyFadian and lyYongdian are
        // assigned only in the OFF_GRID, BATTERY_BACKUP and EXCESS cases.
        PlantEnergyFlowWidget.FlowStatus  flowStatusDianchi=null;
        PlantEnergyFlowWidget.FlowStatus  flowStatusFadian=null;
        PlantEnergyFlowWidget.FlowStatus  flowStatusYongdian=null;
        PlantEnergyFlowWidget.FlowStatus  flowStatusWeini=null;
        PlantEnergyFlowWidget.FlowStatus  flowStatusFadianji=null;

        //电池容量
        if (StringUtil.isStringValueValid(plantRealTimeRetBean.getBatterySoc())) {
            // batterySoc is read on a 0 to 100 scale; updateBatteryPercent divides it by 100 only
            // for the label.
            updateBatteryPercent(new BigDecimal(plantRealTimeRetBean.getBatterySoc()));
        } else {
            updateBatteryPercent(null);
        }

        //电网功率
        tvDianwangPower.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, plantRealTimeRetBean.getWirePower(), true));

        //发电功率
        double generationPower = StringUtil.getDoubleValue(plantRealTimeRetBean.getGenerationPower(), -1);
        // The displayed text comes from the raw string, while the double read above is used only
        // to pick the flow direction.
        tvFadianPower.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, plantRealTimeRetBean.getGenerationPower()));


        //用电量
        double usePower = StringUtil.getDoubleValue(plantRealTimeRetBean.getUsePower(), -1);
        // usePower is parsed the same way as generationPower, and its sign later sets the
        // lyYongdian direction.
        tvYongdianPower.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, plantRealTimeRetBean.getUsePower()));

        //电池功率
        StringUtil.getDoubleValue(plantRealTimeRetBean.getBatteryPower(), -1);
        tvDianchiPower.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, plantRealTimeRetBean.getBatteryPower(), true));

        //微逆
        //初始化微逆发电量
        tvWeini.setText("--");
        //初始化发电机
        tvFadianji.setText("--");


        //电网流向状态
        if (StringUtil.isStringValueValid(plantRealTimeRetBean.getWireStatus())) {
            // GRID_CONNECTED maps to OUT and PURCHASE to IN; any unlisted value maps to null
            // rather than DISABLE.
            switch (plantRealTimeRetBean.getWireStatus()) {
                case "GRID_CONNECTED":
                    flowStatusDianwang = PlantEnergyFlowWidget.FlowStatus.OUT;
                    break;
                case "STATIC":
                    flowStatusDianwang = PlantEnergyFlowWidget.FlowStatus.STATIC;
                    break;
                case "PURCHASE":
                    flowStatusDianwang = PlantEnergyFlowWidget.FlowStatus.IN;
                    break;
                case "UNKNOWN":
                case "":
                    flowStatusDianwang  = PlantEnergyFlowWidget.FlowStatus.DISABLE;
                    break;
                default:
                    flowStatusDianwang = null;
                    break;
            }
        }else {
            flowStatusDianwang = PlantEnergyFlowWidget.FlowStatus.DISABLE;
        }

        //电池流向状态
        if (StringUtil.isStringValueValid(plantRealTimeRetBean.getBatteryStatus())) {
            // CHARGE maps to OUT and DISCHARGE to IN; unlike the wire status, an unlisted value
            // falls to DISABLE.
            switch (plantRealTimeRetBean.getBatteryStatus()) {
                case "CHARGE":
                    flowStatusDianchi  = PlantEnergyFlowWidget.FlowStatus.OUT;
                    break;
                case "DISCHARGE":
                    flowStatusDianchi  = PlantEnergyFlowWidget.FlowStatus.IN;
                    break;
                case "STATIC":
                    flowStatusDianchi = PlantEnergyFlowWidget.FlowStatus.STATIC;
                    break;
                case "UNKNOWN":
                default:
                    flowStatusDianchi = PlantEnergyFlowWidget.FlowStatus.DISABLE;
                    break;
            }
        }else {
            flowStatusDianchi = PlantEnergyFlowWidget.FlowStatus.DISABLE;
        }

        // Both optional sections start hidden and disabled, and only the BATTERY_BACKUP branch can
        // turn them back on.
        lyWeini.setEnabled(false);
        flowStatusWeini = PlantEnergyFlowWidget.FlowStatus.HIDE;
        lyWeini.setVisibility(View.GONE);
        lyFadianji.setEnabled(false);
        flowStatusFadianji = PlantEnergyFlowWidget.FlowStatus.HIDE;
        lyFadianji.setVisibility(View.GONE);

        switch (wiringMode) {
            // Returning here skips updateFlowStatus entirely, so no flow is updated for these
            // modes even though the text fields were already set.
            case "DISTRIBUTED_FULLY":
            case "GROUND_FULLY":
            case "CENTRALIZED_FULLY":
                //全额上网类型不更新流向动画
                return;

            // This mode has no lyDianWang section: it is hidden, and the remaining three sections
            // are rearranged to fill the space.
            case "OFF_GRID":
                //不存在电网
                lyDianWang.setEnabled(false);
                flowStatusDianwang = PlantEnergyFlowWidget.FlowStatus.HIDE;
                lyDianWang.setVisibility(View.GONE);
                // lyFadian is centered horizontally in its RelativeLayout parent, lyDianchi is
                // pinned bottom-left with a 25dp left margin, and lyYongdian is pinned
                // bottom-right.
                RelativeLayout.LayoutParams relativeLayoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                lyFadian.setLayoutParams(relativeLayoutParams);
                FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(SizeUtils.dip2px(mAppContext,25),0,0,0);
                layoutParams.gravity=Gravity.BOTTOM|Gravity.LEFT;
                lyDianchi.setLayoutParams(layoutParams);
                layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity=Gravity.BOTTOM|Gravity.RIGHT;
                lyYongdian.setLayoutParams(layoutParams);
                // The sign picks the direction: 1.2 gives IN, 0 gives STATIC, and a negative
                // result, such as the -1 passed to getDoubleValue, gives DISABLE.
                flowStatusFadian = generationPower > 0 ? PlantEnergyFlowWidget.FlowStatus.IN : generationPower == 0 ? PlantEnergyFlowWidget.FlowStatus.STATIC : PlantEnergyFlowWidget.FlowStatus.DISABLE;
                flowStatusYongdian = usePower > 0 ? PlantEnergyFlowWidget.FlowStatus.OUT : usePower == 0 ? PlantEnergyFlowWidget.FlowStatus.STATIC : PlantEnergyFlowWidget.FlowStatus.DISABLE;
                break;

            // The grid and battery layout is kept, and the storage bean may add lyWeini or
            // lyFadianji.
            case "BATTERY_BACKUP":
                flowStatusFadian = generationPower > 0 ? PlantEnergyFlowWidget.FlowStatus.IN : generationPower == 0 ? PlantEnergyFlowWidget.FlowStatus.STATIC : PlantEnergyFlowWidget.FlowStatus.DISABLE;
                flowStatusYongdian = usePower > 0 ? PlantEnergyFlowWidget.FlowStatus.OUT : usePower == 0 ? PlantEnergyFlowWidget.FlowStatus.STATIC : PlantEnergyFlowWidget.FlowStatus.DISABLE;
                //下面有关到plantStorageFlowInfoRetBean的数据都只需要求为单个数据的情况下再显示微逆和发电机
                if (plantStorageFlowInfoRetBean != null) {
                    //微逆
                    if (plantStorageFlowInfoRetBean.getEnableEgiAsLos()!=null&&plantStorageFlowInfoRetBean.getEnableEgiAsLos().size() == 1&&plantStorageFlowInfoRetBean.getPmicroinvis()!=null&&plantStorageFlowInfoRetBean.getPmicroinvis().size() == 1) {
                        // This point is reached only when both lists hold exactly one entry; the
                        // enable value must then parse to 2 for lyWeini to be considered.
                        String enableEgiAsLosStr = plantStorageFlowInfoRetBean.getEnableEgiAsLos().get(0);
                        if (enableEgiAsLosStr != null && StringUtil.getIntValue(enableEgiAsLosStr) == 2) {
                            String pMicroInvStr=plantStorageFlowInfoRetBean.getPmicroinvis().get(0);
                            // A positive value shows lyWeini flowing IN, zero shows it STATIC, and
                            // a negative value leaves it hidden with HIDE.
                            if (StringUtil.getDoubleValue(pMicroInvStr, -1) > 0){//大于为 <-  >
                                lyWeini.setEnabled(true);
                                flowStatusWeini = PlantEnergyFlowWidget.FlowStatus.IN;
                                lyWeini.setVisibility(View.VISIBLE);
                                tvWeini.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, pMicroInvStr));
                            } else if(StringUtil.getDoubleValue(pMicroInvStr, -1) == 0) {//等于为 - >
                                lyWeini.setEnabled(true);
                                flowStatusWeini = PlantEnergyFlowWidget.FlowStatus.STATIC;
                                lyWeini.setVisibility(View.VISIBLE);
                                tvWeini.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, pMicroInvStr));
                            }//小于0 不显示
                        }
                    }

                    //发电机
                    if (plantStorageFlowInfoRetBean.getStegRelays() != null && plantStorageFlowInfoRetBean.getStegRelays().size() == 1&&plantStorageFlowInfoRetBean.getEnableEgiAsLos()!=null&&plantStorageFlowInfoRetBean.getEnableEgiAsLos().size() == 1&&plantStorageFlowInfoRetBean.getPmicroinvis()!=null&&plantStorageFlowInfoRetBean.getPmicroinvis().size() == 1) {
                        // lyFadianji needs the same single-entry lists plus a single stegRelays
                        // entry whose fourth character is '1', for example "00010".
                        String stegRelaysStr = plantStorageFlowInfoRetBean.getStegRelays().get(0);
                        if (!TextUtils.isEmpty(stegRelaysStr)) {
                            char[] chars = stegRelaysStr.toCharArray();
                            // The length check keeps index 3 inside the array for short strings
                            // such as "001".
                            if (chars != null && chars.length > 3 && '1' == chars[3]) {
                                //存在发电机的话，这里需要单独处理
                                char generatorEnabled = chars[3];

                                // The enable value must parse to 0 here but to 2 for lyWeini, so a
                                // single reading of pmicroinvis is shown in at most one of the two
                                // sections.
                                String enableEgiAsLosStr = plantStorageFlowInfoRetBean.getEnableEgiAsLos().get(0);
                                if (enableEgiAsLosStr != null && StringUtil.getIntValue(enableEgiAsLosStr) == 0) {
                                    String pMicroInvStr=plantStorageFlowInfoRetBean.getPmicroinvis().get(0);
                                    //需要显示
                                    if (StringUtil.getDoubleValue(pMicroInvStr, -1) > 0){//大于为 <-    >
                                        lyFadianji.setEnabled(true);
                                        flowStatusFadianji = PlantEnergyFlowWidget.FlowStatus.IN;
                                        lyFadianji.setVisibility(View.VISIBLE);
                                        tvFadianji.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, pMicroInvStr));

                                    } else if(StringUtil.getDoubleValue(pMicroInvStr, -1) == 0) {//等于为 - >
                                        lyFadianji.setEnabled(true);
                                        flowStatusFadianji = PlantEnergyFlowWidget.FlowStatus.STATIC;
                                        lyFadianji.setVisibility(View.VISIBLE);
                                        tvFadianji.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, pMicroInvStr));

                                    }//小于0 不显示
                                }


                            }
                        }
                    }

                }


                break;


            // This mode has no lyDianchi section; lyYongdian moves to the bottom center with a 5dp
            // top margin.
            case "EXCESS":
                //不显示电池
                lyDianchi.setEnabled(false);
                flowStatusDianchi = PlantEnergyFlowWidget.FlowStatus.HIDE;
                lyDianchi.setVisibility(View.GONE);
                layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0,SizeUtils.dip2px(mAppContext,5),0,0);
                layoutParams.gravity= Gravity.CENTER|Gravity.BOTTOM;
                lyYongdian.setLayoutParams(layoutParams);

                flowStatusFadian = generationPower > 0 ? PlantEnergyFlowWidget.FlowStatus.IN : generationPower == 0 ? PlantEnergyFlowWidget.FlowStatus.STATIC : PlantEnergyFlowWidget.FlowStatus.DISABLE;
                flowStatusYongdian = usePower > 0 ? PlantEnergyFlowWidget.FlowStatus.OUT : usePower == 0 ? PlantEnergyFlowWidget.FlowStatus.STATIC : PlantEnergyFlowWidget.FlowStatus.DISABLE;
                break;
            // Any other wiring mode leaves lyFadian and lyYongdian null and keeps the grid and
            // battery statuses set above.
            default:
                break;
        }

        // The argument order is lyFadian, lyDianWang, lyDianchi, lyYongdian, lyWeini, lyFadianji.
        energyFlowWidget.updateFlowStatus(
        flowStatusFadian, flowStatusDianwang, flowStatusDianchi, flowStatusYongdian, flowStatusWeini, flowStatusFadianji);

    }

    /**
     * The bar takes soc directly on a 0 to 100 scale, while the label divides it by 100 at scale
     * 4, so 85.5 becomes 0.8550 before it reaches formatPercentStr.
     */
    private void updateBatteryPercent(BigDecimal soc) {
        if (soc != null) {
            pbDianchi.setMax(100);
            pbDianchi.setProgress(soc.floatValue());

            tvDianchiLabel.setText(String.format(getResources().getString(R.string.plant_detail_real_time_flow_view_9),
                    FormatUtil.formatPercentStr(BigDecimalUtils.divide(soc,new BigDecimal("100"),4))));
        } else {
            pbDianchi.setMax(100);
            // Missing SOC empties the bar and fills the label template with "--".
            pbDianchi.setProgress(0);

            tvDianchiLabel.setText(String.format(getResources().getString(R.string.plant_detail_real_time_flow_view_9), "--"));
        }
    }

}
