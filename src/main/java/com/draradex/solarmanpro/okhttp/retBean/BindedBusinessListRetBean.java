/*
 * Holds a total string and one page of BusinessRelationBean entries, both filled through setters.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.user.BusinessRelationBean;

import java.util.List;

/**
 * One page of the businesses related to mine.
 */
public class BindedBusinessListRetBean extends BaseRetBean {

    /**
     * A string, so it must be parsed before any arithmetic such as counting pages.
     */
    private String total;
    private List<BusinessRelationBean> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<BusinessRelationBean> getData() {
        return data;
    }

    public void setData(List<BusinessRelationBean> data) {
        this.data = data;
    }
}
