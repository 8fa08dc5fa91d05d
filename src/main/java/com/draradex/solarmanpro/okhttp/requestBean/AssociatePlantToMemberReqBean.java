/*
 * Holds watcher ids as Strings and station ids as Longs for linking plants to members, and can be
 * passed in a Parcel. The two lists are written and read in the same order, the String list
 * through the dedicated string-list calls and the Long list through the generic list calls.
 * CREATOR rebuilds the bean from a Parcel.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AssociatePlantToMemberReqBean extends BaseReqBean implements Parcelable {

    private List<String> watcherIds;
    private List<Long> stationIds;

    public AssociatePlantToMemberReqBean(List<String> watcherIds, List<Long> stationIds) {
        this.watcherIds = watcherIds;
        this.stationIds = stationIds;
    }

    public List<String> getWatcherIds() {
        return watcherIds;
    }

    public void setWatcherIds(List<String> watcherIds) {
        this.watcherIds = watcherIds;
    }

    public List<Long> getStationIds() {
        return stationIds;
    }

    public void setStationIds(List<Long> stationIds) {
        this.stationIds = stationIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AssociatePlantToMemberReqBean() {

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeStringList must be paired with createStringArrayList on the read side; the station
        // ids use the generic form.
        parcel.writeStringList(this.watcherIds);
        parcel.writeList(this.stationIds);
    }

    protected AssociatePlantToMemberReqBean(Parcel parcel) {
        // createStringArrayList returns the list itself, so nothing is allocated first, unlike
        // stationIds, which needs an empty list to read into.
        this.watcherIds = parcel.createStringArrayList();
        this.stationIds = new ArrayList<Long>();
        parcel.readList(this.stationIds,Long.class.getClassLoader());
    }

    public static final Creator<AssociatePlantToMemberReqBean> CREATOR = new Creator<AssociatePlantToMemberReqBean>() {
        @Override
        public AssociatePlantToMemberReqBean createFromParcel(Parcel source) {
            return new AssociatePlantToMemberReqBean(source);
        }

        @Override
        public AssociatePlantToMemberReqBean[] newArray(int size) {
            return new AssociatePlantToMemberReqBean[size];
        }
    };
}
