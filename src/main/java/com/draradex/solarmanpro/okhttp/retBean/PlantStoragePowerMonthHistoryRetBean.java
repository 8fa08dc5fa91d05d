package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * A storage plant's energy per day or month and the totals.
 */
public class PlantStoragePowerMonthHistoryRetBean extends BaseRetBean {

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
     * The totals of a month or year carry the same values as a day's.
     */
    public static class StatisticsBean extends PlantStoragePowerDayHistoryRetBean.StatisticsBean {
    }

    /**
     * A storage plant's records carry the same values as any plant's.
     */
    public static class RecordsBean extends PlantPowerMonthHistoryRetBean.RecordsBean {
    }
}
