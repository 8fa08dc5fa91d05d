/*
 * Holds a role's permission codes and data scopes as two separate lists, each null until set.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.permission.DataScopeListItemEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;

import java.util.List;

/**
 * The permission codes and data scopes of a role.
 */
public class UserPermissionListRetBean extends BaseRetBean {

    /**
     * Nothing here links a code entry to a data-scope entry; each list is read on its own and
     * keeps the order it was set in.
     */
    private List<RoleCodeItemEntity> codeList;
    private List<DataScopeListItemEntity> dataScopeList;

    public List<RoleCodeItemEntity> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<RoleCodeItemEntity> codeList) {
        this.codeList = codeList;
    }

    public List<DataScopeListItemEntity> getDataScopeList() {
        return dataScopeList;
    }

    public void setDataScopeList(List<DataScopeListItemEntity> dataScopeList) {
        this.dataScopeList = dataScopeList;
    }
}
