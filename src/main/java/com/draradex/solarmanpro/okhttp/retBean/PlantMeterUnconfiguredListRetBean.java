package com.draradex.solarmanpro.okhttp.retBean;

/**
 * The meters of a plant not yet configured. The body is a bare array, kept here as its JSON text
 * and parsed into CommonBean by the caller.
 */
public class PlantMeterUnconfiguredListRetBean extends BaseRetBean {

    private String common;

    public String getCommon() {
        return common;
    }

    public void setCommon(String common) {
        this.common = common;
    }

    /**
     * One meter not yet configured.
     */
    public static class CommonBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
