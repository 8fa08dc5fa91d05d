package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.user.UserInfoBean;

import java.util.List;

/**
 * One page of the members of a group.
 */
public class GroupMemberListRetBean extends BaseRetBean {

    private String total;
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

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

        public static class OrgUserDtoBean {

            private UserInfoBean userInfo;
            private OrgUserBean orgUser;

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
}
