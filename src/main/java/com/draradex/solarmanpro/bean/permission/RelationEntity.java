/*
 * Carries one access relation (an id, a role id, the source entity type, and the organisation and
 * user it comes from) so it can travel inside an Intent or Bundle through Android's Parcelable.
 * writeToParcel writes the fields in a fixed order, and the protected Parcel constructor reads
 * them back in that same order. CREATOR is the hook the framework calls to rebuild instances and
 * arrays.
 */
package com.draradex.solarmanpro.bean.permission;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.solarmanpro.bean.user.UserInfoBean;
import com.draradex.solarmanpro.bean.user.UserOrgBean;

/**
 * The relation that gives the user access to a plant: its role and who it comes from.
 */
public class RelationEntity implements Parcelable {

    private String id;
    private String roleId;
    private String sourceEntityType;
    private UserOrgBean organization;
    private UserInfoBean userInfo;

    public RelationEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getSourceEntityType() {
        return sourceEntityType;
    }

    public void setSourceEntityType(String sourceEntityType) {
        this.sourceEntityType = sourceEntityType;
    }

    public UserOrgBean getOrganization() {
        return organization;
    }

    public void setOrganization(UserOrgBean organization) {
        this.organization = organization;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly. A Parcel is read by position,
        // so swapping two lines shifts every later field.
        dest.writeString(this.id);
        dest.writeString(this.roleId);
        dest.writeString(this.sourceEntityType);
        // writeParcelable stores the class name before the object. A null organisation or user is
        // written as null and read back as null.
        dest.writeParcelable(this.organization, flags);
        dest.writeParcelable(this.userInfo, flags);
    }

    protected RelationEntity(Parcel in) {
        this.id = in.readString();
        this.roleId = in.readString();
        this.sourceEntityType = in.readString();
        // Each nested read passes its own class's loader so that the stored class name can be
        // resolved.
        this.organization = in.readParcelable(UserOrgBean.class.getClassLoader());
        this.userInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
    }

    public static final Creator<RelationEntity> CREATOR = new Creator<RelationEntity>() {
        @Override
        public RelationEntity createFromParcel(Parcel source) {
            return new RelationEntity(source);
        }

        @Override
        public RelationEntity[] newArray(int size) {
            return new RelationEntity[size];
        }
    };
}
