/*
 * Holds two Long id lists, one of entity relation ids and one of station ids, and can be passed
 * between Android components inside a Parcel. writeToParcel writes the two lists in a fixed order,
 * and the Parcel constructor reads them back in that same order. CREATOR is what the framework
 * calls to rebuild the bean.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AssociatePlantToBusinessReqBean extends BaseReqBean implements Parcelable {

    private List<Long> entityRelIdList;
    private List<Long> stationIdList;

    public AssociatePlantToBusinessReqBean(List<Long> entityRelIdList, List<Long> stationIdList) {
        this.entityRelIdList = entityRelIdList;
        this.stationIdList = stationIdList;
    }

    public List<Long> getEntityRelIdList() {
        return entityRelIdList;
    }

    public void setEntityRelIdList(List<Long> entityRelIdList) {
        this.entityRelIdList = entityRelIdList;
    }

    public List<Long> getStationIdList() {
        return stationIdList;
    }

    public void setStationIdList(List<Long> stationIdList) {
        this.stationIdList = stationIdList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel constructor reads the lists back in exactly this order, so a new field must
        // be added at the same position in both methods.
        parcel.writeList(this.entityRelIdList);
        parcel.writeList(this.stationIdList);
    }

    /**
     * Leaves both lists null; it exists for callers that fill the bean through the setters.
     */
    public AssociatePlantToBusinessReqBean() {
    }

    /**
     * Each list is rebuilt as a new ArrayList, so the restored bean never shares a list with the
     * written one, and a list written as null comes back empty rather than null.
     */
    protected AssociatePlantToBusinessReqBean(Parcel parcel) {
        this.entityRelIdList = new ArrayList();
        parcel.readList(this.entityRelIdList, Long.class.getClassLoader());
        this.stationIdList = new ArrayList();
        parcel.readList(this.stationIdList, Long.class.getClassLoader());
    }

    public static final Creator<AssociatePlantToBusinessReqBean> CREATOR = new Creator<AssociatePlantToBusinessReqBean>() {
        @Override
        public AssociatePlantToBusinessReqBean createFromParcel(Parcel source) {
            return new AssociatePlantToBusinessReqBean(source);
        }

        @Override
        public AssociatePlantToBusinessReqBean[] newArray(int size) {
            return new AssociatePlantToBusinessReqBean[size];
        }
    };
}
