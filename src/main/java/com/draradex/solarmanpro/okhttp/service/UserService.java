/*
 * Maps account and org requests to Retrofit calls that each return an Observable and send nothing
 * until it is subscribed. Several paths carry both a GET that reads and a POST that writes, such
 * as user info, preferences, org info, the relation lists and the privacy read flag, so moving one
 * of these paths moves both calls. Writes come in three shapes. Most send a JSON bean with an
 * explicit Content-Type header. Some POSTs carry their values only as query parameters, and
 * Retrofit sends them with an empty body. modifyUserUserName takes a RequestBody that the caller
 * builds, media type included. Outside parties are handled in three steps: outside users and orgs
 * are found through the user and org search paths, linked by posting to the relation paths, and
 * given another role by relationId with a roleId query.
 */
package com.draradex.solarmanpro.okhttp.service;

import com.draradex.solarmanpro.okhttp.requestBean.AddCUserReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.BuildRelationshipReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.EditUserInfoReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.ReadPrivacyPolicyReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.RegisterOrgReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.RegisterUserReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.UserPreferenceInfoReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.UserPushInfoReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BindedBusinessListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CUsersRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.ExistedBusinessListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.GroupMemberInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.GroupMemberListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.GroupStructureRetBean;
import com.draradex.solarmanpro.okhttp.retBean.TargetPersonsRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserOrgInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserOrgListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserOrgLogoInfoReqBean;
import com.draradex.solarmanpro.okhttp.retBean.UserPreferenceInfoRetBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit endpoints for the account: the signed-in user and its profile, verification codes,
 * registration, the user's businesses (orgs), the group structure and its members, and the outside
 * users and businesses related to the org. Only the two code senders go without a token; their
 * paths contain the whitelist entries "acc/user/email" and "acc/user/phone-number", so no other
 * path here may contain them.
 */
public interface UserService {

    /**
     * Base for the signed-in user's own data: info, orgs, codes, registration, password reset,
     * search, c-user, push and preferences. Whether a path is whitelisted depends on where the
     * segments fall. "user-s/acc/user/email/code" contains "acc/user/email", but modifyUserEmail's
     * "user-s/acc/user/info/email" does not, because "info/" sits between, so that call keeps its
     * token. Any new route that starts with "/email" or "/phone-number" right after this prefix
     * would also fall inside the whitelist.
     */
    String USER_PATH = "user-s/acc/user";

    /**
     * Base for the current org and for other orgs. addUser posts a RegisterUserReqBean here, while
     * registerUser posts the same bean type under USER_PATH, so one bean serves both. registerOrg
     * and addOrg likewise share RegisterOrgReqBean and differ only in the last segment.
     * modifyUserOrgInfo sends the same UserOrgInfoRetBean type that getUserOrgInfo returns, so a
     * fetched bean can be edited and posted back to the same "/info" path.
     */
    String ORG_PATH = "user-s/acc/org";

    /**
     * Base for the org's group tree and its members. The member list and member detail share the
     * "/member" segment. The detail call puts memberId into the path, and Retrofit rejects a null
     * path value with an IllegalArgumentException. A null groupId or name on the list call is
     * simply left out of the query.
     */
    String GROUP_PATH = "user-s/acc/group";

    /**
     * Base for links between this org and outside users or orgs. "/user" and "/org" each have a
     * GET that lists existing links and a POST that creates a link from a
     * BuildRelationshipReqBean. The role of an existing link is changed through
     * "/user/{relationId}" or "/org/{relationId}", with roleId as a query value and an empty body.
     */
    String RELATION_PATH = "user-s/acc/relation";

    /**
     * Base for the privacy-policy read flag. The GET and the POST on "/read" share one path. The
     * check sends appCode, platform and product as query values and returns its answer as a string
     * inside CommonStringRetBean. The record call sends a ReadPrivacyPolicyReqBean as JSON and
     * gets back only a BaseRetBean.
     */
    String PRIVACY_PATH = "user-s/acc/privacy";

    //获取当前用户信息
    @GET(USER_PATH + "/info")
    Observable<UserInfoRetBean> getUserInfo(@Query("language") String language);

