/*
 * Reports a gateway's communication mode and network settings as two text fields. Nothing here
 * parses them, so any structure inside networkingConfig is left to the caller.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * How a gateway communicates and how its network is configured.
 */
public class GatewayConfigInfoRetBean extends BaseRetBean {

    private String communicationMode;
    private String networkingConfig;

    public String getCommunicationMode() {
        return communicationMode;
    }

    public void setCommunicationMode(String communicationMode) {
        this.communicationMode = communicationMode;
    }

    public String getNetworkingConfig() {
        return networkingConfig;
    }

    public void setNetworkingConfig(String networkingConfig) {
        this.networkingConfig = networkingConfig;
    }
}
