/*
 * Holds the values every plant device row carries, all as plain strings that are stored and
 * returned without parsing or checks, so a missing value simply stays null. The row type is fixed
 * once, at construction, and handed to the superclass. Each list's DataBean supplies that type
 * through a no-argument constructor, so every row of one list shares a single type.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;

/**
 * A device row of a plant's device lists: what every device type shares. Each list's DataBean
 * gives its own row type (lvType) and adds its own values.
 */
public class PlantDeviceItemBean extends AdapterMultiTypeDataBean {

    private String id;
    private String type;
    private String name;
    private String serialNumber;
    private String deviceSn;
    /**
     * Kept as text; callers compare or map it themselves, since nothing here limits it to known
     * states.
     */
    private String deviceState;
    private String systemId;
    private String systemName;
    /**
     * Set independently of parentDeviceType, so a row may carry one without the other.
     */
    private String parentDeviceId;
    private String parentDeviceType;

    /**
     * lvType cannot be changed after construction; in the DTU list, for example, DataBean always
     * passes ListViewType.DEVICE_VIEW_DTU.
     */
    public PlantDeviceItemBean(int lvType) {
        super(lvType);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getParentDeviceId() {
        return parentDeviceId;
    }

    public void setParentDeviceId(String parentDeviceId) {
        this.parentDeviceId = parentDeviceId;
    }

    public String getParentDeviceType() {
        return parentDeviceType;
    }

    public void setParentDeviceType(String parentDeviceType) {
        this.parentDeviceType = parentDeviceType;
    }
}
