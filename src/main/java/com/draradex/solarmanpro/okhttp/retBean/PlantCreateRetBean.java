package com.draradex.solarmanpro.okhttp.retBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.solarmanpro.bean.plant.PlantRegionBean;

/**
 * The plant just created.
 */
public class PlantCreateRetBean extends BaseRetBean implements Parcelable {

    private String id;
    private String name;
    private PlantRegionBean region;

    public PlantCreateRetBean() {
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

    public PlantRegionBean getRegion() {
        return region;
    }

    public void setRegion(PlantRegionBean region) {
        this.region = region;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeParcelable(this.region, flags);
    }

    protected PlantCreateRetBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.region = in.readParcelable(PlantRegionBean.class.getClassLoader());
    }

    public static final Creator<PlantCreateRetBean> CREATOR = new Creator<PlantCreateRetBean>() {
        @Override
        public PlantCreateRetBean createFromParcel(Parcel source) {
            return new PlantCreateRetBean(source);
        }

        @Override
        public PlantCreateRetBean[] newArray(int size) {
            return new PlantCreateRetBean[size];
        }
    };
}
