package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.plant.PlantLocationBean;
import com.draradex.solarmanpro.bean.plant.PlantRegionBean;

/**
 * A plant's editable details by section.
 */
public class PlantDetailRetBean extends BaseRetBean {

    private StationBean station;
    private FinanceBean finance;
    private MeteringBean metering;
    private CreatorUserBean creatorUser;
    private PowerStationUserorOrgBean powerStationUserorOrg;

    public StationBean getStation() {
        return station;
    }

    public void setStation(StationBean station) {
        this.station = station;
    }

    public FinanceBean getFinance() {
        return finance;
    }

    public void setFinance(FinanceBean finance) {
        this.finance = finance;
    }

    public MeteringBean getMetering() {
        return metering;
    }

    public void setMetering(MeteringBean metering) {
        this.metering = metering;
    }

    public CreatorUserBean getCreatorUser() {
        return creatorUser;
    }

    public void setCreatorUser(CreatorUserBean creatorUser) {
        this.creatorUser = creatorUser;
    }

    public PowerStationUserorOrgBean getPowerStationUserorOrg() {
        return powerStationUserorOrg;
    }

    public void setPowerStationUserorOrg(PowerStationUserorOrgBean powerStationUserorOrg) {
        this.powerStationUserorOrg = powerStationUserorOrg;
    }

    public static class StationBean {

        private String id;
        private String name;
        private String type;
        private String installedCapacity;
        private String gridInterconnectionType;
        private String installationAzimuthAngle;
        private String installationTiltAngle;
        private long startOperatingTime;
        private String ownerName;
        private String ownerCompany;
        private String contactPhone;
        private String creatorOrganizationId;
        private long createdDate;
        private PlantLocationBean location;
        private PlantRegionBean region;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getInstalledCapacity() {
            return installedCapacity;
        }

        public void setInstalledCapacity(String installedCapacity) {
            this.installedCapacity = installedCapacity;
        }

        public String getGridInterconnectionType() {
            return gridInterconnectionType;
        }

        public void setGridInterconnectionType(String gridInterconnectionType) {
            this.gridInterconnectionType = gridInterconnectionType;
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

        public long getStartOperatingTime() {
            return startOperatingTime;
        }

        public void setStartOperatingTime(long startOperatingTime) {
            this.startOperatingTime = startOperatingTime;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getOwnerCompany() {
            return ownerCompany;
        }

        public void setOwnerCompany(String ownerCompany) {
            this.ownerCompany = ownerCompany;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getCreatorOrganizationId() {
            return creatorOrganizationId;
        }

        public void setCreatorOrganizationId(String creatorOrganizationId) {
            this.creatorOrganizationId = creatorOrganizationId;
        }

        public long getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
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
    }

    public static class FinanceBean {

        private String currency;
        private String mergeElectricPrice;
        private String constructionCost;
        private long financingTerm;

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getMergeElectricPrice() {
            return mergeElectricPrice;
        }

        public void setMergeElectricPrice(String mergeElectricPrice) {
            this.mergeElectricPrice = mergeElectricPrice;
        }

        public String getConstructionCost() {
            return constructionCost;
        }

        public void setConstructionCost(String constructionCost) {
            this.constructionCost = constructionCost;
        }

        public long getFinancingTerm() {
            return financingTerm;
        }

        public void setFinancingTerm(long financingTerm) {
            this.financingTerm = financingTerm;
        }
    }

    public static class MeteringBean {

        private String theoryConsumeProportion;

        public String getTheoryConsumeProportion() {
            return theoryConsumeProportion;
        }

        public void setTheoryConsumeProportion(String theoryConsumeProportion) {
            this.theoryConsumeProportion = theoryConsumeProportion;
        }
    }

    public static class CreatorUserBean {

        private String name;
        private String email;
        private String countryCode;
        private String phoneNumber;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }

    public static class PowerStationUserorOrgBean {

        private boolean organization;
        private String orgName;
        private String userName;

        public boolean isOrganization() {
            return organization;
        }

        public void setOrganization(boolean organization) {
            this.organization = organization;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
