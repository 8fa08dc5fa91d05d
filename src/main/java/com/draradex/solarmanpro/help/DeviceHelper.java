/*
 * Static lookups that turn raw device values from the server into DeviceType and DeviceStatus
 * constants, localized strings, and drawable or color resource ids. These values include integer
 * type codes, type strings, status numbers and strings, and activation, alert, communication and
 * apply-status values. Type and status inputs are first resolved to an enum constant, falling back
 * to OTHER_TYPE or ALL when nothing matches, and the name, icon, count and support helpers then
 * switch on that constant. Two fixed type lists drive filtering: a 14-type plant list, whose
 * entries are kept for a given plant only when its summary reports a positive total, and a 23-type
 * full list. No state is kept between calls, and each list is built new on every call. Most
 * methods that take a Context substitute the application context for null, but the activation
 * color and value-with-unit paths pass the context on as given.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.DeviceStatus;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.okhttp.retBean.PlantSummaryRetBean;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备帮助类
 */
public class DeviceHelper {
    /**
     * Asks the PermissionHelper singleton whether the inner permission code for the device list,
     * reached from the device section, is granted.
     */
    public static boolean checkIsHasPermission2DeviceListPageInDevice(){ return PermissionHelper.getInstance().checkIsHasInnerPermission("B/A/A1");}
    /**
     * Inner-only check for the device list reached from a plant; it uses the same code as the
     * four-argument overload below.
     */
    public static boolean checkIsHasPermission2DeviceListPageInPlant(){ return PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A7");}
    /**
     * Plant variant that also weighs the plan relationship and the role-code list against an outer
     * code, so a user can qualify through either side as PermissionHelper decides.
     */
    public static boolean checkIsHasPermission2DeviceListPageInPlant(RelationEntity planRelationship, List<RoleCodeItemEntity> roleCodeResFunctionOPSSODTOList){ return PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission("A/B/A7", planRelationship, roleCodeResFunctionOPSSODTOList,"OP/A3");}
    /**
     * Inner-only check that gates opening the device detail page.
     */
    public static boolean checkIsHasPermission2DeviceDetailPage(){ return PermissionHelper.getInstance().checkIsHasInnerPermission("B/A/A5");}


    /**
     * Resolves an integer type code but lets the caller choose what an unmatched code becomes.
     * Example: an unknown code with default INVERTER returns INVERTER. Note that a code that
     * really is OTHER_TYPE's code also yields the default, because the two cases cannot be told
     * apart after the lookup.
     */
    public static DeviceType parseDeviceTypeByType(int type, DeviceType defaultDeviceType) {
        DeviceType deviceType = null;
        // A null default is normalized so that this method never returns null.
        if (defaultDeviceType == null)
            defaultDeviceType = DeviceType.OTHER_TYPE;
        deviceType = parseDeviceTypeByType(type);
        // OTHER_TYPE is the sentinel the one-argument lookup returns for "no match", so any
        // OTHER_TYPE result is replaced by the default.
        if (deviceType != DeviceType.OTHER_TYPE) {
            return deviceType;
        } else {
            return defaultDeviceType;
        }
    }

    /**
     * Compares the code against each constant's getType() in a fixed order and returns the first
     * equal one. If two constants ever shared a code, the one tested earlier would win.
     */
    public static DeviceType parseDeviceTypeByType(int type) {
        if (type == DeviceType.OTHER_TYPE.getType()) {
            return DeviceType.OTHER_TYPE;
        } else if (type == DeviceType.INVERTER.getType()) {
            return DeviceType.INVERTER;
        } else if (type == DeviceType.COMBINER_BOX.getType()) {
            return DeviceType.COMBINER_BOX;
        } else if (type == DeviceType.BATTERY.getType()) {
            return DeviceType.BATTERY;
        } else if (type == DeviceType.WEATHER_STATION.getType()) {
            return DeviceType.WEATHER_STATION;
        } else if (type == DeviceType.METER.getType()) {
            return DeviceType.METER;
        } else if (type == DeviceType.AIR_CONDITIONING.getType()) {
            return DeviceType.AIR_CONDITIONING;
        } else if (type == DeviceType.HARMONIC_METER.getType()) {
            return DeviceType.HARMONIC_METER;
        } else if (type == DeviceType.QUALITY_MONITOR.getType()) {
            return DeviceType.QUALITY_MONITOR;
        } else if (type == DeviceType.SMART_HOME.getType()) {
            return DeviceType.SMART_HOME;
        } else if (type == DeviceType.SOLAR_TRACKING_CONTROLLER.getType()) {
            return DeviceType.SOLAR_TRACKING_CONTROLLER;
        } else if (type == DeviceType.SOLAR_RADIATION_SPECTROMETER.getType()) {
            return DeviceType.SOLAR_RADIATION_SPECTROMETER;
        }else if (type == DeviceType.DTU.getType()) {
            return DeviceType.DTU;
        }else if (type == DeviceType.REPEATER.getType()) {
            return DeviceType.REPEATER;
        }else if (type == DeviceType.MICRO_INVERTER.getType()) {
            return DeviceType.MICRO_INVERTER;
        }else if (type == DeviceType.PV_MODULE.getType()) {
            return DeviceType.PV_MODULE;
        }else if (type == DeviceType.ELECTRIC_SOURCE.getType()) {
            return DeviceType.ELECTRIC_SOURCE;
        }else if (type == DeviceType.COLLECTOR.getType()) {
            return DeviceType.COLLECTOR;
        }else if (type == DeviceType.FAN.getType()) {
            return DeviceType.FAN;
        }else if (type == DeviceType.WATER_PUMP.getType()) {
            return DeviceType.WATER_PUMP;
        }else if (type == DeviceType.HYBRID_POWER_SYSTEM_CABINET.getType()) {
            return DeviceType.HYBRID_POWER_SYSTEM_CABINET;
        }else if (type == DeviceType.API.getType()) {
            return DeviceType.API;
        }else if (type == DeviceType.EPM.getType()) {
            return DeviceType.EPM;
        }else if (type == DeviceType.SMART_METER.getType()) {
            return DeviceType.SMART_METER;
        }else if (type == DeviceType.OFF_GRID_INVERTER.getType()) {
            return DeviceType.OFF_GRID_INVERTER;
        }
        // Unrecognized codes fall back to OTHER_TYPE rather than null, so callers may dereference
        // the result directly.
        return DeviceType.OTHER_TYPE;
    }

    /**
     * Maps an integer code to its string form through the enum. An unknown code yields
     * OTHER_TYPE's string, never null from this path.
     */
    public static String parseDeviceTypeValueByType(int type) {
        return parseDeviceTypeByType(type).getTypeValue();
    }

    /**
     * String counterpart of the default-taking lookup above. The same rule applies: an OTHER_TYPE
     * result, whether matched or not, is swapped for the default, and a null default becomes
     * OTHER_TYPE.
     */
    public static DeviceType parseDeviceTypeByTypeValue(String typeValue, DeviceType defaultDeviceType) {
        DeviceType deviceType = null;
        if (defaultDeviceType == null)
            defaultDeviceType = DeviceType.OTHER_TYPE;
        deviceType = parseDeviceTypeByTypeValue(typeValue);
        if (deviceType != DeviceType.OTHER_TYPE) {
            return deviceType;
        } else {
            return defaultDeviceType;
        }
    }

    /**
     * Matches the string exactly against each constant's getTypeValue(), in the same order as the
     * integer lookup. Matching is case-sensitive because String.equals is used.
     */
    public static DeviceType parseDeviceTypeByTypeValue(String typeValue) {
        // A null input returns OTHER_TYPE at once. The comparisons below call equals on the
        // constant's value, so each match needs an exact string.
        if (typeValue == null)
            return DeviceType.OTHER_TYPE;
        if (DeviceType.OTHER_TYPE.getTypeValue().equals(typeValue)) {
            return DeviceType.OTHER_TYPE;
        } else if (DeviceType.INVERTER.getTypeValue().equals(typeValue)) {
            return DeviceType.INVERTER;
        } else if (DeviceType.COMBINER_BOX.getTypeValue().equals(typeValue)) {
            return DeviceType.COMBINER_BOX;
        } else if (DeviceType.BATTERY.getTypeValue().equals(typeValue)) {
            return DeviceType.BATTERY;
        } else if (DeviceType.WEATHER_STATION.getTypeValue().equals(typeValue)) {
            return DeviceType.WEATHER_STATION;
        } else if (DeviceType.METER.getTypeValue().equals(typeValue)) {
            return DeviceType.METER;
        } else if (DeviceType.AIR_CONDITIONING.getTypeValue().equals(typeValue)) {
            return DeviceType.AIR_CONDITIONING;
        } else if (DeviceType.HARMONIC_METER.getTypeValue().equals(typeValue)) {
            return DeviceType.HARMONIC_METER;
        } else if (DeviceType.QUALITY_MONITOR.getTypeValue().equals(typeValue)) {
            return DeviceType.QUALITY_MONITOR;
        } else if (DeviceType.SMART_HOME.getTypeValue().equals(typeValue)) {
            return DeviceType.SMART_HOME;
        } else if (DeviceType.SOLAR_TRACKING_CONTROLLER.getTypeValue().equals(typeValue)) {
            return DeviceType.SOLAR_TRACKING_CONTROLLER;
        } else if (DeviceType.SOLAR_RADIATION_SPECTROMETER.getTypeValue().equals(typeValue)) {
            return DeviceType.SOLAR_RADIATION_SPECTROMETER;
        } else if (DeviceType.DTU.getTypeValue().equals(typeValue)) {
            return DeviceType.DTU;
        }else if (DeviceType.REPEATER.getTypeValue().equals(typeValue)) {
            return DeviceType.REPEATER;
        }else if (DeviceType.MICRO_INVERTER.getTypeValue().equals(typeValue)) {
            return DeviceType.MICRO_INVERTER;
        }else if (DeviceType.PV_MODULE.getTypeValue().equals(typeValue)) {
            return DeviceType.PV_MODULE;
        }else if (DeviceType.ELECTRIC_SOURCE.getTypeValue().equals(typeValue)) {
            return DeviceType.ELECTRIC_SOURCE;
        }else if (DeviceType.COLLECTOR.getTypeValue().equals(typeValue)) {
            return DeviceType.COLLECTOR;
        }else if (DeviceType.FAN.getTypeValue().equals(typeValue)) {
            return DeviceType.FAN;
        }else if (DeviceType.WATER_PUMP.getTypeValue().equals(typeValue)) {
            return DeviceType.WATER_PUMP;
        }else if (DeviceType.HYBRID_POWER_SYSTEM_CABINET.getTypeValue().equals(typeValue)) {
            return DeviceType.HYBRID_POWER_SYSTEM_CABINET;
        }else if (DeviceType.API.getTypeValue().equals(typeValue)) {
            return DeviceType.API;
        }else if (DeviceType.EPM.getTypeValue().equals(typeValue)) {
            return DeviceType.EPM;
        }else if (DeviceType.SMART_METER.getTypeValue().equals(typeValue)) {
            return DeviceType.SMART_METER;
        }else if (DeviceType.OFF_GRID_INVERTER.getTypeValue().equals(typeValue)) {
            return DeviceType.OFF_GRID_INVERTER;
        }
        // Strings that match no constant, including the empty string, resolve to OTHER_TYPE.
        return DeviceType.OTHER_TYPE;
    }


    /**
     * Converts a type string to its integer code by way of the enum, so an unknown or null string
     * yields OTHER_TYPE's code.
     */
    public static int parseDeviceTypeNumByTypeValue(String typeValue) {
        DeviceType deviceType = parseDeviceTypeByTypeValue(typeValue);
        return deviceType.getType();
    }

    /**
     * Two-step lookup: the code is resolved to a DeviceType, then to its localized name. An
     * unknown code therefore gets OTHER_TYPE's name rather than an empty string.
     */
    public static String getDeviceTypeNameByType(Context mContext, int type) {
        DeviceType deviceType = parseDeviceTypeByType(type);
        return getDeviceTypeNameByDeviceType(mContext, deviceType);
    }

    /**
     * Same as above, but starting from the type string. A null string also ends at OTHER_TYPE's
     * name.
     */
    public static String getDeviceTypeNameByTypeValue(Context mContext, String deviceTypeValue) {
        DeviceType deviceType = parseDeviceTypeByTypeValue(deviceTypeValue);
        return getDeviceTypeNameByDeviceType(mContext, deviceType);
    }

    /**
     * Returns the localized name from string resources for a DeviceType, or "" for a null type or
     * for a constant that has no case below.
     */
    public static String getDeviceTypeNameByDeviceType(Context mContext, DeviceType deviceType) {
        String name = "";
        // A null context is replaced with the application context, so callers outside an Activity
        // can still get names.
        if (mContext == null)
            mContext = MyApplication.getAppContext();
        if (deviceType == null)
            return name;
        // The switch has no default branch. Any enum constant not listed keeps name as "" instead
        // of throwing.
        switch (deviceType) {
            case OTHER_TYPE:
                name = mContext.getResources().getString(R.string.device_type_text0);
                break;
            case INVERTER:
                name = mContext.getResources().getString(R.string.device_type_text1);
                break;
            case COMBINER_BOX:
                name = mContext.getResources().getString(R.string.device_type_text2);
                break;
            case BATTERY:
                name = mContext.getResources().getString(R.string.device_type_text3);
                break;
            case WEATHER_STATION:
                name = mContext.getResources().getString(R.string.device_type_text4);
                break;
            case METER:
                name = mContext.getResources().getString(R.string.device_type_text5);
                break;
            case AIR_CONDITIONING:
                name = mContext.getResources().getString(R.string.device_type_text6);
                break;
            case HARMONIC_METER:
                name = mContext.getResources().getString(R.string.device_type_text8);
                break;
            case QUALITY_MONITOR:
                name = mContext.getResources().getString(R.string.device_type_text9);
                break;
            case SMART_HOME:
                name = mContext.getResources().getString(R.string.device_type_text10);
                break;
            case SOLAR_TRACKING_CONTROLLER:
                name = mContext.getResources().getString(R.string.device_type_text11);
                break;
            case SOLAR_RADIATION_SPECTROMETER:
                name = mContext.getResources().getString(R.string.device_type_text12);
                break;
            case DTU:
                name = mContext.getResources().getString(R.string.device_type_text13);
                break;
            case REPEATER:
                name = mContext.getResources().getString(R.string.device_type_text14);
                break;
            case MICRO_INVERTER:
                name = mContext.getResources().getString(R.string.device_type_text15);
                break;
            case PV_MODULE:
                name = mContext.getResources().getString(R.string.device_type_text16);
                break;
            case ELECTRIC_SOURCE:
                name = mContext.getResources().getString(R.string.device_type_text17);
                break;
            case COLLECTOR:
                name = mContext.getResources().getString(R.string.device_type_text18);
                break;
            case FAN:
                name = mContext.getResources().getString(R.string.device_type_text19);
                break;
            case WATER_PUMP:
                name = mContext.getResources().getString(R.string.device_type_text20);
                break;
            case HYBRID_POWER_SYSTEM_CABINET:
                name = mContext.getResources().getString(R.string.device_type_text21);
                break;
            case API:
                name = mContext.getResources().getString(R.string.device_type_text22);
                break;
            case EPM:
                name = mContext.getResources().getString(R.string.device_type_text23);
                break;
            case SMART_METER:
                name = mContext.getResources().getString(R.string.device_type_text24);
                break;
            case OFF_GRID_INVERTER:
                name = mContext.getResources().getString(R.string.device_type_text25);
                break;
        }
        return name;
    }

    /**
     * Picks the plant-summary icon for a type. A null type, OTHER_TYPE, and constants with no case
     * of their own (for example HARMONIC_METER, SOLAR_TRACKING_CONTROLLER,
     * SOLAR_RADIATION_SPECTROMETER, ELECTRIC_SOURCE) all get the "other" icon.
     */
    public static int getDeviceTypeIconByDeviceType(DeviceType deviceType) {
        if (deviceType == null) {
            return R.mipmap.ic_plant_other_num;
        }
        switch (deviceType) {
            case INVERTER:
                return R.mipmap.ic_plant_inverter_num;
            case COMBINER_BOX:
                return R.mipmap.ic_plant_combiner_box_num;
            case BATTERY:
                return R.mipmap.ic_plant_battery_num;
            case WEATHER_STATION:
                return R.mipmap.ic_plant_weather_station_num;
            case METER:
                return R.mipmap.ic_plant_meter_num;
            case AIR_CONDITIONING:
                return R.mipmap.ic_plant_air_conditioning_num;
            case QUALITY_MONITOR:
                return R.mipmap.ic_plant_quality_monitor_num;
            case SMART_HOME:
                return R.mipmap.ic_plant_smart_home_num;
            case DTU:
                return R.mipmap.ic_plant_dtu_num;
            case REPEATER:
                return R.mipmap.ic_plant_repeater_num;
            case MICRO_INVERTER:
                return R.mipmap.ic_plant_mrico_inverter_num;
            case PV_MODULE:
                return R.mipmap.ic_plant_pv_module_num;
            case COLLECTOR:
                return R.mipmap.ic_plant_collector_num;
            case FAN:
                return R.mipmap.ic_plant_fan_num;
            case WATER_PUMP:
                return R.mipmap.ic_plant_water_pump_num;
            case HYBRID_POWER_SYSTEM_CABINET:
                return R.mipmap.ic_plant_hybird_cabinet_num;
            case API:
                return R.mipmap.ic_plant_api_num;
            case EPM:
                return R.mipmap.ic_plant_epm_num;
            case SMART_METER:
                return R.mipmap.ic_plant_smart_meter_num;
            // OFF_GRID_INVERTER has no icon of its own and shares the inverter icon.
            case OFF_GRID_INVERTER:
                return R.mipmap.ic_plant_inverter_num;
            case OTHER_TYPE:
            default:
                return R.mipmap.ic_plant_other_num;
        }
    }

    //设备支持的类型
    public static List<DeviceType> formatPlantSupportedDeviceTypeList() {
        // Builds a new list of the 14 types a plant summary can count. Its order is the order used
        // by the plant-filtered lists below, and every type here has a matching branch in
        // getPlantSupportedDeviceTotalNum.
        List<DeviceType> allSupportedDeviceTypeList = new ArrayList<>();
        allSupportedDeviceTypeList.add(DeviceType.INVERTER);
        allSupportedDeviceTypeList.add(DeviceType.METER);
        allSupportedDeviceTypeList.add(DeviceType.PV_MODULE);
        allSupportedDeviceTypeList.add(DeviceType.WEATHER_STATION);
        allSupportedDeviceTypeList.add(DeviceType.MICRO_INVERTER);
        allSupportedDeviceTypeList.add(DeviceType.COMBINER_BOX);
        allSupportedDeviceTypeList.add(DeviceType.HYBRID_POWER_SYSTEM_CABINET);
        allSupportedDeviceTypeList.add(DeviceType.EPM);
        allSupportedDeviceTypeList.add(DeviceType.SMART_METER);
        allSupportedDeviceTypeList.add(DeviceType.REPEATER);
        allSupportedDeviceTypeList.add(DeviceType.BATTERY);
        allSupportedDeviceTypeList.add(DeviceType.OFF_GRID_INVERTER);
        allSupportedDeviceTypeList.add(DeviceType.COLLECTOR);
        allSupportedDeviceTypeList.add(DeviceType.DTU);
        return allSupportedDeviceTypeList;
    }

    //设备支持的类型
    public static List<Integer> formatPlantSupportedDeviceTypeIntegerList() {
        // Converts the plant type list to integer codes via getType(), keeping the list order.
        // Null entries are skipped, so the result is never larger than the source.
        List<Integer> supportedDeviceTypeList = new ArrayList<>();
        List<DeviceType> tmpSupportedDeviceTypeList = formatPlantSupportedDeviceTypeList();
        if (tmpSupportedDeviceTypeList != null && !tmpSupportedDeviceTypeList.isEmpty()) {
            for (DeviceType deviceType : tmpSupportedDeviceTypeList) {
                if (deviceType != null) {
                    supportedDeviceTypeList.add(deviceType.getType());
                }
            }
        }
        return supportedDeviceTypeList;
    }

    //电站支持的设备
    public static List<DeviceType> formatPlantSupportedDeviceTypeList(PlantSummaryRetBean plantSummaryRetBean) {
        // Keeps only the types whose total in the given summary is above zero, preserving the base
        // order. Example: a summary with inverter total 3, meter total 0 and a null battery count
        // gives [INVERTER]. A null summary gives an empty list.
        List<DeviceType> allSupportedDeviceTypeList = formatPlantSupportedDeviceTypeList();
        List<DeviceType> supportedDeviceTypeList = new ArrayList<>();
        if (allSupportedDeviceTypeList != null && !allSupportedDeviceTypeList.isEmpty()) {
            for (DeviceType deviceType : allSupportedDeviceTypeList) {
                if (checkIsPlantSupportedDeviceType(deviceType, plantSummaryRetBean)) {
                    supportedDeviceTypeList.add(deviceType);
                }
            }
        }
        return supportedDeviceTypeList;
    }

    //电站支持的设备
    public static List<Integer> formatPlantSupportedDeviceTypeIntegerList(PlantSummaryRetBean plantSummaryRetBean) {
        // Integer-code form of the plant-filtered list. For the example above it would hold only
        // INVERTER.getType().
        List<Integer> supportedDeviceTypeList = new ArrayList<>();
        List<DeviceType> tmpSupportedDeviceTypeList = formatPlantSupportedDeviceTypeList(plantSummaryRetBean);
        if (tmpSupportedDeviceTypeList != null && !tmpSupportedDeviceTypeList.isEmpty()) {
            for (DeviceType deviceType : tmpSupportedDeviceTypeList) {
                if (deviceType != null) {
                    supportedDeviceTypeList.add(deviceType.getType());
                }
            }
        }
        return supportedDeviceTypeList;
    }

    /**
     * Tells whether a type belongs to the 14-type plant list, regardless of any particular plant.
     * A null type returns false.
     */
    public static boolean checkIsPlantSupportedDeviceType(DeviceType deviceType) {
        if (deviceType != null) {
            // The list is rebuilt on every call, so this check costs an allocation each time it
            // runs.
            List<DeviceType> plantSupportedDeviceTypeList = formatPlantSupportedDeviceTypeList();
            if (plantSupportedDeviceTypeList.contains(deviceType)) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkIsPlantSupportedDeviceType(DeviceType deviceType, PlantSummaryRetBean plantSummaryRetBean) {
        // A type counts as supported for a plant only when its reported total is strictly
        // positive. A zero or a negative total both give false.
        return getPlantSupportedDeviceTotalNum(deviceType, plantSummaryRetBean) > 0;
    }

    /**
     * Reads the total for one type from the plant summary. A null type, a null summary, a null
     * per-type count object, or a type with no branch all yield 0.
     */
    public static int getPlantSupportedDeviceTotalNum(DeviceType deviceType,PlantSummaryRetBean plantSummaryRetBean) {
        int deviceTotal = 0;
        if (deviceType == null || plantSummaryRetBean == null)
            return deviceTotal;
        switch (deviceType) {
            case INVERTER:
                // Each per-type count object may be absent from the summary. It is null-checked
                // before getTotal() so that a missing count reads as 0 instead of throwing.
                if (plantSummaryRetBean.getInverterCount() != null) {
                    deviceTotal = plantSummaryRetBean.getInverterCount().getTotal();
                }
                break;
            case COMBINER_BOX:
                if (plantSummaryRetBean.getCombinerBoxCount() != null) {
                    deviceTotal = plantSummaryRetBean.getCombinerBoxCount().getTotal();
                }
                break;
            case BATTERY:
                if (plantSummaryRetBean.getBatteryCount() != null) {
                    deviceTotal = plantSummaryRetBean.getBatteryCount().getTotal();
                }
                break;
            case METER:
                if (plantSummaryRetBean.getMeterCount() != null) {
                    deviceTotal = plantSummaryRetBean.getMeterCount().getTotal();
                }
                break;
            case WEATHER_STATION:
                if (plantSummaryRetBean.getWeatherStationCount() != null) {
                    deviceTotal = plantSummaryRetBean.getWeatherStationCount().getTotal();
                }
                break;
            case REPEATER:
                if (plantSummaryRetBean.getRepeaterCount() != null) {
                    deviceTotal = plantSummaryRetBean.getRepeaterCount().getTotal();
                }
                break;
            case MICRO_INVERTER:
                if (plantSummaryRetBean.getMicroInverterCount() != null) {
                    deviceTotal = plantSummaryRetBean.getMicroInverterCount().getTotal();
                }
                break;
            case PV_MODULE:
                if (plantSummaryRetBean.getPvModuleCount() != null) {
                    deviceTotal = plantSummaryRetBean.getPvModuleCount().getTotal();
                }
                break;
            case DTU:
                if (plantSummaryRetBean.getDtuCount() != null) {
                    deviceTotal = plantSummaryRetBean.getDtuCount().getTotal();
                }
                break;
            case COLLECTOR:
                if (plantSummaryRetBean.getCollectorCount() != null) {
                    deviceTotal = plantSummaryRetBean.getCollectorCount().getTotal();
                }
                break;
            case HYBRID_POWER_SYSTEM_CABINET:
                if (plantSummaryRetBean.getHybridPowerCount() != null) {
                    deviceTotal = plantSummaryRetBean.getHybridPowerCount().getTotal();
                }
                break;
            case EPM:
                if (plantSummaryRetBean.getEpmCount() != null) {
                    deviceTotal = plantSummaryRetBean.getEpmCount().getTotal();
                }
                break;
            case SMART_METER:
                if (plantSummaryRetBean.getSmartMeterCount() != null) {
                    deviceTotal = plantSummaryRetBean.getSmartMeterCount().getTotal();
                }
                break;
            case OFF_GRID_INVERTER:
                if (plantSummaryRetBean.getOffGridInverterCount() != null) {
                    deviceTotal = plantSummaryRetBean.getOffGridInverterCount().getTotal();
                }
                break;
            // Types outside the plant list, such as FAN or API, have no count in the summary and
            // report 0.
            default:
                break;
        }
        return deviceTotal;
    }

    /**
     * True for every type in the 23-type full list and false for null, OTHER_TYPE, API and any
     * constant not named here. The case list and formatAllSupportedDeviceTypeList name the same 23
     * types, so changes to one usually need the other.
     */
    public static boolean checkIsSupportedDeviceType(DeviceType deviceType) {
        if (deviceType == null) {
            return false;
        }
        switch (deviceType) {
            case INVERTER:
            case COMBINER_BOX:
            case BATTERY:
            case WEATHER_STATION:
            case METER:
            case AIR_CONDITIONING:
            case HARMONIC_METER:
            case QUALITY_MONITOR:
            case SMART_HOME:
            case SOLAR_TRACKING_CONTROLLER:
            case SOLAR_RADIATION_SPECTROMETER:
            case DTU:
            case REPEATER:
            case MICRO_INVERTER:
            case PV_MODULE:
            case ELECTRIC_SOURCE:
            case COLLECTOR:
            case FAN:
            case WATER_PUMP:
            case HYBRID_POWER_SYSTEM_CABINET:
            case EPM:
            case SMART_METER:
            case OFF_GRID_INVERTER:
                return true;
            // API falls through to the default branch as well, so it is grouped with OTHER_TYPE as
            // unsupported.
            case OTHER_TYPE:
            default:
                return false;
        }
    }

    //设备支持的类型
    public static List<DeviceType> formatAllSupportedDeviceTypeList() {
        // Builds a new list of all 23 displayable types, in display order. It leaves out
        // OTHER_TYPE and API, matching checkIsSupportedDeviceType.
        List<DeviceType> allSupportedDeviceTypeList = new ArrayList<>();
        allSupportedDeviceTypeList.add(DeviceType.INVERTER);
        allSupportedDeviceTypeList.add(DeviceType.METER);
        allSupportedDeviceTypeList.add(DeviceType.PV_MODULE);
        allSupportedDeviceTypeList.add(DeviceType.WEATHER_STATION);
        allSupportedDeviceTypeList.add(DeviceType.MICRO_INVERTER);
        allSupportedDeviceTypeList.add(DeviceType.COMBINER_BOX);
        allSupportedDeviceTypeList.add(DeviceType.REPEATER);
        allSupportedDeviceTypeList.add(DeviceType.BATTERY);
        allSupportedDeviceTypeList.add(DeviceType.AIR_CONDITIONING);
        allSupportedDeviceTypeList.add(DeviceType.HARMONIC_METER);
        allSupportedDeviceTypeList.add(DeviceType.QUALITY_MONITOR);
        allSupportedDeviceTypeList.add(DeviceType.SMART_HOME);
        allSupportedDeviceTypeList.add(DeviceType.SOLAR_TRACKING_CONTROLLER);
        allSupportedDeviceTypeList.add(DeviceType.SOLAR_RADIATION_SPECTROMETER);
        allSupportedDeviceTypeList.add(DeviceType.ELECTRIC_SOURCE);
        allSupportedDeviceTypeList.add(DeviceType.FAN);
        allSupportedDeviceTypeList.add(DeviceType.WATER_PUMP);
        allSupportedDeviceTypeList.add(DeviceType.HYBRID_POWER_SYSTEM_CABINET);
        allSupportedDeviceTypeList.add(DeviceType.EPM);
        allSupportedDeviceTypeList.add(DeviceType.SMART_METER);
        allSupportedDeviceTypeList.add(DeviceType.OFF_GRID_INVERTER);
        allSupportedDeviceTypeList.add(DeviceType.COLLECTOR);
        allSupportedDeviceTypeList.add(DeviceType.DTU);
        return allSupportedDeviceTypeList;
    }

    /**
     * Converts the full list to integer codes in the same order, skipping null entries.
     */
    public static List<Integer> formatAllSupportedDeviceTypeIntegerList() {
        List<Integer> supportedDeviceTypeList = new ArrayList<>();
        List<DeviceType> tmpSupportedDeviceTypeList = formatAllSupportedDeviceTypeList();
        if (tmpSupportedDeviceTypeList != null && !tmpSupportedDeviceTypeList.isEmpty()) {
            for (DeviceType deviceType : tmpSupportedDeviceTypeList) {
                if (deviceType != null) {
                    supportedDeviceTypeList.add(deviceType.getType());
                }
            }
        }
        return supportedDeviceTypeList;
    }

    /**
     * Maps activation state 0 or 1 to its localized label. Any other value returns the literal
     * "--" rather than a resource string.
     */
    public static String parseDeviceActivationStateStr(Context mContext, int activationState) {
        if (mContext == null)
            mContext = MyApplication.getAppContext();
        switch (activationState) {
            case 0:
                return mContext.getResources().getString(R.string.device_activation_state_0);
            case 1:
                return mContext.getResources().getString(R.string.device_activation_state_1);
            default:
                break;
        }
        // Reached only for states other than 0 and 1.
        return "--";
    }

    /**
     * Color for the activation label. State 1 uses the black title color from the rich-text
     * library, while 0 and every other value use the content text color. The context must be
     * non-null, because it is handed to ContextCompat without the application-context fallback.
     */
    public static int parseDeviceActivationStateColor(int activationState, Context mContext) {
        switch (activationState) {
            case 0:
                return ContextCompat.getColor(mContext, R.color.text_content_color);
            case 1:
                return ContextCompat.getColor(mContext, com.draradex.richtextlib.R.color.title_text_black);
            default:
                break;
        }
        return ContextCompat.getColor(mContext, R.color.text_content_color);
    }

    /**
     * Localized label for a sort option. Only the field "collectionTime" is recognized, with order
     * "DESC" or "ASC". A null order or field, or any other field or order, gives "".
     */
    public static String parseDeviceListSortText(Context context, String order, String field) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (order == null || field == null) {
            return "";
        }
        // The switch has a single case. The case ends in a return in every branch, so no break is
        // needed and nothing falls through to the final return.
        switch (field) {
            case "collectionTime":
                if (order.equals("DESC")) {
                    return context.getResources().getString(R.string.device_list_sort_text1);
                } else if (order.equals("ASC")) {
                    return context.getResources().getString(R.string.device_list_sort_text2);
                } else {
                    return "";
                }
        }
        return "";
    }

    /**
     * Builds the two sort choices for the device list, newest-first and then oldest-first, each
     * flagged as selected when it equals the current order and field.
     */
    public static List<SingleListEntity> parseDeviceListSortEntities(Context mContext, String currentOrder, String currentField) {
        if (mContext == null) {
            mContext = MyApplication.getAppContext();
        }
        List<SingleListEntity> list = new ArrayList<>();
        // The list order (DESC before ASC) is the order shown to the user, and both entries use
        // the field "collectionTime".
        list.add(parseSortSingleListEntity(mContext, "DESC", "collectionTime", currentOrder, currentField));
        list.add(parseSortSingleListEntity(mContext, "ASC", "collectionTime", currentOrder, currentField));
        return list;
    }

    /**
     * Creates one sort choice whose label comes from parseDeviceListSortText. It returns null when
     * order or field is null, so callers building lists should expect possible null elements.
     */
    public static SingleListEntity parseSortSingleListEntity(Context context, String order, String field, String currentOrder, String currentField) {
        if (order != null && field != null) {
            if (context == null) {
                context = MyApplication.getAppContext();
            }
            // Selected only when both parts match. Example: with currentOrder "ASC" and
            // currentField "collectionTime", the DESC entry is false and the ASC entry is true. A
            // null currentOrder selects neither, because equals(null) is false.
            return new SingleListEntity(parseDeviceListSortText(context, order, field), order, field, order.equals(currentOrder) && field.equals(currentField));
        }
        return null;
    }

    /**
     * Same mapping as parseDeviceListSortText, but it returns fixed, numbered Chinese-language
     * strings instead of localized resources. Unmatched or null input gives "".
     */
    public static String parseDeviceListSortReportText(String order, String field) {
        if (order == null || field == null) {
            return "";
        }
        switch (field) {
            case "collectionTime":
                if (order.equals("DESC")) {
                    return "1.按数据更新时间由近到远";
                } else if (order.equals("ASC")) {
                    return "2.按数据更新时间由远到近";
                } else {
                    return "";
                }
        }
        return "";
    }

    //根据单位key返回展示
    public static String getDeviceParamsDescribeByKey(Context context, String paramKey, String value, String unitKey) {
        // A null key is replaced with "" so that the switch on a String does not throw a
        // NullPointerException.
        if (paramKey == null) {
            paramKey = "";
        }
        // The switch has only a default branch, so every key, including "", goes on to
        // getValueWithUnit with the raw value and unit.
        switch (paramKey) {
            default:
                break;
        }
        return getValueWithUnit(value, unitKey, context);
    }

    /**
     * Formats a value with its unit. Empty-looking values become "--", and the unit key from
     * UnitUtil picks between the temperature path, the numeric formatter, and plain concatenation.
     */
    public static String getValueWithUnit(String value, String unit, Context context) {
        // null, "", "--" and the text "null" are all treated as no data and shown as "--" before
        // any unit lookup happens.
        if (value == null || value.equals("") || value.equals("--") || value.equals("null")) {
            return "--";
        }
        // The unit string is turned into an integer key by UnitUtil. Only the keys 7, 1 and 2 get
        // special handling here.
        int unitKey = UnitUtil.parseUnitKeyByStr(unit, context);
        // Key 7 sends the raw string to UnitUtil's device temperature formatter, and the unit
        // string itself is not used on this path.
        if (unitKey == 7) {
            return UnitUtil.parseValueWithUnitFromTemp4Device(value, context);
        } else {
            // For keys 1 and 2 the value is parsed as a double and handed to UnitUtil with the
            // "#0.#########" pattern, the original string, the unit and the key.
            if (unitKey == 1 || unitKey == 2) {
                try {
                    return UnitUtil.parseDeviceValueWithUnitFromUnitKey("#0.#########", value, Double.parseDouble(value), unit, unitKey, context);
                } catch (NumberFormatException e) {
                    ExceptionUtil.handleException(e);
                }
            }
            // Fallback output is the raw value, followed by a space and the unit when the unit is
            // non-null. Example: "12.5" with unit "kWh" becomes "12.5 kWh", and with a null unit
            // it becomes "12.5".
            return ((value) + (unit != null ? (" " + unit) : ""));
        }
    }

    /**
     * 设备状态
     **/

    public static DeviceStatus parseDeviceStatusByStatus(int status) {
        // Resolves an integer status to a DeviceStatus by comparing it against each constant's
        // getStatus(). Unknown values resolve to ALL, the same as the ALL code itself.
        if (status == DeviceStatus.ALL.getStatus()) {
            return DeviceStatus.ALL;
        } else if (status == DeviceStatus.INACTIVATED.getStatus()) {
            return DeviceStatus.INACTIVATED;
        } else if (status == DeviceStatus.NORMAL.getStatus()) {
            return DeviceStatus.NORMAL;
        } else if (status == DeviceStatus.ALERTING.getStatus()) {
            return DeviceStatus.ALERTING;
        } else if (status == DeviceStatus.OFFLINE.getStatus()) {
            return DeviceStatus.OFFLINE;
        }
        // The fallback is ALL, so an unrecognized status cannot be told apart from an explicit ALL
        // after this call.
        return DeviceStatus.ALL;
    }

    /**
     * String form of a status via the enum. Unknown codes yield ALL's string.
     */
    public static String parseDeviceStatusValueByStatus(int status) {
        DeviceStatus deviceStatus = parseDeviceStatusByStatus(status);
        return deviceStatus.getStatusValue();
    }

    /**
     * Returns the status code as text for use as a filter value, or null for ALL. Because unknown
     * codes also resolve to ALL, they return null too, which callers can treat as "no status
     * filter".
     */
    public static String parseDeviceStatusIntValueByStatus(int status) {
        DeviceStatus deviceStatus = parseDeviceStatusByStatus(status);
        if (deviceStatus != null && deviceStatus != DeviceStatus.ALL) {
            return String.valueOf(deviceStatus.getStatus());
        }
        return null;
    }

    /**
     * String-to-status lookup. null, "" and unmatched strings all give ALL, and matching is exact
     * and case-sensitive.
     */
    public static DeviceStatus parseDeviceStatusByStatusValue(String statusValue) {
        if (statusValue == null || statusValue.equals(""))
            return DeviceStatus.ALL;
        if (DeviceStatus.ALL.getStatusValue().equals(statusValue)) {
            return DeviceStatus.ALL;
        } else if (DeviceStatus.INACTIVATED.getStatusValue().equals(statusValue)) {
            return DeviceStatus.INACTIVATED;
        } else if (DeviceStatus.NORMAL.getStatusValue().equals(statusValue)) {
            return DeviceStatus.NORMAL;
        } else if (DeviceStatus.ALERTING.getStatusValue().equals(statusValue)) {
            return DeviceStatus.ALERTING;
        } else if (DeviceStatus.OFFLINE.getStatusValue().equals(statusValue)) {
            return DeviceStatus.OFFLINE;
        }
        return DeviceStatus.ALL;
    }

    /**
     * Integer code for a status string. Anything unmatched produces ALL's code.
     */
    public static int parseDeviceStatusNumByStatusValue(String statusValue) {
        DeviceStatus deviceStatus = parseDeviceStatusByStatusValue(statusValue);
        return deviceStatus.getStatus();
    }

    /**
     * Status icon for the four concrete states. ALL and unknown codes both get the unknown icon.
     */
    public static int parseDeviceStatusDrawableRes(int status) {
        if (status == DeviceStatus.INACTIVATED.getStatus()) {
            return R.mipmap.ic_device_inactivated;
        } else if (status == DeviceStatus.NORMAL.getStatus()) {
            return R.mipmap.ic_device_normal;
        } else if (status == DeviceStatus.ALERTING.getStatus()) {
            return R.mipmap.ic_device_alert;
        } else if (status == DeviceStatus.OFFLINE.getStatus()) {
            return R.mipmap.ic_device_offline;
        }
        return R.mipmap.ic_device_unknown;
    }

    /**
     * Color resource id (not a resolved color) for the four concrete states. Any other code,
     * including ALL, gets the unknown color.
     */
    public static int parseDeviceStatusColorRes(int status) {
        if (status == DeviceStatus.INACTIVATED.getStatus()) {
            return R.color.device_status_inactivated_color;
        } else if (status == DeviceStatus.NORMAL.getStatus()) {
            return R.color.device_status_normal_color;
        } else if (status == DeviceStatus.ALERTING.getStatus()) {
            return R.color.device_status_alert_color;
        } else if (status == DeviceStatus.OFFLINE.getStatus()) {
            return R.color.device_status_offline_color;
        }
        return R.color.device_status_unknown_color;
    }

    /**
     * Localized description of a concrete status. ALL and unknown codes share the device_status_6
     * string, unlike parseDeviceStatusLabel.
     */
    public static String parseDeviceStatusDesc(Context mContext, int status) {
        if (mContext == null)
            mContext = MyApplication.getAppContext();
        if (status == DeviceStatus.INACTIVATED.getStatus()) {
            return mContext.getResources().getString(R.string.device_status_1);
        } else if (status == DeviceStatus.NORMAL.getStatus()) {
            return mContext.getResources().getString(R.string.device_status_2);
        } else if (status == DeviceStatus.ALERTING.getStatus()) {
            return mContext.getResources().getString(R.string.device_status_3);
        } else if (status == DeviceStatus.OFFLINE.getStatus()) {
            return mContext.getResources().getString(R.string.device_status_4);
        }
        // Reached for ALL and for every code outside the four concrete states.
        return mContext.getResources().getString(R.string.device_status_6);
    }

    /**
     * Label for filter choices. ALL gets its own device_status_5 string, while unknown codes
     * return the literal "--".
     */
    public static String parseDeviceStatusLabel(Context mContext, int status) {
        if (mContext == null)
            mContext = MyApplication.getAppContext();
        if (status == DeviceStatus.ALL.getStatus()) {
            return mContext.getResources().getString(R.string.device_status_5);
        } else if (status == DeviceStatus.INACTIVATED.getStatus()) {
            return mContext.getResources().getString(R.string.device_status_1);
        } else if (status == DeviceStatus.NORMAL.getStatus()) {
            return mContext.getResources().getString(R.string.device_status_2);
        } else if (status == DeviceStatus.ALERTING.getStatus()) {
            return mContext.getResources().getString(R.string.device_status_3);
        } else if (status == DeviceStatus.OFFLINE.getStatus()) {
            return mContext.getResources().getString(R.string.device_status_4);
        }
        // Unlike parseDeviceStatusDesc, an unrecognized status here is shown as "--" rather than
        // as a resource string.
        return "--";
    }

    /**
     * Builds the status filter choices in the order ALL, NORMAL, ALERTING, OFFLINE, marking as
     * selected the one whose code equals status. A status that matches none of them leaves all
     * four unselected.
     */
    public static List<SingleListEntity> parseDeviceListStatusEntities(Context mContext, int status) {
        if (mContext == null)
            mContext = MyApplication.getAppContext();
        List<SingleListEntity> list = new ArrayList<>();
        // INACTIVATED is not offered as a filter choice, although the label and parse methods
        // handle it.
        list.add(new SingleListEntity(DeviceStatus.ALL.getStatus(), parseDeviceStatusLabel(mContext, DeviceStatus.ALL.getStatus()), (status == DeviceStatus.ALL.getStatus())));
        list.add(new SingleListEntity(DeviceStatus.NORMAL.getStatus(), parseDeviceStatusLabel(mContext, DeviceStatus.NORMAL.getStatus()), (status == DeviceStatus.NORMAL.getStatus())));
        list.add(new SingleListEntity(DeviceStatus.ALERTING.getStatus(), parseDeviceStatusLabel(mContext, DeviceStatus.ALERTING.getStatus()), (status == DeviceStatus.ALERTING.getStatus())));
        list.add(new SingleListEntity(DeviceStatus.OFFLINE.getStatus(), parseDeviceStatusLabel(mContext, DeviceStatus.OFFLINE.getStatus()), (status == DeviceStatus.OFFLINE.getStatus())));
        return list;
    }

    /**
     * Picks the gateway type string from a serial number. null or "" defaults to COLLECTOR, and
     * only serials that pass the pattern below become DTU.
     */
    public static String formatGatewayDeviceTypeBySn(String sn) {
        if (sn == null || sn.equals("")) {
            return DeviceType.COLLECTOR.getTypeValue();
        }
        // The pattern needs exactly 12 characters: "10", one character from the bracketed class,
        // then any 9 characters. Example: "10D123456789" gives DTU, while "10A123456789" or a
        // 13-character serial gives COLLECTOR.
        if (sn.matches("^10[D|E|F].{9}$")) {
            return DeviceType.DTU.getTypeValue();
        } else {
            return DeviceType.COLLECTOR.getTypeValue();
        }
    }

    /**
     * Height left for an empty-state view: the screen height minus the status bar, the title bar
     * and the device main title.
     */
    public static int parseDeviceEmptyViewHeight(Context context) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // The dimensions are truncated to int after conversion to pixels. Example: screen 2000,
        // status bar 80, title 150.5 becomes 150, device title 200, which gives 1570.
        int h = MeasureUtil.getScreenHeight(context) - MeasureUtil.getStatusBarHeight(context) - (int) context.getResources().getDimension(R.dimen.title_height) - (int) context.getResources().getDimension(R.dimen.device_main_title_height_size);
        // A non-positive result returns -1 instead of a zero or negative height, so callers can
        // detect that no space is left.
        return h > 0 ? h : -1;
    }

    /**
     * Localized text for an apply status string. "WATCH" and "MULTIPLE" share one label, "APPLY"
     * and "WAIT" each have their own, and null or any other value uses the fourth label.
     */
    public static String parseDeviceSystemApplyStatusStr(Context context, String applyStatus) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (applyStatus == null) {
            return context.getResources().getString(R.string.device_system_apply_text4);
        }
        // A switch on a String would throw for null, which is why null is handled before this
        // line. The mapping must stay in step with parseDeviceSystemApplyStatusColorRes.
        switch (applyStatus) {
            case "WATCH":
            case "MULTIPLE":
                return context.getResources().getString(R.string.device_system_apply_text1);
            case "APPLY":
                return context.getResources().getString(R.string.device_system_apply_text2);
            case "WAIT":
                return context.getResources().getString(R.string.device_system_apply_text3);
            default:
                return context.getResources().getString(R.string.device_system_apply_text4);
        }
    }

