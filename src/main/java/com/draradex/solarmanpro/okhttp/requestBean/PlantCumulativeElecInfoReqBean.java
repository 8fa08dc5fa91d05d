/*
 * Holds six String values in a plain mutable object, each named after an electricity quantity
 * followed by Method: cumulative, consumption, purchase, grid interconnection, charging and
 * discharge. It has no defaults and no parceling, and values are only stored and returned.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * description：Get the household electricity consumption information request parameters
 */
public class PlantCumulativeElecInfoReqBean extends BaseReqBean {

    /**
     * No field is validated or normalised here; what each String may contain is decided wherever
     * an instance is filled.
     */
    private String cumulativeElectricMethod;
    private String electricityConsumptionMethod;
    private String electricityPurchaseMethod;
    private String gridInterconnectionMethod;
    private String chargingElectricityMethod;
    private String dischargeElectricityMethod;

    /**
     * The only constructor, so every instance must receive all six values positionally, in the
     * same order as the fields. Since all six share the type String, swapping two arguments still
     * compiles, and any of them may be null because none is checked.
     */
    public PlantCumulativeElecInfoReqBean(String cumulativeElectricMethod, String electricityConsumptionMethod, String electricityPurchaseMethod, String gridInterconnectionMethod, String chargingElectricityMethod, String dischargeElectricityMethod) {
        this.cumulativeElectricMethod = cumulativeElectricMethod;
        this.electricityConsumptionMethod = electricityConsumptionMethod;
        this.electricityPurchaseMethod = electricityPurchaseMethod;
        this.gridInterconnectionMethod = gridInterconnectionMethod;
        this.chargingElectricityMethod = chargingElectricityMethod;
        this.dischargeElectricityMethod = dischargeElectricityMethod;
    }

    public String getCumulativeElectricMethod() {
        return cumulativeElectricMethod;
    }

    public void setCumulativeElectricMethod(String cumulativeElectricMethod) {
        this.cumulativeElectricMethod = cumulativeElectricMethod;
    }

    public String getElectricityConsumptionMethod() {
        return electricityConsumptionMethod;
    }

    public void setElectricityConsumptionMethod(String electricityConsumptionMethod) {
        this.electricityConsumptionMethod = electricityConsumptionMethod;
    }

    public String getElectricityPurchaseMethod() {
        return electricityPurchaseMethod;
    }

    public void setElectricityPurchaseMethod(String electricityPurchaseMethod) {
        this.electricityPurchaseMethod = electricityPurchaseMethod;
    }

    public String getGridInterconnectionMethod() {
        return gridInterconnectionMethod;
    }

    public void setGridInterconnectionMethod(String gridInterconnectionMethod) {
        this.gridInterconnectionMethod = gridInterconnectionMethod;
    }
    public String getChargingElectricityMethod() {
        return chargingElectricityMethod;
    }

    public void setChargingElectricityMethod(String chargingElectricityMethod) {
        this.chargingElectricityMethod = chargingElectricityMethod;
    }
    public String getDischargeElectricityMethod() {
        return dischargeElectricityMethod;
    }

    public void setDischargeElectricityMethod(String dischargeElectricityMethod) {
        this.dischargeElectricityMethod = dischargeElectricityMethod;
    }
}
