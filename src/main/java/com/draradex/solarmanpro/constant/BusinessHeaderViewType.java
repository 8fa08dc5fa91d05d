/*
 * Lists the header entries of the business pages; each constant bundles an id, a label string
 * resource, an icon resource, a slash-separated permission code and a new-marker flag, all read
 * through the getters.
 */
package com.draradex.solarmanpro.constant;

import com.sunbeatsolar.business.R;

public enum BusinessHeaderViewType {

    /**
     * The first segment of every permission code here (A, B or F) is one of the letters
     * BusinessPageType uses as its own permission type.
     */
    PLANT(1, R.string.business_operation_fragment_text1, R.mipmap.btn_home_plant, "A/B/A1", false),//电站详情页
    PLANT_ALERT(2, R.string.business_operation_fragment_text2, R.mipmap.btn_home_plant_alert, "A/D/A1", false),//管理告警首页
    PLANT_DEVICE(3, R.string.business_operation_fragment_text3, R.mipmap.btn_home_plant_device, "A/B/A7", false),//管理设备首页
    /**
     * DEVICE reuses the icon of PLANT_DEVICE, so icon values are not unique and cannot identify a
     * constant.
     */
    DEVICE(4, R.string.business_device_fragment_text1, R.mipmap.btn_home_plant_device, "B/A/A1", false),//设备分析首页
    ORDER(5, R.string.business_system_fragment_text1, R.mipmap.btn_home_order, "F/B/A1", false),//工单首页
    PLAN(6, R.string.business_system_fragment_text2, R.mipmap.btn_home_plan, "F/C/A1", false);//计划任务首页

    private int type;
    private int typeValueRes;
    private int icon;
    private String permissionType;
    /**
     * All six constants start with this flag false.
     */
    private boolean isNew;

    BusinessHeaderViewType(int type, int typeValueRes, int icon, String permissionType, boolean isNew) {
        this.type = type;
        this.typeValueRes = typeValueRes;
        this.icon = icon;
        this.permissionType = permissionType;
        this.isNew = isNew;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters mutate the shared enum singleton, so a change is seen by every caller for the rest
     * of the process.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(String permissionType) {
        this.permissionType = permissionType;
    }

    public int getTypeValueRes() {
        return typeValueRes;
    }

    public void setTypeValueRes(int typeValueRes) {
        this.typeValueRes = typeValueRes;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }
}
