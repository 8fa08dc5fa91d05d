/*
 * Holds the roles offered for a relation, each a RoleListEntity with an id, a display name and a
 * description.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * The roles that can be given to a relation.
 */
public class RolesRetBean extends BaseRetBean {

    /**
     * Null until set; a null list and an empty one are different states that a caller must handle
     * apart.
     */
    private List<RoleListEntity> roleList;

    public List<RoleListEntity> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<RoleListEntity> roleList) {
        this.roleList = roleList;
    }

    public static class RoleListEntity {

        /**
         * The id is kept as a String, so callers compare it with equals rather than as a number.
         */
        private String roleId;
        private String roleName;
        private String description;

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
