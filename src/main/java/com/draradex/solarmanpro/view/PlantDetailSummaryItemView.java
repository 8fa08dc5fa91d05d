/*
 * Shows one device type's summary row in a plant screen: the type name and icon, then the total,
 * alert and offline counts. update() stores the type, enables or disables the row from a
 * permission check, and copies the matching counts out of the summary bean. A tap on the row goes
 * to showDeviceItem, which hands the stored type to the host activity's device list. That works
 * only if update has already run and the host is one of the two activity classes it checks. The
 * bound fields are filled by the generated binding class before any of this runs.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.activity.SubsystemMainActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.retBean.PlantSummaryRetBean;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

/**
 * 电站 - 设备信息汇总
 * */
public class PlantDetailSummaryItemView extends AbsFrameLayout<AbstractAppCompatActivity> {

    /**
     * Label built from the device type name, with the type's icon drawn at its left.
     */
    @BindView(R.id.tvNumLabel)
    SubTextView tvNumLabel;
    /**
     * These three show the total, alert and offline counts for the current device type, written as
     * plain numbers.
     */
    @BindView(R.id.tvNum)
    SubTextView tvNum;
    @BindView(R.id.tvAlert)
    SubTextView tvAlert;
    @BindView(R.id.tvOffline)
    SubTextView tvOffline;
    /**
     * lyNum is enabled only when the permission check passes; lyItem copies its state in update.
     */
    @BindView(R.id.lyNum)
    LinearLayout lyNum;
    @BindView(R.id.lyItem)
    LinearLayout lyItem;

    /**
     * Device type from the most recent update call, read by the click handler; it stays null until
     * update runs.
     */
    private DeviceType mDeviceType;

    /**
     * Passes the context, a null second argument and the row layout to the base class; that layout
     * must contain every id bound above.
     */
    public PlantDetailSummaryItemView(Context context) {
        super(context, null, R.layout.plant_detail_summary_view_lv_item_layout);
    }

    /**
     * Does nothing when the base class's activity reference is missing or update has not yet
     * supplied a type, so an early tap is ignored.
     */
    @OnClick(R.id.lyItem)
    void showDeviceItem() {

        if (mPActivity == null || mDeviceType == null) {
            return;
        }

        // Only these two activity classes are handled; any other host activity makes the tap a
        // no-op.
        if (mPActivity instanceof PlantMainNewActivity) {
            ((PlantMainNewActivity) mPActivity).toDeviceList(mDeviceType);
        } else if (mPActivity instanceof SubsystemMainActivity) {
            ((SubsystemMainActivity) mPActivity).toDeviceList(mDeviceType);
        }

    }

    /**
     * The permission and the type are applied before the bean is checked, so a row with no summary
     * data still gets its enabled state and click target.
     */
    public void update(PlantSummaryRetBean summaryRetBean, DeviceType deviceType, RelationEntity relation2DeviceList, List<RoleCodeItemEntity> codeList2DeviceList) {

        // The row's enabled state follows the permission check on the relation and role code list.
        // A disabled view does not pass taps to its click listener, so without permission
        // showDeviceItem is not reached by tapping.
        lyNum.setEnabled(DeviceHelper.checkIsHasPermission2DeviceListPageInPlant(relation2DeviceList, codeList2DeviceList));
        // Reads lyNum back rather than calling the check twice, keeping both layouts in the same
        // state.
        lyItem.setEnabled(lyNum.isEnabled());

        // Stored before the null check so that the click handler uses this call's type even when
        // the summary is null.
        mDeviceType = deviceType;

        // Returns early on a null summary or type. The label, icon and counts then keep whatever
        // text they showed before this call.
        if (summaryRetBean == null || deviceType == null) {
            return;
        }

        // The type's display name fills the placeholder in the format string resource.
        tvNumLabel.setText(String.format(getResources().getString(R.string.plant_detail_summary_view_6), DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, deviceType)));
        Drawable drawable= getResources().getDrawable(DeviceHelper.getDeviceTypeIconByDeviceType(deviceType));
        // setCompoundDrawables draws using the drawable's own bounds, so they are set here to its
        // minimum size; without bounds the icon would not appear at the intended size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());//左边图标
        tvNumLabel.setCompoundDrawables(drawable, null, null, null);// 左
        // The value from MeasureUtil.dip2px for 5 is used as the pixel gap between the icon and
        // the label text.
        tvNumLabel.setCompoundDrawablePadding(MeasureUtil.dip2px(mPActivity, 5));

        // Each of these blocks compares the type with one constant, so at most one of them writes
        // the counts. For example, INVERTER with an inverter count of total 12, alert 1 and
        // offline 2 sets the texts to "12", "1" and "2".
        if (deviceType == DeviceType.INVERTER) {
            // A null count object skips the block, leaving the previous numbers on screen rather
            // than clearing them.
            if (summaryRetBean.getInverterCount() != null) {
                tvNum.setText(String.valueOf(summaryRetBean.getInverterCount().getTotal()));
                tvAlert.setText(String.valueOf(summaryRetBean.getInverterCount().getAlert()));
                tvOffline.setText(String.valueOf(summaryRetBean.getInverterCount().getOffline()));
            }
        }

        if (deviceType == DeviceType.METER) {
            if (summaryRetBean.getMeterCount() != null) {
                tvNum.setText(String.valueOf(summaryRetBean.getMeterCount().getTotal()));
                tvAlert.setText(String.valueOf(summaryRetBean.getMeterCount().getAlert()));
                tvOffline.setText(String.valueOf(summaryRetBean.getMeterCount().getOffline()));
            }
        }

