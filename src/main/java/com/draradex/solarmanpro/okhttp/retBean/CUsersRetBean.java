/*
 * Holds a total string and one page of UserInfoDtoBean entries, both null until set.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.user.UserInfoDtoBean;

import java.util.List;

/**
 * One page of existing end users found by a search.
 */
public class CUsersRetBean extends BaseRetBean {

    /**
     * Kept as a string, so parse it before comparing it with the size of data.
     */
    private String total;
    private List<UserInfoDtoBean> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<UserInfoDtoBean> getData() {
        return data;
    }

    public void setData(List<UserInfoDtoBean> data) {
        this.data = data;
    }
}
