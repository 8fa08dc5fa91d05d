/*
 * Integer codes 1 to 6 for the sections of a subsystem detail view, reusing PlantDetailViewType
 * numbers with other meanings.
 */
package com.draradex.solarmanpro.constant;

public class SubsystemDetailViewType {
	public static final int SUMMARY = 1;

	public static final int PRODUCTION_HISTORY = 2;

	public static final int PRODUCTION = 3;

	public static final int INFORMATION = 4;

	public static final int CONSUME_HISTORY = 5;

	public static final int CONSUME = 6;
}
