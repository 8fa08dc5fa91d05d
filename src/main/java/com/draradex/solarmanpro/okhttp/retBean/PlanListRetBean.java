/*
 * Holds one page of maintenance plans: an overall total and this page's rows. Each row is a list
 * item fixed to the plan search view type at construction. A row also carries the same plan fields
 * as the plan detail bean: id, title, template name, repeat rule, start time, next order time and
 * created order count. Accessors only read or replace fields, and lists are shared, not copied.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.constant.ListViewType;

import java.util.List;

/**
 * One page of maintenance plans.
 */
public class PlanListRetBean extends BaseRetBean {

    /**
     * The total is text and may exceed the size of data, which is one page. Integer.parseInt on it
     * throws for null or non-numeric text.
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
        private String title;
        private String customTemplateName;
        /**
         * The created order count is a string, so any sum or comparison needs a parse.
         */
        private String createdWorkorderNumber;
        /**
         * The repeat rule is stored as two separate strings with no checking between them.
         */
        private String frequencyType;
        private String frequencyValue;
        /**
         * Both times are boxed Longs that stay null when unset. Unboxing either one without a
         * check throws NullPointerException.
         */
        private Long planStartTime;
        private Long nextCreateWorkorderTime;

        /**
         * This is the only constructor, so every row carries the plan search view type, and no
         * setter changes it afterwards.
         */
        public DataBean() {
            super(ListViewType.PLAN_SEARCH_LV_TYPE);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCustomTemplateName() {
            return customTemplateName;
        }

        public void setCustomTemplateName(String customTemplateName) {
            this.customTemplateName = customTemplateName;
        }

        public String getCreatedWorkorderNumber() {
            return createdWorkorderNumber;
        }

        public void setCreatedWorkorderNumber(String createdWorkorderNumber) {
            this.createdWorkorderNumber = createdWorkorderNumber;
        }

        public String getFrequencyType() {
            return frequencyType;
        }

        public void setFrequencyType(String frequencyType) {
            this.frequencyType = frequencyType;
        }

        public String getFrequencyValue() {
            return frequencyValue;
        }

        public void setFrequencyValue(String frequencyValue) {
            this.frequencyValue = frequencyValue;
        }

        public Long getPlanStartTime() {
            return planStartTime;
        }

        public void setPlanStartTime(Long planStartTime) {
            this.planStartTime = planStartTime;
        }

        public Long getNextCreateWorkorderTime() {
            return nextCreateWorkorderTime;
        }

        public void setNextCreateWorkorderTime(Long nextCreateWorkorderTime) {
            this.nextCreateWorkorderTime = nextCreateWorkorderTime;
        }
    }
}
