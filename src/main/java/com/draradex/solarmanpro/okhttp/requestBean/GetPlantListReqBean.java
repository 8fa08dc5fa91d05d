/*
 * Collects optional filter values for a plant list into one mutable object: following and
 * operating values kept as text, grid connection type, capacity bounds, name, network and warning
 * status, a region, a type, user, station and tag ids, related person ids and an external
 * relationship object. The no-argument and name-only constructors start with an empty
 * PlantRegionBean and three empty lists. They chain through the thirteen-argument constructor to
 * the fifteen-argument one, which alone assigns fields. The object and its nested
 * ExternalRelationshipBean can both be flattened into an Android Parcel. A field-by-field order is
 * shared between writeToParcel and the Parcel constructors.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import com.draradex.solarmanpro.bean.plant.PlantRegionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Request parameters for retrieving the station list
 */
public class GetPlantListReqBean extends BaseReqBean implements Parcelable {

    /**
     * Every scalar value here is a String, including the capacity bounds and the following and
     * operating values; nothing in this class parses or range-checks them.
     */
    private String following;
    private String gridInterconnectionType;
    private String maxInstalledCapacity;
    private String minInstalledCapacity;
    private String name;
    private String networkStatus;
    private String operating;
    /**
     * region is written with writeParcelable, so PlantRegionBean has to implement Parcelable for
     * this class to compile.
     */
    private PlantRegionBean region;
    private String type;
    private String warningStatus;
    private List<String> relatedUserIds;
    private List<String> stationIds;
    private List<Long> tagIds;
    private String relatedPersonIds;
    private ExternalRelationshipBean externalRelationship;

    /**
     * Here region and the user, station and tag lists start non-null, so callers can use
     * getRegion() or add ids to getStationIds() right away without a null check. relatedPersonIds
     * and externalRelationship still start null.
     */
    public GetPlantListReqBean() {
        this(null, null, null, null, null, null, null, new PlantRegionBean(), null, null, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());

    }
    /**
     * stationName goes into the name slot; everything else is set up as in the no-argument
     * constructor.
     */
    public GetPlantListReqBean(String stationName) {
        this(null, null, null, null, stationName, null, null,  new PlantRegionBean(), null, null, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());

    }

    /**
     * Passes null for relatedPersonIds and externalRelationship.
     */
    public GetPlantListReqBean(String following, String gridInterconnectionType, String maxInstalledCapacity, String minInstalledCapacity, String name, String networkStatus, String operating, PlantRegionBean region, String type, String warningStatus, List<String> relatedUserIds, List<String> stationIds,  List<Long> tagIds) {
        this(following, gridInterconnectionType, maxInstalledCapacity, minInstalledCapacity, name, networkStatus, operating, region, type, warningStatus, relatedUserIds, stationIds, tagIds, null, null);
    }


    /**
     * Keeps the caller's lists and region object by reference, so later changes to them show up in
     * this object.
     */
    public GetPlantListReqBean(String following, String gridInterconnectionType, String maxInstalledCapacity, String minInstalledCapacity, String name, String networkStatus, String operating, PlantRegionBean region, String type, String warningStatus, List<String> relatedUserIds, List<String> stationIds, List<Long> tagIds, String relatedPersonIds, ExternalRelationshipBean externalRelationship) {
        this.following = following;
        this.gridInterconnectionType = gridInterconnectionType;
        this.maxInstalledCapacity = maxInstalledCapacity;
        this.minInstalledCapacity = minInstalledCapacity;
        this.name = name;
        this.networkStatus = networkStatus;
        this.operating = operating;
        this.region = region;
        this.type = type;
        this.warningStatus = warningStatus;
        this.relatedUserIds = relatedUserIds;
        this.stationIds = stationIds;
        this.tagIds = tagIds;
        this.relatedPersonIds = relatedPersonIds;
        this.externalRelationship = externalRelationship;
    }

