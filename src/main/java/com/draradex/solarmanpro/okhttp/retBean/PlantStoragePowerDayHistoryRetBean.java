package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * A storage plant's power over one day and the day's totals.
 */
public class PlantStoragePowerDayHistoryRetBean extends BaseRetBean {

    private StatisticsBean statistics;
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

    public static class StatisticsBean {

        private String generationValue;
        private String generationRatio;
        private String useValue;
        private String useRatio;
        private String useDischargeRatio;
        private String gridRatio;
        private String buyRatio;
        private String chargeRatio;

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

        public String getUseRatio() {
            return useRatio;
        }

        public void setUseRatio(String useRatio) {
            this.useRatio = useRatio;
        }

        public String getUseDischargeRatio() {
            return useDischargeRatio;
        }

        public void setUseDischargeRatio(String useDischargeRatio) {
            this.useDischargeRatio = useDischargeRatio;
        }

        public String getGridRatio() {
            return gridRatio;
        }

        public void setGridRatio(String gridRatio) {
            this.gridRatio = gridRatio;
        }

        public String getBuyRatio() {
            return buyRatio;
        }

        public void setBuyRatio(String buyRatio) {
            this.buyRatio = buyRatio;
        }

        public String getChargeRatio() {
            return chargeRatio;
        }

        public void setChargeRatio(String chargeRatio) {
            this.chargeRatio = chargeRatio;
        }
    }

    /**
     * A storage plant's records carry the same values as any plant's.
     */
    public static class RecordsBean extends PlantPowerDayHistoryRetBean.RecordsBean {
    }
}
