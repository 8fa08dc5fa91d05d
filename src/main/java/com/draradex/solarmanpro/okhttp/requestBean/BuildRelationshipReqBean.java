package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * Relates a user or a business to the signed-in org with a role. type: 2 user, 1 business.
 */
public class BuildRelationshipReqBean extends BaseReqBean {

    private Long roleId;
    private Long entityId;
    private int type;

    public BuildRelationshipReqBean(long roleId, long entityId, int type) {
        this.roleId = roleId;
        this.entityId = entityId;
        this.type = type;
    }

    public Long getRoleId() {
        return roleId;
    }

    public Long getEntityId() {
        return entityId;
    }

    public int getType() {
        return type;
    }

}
