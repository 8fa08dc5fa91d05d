package com.draradex.solarmanpro.okhttp.retBean;

/**
 * Counts of my plants by communication and alert status.
 */
public class PlantCountStatusInfoRetBean extends BaseRetBean {

    private int total;
    private int communicationNormal;
    private int communicationPartialOffline;
    private int communicationAllOffline;
    private int communicationNoDevice;
    private int alertNormal;
    private int alertAlerting;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCommunicationNormal() {
        return communicationNormal;
    }

    public void setCommunicationNormal(int communicationNormal) {
        this.communicationNormal = communicationNormal;
    }

    public int getCommunicationPartialOffline() {
        return communicationPartialOffline;
    }

    public void setCommunicationPartialOffline(int communicationPartialOffline) {
        this.communicationPartialOffline = communicationPartialOffline;
    }

    public int getCommunicationAllOffline() {
        return communicationAllOffline;
    }

    public void setCommunicationAllOffline(int communicationAllOffline) {
        this.communicationAllOffline = communicationAllOffline;
    }

    public int getCommunicationNoDevice() {
        return communicationNoDevice;
    }

    public void setCommunicationNoDevice(int communicationNoDevice) {
        this.communicationNoDevice = communicationNoDevice;
    }

    public int getAlertNormal() {
        return alertNormal;
    }

    public void setAlertNormal(int alertNormal) {
        this.alertNormal = alertNormal;
    }

    public int getAlertAlerting() {
        return alertAlerting;
    }

    public void setAlertAlerting(int alertAlerting) {
        this.alertAlerting = alertAlerting;
    }
}