        if (deviceType == DeviceType.PV_MODULE) {
            if (summaryRetBean.getPvModuleCount() != null) {
                tvNum.setText(String.valueOf(summaryRetBean.getPvModuleCount().getTotal()));
                tvAlert.setText(String.valueOf(summaryRetBean.getPvModuleCount().getAlert()));
                tvOffline.setText(String.valueOf(summaryRetBean.getPvModuleCount().getOffline()));
            }
        }

        if (deviceType == DeviceType.WEATHER_STATION) {
            if (summaryRetBean.getWeatherStationCount() != null) {
                tvNum.setText(String.valueOf(summaryRetBean.getWeatherStationCount().getTotal()));
                tvAlert.setText(String.valueOf(summaryRetBean.getWeatherStationCount().getAlert()));
                tvOffline.setText(String.valueOf(summaryRetBean.getWeatherStationCount().getOffline()));
            }
        }

        if (deviceType == DeviceType.MICRO_INVERTER) {
            if (summaryRetBean.getMicroInverterCount() != null) {
                tvNum.setText(String.valueOf(summaryRetBean.getMicroInverterCount().getTotal()));
                tvAlert.setText(String.valueOf(summaryRetBean.getMicroInverterCount().getAlert()));
                tvOffline.setText(String.valueOf(summaryRetBean.getMicroInverterCount().getOffline()));
            }
        }


        if (deviceType == DeviceType.COMBINER_BOX) {
            if (summaryRetBean.getCombinerBoxCount() != null) {
                tvNum.setText(String.valueOf(summaryRetBean.getCombinerBoxCount().getTotal()));
                tvAlert.setText(String.valueOf(summaryRetBean.getCombinerBoxCount().getAlert()));
                tvOffline.setText(String.valueOf(summaryRetBean.getCombinerBoxCount().getOffline()));
            }
        }


        if (deviceType == DeviceType.REPEATER) {
            if (summaryRetBean.getRepeaterCount() != null) {
                tvNum.setText(String.valueOf(summaryRetBean.getRepeaterCount().getTotal()));
                tvAlert.setText(String.valueOf(summaryRetBean.getRepeaterCount().getAlert()));
                tvOffline.setText(String.valueOf(summaryRetBean.getRepeaterCount().getOffline()));
            }
        }


        if (deviceType == DeviceType.BATTERY) {
            if (summaryRetBean.getBatteryCount() != null) {
                tvNum.setText(String.valueOf(summaryRetBean.getBatteryCount().getTotal()));
                tvAlert.setText(String.valueOf(summaryRetBean.getBatteryCount().getAlert()));
                tvOffline.setText(String.valueOf(summaryRetBean.getBatteryCount().getOffline()));
            }
        }

        if (deviceType == DeviceType.HYBRID_POWER_SYSTEM_CABINET) {
            //储能机总数
            if (summaryRetBean.getHybridPowerCount() != null) {
                tvNum.setText(String.valueOf(summaryRetBean.getHybridPowerCount().getTotal()));
                tvAlert.setText(String.valueOf(summaryRetBean.getHybridPowerCount().getAlert()));
                tvOffline.setText(String.valueOf(summaryRetBean.getHybridPowerCount().getOffline()));
            }
        }

        if (deviceType == DeviceType.EPM) {
            if (summaryRetBean.getEpmCount() != null) {
                tvNum.setText(String.valueOf(summaryRetBean.getEpmCount().getTotal()));
                tvAlert.setText(String.valueOf(summaryRetBean.getEpmCount().getAlert()));
                tvOffline.setText(String.valueOf(summaryRetBean.getEpmCount().getOffline()));
            }
        }

        if (deviceType == DeviceType.SMART_METER) {
            if (summaryRetBean.getSmartMeterCount() != null) {
                tvNum.setText(String.valueOf(summaryRetBean.getSmartMeterCount().getTotal()));
                tvAlert.setText(String.valueOf(summaryRetBean.getSmartMeterCount().getAlert()));
                tvOffline.setText(String.valueOf(summaryRetBean.getSmartMeterCount().getOffline()));
            }
        }

        if (deviceType == DeviceType.OFF_GRID_INVERTER) {
            if (summaryRetBean.getOffGridInverterCount() != null) {
                tvNum.setText(String.valueOf(summaryRetBean.getOffGridInverterCount().getTotal()));
                tvAlert.setText(String.valueOf(summaryRetBean.getOffGridInverterCount().getAlert()));
                tvOffline.setText(String.valueOf(summaryRetBean.getOffGridInverterCount().getOffline()));
            }
        }

        if (deviceType == DeviceType.COLLECTOR) {
            if (summaryRetBean.getCollectorCount() != null) {
                tvNum.setText(String.valueOf(summaryRetBean.getCollectorCount().getTotal()));
                tvAlert.setText(String.valueOf(summaryRetBean.getCollectorCount().getAlert()));
                tvOffline.setText(String.valueOf(summaryRetBean.getCollectorCount().getOffline()));
            }
        }

        //DTU
        if (deviceType == DeviceType.DTU) {
            // A type that none of these blocks lists gets its label and icon, but its three count
            // texts are left unchanged.
            if (summaryRetBean.getDtuCount() != null) {
                tvNum.setText(String.valueOf(summaryRetBean.getDtuCount().getTotal()));
                tvAlert.setText(String.valueOf(summaryRetBean.getDtuCount().getAlert()));
                tvOffline.setText(String.valueOf(summaryRetBean.getDtuCount().getOffline()));
            }
        }
    }
}
