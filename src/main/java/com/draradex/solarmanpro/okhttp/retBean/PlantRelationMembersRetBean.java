/*
 * Holds one page of member entries and a String total. Each entry nests a user's id, name and
 * photo two levels deep, under orgUserDto and then userInfo. Every type moves its values through
 * plain accessors with no checks.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * One page of the members of my business assigned to a plant.
 */
public class PlantRelationMembersRetBean extends BaseRetBean {

    /**
     * total is text and is kept separately from data. It must be parsed before it can be used as a
     * count or compared with data.size().
     */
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

    /**
     * Reading a name takes getOrgUserDto().getUserInfo().getName(). Any link in that chain is null
     * when its setter never ran, so callers test each step before going deeper.
     */
    public static class DataBean {

        private OrgUserDtoBean orgUserDto;

        public OrgUserDtoBean getOrgUserDto() {
            return orgUserDto;
        }

        public void setOrgUserDto(OrgUserDtoBean orgUserDto) {
            this.orgUserDto = orgUserDto;
        }

        public static class OrgUserDtoBean {

            private UserInfoBean userInfo;

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            public static class UserInfoBean {

                private String id;
                private String name;
                /**
                 * photo is kept as a plain String, and this class neither checks nor loads it.
                 */
                private String photo;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPhoto() {
                    return photo;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }
            }
        }
    }
}
