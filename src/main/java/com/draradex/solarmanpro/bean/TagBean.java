/*
 * Holds one tag row for the tag editor. The row is either a real tag, with its id, owning org,
 * name, adapt object, description and source-type list, or a placeholder entry flagged by add. The
 * class only stores values: callers pick the constructor that fits the entry and read the fields
 * back through the getters.
 */
package com.draradex.solarmanpro.bean;

import java.util.List;

/**
 * A tag shown in the plant tag editor. The "add" entry carries no tag, only the source types a
 * new tag is created for.
 */
public class TagBean {

    private String id;
    private String orgId;
    private String name;
    private String adaptObject;
    private String description;
    /**
     * Integer codes of the source types. The list is kept by reference as passed, so later changes
     * to the caller's list show up here.
     */
    private List<Integer> srcTypes;
    /**
     * False for real tags, since the six-argument constructor never sets it; only the two- and
     * eight-argument constructors can make it true.
     */
    private boolean add;
    private boolean readOnly;

    public TagBean() {
    }

    public TagBean(String id, String orgId, String name, String adaptObject, String description, List<Integer> srcTypes) {
        this.id = id;
        this.orgId = orgId;
        this.name = name;
        this.adaptObject = adaptObject;
        this.description = description;
        this.srcTypes = srcTypes;
    }

    public TagBean(String id, String orgId, String name, String adaptObject, String description, List<Integer> srcTypes, boolean add, boolean readOnly) {
        this.id = id;
        this.orgId = orgId;
        this.name = name;
        this.adaptObject = adaptObject;
        this.description = description;
        this.srcTypes = srcTypes;
        this.add = add;
        this.readOnly = readOnly;
    }

    /**
     * Builds the placeholder shape: id, orgId, name, adaptObject and description stay null, and
     * readOnly stays false.
     */
    public TagBean(List<Integer> srcTypes, boolean add) {
        this.srcTypes = srcTypes;
        this.add = add;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdaptObject() {
        return adaptObject;
    }

    public void setAdaptObject(String adaptObject) {
        this.adaptObject = adaptObject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Integer> getSrcTypes() {
        return srcTypes;
    }

    public void setSrcTypes(List<Integer> srcTypes) {
        this.srcTypes = srcTypes;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
