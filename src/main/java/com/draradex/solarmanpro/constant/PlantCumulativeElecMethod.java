/*
 * String values choosing how a plant's cumulative energy total is obtained.
 */
package com.draradex.solarmanpro.constant;

public class PlantCumulativeElecMethod {
    public static final String DEVICE_UPLOAD = "TOTAL_FROM_DEVICE_UPLOAD";
    public static final String DAILY_SUM = "TOTAL_DAILY_SUM";
}
