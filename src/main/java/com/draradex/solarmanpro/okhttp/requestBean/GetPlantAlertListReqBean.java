/*
 * Bundles a language code with optional start and end times, a name, a type, a single plant id and
 * five id or level lists into one mutable object that can be flattened into an Android Parcel and
 * rebuilt from it. The convenience constructors all lead into the eleven-argument constructor and
 * pass null for anything they do not take, so any field may be null unless the caller set it.
 * writeToParcel and the protected Parcel constructor must walk the fields in the same order.
 * CREATOR is the entry point Android uses to reach that constructor.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * description：Get the station message request parameters
 */
public class GetPlantAlertListReqBean extends BaseReqBean implements Parcelable {

    private Long endTime;
    private String language;
    private String name;
    private Long startTime;
    private Integer type;
    /**
     * The list fields are kept by reference: the constructor and setters store the caller's list,
     * and the getters hand that same list back.
     */
    private List<Long> deviceIdList;
    private List<Long> groupIdList;
    private List<Long> plantIdList;
    private Long plantId;
    private List<Integer> levelList;
    private List<Integer> influenceList;

      /**
       * Sets only language; every other field stays null, by way of the three-argument
       * constructor.
       */
      public GetPlantAlertListReqBean(String language) {
            this(language, null, null);
       }

    /**
     * Passes null for the remaining eight parameters of the full constructor; startTime and
     * endTime are passed through unchanged and may themselves be null.
     */
    public GetPlantAlertListReqBean(String language,Long startTime,Long endTime) {
        this(language, startTime, endTime,null,null,null,null,null,null,null,null);
    }

    /**
     * Passes null as plantId to the five-argument constructor. This overload and the Long one
     * below differ only in the type of the fourth parameter, so a call with a bare null there does
     * not compile until it is cast to String or Long.
     */
    public GetPlantAlertListReqBean(String language,Long startTime,Long endTime, String name) {
        this(language,startTime,endTime,null,name);
    }

    public GetPlantAlertListReqBean(String language,Long startTime,Long endTime, Long plantId) {
        this(language,startTime,endTime,plantId,null);
    }

    /**
     * The full constructor takes plantId before plantIdList and name, so name goes into the sixth
     * slot. plantIdList, the level and influence lists, type and both id lists stay null.
     */
    public GetPlantAlertListReqBean(String language,Long startTime,Long endTime, Long plantId, String name) {
        this(language,startTime,endTime,plantId,null,name,null,null,null,null,null);
    }

    /**
     * The only constructor that assigns fields. Its parameter order (plantId, plantIdList, name,
     * levelList, influenceList, type, deviceIdList, groupIdList) differs from the field order, so
     * positional calls must follow this signature and not the field list.
     */
    public GetPlantAlertListReqBean(String language, Long startTime, Long endTime, Long plantId, List<Long> plantIdList, String name, List<Integer> levelList, List<Integer> influenceList, Integer type, List<Long> deviceIdList, List<Long> groupIdList) {
        this.endTime = endTime;
        this.language = language;
        this.name = name;
        this.startTime = startTime;
        this.type = type;
        this.plantId = plantId;
        this.levelList = levelList;
        this.influenceList = influenceList;
        this.deviceIdList = deviceIdList;
        this.groupIdList = groupIdList;
        this.plantIdList = plantIdList;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<Long> getDeviceIdList() {
        return deviceIdList;
    }

    public void setDeviceIdList(List<Long> deviceIdList) {
        this.deviceIdList = deviceIdList;
    }

    public List<Long> getGroupIdList() {
        return groupIdList;
    }

    public void setGroupIdList(List<Long> groupIdList) {
        this.groupIdList = groupIdList;
    }

    public List<Long> getPlantIdList() {
        return plantIdList;
    }

    public void setPlantIdList(List<Long> plantIdList) {
        this.plantIdList = plantIdList;
    }
    public Long getPlantId() {
        return plantId;
    }

    public void setPlantId(Long plantId) {
        this.plantId = plantId;
    }
    public List<Integer> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<Integer> levelList) {
        this.levelList = levelList;
    }

    public List<Integer> getInfluenceList() {
        return influenceList;
    }

    public void setInfluenceList(List<Integer> influenceList) {
        this.influenceList = influenceList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each boxed value with its type, so a null Long or Integer survives the
        // trip and comes back as null.
        dest.writeValue(this.endTime);
        dest.writeString(this.language);
        dest.writeString(this.name);
        dest.writeValue(this.startTime);
        dest.writeValue(this.type);
        dest.writeValue(this.plantId);
        // writeList writes a count of -1 for a null list. The reader fills a freshly created
        // ArrayList, so a null list comes back empty, not null.
        dest.writeList(this.deviceIdList);
        dest.writeList(this.groupIdList);
        dest.writeList(this.plantIdList);
        dest.writeList(this.levelList);
        dest.writeList(this.influenceList);

    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them; adding, dropping or
     * reordering a field on one side only shifts every later read onto the wrong data.
     */
    protected GetPlantAlertListReqBean(Parcel in) {
        this.endTime = (Long) in.readValue(Long.class.getClassLoader());
        this.language = in.readString();
        this.name = in.readString();
        this.startTime = (Long) in.readValue(Long.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.plantId = (Long) in.readValue(Long.class.getClassLoader());
        // Each list is created empty before readList fills it, so after unparceling none of the
        // five lists is null, even if it was null on the writing side.
        this.deviceIdList = new ArrayList<Long>();
        in.readList(this.deviceIdList, Long.class.getClassLoader());
        this.groupIdList = new ArrayList<Long>();
        in.readList(this.groupIdList, Long.class.getClassLoader());
        this.plantIdList = new ArrayList<Long>();
        in.readList(this.plantIdList, Long.class.getClassLoader());
        this.levelList = new ArrayList<Integer>();
        in.readList(this.levelList, Integer.class.getClassLoader());
        this.influenceList = new ArrayList<Integer>();
        in.readList(this.influenceList, Integer.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<GetPlantAlertListReqBean> CREATOR = new Creator<GetPlantAlertListReqBean>() {
        @Override
        public GetPlantAlertListReqBean createFromParcel(Parcel source) {
            return new GetPlantAlertListReqBean(source);
        }

        @Override
        public GetPlantAlertListReqBean[] newArray(int size) {
            return new GetPlantAlertListReqBean[size];
        }
    };
}
