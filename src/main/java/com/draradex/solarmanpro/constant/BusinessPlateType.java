/*
 * Plate ids 1 to 6; SYSTEM, DEVICE, PRODUCT and OPERATE share values with BusinessPageType ids.
 */
package com.draradex.solarmanpro.constant;

public class BusinessPlateType {

    public static final int SYSTEM = 1;
    public static final int DEVICE = 2;
    public static final int PRODUCT = 3;
    public static final int APPLICATION = 4;
    public static final int MANAGEMENT = 5;
    public static final int OPERATE = 6;
}
