/*
 * Shows an alert-count summary that can be grouped either by severity (three buckets) or by impact
 * (four buckets), chosen with a two-button radio group. Call init first: it stores the listener
 * and time zone and wires the radio group. toGetCount clears the visible panel to zeros through
 * updateView, then asks the listener for counts for today in the business time zone, passing the
 * current grouping. update draws whatever data it receives using the grouping held in curType at
 * that moment. Taps on the whole block or on a single bucket are forwarded as action types, but
 * only when alert-list permission holds and the bucket belongs to the current grouping.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.bean.CustomClickableProgressBean;
import com.draradex.solarmanpro.help.AlertHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountAlertInfoRetBean;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.CustomClickableRoundProgressBar;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * 告警数量概况
 */

public class BusinessOperaAlertOverView extends AbsFrameLayout {
    /**
     * Possible values of curType; toGetCount also hands this value to the listener as the grouping
     * it should count by.
     */
    public final static int TYPE_LEVEL = 1;//按level展示(默认)
    public final static int TYPE_EFFECT = 2;//按影响展示

    /**
     * Changing the checked button here switches curType and triggers a new fetch.
     */
    @BindView(R.id.rgType)
    RadioGroupLinear rgType;

    @BindView(R.id.rBtnType1)
    SubRadioButton rBtnType1;
    @BindView(R.id.rBtnType2)
    SubRadioButton rBtnType2;
    @BindView(R.id.tvUpdateDate)
    SubTextView tvUpdateDate;
    /**
     * Enabled or disabled in init depending on whether the alert list page is allowed.
     */
    @BindView(R.id.lyAlert)
    LinearLayout lyAlert;//告警(总数)整体

    //level类型布局
    @BindView(R.id.lyLevel)
    LinearLayout lyLevel;
    @BindView(R.id.lyLevelRemind)
    LinearLayout lyLevelRemind;
    @BindView(R.id.tvLevelRemind)
    SubTextView tvLevelRemind;
    @BindView(R.id.lyLevelWarn)
    LinearLayout lyLevelWarn;
    @BindView(R.id.tvLevelWarn)
    SubTextView tvLevelWarn;
    @BindView(R.id.lyLevelFault)
    LinearLayout lyLevelFault;
    @BindView(R.id.tvLevelFault)
    SubTextView tvLevelFault;
    //effect类型布局
    @BindView(R.id.lyEffect)
    LinearLayout lyEffect;
    @BindView(R.id.lyEffectNone)
    LinearLayout lyEffectNone;
    @BindView(R.id.tvEffectNone)
    SubTextView tvEffectNone;
    @BindView(R.id.lyEffectGen)
    LinearLayout lyEffectGen;
    @BindView(R.id.tvEffectGen)
    SubTextView tvEffectGen;
    @BindView(R.id.lyEffectSafe)
    LinearLayout lyEffectSafe;
    @BindView(R.id.tvEffectSafe)
    SubTextView tvEffectSafe;
    @BindView(R.id.lyEffectBoth)
    LinearLayout lyEffectBoth;
    @BindView(R.id.tvEffectBoth)
    SubTextView tvEffectBoth;

    /**
     * Gets one progress bean per bucket, three for severity and four for impact, with the bucket
     * sum as its maximum.
     */
    @BindView(R.id.customRoundProgressBar)
    CustomClickableRoundProgressBar customRoundProgressBar;

    /**
     * Null until init runs; every use below checks for null first.
     */
    private BusinessOperaViewOnClickListener mListener;
    /**
     * Decides which layout update fills and which bucket clicks are accepted; reset to severity in
     * init.
     */
    private int curType = TYPE_LEVEL;
    /**
     * Falls back to the device default zone in init, so after init it is never null.
     */
    private TimeZone businessTimeZone;

    /**
     * Passes the layout resource to the base class; the listener and time zone stay unset until
     * init is called.
     */
    public BusinessOperaAlertOverView(Context context) {
        super(context,null,R.layout.business_opera_alert_over_view_layout);
    }

