package com.draradex.solarmanpro.okhttp.requestBean;

public class EditUserInfoReqBean extends BaseReqBean {

    private String name;
    private String orgPhoto;
    private String photo;

    /**
     * Name only; the photos stay null and are left unchanged.
     */
    public EditUserInfoReqBean(String name) {
        this.name = name;
    }

    /**
     * Avatar only: the original picture and its cropped copy.
     */
    public EditUserInfoReqBean(String orgPhoto, String photo) {
        this.orgPhoto = orgPhoto;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public String getOrgPhoto() {
        return orgPhoto;
    }

    public String getPhoto() {
        return photo;
    }

}