    //获取用户所属组织列表
    @GET(USER_PATH + "/orgs")
    Observable<UserOrgListRetBean> getUserOrgList(@Query("language") String language);

    //发送邮箱验证码
    @POST(USER_PATH + "/email/code")
    Observable<CommonStringRetBean> sendEmailCode(@Query("email") String email,
                                                  @Query("language") String language,
                                                  @Query("channel") String channel,
                                                  @Query("purpose") String purpose,
                                                  @Query("appCode") String appCode);

    //发送手机验证码
    @POST(USER_PATH + "/phone-number/code")
    Observable<CommonStringRetBean> sendPhoneCode(@Query("phoneNumber") String phoneNumber,
                                                  @Query("language") String language,
                                                  @Query("channel") String channel,
                                                  @Query("purpose") String purpose,
                                                  @Query("appCode") String appCode);

    //在本组织下新增用户
    @Headers("Content-Type: application/json")
    @POST(ORG_PATH + "/user")
    Observable<CommonStringRetBean> addUser(@Body RegisterUserReqBean reqBean);

    //注册用户(完善当前账号)
    @Headers("Content-Type: application/json")
    @POST(USER_PATH + "/register")
    Observable<CommonStringRetBean> registerUser(@Body RegisterUserReqBean reqBean);

    //注册组织
    @Headers("Content-Type: application/json")
    @POST(ORG_PATH + "/register")
    Observable<CommonStringRetBean> registerOrg(@Body RegisterOrgReqBean reqBean);

    //新增组织(合作商家)
    @Headers("Content-Type: application/json")
    @POST(ORG_PATH + "/add")
    Observable<CommonStringRetBean> addOrg(@Body RegisterOrgReqBean reqBean);

    //重置密码
    @POST(USER_PATH + "/password/reset")
    Observable<BaseRetBean> resetPassword(@Query("username") String username,
                                          @Query("password") String newPassword,
                                          @Query("type") int type,
                                          @Query("code") String code);

    //搜索组织外的用户（已关联的带上关联）
    @GET(USER_PATH + "/search")
    Observable<CUsersRetBean> getExistedUserList(@Query("keyword") String keyword,
                                                 @Query("related") int related,
                                                 @Query("page") int page,
                                                 @Query("size") int size,
                                                 @Query("order.direction") String direction,
                                                 @Query("order.property") String property,
                                                 @Query("language") String language);

    //已关联的用户列表
    @GET(RELATION_PATH + "/user")
    Observable<TargetPersonsRetBean> getBindedUserList(@Query("keyword") String keyword,
                                                       @Query("page") int page,
                                                       @Query("size") int size,
                                                       @Query("order.direction") String direction,
                                                       @Query("order.property") String property,
                                                       @Query("language") String language);

    //新增C端用户
    @Headers("Content-Type: application/json")
    @POST(USER_PATH + "/c-user")
    Observable<CommonStringRetBean> addCUser(@Body AddCUserReqBean reqBean);

    //与用户建立关联
    @Headers("Content-Type: application/json")
    @POST(RELATION_PATH + "/user")
    Observable<CommonStringRetBean> addTargetPerson(@Body BuildRelationshipReqBean reqBean);

    //修改与用户关联的角色
    @POST(RELATION_PATH + "/user/{relationId}")
    Observable<CommonStringRetBean> modifyTargetPerson(@Path("relationId") String relationId, @Query("roleId") String roleId);

    //搜索其他组织（已关联的带上关联）
    @GET(ORG_PATH + "/search")
    Observable<ExistedBusinessListRetBean> getExistedBusinessList(@Query("keyword") String keyword,
                                                                  @Query("page") int page,
                                                                  @Query("size") int size,
                                                                  @Query("order.direction") String direction,
                                                                  @Query("order.property") String property,
                                                                  @Query("language") String language);

    //已关联的组织列表
    @GET(RELATION_PATH + "/org")
    Observable<BindedBusinessListRetBean> getBindedBusinessList(@Query("keyword") String keyword,
                                                                @Query("page") int page,
                                                                @Query("size") int size,
                                                                @Query("order.direction") String direction,
                                                                @Query("order.property") String property,
                                                                @Query("language") String language);

