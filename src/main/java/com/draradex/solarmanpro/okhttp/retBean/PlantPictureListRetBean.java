/*
 * Holds one page of a plant's pictures: a total kept as text and DataBean entries with id, name,
 * description, url and powerStationId. DataBean implements Parcelable so a picture can be put into
 * a Parcel, such as an Intent extra. All five fields are strings, written and read back in one
 * fixed order.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of the pictures of a plant.
 */
public class PlantPictureListRetBean extends BaseRetBean {

    private String total;
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private String id;
        private String name;
        private String description;
        private String url;
        private String powerStationId;

        /**
         * A no-argument constructor for building an entry and filling it through the setters,
         * beside the protected Parcel constructor.
         */
        public DataBean() {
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPowerStationId() {
            return powerStationId;
        }

        public void setPowerStationId(String powerStationId) {
            this.powerStationId = powerStationId;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no special objects such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order id, name, description, url, powerStationId must match the Parcel
            // constructor; writeString also carries null, so unset fields come back null.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.description);
            dest.writeString(this.url);
            dest.writeString(this.powerStationId);
        }

        /**
         * Reads the five strings in write order; a field added to only one side would shift every
         * later value.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.description = in.readString();
            this.url = in.readString();
            this.powerStationId = in.readString();
        }

        /**
         * Android looks up this static CREATOR to rebuild entries and typed arrays from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
