/*
 * Lists the plants a device is attached to. Each gives its id, its name and the id of the
 * organization that created it.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * The plants a device belongs to (the body is a bare array).
 */
public class DeviceSystemListRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    /**
     * One plant. Every field is text and stays null until set, so a caller comparing createOrgId
     * must handle null.
     */
    public static class CommonBean {

        private String siteId;
        private String siteName;
        private String createOrgId;

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getCreateOrgId() {
            return createOrgId;
        }

        public void setCreateOrgId(String createOrgId) {
            this.createOrgId = createOrgId;
        }
    }
}
