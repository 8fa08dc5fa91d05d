/*
 * Holds two map service key strings side by side for the map page. Values are stored and returned
 * as given, null included.
 */
package com.draradex.solarmanpro.bean.map;

/**
 * Map keys handed to the map page.
 */
public class MapKeyEntity {

    /**
     * Either key stays null when built with the no-arg constructor and never set.
     */
    private String amapKey;
    private String googleKey;

    public MapKeyEntity() {
    }

    public MapKeyEntity(String amapKey, String googleKey) {
        this.amapKey = amapKey;
        this.googleKey = googleKey;
    }

    public String getAmapKey() {
        return amapKey;
    }

    public void setAmapKey(String amapKey) {
        this.amapKey = amapKey;
    }

    public String getGoogleKey() {
        return googleKey;
    }

    public void setGoogleKey(String googleKey) {
        this.googleKey = googleKey;
    }
}
