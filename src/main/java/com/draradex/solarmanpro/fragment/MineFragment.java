/*
 * Shows the signed-in user's profile page: name, role, portrait, app version and current language.
 * The name, role and portrait come from a user-info request that runs when the view is created, on
 * pull-to-refresh, and whenever an EditUserEvent carries a name. onCreateView binds the views
 * through ButterKnife, then initView sets the fixed text, wires the refresh listener and starts
 * the first load; doGet stores each reply in infoRetBean and updateUI renders it. Clicks open the
 * settings, language, about and profile screens, or confirm a logout that clears the stored
 * session and push registration before restarting at the login screen. The fragment stays
 * registered on EventBus from onCreate to onDestroy, longer than its view exists, and view fields
 * are null after onDestroyView, so callbacks check srMine before touching the UI.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.activity.AboutActivity;
import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PersonalInformationActivity;
import com.draradex.solarmanpro.activity.PersonalSettingActivity;
import com.draradex.solarmanpro.activity.SupportedLanguageListActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.user.UserInfoBean;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.SupportedLanguageType;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.EditUserEvent;
import com.draradex.solarmanpro.help.LanguageHelper;
import com.draradex.solarmanpro.help.RoleHelper;
import com.draradex.solarmanpro.jpush.JpushUtil;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.UserInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StatusBarUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends AbstractFragment {
    @BindView(R.id.ivPortrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvRole)
    SubTextView tvRole;
    @BindView(R.id.tvLanguage)
    SubTextView tvLanguage;
    @BindView(R.id.lyGuide)
    LinearLayout lyGuide;
    @BindView(R.id.lyLanguage)
    LinearLayout lyLanguage;
    @BindView(R.id.tvVersion)
    SubTextView tvVersion;
    @BindView(R.id.lyAbout)
    LinearLayout lyAbout;
    @BindView(R.id.btnLogout)
    SubButton btnLogout;
    @BindView(R.id.lySet)
    LinearLayout lySet;
    @BindView(R.id.lyCustomer)
    LinearLayout lyCustomer;
    @BindView(R.id.lyManual)
    LinearLayout lyManual;
    @BindView(R.id.srMine)
    SwipeRefreshLayout srMine;
    @BindView(R.id.flHeader)
    FrameLayout flHeader;
    @BindView(R.id.ivHeader)
    ImageView ivHeader;

    /**
     * Last successful user-info reply; it is null until the first request succeeds, and while it
     * is null updateUI draws nothing.
     */
    private UserInfoRetBean infoRetBean;
    private UserServiceImpl userService;
    /**
     * Handle returned by ButterKnife.bind and released in onDestroyView, so that the view fields
     * stop pointing at a destroyed layout.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mime_fragment, container, false);
        // Binding must happen before initView, because initView uses the bound views straight
        // away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {
        tvVersion.setText(StringUtil.formatStr(AppUtil.getVersionV(mAppContext)));
        lyGuide.setVisibility(View.GONE);
        // setStateListAnimator exists only from API 21. Clearing it removes the button's press
        // elevation animation; older versions skip the call.
        if (Build.VERSION.SDK_INT >= 21) btnLogout.setStateListAnimator(null);
        initLan();
        // Created here so that the first gotoRefresh below has a service; doGet re-creates it if
        // it is still null.
        userService = new UserServiceImpl(mPActivity);
        srMine.setColorSchemeResources(com.draradex.configlib.R.color.title_bg_color);
        srMine.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGet();
            }
        });
        // Starts the first load with the spinner showing; onFinish in doGet hides the spinner
        // again.
        gotoRefresh();
        changeStatusBar();

    }

    private void initLan() {
        // A null type leaves the language label with whatever text the layout gives it.
        SupportedLanguageType type = LanguageHelper.getCurrentLanguageType(mPActivity);
        if (type != null) {
            tvLanguage.setText(StringUtil.formatStr(type.getTypeValue()));
        }
    }

    private void doGet() {
        if (userService == null) userService = new UserServiceImpl(mPActivity);
        // Each call sends a new request. Overlapping refreshes are not cancelled, so the reply
        // that arrives last is the one stored in infoRetBean.
        userService.getUserInfo(AppUtil.getLan(mPActivity), false).subscribe(new CommonSubscriber<UserInfoRetBean>(mPActivity) {

            @Override
            protected void onRightReturn(UserInfoRetBean o) {
                infoRetBean = o;
                // The view may be gone when the reply arrives. unbind nulls all view fields
                // together, so a null srMine means no view is safe to touch; the data is still
                // kept for later.
                if (srMine != null) updateUI();
            }

            @Override
            protected void onErrorReturn(int code, UserInfoRetBean o) {
                // Only the base handling runs. The previous infoRetBean and the text already on
                // screen stay as they were.
                super.onErrorReturn(code, o);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Stops the spinner started by gotoRefresh or by the swipe gesture, if the view
                // still exists.
                if (srMine != null) srMine.setRefreshing(false);
            }
        });
    }

    private void updateUI() {
        if (infoRetBean != null) {
            // The role shows the server's roleName by default. When an org user is present,
            // RoleHelper maps its roleId, parsed to an int by StringUtil.getIntValue, and receives
            // roleName as well.
            String role = infoRetBean.getRoleName();
            if (infoRetBean.getOrgUser() != null) {
                role = RoleHelper.parsDefaultRoleValueTypeByRole(mPActivity, StringUtil.getIntValue(
                        infoRetBean.getOrgUser().getRoleId()), infoRetBean.getRoleName());
            }
            tvRole.setText(StringUtil.formatStr(role));
            if (infoRetBean.getUserInfo() != null) {
                UserInfoBean userInfo=infoRetBean.getUserInfo();
                // The name label is built by StringUtil.formatStr from the user's name together
                // with the formatted group name.
                tvName.setText(StringUtil.formatStr(userInfo.getName(),StringUtil.formatStr(infoRetBean.getGroupName())));
                // Glide shows the default portrait while the photo loads and again if the load
                // fails, and crops the image to fill the circular view.
                Glide.with(mPActivity).load(userInfo.getPhoto()).
                        placeholder(R.mipmap.ic_mine_portrait).error(R.mipmap.ic_mine_portrait).centerCrop().into(ivPortrait);
            }
        }
    }

    private void gotoRefresh() {
        // Returns without requesting anything before the view exists or after it is unbound.
        if (srMine == null) return;
        // Clearing and then setting the spinner makes sure it shows even if a refresh is already
        // running; a second request is still sent in that case.
        if (srMine.isRefreshing()) srMine.setRefreshing(false);
        srMine.setRefreshing(true);
        doGet();
    }

    @OnClick(R.id.lySet)
    void onSet() {
        PersonalSettingActivity.startFrom(mPActivity);
    }

    @OnClick(R.id.lyLanguage)
    void onLanguage() {
        // The fragment itself is passed along. A RESULT_OK answer carrying the switch-language
        // request code is handled in onActivityResult below.
        SupportedLanguageListActivity.startFromMine(mPActivity, this);
    }

    @OnClick(R.id.lyAbout)
    void onAbout() {
        AboutActivity.startFrom(mPActivity);
    }

    @OnClick(R.id.btnLogout)
    void onLogout() {
        showLogoutDialog();
    }

    /**
     * 注销登陆对话框
     */
    private void showLogoutDialog() {
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(mPActivity).
                setTitle(getResources().getString(R.string.mime_fragment_text8)).
                setPositiveButton(getResources().getString(R.string.back), new
                        DialogInterface.OnClickListener() {
                            // Session and push state are cleared first: the logout flag, the
                            // UserDao user, the stored push serial, and the JPush alias, tags and
                            // notifications. Only then is every tracked activity closed and the
                            // login screen opened.
                            public void onClick(DialogInterface dialog, int which) {
                                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_LOGOUT, true);
                                UserDao.getInStance().doLogout();
                                SharedPrefUtil.putString(MyApplication.getAppContext(), SharedPreKey.PUSH_SN, null);
                                JpushUtil.deleteMyAliasAndTags(MyApplication.getAppContext());
                                JpushUtil.clearAllNotifications(MyApplication.getAppContext());
                                ActivityManager.getStackManager().popAllActivitys();
                                startToLogin();
                            }
                        }).
                setNegativeButton(getResources().getString(R.string.cancel), new
                        DialogInterface.OnClickListener() {
                            // Cancel only closes the dialog; nothing is changed.
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create();
        dialog.show();
    }

    private void startToLogin() {
        Intent intent = new Intent(mPActivity, LoginActivity.class);
        // CLEAR_TASK combined with NEW_TASK starts LoginActivity as the root of a fresh task, so
        // no earlier activity remains behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // The host activity is finished as well, through AppUtil.
        AppUtil.finish_(mPActivity);
    }


    @OnClick(R.id.ivPortrait)
    void onEdit() {
        PersonalInformationActivity.startFrom(mPActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 54: request code of the language switch screen
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.REQUEST_CODE_SWITCH_LANG_FROM_MIME) {
            // The fragment may be detached when the result arrives; without a host activity
            // nothing can be restarted.
            if (mPActivity == null) return;
            // Every tracked activity is closed and MainActivity is started anew, so screens are
            // rebuilt after the language switch.
            ActivityManager.getStackManager().popAllActivitys();
            MainActivity.startFromSwitchLanguage(mPActivity);
            mPActivity.finish();
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Re-applies the status bar style from initView each time onUpdate runs.
        changeStatusBar();
    }

    private void changeStatusBar() {
        // Does nothing when the fragment has no host activity.
        if (mPActivity == null) return;
        StatusBarUtil.setTranslucentForImageView(mPActivity, 0, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // unbind nulls every view field. unbinder is then cleared because a second unbind call
            // throws IllegalStateException.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is registered for its whole lifetime, not just while its view exists. The
        // unregister in onDestroy must stay paired with this call, because EventBus rejects a
        // second registration of the same object.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because gotoRefresh touches views; priority 1 runs it ahead of
     * subscribers with the default priority. Only events that carry a non-null name trigger a
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEditUserEvent(EditUserEvent event) {
        if (event != null && event.getName() != null) {
            gotoRefresh();
        }
    }
}
