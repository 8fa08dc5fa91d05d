/*
 * Holds a plant's production history over a period: a StatisticsBean with the totals and a list of
 * RecordsBean rows, all set and read through plain accessors with every value kept as a String.
 * The StatisticsBean adds nothing to the day history's StatisticsBean, so its fields are exactly
 * that class's. RecordsBean stands alone and does not extend the day history's RecordsBean. Each
 * row holds energy values such as generationValue and buyValue, where the day history holds power
 * readings such as generationPower.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * A plant's production per day or month and the totals.
 */
public class PlantPowerMonthHistoryRetBean extends BaseRetBean {

    private StatisticsBean statistics;
    /**
     * setRecords stores the reference and the getter returns that same reference. The list is null
     * until setRecords runs, so callers check it before iterating.
     */
    private List<RecordsBean> records;

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * The totals of a month or year carry the same values as a day's.
     */
    public static class StatisticsBean extends PlantPowerDayHistoryRetBean.StatisticsBean {
    }

    /**
     * A row carries dateTime alongside separate year, month and day strings. Nothing here keeps
     * them consistent, so a row can hold one without the others, and code that builds labels must
     * choose which ones to read.
     */
    public static class RecordsBean {

        private String dateTime;
        private String year;
        private String month;
        private String day;
        private String generationValue;
        private String generationRatio;
        private String useValue;
        /**
         * Grid, buy, charge and discharge appear here as per-row values. The shared StatisticsBean
         * gives grid and buy only as ratios and has no charge or discharge field at all.
         */
        private String gridValue;
        private String buyValue;
        private String chargeValue;
        private String dischargeValue;
        /**
         * fullPowerHoursDay, irradiate and pr reuse the names found in StatisticsBean, but they
         * are separate per-row fields. No total is computed from them here.
         */
        private String fullPowerHoursDay;
        private String irradiate;
        private String pr;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getGenerationValue() {
            return generationValue;
        }

        public void setGenerationValue(String generationValue) {
            this.generationValue = generationValue;
        }

        public String getGenerationRatio() {
            return generationRatio;
        }

        public void setGenerationRatio(String generationRatio) {
            this.generationRatio = generationRatio;
        }

        public String getUseValue() {
            return useValue;
        }

        public void setUseValue(String useValue) {
            this.useValue = useValue;
        }

        public String getGridValue() {
            return gridValue;
        }

        public void setGridValue(String gridValue) {
            this.gridValue = gridValue;
        }

        public String getBuyValue() {
            return buyValue;
        }

        public void setBuyValue(String buyValue) {
            this.buyValue = buyValue;
        }

        public String getChargeValue() {
            return chargeValue;
        }

        public void setChargeValue(String chargeValue) {
            this.chargeValue = chargeValue;
        }

        public String getDischargeValue() {
            return dischargeValue;
        }

        public void setDischargeValue(String dischargeValue) {
            this.dischargeValue = dischargeValue;
        }

        public String getFullPowerHoursDay() {
            return fullPowerHoursDay;
        }

        public void setFullPowerHoursDay(String fullPowerHoursDay) {
            this.fullPowerHoursDay = fullPowerHoursDay;
        }

        public String getIrradiate() {
            return irradiate;
        }

        public void setIrradiate(String irradiate) {
            this.irradiate = irradiate;
        }

        public String getPr() {
            return pr;
        }

        public void setPr(String pr) {
            this.pr = pr;
        }
    }
}
