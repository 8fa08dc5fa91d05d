/*
 * Holds one relation record: when it was made, the related organisation and user, and two relation
 * entities, each with its role name. It implements Parcelable: writeToParcel writes the seven
 * fields in a fixed order, the protected Parcel constructor reads them in that same order, and
 * CREATOR calls that constructor. Here orgDto comes before userInfoDto, the reverse of
 * BusinessRelationBean, so a parcel from one class cannot be read as the other. Any change to the
 * field order must be made in both methods at once.
 */
package com.draradex.solarmanpro.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.solarmanpro.bean.permission.RelationEntity;

/**
 * description: 我（普通用户）存在的两个关系
 */
public class UserRelationBean implements Parcelable {

    /**
     * 关联时间
     */
    private String relatedTime;


    /**
     * 关联用户的当前机构
     */

    private OrgInfoDtoBean orgDto;

    /**
     * These five fields are parcelled after orgDto in this order, and the bean and RelationEntity
     * fields must be Parcelable for writeParcelable to accept them.
     */
    private UserInfoDtoBean userInfoDto;
    private RelationEntity entityRel;
    private String roleName;
    private RelationEntity reverseEntityRel;
    private String reverseRoleName;

    /**
     * Leaves every field null, for callers that fill the object through setters or that need a
     * no-argument constructor.
     */
    public UserRelationBean() {
    }

    /**
     * Takes orgDto before userInfoDto, the reverse of BusinessRelationBean's constructor, so code
     * moving between the two classes must swap those arguments.
     */
    public UserRelationBean(String relatedTime, OrgInfoDtoBean orgDto, UserInfoDtoBean userInfoDto,
            RelationEntity entityRel, String roleName,
            RelationEntity reverseEntityRel, String reverseRoleName) {
        this.relatedTime = relatedTime;
        this.orgDto = orgDto;
        this.userInfoDto = userInfoDto;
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

    public RelationEntity getEntityRel() {
        return entityRel;
    }

    public void setEntityRel(RelationEntity entityRel) {
        this.entityRel = entityRel;
    }

    public OrgInfoDtoBean getOrgDto() {
        return orgDto;
    }

    public void setOrgDto(OrgInfoDtoBean orgDto) {
        this.orgDto = orgDto;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public UserInfoDtoBean getUserInfoDto() {
        return userInfoDto;
    }

    public void setUserInfoDto(UserInfoDtoBean userInfoDto) {
        this.userInfoDto = userInfoDto;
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
        dest.writeParcelable(this.orgDto, flags);
        dest.writeParcelable(this.userInfoDto, flags);
        dest.writeParcelable(this.entityRel, flags);
        dest.writeString(this.roleName);
        dest.writeParcelable(this.reverseEntityRel, flags);
        dest.writeString(this.reverseRoleName);
    }

    protected UserRelationBean(Parcel in) {
        this.relatedTime = in.readString();
        // Each nested object is read with its own class's loader, so readParcelable can load that
        // concrete class.
        this.orgDto = in.readParcelable(OrgInfoDtoBean.class.getClassLoader());
        this.userInfoDto = in.readParcelable(UserInfoDtoBean.class.getClassLoader());
        this.entityRel = in.readParcelable(RelationEntity.class.getClassLoader());
        this.roleName = in.readString();
        this.reverseEntityRel = in.readParcelable(RelationEntity.class.getClassLoader());
        this.reverseRoleName = in.readString();
    }

    /**
     * Android reads this static field to rebuild instances. newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<UserRelationBean> CREATOR = new Creator<UserRelationBean>() {
        @Override
        public UserRelationBean createFromParcel(Parcel source) {
            return new UserRelationBean(source);
        }

        @Override
        public UserRelationBean[] newArray(int size) {
            return new UserRelationBean[size];
        }
    };
}
