/*
 * Holds one page of related end users: total kept as text beside the page's UserRelationBean
 * entries. Nothing here checks total against the size of data.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.user.UserRelationBean;

import java.util.List;

/**
 * One page of the end users related to me.
 */
public class TargetPersonsRetBean extends BaseRetBean {

    private String total;
    private List<UserRelationBean> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<UserRelationBean> getData() {
        return data;
    }

    public void setData(List<UserRelationBean> data) {
        this.data = data;
    }
}
