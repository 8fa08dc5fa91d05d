package com.draradex.solarmanpro.okhttp.retBean;

/**
 * A bare string answer, such as the id a create call returns.
 */
public class CommonStringRetBean extends BaseRetBean {

    private String common;

    public String getCommon() {
        return common;
    }

    public void setCommon(String common) {
        this.common = common;
    }
}
