/*
 * Bundles a business's organisation record, its administrator's name, e-mail and phone, and the
 * relation linking to it, and passes them as a Parcelable. Writing goes org, then the four admin
 * strings, then the relation. The protected constructor reads in that order and must stay in step
 * with writeToParcel.
 */
package com.draradex.solarmanpro.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.solarmanpro.bean.permission.RelationEntity;

/**
 * A related business: its organisation and its administrator's contacts.
 */
public class OrgInfoDtoBean implements Parcelable {

    private UserOrgBean org;
    private String adminName;
    private String adminEmail;
    /**
     * The country code and the number are separate strings; nothing here joins or checks them.
     */
    private String adminCountryCode;
    private String adminPhoneNumber;
    /**
     * The relation itself carries an organisation and a user, so parcelling this bean writes those
     * nested objects too.
     */
    private RelationEntity entityRel;

    public OrgInfoDtoBean() {
    }

    public UserOrgBean getOrg() {
        return org;
    }

    public void setOrg(UserOrgBean org) {
        this.org = org;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getAdminEmail() {
        return adminEmail;
    }

    public void setAdminEmail(String adminEmail) {
        this.adminEmail = adminEmail;
    }

    public String getAdminCountryCode() {
        return adminCountryCode;
    }

    public void setAdminCountryCode(String adminCountryCode) {
        this.adminCountryCode = adminCountryCode;
    }

    public String getAdminPhoneNumber() {
        return adminPhoneNumber;
    }

    public void setAdminPhoneNumber(String adminPhoneNumber) {
        this.adminPhoneNumber = adminPhoneNumber;
    }

    public RelationEntity getEntityRel() {
        return entityRel;
    }

    public void setEntityRel(RelationEntity entityRel) {
        this.entityRel = entityRel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested beans go through writeParcelable, which records the class name and handles null,
        // so an absent org or relation comes back null.
        dest.writeParcelable(this.org, flags);
        dest.writeString(this.adminName);
        dest.writeString(this.adminEmail);
        dest.writeString(this.adminCountryCode);
        dest.writeString(this.adminPhoneNumber);
        dest.writeParcelable(this.entityRel, flags);
    }

    protected OrgInfoDtoBean(Parcel in) {
        // Each nested read passes the loader of the expected class so the recorded name resolves.
        // Reading in any order other than that of writeToParcel would put the admin strings into
        // the wrong fields.
        this.org = in.readParcelable(UserOrgBean.class.getClassLoader());
        this.adminName = in.readString();
        this.adminEmail = in.readString();
        this.adminCountryCode = in.readString();
        this.adminPhoneNumber = in.readString();
        this.entityRel = in.readParcelable(RelationEntity.class.getClassLoader());
    }

    public static final Creator<OrgInfoDtoBean> CREATOR = new Creator<OrgInfoDtoBean>() {
        @Override
        public OrgInfoDtoBean createFromParcel(Parcel source) {
            return new OrgInfoDtoBean(source);
        }

        @Override
        public OrgInfoDtoBean[] newArray(int size) {
            return new OrgInfoDtoBean[size];
        }
    };
}
