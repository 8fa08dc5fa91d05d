/*
 * Holds a product's online documents under common. Each entry holds a single file URL string,
 * which is stored and returned exactly as given, with no parsing or validation.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * Online documents of a product (the body is a bare array).
 */
public class OnlineDocumentRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {

        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
