/*
 * Holds a list of records. Each record ties a deviceId to a collection time, the collection day,
 * month and year, a generation power and a generation value. Every value is a string as received,
 * so callers parse what they need and choose which time field to show. Matching a record to a
 * device by deviceId happens outside this class, and nothing here checks that ids are unique.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * Values of the devices of a system layout.
 */
public class PlantLayoutPowerRetBean extends BaseRetBean {

    /**
     * Null until set; nothing here merges records, so several may share one deviceId.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {

        private String deviceId;
        /**
         * The collection time is plain text with no format stated here; the separate day, month
         * and year fields let a caller group records without parsing it.
         */
        private String collectionTime;
        private String collectionDay;
        private String collectionMonth;
        private String collectionYear;
        private String generationPower;
        private String generationValue;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getCollectionTime() {
            return collectionTime;
        }

        public void setCollectionTime(String collectionTime) {
            this.collectionTime = collectionTime;
        }

        public String getCollectionDay() {
            return collectionDay;
        }

        public void setCollectionDay(String collectionDay) {
            this.collectionDay = collectionDay;
        }

        public String getCollectionMonth() {
            return collectionMonth;
        }

        public void setCollectionMonth(String collectionMonth) {
            this.collectionMonth = collectionMonth;
        }

        public String getCollectionYear() {
            return collectionYear;
        }

        public void setCollectionYear(String collectionYear) {
            this.collectionYear = collectionYear;
        }

        public String getGenerationPower() {
            return generationPower;
        }

        public void setGenerationPower(String generationPower) {
            this.generationPower = generationPower;
        }

        public String getGenerationValue() {
            return generationValue;
        }

        public void setGenerationValue(String generationValue) {
            this.generationValue = generationValue;
        }
    }
}
