/*
 * Gathers the signed-in user's data, the user's organisation, and an OrgUserBean that ties the
 * user to a group and a role inside it by id. roleName and groupName are kept as text beside those
 * ids, so the names can be shown without another lookup. Every field is null until set.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.user.UserInfoBean;
import com.draradex.solarmanpro.bean.user.UserOrgBean;

/**
 * The signed-in user, the organisation and the role they act in.
 */
public class UserInfoRetBean extends BaseRetBean {

    private UserInfoBean userInfo;
    private UserOrgBean organization;
    /**
     * Carries only ids; the matching names sit in this bean's roleName and groupName. Nothing here
     * checks that the two agree.
     */
    private OrgUserBean orgUser;
    private String roleName;
    private String groupName;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public UserOrgBean getOrganization() {
        return organization;
    }

    public void setOrganization(UserOrgBean organization) {
        this.organization = organization;
    }

    public OrgUserBean getOrgUser() {
        return orgUser;
    }

    public void setOrgUser(OrgUserBean orgUser) {
        this.orgUser = orgUser;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public static class OrgUserBean {

        /**
         * id, groupId and roleId are strings compared with equals; a null means the id was never
         * set.
         */
        private String id;
        private String groupId;
        private String roleId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }
    }
}
