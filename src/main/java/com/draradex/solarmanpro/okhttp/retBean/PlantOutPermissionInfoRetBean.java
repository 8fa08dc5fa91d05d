/*
 * Holds the relation to a plant and the list of role code values that come with it. These are the
 * same types that PlantListRetBean rows carry as entityRel and roleCode.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;

import java.util.List;

/**
 * My relation to a plant of another business and what it allows.
 */
public class PlantOutPermissionInfoRetBean extends BaseRetBean {

    private RelationEntity entityRel;
    /**
     * Null until set, so check it before iterating.
     */
    private List<RoleCodeItemEntity> codeValues;

    public RelationEntity getEntityRel() {
        return entityRel;
    }

    public void setEntityRel(RelationEntity entityRel) {
        this.entityRel = entityRel;
    }

    public List<RoleCodeItemEntity> getCodeValues() {
        return codeValues;
    }

    public void setCodeValues(List<RoleCodeItemEntity> codeValues) {
        this.codeValues = codeValues;
    }
}
