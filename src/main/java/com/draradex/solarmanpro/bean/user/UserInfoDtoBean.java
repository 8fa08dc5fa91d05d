/*
 * Pairs a user's account record with the relation to that user and parcels them as two nested
 * Parcelables, user first and relation second. The protected constructor reads them back in that
 * same order.
 */
package com.draradex.solarmanpro.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.solarmanpro.bean.permission.RelationEntity;

/**
 * A related end user and the relation to them.
 */
public class UserInfoDtoBean implements Parcelable {

    private UserInfoBean userInfo;
    private RelationEntity entityRel;

    public UserInfoDtoBean() {
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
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
        // writeParcelable records each class name and accepts null, so a missing user or relation
        // is restored as null.
        dest.writeParcelable(this.userInfo, flags);
        dest.writeParcelable(this.entityRel, flags);
    }

    protected UserInfoDtoBean(Parcel in) {
        this.userInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
        // The relation holds its own nested organisation and user, and these are rebuilt as part
        // of this read.
        this.entityRel = in.readParcelable(RelationEntity.class.getClassLoader());
    }

    public static final Creator<UserInfoDtoBean> CREATOR = new Creator<UserInfoDtoBean>() {
        @Override
        public UserInfoDtoBean createFromParcel(Parcel source) {
            return new UserInfoDtoBean(source);
        }

        @Override
        public UserInfoDtoBean[] newArray(int size) {
            return new UserInfoDtoBean[size];
        }
    };
}
