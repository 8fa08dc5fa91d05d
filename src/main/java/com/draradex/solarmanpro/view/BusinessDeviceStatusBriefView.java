/*
 * Shows four device status counts (all, online, offline and alert) from the status overview of a
 * DeviceCountInfoRetBean. Taps become BusinessOperaActionType codes sent to a
 * BusinessOperaViewOnClickListener. init supplies the listener and time zone. update fills the
 * counts and enables the whole block only when DeviceHelper reports device-list permission. Each
 * tap handler checks that permission again and needs a non-null listener, so taps before init or
 * without permission do nothing.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.DeviceCountInfoRetBean;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.sunbeatsolar.business.R;

import java.util.TimeZone;

/**
 * 功能：设备状态展示 布局：business_device_status_brief_view_layout.xml
 */
public class BusinessDeviceStatusBriefView extends AbsFrameLayout {


    @BindView(R.id.lyStatus)
    LinearLayout lyStatus;
    @BindView(R.id.tvDeviceAll)
    SubTextView tvDeviceAll;
    @BindView(R.id.ivDeviceAll)
    ImageView ivDeviceAll;
    @BindView(R.id.rlDeviceAll)
    RelativeLayout rlDeviceAll;
    @BindView(R.id.tvDeviceNormal)
    SubTextView tvDeviceNormal;
    @BindView(R.id.ivDeviceNormal)
    ImageView ivDeviceNormal;
    @BindView(R.id.rlDeviceNormal)
    RelativeLayout rlDeviceNormal;
    @BindView(R.id.tvDeviceOffline)
    SubTextView tvDeviceOffline;
    @BindView(R.id.ivDeviceOffline)
    ImageView ivDeviceOffline;
    @BindView(R.id.rlDeviceOffline)
    RelativeLayout rlDeviceOffline;
    @BindView(R.id.tvDeviceAlert)
    SubTextView tvDeviceAlert;
    @BindView(R.id.ivDeviceAlert)
    ImageView ivDeviceAlert;
    @BindView(R.id.rlDeviceAlert)
    RelativeLayout rlDeviceAlert;
    /**
     * Null until init; every handler skips sending while it is null.
     */
    private BusinessOperaViewOnClickListener mListener;
    private TimeZone businessTimeZone;
    private int mWidth = 0;

    public BusinessDeviceStatusBriefView(Context context) {
        super(context, null, R.layout.business_device_status_brief_view_layout);
    }

    /**
     * A null zone becomes TimeZone.getDefault. mPActivity must be set here, because its resources
     * are read.
     */
    public void init(BusinessOperaViewOnClickListener listener, TimeZone businessTimeZone) {
        mListener = listener;
        this.businessTimeZone = businessTimeZone;
        if (businessTimeZone == null) {
            this.businessTimeZone = TimeZone.getDefault();
        }
        mWidth = MeasureUtil.getScreenWidth(mPActivity) - (int) mPActivity.getResources().getDimension(R.dimen.child_view_default_space_width);
    }

    /**
     * Each call refreshes the enabled state. When the bean or its status overview is null, the old
     * counts stay.
     */
    public void update(DeviceCountInfoRetBean deviceCountInfoRetBean) {

        // Only lyStatus is disabled; the four rows remain separate click targets, so their
        // handlers repeat the check.
        lyStatus.setEnabled(DeviceHelper.checkIsHasPermission2DeviceListPageInDevice());

        if (null != deviceCountInfoRetBean && null != deviceCountInfoRetBean.getStatusOverview()) {
            tvDeviceAll.setText(String.valueOf(deviceCountInfoRetBean.getStatusOverview().getAllNumber()));
            // The Normal row displays the online count.
            tvDeviceNormal.setText(String.valueOf(deviceCountInfoRetBean.getStatusOverview().getOnlineNumber()));
            tvDeviceOffline.setText(String.valueOf(deviceCountInfoRetBean.getStatusOverview().getOfflineNumber()));
            tvDeviceAlert.setText(String.valueOf(deviceCountInfoRetBean.getStatusOverview().getAlertNumber()));
        }
    }

    /**
     * The block sends the unfiltered list action; each row below sends the code for its own
     * filter: ALL, NORMAL, OFFLINE or ALERT.
     */
    @OnClick(R.id.lyStatus)
    void showDeviceList() {
        if (DeviceHelper.checkIsHasPermission2DeviceListPageInDevice() && null != mListener) {
            mListener.onClick(BusinessOperaActionType.DEVICE_STATUS_2_LIST);
        }
    }

    @OnClick(R.id.rlDeviceAll)
    void showAllDeviceList() {
        if (DeviceHelper.checkIsHasPermission2DeviceListPageInDevice() && null != mListener) {
            mListener.onClick(BusinessOperaActionType.DEVICE_STATUS_2_LIST_ALL);
        }
    }

    @OnClick(R.id.rlDeviceNormal)
    void showDeviceNormalList() {
        if (DeviceHelper.checkIsHasPermission2DeviceListPageInDevice() && null != mListener) {
            mListener.onClick(BusinessOperaActionType.DEVICE_STATUS_2_LIST_NORMAL);
        }
    }

    @OnClick(R.id.rlDeviceOffline)
    void showDeviceOfflineList() {
        if (DeviceHelper.checkIsHasPermission2DeviceListPageInDevice() && null != mListener) {
            mListener.onClick(BusinessOperaActionType.DEVICE_STATUS_2_LIST_OFFLINE);
        }
    }

    @OnClick(R.id.rlDeviceAlert)
    void showDeviceAlertList() {
        if (DeviceHelper.checkIsHasPermission2DeviceListPageInDevice() && null != mListener) {
            mListener.onClick(BusinessOperaActionType.DEVICE_STATUS_2_LIST_ALERT);
        }

    }


}
