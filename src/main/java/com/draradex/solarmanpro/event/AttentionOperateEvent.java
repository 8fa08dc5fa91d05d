package com.draradex.solarmanpro.event;

/**
 * Posted when the plant whose id is the key was followed (isAttention) or unfollowed. isNeedFresh
 * is false when the poster's own list already shows the change.
 */
public class AttentionOperateEvent extends BaseEvent {

    private boolean isAttention;
    private boolean isNeedFresh;

    public AttentionOperateEvent(String key, String value, boolean isAttention) {
        this(key, value, isAttention, true);
    }

    public AttentionOperateEvent(String key, String value, boolean isAttention, boolean isNeedFresh) {
        super(key, value);
        this.isAttention = isAttention;
        this.isNeedFresh = isNeedFresh;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public boolean isNeedFresh() {
        return isNeedFresh;
    }
}
