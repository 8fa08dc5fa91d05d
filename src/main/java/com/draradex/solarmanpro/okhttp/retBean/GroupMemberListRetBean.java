package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * One page of the members of a group.
 */
public class GroupMemberListRetBean extends BaseRetBean {

    private String total;
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A member of the page: the values of GroupMemberInfoRetBean.
     */
    public static class DataBean extends GroupMemberInfoRetBean {
    }
}
