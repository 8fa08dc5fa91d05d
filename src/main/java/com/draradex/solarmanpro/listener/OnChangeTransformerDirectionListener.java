/*
 * Reports the newly chosen transformer direction as a string.
 */
package com.draradex.solarmanpro.listener;

/**
 * 电表配置中互感器方向切换的回调
 */
public interface OnChangeTransformerDirectionListener {
    void onChange(String direction);
}
