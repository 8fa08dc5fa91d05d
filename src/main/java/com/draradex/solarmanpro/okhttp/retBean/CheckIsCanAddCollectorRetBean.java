/*
 * Three independent boolean flags about a collector, each with an is-getter and a setter.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * Whether a collector can be added to a plant.
 */
public class CheckIsCanAddCollectorRetBean extends BaseRetBean {

    /**
     * Primitive booleans read false until set, so a flag that was never filled looks the same as
     * an explicit false.
     */
    private boolean existed;
    private boolean autoDiscovery;
    private boolean addedByOther;

    public boolean isExisted() {
        return existed;
    }

    public void setExisted(boolean existed) {
        this.existed = existed;
    }

    public boolean isAutoDiscovery() {
        return autoDiscovery;
    }

    public void setAutoDiscovery(boolean autoDiscovery) {
        this.autoDiscovery = autoDiscovery;
    }

    public boolean isAddedByOther() {
        return addedByOther;
    }

    public void setAddedByOther(boolean addedByOther) {
        this.addedByOther = addedByOther;
    }
}
