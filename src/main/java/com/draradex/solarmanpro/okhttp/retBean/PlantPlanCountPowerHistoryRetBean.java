/*
 * Holds a list of CommonBean rows, each with a year, a month, a generation value, a planned value
 * and a rate, all kept as strings. CommonBean is Comparable on year alone, converted through
 * StringUtil.getIntValue. Sorting the list therefore orders rows by year, and a stable sort such
 * as Collections.sort leaves rows of the same year in their prior relative order.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.util.StringUtil;

import java.util.List;

public class PlantPlanCountPowerHistoryRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean implements Comparable<CommonBean>{

        private String year;
        private String month;
        private String generationValue;
        private String planGenerationValue;
        private String planGenerationValueRate;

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

        public String getGenerationValue() {
            return generationValue;
        }

        public void setGenerationValue(String generationValue) {
            this.generationValue = generationValue;
        }

        public String getPlanGenerationValue() {
            return planGenerationValue;
        }

        public void setPlanGenerationValue(String planGenerationValue) {
            this.planGenerationValue = planGenerationValue;
        }

        public String getPlanGenerationValueRate() {
            return planGenerationValueRate;
        }

        public void setPlanGenerationValueRate(String planGenerationValueRate) {
            this.planGenerationValueRate = planGenerationValueRate;
        }

        /**
         * Compares only the year, so rows ("2021", "03") and ("2021", "07") return 0, while "2022"
         * against "2021" returns 1 and the reverse returns -1. Month, values and rate never take
         * part.
         */
        @Override
        public int compareTo(CommonBean o) {
            if (StringUtil.getIntValue(getYear()) > StringUtil.getIntValue(o.getYear())) {
                return 1;
            } else if(StringUtil.getIntValue(getYear()) < StringUtil.getIntValue(o.getYear())){
                return -1;
            } else {
                return 0;
            }
        }
    }
}