    /**
     * Color resource id for an apply status, using the same grouping as the text: "WATCH" and
     * "MULTIPLE" share the watch color, and null or unknown values get the none color.
     */
    public static int parseDeviceSystemApplyStatusColorRes(String applyStatus) {
        if (applyStatus == null) {
            return R.color.device_system_none_color;
        }
        switch (applyStatus) {
            case "WATCH":
            case "MULTIPLE":
                return R.color.device_system_watch_color;
            case "APPLY":
                return R.color.device_system_apply_color;
            case "WAIT":
                return R.color.device_system_wait_color;
            default:
                return R.color.device_system_none_color;
        }
    }

    /**
     * Alert icon by alarm level: -1 shows the no-alert icon, 0 through 3 all share the alert icon,
     * and any other value shows the unknown icon.
     */
    public static int parseDeviceAlertStatusDrawableRes(int alarm) {
        switch (alarm) {
            case -1:
                return R.mipmap.ic_device_no_alert;
            case 0:
            case 1:
            case 2:
            case 3:
                return R.mipmap.ic_device_alert;
            default:
                return R.mipmap.ic_device_unknown;
        }
    }

    /**
     * Communication icon: 0 maps to the offline icon, 1 to the normal icon, and every other value
     * to the unknown icon. These are the same drawables that parseDeviceStatusDrawableRes uses.
     */
    public static int parseDeviceCommStatusDrawableRes(int status) {
        switch (status) {
            case 0:
                return R.mipmap.ic_device_offline;
            case 1:
                return R.mipmap.ic_device_normal;
            default:
                return R.mipmap.ic_device_unknown;
        }
    }

}
