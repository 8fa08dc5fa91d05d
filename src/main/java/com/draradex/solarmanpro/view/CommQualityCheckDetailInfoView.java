/*
 * Shows the communication check details of a collector in three rows: SIM status, signal strength
 * with its normal range, and device status. Each row gets a text, a text colour and an icon.
 * update decides which rows are visible from the bean's communication mode and communication
 * result. It then fills the visible rows from the bean's status values and check results through
 * CommQualityCheckHelper and CollectorHelper. A null bean leaves the view as it was.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.constant.GatewayDeviceSimStatus;
import com.draradex.solarmanpro.constant.GatewayDeviceStatus;
import com.draradex.solarmanpro.help.CollectorHelper;
import com.draradex.solarmanpro.help.CommQualityCheckHelper;
import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckInfoRetBean;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * 通讯质检详细信息
 */
public class CommQualityCheckDetailInfoView extends AbsFrameLayout {

    @BindView(R.id.lyDetail)
    LinearLayout lyDetail;
    @BindView(R.id.lyDetailInfo)
    LinearLayout lyDetailInfo;
    @BindView(R.id.ivSimStatus)
    ImageView ivSimStatus;
    @BindView(R.id.lySimStatus)
    LinearLayout lySimStatus;
    @BindView(R.id.tvSimStatusLabel)
    SubTextView tvSimStatusLabel;
    @BindView(R.id.tvSimStatus)
    SubTextView tvSimStatus;

    @BindView(R.id.ivSignal)
    ImageView ivSignal;
    @BindView(R.id.lySignal)
    LinearLayout lySignal;
    @BindView(R.id.tvSignalLabel)
    SubTextView tvSignalLabel;
    @BindView(R.id.tvSignal)
    SubTextView tvSignal;
    @BindView(R.id.lySignalNormal)
    LinearLayout lySignalNormal;
    @BindView(R.id.tvSignalNormal)
    SubTextView tvSignalNormal;

    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvStatusLabel)
    SubTextView tvStatusLabel;
    @BindView(R.id.tvStatus)
    SubTextView tvStatus;

    private int mWidth = 0;

    private String collectorSn;
    public CommQualityCheckDetailInfoView(Context context) {
        super(context, null, R.layout.comm_quality_check_detail_info_view_layout);
    }

    public void init(String sn) {
        this.collectorSn = sn;
        mWidth = MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 20);
    }

    public void update(CommQualityCheckInfoRetBean bean) {
        if (bean!=null){
            // Both flags come from the same mode string and decide which rows appear and how the
            // signal and device status are parsed.
            boolean isWifiCollector = CollectorHelper.checkGatewayIsWifiDevice(bean.getCommunicateMode());
            boolean isEthernetCollector = CollectorHelper.checkGatewayIsEthernetDevice(bean.getCommunicateMode());
            // When the mode is unknown, the SIM and signal rows are hidden, but the device status
            // below is still filled in.
            if ("COMMUNICATE_MODE_NOT_FOUND".equals(bean.getCommunicateResult())){
                lySimStatus.setVisibility(View.GONE);

                lySignal.setVisibility(View.GONE);
                lySignalNormal.setVisibility(View.GONE);
            }else{
                // The SIM row appears only for collectors that are neither Wi-Fi nor Ethernet.
                if (!isWifiCollector&&!isEthernetCollector){
                    lySimStatus.setVisibility(View.VISIBLE);
                    // A SIM status missing from the bean is read as -1 before being mapped to a
                    // status value.
                    GatewayDeviceSimStatus deviceSimStatus = CommQualityCheckHelper.parseDeviceSimStatusByStatus(StringUtil.getIntValue(bean.getSimStatus(), -1));
                    tvSimStatus.setText(StringUtil.formatStr(CommQualityCheckHelper.parseCommCheckDeviceSimStatusStr(mPActivity, deviceSimStatus)));
                    // The colour and the icon both come from simCheck, so the text colour and the
                    // icon always show the same result.
                    tvSimStatus.setTextColor(ContextCompat.getColor(mPActivity, CommQualityCheckHelper.parseCommCheckResultStatusTextColorRes(bean.getSimCheck())));
                    ivSimStatus.setImageResource(CommQualityCheckHelper.parseCommCheckResultStatusDrawableRes(bean.getSimCheck()));
                }else{
                    lySimStatus.setVisibility(View.GONE);
                }

                // Ethernet collectors hide both signal rows; Wi-Fi and other collectors show them,
                // with the signal text formatted by whether the collector is Wi-Fi.
                if (isEthernetCollector){
                    lySignal.setVisibility(View.GONE);
                    lySignalNormal.setVisibility(View.GONE);
                }else{
                    lySignal.setVisibility(View.VISIBLE);
                    lySignalNormal.setVisibility(View.VISIBLE);
                    tvSignal.setText(StringUtil.formatStr(CollectorHelper.formatGatewayDeviceSignalStr(mPActivity, isWifiCollector, bean.getSignalStrength())));
                    tvSignal.setTextColor(ContextCompat.getColor(mPActivity, CommQualityCheckHelper.parseCommCheckResultStatusTextColorRes(bean.getSignalCheck())));
                    ivSignal.setImageResource(CommQualityCheckHelper.parseCommCheckResultStatusDrawableRes(bean.getSignalCheck()));
                    // Inserts the signal's normal-range text into a string resource pattern.
                    tvSignalNormal.setText(String.format(getResources().getString(R.string.comm_quality_check_detail_info_text5), CollectorHelper.parseGatewayDeviceSignalNormalStr(bean.getSignalNormal())));
                }
            }
            // The device status is parsed differently for Wi-Fi collectors, and a missing status
            // is read as -1.
            GatewayDeviceStatus gatewayDeviceStatus = CommQualityCheckHelper.parseDeviceStatusByStatus(isWifiCollector,StringUtil.getIntValue(bean.getDeviceStatus(), -1));
            tvStatus.setText(StringUtil.formatStr(CommQualityCheckHelper.parseCommCheckDeviceStatusStr(mPActivity, gatewayDeviceStatus)));
            // As in the other rows, the text colour and the icon both follow deviceCheck.
            tvStatus.setTextColor(ContextCompat.getColor(mPActivity, CommQualityCheckHelper.parseCommCheckResultStatusTextColorRes(bean.getDeviceCheck())));
            ivStatus.setImageResource(CommQualityCheckHelper.parseCommCheckResultStatusDrawableRes(bean.getDeviceCheck()));
        }
    }
}
