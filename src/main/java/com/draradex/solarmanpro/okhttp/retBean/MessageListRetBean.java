package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * Unread messages by category (the body is a bare array).
 */
public class MessageListRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    /**
     * A category's unread count: the values of MessageNewListRetBean.CommonBean.
     */
    public static class CommonBean extends MessageNewListRetBean.CommonBean {
    }
}
