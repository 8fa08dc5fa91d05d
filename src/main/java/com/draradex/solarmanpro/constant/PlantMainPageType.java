/*
 * Enumerates the pages of a plant's main screen, each tied to an integer type, a string resource
 * for its label and two permission strings. The constructor sets these once per constant and the
 * getters read them back. The setters write into the single shared enum instance, so a change is
 * seen by every caller in the process.
 */
package com.draradex.solarmanpro.constant;

import com.sunbeatsolar.business.R;

public enum PlantMainPageType {
    /**
     * The resource suffix does not follow the type number: LAYOUT (4) uses plant_main_page_type_6
     * and ABOUT (8) uses plant_main_page_type_4.
     */
    DETAIL(0x00000001, R.string.plant_main_page_type_1, "A/B/A6", ""),

    /**
     * DEVICE, ALERT, LAYOUT and ABOUT carry the same permission pairs as DEVICE_VIEW, PLANT_ALERT,
     * PLANT_SYSTEM_LAYOUT and PLANT_ABOUT in PlantOuterOperationType, so a change to one pair
     * should be matched in the other enum.
     */
    DEVICE(0x00000002, R.string.plant_main_page_type_2, "A/B/A7", "OP/A3"),

    ALERT(0x00000003, R.string.plant_main_page_type_3, "A/D/A1", "OP/A7"),

    LAYOUT(0x00000004, R.string.plant_main_page_type_6, "A/B/A21", "OP/A9"),

    ORDER(0x00000005, R.string.plant_main_page_type_8, "F/B/A1", ""),

    PLAN(0x00000006, R.string.plant_main_page_type_9, "F/C/A1", ""),

    MAINTAIN(0x00000007, R.string.plant_main_page_type_7, "C/A/A5", ""),

    ABOUT(0x00000008, R.string.plant_main_page_type_4, "A/B/A12", "OP/A8"),

    RELATION(0x00000009, R.string.plant_main_page_type_5, "A/B/A13", "");

    private int type;

    private int typeValueRes;

    private String permissionType;

    private String outerPermissionType;

    PlantMainPageType(int type, int typeValueRes, String permissionType, String outerPermissionType) {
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
