/*
 * Holds the supported time zones as CommonBean entries, each pairing a code with a name to show
 * the user.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * Supported time zones (the body is a bare array).
 */
public class TimezoneListRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {

        /**
         * Stored as given; nothing here checks that code is a valid zone id or that displayName
         * matches it.
         */
        private String code;
        private String displayName;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }
    }
}
