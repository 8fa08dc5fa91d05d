package com.draradex.solarmanpro.okhttp.service;

import com.draradex.solarmanpro.okhttp.requestBean.RolesReqBean;
import com.draradex.solarmanpro.okhttp.retBean.LoginRetBean;
import com.draradex.solarmanpro.okhttp.retBean.RolesRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserPermissionListRetBean;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Retrofit endpoints for signing in (an OAuth2 password grant on "oauth/token", which
 * AddTokenInterceptor lets through without a token), the permission list of a role and the roles
 * an outside user or business can be given.
 */
public interface LoginService {

    String AUTH_PATH = "auth-s";

    /**
     * The token path must keep containing "oauth/token", the whitelist entry that sends these
     * three calls without an authorization header.
     */
    String TOKEN_PATH = AUTH_PATH + "/oauth/token";

    String ROLE_PATH = AUTH_PATH + "/role";

    //账号密码登录
    @FormUrlEncoded
    @POST(TOKEN_PATH)
    Observable<LoginRetBean> login(@Field("grant_type") String grantType,
                                   @Field("username") String userName,
                                   @Field("password") String password,
                                   @Field("auth_type") String authType,
                                   @Field("client_id") String clientId,
                                   @Field("identity_type") int identityType);

    //登录到指定组织
    @FormUrlEncoded
    @POST(TOKEN_PATH)
    Observable<LoginRetBean> loginOrg(@Field("grant_type") String grantType,
                                      @Field("username") String userName,
                                      @Field("password") String password,
                                      @Field("auth_type") String authType,
                                      @Field("client_id") String clientId,
                                      @Field("org_id") String orgId,
                                      @Field("identity_type") int identityType);

    //验证码登录(注册、找回密码)
    @FormUrlEncoded
    @POST(TOKEN_PATH)
    Observable<LoginRetBean> login4Verify(@Field("grant_type") String grantType,
                                          @Field("username") String userName,
                                          @Field("password") String code,
                                          @Field("auth_type") String authType,
                                          @Field("client_id") String clientId,
                                          @Field("identity_type") int identityType);

    //获取角色的权限列表
    @GET(ROLE_PATH + "/{roleId}/permission")
    Observable<UserPermissionListRetBean> getUserPermissionList(@Path("roleId") String roleId);

    //获取角色列表
    @Headers("Content-Type: application/json")
    @POST(ROLE_PATH + "/list")
    Observable<RolesRetBean> getRoles(@Body RolesReqBean reqBean);
}
