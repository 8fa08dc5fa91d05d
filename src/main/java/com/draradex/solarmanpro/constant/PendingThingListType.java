/*
 * Int codes 0, 1 and 2 that tell pending-thing list kinds apart.
 */
package com.draradex.solarmanpro.constant;

public class PendingThingListType {

    public static final int COMMON = 0;
    public static final int ORDER = 1;
    public static final int APPLY = 2;
}
