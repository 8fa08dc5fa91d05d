package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.okhttp.requestBean.BaseReqBean;

/**
 * Body that sets the business logo: photo is the cropped picture's URL and orgPhoto the
 * original's (the same pair EditUserInfoReqBean sends for the user's avatar).
 */
public class UserOrgLogoInfoReqBean extends BaseReqBean {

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
