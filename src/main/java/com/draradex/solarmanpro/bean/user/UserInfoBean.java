/*
 * Holds one account's id, display name, username, contact details, photo reference, status and
 * last login time, and moves them between components as a Parcelable. writeToParcel writes the
 * eight strings and then the long in declaration order, and the protected constructor reads them
 * back in exactly that order. CREATOR is how the framework builds instances and arrays.
 */
package com.draradex.solarmanpro.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's account information.
 */
public class UserInfoBean implements Parcelable {

    private String id;
    private String name;
    private String username;
    private String email;
    private String countryCode;
    private String phoneNumber;
    private String photo;
    private String status;
    /**
     * A primitive long, so it reads 0 when never set and can't be null, unlike the string fields.
     */
    private long lastLoginTime;

    public UserInfoBean() {
    }

    /**
     * Fills only id, name and photo. The other strings stay null and lastLoginTime stays 0, and
     * all of that round-trips through a parcel unchanged.
     */
    public UserInfoBean(String id, String name, String photo) {
        this.id = id;
        this.name = name;
        this.photo = photo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.username);
        dest.writeString(this.email);
        dest.writeString(this.countryCode);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.photo);
        dest.writeString(this.status);
        // The long is written last with writeLong and must be read last with readLong. Moving it
        // among the strings on one side only would shift the values read on the other side.
        dest.writeLong(this.lastLoginTime);
    }

    /**
     * Null strings read back as null. This constructor does no validation; it only restores what
     * writeToParcel stored.
     */
    protected UserInfoBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.username = in.readString();
        this.email = in.readString();
        this.countryCode = in.readString();
        this.phoneNumber = in.readString();
        this.photo = in.readString();
        this.status = in.readString();
        this.lastLoginTime = in.readLong();
    }

    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
}
