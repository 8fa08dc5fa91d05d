/*
 * Wraps the user, organisation, verification-code and privacy-policy calls of the service from
 * ServiceFactory.instanceUserService() so each one returns an Observable. Every method builds the
 * request, sometimes adding fixed arguments such as channel names, sort order or page size. It
 * then composes the result with ApiTransformer.apiTransformer, passing an activity and the
 * caller's isShowDialog flag. Instance methods use the activity given to the constructor, while
 * the static overloads take an AbstractAppCompatActivity on each call and need no instance. No
 * method subscribes, so the caller decides when the returned Observable runs.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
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
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;
import com.draradex.solarmanpro.util.AppUtil;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * The only state is the activity, so one instance can serve any number of calls from the screen
 * that created it. The service is looked up through ServiceFactory again on each call rather than
 * cached here.
 */
public class UserServiceImpl {
    /**
     * The activity is passed to ApiTransformer by every instance method and to AppUtil.getLan by
     * the four paged list queries, and it is kept for the life of this object.
     */
    private AbstractActivity ctx;

    /**
     * Stores the activity as given, with no null check; a null here would be handed on to
     * ApiTransformer on the first instance call.
     */
    public UserServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    /**
     * appId is forwarded unchanged, and isShowDialog is used only by the composed transformer,
     * never in the request itself.
     */
    public Observable<UserInfoRetBean> getUserInfo(String appId, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().getUserInfo(appId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * Lists organisations by appId; getUserOrgInfo further down looks up a single organisation by
     * companyId instead.
     */
    public Observable<UserOrgListRetBean> getUserOrgList(String appId, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().getUserOrgList(appId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * The six code senders differ only in channel and purpose. Email senders call sendEmailCode
     * with "mail", phone senders call sendPhoneCode with "sms", and the fourth argument picks
     * "reg", "reset_pwd" or "bind". The fifth argument is the same constant in all six, so callers
     * supply only account and type.
     */
    public Observable<CommonStringRetBean> sendEmailCode4Reg(String account, String type, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().sendEmailCode(
                account, type, "mail", "reg", "SUNBEAT")
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    public Observable<CommonStringRetBean> sendPhoneCode4Reg(String account, String type, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().sendPhoneCode(
                account, type, "sms", "reg", "SUNBEAT")
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    public Observable<CommonStringRetBean> sendEmailCode4ResetPassword(String account, String type, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().sendEmailCode(
                account, type, "mail", "reset_pwd", "SUNBEAT")
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    public Observable<CommonStringRetBean> sendPhoneCode4ResetPassword(String account, String type, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().sendPhoneCode(
                account, type, "sms", "reset_pwd", "SUNBEAT")
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    public Observable<CommonStringRetBean> sendEmailCode4Bind(String account, String type, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().sendEmailCode(
                account, type, "mail", "bind", "SUNBEAT")
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    public Observable<CommonStringRetBean> sendPhoneCode4Bind(String account, String type, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().sendPhoneCode(
                account, type, "sms", "bind", "SUNBEAT")
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * addrUser and registerUser take the same RegisterUserReqBean but call different service
     * methods, addUser and registerUser, so choose by the call wanted, not by the bean.
     */
    public Observable<CommonStringRetBean> addrUser(RegisterUserReqBean reqBean, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().addUser(reqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    public Observable<CommonStringRetBean> registerUser(RegisterUserReqBean reqBean, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().registerUser(reqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * In the same way, registerOrg and addOrg share RegisterOrgReqBean and differ only in the
     * service method they call.
     */
    public Observable<CommonStringRetBean> registerOrg(RegisterOrgReqBean reqBean, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().registerOrg(reqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    public Observable<CommonStringRetBean> addOrg(RegisterOrgReqBean reqBean, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().addOrg(reqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * Here type is an int, while the code senders take type as a String. All values are forwarded
     * without conversion or checks.
     */
    public Observable<BaseRetBean> resetPassword(String username, String newPassword, int type, String code, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().resetPassword(username, newPassword, type, code)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * Pages through existing users with a fixed page size of 20, ascending by id, in the language
     * from AppUtil.getLan(ctx). The extra 0 before pageIndex appears only in this call. For
     * example, getExistedUserList("abc", 2, false) sends ("abc", 0, 2, 20, "ASC", "id", lang).
     */
    public Observable<CUsersRetBean> getExistedUserList(String query, int pageIndex, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().getExistedUserList(query, 0, pageIndex, 20, "ASC", "id", AppUtil.getLan(ctx))
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * Unlike getExistedUserList, there is no leading 0, and results come 20 per page in descending
     * createdDate order. For example, getBindedUserList("abc", 1, true) sends ("abc", 1, 20,
     * "DESC", "createdDate", lang).
     */
    public Observable<TargetPersonsRetBean> getBindedUserList(String query, int pageIndex, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().getBindedUserList(query, pageIndex, 20, "DESC", "createdDate", AppUtil.getLan(ctx))
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * Sends the AddCUserReqBean as given and returns a CommonStringRetBean like the other add
     * calls.
     */
    public Observable<CommonStringRetBean> addCUser(AddCUserReqBean reqBean, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().addCUser(reqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * addTargetPerson sends a BuildRelationshipReqBean, the same bean type that addTargetBusiness
     * uses, while modifyTargetPerson sends only userId and name.
     */
    public Observable<CommonStringRetBean> addTargetPerson(BuildRelationshipReqBean reqBean, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().addTargetPerson(reqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    public Observable<CommonStringRetBean> modifyTargetPerson(String userId, String name, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().modifyTargetPerson(userId, name)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * Here the caller picks the page size, unlike the user lists that are fixed at 20; sorting is
     * ascending by id, as in getExistedUserList.
     */
    public Observable<ExistedBusinessListRetBean> getExistedBusinessList(String query, int pageIndex, int pageSize, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().getExistedBusinessList(query, pageIndex, pageSize, "ASC", "id", AppUtil.getLan(ctx))
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * Uses the same ordering as getBindedUserList, descending by createdDate, but with a
     * caller-chosen page size. With pageIndex 3 and pageSize 50 the service gets (query, 3, 50,
     * "DESC", "createdDate", lang).
     */
    public Observable<BindedBusinessListRetBean> getBindedBusinessList(String query, int pageIndex, int pageSize, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().getBindedBusinessList(query, pageIndex, pageSize, "DESC", "createdDate", AppUtil.getLan(ctx))
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    public Observable<CommonStringRetBean> addTargetBusiness(BuildRelationshipReqBean reqBean, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().addTargetBusiness(reqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    public Observable<CommonStringRetBean> modifyTargetBusiness(String orgId, String name, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().modifyTargetBusiness(orgId, name)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * modifyUserName sends an EditUserInfoReqBean, while modifyUserUserName below sends a prebuilt
     * okhttp RequestBody as is; this class adds nothing to either body.
     */
    public Observable<BaseRetBean> modifyUserName(EditUserInfoReqBean reqBean, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().modifyUserName(reqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    public Observable<BaseRetBean> modifyUserUserName(RequestBody body, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().modifyUserUserName(body)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * Email and phone changes each take a code along with the new value, and the phone change also
     * takes areaCode. All of them pass through unchanged.
     */
    public Observable<BaseRetBean> modifyUserEmail(String email, String code, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().modifyUserEmail(email, code)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    public Observable<BaseRetBean> modifyUserPhone(String phone, String code, String areaCode, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().modifyUserPhone(phone, code, areaCode)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * Old and new passwords are forwarded as given; nothing here compares or validates them.
     */
    public Observable<BaseRetBean> modifyUserPassword(String oldPassword, String newPassword, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().modifyUserPassword(oldPassword, newPassword)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    public Observable<GroupStructureRetBean> getGroupStructure(boolean isShowDialog) {
        return ServiceFactory.instanceUserService().getGroupStructure()
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * Every query parameter comes from the caller here, including sort and property, unlike the
     * paged lists above that fix them. json and name are forwarded untouched, and no language
     * argument is added.
     */
    public Observable<GroupMemberListRetBean> getGroupMemberList(int pageIndex, int pageSize, String sort, String property, String json, String name, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().getGroupMemberList(pageIndex, pageSize, sort, property, json, name)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    public Observable<BaseRetBean> modifyUserLanguage(String language, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().modifyUserLanguage(language)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    public Observable<BaseRetBean> modifyUserPushInfo(UserPushInfoReqBean reqBean, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().modifyUserPushInfo(reqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * Reading and writing preferences use separate bean types: UserPreferenceInfoRetBean comes
     * back from here, and UserPreferenceInfoReqBean is sent by modifyUserPreferenceInfo.
     */
    public Observable<UserPreferenceInfoRetBean> getUserPreferenceInfo(boolean isShowDialog) {
        return ServiceFactory.instanceUserService().getUserPreferenceInfo()
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    public Observable<BaseRetBean> modifyUserPreferenceInfo(UserPreferenceInfoReqBean reqBean, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().modifyUserPreferenceInfo(reqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * Instance form of the organisation lookup; the static overload below makes the same service
     * call but binds the transformer to an activity supplied by the caller.
     */
    public Observable<UserOrgInfoRetBean> getUserOrgInfo(String companyId, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().getUserOrgInfo(companyId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * 获取组织详情（提供给AbstractAppCompatActivity使用）
     *
     * @param activity      activity
     * @param companyId     company id
     * @param isShowDialog  is show dialog
     * @return              UserOrgInfoRetBean
     */
    public static Observable<UserOrgInfoRetBean> getUserOrgInfo(AbstractAppCompatActivity activity, String companyId, boolean isShowDialog) {
        // Because the method is static, ctx is never used, and only the activity argument reaches
        // ApiTransformer.
        return ServiceFactory.instanceUserService().getUserOrgInfo(companyId)
                .compose(ApiTransformer.apiTransformer(activity, isShowDialog));
    }

    /**
     * Takes the response type UserOrgInfoRetBean as its request, so an object returned by
     * getUserOrgInfo can be edited and passed straight back.
     */
    public Observable<BaseRetBean> modifyUserOrgInfo(UserOrgInfoRetBean reqBean, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().modifyUserOrgInfo(reqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * Logo changes go through their own service call and bean, separate from modifyUserOrgInfo.
     */
    public Observable<BaseRetBean> modifyUserOrgLogoInfo(UserOrgLogoInfoReqBean reqBean, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().modifyUserOrgLogoInfo(reqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * Static twin of the method above with the same service call; only the activity handed to
     * ApiTransformer differs.
     */
    public static Observable<BaseRetBean> modifyUserOrgLogoInfo(AbstractAppCompatActivity activity, UserOrgLogoInfoReqBean reqBean, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().modifyUserOrgLogoInfo(reqBean)
                .compose(ApiTransformer.apiTransformer(activity, isShowDialog));
    }


    /**
     * Looks up one member by both companyId and uId, forwarded in that order.
     */
    public Observable<GroupMemberInfoRetBean> getGroupMemberInfo(String companyId, String uId, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().getGroupMemberInfo(companyId, uId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    public static Observable<GroupMemberInfoRetBean> getGroupMemberInfo(AbstractAppCompatActivity activity, String companyId, String uId, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().getGroupMemberInfo(companyId, uId)
                .compose(ApiTransformer.apiTransformer(activity, isShowDialog));
    }

    /**
     * versionDate and read are Strings forwarded as given. The reply is a CommonStringRetBean,
     * unlike readPrivacyPolicy, which returns a BaseRetBean.
     */
    public Observable<CommonStringRetBean> checkIsReadPrivacyPolicy(String appId, String versionDate,String read,boolean isShowDialog) {
        return ServiceFactory.instanceUserService().checkIsReadPrivacyPolicy(appId, versionDate,read)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    public static Observable<CommonStringRetBean> checkIsReadPrivacyPolicy(AbstractAppCompatActivity activity, String appId, String versionDate,String read,boolean isShowDialog) {
        return ServiceFactory.instanceUserService().checkIsReadPrivacyPolicy(appId, versionDate,read)
                .compose(ApiTransformer.apiTransformer(activity, isShowDialog));
    }

    /**
     * Sends a whole ReadPrivacyPolicyReqBean, whereas the check above passes its values as
     * separate arguments.
     */
    public Observable<BaseRetBean> readPrivacyPolicy(ReadPrivacyPolicyReqBean reqBean, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().readPrivacyPolicy(reqBean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * Last of the five static overloads, each of which mirrors an instance method with the same
     * service call and takes its activity on each call.
     */
    public static Observable<BaseRetBean> readPrivacyPolicy(AbstractAppCompatActivity activity, ReadPrivacyPolicyReqBean reqBean, boolean isShowDialog) {
        return ServiceFactory.instanceUserService().readPrivacyPolicy(reqBean)
                .compose(ApiTransformer.apiTransformer(activity, isShowDialog));
    }
}
