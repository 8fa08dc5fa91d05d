/*
 * Maps the signed-in user's record to the ORMLite table user, one column per field: the tokens,
 * contact details, org settings and three permission strings. ORMLite builds rows through the
 * no-arg constructor and fills the fields directly. App code builds one through the ten- or
 * thirteen-argument constructor and changes it through setters before saving.
 */
package com.draradex.solarmanpro.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * The signed-in user, stored in the single row of the user table (see UserDao): the login account
 * shown on the login screen (the password is stored empty), the tokens, the business (org) logged
 * into and the permission lists cached by PermissionHelper.
 */
@DatabaseTable(tableName = "user")
public class UserBean {

    /**
     * Assigned by the database on insert; a new object holds 0 until ORMLite writes the generated
     * key back after create.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * account and the other plain DatabaseField strings are nullable columns, since ORMLite allows
     * null unless canBeNull is set false.
     */
    @DatabaseField
    private String account;

    /**
     * Stored as given; nothing in this class hashes or clears it.
     */
    @DatabaseField
    private String password;

    @DatabaseField
    private String tokenType;

    @DatabaseField
    private String accessToken;

    @DatabaseField
    private String refreshToken;

    @DatabaseField
    private String mobile;

    @DatabaseField
    private String email;

    @DatabaseField
    private String nickName;

    @DatabaseField
    private String userName;

    /**
     * DATE_LONG stores the Date as a long of epoch milliseconds rather than in ORMLite's default
     * date format.
     */
    @DatabaseField(dataType = DataType.DATE_LONG)
    private Date lastLoginDate;

    @DatabaseField
    private String orgId;

    @DatabaseField
    private String orgAreaId;

    @DatabaseField
    private String orgTimeZoneStr;

    /**
     * Primitive, so an object whose uid was never set reads as 0 rather than null.
     */
    @DatabaseField
    private long uid;

    /**
     * LONG_STRING maps the three permission strings to a long text column, so large serialized
     * lists are not held to the normal string column width.
     */
    @DatabaseField(dataType = DataType.LONG_STRING)
    private String permissionStr;

    @DatabaseField(dataType = DataType.LONG_STRING)
    private String viewPermissionStr;

    @DatabaseField(dataType = DataType.LONG_STRING)
    private String dataPermissionStr;

    /**
     * For ORMLite.
     */
    public UserBean() {
    }

    /**
     * Leaves orgId, orgAreaId, orgTimeZoneStr and the permission strings null, and id and uid at
     * 0, for setters or the database to fill later.
     */
    public UserBean(String account, String password, String tokenType, String accessToken,
                    String refreshToken, String mobile, String email, String nickName,
                    String userName, Date lastLoginDate) {
        this.account = account;
        this.password = password;
        this.tokenType = tokenType;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.mobile = mobile;
        this.email = email;
        this.nickName = nickName;
        this.userName = userName;
        this.lastLoginDate = lastLoginDate;
    }

    public UserBean(String account, String password, String tokenType, String accessToken,
                    String refreshToken, String mobile, String email, String nickName,
                    String userName, Date lastLoginDate, String orgId, String orgAreaId,
                    String orgTimeZoneStr) {
        // Delegating keeps the ten shared assignments in one place. The org fields are set after
        // it returns, so a change to the shorter constructor carries over here.
        this(account, password, tokenType, accessToken, refreshToken, mobile, email, nickName,
                userName, lastLoginDate);
        this.orgId = orgId;
        this.orgAreaId = orgAreaId;
        this.orgTimeZoneStr = orgTimeZoneStr;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setLastLoginDate(Date lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgAreaId() {
        return orgAreaId;
    }

    public void setOrgAreaId(String orgAreaId) {
        this.orgAreaId = orgAreaId;
    }

    public void setOrgTimeZoneStr(String orgTimeZoneStr) {
        this.orgTimeZoneStr = orgTimeZoneStr;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getPermissionStr() {
        return permissionStr;
    }

    public void setPermissionStr(String permissionStr) {
        this.permissionStr = permissionStr;
    }

    public String getViewPermissionStr() {
        return viewPermissionStr;
    }

    public void setViewPermissionStr(String viewPermissionStr) {
        this.viewPermissionStr = viewPermissionStr;
    }

    public String getDataPermissionStr() {
        return dataPermissionStr;
    }

    public void setDataPermissionStr(String dataPermissionStr) {
        this.dataPermissionStr = dataPermissionStr;
    }
}
