/*
 * Wraps three parts of a plant detail as read-only properties set once in the constructor.
 * fastjson writes each nested bean as its own object under station, finance and metering.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

import com.draradex.solarmanpro.okhttp.retBean.PlantDetailRetBean;

/**
 * A new plant, in the shape of the plant detail: its station data, finance and metering.
 */
public class CreatePlantReqBean extends BaseReqBean {

    private PlantDetailRetBean.StationBean station;
    private PlantDetailRetBean.FinanceBean finance;
    private PlantDetailRetBean.MeteringBean metering;

    /**
     * Stores the given references, not copies, so changes made to those beans afterwards appear in
     * the body when it is written.
     */
    public CreatePlantReqBean(PlantDetailRetBean.StationBean station, PlantDetailRetBean.FinanceBean finance, PlantDetailRetBean.MeteringBean metering) {
        this.station = station;
        this.finance = finance;
        this.metering = metering;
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

}
