/*
 * Describes a meter's capabilities: a CT specification string, the allowed meter types with one
 * default, and two purpose strings named single and three. The bean only stores these values and
 * does not check them against each other.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * What a meter supports: its CT count, system types and CT purposes.
 */
public class MeterSpecificationRetBean extends BaseRetBean {

    private String ctSpec;
    /**
     * defaultType is stored on its own. Nothing here checks that it appears in this list, and the
     * list itself may be null or empty.
     */
    private List<String> meterType;
    private String defaultType;
    private String singlePurpose;
    private String threePurpose;

    public String getCtSpec() {
        return ctSpec;
    }

    public void setCtSpec(String ctSpec) {
        this.ctSpec = ctSpec;
    }

    public List<String> getMeterType() {
        return meterType;
    }

    public void setMeterType(List<String> meterType) {
        this.meterType = meterType;
    }

    public String getDefaultType() {
        return defaultType;
    }

    public void setDefaultType(String defaultType) {
        this.defaultType = defaultType;
    }

    public String getSinglePurpose() {
        return singlePurpose;
    }

    public void setSinglePurpose(String singlePurpose) {
        this.singlePurpose = singlePurpose;
    }

    public String getThreePurpose() {
        return threePurpose;
    }

    public void setThreePurpose(String threePurpose) {
        this.threePurpose = threePurpose;
    }
}
