/*
 * Holds a picture record for a plant and can be passed between Android components as a Parcelable.
 * The four-argument constructor leaves id null for a new picture, setId fills it in later, and the
 * five-argument constructor takes it up front. writeToParcel and the Parcel constructor move the
 * five strings in the same fixed order, and CREATOR relies on that order to rebuild an instance.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plant picture: the uploaded file's url with its name and description.
 */
public class UploadPlantPictureReqBean extends BaseReqBean implements Parcelable {

    private String id;
    private String powerStationId;
    private String name;
    private String description;
    private String url;

    /**
     * A new picture; its id comes back from the server.
     */
    public UploadPlantPictureReqBean(String powerStationId, String name, String description, String url) {
        this.powerStationId = powerStationId;
        this.name = name;
        this.description = description;
        this.url = url;
    }

    /**
     * An existing picture.
     */
    public UploadPlantPictureReqBean(String id, String powerStationId, String name, String description, String url) {
        this.id = id;
        this.powerStationId = powerStationId;
        this.name = name;
        this.description = description;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    /**
     * The only setter, so id is the one field that can change after construction, as when a new
     * picture receives its id.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getPowerStationId() {
        return powerStationId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here must match the order read in the Parcel constructor exactly;
        // reordering or adding a field on one side only shifts every later value into the wrong
        // field.
        dest.writeString(this.id);
        dest.writeString(this.powerStationId);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.url);
    }

    protected UploadPlantPictureReqBean(Parcel in) {
        this.id = in.readString();
        this.powerStationId = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.url = in.readString();
    }

    public static final Creator<UploadPlantPictureReqBean> CREATOR = new Creator<UploadPlantPictureReqBean>() {
        @Override
        public UploadPlantPictureReqBean createFromParcel(Parcel source) {
            return new UploadPlantPictureReqBean(source);
        }

        @Override
        public UploadPlantPictureReqBean[] newArray(int size) {
            return new UploadPlantPictureReqBean[size];
        }
    };
}
