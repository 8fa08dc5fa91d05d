/*
 * Fills a small panel with a collector serial, its communication mode and the time of its last
 * update, taken from a CommQualityCheckInfoRetBean. init sets the serial passed in and the device
 * default time zone. Each call to update then applies the bean's time zone, fills in the serial
 * only when none is known yet, and formats the mode and the update time.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.help.CollectorHelper;
import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckInfoRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.TimeZone;

/**
 * 通讯质检基础信息
 */
public class CommQualityCheckBaseInfoView extends AbsFrameLayout {

    @BindView(R.id.lyBase)
    LinearLayout lyBase;
    @BindView(R.id.lyBaseInfo)
    LinearLayout lyBaseInfo;
    @BindView(R.id.tvSnLabel)
    SubTextView tvSnLabel;
    @BindView(R.id.tvSn)
    SubTextView tvSn;
    @BindView(R.id.tvCommTypeLabel)
    SubTextView tvCommTypeLabel;
    @BindView(R.id.tvCommType)
    SubTextView tvCommType;
    @BindView(R.id.tvUpdateDateLabel)
    SubTextView tvUpdateDateLabel;
    @BindView(R.id.tvUpdateDate)
    SubTextView tvUpdateDate;

    private int mWidth = 0;
    /**
     * Used to format the last update time; it starts as the device default and is replaced by the
     * bean's zone when one is given.
     */
    private TimeZone deviceTimeZone;
    private String collectorSn;
    public CommQualityCheckBaseInfoView(Context context) {
        super(context, null, R.layout.comm_quality_check_base_info_view_layout);
    }

    public void init(String sn) {
        this.collectorSn = sn;
        mWidth = MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 20);
        deviceTimeZone = TimeZone.getDefault();
        tvSn.setText(StringUtil.formatStr(sn));
    }

    public void update(CommQualityCheckInfoRetBean bean) {
        if (bean!=null){
            if (bean.getTimeZone() != null) {
                // TimeZone.getTimeZone returns GMT for an unknown id rather than null, so an
                // unrecognised zone string shows times in GMT.
                deviceTimeZone = TimeZone.getTimeZone(bean.getTimeZone());
            }
            // Only reached as null when init was never called and the bean has no zone.
            if (deviceTimeZone == null) {
                deviceTimeZone = TimeZone.getDefault();
            }
            // A serial from init wins; the bean's device serial is used only when init got null or
            // "", and once set, later beans don't replace it.
            if (collectorSn==null||collectorSn.equals("")){
                if (bean.getDeviceSN()!=null&&!bean.getDeviceSN().equals("")){
                    collectorSn=bean.getDeviceSN();
                    tvSn.setText(StringUtil.formatStr(collectorSn));
                }
            }
            tvCommType.setText(StringUtil.formatStr(CollectorHelper.parseGatewayCommModeStrByModeStr(bean.getCommunicateMode())));
            // The value is treated as seconds; a null or non-positive value leaves the previous
            // date text in place.
            if (bean.getLastUpdateTime()!=null&&bean.getLastUpdateTime()>0){
                tvUpdateDate.setText(StringUtil.formatStr(DateTimeUtil.parseSecond2DateStrWithUTCStr(bean.getLastUpdateTime(),"yyyy/MM/dd HH:mm:ss",deviceTimeZone)));
            }
        }
    }
}
