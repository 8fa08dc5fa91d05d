/*
 * Shows two device counts, not associated and associated, from a DeviceCountInfoRetBean. Taps
 * become either action codes sent to a BusinessOperaViewOnClickListener or explanation dialogs.
 * init stores the listener and computes the width that update uses to cap both titles, so init is
 * expected to run before update. Each list handler re-checks DeviceHelper's device-list permission
 * and needs a listener before sending its BusinessOperaActionType code. The two doubt icons
 * instead open a CustomAlertDialog built from string resources.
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
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.sunbeatsolar.business.R;

import java.util.TimeZone;

/**
 * 功能：设备关联概况展示 布局：business_device_related_brief_view_layout.xml
 */
public class BusinessDeviceRelatedBriefView extends AbsFrameLayout {
    @BindView(R.id.lySystem)
    LinearLayout lySystem;
    @BindView(R.id.tvSystemNone)
    SubTextView tvSystemNone;
    @BindView(R.id.tvSystemNoneTitle)
    SubTextView tvSystemNoneTitle;
    @BindView(R.id.ivSystemNoneDoubt)
    ImageView ivSystemNoneDoubt;
    @BindView(R.id.rlSystemNone)
    RelativeLayout rlSystemNone;
    @BindView(R.id.tvSystemLinked)
    SubTextView tvSystemLinked;
    @BindView(R.id.tvSystemLinkedTitle)
    SubTextView tvSystemLinkedTitle;
    @BindView(R.id.ivSystemLinkedDoubt)
    ImageView ivSystemLinkedDoubt;
    @BindView(R.id.rlSystemLinked)
    RelativeLayout rlSystemLinked;

    /**
     * Stays null until init; while it is null, taps on the list areas send nothing.
     */
    private BusinessOperaViewOnClickListener mListener;
    private TimeZone businessTimeZone;
    /**
     * Screen width minus the child_view_default_space_width dimension, in pixels; it stays 0 until
     * init runs.
     */
    private int mWidth = 0;

    public BusinessDeviceRelatedBriefView(Context context) {
        super(context, null, R.layout.business_device_related_brief_view_layout);
    }

    /**
     * A null businessTimeZone is replaced by TimeZone.getDefault. mPActivity must already be set,
     * because its resources are read here.
     */
    public void init(BusinessOperaViewOnClickListener listener, TimeZone businessTimeZone) {
        mListener = listener;
        this.businessTimeZone = businessTimeZone;
        if (businessTimeZone == null) {
            this.businessTimeZone = TimeZone.getDefault();
        }
        // The cast truncates the float dimension; a 1080 px screen and a 32.5 px dimension give
        // 1080 - 32 = 1048.
        mWidth = MeasureUtil.getScreenWidth(mPActivity) - (int) mPActivity.getResources().getDimension(R.dimen.child_view_default_space_width);
    }

    /**
     * Each call re-applies the enabled state and the width caps. When the bean or its association
     * overview is null, the previous counts stay on screen.
     */
    public void update(DeviceCountInfoRetBean deviceCountInfoRetBean) {
        // Disabling lySystem does not disable its child rows, so each click handler repeats this
        // permission check.
        lySystem.setEnabled(DeviceHelper.checkIsHasPermission2DeviceListPageInDevice());

        // Each title may use mWidth less the pixel value MeasureUtil.dip2px returns for 75; if
        // that value is 225, a 1048 px mWidth allows 823 px.
        tvSystemNoneTitle.setMaxWidth(mWidth - MeasureUtil.dip2px(getContext(), 75));
        tvSystemLinkedTitle.setMaxWidth(mWidth - MeasureUtil.dip2px(getContext(), 75));

        if (null != deviceCountInfoRetBean && null != deviceCountInfoRetBean.getAssociationOverview()) {
            tvSystemNone.setText(String.valueOf(deviceCountInfoRetBean.getAssociationOverview().getNotAssociatedNumber()));
            tvSystemLinked.setText(String.valueOf(deviceCountInfoRetBean.getAssociationOverview().getAssociatedNumber()));
        }
    }

    /**
     * The whole block sends the unfiltered list action, while the two rows below send the NONE and
     * LINKED variants.
     */
    @OnClick(R.id.lySystem)
    void showDeviceList() {
        if (DeviceHelper.checkIsHasPermission2DeviceListPageInDevice() && null != mListener) {
            mListener.onClick(BusinessOperaActionType.DEVICE_RELATED_2_LIST);
        }
    }

    @OnClick(R.id.rlSystemNone)
    void showNoneDeviceList() {
        if (DeviceHelper.checkIsHasPermission2DeviceListPageInDevice() && null != mListener) {
            mListener.onClick(BusinessOperaActionType.DEVICE_RELATED_2_LIST_NONE);
        }
    }

    @OnClick(R.id.rlSystemLinked)
    void showLinkedDeviceList() {
        if (DeviceHelper.checkIsHasPermission2DeviceListPageInDevice() && null != mListener) {
            mListener.onClick(BusinessOperaActionType.DEVICE_RELATED_2_LIST_LINKED);
        }
    }

    /**
     * The dialog only informs: its texts come from string resources and the button's listener does
     * nothing itself. Nothing opens while mPActivity is null.
     */
    @OnClick(R.id.ivSystemNoneDoubt)
    void showNoneDialog() {

        if (mPActivity != null) {
            new CustomAlertDialog.Builder(mPActivity)
                    .setTitle(getResources().getString(R.string.business_device_related_brief_view_tips1))
                    .setMessage(getResources().getString(R.string.business_device_related_brief_view_tips2))
                    .setPositiveButton(getResources().getString(R.string.business_device_related_brief_view_tips3)
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create().show();
        }
    }

    /**
     * Same pattern as showNoneDialog, using the second set of tip strings.
     */
    @OnClick(R.id.ivSystemLinkedDoubt)
    void showLinkedDialog() {
        if (mPActivity != null) {
            new CustomAlertDialog.Builder(mPActivity)
                    .setTitle(getResources().getString(R.string.business_device_related_brief_view_tips4))
                    .setMessage(getResources().getString(R.string.business_device_related_brief_view_tips5))
                    .setPositiveButton(getResources().getString(R.string.business_device_related_brief_view_tips6)
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create().show();
        }

    }
}
