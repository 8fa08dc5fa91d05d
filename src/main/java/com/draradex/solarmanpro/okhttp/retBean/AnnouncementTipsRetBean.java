/*
 * Holds one announcement's id, title and content, plus a button's name and link, each a plain
 * string with a getter and setter.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * The announcement to show at start, if any.
 */
public class AnnouncementTipsRetBean extends BaseRetBean {

    /**
     * All five fields start null, so a caller can tell whether an announcement came back by
     * checking them before use.
     */
    private String announcementId;
    private String title;
    private String content;
    /**
     * buttonName and buttonLink are separate fields, so either can be set without the other.
     */
    private String buttonName;
    private String buttonLink;

    public String getAnnouncementId() {
        return announcementId;
    }

    public void setAnnouncementId(String announcementId) {
        this.announcementId = announcementId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getButtonLink() {
        return buttonLink;
    }

    public void setButtonLink(String buttonLink) {
        this.buttonLink = buttonLink;
    }
}
