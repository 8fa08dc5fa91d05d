/*
 * Integer codes 1 to 6 for the kinds of cumulative energy a plant reports, with no zero value.
 */
package com.draradex.solarmanpro.constant;

public class PlantCumulativeElecType {
	public static final int PRODUCTION = 1;

	public static final int CONSUME = 2;

	public static final int BUY = 3;

	public static final int IN_GRID = 4;

	public static final int CHARGE = 5;

	public static final int DISCHARGE = 6;
}
