/*
 * Holds a meter's CT setup: a type string, six CT slots and two pairs of in/out current ratios. It
 * implements Parcelable so the whole set can pass between screens. Each slot is a nested CtBean
 * with a direction and a purpose, itself Parcelable, so writeToParcel nests it through
 * writeParcelable and the Parcel constructor reads it back with CtBean's class loader. Both
 * methods walk the fields in one fixed order, which is the only thing that lines up the data on
 * each side.
 */
package com.draradex.solarmanpro.bean.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The CT configuration stored on a meter.
 */
public class MeterConfigBean implements Parcelable {

    private String type;
    /**
     * Any slot may be null. writeParcelable records a null marker and readParcelable returns null
     * for it, so unset slots survive the round trip.
     */
    private CtBean ct1;
    private CtBean ct2;
    private CtBean ct3;
    private CtBean ct4;
    private CtBean ct5;
    private CtBean ct6;
    /**
     * The ratios stay strings. The second pair is separate from the first and is filled
     * independently.
     */
    private String currentRatioIn;
    private String currentRatioOut;
    private String currentRatioIn2;
    private String currentRatioOut2;

    public MeterConfigBean() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CtBean getCt1() {
        return ct1;
    }

    public void setCt1(CtBean ct1) {
        this.ct1 = ct1;
    }

    public CtBean getCt2() {
        return ct2;
    }

    public void setCt2(CtBean ct2) {
        this.ct2 = ct2;
    }

    public CtBean getCt3() {
        return ct3;
    }

    public void setCt3(CtBean ct3) {
        this.ct3 = ct3;
    }

    public CtBean getCt4() {
        return ct4;
    }

    public void setCt4(CtBean ct4) {
        this.ct4 = ct4;
    }

    public CtBean getCt5() {
        return ct5;
    }

    public void setCt5(CtBean ct5) {
        this.ct5 = ct5;
    }

    public CtBean getCt6() {
        return ct6;
    }

    public void setCt6(CtBean ct6) {
        this.ct6 = ct6;
    }

    public String getCurrentRatioIn() {
        return currentRatioIn;
    }

    public void setCurrentRatioIn(String currentRatioIn) {
        this.currentRatioIn = currentRatioIn;
    }

    public String getCurrentRatioOut() {
        return currentRatioOut;
    }

    public void setCurrentRatioOut(String currentRatioOut) {
        this.currentRatioOut = currentRatioOut;
    }

    public String getCurrentRatioIn2() {
        return currentRatioIn2;
    }

    public void setCurrentRatioIn2(String currentRatioIn2) {
        this.currentRatioIn2 = currentRatioIn2;
    }

    public String getCurrentRatioOut2() {
        return currentRatioOut2;
    }

    public void setCurrentRatioOut2(String currentRatioOut2) {
        this.currentRatioOut2 = currentRatioOut2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence type, ct1 to ct6, then the four ratios must match the constructor below
        // exactly. Swapping two strings would silently swap their values rather than fail.
        dest.writeString(this.type);
        dest.writeParcelable(this.ct1, flags);
        dest.writeParcelable(this.ct2, flags);
        dest.writeParcelable(this.ct3, flags);
        dest.writeParcelable(this.ct4, flags);
        dest.writeParcelable(this.ct5, flags);
        dest.writeParcelable(this.ct6, flags);
        dest.writeString(this.currentRatioIn);
        dest.writeString(this.currentRatioOut);
        dest.writeString(this.currentRatioIn2);
        dest.writeString(this.currentRatioOut2);
    }

    protected MeterConfigBean(Parcel in) {
        this.type = in.readString();
        // The class loader lets readParcelable find CtBean's CREATOR. Passing null would use a
        // default loader that may not see app classes.
        this.ct1 = in.readParcelable(CtBean.class.getClassLoader());
        this.ct2 = in.readParcelable(CtBean.class.getClassLoader());
        this.ct3 = in.readParcelable(CtBean.class.getClassLoader());
        this.ct4 = in.readParcelable(CtBean.class.getClassLoader());
        this.ct5 = in.readParcelable(CtBean.class.getClassLoader());
        this.ct6 = in.readParcelable(CtBean.class.getClassLoader());
        this.currentRatioIn = in.readString();
        this.currentRatioOut = in.readString();
        this.currentRatioIn2 = in.readString();
        this.currentRatioOut2 = in.readString();
    }

    /**
     * Found by name when Android unparcels a MeterConfigBean, for example from an Intent extra;
     * newArray only allocates an empty array.
     */
    public static final Creator<MeterConfigBean> CREATOR = new Creator<MeterConfigBean>() {
        @Override
        public MeterConfigBean createFromParcel(Parcel source) {
            return new MeterConfigBean(source);
        }

        @Override
        public MeterConfigBean[] newArray(int size) {
            return new MeterConfigBean[size];
        }
    };

    /**
     * Direction and purpose of one CT.
     */
    public static class CtBean implements Parcelable {

        /**
         * Both strings are stored as given; no set of allowed directions or purposes is enforced.
         */
        private String direction;
        private String purpose;

        public CtBean() {
        }

        public CtBean(String direction, String purpose) {
            this.direction = direction;
            this.purpose = purpose;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Direction, then purpose; the Parcel constructor reads them in the same order.
            dest.writeString(this.direction);
            dest.writeString(this.purpose);
        }

        protected CtBean(Parcel in) {
            this.direction = in.readString();
            this.purpose = in.readString();
        }

        /**
         * Used both by Android directly and by readParcelable in the outer class when it rebuilds
         * each CT slot.
         */
        public static final Creator<CtBean> CREATOR = new Creator<CtBean>() {
            @Override
            public CtBean createFromParcel(Parcel source) {
                return new CtBean(source);
            }

            @Override
            public CtBean[] newArray(int size) {
                return new CtBean[size];
            }
        };
    }
}
