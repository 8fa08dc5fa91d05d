/*
 * Holds one day of a device's readings, grouped by parameter. Each entry names its parameter by
 * storageName and lists timed values. The readings stay as text, so a chart or table must parse
 * them itself.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * A device's values over one day, one entry per parameter (the body is a bare array).
 */
public class DeviceDayHistoryRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {

        /**
         * The same field name appears in DeviceHistoryParamsRetBean and in DeviceDetailRetBean's
         * field list.
         */
        private String storageName;
        private List<DetailListBean> detailList;

        public String getStorageName() {
            return storageName;
        }

        public void setStorageName(String storageName) {
            this.storageName = storageName;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        public static class DetailListBean {

            /**
             * A primitive long, so it reads 0 when unset. The value beside it is text.
             */
            private long collectionTime;
            private String value;

            public long getCollectionTime() {
                return collectionTime;
            }

            public void setCollectionTime(long collectionTime) {
                this.collectionTime = collectionTime;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
