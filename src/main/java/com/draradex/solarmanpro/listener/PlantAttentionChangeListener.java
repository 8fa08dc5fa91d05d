/*
 * Reports which plant ids gained or lost attention, and whether a plant is followed.
 */
package com.draradex.solarmanpro.listener;

import java.util.List;

/**
 * 电站关注状态变化的回调(PlantAttentionHelper)
 */
public interface PlantAttentionChangeListener {
    void addAttentionSuccess(List<Long> plantIds);

    void removeAttentionSuccess(List<Long> plantIds);

    void checkIsAttention(boolean isAttention);
}
