package com.draradex.solarmanpro.okhttp.retBean;

/**
 * Where an uploaded file can be read.
 */
public class UploadFileRetBean extends BaseRetBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
