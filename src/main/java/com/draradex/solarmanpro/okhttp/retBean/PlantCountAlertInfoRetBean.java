package com.draradex.solarmanpro.okhttp.retBean;

/**
 * Alert counts of my plants by level and by influence.
 */
public class PlantCountAlertInfoRetBean extends BaseRetBean {

    private String total;
    private long lastUpdateTime;
    private LevelSummaryBean levelSummary;
    private InfluenceSummaryBean influenceSummary;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public LevelSummaryBean getLevelSummary() {
        return levelSummary;
    }

    public void setLevelSummary(LevelSummaryBean levelSummary) {
        this.levelSummary = levelSummary;
    }

    public InfluenceSummaryBean getInfluenceSummary() {
        return influenceSummary;
    }

    public void setInfluenceSummary(InfluenceSummaryBean influenceSummary) {
        this.influenceSummary = influenceSummary;
    }

    public static class LevelSummaryBean {

        private String tips;
        private String warning;
        private String fault;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getWarning() {
            return warning;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }

        public String getFault() {
            return fault;
        }

        public void setFault(String fault) {
            this.fault = fault;
        }
    }

    public static class InfluenceSummaryBean {

        private String noInfluence;
        private String influenceElectricity;
        private String influenceSafety;
        private String influenceElectricitySafety;

        public String getNoInfluence() {
            return noInfluence;
        }

        public void setNoInfluence(String noInfluence) {
            this.noInfluence = noInfluence;
        }

        public String getInfluenceElectricity() {
            return influenceElectricity;
        }

        public void setInfluenceElectricity(String influenceElectricity) {
            this.influenceElectricity = influenceElectricity;
        }

        public String getInfluenceSafety() {
            return influenceSafety;
        }

        public void setInfluenceSafety(String influenceSafety) {
            this.influenceSafety = influenceSafety;
        }

        public String getInfluenceElectricitySafety() {
            return influenceElectricitySafety;
        }

        public void setInfluenceElectricitySafety(String influenceElectricitySafety) {
            this.influenceElectricitySafety = influenceElectricitySafety;
        }
    }
}
