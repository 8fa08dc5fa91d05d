/*
 * Holds a version record id, an upgrade type string, a download link and a list of notice
 * contents, each pairing a language with text. Finding the note for the current language means
 * scanning appNoticeContentList for a matching language, since nothing here indexes it.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * The latest app version: how to upgrade, where to download it and its notes per language.
 */
public class AppVersionUpgradeRetBean extends BaseRetBean {

    private String id;
    /**
     * A string, so any check against upgrade kinds is a string comparison.
     */
    private String upgradeType;
    private String downloadLink;
    /**
     * Null until set; entries keep their list order, and nothing here checks languages for
     * duplicates.
     */
    private List<AppNoticeContentListBean> appNoticeContentList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(String upgradeType) {
        this.upgradeType = upgradeType;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public List<AppNoticeContentListBean> getAppNoticeContentList() {
        return appNoticeContentList;
    }

    public void setAppNoticeContentList(List<AppNoticeContentListBean> appNoticeContentList) {
        this.appNoticeContentList = appNoticeContentList;
    }

    public static class AppNoticeContentListBean {

        private String language;
        private String content;

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
