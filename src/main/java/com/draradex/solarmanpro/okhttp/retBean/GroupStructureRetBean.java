/*
 * Lists the groups of a business flat, with each group pointing at its parent through parentId. A
 * tree has to be built by matching parentId to id, and nothing here does that.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * The groups of my business (the body is a bare array).
 */
public class GroupStructureRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {

        /**
         * Text, like every field here, so ids are compared as strings.
         */
        private String id;
        private String name;
        private String parentId;
        /**
         * A member count kept as text. A caller wanting a number must parse it: for example, "12"
         * to 12.
         */
        private String userCount;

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

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getUserCount() {
            return userCount;
        }

        public void setUserCount(String userCount) {
            this.userCount = userCount;
        }
    }
}
