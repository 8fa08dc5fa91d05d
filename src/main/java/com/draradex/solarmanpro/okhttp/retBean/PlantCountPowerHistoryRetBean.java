package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * Production of my plants per day or month.
 */
public class PlantCountPowerHistoryRetBean extends BaseRetBean {

    private String generationTotal;
    private List<ItemsBean> items;

    public String getGenerationTotal() {
        return generationTotal;
    }

    public void setGenerationTotal(String generationTotal) {
        this.generationTotal = generationTotal;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private String year;
        private String month;
        private String day;
        private String generationValue;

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
    }
}
