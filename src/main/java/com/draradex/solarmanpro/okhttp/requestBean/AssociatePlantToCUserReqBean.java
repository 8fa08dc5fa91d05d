/*
 * Holds the id lists used to link plants to a user: entity relation ids as Longs and station ids
 * as Strings. It can travel in a Parcel, with writeToParcel and the Parcel constructor handling
 * the two lists in the same order and CREATOR rebuilding the bean.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AssociatePlantToCUserReqBean extends BaseReqBean implements Parcelable {
    private List<Long> entityRelIdList;
    /**
     * Station ids are Strings here, while the entity relation ids are Longs.
     */
    private List<String> stationIdList;

    public AssociatePlantToCUserReqBean(List<Long> entityRelIdList, List<String> stationIdList) {
        this.entityRelIdList = entityRelIdList;
        this.stationIdList = stationIdList;
    }

    public List<Long> getEntityRelIdList() {
        return entityRelIdList;
    }

    public void setEntityRelIdList(List<Long> entityRelIdList) {
        this.entityRelIdList = entityRelIdList;
    }

    public List<String> getStationIdList() {
        return stationIdList;
    }

    public void setStationIdList(List<String> stationIdList) {
        this.stationIdList = stationIdList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the read order in the Parcel constructor.
        parcel.writeList(this.entityRelIdList);
        parcel.writeList(this.stationIdList);

    }

    /**
     * Leaves both lists null until the setters fill them.
     */
    public AssociatePlantToCUserReqBean() {
    }

    /**
     * Rebuilds each list as a new ArrayList in the order written, so a null list comes back as an
     * empty one.
     */
    protected AssociatePlantToCUserReqBean(Parcel parcel) {
        this.entityRelIdList = new ArrayList<Long>();
        parcel.readList(this.entityRelIdList, Integer.class.getClassLoader());
        this.stationIdList = new ArrayList<String>();
        parcel.readList(this.stationIdList, Long.class.getClassLoader());
    }

    public static final Creator<AssociatePlantToCUserReqBean> CREATOR = new Creator<AssociatePlantToCUserReqBean>() {
        @Override
        public AssociatePlantToCUserReqBean createFromParcel(Parcel source) {
            return new AssociatePlantToCUserReqBean(source);
        }

        @Override
        public AssociatePlantToCUserReqBean[] newArray(int size) {
            return new AssociatePlantToCUserReqBean[size];
        }
    };
}
