/*
 * Holds one relation record: when it was made, the related user and organisation, and two relation
 * entities, each with its role name. It implements Parcelable so it can be passed between Android
 * components. writeToParcel writes the seven fields in a fixed order, the protected Parcel
 * constructor reads them back in that same order, and CREATOR calls that constructor. A field
 * added or moved must change both methods together, or later values are read into the wrong
 * fields.
 */
package com.draradex.solarmanpro.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.solarmanpro.bean.permission.RelationEntity;

/**
 * description: 我（业务管理员）存在的两个关系
 */
public class BusinessRelationBean implements Parcelable {

    /**
     * 关联时间
     */
    private String relatedTime;

    private UserInfoDtoBean userInfoDto;

    /**
     * orgDto and entityRel go through writeParcelable, so their classes must implement Parcelable
     * for this to compile.
     */
    private OrgInfoDtoBean orgDto;
    private RelationEntity entityRel;

    private String roleName;

    private RelationEntity reverseEntityRel;

    private String reverseRoleName;

    /**
     * Leaves every field null, for callers that fill the object through setters or that need a
     * no-argument constructor.
     */
    public BusinessRelationBean() {
    }

    public BusinessRelationBean(String relatedTime, UserInfoDtoBean userInfoDto, OrgInfoDtoBean orgDto, RelationEntity entityRel, String roleName, RelationEntity reverseEntityRel, String reverseRoleName) {
        this.relatedTime = relatedTime;
        this.userInfoDto = userInfoDto;
        this.orgDto = orgDto;
        this.entityRel = entityRel;
        this.roleName = roleName;
        this.reverseEntityRel = reverseEntityRel;
        this.reverseRoleName = reverseRoleName;
    }

    public String getRelatedTime() {
        return relatedTime;
    }

    public void setRelatedTime(String relatedTime) {
        this.relatedTime = relatedTime;
    }

    public UserInfoDtoBean getUserInfoDto() {
        return userInfoDto;
    }

    public void setUserInfoDto(UserInfoDtoBean userInfoDto) {
        this.userInfoDto = userInfoDto;
    }

    public OrgInfoDtoBean getOrgDto() {
        return orgDto;
    }

    public void setOrgDto(OrgInfoDtoBean orgDto) {
        this.orgDto = orgDto;
    }

    public RelationEntity getEntityRel() {
        return entityRel;
    }

    public void setEntityRel(RelationEntity entityRel) {
        this.entityRel = entityRel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public RelationEntity getReverseEntityRel() {
        return reverseEntityRel;
    }

    public void setReverseEntityRel(RelationEntity reverseEntityRel) {
        this.reverseEntityRel = reverseEntityRel;
    }

    public String getReverseRoleName() {
        return reverseRoleName;
    }

    public void setReverseRoleName(String reverseRoleName) {
        this.reverseRoleName = reverseRoleName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings and null Parcelables are accepted and read back as null. The flags are
        // passed on unchanged to each nested object.
        dest.writeString(this.relatedTime);
        dest.writeParcelable(this.userInfoDto, flags);
        dest.writeParcelable(this.orgDto, flags);
        dest.writeParcelable(this.entityRel, flags);
        dest.writeString(this.roleName);
        dest.writeParcelable(this.reverseEntityRel, flags);
        dest.writeString(this.reverseRoleName);
    }

    protected BusinessRelationBean(Parcel in) {
        this.relatedTime = in.readString();
        // Each nested object is read with its own class's loader, so readParcelable can load that
        // concrete class when the object is rebuilt.
        this.userInfoDto = in.readParcelable(UserInfoDtoBean.class.getClassLoader());
        this.orgDto = in.readParcelable(OrgInfoDtoBean.class.getClassLoader());
        this.entityRel = in.readParcelable(RelationEntity.class.getClassLoader());
        this.roleName = in.readString();
        this.reverseEntityRel = in.readParcelable(RelationEntity.class.getClassLoader());
        this.reverseRoleName = in.readString();
    }

    /**
     * Android reads this static field to rebuild instances. newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<BusinessRelationBean> CREATOR = new Creator<BusinessRelationBean>() {
        @Override
        public BusinessRelationBean createFromParcel(Parcel source) {
            return new BusinessRelationBean(source);
        }

        @Override
        public BusinessRelationBean[] newArray(int size) {
            return new BusinessRelationBean[size];
        }
    };
}
