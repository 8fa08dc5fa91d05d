/*
 * Distinct integer codes 1 to 7 naming business item kinds, plus edit and delete.
 */
package com.draradex.solarmanpro.constant;

public class BusinessAddType {

    public static final int PLANT = 1;
    public static final int ORDER = 2;
    public static final int MAINTAIN = 3;
    public static final int RELATION = 4;
    public static final int TAG = 5;
    public static final int EDIT = 6;//修改
    public static final int DELETE = 7;//删除

}
