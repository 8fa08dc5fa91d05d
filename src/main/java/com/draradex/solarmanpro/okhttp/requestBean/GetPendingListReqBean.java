/*
 * Holds the filters for a pending work-order list: organisation, status, timeout flag, user,
 * work-order name and work-order status. The four-argument constructor delegates to the
 * six-argument one with orgId and userId null. All nullable numbers are boxed and written with
 * writeValue, so nulls survive a Parcel round trip, and CREATOR rebuilds the bean.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

public class GetPendingListReqBean extends BaseReqBean  implements Parcelable {

    private Long orgId;
    private String status;
    private Integer timeoutFlag;
    private Long userId;
    private String workorderName;
    private String workorderStatus;

    /**
     * Leaves every field null; it exists for filling through the setters.
     */
    public GetPendingListReqBean() {
    }

    /**
     * The argument order is status, timeout flag, work-order status, then work-order name; since
     * both of the last two are Strings, swapping them still compiles and silently swaps the
     * filters.
     */
    public GetPendingListReqBean(String status, Integer timeoutFlag, String workorderStatus, String workorderName) {
        this(status, timeoutFlag,workorderStatus, workorderName, null, null);
    }

    /**
     * The arguments come in a different order from the fields and the parcel, so the assignments
     * go by name, not position.
     */
    public GetPendingListReqBean(String status, Integer timeoutFlag,String workorderStatus, String workorderName, Long orgId, Long userId) {
        this.status = status;
        this.timeoutFlag = timeoutFlag;
        this.workorderName = workorderName;
        this.workorderStatus = workorderStatus;
        this.orgId = orgId;
        this.userId = userId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getTimeoutFlag() {
        return timeoutFlag;
    }

    public void setTimeoutFlag(Integer timeoutFlag) {
        this.timeoutFlag = timeoutFlag;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getWorkorderName() {
        return workorderName;
    }

    public void setWorkorderName(String workorderName) {
        this.workorderName = workorderName;
    }

    public String getWorkorderStatus() {
        return workorderStatus;
    }

    public void setWorkorderStatus(String workorderStatus) {
        this.workorderStatus = workorderStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.orgId);
        parcel.writeString(this.status);
        parcel.writeValue(this.timeoutFlag);
        parcel.writeValue(this.userId);
        parcel.writeString(this.workorderName);
        parcel.writeString(this.workorderStatus);
    }

    protected GetPendingListReqBean(Parcel parcel) {
        // Each cast must match the type written at the same position; reading out of order would
        // throw a ClassCastException or put one String into the other's field.
        this.orgId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.status = parcel.readString();
        this.timeoutFlag = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.userId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.workorderName = parcel.readString();
        this.workorderStatus = parcel.readString();
    }

    public static final Creator<GetPendingListReqBean> CREATOR = new Creator<GetPendingListReqBean>() {
        @Override
        public GetPendingListReqBean createFromParcel(Parcel parcel) {
            return new GetPendingListReqBean(parcel);
        }

        @Override
        public GetPendingListReqBean[] newArray(int i) {
            return new GetPendingListReqBean[i];
        }
    };
}
