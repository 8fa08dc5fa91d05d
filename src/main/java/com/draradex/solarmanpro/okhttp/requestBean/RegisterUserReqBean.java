/*
 * Groups a credential string with a UserInfoBean of contact and name details. Both parts are set
 * once by constructors and only read through getters.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * A user account: the password digest and the user's details.
 */
public class RegisterUserReqBean extends BaseReqBean {

    /**
     * Stored and returned unchanged; nothing here computes a digest, so the caller must pass the
     * finished value.
     */
    private String credential;
    private UserInfoBean userInfo;

    public RegisterUserReqBean(String credential, UserInfoBean userInfo) {
        this.credential = credential;
        this.userInfo = userInfo;
    }

    public String getCredential() {
        return credential;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class UserInfoBean {

        private String email;
        private String phoneNumber;
        private String name;
        private String username;
        private String countryCode;

        /**
         * Either email or phoneNumber is set; countryCode goes with the phone number.
         */
        public UserInfoBean(String email, String phoneNumber, String name, String username, String countryCode) {
            // All five values are stored as given, nulls included; choosing between email and
            // phone number is left to the caller.
            this.email = email;
            this.phoneNumber = phoneNumber;
            this.name = name;
            this.username = username;
            this.countryCode = countryCode;
        }

        public String getEmail() {
            return email;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }

        public String getCountryCode() {
            return countryCode;
        }

    }

}
