/*
 * Describes one organisation (id, name, logo reference, type, category, business type, area id and
 * time zone) and passes it between components as a Parcelable. RelationEntity and OrgInfoDtoBean
 * nest it, so their parcels write these eight strings through writeToParcel and read them back
 * through the protected constructor, in declaration order.
 */
package com.draradex.solarmanpro.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An organisation (business).
 */
public class UserOrgBean implements Parcelable {

    private String id;
    private String name;
    private String logo;
    /**
     * type, category and businessType are free strings; no set of allowed values is enforced here.
     */
    private String type;
    private String category;
    private String businessType;
    private String areaId;
    private String timezone;

    public UserOrgBean() {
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is a string written in declaration order. Null is allowed and is restored as
        // null.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.type);
        dest.writeString(this.category);
        dest.writeString(this.businessType);
        dest.writeString(this.areaId);
        dest.writeString(this.timezone);
    }

    /**
     * Must read exactly as many strings, in the same order, as writeToParcel writes. A missing or
     * extra read also shifts the data that follows in any enclosing parcel, such as the rest of a
     * RelationEntity.
     */
    protected UserOrgBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.logo = in.readString();
        this.type = in.readString();
        this.category = in.readString();
        this.businessType = in.readString();
        this.areaId = in.readString();
        this.timezone = in.readString();
    }

    public static final Creator<UserOrgBean> CREATOR = new Creator<UserOrgBean>() {
        @Override
        public UserOrgBean createFromParcel(Parcel source) {
            return new UserOrgBean(source);
        }

        @Override
        public UserOrgBean[] newArray(int size) {
            return new UserOrgBean[size];
        }
    };
}
