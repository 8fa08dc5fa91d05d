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

    public static class RecordsBean {

        private String dateTime;
        private String generationPower;
        private String usePower;
        private String gridPower;
        private String buyPower;
        private String wirePower;
        private String chargePower;
        private String dischargePower;
        private String batteryPower;
        private String batterySoc;
        private String irradiateIntensity;
        private String pr;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getGenerationPower() {
            return generationPower;
        }

        public void setGenerationPower(String generationPower) {
            this.generationPower = generationPower;
        }

        public String getUsePower() {
            return usePower;
        }

        public void setUsePower(String usePower) {
            this.usePower = usePower;
        }

        public String getGridPower() {
            return gridPower;
        }

        public void setGridPower(String gridPower) {
            this.gridPower = gridPower;
        }

        public String getBuyPower() {
            return buyPower;
        }

        public void setBuyPower(String buyPower) {
            this.buyPower = buyPower;
        }

        public String getWirePower() {
            return wirePower;
        }

        public void setWirePower(String wirePower) {
            this.wirePower = wirePower;
        }

        public String getChargePower() {
            return chargePower;
        }

        public void setChargePower(String chargePower) {
            this.chargePower = chargePower;
        }

        public String getDischargePower() {
            return dischargePower;
        }

        public void setDischargePower(String dischargePower) {
            this.dischargePower = dischargePower;
        }

        public String getBatteryPower() {
            return batteryPower;
        }

        public void setBatteryPower(String batteryPower) {
            this.batteryPower = batteryPower;
        }

        public String getBatterySoc() {
            return batterySoc;
        }

        public void setBatterySoc(String batterySoc) {
            this.batterySoc = batterySoc;
        }

        public String getIrradiateIntensity() {
            return irradiateIntensity;
        }

        public void setIrradiateIntensity(String irradiateIntensity) {
            this.irradiateIntensity = irradiateIntensity;
        }

        public String getPr() {
            return pr;
        }

        public void setPr(String pr) {
            this.pr = pr;
        }
    }
}
