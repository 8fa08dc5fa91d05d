/*
 * Describes one member of a business: the user's profile, the member's group, their role id and
 * the role's display name. roleName sits at the top level, while roleId sits two levels down in
 * orgUserDto.orgUser. Reading both means walking that nesting and checking each level for null.
 * GroupMemberListRetBean's page rows extend this class and have the same shape.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.user.UserInfoBean;

/**
 * One member of my business.
 */
public class GroupMemberInfoRetBean extends BaseRetBean {

    private OrgUserDtoBean orgUserDto;
    private String roleName;

    public OrgUserDtoBean getOrgUserDto() {
        return orgUserDto;
    }

    public void setOrgUserDto(OrgUserDtoBean orgUserDto) {
        this.orgUserDto = orgUserDto;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * Wraps the shared UserInfoBean profile together with the member's group name and a link to
     * their role.
     */
    public static class OrgUserDtoBean {

        private UserInfoBean userInfo;
        private OrgUserBean orgUser;
        private String groupName;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public OrgUserBean getOrgUser() {
            return orgUser;
        }

        public void setOrgUser(OrgUserBean orgUser) {
            this.orgUser = orgUser;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public static class OrgUserBean {

            private String roleId;

            public String getRoleId() {
                return roleId;
            }

            public void setRoleId(String roleId) {
                this.roleId = roleId;
            }
        }
    }
}
