/*
 * Holds one page of maintenance record results: an overall total plus the rows of this page. Each
 * row is a list item whose view type is fixed when it is built, so an adapter can mix these rows
 * with other item types. The nested device type adds no members, so its fields and accessors come
 * from the record detail bean's device type. The beans carry no logic: each getter returns the
 * stored reference and each setter replaces it. Nothing is copied, so a caller that changes a
 * returned list changes the bean.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.constant.ListViewType;

import java.util.List;

/**
 * One page of maintenance records.
 */
public class MaintainRecordListRetBean extends BaseRetBean {

    /**
     * The overall count is kept as text, apart from data, which holds only this page. Any
     * arithmetic on it needs a parse, and Integer.parseInt throws on null or non-numeric text.
     */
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
     * Row type 1 of the search lists, where the search history takes type 0.
     */
    public static class DataBean extends AdapterMultiTypeDataBean {

        private String id;
        private String name;
        private String systemTypeId;
        private String systemTypeName;
        private String objectType;
        /**
         * These lists start as null and stay null until a setter runs, so a reader should check
         * for null before iterating.
         */
        private List<String> objectNameList;
        private List<DeviceDetailListBean> deviceDetailList;
        /**
         * Ids and photos are separate lists. Nothing here keeps their sizes or order in step, so
         * code that pairs them by index should check both lengths.
         */
        private List<Long> personIds;
        private List<String> personPhotos;
        private String timezone;
        /**
         * This is a boxed Long, so an absent value stays null instead of 0. Unboxing it without a
         * check throws NullPointerException.
         */
        private Long lastModifiedDate;

        /**
         * This is the only constructor, so every row made through it carries the maintenance
         * search view type. No setter changes that type afterwards.
         */
        public DataBean() {
            super(ListViewType.MAINTAIN_SEARCH_LV_TYPE);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSystemTypeId() {
            return systemTypeId;
        }

        public void setSystemTypeId(String systemTypeId) {
            this.systemTypeId = systemTypeId;
        }

        public String getSystemTypeName() {
            return systemTypeName;
        }

        public void setSystemTypeName(String systemTypeName) {
            this.systemTypeName = systemTypeName;
        }

        public String getObjectType() {
            return objectType;
        }

        public void setObjectType(String objectType) {
            this.objectType = objectType;
        }

        public List<String> getObjectNameList() {
            return objectNameList;
        }

        public void setObjectNameList(List<String> objectNameList) {
            this.objectNameList = objectNameList;
        }

        public List<DeviceDetailListBean> getDeviceDetailList() {
            return deviceDetailList;
        }

        public void setDeviceDetailList(List<DeviceDetailListBean> deviceDetailList) {
            this.deviceDetailList = deviceDetailList;
        }

        public List<Long> getPersonIds() {
            return personIds;
        }

        public void setPersonIds(List<Long> personIds) {
            this.personIds = personIds;
        }

        public List<String> getPersonPhotos() {
            return personPhotos;
        }

        public void setPersonPhotos(List<String> personPhotos) {
            this.personPhotos = personPhotos;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public Long getLastModifiedDate() {
            return lastModifiedDate;
        }

        public void setLastModifiedDate(Long lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        /**
         * This empty subclass gives the device list its own element type while inheriting every
         * field and accessor from the record detail bean's device type.
         */
        public static class DeviceDetailListBean extends MaintainRecordInfoRetBean.DeviceDetailListBean {
        }
    }
}
