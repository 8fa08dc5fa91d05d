/*
 * Shows day, month and year counts from the active overview of a DeviceCountInfoRetBean and turns
 * taps into action codes for a BusinessOperaViewOnClickListener. init must run before update,
 * since it stores the listener and time zone and computes the width used to cap the title text.
 * Each tap is forwarded only when DeviceHelper reports permission for the device list page and a
 * listener is set. The three help icons open a dialog whose message embeds a time string that
 * DateTimeUtil builds for businessTimeZone.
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
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.DeviceCountInfoRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.sunbeatsolar.business.R;

import java.util.TimeZone;

/**
 * 设备激活状况概要
 */

public class BusinessDeviceActiveBriefView extends AbsFrameLayout {

    /**
     * Receives the BusinessOperaActionType codes; when null, taps do nothing.
     */
    private BusinessOperaViewOnClickListener mListener;

    @BindView(R.id.rlActiveDay)
    RelativeLayout rlActiveDay;

    @BindView(R.id.tvActiveDay)
    SubTextView tvActiveDay;

    @BindView(R.id.tvActiveDayTitle)
    SubTextView tvActiveDayTitle;

    @BindView(R.id.ivActiveDayDoubt)
    ImageView ivActiveDayDoubt;

    @BindView(R.id.rlActiveMonth)
    RelativeLayout rlActiveMonth;

    @BindView(R.id.tvActiveMonth)
    SubTextView tvActiveMonth;

    @BindView(R.id.tvActiveMonthTitle)
    SubTextView tvActiveMonthTitle;

    @BindView(R.id.ivActiveMonthDoubt)
    ImageView ivActiveMonthDoubt;

    @BindView(R.id.rlActiveYear)
    RelativeLayout rlActiveYear;

    @BindView(R.id.tvActiveYear)
    SubTextView tvActiveYear;

    @BindView(R.id.tvActiveYearTitle)
    SubTextView tvActiveYearTitle;

    @BindView(R.id.ivActiveYearDoubt)
    ImageView ivActiveYearDoubt;

    @BindView(R.id.lyActive)
    LinearLayout lyActive;

    /**
     * Time zone handed to DateTimeUtil for the help dialogs; init falls back to the device default
     * when given null.
     */
    private TimeZone businessTimeZone;

    public BusinessDeviceActiveBriefView(Context context) {
        // Passes the layout resource to AbsFrameLayout with a null attribute set.
        super(context, null, R.layout.business_device_active_brief_view_layout);
    }

    /**
     * Screen width less the child spacing dimension, set in init and 0 until then; update
     * subtracts 75dp more to get each title's width limit.
     */
    private int mWidth = 0;
    public void init(BusinessOperaViewOnClickListener listener,TimeZone businessTimeZone) {
        this.mListener = listener;
        this.businessTimeZone = businessTimeZone;

        if(this.businessTimeZone == null){
            this.businessTimeZone = TimeZone.getDefault();
        }
        // Example: a 1080 px screen with 30 px spacing gives 1050, and with 75dp at density 3 (225
        // px) each title may be at most 825 px wide.
        mWidth = MeasureUtil.getScreenWidth(mPActivity) - (int)mPActivity.getResources().getDimension(R.dimen.child_view_default_space_width);
    }

    public void update(DeviceCountInfoRetBean deviceCountInfoRetBean) {
        // The whole block is enabled only with device list permission; this and the width caps are
        // applied before the null check so they hold even when no data arrives.
        lyActive.setEnabled(DeviceHelper.checkIsHasPermission2DeviceListPageInDevice());
        tvActiveDayTitle.setMaxWidth(mWidth - MeasureUtil.dip2px(getContext(),75));
        tvActiveMonthTitle.setMaxWidth(mWidth - MeasureUtil.dip2px(getContext(),75));
        tvActiveYearTitle.setMaxWidth(mWidth - MeasureUtil.dip2px(getContext(),75));
        // Without data the numbers shown before stay on screen; nothing is cleared.
        if (deviceCountInfoRetBean == null || deviceCountInfoRetBean.getActiveOverview() == null) {
            return;
        }


        // String.valueOf prints the counts exactly as the bean returns them, with no unit or
        // formatting.
        tvActiveDay.setText(String.valueOf(deviceCountInfoRetBean.getActiveOverview().getDayNumber()));
        tvActiveMonth.setText(String.valueOf(deviceCountInfoRetBean.getActiveOverview().getMonthNumber()));
        tvActiveYear.setText(String.valueOf(deviceCountInfoRetBean.getActiveOverview().getYearNumber()));
    }

