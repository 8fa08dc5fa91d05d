/*
 * Holds the filters for an order-list query: organisation, overtime flag, station, status, title,
 * user ids and work ids. Each constructor delegates to the next longer one and ends at the
 * seven-argument form. writeToParcel and the Parcel constructor handle the fields in the same
 * order, and CREATOR rebuilds the bean from a Parcel.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GetOrderListReqBean extends BaseReqBean implements Parcelable {

    private String orgId;
    private Integer overTimeFlag;
    private String stationId;
    private String status;
    private String title;
    private List<Long> userIds;
    private List<Long> workIds;

    /**
     * Goes through the station constructor with a null station, so the default bean has an empty
     * userIds list while every other field, including workIds, is null.
     */
    public GetOrderListReqBean() {
        this((String) null);
    }

    /**
     * userIds starts as an empty mutable list rather than null, so callers can add to it at once;
     * the flag, status, title, orgId and workIds stay null.
     */
    public GetOrderListReqBean(String stationId) {
        this(stationId, null, null, null, new ArrayList<Long>());
    }


    /**
     * Same as the five-argument form with stationId null.
     */
    public GetOrderListReqBean(Integer overTimeFlag, String status, String title, List<Long> userIds) {
        this(null, overTimeFlag, status, title, userIds);
    }

    /**
     * Leaves orgId and workIds null.
     */
    public GetOrderListReqBean(String stationId, Integer overTimeFlag, String status, String title, List<Long> userIds) {
        this(stationId, overTimeFlag, status, title, userIds,null,null);
    }

    public GetOrderListReqBean(String stationId, Integer overTimeFlag, String status, String title, List<Long> userIds, String orgId, List<Long> workIds) {
        this.orgId = orgId;
        this.overTimeFlag = overTimeFlag;
        this.stationId = stationId;
        this.status = status;
        this.title = title;
        this.userIds = userIds;
        this.workIds = workIds;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Integer getOverTimeFlag() {
        return overTimeFlag;
    }

    public void setOverTimeFlag(Integer overTimeFlag) {
        this.overTimeFlag = overTimeFlag;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public List<Long> getWorkIds() {
        return workIds;
    }

    public void setWorkIds(List<Long> workIds) {
        this.workIds = workIds;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.orgId);
        parcel.writeValue(this.overTimeFlag);
        parcel.writeString(this.stationId);
        parcel.writeString(this.status);
        parcel.writeString(this.title);
        parcel.writeList(this.userIds);
        parcel.writeList(this.workIds);
    }

    /**
     * Both lists come back as new ArrayLists, so a workIds or userIds written as null is restored
     * as an empty list, not null.
     */
    protected GetOrderListReqBean(Parcel parcel) {
        this.orgId = parcel.readString();
        this.overTimeFlag = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.stationId = parcel.readString();
        this.status = parcel.readString();
        this.title = parcel.readString();
        this.userIds = new ArrayList<Long>();
        parcel.readList(this.userIds, Long.class.getClassLoader());
        this.workIds = new ArrayList<Long>();
        parcel.readList(this.workIds, Long.class.getClassLoader());
    }

    public static final Creator<GetOrderListReqBean> CREATOR = new Creator<GetOrderListReqBean>() {
        @Override
        public GetOrderListReqBean createFromParcel(Parcel parcel) {
            return new GetOrderListReqBean(parcel);
        }

        @Override
        public GetOrderListReqBean[] newArray(int i) {
            return new GetOrderListReqBean[i];
        }
    };

}
