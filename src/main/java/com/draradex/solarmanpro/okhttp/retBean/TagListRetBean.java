package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * One page of the tags of my business.
 */
public class TagListRetBean extends BaseRetBean {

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

    public static class DataBean {

        private String id;
        private String orgId;
        private String name;
        private String adaptObject;
        private String description;
        private List<Integer> adaptObjectTypeList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAdaptObject() {
            return adaptObject;
        }

        public void setAdaptObject(String adaptObject) {
            this.adaptObject = adaptObject;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<Integer> getAdaptObjectTypeList() {
            return adaptObjectTypeList;
        }

        public void setAdaptObjectTypeList(List<Integer> adaptObjectTypeList) {
            this.adaptObjectTypeList = adaptObjectTypeList;
        }
    }
}
