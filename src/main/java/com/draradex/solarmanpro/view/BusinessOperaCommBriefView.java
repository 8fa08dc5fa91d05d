/*
 * Shows a summary of plant communication status (total, no device, all offline, partly offline and
 * normal counts) and turns taps on its rows into actions for a listener. init must run before
 * update, because it stores the listener and time zone and computes the usable width that update
 * uses to cap the no-device title. Each tap handler first logs an analytics event through TCAgent.
 * It then passes a BusinessOperaActionType to the listener only when PlantHelper reports
 * plant-list permission and a listener is set. The question-mark icon opens an explanatory dialog.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountStatusInfoRetBean;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.TimeZone;

public class BusinessOperaCommBriefView extends AbsFrameLayout {

    @BindView(R.id.lyComm)
    LinearLayout lyComm;
    @BindView(R.id.tvAll)
    SubTextView tvAll;
    @BindView(R.id.tvNoDevice)
    SubTextView tvNoDevice;
    @BindView(R.id.tvAllOffline)
    SubTextView tvAllOffline;
    @BindView(R.id.tvPartOffline)
    SubTextView tvPartOffline;
    @BindView(R.id.tvNormal)
    SubTextView tvNormal;
    @BindView(R.id.tvNoDeviceTitle)
    SubTextView tvNoDeviceTitle;
    @BindView(R.id.rlPlantAll)
    RelativeLayout rlPlantAll;
    @BindView(R.id.rlPlantNoDevice)
    RelativeLayout rlPlantNoDevice;
    @BindView(R.id.rlPlantAllOffline)
    RelativeLayout rlPlantAllOffline;
    @BindView(R.id.rlPlantPartOffline)
    RelativeLayout rlPlantPartOffline;
    @BindView(R.id.rlPlantNormal)
    RelativeLayout rlPlantNormal;
    @BindView(R.id.ivNoDeviceDoubt)
    ImageView ivNoDeviceDoubt;

    /**
     * The usable width in pixels: screen width minus a side-spacing dimension. init sets it; until
     * then it stays 0.
     */
    private int mWidth = 0;


    private BusinessOperaViewOnClickListener mListener;
    /**
     * Set by init, which falls back to the device default zone when given null, so after init it
     * is never null.
     */
    private TimeZone businessTimeZone;


    public BusinessOperaCommBriefView(Context context) {
        // Passes the layout resource to AbsFrameLayout with no attribute set.
        super(context, null, R.layout.business_opera_comm_brief_view_layout);
    }


    public void init(BusinessOperaViewOnClickListener listener, TimeZone timeZone) {
        this.mListener = listener;
        this.businessTimeZone = timeZone;
        if (businessTimeZone == null) {
            this.businessTimeZone = TimeZone.getDefault();
        }
        // For example, a 1080 px screen with a 30 px spacing dimension gives mWidth = 1050.
        mWidth = MeasureUtil.getScreenWidth(mPActivity)-(int)mPActivity.getResources().getDimension(R.dimen.child_view_default_space_width);
    }


    public void update(PlantCountStatusInfoRetBean countStatusInfo) {
        // Permission is checked again on every update, so the header's enabled state follows any
        // change since the last refresh.
        lyComm.setEnabled(PlantHelper.checkIsHasPermission2PlantListPage());
        // Continuing the example: mWidth 1050 minus dip2px(75) at density 2 (150 px) caps the
        // title at 900 px. If init was never called, mWidth is 0 and the cap becomes negative.
        tvNoDeviceTitle.setMaxWidth(mWidth - MeasureUtil.dip2px(getContext(),75));

        // A null result leaves the previously shown counts in place instead of clearing them.
        if (countStatusInfo != null) {
            tvAll.setText(String.valueOf(countStatusInfo.getTotal()));
            tvNoDevice.setText(String.valueOf(countStatusInfo.getCommunicationNoDevice()));
            tvAllOffline.setText(String.valueOf(countStatusInfo.getCommunicationAllOffline()));
            tvPartOffline.setText(String.valueOf(countStatusInfo.getCommunicationPartialOffline()));
            tvNormal.setText(String.valueOf(countStatusInfo.getCommunicationNormal()));
        }
    }


    @OnClick(R.id.lyComm)
    void showPlantList() {
        // The event is logged before the permission check, so taps are counted even when no action
        // follows.
        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1110-点击通讯状态简报更多");
        // Both conditions are required: without permission, or before init supplies a listener,
        // the tap ends after logging.
        if (PlantHelper.checkIsHasPermission2PlantListPage() && mListener != null) {
            mListener.onClick(BusinessOperaActionType.PLANT_COMM_2_LIST);
        }
    }

    @OnClick(R.id.rlPlantAll)
    void showAllPlantList() {
        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1104-点击电站总数");
        if (PlantHelper.checkIsHasPermission2PlantListPage() && mListener != null) {
            mListener.onClick(BusinessOperaActionType.PLANT_COMM_2_LIST_ALL);
        }
    }


    @OnClick(R.id.rlPlantNoDevice)
    void showNoDevicePlantList() {
        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1105-点击接入中电站");
        if (PlantHelper.checkIsHasPermission2PlantListPage() && mListener != null) {
            mListener.onClick(BusinessOperaActionType.PLANT_COMM_2_LIST_NO_DEVICE);
        }
    }


    @OnClick(R.id.rlPlantAllOffline)
    void showAllOffPlantList() {
        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1107-点击全部设备离线电站");
        if (PlantHelper.checkIsHasPermission2PlantListPage() && mListener != null) {
            mListener.onClick(BusinessOperaActionType.PLANT_COMM_2_LIST_ALL_OFF);
        }
    }


    @OnClick(R.id.rlPlantPartOffline)
    void showPartOffPlantList() {
        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1108-点击部分设备离线电站");
        if (PlantHelper.checkIsHasPermission2PlantListPage() && mListener != null) {
            mListener.onClick(BusinessOperaActionType.PLANT_COMM_2_LIST_PART_OFF);
        }
    }


    @OnClick(R.id.rlPlantNormal)
    void showNormalPlantList() {
        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1109-点击通讯正常电站");
        if (PlantHelper.checkIsHasPermission2PlantListPage() && mListener != null) {
            mListener.onClick(BusinessOperaActionType.PLANT_COMM_2_LIST_NORMAL);
        }
    }

    @OnClick(R.id.ivNoDeviceDoubt)
    void showDialog() {
        // The dialog needs the host activity. When it is null only the analytics event is
        // recorded.
        if (mPActivity != null) {
            final CustomAlertDialog mDialog = new CustomAlertDialog.Builder(mPActivity).setTitle(getResources().getString(R.string.business_opera_comm_brief_view_tips1)).setMessage(getResources().getString(R.string.business_opera_comm_brief_view_tips2)).setPositiveButton(getResources().getString(R.string.business_opera_comm_brief_view_tips3),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create();
            mDialog.show();
        }

        // Logged after the dialog attempt, whether or not a dialog was shown.
        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1106-滑入接入中电站解释");
    }
}
