/*
 * Holds one preference record: its own id, the id of the user it belongs to, and the temperature
 * unit, all as unchecked strings.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * The user's preferences.
 */
public class UserPreferenceInfoRetBean extends BaseRetBean {

    private String id;
    private String userId;
    /**
     * Kept as text; nothing here limits it to known units, so a reader must handle a null or
     * unknown value.
     */
    private String tempUnit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(String tempUnit) {
        this.tempUnit = tempUnit;
    }
}
