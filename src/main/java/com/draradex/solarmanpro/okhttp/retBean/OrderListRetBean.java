/*
 * Holds one page of work orders: an overall total and the rows of this page. Each row is a list
 * item fixed to the order search view type at construction. A row also carries the order's
 * identity, status, creation details, timing fields and handler. Every accessor just reads or
 * replaces a field, and lists are shared, not copied.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.constant.ListViewType;

import java.util.List;

/**
 * One page of work orders.
 */
public class OrderListRetBean extends BaseRetBean {

    /**
     * The overall count is kept as text and may exceed the size of data, which is one page.
     * Parsing it with Integer.parseInt throws on null or non-numeric text.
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
        private String status;
        /**
         * This is a boxed Long, so a missing creation time stays null. Code that formats it as a
         * date must check for null first.
         */
        private Long createdDate;
        private String createdName;
        /**
         * The flag and the overtime value are separate strings. Nothing here derives one from the
         * other or keeps them consistent.
         */
        private String overTimeFlag;
        private String overTime;
        /**
         * This is held as text, so any comparison or arithmetic needs a parse and a plan for null.
         */
        private String executeOffset;
        private String handlerId;
        private String handlerName;
        /**
         * The handler's id, name and photo are independent fields and any of them may be null.
         */
        private String handlerPhoto;

        /**
         * This is the only constructor, so every row carries the order search view type. No setter
         * changes that type later.
         */
        public DataBean() {
            super(ListViewType.ORDER_SEARCH_LV_TYPE);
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Long getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(Long createdDate) {
            this.createdDate = createdDate;
        }

        public String getCreatedName() {
            return createdName;
        }

        public void setCreatedName(String createdName) {
            this.createdName = createdName;
        }

        public String getOverTimeFlag() {
            return overTimeFlag;
        }

        public void setOverTimeFlag(String overTimeFlag) {
            this.overTimeFlag = overTimeFlag;
        }

        public String getOverTime() {
            return overTime;
        }

        public void setOverTime(String overTime) {
            this.overTime = overTime;
        }

        public String getExecuteOffset() {
            return executeOffset;
        }

        public void setExecuteOffset(String executeOffset) {
            this.executeOffset = executeOffset;
        }

        public String getHandlerId() {
            return handlerId;
        }

        public void setHandlerId(String handlerId) {
            this.handlerId = handlerId;
        }

        public String getHandlerName() {
            return handlerName;
        }

        public void setHandlerName(String handlerName) {
            this.handlerName = handlerName;
        }

        public String getHandlerPhoto() {
            return handlerPhoto;
        }

        public void setHandlerPhoto(String handlerPhoto) {
            this.handlerPhoto = handlerPhoto;
        }
    }
}
