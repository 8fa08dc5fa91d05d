package com.draradex.solarmanpro.db;

import android.content.Context;
import android.text.TextUtils;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * The signed-in user, kept in one row of the user table: the login screens store it, the token
 * goes into every request (AddTokenInterceptor), and logging out clears the session but keeps the
 * account for the next login.
 */
public class UserDao {

    private static UserDao instance;

    private Dao<UserBean, Integer> dao;

    private UserDao(Context context) {
        try {
            dao = DatabaseHelper.getHelper(context).getDao(UserBean.class);
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    public static synchronized UserDao getInStance() {
        if (instance == null) {
            instance = new UserDao(MyApplication.getAppContext());
        }
        return instance;
    }

    public synchronized void createOrUpdate(UserBean userBean) {
        try {
            dao.createOrUpdate(userBean);
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * The stored user, or null before the first login.
     */
    public synchronized UserBean getUserBean() {
        try {
            List<UserBean> users = dao.queryForAll();
            return users.isEmpty() ? null : users.get(0);
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
            return null;
        }
    }

    /**
     * The authorization header value, token type and token, e.g. "bearer 5f1c…"; null when no
     * token is stored.
     */
    public String getWholeAccessToken() {
        UserBean userBean = getUserBean();
        if (userBean == null || TextUtils.isEmpty(userBean.getAccessToken())) {
            return null;
        }
        return userBean.getTokenType() + " " + userBean.getAccessToken();
    }

    /**
     * The bare access token; null when none is stored.
     */
    public String getAccessToken() {
        UserBean userBean = getUserBean();
        return userBean == null ? null : userBean.getAccessToken();
    }

    /**
     * Forgets the token, so the next start goes to the login screen.
     */
    public synchronized void setWholeAccessTokenNull() {
        UserBean userBean = getUserBean();
        if (userBean != null) {
            userBean.setTokenType(null);
            userBean.setAccessToken(null);
            userBean.setRefreshToken(null);
            createOrUpdate(userBean);
        }
    }

    /**
     * Ends the session: the token, the business logged into, the user id and the cached
     * permissions go; the account stays for the login screen.
     */
    public synchronized void doLogout() {
        UserBean userBean = getUserBean();
        if (userBean != null) {
            userBean.setTokenType(null);
            userBean.setAccessToken(null);
            userBean.setRefreshToken(null);
            userBean.setOrgId(null);
            userBean.setOrgAreaId(null);
            userBean.setOrgTimeZoneStr(null);
            userBean.setUid(0);
            userBean.setPermissionStr(null);
            userBean.setViewPermissionStr(null);
            userBean.setDataPermissionStr(null);
            createOrUpdate(userBean);
        }
    }

    public String getOrgId() {
        UserBean userBean = getUserBean();
        return userBean == null ? null : userBean.getOrgId();
    }

    public synchronized void setOrgId(String orgId) {
        UserBean userBean = getUserBean();
        if (userBean != null) {
            userBean.setOrgId(orgId);
            createOrUpdate(userBean);
        }
    }

    public String getOrgAreaId() {
        UserBean userBean = getUserBean();
        return userBean == null ? null : userBean.getOrgAreaId();
    }

    public synchronized void setOrgAreaId(String orgAreaId) {
        UserBean userBean = getUserBean();
        if (userBean != null) {
            userBean.setOrgAreaId(orgAreaId);
            createOrUpdate(userBean);
        }
    }

    public long getUid() {
        UserBean userBean = getUserBean();
        return userBean == null ? 0 : userBean.getUid();
    }

    public synchronized void setUserId(long uid) {
        UserBean userBean = getUserBean();
        if (userBean != null) {
            userBean.setUid(uid);
            createOrUpdate(userBean);
        }
    }

    public String getPermissionStr() {
        UserBean userBean = getUserBean();
        return userBean == null ? null : userBean.getPermissionStr();
    }

    public synchronized void setPermissionStr(String permissionStr) {
        UserBean userBean = getUserBean();
        if (userBean != null) {
            userBean.setPermissionStr(permissionStr);
            createOrUpdate(userBean);
        }
    }

    public String getViewPermissionStr() {
        UserBean userBean = getUserBean();
        return userBean == null ? null : userBean.getViewPermissionStr();
    }

    public synchronized void setViewPermissionStr(String viewPermissionStr) {
        UserBean userBean = getUserBean();
        if (userBean != null) {
            userBean.setViewPermissionStr(viewPermissionStr);
            createOrUpdate(userBean);
        }
    }

    public String getDataPermissionStr() {
        UserBean userBean = getUserBean();
        return userBean == null ? null : userBean.getDataPermissionStr();
    }

    public synchronized void setDataPermissionStr(String dataPermissionStr) {
        UserBean userBean = getUserBean();
        if (userBean != null) {
            userBean.setDataPermissionStr(dataPermissionStr);
            createOrUpdate(userBean);
        }
    }
}
