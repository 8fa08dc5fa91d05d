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

    /**
     * A storage plant's totals carry any plant's day totals and the storage ratios.
     */
    public static class StatisticsBean extends PlantPowerDayHistoryRetBean.StatisticsBean {

        private String useDischargeRatio;
        private String chargeRatio;

        public String getUseDischargeRatio() {
            return useDischargeRatio;
        }

        public void setUseDischargeRatio(String useDischargeRatio) {
            this.useDischargeRatio = useDischargeRatio;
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
