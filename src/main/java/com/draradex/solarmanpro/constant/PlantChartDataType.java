/*
 * Integer codes naming which series a plant chart shows, running from NONE at 0 up to
 * POWER_GEN_RATE at 0x11.
 */
package com.draradex.solarmanpro.constant;

public class PlantChartDataType {
	/**
	 * Zero is kept for no series, and the other values run without gaps, so 0x0A is WEATHER (10)
	 * and 0x11 is POWER_GEN_RATE (17).
	 */
	public static final int NONE = 0x00000000;

	public static final int POWER_GEN = 0x00000001;

	public static final int POWER_USE = 0x00000002;

	public static final int POWER_ON_GRID = 0x00000003;

	public static final int POWER_BUY = 0x00000004;

	public static final int ENERGY_SELF = 0x00000005;

	public static final int IRRADIATION = 0x00000006;

	public static final int FULL_HOURS = 0x00000007;

	public static final int PR = 0x00000008;

	public static final int TEMP = 0x00000009;

	public static final int WEATHER = 0x0000000A;

	public static final int POWER_CHARGE = 0x0000000B;

	public static final int POWER_DISCHARGE = 0x0000000C;

	public static final int REMAINING_BATTERY = 0x0000000D;

	public static final int POWER_GRID = 0x0000000E;

	public static final int POWER_BATTERY = 0x0000000F;

	public static final int POWER_GEN_PLAN = 0x00000010;

	public static final int POWER_GEN_RATE = 0x00000011;
}
