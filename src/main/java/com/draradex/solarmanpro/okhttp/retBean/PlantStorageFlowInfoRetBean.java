/*
 * Holds three independent lists of strings, enableEgiAsLos, pmicroinvis and stegRelays, each
 * stored and returned by reference with no checks. Any of them reads null until its own setter
 * runs, so callers test each one before looking inside.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * Settings of a storage plant that decide how its energy flow is drawn.
 */
public class PlantStorageFlowInfoRetBean extends BaseRetBean {

    private List<String> enableEgiAsLos;
    private List<String> pmicroinvis;
    private List<String> stegRelays;

    public List<String> getEnableEgiAsLos() {
        return enableEgiAsLos;
    }

    public void setEnableEgiAsLos(List<String> enableEgiAsLos) {
        this.enableEgiAsLos = enableEgiAsLos;
    }

    public List<String> getPmicroinvis() {
        return pmicroinvis;
    }

    public void setPmicroinvis(List<String> pmicroinvis) {
        this.pmicroinvis = pmicroinvis;
    }

    public List<String> getStegRelays() {
        return stegRelays;
    }

    public void setStegRelays(List<String> stegRelays) {
        this.stegRelays = stegRelays;
    }
}
