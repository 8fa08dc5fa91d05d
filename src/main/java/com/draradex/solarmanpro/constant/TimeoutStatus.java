/*
 * Integer status flags: NOT is 0, ED is 1, and ALL is -1, outside both.
 */
package com.draradex.solarmanpro.constant;

public class TimeoutStatus {
	public static final int ALL = -1;

	public static final int ED = 0x00000001;

	public static final int NOT = 0x00000000;
}
