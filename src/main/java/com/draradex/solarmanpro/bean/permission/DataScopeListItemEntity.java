package com.draradex.solarmanpro.bean.permission;

/**
 * Data scope of one resource type in the user's permissions.
 */
public class DataScopeListItemEntity {

    private String resourceType;
    private String scope;

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
