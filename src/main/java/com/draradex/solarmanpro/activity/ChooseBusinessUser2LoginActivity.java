/*
 * Lists the organizations the user belongs to as a swipeable carousel of logos and logs the user
 * in to the chosen one. Credentials and login type arrive as intent extras written by startFrom.
 * onCreate reads them, then requests the organization list; updateView builds the pager, selects
 * the first card and arms a debounced login trigger. Each page change updates the selected org,
 * labels, login button and indicator bar. A login tap passes the debounce into toLoginOrg, which
 * calls the org login service, stores tokens in the user database, then fetches permissions before
 * clearing the activity stack and opening the main screen.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.adapter.CardTransformer;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.bean.user.UserOrgBean;
import com.draradex.solarmanpro.bean.user.UserOrgNameListBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.help.BusinessHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.LoginRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserOrgListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserPermissionListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.LoginServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.EncryptUtils;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.ProgressUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * 选择机构-进行用户登录界面
 *
 * @see #startFrom(Activity, String, String, String, LoginActivity.LoginType)
 */
public class ChooseBusinessUser2LoginActivity extends AbstractActivity {
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvBusiness)
    SubTextView tvBusiness;
    @BindView(R.id.tvType)
    SubTextView tvType;
    @BindView(R.id.lyOrg)
    LinearLayout lyOrg;

    /**
     * Each page is one circular org logo, and the current page decides which org userOrgBean
     * holds.
     */
    @BindView(R.id.customViewPager)
    CustomViewPager customViewPager; // ViewPager
    /**
     * Row of indicator segments rebuilt by updateIndicationUI; it stays hidden until a non-empty
     * org list arrives.
     */
    @BindView(R.id.lyIndication)
    LinearLayout lyIndication;
    @BindView(R.id.lyBusiness)
    LinearLayout lyBusiness;
    /**
     * Its drawable is cast to Animatable in initView, and ProgressUtil receives it together with
     * btnLogin while a login request runs.
     */
    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.btnLogin)
    SubButton btnLogin;

    private UserServiceImpl userService;
    private LoginServiceImpl loginService;

    /**
     * Null until the org list request returns; its indices match pager positions and the
     * imageViews slots.
     */
    private List<UserOrgListRetBean.CommonBean> userOrgListBeans; // 机构列表
    /**
     * Picks the numeric login type and which UserBean contact field receives userName; stays null
     * if the extras lack it, which leads to the default branches.
     */
    private LoginActivity.LoginType curLoginType; /* 当前用户登录类型 */
    /**
     * Prepended to userName for phone logins, both in the login account and in the stored mobile
     * field.
     */
    private String curPhoneAreaCode = "86"; /* 当前国际号区号 */
    /**
     * Org of the current page; toLoginOrg and enableLoginBtn both require its id to be valid.
     */
    private UserOrgBean userOrgBean; // 机构
    /**
     * Localized names of the current org; updateUI prefers the entry whose language equals the app
     * language.
     */
    private List<UserOrgNameListBean> nameList; // 机构名称

    private String userName; // 用户名
    /**
     * Passed in as typed by the user; enableLoginBtn needs at least 6 characters before login is
     * allowed.
     */
    private String password; // 用户密码

    /**
     * Each login tap emits here; debounce only lets the last emission through after 500 ms without
     * another, so a burst of taps runs toLoginOrg once.
     */
    private PublishSubject<Object> loginAction = PublishSubject.create(); // 防止频繁点击

    /**
     * Filled in instantiateItem by position so destroyItem can remove the same view later.
     */
    private CircleImageView imageViews[]; // ViewPager中动态创建的机构图标
    /**
     * Kept in step with the pager by onPageSelected; the previous and next buttons and the
     * indicator read it.
     */
    private int currentIndex = 0; // pageView当前位置下标

    /**
     * start this activity
     *
     * @param activity       The reference of the activity which start this activity
     * @param userName       the user name for login
     * @param password       the password for login
     * @param phoneAreaCode  the phone area code
     * @param curLoginType   the login type
     */
    public static void startFrom(Activity activity, String userName, String password, String phoneAreaCode, LoginActivity.LoginType curLoginType) {
        // Keys must match the ones read in getExtras; the enum goes in as Serializable so it
        // survives the intent.
        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);
        bundle.putString("password", password);
        bundle.putString("phoneAreaCode", phoneAreaCode);
        bundle.putSerializable("loginType", curLoginType);
        AppUtil.startActivity_(activity, ChooseBusinessUser2LoginActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here puts this screen on the stack that toMain pops before opening the main
        // screen.
        ActivityManager.getStackManager().pushActivity(this);

        setContentView(R.layout.choose_business_user_2_login_activity);
        // Binding has to follow setContentView and come before initView, which uses the bound
        // views.
        ButterKnife.bind(this);

        // Extras are read first so credentials are in place before enableLoginBtn runs once data
        // arrives.
        getExtras();

        initView();
    }

    private void getExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing strings fall back to empty, which keeps the login button disabled; a missing
            // type leaves curLoginType null.
            userName = bundle.getString("userName", "");
            password = bundle.getString("password", "");
            curPhoneAreaCode = bundle.getString("phoneAreaCode", "86");
            curLoginType = (LoginActivity.LoginType) bundle.getSerializable("loginType");
        }
    }

    private void initView() {

        // Reset so the indicator and paging buttons start from the first org.
        currentIndex = 0;

        loginService = new LoginServiceImpl(mPActivity);
        userService = new UserServiceImpl(mPActivity);

        lyIndication.setVisibility(View.GONE); // 默认不显示指示条，具体依数据(即机构列表size情况)决定

        /** 加载动画 */
        Animatable animatable = (Animatable)  mIv1.getDrawable();
        // Assumes mIv1's drawable is Animatable; checking isRunning avoids restarting an animation
        // already in progress.
        if (!animatable.isRunning()) {
            animatable.start();
        }

        /** pageView */
        customViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {

                // A position outside the list leaves the selection and currentIndex unchanged, yet
                // the three UI refreshes below still run.
                if (userOrgListBeans != null && userOrgListBeans.size() > position) {
                    // A null entry keeps the previous org selected while currentIndex still moves
                    // to the new position.
                    if (userOrgListBeans.get(position) != null) {
                        userOrgBean = userOrgListBeans.get(position).getOrg();
                        nameList = userOrgListBeans.get(position).getNameList();
                    }
                    currentIndex = position;
                }

                updateUI();
                enableLoginBtn();
                updateIndicationUI();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        /** 获取数据 */
        doGetBusinessList();
    }

    /**
     * Requests the user's orgs in the app language; on success the common list, possibly null, is
     * stored and updateView decides what to show.
     */
    private void doGetBusinessList() {
        if(userService == null){
            userService = new UserServiceImpl(mPActivity);
        }

        String lan = AppUtil.getLan(mPActivity);
        Observable<UserOrgListRetBean> observable = userService.getUserOrgList(lan, true);
        observable.subscribe(new CommonSubscriber<UserOrgListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(UserOrgListRetBean bean) {
                if (bean != null) {
                    userOrgListBeans = bean.getCommon();
                }
                updateView();
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Builds the carousel only for a non-empty list, selects its first org and refreshes the
     * labels, button and indicator; the login trigger is armed in either case.
     */
    private void updateView() {

        if (userOrgListBeans != null && !userOrgListBeans.isEmpty()) {

            // One slot per org so every pager position has a place for its view.
            imageViews = new CircleImageView[userOrgListBeans.size()];

            customViewPager.setPageTransformer(true, new CardTransformer());
            customViewPager.setPageMargin(MeasureUtil.dip2px(mAppContext, 10));
            // Keeps up to three pages alive on each side of the current one, e.g. 5 orgs give a
            // limit of 3 and 2 orgs give 2.
            customViewPager.setOffscreenPageLimit(Math.min(userOrgListBeans.size(), 3));
            customViewPager.setAdapter(new PagerAdapter() {

                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {

                    CircleImageView circleImageView = new CircleImageView(mPActivity);
                    // Lollipop and later get elevation; older versions get a 3 dp gray border
                    // instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        circleImageView.setElevation(getResources().getDimension(R.dimen.view_elevation_default_size));
                    } else {
                        circleImageView.setBorderColor(ContextCompat.getColor(mAppContext, com.draradex.richtextlib.R.color.image_border_gray));
                        circleImageView.setBorderWidth(MeasureUtil.dip2px(mAppContext, 3));
                    }

                    // Set first so pages whose entry or org is null, or whose logo is blank, still
                    // show the default image.
                    circleImageView.setImageResource(R.mipmap.ic_org_logo_default);
                    if (userOrgListBeans.size() > position && userOrgListBeans.get(position) != null && userOrgListBeans.get(position).getOrg() != null) {
                        UserOrgBean org = userOrgListBeans.get(position).getOrg();
                        if (org.getLogo() == null || org.getLogo().equals("")) {
                            circleImageView.setImageResource(R.mipmap.ic_org_logo_default);
                        } else {
                            // The default logo shows while loading and again if the load fails.
                            Glide.with(mAppContext)
                                    .load(org.getLogo())
                                    .placeholder(R.mipmap.ic_org_logo_default)
                                    .error(R.mipmap.ic_org_logo_default)
                                    .into(circleImageView);
                        }
                    }
                    circleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    // Width wraps the image and height fills the pager.
                    container.addView(circleImageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    imageViews[position] = circleImageView;

                    return circleImageView;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    // Removes the view stored for this position in instantiateItem.
                    container.removeView(imageViews[position]);
                }

                @Override
                public int getCount() {
                    return userOrgListBeans == null ? 0 : userOrgListBeans.size();
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                    // instantiateItem returns the page view itself, so identity is enough to match
                    // them.
                    return view == o;
                }
            });

            // The first org and the UI are set directly here rather than through the page
            // listener.
            customViewPager.setCurrentItem(0);
            if (userOrgListBeans.get(0) != null) {
                userOrgBean = userOrgListBeans.get(0).getOrg();
                nameList = userOrgListBeans.get(0).getNameList();
            }

            updateUI();
            enableLoginBtn();
            updateIndicationUI();
        }

        // Until this subscription exists, taps emit into a PublishSubject with no subscriber and
        // are dropped; observeOn brings the debounced call back to the main thread from the
        // scheduler debounce uses.
        loginAction.debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                toLoginOrg();
            }
        });
    }

    /**
     * Shows the org name and type, then replaces the name with the first nameList entry whose
     * language equals the app language; with no org selected the labels keep their old text.
     */
    private void updateUI() {

        if (userOrgBean != null) {
            tvBusiness.setText(StringUtil.formatStr(userOrgBean.getName()));
            tvType.setText(BusinessHelper.parseBusinessTypeStr(mPActivity, userOrgBean.getType()));
        }

        /** 根据当前语言显示机构名称 */
        String lan = AppUtil.getLan(mPActivity);
        if (nameList != null && !nameList.isEmpty()) {
            for (UserOrgNameListBean bean : nameList) {
                if (bean != null && bean.getLanguage() != null) {
                    if (bean.getLanguage().equals(lan)) {
                        tvBusiness.setText(StringUtil.formatStr(bean.getName()));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Enabled only with a non-empty user name, a password of at least 6 characters and an org with
     * a valid id; e.g. a 5 character password keeps it disabled.
     */
    private void enableLoginBtn() {
        if (userName == null || userName.equals("") ||
                password == null || password.length() < 6 ||
                userOrgBean == null || !StringUtil.isStringValueValid(userOrgBean.getId())) {
            btnLogin.setEnabled(false);
        } else {
            btnLogin.setEnabled(true);
        }
    }

    /**
     * 机构页面指示条
     */
    private void updateIndicationUI() {

        // With no orgs the bar is hidden and nothing is built.
        if (userOrgListBeans == null || userOrgListBeans.size() < 1) {
            lyIndication.setVisibility(View.GONE);
            return;
        }

        lyIndication.setVisibility(View.VISIBLE);
        // Rebuilt from scratch on every call so only the segment at currentIndex is highlighted.
        lyIndication.removeAllViews();

        // 指示条宽高像素
        int width = MeasureUtil.getScreenWidth(mPActivity) / 3 / userOrgListBeans.size();
        // The width above splits a third of the screen among the orgs, e.g. 1080 px and 3 orgs
        // give 120 px per segment; height is a fixed 3 dp.
        int height = MeasureUtil.dip2px(mPActivity, 3);
        LinearLayout.LayoutParams paramsImageView = new LinearLayout.LayoutParams(width, height);

        // 指示条间隔像素
        paramsImageView.leftMargin = MeasureUtil.dip2px(mPActivity, 0);
        paramsImageView.rightMargin = MeasureUtil.dip2px(mPActivity, 0);

        // The selected segment gets the highlight shape, and unselected first and last ones get
        // rounded left and right ends; e.g. 3 orgs with index 1 selected give left, highlight,
        // right.
        for (int i = 0; i < userOrgListBeans.size(); i++) {
            View shapeView = new View(mPActivity);
            if (i == currentIndex) {
                shapeView.setBackgroundResource(R.drawable.shape_indication_bg_title_color_corner);
            } else {
                if (i == 0) {
                    shapeView.setBackgroundResource(R.drawable.shape_indication_bg_window_bg_color_corner_left);
                } else if (i == userOrgListBeans.size() - 1) {
                    shapeView.setBackgroundResource(R.drawable.shape_indication_bg_window_bg_color_corner_right);
                } else {
                    shapeView.setBackgroundResource(R.drawable.shape_indication_bg_window_bg_color);
                }
            }

            lyIndication.addView(shapeView, paramsImageView);
        }
    }

    /**
     * Does nothing unless an org with a valid id is selected; otherwise it builds the account,
     * type and password, shows progress and calls the org login service.
     */
    private void toLoginOrg() {

        if (userOrgBean != null && StringUtil.isStringValueValid(userOrgBean.getId())) {
            // The timezone is saved before the request, whatever its result.
            if (StringUtil.isStringValueValid(userOrgBean.getTimezone())) // 保存时区信息
                SharedPrefUtil.putString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, userOrgBean.getTimezone());

            /** 登录账号 */
            String userAccount = userName;

            // PHONE maps to 1 with the area code prepended, e.g. code 44 and name 12345 give
            // account 4412345; EMAIL maps to 2, USERNAME to 3, and a null type keeps 2.
            int loginType = 2; // 默认邮箱登录号码

            if (curLoginType == LoginActivity.LoginType.PHONE) {
                loginType = 1;
                userAccount = curPhoneAreaCode + userName;
            } else if (curLoginType == LoginActivity.LoginType.EMAIL) {
                loginType = 2;
            } else if (curLoginType == LoginActivity.LoginType.USERNAME) {
                loginType = 3;
            }

            /** 登录机构 */
            String orgId = userOrgBean.getId();
            String orgAreaId = userOrgBean.getAreaId();
            String orgTimeZoneStr = userOrgBean.getTimezone();

            /** 登录密码 */
            String pwd = password;
            // The password sent as pwd goes through EncryptUtils.getSHA256Digest.
            pwd = EncryptUtils.getSHA256Digest(pwd);

            if (userAccount != null && pwd != null && orgId != null) {

                /** 进行登录 */
                if (loginService == null) {
                    loginService = new LoginServiceImpl(mPActivity);
                }

                // Final copies let the callback below store the org details in the user record.
                final String orgId1 = orgId;
                final String orgAreaId1 = orgAreaId;
                final String orgTimeZoneStr1 = orgTimeZoneStr;

                // View permissions are reset with an empty value before the request; on success
                // they are set from the org's business type.
                PermissionHelper.getInstance().insert2ViewPermissionList(""); // 重置视图权限

                // Switches the button and mIv1 into the progress state until the error handler or
                // the permission fetch ends it.
                ProgressUtil.enableProgress(btnLogin, mIv1);

                Observable<LoginRetBean> observable = loginService.loginOrg(userAccount, pwd, password, orgId1, loginType, true);
                observable.subscribe(new CommonSubscriber<LoginRetBean>(this) {
                    @Override
                    protected void onRightReturn(LoginRetBean bean) {
                        // Success needs both a token type and an access token; otherwise nothing
                        // is stored and no further call is made.
                        if (bean != null && bean.getToken_type() != null && bean.getAccess_token() != null) {

                            // The database holds one user record, which is either created or
                            // updated below.
                            UserBean userBean = UserDao.getInStance().getUserBean(); // 获取DB的用户信息
                            if (userBean == null) { // DB无用户信息则保存用户信息

                                // A new record puts userName in the contact slot matching the
                                // login type, with the phone slot holding area code plus number;
                                // the password field is stored empty.
                                if (curLoginType == LoginActivity.LoginType.EMAIL) { /* 邮箱 */

                                    userBean = new UserBean(userName, "", bean.getToken_type(),
                                            bean.getAccess_token(), bean.getRefresh_token(), null, userName, null, null,
                                            DateTimeUtil.getCurrentDate(), orgId1, orgAreaId1, orgTimeZoneStr1);
                                } else if (curLoginType == LoginActivity.LoginType.PHONE) { /* 手机号 */

                                    userBean = new UserBean(userName, "", bean.getToken_type(),
                                            bean.getAccess_token(), bean.getRefresh_token(), curPhoneAreaCode + userName, null, null, null,
                                            DateTimeUtil.getCurrentDate(), orgId1, orgAreaId1, orgTimeZoneStr1);
                                } else if (curLoginType == LoginActivity.LoginType.USERNAME) { /* 用户名 */

                                    userBean = new UserBean(userName, "", bean.getToken_type(),
                                            bean.getAccess_token(), bean.getRefresh_token(), null, null, null, userName,
                                            DateTimeUtil.getCurrentDate(), orgId1, orgAreaId1, orgTimeZoneStr1);
                                } else { /* 其它默认 */
                                    userBean = new UserBean(userName, "", bean.getToken_type(),
                                            bean.getAccess_token(), bean.getRefresh_token(), null, null, null, null,
                                            DateTimeUtil.getCurrentDate(), orgId1, orgAreaId1, orgTimeZoneStr1);
                                }
                            } else { // 更新DB用户信息

                                // An existing record gets the new tokens, org and login date; for
                                // a known type the matching contact field is set and the other two
                                // cleared, while a null type leaves them as they were.
                                userBean.setAccount(userName);
                                userBean.setPassword("");
                                userBean.setTokenType(bean.getToken_type());
                                userBean.setAccessToken(bean.getAccess_token());
                                userBean.setRefreshToken(bean.getRefresh_token());
                                userBean.setLastLoginDate(DateTimeUtil.getCurrentDate());
                                userBean.setOrgId(orgId1);
                                userBean.setOrgAreaId(orgAreaId1);
                                userBean.setOrgTimeZoneStr(orgTimeZoneStr1);

                                if (curLoginType == LoginActivity.LoginType.EMAIL) { /* 邮箱 */
                                    userBean.setEmail(userName);
                                    userBean.setMobile(null);
                                    userBean.setUserName(null);
                                } else if (curLoginType == LoginActivity.LoginType.PHONE) { /* 手机号 */
                                    userBean.setMobile(curPhoneAreaCode + userName);
                                    userBean.setEmail(null);
                                    userBean.setUserName(null);
                                } else if (curLoginType == LoginActivity.LoginType.USERNAME) { /* 用户名 */
                                    userBean.setUserName(userName);
                                    userBean.setEmail(null);
                                    userBean.setMobile(null);
                                }
                            }

                            // Stored before fetching permissions so the new token is in the record
                            // when the next call runs.
                            UserDao.getInStance().createOrUpdate(userBean);

                            if (userOrgBean != null) { // 按机构业务类型设置视图权限
                                PermissionHelper.getInstance().insert2ViewPermissionList(userOrgBean.getBusinessType());
                            }

                            /** 清除保存的PushSN */
                            SharedPrefUtil.putString(mAppContext, SharedPreKey.PUSH_SN, "");

                            /** getUserPermissionList */
                            doGetUserPermissionList();
                        }
                    }

                    @Override
                    protected void onErrorReturn(int errorCode, LoginRetBean bean) {
                        super.onErrorReturn(errorCode, bean);

                        // Ends the progress state and restores the button text, leaving this
                        // screen open for another try.
                        ProgressUtil.disableProgress(btnLogin, mIv1, getResources().getString(R.string.choose_business_user_2_login_text3));
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
            }
        }
    }

    /**
     * Fetches the user's permission codes and data scopes in the app language and stores them in
     * PermissionHelper; onFinish ends progress and opens the main screen.
     */
    private void doGetUserPermissionList() {

        if (loginService == null) {
            loginService = new LoginServiceImpl(mPActivity);
        }

        String lan = AppUtil.getLan(mPActivity);
        Observable<UserPermissionListRetBean> observable = loginService.getUserPermissionList(lan, true);
        observable.subscribe(new CommonSubscriber<UserPermissionListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(UserPermissionListRetBean bean) {
                if (bean != null && PermissionHelper.getInstance() != null) {
                    PermissionHelper.getInstance().insert2PermissionList(bean.getCodeList());
                    PermissionHelper.getInstance().insert2DataPermissionList(bean.getDataScopeList());
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();

                // Done in onFinish, so the button and mIv1 leave the progress state just before
                // navigation.
                ProgressUtil.disableProgress(btnLogin, mIv1, getResources().getString(R.string.choose_business_user_2_login_text3));

                toMain();
            }
        });
    }

    /**
     * Pops the activity stack first, then starts the main screen and finishes this one.
     */
    private void toMain() {
        ActivityManager.getStackManager().popAllActivitys();

        MainActivity.startFrom(mPActivity);
        finish();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @OnClick(R.id.btnLogin)
    public void onLogin() {
        if (loginAction != null) {
            // Only emits; the login itself runs after the debounce set up in updateView.
            loginAction.onNext(null);
        }
    }

    @OnClick(R.id.ivPrevious)
    public void toPrevious() {
        // E.g. with 3 orgs, index 0 returns at once and index 2 moves to 1; the page listener then
        // updates currentIndex.
        if (userOrgListBeans == null || userOrgListBeans.size() <= currentIndex || currentIndex <= 0) return; // 不可再前翻
        if (customViewPager != null) {
            customViewPager.setCurrentItem(currentIndex - 1);
        }
    }

    @OnClick(R.id.ivNext)
    public void toNext() {
        // E.g. with 3 orgs, index 2 gives 3 <= 3 and returns, while index 0 moves to 1.
        if (userOrgListBeans == null || userOrgListBeans.size() <= currentIndex + 1 || currentIndex < 0) return; // 不可再后翻

        if (customViewPager != null) {
            customViewPager.setCurrentItem(currentIndex + 1);
        }
    }
}
