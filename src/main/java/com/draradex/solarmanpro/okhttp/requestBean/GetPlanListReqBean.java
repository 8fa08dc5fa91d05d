/*
 * Holds the filters for a plan-list query: station id, title and creator organisation id. Each
 * constructor with arguments delegates to the three-argument one and leaves the fields it does not
 * take null. Unlike the sibling request beans, this one cannot be put in a Parcel.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

public class GetPlanListReqBean extends BaseReqBean {

    private String stationId;
    private String title;
    private String creatorOrganizationId;

    public GetPlanListReqBean() {

    }

    /**
     * Filters by title only; stationId and creatorOrganizationId stay null.
     */
    public GetPlanListReqBean(String title) {
        this(null, title, null);
    }

    /**
     * Leaves creatorOrganizationId null.
     */
    public GetPlanListReqBean(String stationId, String title) {
        this(stationId, title, null);
    }

    public GetPlanListReqBean(String stationId, String title,String creatorOrganizationId) {
        this.stationId = stationId;
        this.title = title;
        this.creatorOrganizationId = creatorOrganizationId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatorOrganizationId() {
        return creatorOrganizationId;
    }

    public void setCreatorOrganizationId(String creatorOrganizationId) {
        this.creatorOrganizationId = creatorOrganizationId;
    }
}
