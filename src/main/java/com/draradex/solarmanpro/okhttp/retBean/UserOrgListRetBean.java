/*
 * Lists the organisations the user can sign in to, each CommonBean pairing a UserOrgBean with its
 * list of names.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.user.UserOrgBean;
import com.draradex.solarmanpro.bean.user.UserOrgNameListBean;

import java.util.List;

/**
 * The organisations the user can sign in to (the body is a bare array).
 */
public class UserOrgListRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {

        /**
         * The same org and nameList pair that UserOrgInfoRetBean carries, but without its
         * administrator fields. This bean is not Parcelable, so an entry can't go straight into a
         * Bundle.
         */
        private UserOrgBean org;
        private List<UserOrgNameListBean> nameList;

        public UserOrgBean getOrg() {
            return org;
        }

        public void setOrg(UserOrgBean org) {
            this.org = org;
        }

        public List<UserOrgNameListBean> getNameList() {
            return nameList;
        }

        public void setNameList(List<UserOrgNameListBean> nameList) {
            this.nameList = nameList;
        }
    }
}
