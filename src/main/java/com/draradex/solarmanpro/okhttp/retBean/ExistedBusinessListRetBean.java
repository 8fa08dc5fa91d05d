/*
 * Holds one page of businesses found by a search, using OrgInfoDtoBean for each entry. total stays
 * text, so a caller needing a number must parse it, and data is null until set.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.user.OrgInfoDtoBean;

import java.util.List;

/**
 * One page of existing businesses found by a search.
 */
public class ExistedBusinessListRetBean extends BaseRetBean {

    private String total;
    private List<OrgInfoDtoBean> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<OrgInfoDtoBean> getData() {
        return data;
    }

    public void setData(List<OrgInfoDtoBean> data) {
        this.data = data;
    }
}
