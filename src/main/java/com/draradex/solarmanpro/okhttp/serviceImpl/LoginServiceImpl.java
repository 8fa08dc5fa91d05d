/*
 * Builds login, permission and role requests on the services from ServiceFactory, each composed
 * with ApiTransformer using the activity stored at construction. The three login variants fix some
 * leading arguments themselves and pass the rest through. The two-argument getUserPermissionList
 * chains two requests. The first fetches user info, whose fields are written to shared
 * preferences, the UserDao instance and PermissionHelper. The second then requests the permission
 * list using the returned role id. The role methods build their request bean entirely from fixed
 * numbers.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.draradex.solarmanpro.okhttp.requestBean.RolesReqBean;
import com.draradex.solarmanpro.okhttp.retBean.LoginRetBean;
import com.draradex.solarmanpro.okhttp.retBean.RolesRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserPermissionListRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;
import com.draradex.solarmanpro.util.StringUtil;

import rx.Observable;
import rx.functions.Func1;

public class LoginServiceImpl {
    private AbstractActivity ctx;

    public LoginServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    /**
     * Password login: "password" and "test" are fixed, and userId, pw, userType and type follow
     * around them in the order shown.
     */
    public Observable<LoginRetBean> login(String userId, String pw, String userType, int type,
            boolean isShowProgress) {
        return ServiceFactory.instanceLoginService()
                .login("password", userId, pw, userType, "test", type)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Same as login, with orgCode inserted after the fixed "test" argument and before type.
     */
    public Observable<LoginRetBean> loginOrg(String userId, String pw, String userType, String orgCode, int type,
                                          boolean isShowProgress) {
        return ServiceFactory.instanceLoginService()
                .loginOrg("password", userId, pw, userType, "test", orgCode, type)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Sends no pw argument; the fixed arguments "password", "captcha" and "test" surround userId
     * and userType instead.
     */
    public Observable<LoginRetBean> login4Verify(String userId, String userType, int type,
            boolean isShowProgress) {
        return ServiceFactory.instanceLoginService()
                .login4Verify("password", userId, userType, "captcha", "test", type)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * Single-request variant: the given token goes straight to the permission call, with the flag
     * fixed to true.
     */
    public Observable<UserPermissionListRetBean> getUserPermissionList(String token) {
        return ServiceFactory.instanceLoginService().getUserPermissionList(token)
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

    /**
     * Loads the user info, stores user and organization data locally, then fetches the
     * permission list for the user's role.
     */
    public Observable<UserPermissionListRetBean> getUserPermissionList(String userId,
            boolean isShowProgress) {
        // The user-info step always passes false to the transformer, so isShowProgress affects
        // only the later permission request.
        return ServiceFactory.instanceUserService().getUserInfo(userId)
                .compose(ApiTransformer.apiTransformer(ctx, false))
                .onErrorReturn(new Func1<Throwable, UserInfoRetBean>() {
                    @Override
                    public UserInfoRetBean call(Throwable throwable) {
                        return null;
                    }
                })
                .flatMap(new Func1<UserInfoRetBean, Observable<UserPermissionListRetBean>>() {
                    @Override
                    public Observable<UserPermissionListRetBean> call(
                            final UserInfoRetBean userInfoRetBean) {
                        UserDao inStance = UserDao.getInStance();
                        // The full name and user id are stored only when the info is present and
                        // its id is valid; a missing or invalid id skips both writes.
                        if (userInfoRetBean != null && userInfoRetBean.getUserInfo() != null
                                && StringUtil.isStringValueValid(
                                userInfoRetBean.getUserInfo().getId())) {
                            SharedPrefUtil.putString(ctx,
                                    SharedPreKey.FULL_NAME,
                                    userInfoRetBean.getUserInfo().getName());
                            // UserDao.getInStance() can give null, so each DAO write is guarded,
                            // while the shared-preference write above happens either way.
                            if (inStance != null) {
                                inStance.setUserId(
                                        StringUtil.getLongValue(userInfoRetBean.getUserInfo().getId()));
                            }
                        }

                        if (userInfoRetBean != null && userInfoRetBean.getOrganization() != null) {
                            // The business type feeds the view permission list only when it is
                            // non-null, whereas the org id and area id are stored regardless of
                            // it.
                            if (userInfoRetBean.getOrganization().getBusinessType() != null) {
                              PermissionHelper.getInstance().insert2ViewPermissionList(userInfoRetBean.getOrganization().getBusinessType());
                            }
                            if (inStance != null) {
                                inStance.setOrgId(userInfoRetBean.getOrganization().getId());
                                inStance.setOrgAreaId(userInfoRetBean.getOrganization().getAreaId());
                            }
                        }

                        // The second request is made only when the org user carries a valid role
                        // id; that id is what gets passed to the service's getUserPermissionList.
                        if (userInfoRetBean != null && userInfoRetBean.getOrgUser() != null
                                && StringUtil.isStringValueValid(
                                userInfoRetBean.getOrgUser().getRoleId())) {
                            return ServiceFactory.instanceLoginService()
                                    .getUserPermissionList(userInfoRetBean.getOrgUser().getRoleId())
                                    .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
                        } else {
                            return null;
                        }
                    }
                });
    }

    /**
     * Role list with a fixed RolesReqBean. This method and getOutBusinessRoles differ only in the
     * first argument, 1 here and 2 there, and share the other three: 1, 1000 and 2.
     */
    public Observable<RolesRetBean> getOutUserRoles() {
        return ServiceFactory.instanceLoginService()
                .getRoles(new RolesReqBean(1, 1, 1000, 2))
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

    public Observable<RolesRetBean> getOutBusinessRoles() {
        return ServiceFactory.instanceLoginService()
                .getRoles(new RolesReqBean(2, 1, 1000, 2))
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }
}
