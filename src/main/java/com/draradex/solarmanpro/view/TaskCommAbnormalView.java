/*
 * Shows three plant counts from a status bean (all offline, partially offline and alerting) and
 * turns taps on them into action codes for a listener. init must run before update, because update
 * sizes the title from the width computed in init and the click handlers need the listener set
 * there. Each tap first passes a permission check, taken from BusinessHelper for the system page
 * and from PlantHelper for the plant lists. Without permission or a listener, a tap does nothing.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.help.BusinessHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountStatusInfoRetBean;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.sunbeatsolar.business.R;

import java.util.TimeZone;

/**
 * 通讯异常告警任务View
 */
public class TaskCommAbnormalView extends AbsFrameLayout {

    @BindView(R.id.lyAbnormal)
    LinearLayout lyAbnormal;

    @BindView(R.id.rlPlantAllOffline)
    RelativeLayout rlPlantAllOffline;
    @BindView(R.id.ivAllOffline)
    ImageView ivAllOffline;
    @BindView(R.id.tvAllOffline)
    SubTextView tvAllOffline;

    @BindView(R.id.rlPlantPartOffline)
    RelativeLayout rlPlantPartOffline;
    @BindView(R.id.ivPartOffline)
    ImageView ivPartOffline;
    @BindView(R.id.tvPartOffline)
    SubTextView tvPartOffline;

    @BindView(R.id.rlAlertPlant)
    RelativeLayout rlAlertPlant;
    @BindView(R.id.ivAlertPlant)
    ImageView ivAlertPlant;
    @BindView(R.id.tvAlertPlant)
    SubTextView tvAlertPlant;

    @BindView(R.id.tvAlertTitle)
    SubTextView tvAlertTitle;
    @BindView(R.id.ivAlertDoubt)
    ImageView ivAlertDoubt;

    /** 任务中的时区 */
    private TimeZone businessTimeZone;

    public TaskCommAbnormalView(Context context) {
        // Hands the layout resource to the base class, which inflates it. The bound views come
        // from that layout.
        super(context, null, R.layout.task_comm_abnormal_view_layout);
    }

    /**
     * Screen width minus the default side spacing. It is set in init and stays 0 until then.
     */
    private int mWidth = 0;
    public void init(BusinessOperaViewOnClickListener listener, TimeZone businessTimeZone) {
        this.mListener = listener;
        this.businessTimeZone = businessTimeZone;

        // A null zone falls back to the device's default time zone.
        if(businessTimeZone==null) this.businessTimeZone = TimeZone.getDefault();

        mWidth = MeasureUtil.getScreenWidth(mPActivity) - (int)mPActivity.getResources().getDimension(R.dimen.child_view_default_space_width);
    }

    public void update(PlantCountStatusInfoRetBean retBean) {

        // The container is enabled only when the system page is accessible, which matches the
        // check in showPlantList.
        lyAbnormal.setEnabled(BusinessHelper.checkIsHasBusinessSystemPage());

        // Leaves 75 dp of the row for the surrounding icons.
        tvAlertTitle.setMaxWidth(mWidth - MeasureUtil.dip2px(getContext(),75));
        // A null bean leaves the previously shown counts in place.
        if (retBean != null) {
            tvAllOffline.setText(String.valueOf(retBean.getCommunicationAllOffline()));
            tvPartOffline.setText(String.valueOf(retBean.getCommunicationPartialOffline()));
            tvAlertPlant.setText(String.valueOf(retBean.getAlertAlerting()));
        }
    }

    private BusinessOperaViewOnClickListener mListener;

    @OnClick(R.id.ivAlertDoubt)
    void showPlantList(){
        // Requires system-page access, unlike the list handlers below, which check plant-list
        // permission.
        if(BusinessHelper.checkIsHasBusinessSystemPage()){
            if(mListener!=null){
                mListener.onClick(BusinessOperaActionType.TASK_ABNORMAL_2_SYSTEM);
            }
        }
    }

    /**
     * 全部离线电站列表
     */
    @OnClick(R.id.rlPlantAllOffline)
    void showAllOffPlantList() {
        if (PlantHelper.checkIsHasPermission2PlantListPage()) {
            if (mListener != null) {
                mListener.onClick(BusinessOperaActionType.TASK_ABNORMAL_2_LIST_ALL_OFF);
            }
        }
    }

    /**
     * 部分离线电站列表
     */
    @OnClick(R.id.rlPlantPartOffline)
    void showPartOffPlantList() {
        if (PlantHelper.checkIsHasPermission2PlantListPage()) {
            if (mListener != null) {
                mListener.onClick(BusinessOperaActionType.TASK_ABNORMAL_2_LIST_PART_OFF);
            }
        }
    }

    /**
     * 告警电站列表
     */
    @OnClick(R.id.rlAlertPlant)
    void showAlertPlantList() {
        if (PlantHelper.checkIsHasPermission2PlantListPage()) {
            if (mListener != null) {
                mListener.onClick(BusinessOperaActionType.TASK_ABNORMAL_2_LIST_ALERT);
            }
        }
    }
}
