/*
 * Holds one list response for a plant's device entries: a total string and a list of DataBean
 * items, each carrying identity, parent device, plant and state strings plus a nested
 * FrameMetaBean of raw string values. Every DataBean is built through a single no-argument
 * constructor that passes ListViewType.DEVICE_VIEW_COLLECTOR up to AdapterMultiTypeDataBean, so
 * each item carries that view type from creation. No method here parses, validates or links
 * values. Each accessor stores or returns the reference as given, so an unset field reads as null,
 * or false for the one boolean.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.constant.ListViewType;

import java.util.List;

/**
 * Adds only total and data to whatever BaseRetBean holds, and both start null until their setters
 * run.
 */
public class PlantCollectorListRetBean extends BaseRetBean {

    /**
     * Kept as text rather than a number and never checked against data, so a total of "25"
     * alongside a data list of 10 items is a valid state here; a caller that pages must read it
     * separately and parse it itself.
     */
    private String total;
    /**
     * May be null as well as empty, and getData hands back this same list object, so a caller that
     * adds or removes items changes what the bean holds.
     */
    private List<DataBean> data;

    /**
     * Returns the text unparsed, so a caller needing a count must convert it and decide what null
     * or non-numeric text means.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Stores the given list without copying, so from then on the caller and the bean share one
     * list.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getData() {
        return data;
    }



    /**
     * One device entry whose fields are independent of each other: setting one never updates
     * another. For example, serialNumber and deviceSn, or systemId and siteId, can differ or be
     * null separately.
     */
    public static class DataBean  extends AdapterMultiTypeDataBean {
        private String id;
        private String type;
        private String name;
        private String serialNumber;
        /**
         * netState, alertState, deviceState and activationState are kept as raw strings with no
         * mapping to an enum, so any test a caller makes on them must match the exact text it
         * received.
         */
        private String netState;
        private String alertState;
        private String systemId;
        private String systemName;
        /**
         * The five parentDevice fields describe a second device only by value. No reference to
         * another DataBean is kept, and any subset of them may be set.
         */
        private String parentDeviceId;
        private String parentDeviceName;
        private String parentDeviceType;
        private String parentDeviceSn;
        private String parentDeviceNetState;
        /**
         * Stored exactly as received, with no time zone applied here; timeZone is a separate field
         * that nothing in this class combines with it.
         */
        private String collectionTime;
        /**
         * Primitive, so an entry whose setter never ran reports false rather than null, and that
         * cannot be told apart from an explicit false.
         */
        private boolean autoDiscovery;
        private String sensorCode;
        private String deviceState;
        private String activationState;
        /**
         * dcDispersionRate, fullPowerHoursDay, generationCapacity and installedCapacity are
         * numeric-looking values held as strings. Parsing them, and handling null or empty text,
         * is left to whoever reads each value.
         */
        private String dcDispersionRate;
        private String deviceSn;
        private String fullPowerHoursDay;
        private String generationCapacity;
        private String installedCapacity;
        private String productId;
        private String siteId;
        private String stationName;
        private String timeZone;
        /**
         * Nested block that may be null even when the rest of the entry is set, so code reading
         * any of its values must test getFrameMeta() first.
         */
        private FrameMetaBean frameMeta;

        /**
         * The only constructor, and it takes no arguments, so every instance gets
         * DEVICE_VIEW_COLLECTOR as its view type however it is created; nothing in this class
         * changes that value afterwards.
         */
        public DataBean(){
            super(ListViewType.DEVICE_VIEW_COLLECTOR);
        }
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getNetState() {
            return netState;
        }

        public void setNetState(String netState) {
            this.netState = netState;
        }

        public String getAlertState() {
            return alertState;
        }

        public void setAlertState(String alertState) {
            this.alertState = alertState;
        }

        public String getSystemId() {
            return systemId;
        }

        public void setSystemId(String systemId) {
            this.systemId = systemId;
        }

        public String getSystemName() {
            return systemName;
        }

        public void setSystemName(String systemName) {
            this.systemName = systemName;
        }

        public String getParentDeviceId() {
            return parentDeviceId;
        }

        public void setParentDeviceId(String parentDeviceId) {
            this.parentDeviceId = parentDeviceId;
        }

        public String getParentDeviceName() {
            return parentDeviceName;
        }

        public void setParentDeviceName(String parentDeviceName) {
            this.parentDeviceName = parentDeviceName;
        }

        public String getParentDeviceType() {
            return parentDeviceType;
        }

        public void setParentDeviceType(String parentDeviceType) {
            this.parentDeviceType = parentDeviceType;
        }

        public String getParentDeviceSn() {
            return parentDeviceSn;
        }

        public void setParentDeviceSn(String parentDeviceSn) {
            this.parentDeviceSn = parentDeviceSn;
        }

        public String getParentDeviceNetState() {
            return parentDeviceNetState;
        }

        public void setParentDeviceNetState(String parentDeviceNetState) {
            this.parentDeviceNetState = parentDeviceNetState;
        }

