package com.draradex.solarmanpro.okhttp.requestBean;

import com.draradex.solarmanpro.okhttp.retBean.PlantDetailRetBean;

/**
 * A plant's detail sent back with the user's edits, in the shape getPlantDetail reads it.
 */
public class EditPlantReqBean extends BaseReqBean {

    private PlantDetailRetBean.StationBean station;
    private PlantDetailRetBean.FinanceBean finance;
    private PlantDetailRetBean.MeteringBean metering;
    private PlantDetailRetBean.CreatorUserBean creatorUser;
    private PlantDetailRetBean.PowerStationUserorOrgBean powerStationUserorOrg;

    /**
     * Nothing to edit yet; the screen fills it from the plant detail when that arrives.
     */
    public EditPlantReqBean() {
    }

    /**
     * Starts from the plant detail as read, so fields the screen does not edit go back unchanged.
     */
    public EditPlantReqBean(PlantDetailRetBean.StationBean station, PlantDetailRetBean.FinanceBean finance, PlantDetailRetBean.MeteringBean metering, PlantDetailRetBean.CreatorUserBean creatorUser, PlantDetailRetBean.PowerStationUserorOrgBean powerStationUserorOrg) {
        this.station = station;
        this.finance = finance;
        this.metering = metering;
        this.creatorUser = creatorUser;
        this.powerStationUserorOrg = powerStationUserorOrg;
    }

    public PlantDetailRetBean.StationBean getStation() {
        return station;
    }

    public PlantDetailRetBean.FinanceBean getFinance() {
        return finance;
    }

    public PlantDetailRetBean.MeteringBean getMetering() {
        return metering;
    }

    public PlantDetailRetBean.CreatorUserBean getCreatorUser() {
        return creatorUser;
    }

    public PlantDetailRetBean.PowerStationUserorOrgBean getPowerStationUserorOrg() {
        return powerStationUserorOrg;
    }

}
