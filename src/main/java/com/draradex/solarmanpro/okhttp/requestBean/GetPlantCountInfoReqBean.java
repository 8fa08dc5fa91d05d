package com.draradex.solarmanpro.okhttp.requestBean;

import java.util.List;

public class GetPlantCountInfoReqBean extends BaseReqBean {

    private String following;
    private List<String> types;

    /**
     * All plants of the org.
     */
    public GetPlantCountInfoReqBean() {
    }

    /**
     * "true" counts followed plants only.
     */
    public GetPlantCountInfoReqBean(String following) {
        this.following = following;
    }

    /**
     * Plants of the given system types only ("PV" ...).
     */
    public GetPlantCountInfoReqBean(List<String> types) {
        this.types = types;
    }

    public String getFollowing() {
        return following;
    }

    public List<String> getTypes() {
        return types;
    }

}