        public String getCollectionTime() {
            return collectionTime;
        }

        public void setCollectionTime(String collectionTime) {
            this.collectionTime = collectionTime;
        }

        /**
         * Uses the isX form because the field is a primitive boolean; every other accessor here
         * uses getX.
         */
        public boolean isAutoDiscovery() {
            return autoDiscovery;
        }

        public void setAutoDiscovery(boolean autoDiscovery) {
            this.autoDiscovery = autoDiscovery;
        }

        public String getSensorCode() {
            return sensorCode;
        }

        public void setSensorCode(String sensorCode) {
            this.sensorCode = sensorCode;
        }

        public String getDeviceState() {
            return deviceState;
        }

        public void setDeviceState(String deviceState) {
            this.deviceState = deviceState;
        }

        public String getActivationState() {
            return activationState;
        }

        public void setActivationState(String activationState) {
            this.activationState = activationState;
        }

        public String getDcDispersionRate() {
            return dcDispersionRate;
        }

        public void setDcDispersionRate(String dcDispersionRate) {
            this.dcDispersionRate = dcDispersionRate;
        }

        /**
         * Separate from getSerialNumber, and neither falls back to the other when null.
         */
        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getFullPowerHoursDay() {
            return fullPowerHoursDay;
        }

        public void setFullPowerHoursDay(String fullPowerHoursDay) {
            this.fullPowerHoursDay = fullPowerHoursDay;
        }

        public String getGenerationCapacity() {
            return generationCapacity;
        }

        public void setGenerationCapacity(String generationCapacity) {
            this.generationCapacity = generationCapacity;
        }

        public String getInstalledCapacity() {
            return installedCapacity;
        }

