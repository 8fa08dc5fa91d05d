/*
 * Holds phone prefixes by country under common. Each entry carries a country code, a country name
 * and a phone prefix, all stored as plain strings.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * Phone prefixes by country (the body is a bare array).
 */
public class PhoneAreaCodeListRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {

        private String countryCode;
        private String countryName;
        /**
         * Because the prefix is a string, leading characters such as a plus sign or zeros survive
         * exactly as given, which a numeric type would not keep.
         */
        private String phonePrefix;

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getPhonePrefix() {
            return phonePrefix;
        }

        public void setPhonePrefix(String phonePrefix) {
            this.phonePrefix = phonePrefix;
        }
    }
}
