package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.TagBean;

import java.util.List;

/**
 * The tags of a plant (the body is a bare array).
 */
public class PlantTagListRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    /**
     * A tag of the plant: the values of TagBean.
     */
    public static class CommonBean extends TagBean {
    }
}
