package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * The tags of a plant (the body is a bare array).
 */
public class PlantTagListRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {

        private String id;
        private String orgId;
        private String name;
        private String adaptObject;
        private String description;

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
    }
}
