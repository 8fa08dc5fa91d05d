/*
 * Holds the user's organisation, its names, and its administrator's name, email, country code and
 * phone number. The bean can be passed between Android components as a Parcelable. writeToParcel
 * and the protected Parcel constructor are a matched pair: the organisation goes first as a nested
 * parcelable, then the name list as a typed list, then the four admin strings in a fixed order.
 * Changing that order, or adding a field on one side only, shifts every later read.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.solarmanpro.bean.user.UserOrgBean;
import com.draradex.solarmanpro.bean.user.UserOrgNameListBean;

import java.util.List;

/**
 * My organisation: its data, its names and its administrator's contacts.
 */
public class UserOrgInfoRetBean extends BaseRetBean implements Parcelable {

    private UserOrgBean org;
    private List<UserOrgNameListBean> nameList;
    private String adminName;
    private String adminEmail;
    /**
     * adminCountryCode and adminPhoneNumber are separate strings; joining them into one number is
     * left to the caller.
     */
    private String adminCountryCode;
    private String adminPhoneNumber;

    public UserOrgInfoRetBean() {
    }

    public UserOrgBean getOrg() {
        return org;
    }

    public void setOrg(UserOrgBean org) {
        this.org = org;
    }

    public List<UserOrgNameListBean> getNameList() {
        return nameList;
    }

    public void setNameList(List<UserOrgNameListBean> nameList) {
        this.nameList = nameList;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name first, so the constructor's readParcelable needs
        // UserOrgBean's class loader to rebuild it. A null org comes back as null.
        dest.writeParcelable(this.org, flags);
        // writeTypedList writes the size first, with -1 for a null list, so createTypedArrayList
        // gives back null for null and an empty list for empty.
        dest.writeTypedList(this.nameList);
        // The four admin strings follow in this order, and the Parcel constructor reads them in
        // the same order.
        dest.writeString(this.adminName);
        dest.writeString(this.adminEmail);
        dest.writeString(this.adminCountryCode);
        dest.writeString(this.adminPhoneNumber);
    }

    protected UserOrgInfoRetBean(Parcel in) {
        this.org = in.readParcelable(UserOrgBean.class.getClassLoader());
        // Builds each element through UserOrgNameListBean.CREATOR, matching the writeTypedList
        // call in writeToParcel.
        this.nameList = in.createTypedArrayList(UserOrgNameListBean.CREATOR);
        this.adminName = in.readString();
        this.adminEmail = in.readString();
        this.adminCountryCode = in.readString();
        this.adminPhoneNumber = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild this bean, and arrays of it, from a Parcel.
     */
    public static final Creator<UserOrgInfoRetBean> CREATOR = new Creator<UserOrgInfoRetBean>() {
        @Override
        public UserOrgInfoRetBean createFromParcel(Parcel source) {
            return new UserOrgInfoRetBean(source);
        }

        @Override
        public UserOrgInfoRetBean[] newArray(int size) {
            return new UserOrgInfoRetBean[size];
        }
    };
}
