package com.draradex.solarmanpro.constant;

import com.sunbeatsolar.business.R;

/**
 * Tabs of the device screen: label resource and the permission path that shows the tab.
 */
public enum DeviceMainPageType {
    REAL(R.string.device_main_page_type_1, "B/A/A5"),

    HISTORY(R.string.device_main_page_type_2, "B/A/A5"),

    ALERT(R.string.device_main_page_type_3, "A/D/A1"),

    CONN(R.string.device_main_page_type_4, "B/A/A5");

    private int typeValueRes;

    private String permissionType;

    DeviceMainPageType(int typeValueRes, String permissionType) {
        this.typeValueRes = typeValueRes;
        this.permissionType = permissionType;
    }

    public int getTypeValueRes() {
        return typeValueRes;
    }

    public String getPermissionType() {
        return permissionType;
    }
}
