/*
 * Holds a single maintenance plan: its id, title and template name, a planned start time, a repeat
 * rule split into a type and a value, the time the next work order is due, and how many orders it
 * has produced. No field is computed here; each accessor only reads or replaces its value.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * A maintenance plan: its template, start, repeat rule and the orders it made.
 */
public class PlanDetailRetBean extends BaseRetBean {

    private String id;
    private String title;
    private String customTemplateName;
    /**
     * This is a boxed Long, so an unset start time stays null, and formatting it needs a null
     * check.
     */
    private Long planStartTime;
    /**
     * The repeat rule is two strings, a type and a value. A reader has to interpret them together,
     * and nothing here checks that they are consistent.
     */
    private String frequencyType;
    private String frequencyValue;
    /**
     * This is a boxed Long that may be null. Nothing here derives it from the start time or the
     * repeat rule.
     */
    private Long nextCreateWorkorderTime;
    /**
     * This count is held as text, so a numeric use needs a parse that can fail on null or
     * non-numeric values.
     */
    private String createdWorkorderNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCustomTemplateName() {
        return customTemplateName;
    }

    public void setCustomTemplateName(String customTemplateName) {
        this.customTemplateName = customTemplateName;
    }

    public Long getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(Long planStartTime) {
        this.planStartTime = planStartTime;
    }

    public String getFrequencyType() {
        return frequencyType;
    }

    public void setFrequencyType(String frequencyType) {
        this.frequencyType = frequencyType;
    }

    public String getFrequencyValue() {
        return frequencyValue;
    }

    public void setFrequencyValue(String frequencyValue) {
        this.frequencyValue = frequencyValue;
    }

    public Long getNextCreateWorkorderTime() {
        return nextCreateWorkorderTime;
    }

    public void setNextCreateWorkorderTime(Long nextCreateWorkorderTime) {
        this.nextCreateWorkorderTime = nextCreateWorkorderTime;
    }

    public String getCreatedWorkorderNumber() {
        return createdWorkorderNumber;
    }

    public void setCreatedWorkorderNumber(String createdWorkorderNumber) {
        this.createdWorkorderNumber = createdWorkorderNumber;
    }
}
