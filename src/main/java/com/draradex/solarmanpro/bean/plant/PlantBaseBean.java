/*
 * Holds a plant's id, name and address, together with the relation that grants access to it and
 * its list of permission codes, and passes them between components as a Parcelable. writeToParcel
 * and the protected constructor walk the five fields in the same order. The nested relation goes
 * through writeParcelable and the codes through a typed list.
 */
package com.draradex.solarmanpro.bean.plant;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;

import java.util.List;

/**
 * The id and name that identify a plant between screens.
 */
public class PlantBaseBean implements Parcelable {

    private String id;
    private String name;
    private String locationAddress;
    private RelationEntity entityRel;
    private List<RoleCodeItemEntity> roleCode;

    public PlantBaseBean() {
    }

    /**
     * Leaves locationAddress, entityRel and roleCode null, and they survive a parcel round trip as
     * null.
     */
    public PlantBaseBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public PlantBaseBean(String id, String name, String locationAddress, RelationEntity entityRel, List<RoleCodeItemEntity> roleCode) {
        this.id = id;
        this.name = name;
        this.locationAddress = locationAddress;
        this.entityRel = entityRel;
        this.roleCode = roleCode;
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

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public RelationEntity getEntityRel() {
        return entityRel;
    }

    public void setEntityRel(RelationEntity entityRel) {
        this.entityRel = entityRel;
    }

    /**
     * Returns the stored list itself, so any change the caller makes shows up in this bean.
     */
    public List<RoleCodeItemEntity> getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(List<RoleCodeItemEntity> roleCode) {
        this.roleCode = roleCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.locationAddress);
        dest.writeParcelable(this.entityRel, flags);
        // writeTypedList stores no class name per item, so createTypedArrayList below must use
        // RoleCodeItemEntity.CREATOR. A null list comes back null, and an empty one comes back as
        // a new empty list.
        dest.writeTypedList(this.roleCode);
    }

    protected PlantBaseBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.locationAddress = in.readString();
        this.entityRel = in.readParcelable(RelationEntity.class.getClassLoader());
        // Builds a new ArrayList, so the rebuilt bean never shares its list with the one that was
        // written.
        this.roleCode = in.createTypedArrayList(RoleCodeItemEntity.CREATOR);
    }

    public static final Creator<PlantBaseBean> CREATOR = new Creator<PlantBaseBean>() {
        @Override
        public PlantBaseBean createFromParcel(Parcel source) {
            return new PlantBaseBean(source);
        }

        @Override
        public PlantBaseBean[] newArray(int size) {
            return new PlantBaseBean[size];
        }
    };
}
