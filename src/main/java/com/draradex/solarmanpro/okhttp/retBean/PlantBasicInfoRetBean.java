/*
 * Holds the basic record of one plant as returned by a server call: identity, owner and contact
 * data, location and region objects, grid and installation values, audit fields, a relation entity
 * and a list of role codes. Each field has one getter and one setter that store and return the
 * value unchanged, with no checks or conversions. Numeric-looking and time-looking values are kept
 * as Strings, so callers parse them themselves.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.bean.plant.PlantLocationBean;
import com.draradex.solarmanpro.bean.plant.PlantRegionBean;

import java.util.List;

public class PlantBasicInfoRetBean extends BaseRetBean {

    /**
     * Identifier kept as a String; no format is enforced here.
     */
    private String id;
    private String name;
    private String creatorOrganizationId;
    private String ownerAccountId;
    private String contactPhone;
    private String type;
    /**
     * Location and region are held as nested objects, null until set, so callers must check them
     * before reading their contents.
     */
    private PlantLocationBean location;
    private PlantRegionBean region;
    private String gridInterconnectionType;
    /**
     * Time-looking values in this class are Strings, unlike the long timestamps in other beans of
     * this package, so no unit or format is assumed.
     */
    private String gridConnectedTime;
    /**
     * Area, both angles and capacity arrive as text; converting them to numbers, and handling null
     * or malformed text, is left to the caller.
     */
    private String floorArea;
    private String installationAzimuthAngle;
    private String installationTiltAngle;
    private String installedCapacity;
    private String startOperatingTime;
    /**
     * Primitive boolean, so it reads false when never set rather than null.
     */
    private boolean valid;
    private String pictureFile;
    /**
     * The four audit-style fields are plain Strings with no parsing or validation.
     */
    private String createdBy;
    private String createdDate;
    private String lastModifiedBy;
    private String lastModifiedDate;
    private String ownerRemark;
    /**
     * Held as one object reference and returned as is, so changes made through the getter's result
     * are shared by every reader of this bean.
     */
    private RelationEntity entityRel;
    /**
     * getRoleCode returns this same list reference, null when never set, and any change a caller
     * makes to it is seen by all other readers.
     */
    private List<RoleCodeItemEntity> roleCode;// 电站权限列表
    private String stationImage;
    private String powerType;
    /**
     * Like valid, this defaults to false when the value is never set.
     */
    private boolean authOpen;// 是否是开放授权

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatorOrganizationId() {
        return creatorOrganizationId;
    }

    public void setCreatorOrganizationId(String creatorOrganizationId) {
        this.creatorOrganizationId = creatorOrganizationId;
    }

    public String getOwnerAccountId() {
        return ownerAccountId;
    }

    public void setOwnerAccountId(String ownerAccountId) {
        this.ownerAccountId = ownerAccountId;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public PlantLocationBean getLocation() {
        return location;
    }

    public void setLocation(PlantLocationBean location) {
        this.location = location;
    }

    public PlantRegionBean getRegion() {
        return region;
    }

    public void setRegion(PlantRegionBean region) {
        this.region = region;
    }

    public String getGridInterconnectionType() {
        return gridInterconnectionType;
    }

    public void setGridInterconnectionType(String gridInterconnectionType) {
        this.gridInterconnectionType = gridInterconnectionType;
    }

    public String getGridConnectedTime() {
        return gridConnectedTime;
    }

    public void setGridConnectedTime(String gridConnectedTime) {
        this.gridConnectedTime = gridConnectedTime;
    }

    public String getFloorArea() {
        return floorArea;
    }

    public void setFloorArea(String floorArea) {
        this.floorArea = floorArea;
    }

    public String getInstallationAzimuthAngle() {
        return installationAzimuthAngle;
    }

    public void setInstallationAzimuthAngle(String installationAzimuthAngle) {
        this.installationAzimuthAngle = installationAzimuthAngle;
    }

    public String getInstallationTiltAngle() {
        return installationTiltAngle;
    }

    public void setInstallationTiltAngle(String installationTiltAngle) {
        this.installationTiltAngle = installationTiltAngle;
    }

    public String getInstalledCapacity() {
        return installedCapacity;
    }

    public void setInstalledCapacity(String installedCapacity) {
        this.installedCapacity = installedCapacity;
    }

    public String getStartOperatingTime() {
        return startOperatingTime;
    }

    public void setStartOperatingTime(String startOperatingTime) {
        this.startOperatingTime = startOperatingTime;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getPictureFile() {
        return pictureFile;
    }

    public void setPictureFile(String pictureFile) {
        this.pictureFile = pictureFile;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getOwnerRemark() {
        return ownerRemark;
    }

    public void setOwnerRemark(String ownerRemark) {
        this.ownerRemark = ownerRemark;
    }

    public RelationEntity getEntityRel() {
        return entityRel;
    }

    public void setEntityRel(RelationEntity entityRel) {
        this.entityRel = entityRel;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<RoleCodeItemEntity> getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(List<RoleCodeItemEntity> roleCode) {
        this.roleCode = roleCode;
    }

    public String getStationImage() {
        return stationImage;
    }

    public void setStationImage(String stationImage) {
        this.stationImage = stationImage;
    }

    public String getPowerType() {
        return powerType;
    }

    public void setPowerType(String powerType) {
        this.powerType = powerType;
    }

    public boolean isAuthOpen() {
        return authOpen;
    }

    public void setAuthOpen(boolean authOpen) {
        this.authOpen = authOpen;
    }
}
