/*
 * Defines the alert main page types; each constant carries a numeric id, an Android string
 * resource for its label and two permission strings, and only one constant, DETAIL, exists.
 */
package com.draradex.solarmanpro.constant;

import com.sunbeatsolar.business.R;

public enum AlertMainPageType {

    /**
     * Both permission strings are empty here, so the getters return "" rather than null.
     */
    DETAIL(1, R.string.alert_main_page_type_1, "", "");

    private int type;
    private int typeValueRes;
    private String permissionType;
    private String outerPermissionType;

    AlertMainPageType(int type, int typeValueRes, String permissionType, String outerPermissionType) {
        this.type = type;
        this.typeValueRes = typeValueRes;
        this.permissionType = permissionType;
        this.outerPermissionType = outerPermissionType;
    }

    public int getType() {
        return type;
    }

    /**
     * Enum constants are single shared instances, so any setter here changes the value for every
     * user of that constant for the rest of the process.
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

    public String getOuterPermissionType() {
        return outerPermissionType;
    }

    public void setOuterPermissionType(String outerPermissionType) {
        this.outerPermissionType = outerPermissionType;
    }
}