    /**
     * Sets up callbacks and state but does not fetch; a separate toGetCount call is needed to load
     * data.
     */
    public void init(BusinessOperaViewOnClickListener mListener, TimeZone businessTimeZone) {
        this.mListener = mListener;
        this.businessTimeZone = businessTimeZone;
        if(this.businessTimeZone == null) this.businessTimeZone = TimeZone.getDefault();

        curType = TYPE_LEVEL;
        // Permission is read once here; the click handlers check it again at tap time.
        lyAlert.setEnabled(AlertHelper.checkIsHasPermission2AlertListPage());//最外层(click->告警列表提供无参数)

        rgType.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkId) {
                // A checked id that matches neither button leaves curType unchanged, yet a fetch
                // still follows.
                switch (checkId){
                    case R.id.rBtnType1: curType = TYPE_LEVEL; break;
                    case R.id.rBtnType2: curType = TYPE_EFFECT; break;
                }
                // Every switch refetches with the progress indicator shown, after updateView
                // clears the old numbers.
                toGetCount(true);
            }
        });
    }

    /**
     * Passing null renders all buckets as 0, an empty bar with maximum 0, and "--" as the update
     * time.
     */
    public void update(PlantCountAlertInfoRetBean ret){
        if(curType == TYPE_LEVEL){
            int sumLevel=0,level1=0,level2=0,level3=0;
            if(ret != null){
                // The server total is only a starting value; the sum of the buckets replaces it
                // below.
                sumLevel = StringUtil.getIntValue(ret.getTotal(),0);

                if(ret.getLevelSummary() != null){
                    level1 = StringUtil.getIntValue(ret.getLevelSummary().getTips(),0);
                    level2 = StringUtil.getIntValue(ret.getLevelSummary().getWarning(),0);
                    level3 = StringUtil.getIntValue(ret.getLevelSummary().getFault(),0);
                }

                int sum = level1 + level2 + level3;
                // Keeps the ring consistent with the visible numbers, e.g. total "10" with tips 2,
                // warning 3, fault 4 gives sumLevel 9.
                if(sum != sumLevel) sumLevel = sum;
            }

            tvLevelRemind.setText(String.valueOf(level1));
            tvLevelWarn.setText(String.valueOf(level2));
            tvLevelFault.setText(String.valueOf(level3));

            List<Float> percentData = new ArrayList<>();
            // Each share is the bucket count divided by the sum; a zero sum gives 0 instead of
            // dividing by zero, e.g. 3 of 9 gives about 0.33.
            percentData.add(sumLevel==0?0:BigDecimalUtil.divide(level1,sumLevel));
            percentData.add(sumLevel==0?0:BigDecimalUtil.divide(level2,sumLevel));
            percentData.add(sumLevel==0?0:BigDecimalUtil.divide(level3,sumLevel));

            List<Float> dataList = new ArrayList<>();
            dataList.add(Float.valueOf(level1));
            dataList.add(Float.valueOf(level2));
            dataList.add(Float.valueOf(level3));

            List<Integer> colorList = new ArrayList<>();
            colorList.add(ContextCompat.getColor(mPActivity, R.color.alert_level_remind_color));
            colorList.add(ContextCompat.getColor(mPActivity, R.color.alert_level_warn_color));
            colorList.add(ContextCompat.getColor(mPActivity, R.color.alert_level_fault_color));

            List<String> titleContentList = new ArrayList<>();
            // Every bucket shares the same title, the overall sum, and the same caption string
            // below it.
            titleContentList.add(String.valueOf(sumLevel));
            titleContentList.add(String.valueOf(sumLevel));
            titleContentList.add(String.valueOf(sumLevel));

            List<String> contentList = new ArrayList<>();
            contentList.add(getResources().getString(R.string.business_opera_alert_over_view_text4));
            contentList.add(getResources().getString(R.string.business_opera_alert_over_view_text4));
            contentList.add(getResources().getString(R.string.business_opera_alert_over_view_text4));

            // The bar maximum equals the bucket sum, so the segments together fill the ring
            // exactly when there is data.
            customRoundProgressBar.setMax(sumLevel);

            List<CustomClickableProgressBean> progressBeans = new ArrayList();
            for (int i = 0; i < dataList.size(); i++) {
                // Each bean combines the count, color, maximum, share, title and caption for one
                // bucket; the size checks fall back to 0 or "--" if a list is shorter than
                // dataList.
                progressBeans.add(new CustomClickableProgressBean(dataList.get(i), colorList.get(i), sumLevel, percentData.size() > i ? percentData.get(i) : 0f,
                        titleContentList.size() > i ? titleContentList.get(i) : "--", ContextCompat.getColor(mPActivity, com.draradex.richtextlib.R.color.title_text_black),
                        contentList.size() > i ? contentList.get(i) : "--", ContextCompat.getColor(mPActivity, R.color.text_content_color)));
            }
            customRoundProgressBar.setProgressBeans(progressBeans);
        }
        else if(curType == TYPE_EFFECT){
            // Same flow as the severity branch with four impact buckets: none, generation, safety,
            // and both.
            int sumEffect=0,effect1=0,effect2=0,effect3=0,effect4=0;
            if(ret != null){
                sumEffect = StringUtil.getIntValue(ret.getTotal(),0);
                if(ret.getInfluenceSummary() != null){
                    effect1 = StringUtil.getIntValue(ret.getInfluenceSummary().getNoInfluence(),0);
                    effect2 = StringUtil.getIntValue(ret.getInfluenceSummary().getInfluenceElectricity(),0);
                    effect3 = StringUtil.getIntValue(ret.getInfluenceSummary().getInfluenceSafety(),0);
                    effect4 = StringUtil.getIntValue(ret.getInfluenceSummary().getInfluenceElectricitySafety(),0);
                }

                int sum = effect1 + effect2 + effect3 + effect4;
                // As with severity, the bucket sum replaces the reported total, e.g. 1+2+0+3 = 6
                // even if the total says 7.
                if(sum != sumEffect) sumEffect = sum;
            }

            tvEffectNone.setText(String.valueOf(effect1));
            tvEffectGen.setText(String.valueOf(effect2));
            tvEffectSafe.setText(String.valueOf(effect3));
            tvEffectBoth.setText(String.valueOf(effect4));

            List<Float> percentData = new ArrayList<>();
            percentData.add(sumEffect==0?0:BigDecimalUtil.divide(effect1,sumEffect));
            percentData.add(sumEffect==0?0:BigDecimalUtil.divide(effect2,sumEffect));
            percentData.add(sumEffect==0?0:BigDecimalUtil.divide(effect3,sumEffect));
            // A zero sum gives all four shares 0, so the ring stays empty rather than failing.
            percentData.add(sumEffect==0?0:BigDecimalUtil.divide(effect4,sumEffect));

            List<Float> dataList = new ArrayList<>();
            dataList.add(Float.valueOf(effect1));
            dataList.add(Float.valueOf(effect2));
            dataList.add(Float.valueOf(effect3));
            dataList.add(Float.valueOf(effect4));

            List<Integer> colorList = new ArrayList<>();
            colorList.add(ContextCompat.getColor(mPActivity, R.color.alert_effect_none_color));
            colorList.add(ContextCompat.getColor(mPActivity, R.color.alert_effect_gen_color));
            colorList.add(ContextCompat.getColor(mPActivity, R.color.alert_effect_safe_color));
            colorList.add(ContextCompat.getColor(mPActivity, R.color.alert_effect_both_color));

            List<String> titleContentList = new ArrayList<>();
            titleContentList.add(String.valueOf(sumEffect));
            titleContentList.add(String.valueOf(sumEffect));
            titleContentList.add(String.valueOf(sumEffect));
            titleContentList.add(String.valueOf(sumEffect));

            List<String> contentList = new ArrayList<>();
            contentList.add(getResources().getString(R.string.business_opera_alert_over_view_text4));
            contentList.add(getResources().getString(R.string.business_opera_alert_over_view_text4));
            contentList.add(getResources().getString(R.string.business_opera_alert_over_view_text4));
            contentList.add(getResources().getString(R.string.business_opera_alert_over_view_text4));

            // The maximum tracks the four-bucket sum so the segment lengths line up with the
            // shares computed above.
            customRoundProgressBar.setMax(sumEffect);

            List<CustomClickableProgressBean> progressBeans = new ArrayList();
            for (int i = 0; i < dataList.size(); i++) {
                progressBeans.add(new CustomClickableProgressBean(dataList.get(i), colorList.get(i), sumEffect, percentData.size() > i ? percentData.get(i) : 0f,
                        titleContentList.size() > i ? titleContentList.get(i) : "--", ContextCompat.getColor(mPActivity, com.draradex.richtextlib.R.color.title_text_black),
                        contentList.size() > i ? contentList.get(i) : "--", ContextCompat.getColor(mPActivity, R.color.text_content_color)));
            }
            customRoundProgressBar.setProgressBeans(progressBeans);
        }

        // The last update time is converted from seconds and formatted in the business time zone;
        // a null result shows "--".
        if(ret != null){
            tvUpdateDate.setText(String.format(getResources().getString(R.string.business_opera_alert_over_view_text5)
                    , DateTimeUtil.parseSecond2DateStrWithUTCStr(ret.getLastUpdateTime(),"yyyy/MM/dd HH:mm:ss",businessTimeZone)));
        }
        else tvUpdateDate.setText(String.format(getResources().getString(R.string.business_opera_alert_over_view_text5),"--"));
    }

    /**
     * Resets only the text views of the current grouping, shows its layout and hides the other,
     * then calls update(null) so the ring and date also return to empty.
     */
    private void updateView(){
        if(curType == TYPE_LEVEL){
            tvLevelRemind.setText("0");
            tvLevelWarn.setText("0");
            tvLevelFault.setText("0");

            lyLevel.setVisibility(View.VISIBLE);
            lyEffect.setVisibility(View.GONE);
        }
        else if(curType == TYPE_EFFECT){
            tvEffectNone.setText("0");
            tvEffectGen.setText("0");
            tvEffectSafe.setText("0");
            tvEffectBoth.setText("0");

            lyLevel.setVisibility(View.GONE);
            lyEffect.setVisibility(View.VISIBLE);
        }
        update(null);
    }

    //按条件去获取当前数量
    public void toGetCount(boolean isShowProgress){
        updateView();
        if(mListener != null){
            // All three times are computed in the business zone, so "today" follows that zone and
            // not the device clock.
            long utcSecondCurrentDate = DateTimeUtil.getUTCSecondCurrentDate(businessTimeZone);
            long lastNightUTCSecond = DateTimeUtil.getUTCSecondLastNightBySecond(utcSecondCurrentDate,businessTimeZone);
            long earlyMorningUTCSecond = DateTimeUtil.getUTCSecondEarlyMorningBySecond(utcSecondCurrentDate,businessTimeZone);
            // The early-morning value is passed before the last-night value, so the range runs
            // from the start of today to its end, together with the current grouping.
            mListener.onTypePick(isShowProgress,BusinessOperaActionType.ALERT_OVERVIEW_4_COUNT,earlyMorningUTCSecond,lastNightUTCSecond,curType);
        }
    }

    /**
     * Tapping the whole block asks for the alert list without a bucket filter, only if permission
     * and a listener are present.
     */
    @OnClick(R.id.lyAlert)//最外层(click->告警列表提供无参数)
    void showAlertList(){
        if(AlertHelper.checkIsHasPermission2AlertListPage() && mListener != null) mListener.onClick(BusinessOperaActionType.ALERT_OVERVIEW_2_LIST);
    }

    /**
     * Severity bucket taps are ignored while the impact grouping is active, because the hidden
     * layout could otherwise still be the target.
     */
    @OnClick(R.id.lyLevelRemind)//level-remind(click->告警列表提供提示参数)
    void showAlertList1(){
        if(AlertHelper.checkIsHasPermission2AlertListPage() && mListener != null && curType == TYPE_LEVEL) mListener.onClick(BusinessOperaActionType.ALERT_OVERVIEW_2_LIST_REMIND);
    }

    @OnClick(R.id.lyLevelWarn)//level-warn(click->告警列表提供警告参数)
    void showAlertList2(){
        if(AlertHelper.checkIsHasPermission2AlertListPage() && mListener != null && curType == TYPE_LEVEL) mListener.onClick(BusinessOperaActionType.ALERT_OVERVIEW_2_LIST_WARN);
    }

    @OnClick(R.id.lyLevelFault)//level-fault(click->告警列表提供故障参数)
    void showAlertList3(){
        if(AlertHelper.checkIsHasPermission2AlertListPage() && mListener != null && curType == TYPE_LEVEL) mListener.onClick(BusinessOperaActionType.ALERT_OVERVIEW_2_LIST_FAULT);
    }

    /**
     * Impact bucket taps work only while curType is TYPE_EFFECT; each one sends its own action
     * type so the list can be filtered by that impact.
     */
    @OnClick(R.id.lyEffectNone)//effect-none(click->告警列表提供发电量影响-无影响参数)
    void showAlertList4(){
        if(AlertHelper.checkIsHasPermission2AlertListPage() && mListener != null && curType == TYPE_EFFECT) mListener.onClick(BusinessOperaActionType.ALERT_OVERVIEW_2_LIST_NO_EFFECT);
    }

    @OnClick(R.id.lyEffectGen)//effect-gen(click->告警列表提供发电量影响-影响发电量参数)
    void showAlertList5(){
        if(AlertHelper.checkIsHasPermission2AlertListPage() && mListener != null && curType == TYPE_EFFECT) mListener.onClick(BusinessOperaActionType.ALERT_OVERVIEW_2_LIST_EFFECT_GEN);
    }

    @OnClick(R.id.lyEffectSafe)//effect-safe(click->告警列表提供发电量影响-影响安全参数)
    void showAlertList6(){
        if(AlertHelper.checkIsHasPermission2AlertListPage() && mListener != null && curType == TYPE_EFFECT) mListener.onClick(BusinessOperaActionType.ALERT_OVERVIEW_2_LIST_EFFECT_SAFE);
    }

    @OnClick(R.id.lyEffectBoth)//effect-both(click->告警列表提供发电量影响-影响发电量和安全参数)
    void showAlertList7(){
        if(AlertHelper.checkIsHasPermission2AlertListPage() && mListener != null && curType == TYPE_EFFECT) mListener.onClick(BusinessOperaActionType.ALERT_OVERVIEW_2_LIST_EFFECT_BOTH);
    }
}
