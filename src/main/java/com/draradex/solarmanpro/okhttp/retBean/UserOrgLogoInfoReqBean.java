package com.draradex.solarmanpro.okhttp.retBean;

/**
 * Body that sets the user's photo and the organisation's logo.
 */
public class UserOrgLogoInfoReqBean {

    private String photo;
    private String orgPhoto;

    public UserOrgLogoInfoReqBean() {
    }

    public UserOrgLogoInfoReqBean(String photo, String orgPhoto) {
        this.photo = photo;
        this.orgPhoto = orgPhoto;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getOrgPhoto() {
        return orgPhoto;
    }

    public void setOrgPhoto(String orgPhoto) {
        this.orgPhoto = orgPhoto;
    }
}
