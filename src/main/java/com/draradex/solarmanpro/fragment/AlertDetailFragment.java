/*
 * Shows the details of one alert inside AlertMainNewActivity: a description, numbered reasons with
 * solutions, a trigger condition and a chart. onCreateView binds the views and builds the chart
 * once per view. onUpdate then copies the alert state from the host activity, fills the texts in
 * updateUI and passes a time window to the chart in updateChartUI. updateUI must run first because
 * it picks the bean the chart reads. Pulling the scroll view down asks the activity to load the
 * detail again, and onRefreshComplete ends the pull indicator.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.solarmanpro.activity.AlertMainNewActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.okhttp.retBean.DeviceAlertDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertDetailRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.AlertDetailChartView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.TimeZone;

public class AlertDetailFragment extends AbstractAppCompatFragment<AlertMainNewActivity> {

    @BindView(R.id.lyDistribution)
    LinearLayout lyDistribution;
    @BindView(R.id.tvDesc)
    SubTextView tvDesc;
    @BindView(R.id.tvReason)
    SubTextView tvReason;
    @BindView(R.id.tvSolution)
    SubTextView tvSolution;
    @BindView(R.id.tvCondition)
    SubTextView tvCondition;
    @BindView(R.id.lyChart)
    LinearLayout lyChart;
    @BindView(R.id.mSvDetail)
    SubScrollView mSvDetail;

    @BindView(R.id.lyDistributionTitle)
    LinearLayout lyDistributionTitle;
    @BindView(R.id.lyDetail)
    LinearLayout lyDetail;
    @BindView(R.id.lyDesc)
    LinearLayout lyDesc;
    @BindView(R.id.lyDescTitle)
    LinearLayout lyDescTitle;
    @BindView(R.id.lyReason)
    LinearLayout lyReason;
    @BindView(R.id.lyReasonTitle)
    LinearLayout lyReasonTitle;
    @BindView(R.id.lyCondition)
    LinearLayout lyCondition;
    @BindView(R.id.lyConditionTitle)
    LinearLayout lyConditionTitle;
    @BindView(R.id.lySolutionTitle)
    LinearLayout lySolutionTitle;
    @BindView(R.id.lySolution)
    LinearLayout lySolution;

    //数据传递
    private PlantAlertDetailRetBean plantDetailRetBean;
    private DeviceAlertDetailRetBean deviceDetailRetBean;
    /**
     * The bean on screen, chosen by updateUI from the source page; on the device page it keeps its
     * last value when the device bean is null.
     */
    private PlantAlertDetailRetBean detailRetBean;
    private String deviceId;
    private String alertId;
    private String alertName;
    private String productId;
    /**
     * 0 or less means no start time is set yet, and updateChartUI then derives one.
     */
    private long curAlertTime = 0L;
    private TimeZone alertTimeZone;
    private AlertMainNewActivity.SOURCEPAGE curSourcePage;

    private AlertDetailChartView alertDetailChartView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.alert_detail_fragment, container, false);
        // Binds the annotated fields before initView, which uses mSvDetail and lyChart.
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    private void initView() {
        mSvDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // The refresh is dropped when there is no host activity.
                if (mPActivity != null) {
                    mPActivity.doGetDetail();
                }
            }
        });
        initChartView();
    }

    private void initChartView() {
        LinearLayout.LayoutParams chartLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Clearing first means a rebuilt view never holds two charts; if build returns null the
        // area stays empty and updateChartUI skips the chart.
        lyChart.removeAllViews();
        alertDetailChartView = AlertDetailChartView.build(mPActivity, AlertDetailChartView.class);
        if (alertDetailChartView != null) {
            alertDetailChartView.initView();
            lyChart.addView(alertDetailChartView, chartLayoutParams);
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Without a host activity the fields keep their last values and the UI is redrawn from
        // them.
        if (mPActivity != null) {
            deviceId = mPActivity.getDeviceId_2();
            alertId = mPActivity.getAlertId();
            alertName = mPActivity.getAlertName();
            productId = mPActivity.getProductId();
            curAlertTime = mPActivity.getCurAlertTime();
            alertTimeZone = mPActivity.getAlertTimeZone();
            curSourcePage = mPActivity.getCurSourcePage();
            plantDetailRetBean =  mPActivity.getPlantDetailRetBean();
            deviceDetailRetBean =  mPActivity.getDeviceDetailRetBean();
        }
        updateUI();
        updateChartUI();
    }

    private void updateUI() {
        // For device alerts the displayed bean is nested inside the device bean; other pages use
        // the plant bean directly.
        if (AlertMainNewActivity.SOURCEPAGE.DEVICE == curSourcePage) {
            if (deviceDetailRetBean != null) {
                detailRetBean = deviceDetailRetBean.getAlertHistoryDto();
            }
        } else {
            detailRetBean = plantDetailRetBean;
        }
        // A null bean leaves every text view as it was.
        if (detailRetBean != null) {
            if (detailRetBean.getCustomAlertConfigDisplay() != null) {
                tvDesc.setText(StringUtil.formatStr(detailRetBean.getCustomAlertConfigDisplay().getDescription()));
            } else {
                tvDesc.setText("--");
            }
            // isAdded() is checked because getResources() below needs an attached fragment.
            if (detailRetBean.getCustomAlertConfigDisplayReason() != null && !detailRetBean.getCustomAlertConfigDisplayReason().isEmpty() && isAdded()) {
                // Each non-null entry adds a reason line and a solution line, numbered from 1 by
                // its list position. For entries A and B the reason view gets text6(1, A),
                // text7(1, A's solution), text6(2, B) and text7(2, B's solution) on four lines,
                // while the solution view gets the two solutions on two lines. A null entry is
                // skipped but still uses up its number.
                StringBuffer reasonStr = new StringBuffer();
                StringBuffer solutionStr = new StringBuffer();
                for (int i = 0; i < detailRetBean.getCustomAlertConfigDisplayReason().size(); i++) {
                    PlantAlertDetailRetBean.CustomAlertConfigDisplayReasonBean reasonBean = detailRetBean.getCustomAlertConfigDisplayReason().get(i);
                    if (reasonBean != null) {
                        reasonStr.append(String.format(getResources().getString(R.string.alert_detail_fragment_text6), (i + 1), StringUtil.formatStr(reasonBean.getReason())));
                        reasonStr.append("\n");
                        reasonStr.append(String.format(getResources().getString(R.string.alert_detail_fragment_text7), (i + 1), StringUtil.formatStr(reasonBean.getSolution())));
                        solutionStr.append(StringUtil.formatStr(reasonBean.getSolution()));
                        if (i != detailRetBean.getCustomAlertConfigDisplayReason().size() -1) {
                            reasonStr.append("\n");
                            solutionStr.append("\n");
                        }
                    }
                }
                tvReason.setText(StringUtil.formatStr(String.valueOf(reasonStr)));
                tvSolution.setText(StringUtil.formatStr(String.valueOf(solutionStr)));
            } else {
                tvReason.setText("--");
                tvSolution.setText("--");
            }

            // Type 0 shows a fixed localized condition and any other value shows --; with type 0
            // and a detached fragment the view keeps its previous text.
            if (StringUtil.getIntValue(detailRetBean.getType()) == 0) {
                if (isAdded()) {
                    tvCondition.setText(getResources().getString(R.string.alert_detail_fragment_text5));
                }
            } else {
                tvCondition.setText("--");
            }
        }
    }


    private void updateChartUI() {
        if (alertDetailChartView != null) {
            // An unset start falls back to the alert time, or to now in the alert's time zone when
            // the alert time is missing too.
            if (curAlertTime <= 0L) {
                curAlertTime = DateTimeUtil.getUTCSecondCurrentDate(alertTimeZone);
                if (detailRetBean != null && StringUtil.getLongValue(detailRetBean.getAlertTime()) > 0L) {
                    curAlertTime = StringUtil.getLongValue(detailRetBean.getAlertTime());
                }
            }
            long endTime = 0L;
            if (detailRetBean != null) {
                endTime = StringUtil.getLongValue(detailRetBean.getAlertTime());
            }
            if (endTime <= 0L) {//当最后时间戳为0 时，将最后时间戳赋值为当前时间
                endTime = DateTimeUtil.getUTCSecondCurrentDate(alertTimeZone);
            }
            // The start is clamped to the end so the window is never reversed: a start of 2000
            // with an alert time of 1000 becomes 1000, giving a window of zero length at the alert
            // time.
            if (curAlertTime > endTime) {
                curAlertTime = endTime;
            }
            // Only the start is converted to a Date in the alert's time zone; the end is passed as
            // the raw timestamp.
            alertDetailChartView.update(deviceId, productId, alertId, alertTimeZone, curSourcePage, alertName, DateTimeUtil.parseSecond2Date(curAlertTime, alertTimeZone), endTime);
        }
    }

    /**
     * mSvDetail is null before binding and after the bindings are cleared, so the call is ignored
     * then.
     */
    public void onRefreshComplete() {
        if (mSvDetail != null) {
            mSvDetail.onRefreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
