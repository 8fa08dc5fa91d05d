/*
 * Wraps a list of CommonBean areas, each with an id, name, code, level strings, parent id and
 * default timezone. CommonBean is Parcelable, so an area can move between Android components. Its
 * writeToParcel and Parcel constructor handle the seven strings in one fixed order.
 * LevelComparator sorts areas by level after turning each level string into an int with
 * StringUtil.getIntValue.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.solarmanpro.util.StringUtil;

import java.util.Comparator;
import java.util.List;

/**
 * A list of administrative areas (the body is a bare array).
 */
public class AreaInfoByLatLonRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean implements Parcelable {

        private String id;
        private String name;
        private String code;
        /**
         * level and totalLevel are both strings, and only level is used by LevelComparator.
         */
        private String level;
        private String totalLevel;
        private String parentId;
        private String defaultTimezone;

        /**
         * The public no-argument constructor lets an area be built empty and filled through
         * setters; the protected Parcel constructor is the one CREATOR uses.
         */
        public CommonBean() {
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

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getTotalLevel() {
            return totalLevel;
        }

        public void setTotalLevel(String totalLevel) {
            this.totalLevel = totalLevel;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getDefaultTimezone() {
            return defaultTimezone;
        }

        public void setDefaultTimezone(String defaultTimezone) {
            this.defaultTimezone = defaultTimezone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These strings are written in the same order the Parcel constructor reads them; a
            // mismatch would shift values into the wrong fields on the reading side.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.code);
            dest.writeString(this.level);
            dest.writeString(this.totalLevel);
            dest.writeString(this.parentId);
            dest.writeString(this.defaultTimezone);
        }

        protected CommonBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.code = in.readString();
            this.level = in.readString();
            this.totalLevel = in.readString();
            this.parentId = in.readString();
            this.defaultTimezone = in.readString();
        }

        public static final Creator<CommonBean> CREATOR = new Creator<CommonBean>() {
            @Override
            public CommonBean createFromParcel(Parcel source) {
                return new CommonBean(source);
            }

            @Override
            public CommonBean[] newArray(int size) {
                return new CommonBean[size];
            }
        };
    }

    /**
     * Orders areas by level, the nation first.
     */
    public static class LevelComparator implements Comparator<AreaInfoByLatLonRetBean.CommonBean> {

        @Override
        public int compare(AreaInfoByLatLonRetBean.CommonBean o1, AreaInfoByLatLonRetBean.CommonBean o2) {
            // Subtracts the two parsed levels, so the lower level sorts first: levels 1 and 3 give
            // -2, putting the level-1 area ahead. What getIntValue returns for a null or
            // non-numeric level decides where such areas land.
            return StringUtil.getIntValue(o1.getLevel()) - StringUtil.getIntValue(o2.getLevel());
        }
    }
}
