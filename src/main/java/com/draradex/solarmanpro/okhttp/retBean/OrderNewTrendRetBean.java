/*
 * Holds a series of new work order counts under common. Each point carries a month, a day and a
 * count, all as strings, with no conversion or checking done here.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * New work orders per day or month (the body is a bare array).
 */
public class OrderNewTrendRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {

        /**
         * Both month and day fields exist on every point. Nothing here requires exactly one of
         * them to be set, so a reader should check for null before using either.
         */
        private String month;
        private String day;
        /**
         * The count is text, so charting it needs a parse. Null or non-numeric values make
         * Integer.parseInt throw.
         */
        private String count;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
