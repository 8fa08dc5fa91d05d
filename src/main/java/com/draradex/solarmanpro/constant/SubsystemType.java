/*
 * String values for subsystem kinds, with ALL set apart from the two named kinds.
 */
package com.draradex.solarmanpro.constant;

public class SubsystemType {
    public static final String ALL = "";

    public static final String GENERATION = "GENERATION";

    public static final String CONSUMPTION = "CONSUMPTION";
}
