/*
 * Enumerates the three pages of a subsystem's main screen, each with an integer type, a label
 * string resource and two permission strings. The types 1 to 3 and the permission pairs equal
 * those of DETAIL, DEVICE and ALERT in PlantMainPageType, and only the label resources differ. The
 * setters write into the shared enum instance, so a change holds for every caller.
 */
package com.draradex.solarmanpro.constant;

import com.sunbeatsolar.business.R;

public enum SubsystemMainPageType {
    /**
     * DETAIL has an empty outer permission, while DEVICE and ALERT carry OP/A3 and OP/A7.
     */
    DETAIL(0x00000001, R.string.subsystem_main_page_type_1, "A/B/A6", ""),

    DEVICE(0x00000002, R.string.subsystem_main_page_type_2, "A/B/A7", "OP/A3"),

    ALERT(0x00000003, R.string.subsystem_main_page_type_3, "A/D/A1", "OP/A7");

    private int type;

    private int typeValueRes;

    private String permissionType;

    private String outerPermissionType;

    SubsystemMainPageType(int type, int typeValueRes, String permissionType, String outerPermissionType) {
        this.type = type;
        this.typeValueRes = typeValueRes;
        this.permissionType = permissionType;
        this.outerPermissionType = outerPermissionType;
    }

    public int getType() {
        return type;
    }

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

    public String getOuterPermissionType() {
        return outerPermissionType;
    }

    public void setOuterPermissionType(String outerPermissionType) {
        this.outerPermissionType = outerPermissionType;
    }
}