    @OnClick(R.id.lyActive)
    void showDeviceList() {
        // Permission is checked again at tap time, not only through the enabled state set in
        // update.
        if (DeviceHelper.checkIsHasPermission2DeviceListPageInDevice()) {
            if (mListener != null) {
                mListener.onClick(BusinessOperaActionType.DEVICE_ACTIVE_2_LIST);
            }
        }
    }

    @OnClick(R.id.rlActiveDay)
    void showActiveDayDeviceList() {

        // The day, month and year rows each send their own action code under the same permission
        // and listener checks.
        if(DeviceHelper.checkIsHasPermission2DeviceListPageInDevice()){
            if (mListener != null) {
                mListener.onClick(BusinessOperaActionType.DEVICE_ACTIVE_2_LIST_DAY);
            }
        }

    }


    @OnClick(R.id.rlActiveMonth)
    void showActiveMonthDeviceList() {
        if(DeviceHelper.checkIsHasPermission2DeviceListPageInDevice()){
            if (mListener != null) {
                mListener.onClick(BusinessOperaActionType.DEVICE_ACTIVE_2_LIST_MONTH);
            }
        }
    }



    @OnClick(R.id.rlActiveYear)
    void showActiveYearDeviceList() {

        if(DeviceHelper.checkIsHasPermission2DeviceListPageInDevice()){
            if (mListener != null) {
                mListener.onClick(BusinessOperaActionType.DEVICE_ACTIVE_2_LIST_YEAR);
            }
        }

    }


    @OnClick(R.id.ivActiveDayDoubt)
    void showDayDialog() {
        // The dialog needs the host activity field from AbsFrameLayout; without it the tap is
        // ignored.
        if (mPActivity != null) {
            // The message puts the DateTimeUtil time string, in pattern yyyy/MM/dd HH:mm:ss for
            // businessTimeZone, into a format resource with String.format.
            new CustomAlertDialog.Builder(mPActivity).setTitle(getResources().getString(R.string.business_device_active_brief_view_tips1))
                    .setMessage(String.format(getResources().getString(R.string.business_device_active_brief_view_tips2),DateTimeUtil.parseEarlyMorning2DateStrWithUTCStr("yyyy/MM/dd HH:mm:ss",businessTimeZone)))
                    .setPositiveButton(getResources().getString(R.string.business_device_active_brief_view_tips3), new DialogInterface.OnClickListener() {

                        // The positive button's listener takes no action of its own.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }

                    }).create().show();
        }

    }


    @OnClick(R.id.ivActiveMonthDoubt)
    void showMonthDialog() {

        if (mPActivity != null) {
            // Same dialog as the day case, with the month strings and the month variant of the
            // DateTimeUtil time string.
            new CustomAlertDialog.Builder(mPActivity).setTitle(getResources().getString(R.string.business_device_active_brief_view_tips4))
                    .setMessage(String.format(getResources().getString(R.string.business_device_active_brief_view_tips5),DateTimeUtil.parseEarlyMorningMonth2DateStrWithUTCStr("yyyy/MM/dd HH:mm:ss",businessTimeZone)))
                    .setPositiveButton(getResources().getString(R.string.business_device_active_brief_view_tips6), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }

                    }).create().show();
        }
    }


    @OnClick(R.id.ivActiveYearDoubt)
    void showYearDialog() {

        if (mPActivity != null) {
            // Year version, using the year strings and the year variant from DateTimeUtil.
            new CustomAlertDialog.Builder(mPActivity).setTitle(getResources().getString(R.string.business_device_active_brief_view_tips7))
                    .setMessage(String.format(getResources().getString(R.string.business_device_active_brief_view_tips8),DateTimeUtil.parseEarlyMorningYear2DateStrWithUTCStr("yyyy/MM/dd HH:mm:ss",businessTimeZone)))
                    .setPositiveButton(getResources().getString(R.string.business_device_active_brief_view_tips9), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }

                    }).create().show();
        }
    }
}
