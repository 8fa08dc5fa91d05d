/*
 * Carries a record id, a user id and a temperature unit code, all fixed at construction and only
 * read back.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * The user's preference record; tempUnit 1 Celsius, 2 Fahrenheit.
 */
public class UserPreferenceInfoReqBean extends BaseReqBean {

    private String id;
    private String userId;
    /**
     * Stored as given, with no range check on the code.
     */
    private int tempUnit;

    public UserPreferenceInfoReqBean(String id, String userId, int tempUnit) {
        this.id = id;
        this.userId = userId;
        this.tempUnit = tempUnit;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public int getTempUnit() {
        return tempUnit;
    }

}