    // fastjson takes an "is" getter only when it returns a boolean: the name keeps this one in the body
    @JSONField(name = "following")
    public String isFollowing() {
        return following;
    }

    public void setFollowing(String following) {
        this.following = following;
    }

    public String getGridInterconnectionType() {
        return gridInterconnectionType;
    }

    public void setGridInterconnectionType(String gridInterconnectionType) {
        this.gridInterconnectionType = gridInterconnectionType;
    }

    public String getMaxInstalledCapacity() {
        return maxInstalledCapacity;
    }

    public void setMaxInstalledCapacity(String maxInstalledCapacity) {
        this.maxInstalledCapacity = maxInstalledCapacity;
    }

    public String getMinInstalledCapacity() {
        return minInstalledCapacity;
    }

    public void setMinInstalledCapacity(String minInstalledCapacity) {
        this.minInstalledCapacity = minInstalledCapacity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNetworkStatus() {
        return networkStatus;
    }

    public void setNetworkStatus(String networkStatus) {
        this.networkStatus = networkStatus;
    }

    /**
     * Same pattern as isFollowing: the JSONField annotation, not the method name, supplies the
     * operating key.
     */
    @JSONField(name = "operating")
    public String isOperating() {
        return operating;
    }

    public void setOperating(String operating) {
        this.operating = operating;
    }

    public PlantRegionBean getRegion() {
        return region;
    }

    public void setRegion(PlantRegionBean region) {
        this.region = region;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWarningStatus() {
        return warningStatus;
    }

    public void setWarningStatus(String warningStatus) {
        this.warningStatus = warningStatus;
    }

    public List<String> getRelatedUserIds() {
        return relatedUserIds;
    }

    public void setRelatedUserIds(List<String> relatedUserIds) {
        this.relatedUserIds = relatedUserIds;
    }

    public List<String> getStationIds() {
        return stationIds;
    }

    public void setStationIds(List<String> stationIds) {
        this.stationIds = stationIds;
    }

    public List<Long> getTagIds() {
        return tagIds;
    }

    public void setTagIds(List<Long> tagIds) {
        this.tagIds = tagIds;
    }

    /**
     * Unlike relatedUserIds, related person ids are held as one String; nothing here joins or
     * splits several ids.
     */
    public String getRelatedPersonIds() {
        return relatedPersonIds;
    }

    public void setRelatedPersonIds(String relatedPersonIds) {
        this.relatedPersonIds = relatedPersonIds;
    }

    public ExternalRelationshipBean getExternalRelationship() {
        return externalRelationship;
    }

    public void setExternalRelationship(ExternalRelationshipBean externalRelationship) {
        this.externalRelationship = externalRelationship;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor below field for field. The region and
        // externalRelationship objects are nested using the same flags.
        dest.writeString(this.following);
        dest.writeString(this.gridInterconnectionType);
        dest.writeString(this.maxInstalledCapacity);
        dest.writeString(this.minInstalledCapacity);
        dest.writeString(this.name);
        dest.writeString(this.networkStatus);
        dest.writeString(this.operating);
        dest.writeParcelable(this.region, flags);
        dest.writeString(this.type);
        dest.writeString(this.warningStatus);
        // writeStringList writes -1 for a null list, and createStringArrayList turns that back
        // into null. These two lists therefore keep a null value across a Parcel.
        dest.writeStringList(this.relatedUserIds);
        dest.writeStringList(this.stationIds);
        // tagIds goes through writeList instead, and its reader fills a freshly created ArrayList.
        // A null tag list therefore comes back empty, so the three lists differ in how null
        // survives.
        dest.writeList(this.tagIds);
        dest.writeString(this.relatedPersonIds);
        dest.writeParcelable(this.externalRelationship, flags);
    }

    /**
     * Reads fields in writeToParcel's order. Each getClassLoader argument lets the Parcel find the
     * right class for the nested objects and boxed list items.
     */
    protected GetPlantListReqBean(Parcel in) {
        this.following = in.readString();
        this.gridInterconnectionType = in.readString();
        this.maxInstalledCapacity = in.readString();
        this.minInstalledCapacity = in.readString();
        this.name = in.readString();
        this.networkStatus = in.readString();
        this.operating = in.readString();
        // writeParcelable records no class for a null region, and readParcelable returns null in
        // that case, so a null region round-trips as null.
        this.region = in.readParcelable(PlantRegionBean.class.getClassLoader());
        this.type = in.readString();
        this.warningStatus = in.readString();
        this.relatedUserIds = in.createStringArrayList();
        this.stationIds = in.createStringArrayList();
        this.tagIds = new ArrayList<Long>();
        in.readList(this.tagIds, Long.class.getClassLoader());
        this.relatedPersonIds = in.readString();
        this.externalRelationship = in.readParcelable(ExternalRelationshipBean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<GetPlantListReqBean> CREATOR = new Parcelable.Creator<GetPlantListReqBean>() {
        @Override
        public GetPlantListReqBean createFromParcel(Parcel source) {
            return new GetPlantListReqBean(source);
        }

        @Override
        public GetPlantListReqBean[] newArray(int size) {
            return new GetPlantListReqBean[size];
        }
    };

    /**
     * Holds two Long id lists. The outer class nests it with writeParcelable, which records the
     * class and then calls writeToParcel here, and reads it back through this CREATOR.
     */
    public static class ExternalRelationshipBean implements Parcelable {
        private List<Long> externalUserEntityRelIdList;
        private List<Long> externalCompanyEntityRelIdList;

        /**
         * Both lists start null, unlike the lists set up by the outer class's no-argument
         * constructor.
         */
        public ExternalRelationshipBean() {
            this(null,null);
        }

        public ExternalRelationshipBean(List<Long> externalUserEntityRelIdList, List<Long> externalCompanyEntityRelIdList) {
            this.externalUserEntityRelIdList = externalUserEntityRelIdList;
            this.externalCompanyEntityRelIdList = externalCompanyEntityRelIdList;
        }

        public List<Long> getExternalUserEntityRelIdList() {
            return externalUserEntityRelIdList;
        }

        public void setExternalUserEntityRelIdList(List<Long> externalUserEntityRelIdList) {
            this.externalUserEntityRelIdList = externalUserEntityRelIdList;
        }

        public List<Long> getExternalCompanyEntityRelIdList() {
            return externalCompanyEntityRelIdList;
        }

        public void setExternalCompanyEntityRelIdList(List<Long> externalCompanyEntityRelIdList) {
            this.externalCompanyEntityRelIdList = externalCompanyEntityRelIdList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The reading constructor takes the two lists in this same order; a null list written
            // here returns as an empty one.
            dest.writeList(this.externalUserEntityRelIdList);
            dest.writeList(this.externalCompanyEntityRelIdList);
        }

        /**
         * Both lists are non-null after unparceling, because each is created before readList fills
         * it.
         */
        protected ExternalRelationshipBean(Parcel in) {
            this.externalUserEntityRelIdList = new ArrayList<Long>();
            in.readList(this.externalUserEntityRelIdList, Long.class.getClassLoader());
            this.externalCompanyEntityRelIdList = new ArrayList<Long>();
            in.readList(this.externalCompanyEntityRelIdList, Long.class.getClassLoader());
        }

        public static final Parcelable.Creator<ExternalRelationshipBean> CREATOR = new Parcelable.Creator<ExternalRelationshipBean>() {
            @Override
            public ExternalRelationshipBean createFromParcel(Parcel source) {
                return new ExternalRelationshipBean(source);
            }

            @Override
            public ExternalRelationshipBean[] newArray(int size) {
                return new ExternalRelationshipBean[size];
            }
        };
    }
}
