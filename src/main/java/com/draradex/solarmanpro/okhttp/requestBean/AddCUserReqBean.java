/*
 * Builds the request that creates an end user: a credential string and a nested UserInfoEntity,
 * both set through setters after the no-argument constructor. When fastjson writes it as a body,
 * userInfo becomes a nested object, and any field still null is skipped by fastjson's default.
 * Nothing is checked or filled in here, so a caller must set every field the server needs before
 * sending.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * Creates an end user (C user) with an initial password digest.
 */
public class AddCUserReqBean extends BaseReqBean {

    /**
     * Stored exactly as given; this bean does no hashing, so the caller passes the finished
     * digest.
     */
    private String credential;
    private UserInfoEntity userInfo;

    public AddCUserReqBean() {
    }

    public String getCredential() {
        return credential;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The new user: name, email or phone (with its country code apart), login name, system and
     * the role it is given.
     */
    public static class UserInfoEntity {

        private String name;
        private String email;
        private String countryCode;
        private String phoneNumber;
        private String username;
        private String system;
        /**
         * fastjson takes the JSON key from the getter name, so getRoleID writes the key roleID;
         * renaming the accessor changes the key the server reads.
         */
        private String roleID;

        /**
         * The no-argument form leaves all seven fields null until their setters run.
         */
        public UserInfoEntity() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getSystem() {
            return system;
        }

        public void setSystem(String system) {
            this.system = system;
        }

        public String getRoleID() {
            return roleID;
        }

        public void setRoleID(String roleID) {
            this.roleID = roleID;
        }

    }

}