        public void setInstalledCapacity(String installedCapacity) {
            this.installedCapacity = installedCapacity;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        /**
         * Returns the nested object itself, not a copy, so changes made through it are seen by
         * every holder of this entry.
         */
        public FrameMetaBean getFrameMeta() {
            return frameMeta;
        }

        public void setFrameMeta(FrameMetaBean frameMeta) {
            this.frameMeta = frameMeta;
        }

        /**
         * Flat holder of 39 string values whose field names are kept as spelled, including case,
         * digits, underscores and a leading underscore. Every field has one getter and one setter
         * named after that exact spelling, listed in a different order from the fields. When
         * renaming a field, rename its accessor pair to match.
         */
        public static class FrameMetaBean {
            private String HEA_F1;
            private String SN1;
            private String MDUv1;
            private String BP_Dn1;
            private String BS_ID1;
            private String SENDt_n1;
            private String REVt_n1;
            private String COLLECT_PERIOD1;
            private String SEND_PERIOD1;
            private String SENSOR_LI1;
            private String OPOR_NM1;
            private String FRAME_SMALL_TYPE;
            private String ICCID1;
            private String max_conn_n1;
            private String WORK_TIM1;
            private String POWER_ON_TIM1;
            private String OFFSET_TIM1;
            /**
             * Starts with an underscore, so its accessors are get_f and set_f rather than a
             * capitalised form.
             */
            private String _f;
            private String za;
            private String zq;
            private String zr;
            private String zs;
            private String zt;
            private String zv;
            private String zx;
            private String zy;
            private String SGits1;
            private String a0;
            private String zc;
            private String zd;
            private String zf;
            private String zg;
            private String zh;
            private String zi;
            private String zj;
            private String zk;
            private String zl;
            private String zn;
            private String zo;

            /**
             * The accessor names capitalise only the first letter and keep the field's underscores
             * and trailing digit unchanged.
             */
            public String getMax_conn_n1() {
                return max_conn_n1;
            }

            public void setMax_conn_n1(String max_conn_n1) {
                this.max_conn_n1 = max_conn_n1;
            }


            /**
             * SEND_PERIOD1 and COLLECT_PERIOD1 are plain strings, and no numeric conversion is
             * applied to them here.
             */
            public String getSEND_PERIOD1() {
                return SEND_PERIOD1;
            }

            public void setSEND_PERIOD1(String SEND_PERIOD1) {
                this.SEND_PERIOD1 = SEND_PERIOD1;
            }

            public String getFRAME_SMALL_TYPE() {
                return FRAME_SMALL_TYPE;
            }

            public void setFRAME_SMALL_TYPE(String FRAME_SMALL_TYPE) {
                this.FRAME_SMALL_TYPE = FRAME_SMALL_TYPE;
            }

            public String getCOLLECT_PERIOD1() {
                return COLLECT_PERIOD1;
            }

            public void setCOLLECT_PERIOD1(String COLLECT_PERIOD1) {
                this.COLLECT_PERIOD1 = COLLECT_PERIOD1;
            }

            /**
             * Like every accessor in this class, it returns or replaces the stored string with no
             * check, so null, empty and any other text pass through unchanged.
             */
            public String getZc() {
                return zc;
            }

            public void setZc(String zc) {
                this.zc = zc;
            }

            public String getZl() {
                return zl;
            }

            public void setZl(String zl) {
                this.zl = zl;
            }

            public String getSENSOR_LI1() {
                return SENSOR_LI1;
            }

            public void setSENSOR_LI1(String SENSOR_LI1) {
                this.SENSOR_LI1 = SENSOR_LI1;
            }

            public String get_f() {
                return _f;
            }

            public void set_f(String _f) {
                this._f = _f;
            }


            public String getZx() {
                return zx;
            }

            public void setZx(String zx) {
                this.zx = zx;
            }

            public String getOPOR_NM1() {
                return OPOR_NM1;
            }

            public void setOPOR_NM1(String OPOR_NM1) {
                this.OPOR_NM1 = OPOR_NM1;
            }

            public String getZo() {
                return zo;
            }

            public void setZo(String zo) {
                this.zo = zo;
            }

            public String getZf() {
                return zf;
            }

            public void setZf(String zf) {
                this.zf = zf;
            }

            /**
             * Fields already written in capitals keep them in the accessor name, giving getHEA_F1
             * rather than a camel-case form.
             */
            public String getHEA_F1() {
                return HEA_F1;
            }

            public void setHEA_F1(String HEA_F1) {
                this.HEA_F1 = HEA_F1;
            }

            public String getREVt_n1() {
                return REVt_n1;
            }

            public void setREVt_n1(String REVt_n1) {
                this.REVt_n1 = REVt_n1;
            }


            public String getZr() {
                return zr;
            }

            public void setZr(String zr) {
                this.zr = zr;
            }

            public String getBP_Dn1() {
                return BP_Dn1;
            }

            public void setBP_Dn1(String BP_Dn1) {
                this.BP_Dn1 = BP_Dn1;
            }

            public String getZi() {
                return zi;
            }

            public void setZi(String zi) {
                this.zi = zi;
            }

            public String getSENDt_n1() {
                return SENDt_n1;
            }

            public void setSENDt_n1(String SENDt_n1) {
                this.SENDt_n1 = SENDt_n1;
            }

            public String getA0() {
                return a0;
            }

            public void setA0(String a0) {
                this.a0 = a0;
            }

            public String getMDUv1() {
                return MDUv1;
            }

            public void setMDUv1(String MDUv1) {
                this.MDUv1 = MDUv1;
            }

            public String getZq() {
                return zq;
            }

            public void setZq(String zq) {
                this.zq = zq;
            }

            public String getWORK_TIM1() {
                return WORK_TIM1;
            }

            public void setWORK_TIM1(String WORK_TIM1) {
                this.WORK_TIM1 = WORK_TIM1;
            }

            public String getZh() {
                return zh;
            }

            public void setZh(String zh) {
                this.zh = zh;
            }

            public String getZk() {
                return zk;
            }

            public void setZk(String zk) {
                this.zk = zk;
            }

            public String getZt() {
                return zt;
            }

            public void setZt(String zt) {
                this.zt = zt;
            }



            public String getOFFSET_TIM1() {
                return OFFSET_TIM1;
            }

            public void setOFFSET_TIM1(String OFFSET_TIM1) {
                this.OFFSET_TIM1 = OFFSET_TIM1;
            }

            public String getZn() {
                return zn;
            }

            public void setZn(String zn) {
                this.zn = zn;
            }

            public String getBS_ID1() {
                return BS_ID1;
            }

            public void setBS_ID1(String BS_ID1) {
                this.BS_ID1 = BS_ID1;
            }


            public String getZv() {
                return zv;
            }

            public void setZv(String zv) {
                this.zv = zv;
            }




            public String getZy() {
                return zy;
            }

            public void setZy(String zy) {
                this.zy = zy;
            }

            public String getZg() {
                return zg;
            }

            public void setZg(String zg) {
                this.zg = zg;
            }

            public String getZa() {
                return za;
            }

            public void setZa(String za) {
                this.za = za;
            }

            public String getSN1() {
                return SN1;
            }

            public void setSN1(String SN1) {
                this.SN1 = SN1;
            }

            public String getZs() {
                return zs;
            }

            public void setZs(String zs) {
                this.zs = zs;
            }

            public String getZj() {
                return zj;
            }

            public void setZj(String zj) {
                this.zj = zj;
            }

            public String getSGits1() {
                return SGits1;
            }

            public void setSGits1(String SGits1) {
                this.SGits1 = SGits1;
            }

            public String getICCID1() {
                return ICCID1;
            }

            public void setICCID1(String ICCID1) {
                this.ICCID1 = ICCID1;
            }

            public String getZd() {
                return zd;
            }

            public void setZd(String zd) {
                this.zd = zd;
            }


            public String getPOWER_ON_TIM1() {
                return POWER_ON_TIM1;
            }

            public void setPOWER_ON_TIM1(String POWER_ON_TIM1) {
                this.POWER_ON_TIM1 = POWER_ON_TIM1;
            }
        }
    }
}
