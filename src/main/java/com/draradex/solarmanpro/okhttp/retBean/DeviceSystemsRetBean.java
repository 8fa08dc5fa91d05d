/*
 * Holds the list of stations returned for a device and maps each station's applyStatus code to a
 * string resource and a color resource for display. The two mapping methods read the same status
 * through getApplyStatus and know the same three codes, so a new status has to be added to both
 * switches.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.sunbeatsolar.business.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 描述：获取设备父mac绑定的电站列表
 */
public class DeviceSystemsRetBean extends BaseRetBean {

    /**
     * Filled through setCommon and read through getList; the two names differ but act on this one
     * field.
     */
    private List<DeviceSystem> list;

    public List<DeviceSystem> getList() {
        return list;
    }

    public void setCommon(List<DeviceSystem> list) {
        this.list = list;
    }

    public static class DeviceSystem {
        /**
         * Both mapping switches compare against these exact, case-sensitive values.
         */
        public static final String APPLY = "APPLY";// 已关联
        public static final String WAIT = "WAIT";// 待处理
        public static final String WATCH = "WATCH";// 未关联

        private long stationId;
        private String stationName;
        private String applyStatus;

        public long getStationId() {
            return stationId;
        }

        public void setStationId(long stationId) {
            this.stationId = stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        /**
         * Source-only marker annotation with no members; it tags the local status variables but
         * adds no runtime check.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ApplyStatus {
        }

        /**
         * For APPLY, WAIT or WATCH returns the matching string resource id, and for any other text
         * returns 0. The status must be non-null, because a switch on a null String throws
         * NullPointerException.
         */
        public int getStatusTextRes() {
            int statusRes = 0;
            @ApplyStatus String applyStatus = getApplyStatus();
            switch (applyStatus) {
                case APPLY:
                    statusRes = R.string.device_system_apply_text2;
                    break;

                case WAIT:
                    statusRes = R.string.device_system_apply_text3;
                    break;

                case WATCH:
                    statusRes = R.string.device_system_apply_text1;
                    break;
            }
            return statusRes;
        }

        /**
         * Same lookup for color: WATCH maps to the shared text_content_color, an unknown code
         * gives 0, and a null status throws as above.
         */
        public int getStatusTextColorRes() {
            int statusColor = 0;
            @ApplyStatus String applyStatus = getApplyStatus();
            switch (applyStatus) {
                case APPLY:
                    statusColor = R.color.device_system_apply_color;
                    break;

                case WAIT:
                    statusColor = R.color.device_system_wait_color;
                    break;

                case WATCH:
                    statusColor = R.color.text_content_color;
                    break;
            }
            return statusColor;
        }
    }
}
