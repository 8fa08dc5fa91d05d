/*
 * Wraps the list of addable collector products, each a CommonBean holding a ProductBean that has
 * just a name. Both nested beans implement Parcelable so an entry can travel in an Intent or
 * Bundle and be rebuilt on the other side. CommonBean writes its ProductBean as a nested
 * parcelable, which writes its name as a string. Each protected Parcel constructor reads the same
 * fields back in the same order.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The collector products that can be added (the body is a bare array).
 */
public class SupportedProductListRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean implements Parcelable {

        private ProductBean product;

        /**
         * Lets a bean be built empty and filled through setProduct; product stays null until then.
         */
        public CommonBean() {
        }

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        @Override
        public int describeContents() {
            // Zero because no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the class name before the data, so a null product is written
            // too and read back as null.
            dest.writeParcelable(this.product, flags);
        }

        protected CommonBean(Parcel in) {
            // Must read exactly what writeToParcel wrote, in the same order. ProductBean's class
            // loader is passed so the nested class can be found when unparcelling.
            this.product = in.readParcelable(ProductBean.class.getClassLoader());
        }

        /**
         * Android looks up this static CREATOR by name to rebuild CommonBean objects, and arrays
         * of them, from a Parcel.
         */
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

        public static class ProductBean implements Parcelable {

            private String name;

            public ProductBean() {
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The only field written; the Parcel constructor reads it back with readString. A
                // field added later must be written and read at the same position on both sides.
                dest.writeString(this.name);
            }

            protected ProductBean(Parcel in) {
                this.name = in.readString();
            }

            public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
                @Override
                public ProductBean createFromParcel(Parcel source) {
                    return new ProductBean(source);
                }

                @Override
                public ProductBean[] newArray(int size) {
                    return new ProductBean[size];
                }
            };
        }
    }
}
