package com.draradex.solarmanpro.constant;

import com.sunbeatsolar.business.R;

/**
 * Tabs of the device screen: label resource and the permission path that shows the tab.
 */
public enum DeviceMainPageType {
    REAL(0x00000001, R.string.device_main_page_type_1, "B/A/A5"),

    HISTORY(0x00000002, R.string.device_main_page_type_2, "B/A/A5"),

    ALERT(0x00000003, R.string.device_main_page_type_3, "A/D/A1"),

    CONN(0x00000004, R.string.device_main_page_type_4, "B/A/A5");

    private int type;

    private int typeValueRes;

    private String permissionType;

    DeviceMainPageType(int type, int typeValueRes, String permissionType) {
        this.type = type;
        this.typeValueRes = typeValueRes;
        this.permissionType = permissionType;
    }

    public int getType() {
        return type;
    }

    public int getTypeValueRes() {
        return typeValueRes;
    }

    public String getPermissionType() {
        return permissionType;
    }
}
