/*
 * Holds the work order templates under common. Each entry here exposes only an integer valid
 * field.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * The work order templates (the body is a bare array).
 */
public class OrderTemplateListRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {

        /**
         * This is a primitive int, so an entry that never had the value set reads as 0, which
         * cannot be told apart from a real 0.
         */
        private int valid;

        public int getValid() {
            return valid;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }
    }
}
