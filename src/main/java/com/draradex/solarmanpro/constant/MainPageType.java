/*
 * Lists the main page entries, each with a type string, a string resource for its label, a
 * drawable resource and a flag for whether a number is shown; only TASK and MESSAGE set that flag.
 * Declaration order fixes each entry's ordinal and its place in values().
 */
package com.draradex.solarmanpro.constant;

import com.sunbeatsolar.business.R;

public enum MainPageType {

    TASK("TASK",
            R.string.main_activity_text6,
            R.drawable.selector_btn_task,
            true),

    BUSINESS("BUSINESS",
            R.string.main_activity_text1,
            R.drawable.selector_btn_business,
            false),

    APPLICATION("APPLICATION",
            R.string.main_activity_text2,
            R.drawable.selector_btn_application,
            false),

    MANAGEMENT("MANAGEMENT",
            R.string.main_activity_text3,
            R.drawable.selector_btn_manage,
            false),

    MESSAGE("MESSAGE",
            R.string.main_activity_text4,
            R.drawable.selector_btn_message,
            true),

    MINE("MINE",
            R.string.main_activity_text5,
            R.drawable.selector_btn_mine,
            false),
    ;

    /**
     * For every entry, type repeats the constant's own name, so it matches name() unless setType
     * changes it.
     */
    private String type;
    private int typeValueRes;
    private int drawableRes;
    private boolean isShowNum;

    MainPageType(String type, int typeValueRes, int drawableRes, boolean isShowNum) {
        this.type = type;
        this.typeValueRes = typeValueRes;
        this.drawableRes = drawableRes;
        this.isShowNum = isShowNum;
    }

    public String getType() {
        return type;
    }

    /**
     * Enum entries are single shared instances, so each setter here changes the value every caller
     * sees for that entry for the rest of the process.
     */
    public void setType(String type) {
        this.type = type;
    }

    public int getTypeValueRes() {
        return typeValueRes;
    }

    public void setTypeValueRes(int typeValueRes) {
        this.typeValueRes = typeValueRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public boolean isShowNum() {
        return isShowNum;
    }

    public void setShowNum(boolean showNum) {
        isShowNum = showNum;
    }
}
