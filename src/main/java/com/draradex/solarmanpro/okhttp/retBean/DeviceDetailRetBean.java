/*
 * Describes one device together with its latest readings, arranged as categories that each hold a
 * list of fields. The top level names the device and its plant and carries its state and the time
 * of its last collection. The nested beans hold each reading as text, with the unit kept apart. A
 * reading is reached by walking paramCategoryList and then each category's fieldList. Nothing here
 * parses, sorts or filters the data.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * A device and its latest values by category.
 */
public class DeviceDetailRetBean extends BaseRetBean {

    private String siteId;
    private String productId;
    private String deviceSn;
    private String name;
    private String type;
    private String timeZone;
    private String deviceState;
    /**
     * A primitive long: an unset time reads 0 rather than null, so a zero here cannot be told
     * apart from an unset time.
     */
    private long collectionTime;
    /**
     * Null until set, so callers iterating it must check for that first.
     */
    private List<ParamCategoryListBean> paramCategoryList;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public long getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(long collectionTime) {
        this.collectionTime = collectionTime;
    }

    public List<ParamCategoryListBean> getParamCategoryList() {
        return paramCategoryList;
    }

    public void setParamCategoryList(List<ParamCategoryListBean> paramCategoryList) {
        this.paramCategoryList = paramCategoryList;
    }

    /**
     * One category of readings. Its fieldList holds the readings, and tag and serialNumber are
     * kept as text beside the display name.
     */
    public static class ParamCategoryListBean {

        private String serialNumber;
        private String tag;
        private String name;
        private List<FieldListBean> fieldList;

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<FieldListBean> getFieldList() {
            return fieldList;
        }

        public void setFieldList(List<FieldListBean> fieldList) {
            this.fieldList = fieldList;
        }

        /**
         * One reading. Value and unit are separate strings, so showing the reading means joining
         * them: for example, value "3.2" and unit "kW" give "3.2 kW". A number has to be parsed
         * out of value.
         */
        public static class FieldListBean {

            /**
             * The same field name appears in DeviceHistoryParamsRetBean and in the day history
             * entries.
             */
            private String storageName;
            private String key;
            private String value;
            private String unit;

            public String getStorageName() {
                return storageName;
            }

            public void setStorageName(String storageName) {
                this.storageName = storageName;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}
