/*
 * Defines the top business page groups, each with a numeric id, a label string resource and a
 * one-letter permission type.
 */
package com.draradex.solarmanpro.constant;

import com.sunbeatsolar.business.R;

public enum BusinessPageType {

    /**
     * Declaration order (SYSTEM, OPERATE, DEVICE, PRODUCT) differs from id order, so values() and
     * ordinal() put OPERATE second while its id is 6; ids 1, 2, 3 and 6 equal the matching
     * BusinessPlateType constants.
     */
    SYSTEM(1, R.string.business_page_type_4, "A"),//系统总览
    OPERATE(6, R.string.business_page_type_1, "F"),//运维管理
    DEVICE(2, R.string.business_page_type_2, "B"),//设备管理
    PRODUCT(3, R.string.business_page_type_3, "E");//产品管理

    private int type;
    private int typeValueRes;
    private String permissionType;

    BusinessPageType(int type, int typeValueRes, String permissionType) {
        this.type = type;
        this.typeValueRes = typeValueRes;
        this.permissionType = permissionType;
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
}
