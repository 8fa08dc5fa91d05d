/*
 * Groups a business's device counts three ways, each in its own nested holder: by status, by when
 * the devices were activated, and by whether they are associated. The counts arrive ready-made,
 * and nothing here adds them up or checks that one group agrees with another. A group that was
 * never set is null, so callers must check it before reading its counts.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * Device counts of the business: by status, by activation and by association.
 */
public class DeviceCountInfoRetBean extends BaseRetBean {

    private StatusOverviewBean statusOverview;
    private ActiveOverviewBean activeOverview;
    private AssociationOverviewBean associationOverview;

    public StatusOverviewBean getStatusOverview() {
        return statusOverview;
    }

    public void setStatusOverview(StatusOverviewBean statusOverview) {
        this.statusOverview = statusOverview;
    }

    public ActiveOverviewBean getActiveOverview() {
        return activeOverview;
    }

    public void setActiveOverview(ActiveOverviewBean activeOverview) {
        this.activeOverview = activeOverview;
    }

    public AssociationOverviewBean getAssociationOverview() {
        return associationOverview;
    }

    public void setAssociationOverview(AssociationOverviewBean associationOverview) {
        this.associationOverview = associationOverview;
    }

    /**
     * Counts by state. allNumber is not derived from the online, offline and alert counts here, so
     * those counts need not sum to it.
     */
    public static class StatusOverviewBean {

        /**
         * Every count is a primitive int, so a count that was never set reads 0 and looks the same
         * as a real zero.
         */
        private int allNumber;
        private int onlineNumber;
        private int offlineNumber;
        private int alertNumber;

        public int getAllNumber() {
            return allNumber;
        }

        public void setAllNumber(int allNumber) {
            this.allNumber = allNumber;
        }

        public int getOnlineNumber() {
            return onlineNumber;
        }

        public void setOnlineNumber(int onlineNumber) {
            this.onlineNumber = onlineNumber;
        }

        public int getOfflineNumber() {
            return offlineNumber;
        }

        public void setOfflineNumber(int offlineNumber) {
            this.offlineNumber = offlineNumber;
        }

        public int getAlertNumber() {
            return alertNumber;
        }

        public void setAlertNumber(int alertNumber) {
            this.alertNumber = alertNumber;
        }
    }

    /**
     * Counts of devices activated within the day, the month and the year. Each is an int that
     * reads 0 when unset.
     */
    public static class ActiveOverviewBean {

        private int dayNumber;
        private int monthNumber;
        private int yearNumber;

        public int getDayNumber() {
            return dayNumber;
        }

        public void setDayNumber(int dayNumber) {
            this.dayNumber = dayNumber;
        }

        public int getMonthNumber() {
            return monthNumber;
        }

        public void setMonthNumber(int monthNumber) {
            this.monthNumber = monthNumber;
        }

        public int getYearNumber() {
            return yearNumber;
        }

        public void setYearNumber(int yearNumber) {
            this.yearNumber = yearNumber;
        }
    }

    /**
     * Splits devices into associated and not associated. No field holds the total, so a caller
     * wanting it adds the two: for example, 7 and 3 give 10.
     */
    public static class AssociationOverviewBean {

        private int associatedNumber;
        private int notAssociatedNumber;

        public int getAssociatedNumber() {
            return associatedNumber;
        }

        public void setAssociatedNumber(int associatedNumber) {
            this.associatedNumber = associatedNumber;
        }

        public int getNotAssociatedNumber() {
            return notAssociatedNumber;
        }

        public void setNotAssociatedNumber(int notAssociatedNumber) {
            this.notAssociatedNumber = notAssociatedNumber;
        }
    }
}
