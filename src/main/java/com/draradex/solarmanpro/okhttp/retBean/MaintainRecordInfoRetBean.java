/*
 * Holds one maintenance record and can pass between Android components as a Parcelable.
 * writeToParcel writes every field in one fixed order. The Parcel constructor, which CREATOR
 * calls, reads the fields back in that same order. The device list is written through the CREATOR
 * of the nested DeviceDetailListBean. A field added or moved must change both places at the same
 * position, or every later field is read from the wrong slot.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.solarmanpro.bean.device.DeviceBaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A maintenance record. The edit screen fills a new one and sends it back as the body.
 */
public class MaintainRecordInfoRetBean extends BaseRetBean implements Parcelable {

    /** The record's id: an edit sends the record back with it. */
    private String id;
    private String name;
    private String systemType;
    private String systemTypeId;
    private String systemTypeName;
    private String objectType;
    private List<String> objectNameList;
    /**
     * Written as a typed list, so each element goes through DeviceDetailListBean's own parcel
     * code.
     */
    private List<DeviceDetailListBean> deviceDetailList;
    /**
     * Ids, names and photos of persons sit in three separate lists. Nothing here ties an id to a
     * name or keeps the lengths equal.
     */
    private List<Long> personIds;
    private List<String> personNames;
    private List<String> personPhotos;
    private String content;
    private String remarks;
    /**
     * A boxed Long rather than a long, so a missing time stays null instead of 0. writeValue and
     * readValue keep that null across a parcel.
     */
    private Long time;
    private String timezone;
    private String createdByName;
    /**
     * Also boxed and written with writeValue, so a null survives the round trip.
     */
    private Long createdDate;
    private Long lastModifiedDate;

    /**
     * Leaves every field null, the lists included, so a new record starts empty until its setters
     * are called.
     */
    public MaintainRecordInfoRetBean() {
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

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public String getSystemTypeId() {
        return systemTypeId;
    }

    public void setSystemTypeId(String systemTypeId) {
        this.systemTypeId = systemTypeId;
    }

    public String getSystemTypeName() {
        return systemTypeName;
    }

    public void setSystemTypeName(String systemTypeName) {
        this.systemTypeName = systemTypeName;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public List<String> getObjectNameList() {
        return objectNameList;
    }

    public void setObjectNameList(List<String> objectNameList) {
        this.objectNameList = objectNameList;
    }

    public List<DeviceDetailListBean> getDeviceDetailList() {
        return deviceDetailList;
    }

    public void setDeviceDetailList(List<DeviceDetailListBean> deviceDetailList) {
        this.deviceDetailList = deviceDetailList;
    }

    public List<Long> getPersonIds() {
        return personIds;
    }

    public void setPersonIds(List<Long> personIds) {
        this.personIds = personIds;
    }

    public List<String> getPersonNames() {
        return personNames;
    }

    public void setPersonNames(List<String> personNames) {
        this.personNames = personNames;
    }

    public List<String> getPersonPhotos() {
        return personPhotos;
    }

    public void setPersonPhotos(List<String> personPhotos) {
        this.personPhotos = personPhotos;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public Long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    public Long getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Long lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is a contract with the Parcel constructor: eighteen fields, from id first to
        // lastModifiedDate last.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.systemType);
        dest.writeString(this.systemTypeId);
        dest.writeString(this.systemTypeName);
        dest.writeString(this.objectType);
        // String lists go through writeStringList, which also accepts a null list. The reader
        // pairs each one with createStringArrayList.
        dest.writeStringList(this.objectNameList);
        dest.writeTypedList(this.deviceDetailList);
        // personIds is written as a generic list of boxed Longs, and readList matches it on the
        // reading side.
        dest.writeList(this.personIds);
        dest.writeStringList(this.personNames);
        dest.writeStringList(this.personPhotos);
        dest.writeString(this.content);
        dest.writeString(this.remarks);
        // writeValue tags the Long with its type, so a null can be told apart from a number when
        // it is read back.
        dest.writeValue(this.time);
        dest.writeString(this.timezone);
        dest.writeString(this.createdByName);
        dest.writeValue(this.createdDate);
        dest.writeValue(this.lastModifiedDate);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. It is protected because
     * CREATOR is the route by which a parcel becomes a record.
     */
    protected MaintainRecordInfoRetBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.systemType = in.readString();
        this.systemTypeId = in.readString();
        this.systemTypeName = in.readString();
        this.objectType = in.readString();
        this.objectNameList = in.createStringArrayList();
        this.deviceDetailList = in.createTypedArrayList(DeviceDetailListBean.CREATOR);
        // readList appends into an existing list rather than creating one, so a fresh ArrayList
        // must be in place first.
        this.personIds = new ArrayList<Long>();
        in.readList(this.personIds, Long.class.getClassLoader());
        this.personNames = in.createStringArrayList();
        this.personPhotos = in.createStringArrayList();
        this.content = in.readString();
        this.remarks = in.readString();
        // readValue returns Object, hence the cast. A null written by writeValue comes back as
        // null.
        this.time = (Long) in.readValue(Long.class.getClassLoader());
        this.timezone = in.readString();
        this.createdByName = in.readString();
        this.createdDate = (Long) in.readValue(Long.class.getClassLoader());
        this.lastModifiedDate = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild the record from a parcel and to make
     * typed arrays of it.
     */
    public static final Creator<MaintainRecordInfoRetBean> CREATOR = new Creator<MaintainRecordInfoRetBean>() {
        @Override
        public MaintainRecordInfoRetBean createFromParcel(Parcel source) {
            return new MaintainRecordInfoRetBean(source);
        }

        @Override
        public MaintainRecordInfoRetBean[] newArray(int size) {
            return new MaintainRecordInfoRetBean[size];
        }
    };

    /**
     * A device of the record: the id, type, name and serial number of DeviceBaseBean.
     */
    public static class DeviceDetailListBean extends DeviceBaseBean {

        /**
         * Leaves the inherited values unset.
         */
        public DeviceDetailListBean() {
        }

        public DeviceDetailListBean(String id, String type, String name, String serialNumber) {
            super(id, type, name, serialNumber);
        }

        /**
         * Reads the inherited values through DeviceBaseBean's parcel constructor, so the read
         * order is fixed there and must match that class's writer.
         */
        protected DeviceDetailListBean(Parcel in) {
            super(in);
        }

        /**
         * A separate CREATOR so that writeTypedList and createTypedArrayList rebuild the elements
         * as DeviceDetailListBean rather than as the base class.
         */
        public static final Creator<DeviceDetailListBean> CREATOR = new Creator<DeviceDetailListBean>() {
            @Override
            public DeviceDetailListBean createFromParcel(Parcel source) {
                return new DeviceDetailListBean(source);
            }

            @Override
            public DeviceDetailListBean[] newArray(int size) {
                return new DeviceDetailListBean[size];
            }
        };
    }
}