    //与组织建立关联
    @Headers("Content-Type: application/json")
    @POST(RELATION_PATH + "/org")
    Observable<CommonStringRetBean> addTargetBusiness(@Body BuildRelationshipReqBean reqBean);

    //修改与组织关联的角色
    @POST(RELATION_PATH + "/org/{relationId}")
    Observable<CommonStringRetBean> modifyTargetBusiness(@Path("relationId") String relationId, @Query("roleId") String roleId);

    //修改姓名、头像
    @Headers("Content-Type: application/json")
    @POST(USER_PATH + "/info")
    Observable<BaseRetBean> modifyUserName(@Body EditUserInfoReqBean reqBean);

    //修改用户名(请求体由调用方构建)
    @POST(USER_PATH + "/info/username")
    Observable<BaseRetBean> modifyUserUserName(@Body RequestBody body);

    //修改邮箱
    @POST(USER_PATH + "/info/email")
    Observable<BaseRetBean> modifyUserEmail(@Query("email") String email, @Query("code") String code);

    //修改手机号
    @POST(USER_PATH + "/info/phone")
    Observable<BaseRetBean> modifyUserPhone(@Query("phoneNumber") String phoneNumber, @Query("code") String code, @Query("areaCode") String areaCode);

    //修改密码
    @POST(USER_PATH + "/info/password")
    Observable<BaseRetBean> modifyUserPassword(@Query("oldPassword") String oldPassword, @Query("newPassword") String newPassword);

    //获取组织架构
    @GET(GROUP_PATH + "/tree")
    Observable<GroupStructureRetBean> getGroupStructure();

    //获取分组成员列表
    @GET(GROUP_PATH + "/member")
    Observable<GroupMemberListRetBean> getGroupMemberList(@Query("page") int page,
                                                          @Query("size") int size,
                                                          @Query("order.direction") String direction,
                                                          @Query("order.property") String property,
                                                          @Query("groupId") String groupId,
                                                          @Query("name") String name);

    //修改用户语言
    @POST(USER_PATH + "/info/language")
    Observable<BaseRetBean> modifyUserLanguage(@Query("language") String language);

    //上报推送信息
    @Headers("Content-Type: application/json")
    @POST(USER_PATH + "/push")
    Observable<BaseRetBean> modifyUserPushInfo(@Body UserPushInfoReqBean reqBean);

    //获取偏好设置
    @GET(USER_PATH + "/preference")
    Observable<UserPreferenceInfoRetBean> getUserPreferenceInfo();

    //修改偏好设置
    @Headers("Content-Type: application/json")
    @POST(USER_PATH + "/preference")
    Observable<BaseRetBean> modifyUserPreferenceInfo(@Body UserPreferenceInfoReqBean reqBean);

    //获取当前组织详情
    @GET(ORG_PATH + "/info")
    Observable<UserOrgInfoRetBean> getUserOrgInfo(@Query("language") String language);

    //修改当前组织信息
    @Headers("Content-Type: application/json")
    @POST(ORG_PATH + "/info")
    Observable<BaseRetBean> modifyUserOrgInfo(@Body UserOrgInfoRetBean reqBean);

    //修改当前组织logo
    @Headers("Content-Type: application/json")
    @POST(ORG_PATH + "/info/logo")
    Observable<BaseRetBean> modifyUserOrgLogoInfo(@Body UserOrgLogoInfoReqBean reqBean);

    //获取成员详情
    @GET(GROUP_PATH + "/member/{memberId}")
    Observable<GroupMemberInfoRetBean> getGroupMemberInfo(@Path("memberId") String memberId, @Query("language") String language);

    //是否已阅读隐私政策
    @GET(PRIVACY_PATH + "/read")
    Observable<CommonStringRetBean> checkIsReadPrivacyPolicy(@Query("appCode") String appCode,
                                                             @Query("platform") String platform,
                                                             @Query("product") String product);

    //阅读隐私政策
    @Headers("Content-Type: application/json")
    @POST(PRIVACY_PATH + "/read")
    Observable<BaseRetBean> readPrivacyPolicy(@Body ReadPrivacyPolicyReqBean reqBean);
}
