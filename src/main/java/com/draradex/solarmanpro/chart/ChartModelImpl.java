/*
 * Describes one chart point: an X label and index, a single Y value or an array of Y values, their
 * unconverted original strings, and validity flags.
 */
package com.draradex.solarmanpro.chart;

public interface ChartModelImpl {
    /**
     * 获取X轴值
     */
    String getXValue();

    /**
     * 获取Y轴值
     */
    float[] getYValues();

    /**
     * 获取Y轴初始值(没有转换单位的值)
     */
    String[] getYOriginalValues();

    /**
     * 获取X轴偏移值
     */
    int getXIndex();

    /**
     * 获取Y轴值
     */
    float getYValue();

    /**
     * 获取Y轴原始值
     */
    String getYOriginalValue();


    /**
     * 获取数据是否有效
     */
    boolean[] isValids();

    /**
     * 获取数据是否有效
     */
    boolean isValid();
}
