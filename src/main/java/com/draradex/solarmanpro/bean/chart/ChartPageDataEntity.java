/*
 * Holds everything one chart page needs: a left and a right group of unit key, scale, max and min,
 * plus a list of ChartDataEntity series. Each series carries its own unit key, scale, range and
 * chart type, its points as ChartModelImpl items, and either one legend or a list of legends.
 * Nothing here computes a range or scale. Callers set every number themselves, either through the
 * full constructor or through the setters after the empty one. The only logic is the legend
 * fallback and the stacked check inside ChartDataEntity.
 */
package com.draradex.solarmanpro.bean.chart;

import com.draradex.solarmanpro.chart.ChartModelImpl;

import java.util.List;

public class ChartPageDataEntity {

    /**
     * The left fields and the right fields form two parallel groups, each set and read on its own,
     * and nothing here checks that a max lies above its min.
     */
    private int leftUnitKey;
    private int rightUnitKey;

    private float leftScale;
    private float rightScale;

    private float leftMax;
    private float rightMax;
    private float leftMin;
    private float rightMin;

    /**
     * Stored as passed in, so a caller that keeps this list and edits it later changes this page
     * as well.
     */
    private List<ChartDataEntity> entities;

    /**
     * Leaves every number at zero and the series list null until the setters run.
     */
    public ChartPageDataEntity() {
    }

    public ChartPageDataEntity(int leftUnitKey, int rightUnitKey, float leftScale, float rightScale, float leftMax, float rightMax, float leftMin, float rightMin, List<ChartDataEntity> entities) {
        this.leftUnitKey = leftUnitKey;
        this.rightUnitKey = rightUnitKey;
        this.leftScale = leftScale;
        this.rightScale = rightScale;
        this.leftMax = leftMax;
        this.rightMax = rightMax;
        this.leftMin = leftMin;
        this.rightMin = rightMin;
        this.entities = entities;
    }

    public int getLeftUnitKey() {
        return leftUnitKey;
    }

    public void setLeftUnitKey(int leftUnitKey) {
        this.leftUnitKey = leftUnitKey;
    }

    public int getRightUnitKey() {
        return rightUnitKey;
    }

    public void setRightUnitKey(int rightUnitKey) {
        this.rightUnitKey = rightUnitKey;
    }

    public float getLeftScale() {
        return leftScale;
    }

    public void setLeftScale(float leftScale) {
        this.leftScale = leftScale;
    }

    public float getRightScale() {
        return rightScale;
    }

    public void setRightScale(float rightScale) {
        this.rightScale = rightScale;
    }

    public float getLeftMax() {
        return leftMax;
    }

    public void setLeftMax(float leftMax) {
        this.leftMax = leftMax;
    }

    public float getRightMax() {
        return rightMax;
    }

    public void setRightMax(float rightMax) {
        this.rightMax = rightMax;
    }

    public float getLeftMin() {
        return leftMin;
    }

    public void setLeftMin(float leftMin) {
        this.leftMin = leftMin;
    }

    public float getRightMin() {
        return rightMin;
    }

    public void setRightMin(float rightMin) {
        this.rightMin = rightMin;
    }

    public List<ChartDataEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<ChartDataEntity> entities) {
        this.entities = entities;
    }

    /**
     * One series on the page. The points list accepts any ChartModelImpl subtype, such as
     * ChartTotalEntity or ChartYearEntity items.
     */
    public static class ChartDataEntity {
        private int unitKey;
        private float scale;

        private float max;
        private float min;

        private int chartType;
        private List<? extends ChartModelImpl> chartPointerDatas;
        /**
         * The six-argument constructor fills only legendEntity, the seven-argument one fills only
         * legendEntities, and the eight-argument one takes both as given.
         */
        private ChartLegendEntity legendEntity;
        private List<ChartLegendEntity> legendEntities;

        /**
         * Single-legend form: chartType becomes 0 and legendEntities stays null, so isStacked
         * returns false.
         */
        public ChartDataEntity(int unitKey, float scale, float max, float min, List<? extends ChartModelImpl> chartPointerDatas, ChartLegendEntity legendEntity) {
            this(unitKey, scale, max, min, 0, chartPointerDatas, legendEntity, null);
        }

        /**
         * List form: legendEntity stays null, so getLegendEntity falls back to the first entry of
         * the list.
         */
        public ChartDataEntity(int unitKey, float scale, float max, float min, int chartType, List<? extends ChartModelImpl> chartPointerDatas, List<ChartLegendEntity> legendEntities) {
            this(unitKey, scale, max, min, chartType, chartPointerDatas, null, legendEntities);
        }

        public ChartDataEntity(int unitKey, float scale, float max, float min, int chartType, List<? extends ChartModelImpl> chartPointerDatas, ChartLegendEntity legendEntity, List<ChartLegendEntity> legendEntities) {
            this.unitKey = unitKey;
            this.scale = scale;
            this.max = max;
            this.min = min;
            this.chartType = chartType;
            this.chartPointerDatas = chartPointerDatas;
            this.legendEntity = legendEntity;
            this.legendEntities = legendEntities;
        }

        public int getUnitKey() {
            return unitKey;
        }

        public void setUnitKey(int unitKey) {
            this.unitKey = unitKey;
        }

        public float getScale() {
            return scale;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public float getMax() {
            return max;
        }

        public void setMax(float max) {
            this.max = max;
        }

        public float getMin() {
            return min;
        }

        public void setMin(float min) {
            this.min = min;
        }

        public int getChartType() {
            return chartType;
        }

        public void setChartType(int chartType) {
            this.chartType = chartType;
        }

        public List<? extends ChartModelImpl> getChartPointerDatas() {
            return chartPointerDatas;
        }

        public void setChartPointerDatas(List<? extends ChartModelImpl> chartPointerDatas) {
            this.chartPointerDatas = chartPointerDatas;
        }

        /**
         * Returns the single legend when it is set. Otherwise it returns the first list entry, or
         * null when the list is null or empty. Example: a series built with legends [A, B] and no
         * single legend returns A.
         */
        public ChartLegendEntity getLegendEntity() {
            if (legendEntity == null) {
                if (legendEntities != null && !legendEntities.isEmpty()) {
                    return legendEntities.get(0);
                }
            }
            return legendEntity;
        }

        public void setLegendEntity(ChartLegendEntity legendEntity) {
            this.legendEntity = legendEntity;
        }

        public List<ChartLegendEntity> getLegendEntities() {
            return legendEntities;
        }

        public void setLegendEntities(List<ChartLegendEntity> legendEntities) {
            this.legendEntities = legendEntities;
        }

        /**
         * True only with two or more legends; a null list or a one-entry list counts as not
         * stacked.
         */
        public boolean isStacked() {
            return legendEntities != null && legendEntities.size() > 1;
        }
    }
}
