/*
 * Pairs a language with a business name in that language and passes the pair as a Parcelable,
 * language first and then name. The protected constructor reads them back in that order.
 */
package com.draradex.solarmanpro.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The name of a business in one language.
 */
public class UserOrgNameListBean implements Parcelable {

    private String language;
    private String name;

    public UserOrgNameListBean() {
    }

    /**
     * No check is made on either value. Both may be null and round-trip as null.
     */
    public UserOrgNameListBean(String language, String name) {
        this.language = language;
        this.name = name;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both values are strings, so the Parcel can't tell them apart; only the matching order in
        // the constructor keeps them apart.
        dest.writeString(this.language);
        dest.writeString(this.name);
    }

    /**
     * Reading name before language would swap the two values silently.
     */
    protected UserOrgNameListBean(Parcel in) {
        this.language = in.readString();
        this.name = in.readString();
    }

    public static final Creator<UserOrgNameListBean> CREATOR = new Creator<UserOrgNameListBean>() {
        @Override
        public UserOrgNameListBean createFromParcel(Parcel source) {
            return new UserOrgNameListBean(source);
        }

        @Override
        public UserOrgNameListBean[] newArray(int size) {
            return new UserOrgNameListBean[size];
        }
    };
}
