/*
 * String keys for data fields used as conditions, covering plant metrics and record dates.
 */
package com.draradex.solarmanpro.constant;

public class ConditionType {

    /**
     * Keys are exact strings, so case and separators matter: FULL_HOUR is "full_power_hours_day",
     * while FULL_HOUR_DAY is the camel-case "fullPowerHoursDay".
     */
    public static final String NAME = "name";
    public static final String DEVICE_SN = "device_sn";
    public static final String GEN_POWER = "generation_power";
    public static final String PR = "pr";
    public static final String FULL_HOUR = "full_power_hours_day";
    public static final String GEN_DAY = "generation_value";
    public static final String GEN_TOTAL = "generation_upload_total_offset";
    public static final String LAST_UPDATE_TIME = "last_update_time";
    public static final String GEN_CAPACITY = "generation_capacity";
    public static final String ID = "id";
    public static final String FULL_HOUR_DAY = "fullPowerHoursDay";
    public static final String FULL_HOUR_YESTERDAY = "full_power_yesterday_hours";

    /**
     * This group uses camel case, and CREATED_DATE_NEW below carries the snake-case form of the
     * same words, so pick the constant whose spelling the receiving side expects.
     */
    public static final String CREATED_DATE = "createdDate";
    public static final String LAST_MODIFY_DATE = "lastModifiedDate";
    public static final String OVER_TIME = "overTime";
    public static final String EXECUTE_OFFSET = "executeOffset";
    public static final String ALERT_TIME = "alertTime";
    public static final String COLLECT_TIME = "collectionTime";

    public static final String CREATED_DATE_NEW = "created_date";
    public static final String UPDATE_TIME = "update_time";
}
