package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.constant.MainPageType;
import com.draradex.solarmanpro.constant.MessageType;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.fragment.ApplicationFragment;
import com.draradex.solarmanpro.fragment.BusinessFragment;
import com.draradex.solarmanpro.fragment.ManagementFragment;
import com.draradex.solarmanpro.fragment.MessageFragment;
import com.draradex.solarmanpro.fragment.MineFragment;
import com.draradex.solarmanpro.fragment.TaskFragment;
import com.draradex.solarmanpro.help.AnnouncementHelper;
import com.draradex.solarmanpro.help.ApplicationHelper;
import com.draradex.solarmanpro.help.BusinessHelper;
import com.draradex.solarmanpro.help.ManagementHelper;
import com.draradex.solarmanpro.help.MessageHelper;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.jpush.JpushUtil;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AppInfoReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.UserPushInfoReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MessageListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MessageNewListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserPreferenceInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.MessageServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.OperationServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;
import com.yingzhen.tab.FragmentTabHost;
import com.yingzhen.tab.TabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class MainActivity extends AbstractActivity {
    @BindView(R.id.fragment_tabhost)
    FragmentTabHost fragmentTabHost;

    private boolean isSwitchLanguage = false;

    private Map<String, SubTextView> redViewMaps;

    //主页tab
    private TabView businessTabView;

    private MessageServiceImpl messageService;
    private UserServiceImpl userService;
    private OperationServiceImpl operationService;

    private UserPreferenceInfoRetBean preferenceInfoRetBean;

    public static void startFrom(Activity mActivity) {
        AppUtil.startActivity_(mActivity, MainActivity.class, new Bundle());
    }

    public static void startFromSwitchLanguage(Activity mActivity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSwitchLanguage", true);
        AppUtil.startActivity_(mActivity, MainActivity.class, bundle);
    }

    // state is intentionally not saved
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (mPActivity != null) {
                //如果有其他界面
                ActivityManager.getStackManager().popAllActivitys();
                Intent i = new Intent(mPActivity, StartUpPageActivity.class);
                // restart from the start-up page in a fresh task
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mPActivity.startActivity(i);
            }
        }
        setContentView(R.layout.main_activity);
        ButterKnife.bind(this);

        //把当前界面放入栈中
        ActivityManager.getStackManager().pushActivity(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isSwitchLanguage = bundle.getBoolean("isSwitchLanguage", false);
        }

        doGetUserPreferenceInfo();
        initView();
        postUserPushInfo2Server();
        uploadAppVersionInfo();
        //如果成功切换了语言,验证公告tips
        if (isSwitchLanguage) {
            doGetAnnouncementTips();
        }
    }

    private void initView() {
        messageService = new MessageServiceImpl(mPActivity);
        userService = new UserServiceImpl(mPActivity);
        operationService = new OperationServiceImpl(mPActivity);

        fragmentTabHost.setup(getApplicationContext(), getSupportFragmentManager());

        boolean isHasMessagePageAuthority = false;
        List<MainPageType> pages = new ArrayList<>();
        if (OrderHelper.checkIsHasTaskPage()) {
            pages.add(MainPageType.TASK);
        }
        if (BusinessHelper.checkIsHasBusinessPage()) {
            pages.add(MainPageType.BUSINESS);
        }
        if (ApplicationHelper.checkIsHasApplicationPage()) {
            pages.add(MainPageType.APPLICATION);
        }
        if (ManagementHelper.checkIsHasManagementPage()) {
            pages.add(MainPageType.MANAGEMENT);
        }
        if (MessageHelper.checkIsHaMessagePage()) {
            isHasMessagePageAuthority = true;
            pages.add(MainPageType.MESSAGE);
        }

        pages.add(MainPageType.MINE);

        if (!pages.isEmpty()) {
            MainPageType pageType;

            for (int index = 0; index < pages.size(); index++) {
                pageType = pages.get(index);
                if (pageType == MainPageType.TASK) {
                    fragmentTabHost.addFragment(index, TaskFragment.class, createTabView(pageType, index == 0), true, null);
                } else if (pageType == MainPageType.BUSINESS) {
                    fragmentTabHost.addFragment(index, BusinessFragment.class, createTabView(pageType, index == 0), true, null);
                } else if (pageType == MainPageType.APPLICATION) {
                    fragmentTabHost.addFragment(index, ApplicationFragment.class, createTabView(pageType, index == 0), true, null);
                } else if (pageType == MainPageType.MANAGEMENT) {
                    fragmentTabHost.addFragment(index, ManagementFragment.class, createTabView(pageType, index == 0), true, null);
                } else if (pageType == MainPageType.MESSAGE) {
                    fragmentTabHost.addFragment(index, MessageFragment.class, createTabView(pageType, index == 0), true, null);
                } else if (pageType == MainPageType.MINE) {
                    fragmentTabHost.addFragment(index, MineFragment.class, createTabView(pageType, index == 0), true, null);
                }
            }
        }


        fragmentTabHost.setOnTabChangedListener(new FragmentTabHost.OnTabChangedListener() {
            @Override
            public void onTabChanged(int i, int i1) {
                Fragment fragment = fragManager.findFragmentByTag(i1 + "");
                if (fragment instanceof AbstractFragment) {
                    ((AbstractFragment) fragment).onUpdate();
                    if (fragment instanceof ApplicationFragment) {
                        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A16-点击应用");
                    } else if (fragment instanceof MessageFragment) {
                        ((MessageFragment) fragment).doGetMessageList();
                        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A17-点击消息");
                    } else if (fragment instanceof MineFragment) {
                        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A18-点击我的");
                    }
                }
            }
        });

        if (isHasMessagePageAuthority) {
            doGetMessageList();
        }
    }

    private TabView createTabView(MainPageType mainPageType, boolean isSelected) {
        TabView tabView = (TabView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_view_layout, null, false);
        ImageView ivView = tabView.findViewById(com.draradex.protocol.R.id.iv);
        ivView.setImageResource(mainPageType.getDrawableRes());
        SubTextView tvName = tabView.findViewById(R.id.tv);
        tvName.setText(getResources().getString(mainPageType.getTypeValueRes()));
        tabView.setSelected(isSelected);
        SubTextView tvRedView = tabView.findViewById(R.id.tvRed);
        if (mainPageType.isShowNum()) {
            if (redViewMaps == null) {
                redViewMaps = new HashMap<>();
            }
            redViewMaps.put(mainPageType.getType(), tvRedView);
        }

        if (MainPageType.BUSINESS == mainPageType) {
            businessTabView = tabView;
        }
        return tabView;
    }

    private void doGetMessageList() {
        if (messageService == null) {
            messageService = new MessageServiceImpl(mPActivity);
        }
        if (!MessageHelper.checkIsSupportedMessageType(MessageType.ORDER.getKey())) {
            messageService.getMessageList(AppUtil.getLan(mPActivity), false).subscribe(new CommonSubscriber<MessageListRetBean>(mPActivity, false) {
                @Override
                protected void onRightReturn(MessageListRetBean retBean) {
                    setMessageNum(MessageHelper.parseMessageUnreadNum(retBean));
                }

                @Override
                protected void onErrorReturn(int errorCode, MessageListRetBean retBean) {
                    super.onErrorReturn(errorCode, retBean);
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                }
            });
        } else {
            messageService.getMessageNewList(AppUtil.getLan(mPActivity), false).subscribe(new CommonSubscriber<MessageNewListRetBean>(mPActivity, false) {
                @Override
                protected void onRightReturn(MessageNewListRetBean retBean) {
                    setMessageNum(MessageHelper.parseMessageUnreadNum(retBean));
                }

                @Override
                protected void onErrorReturn(int errorCode, MessageNewListRetBean retBean) {
                    super.onErrorReturn(errorCode, retBean);
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

    public void setMessageNum(int num) {
        setMessageNum(MainPageType.MESSAGE.getType(), num);
        setMessageNum(MainPageType.TASK.getType(), num);
    }

    private void setMessageNum(String type, int num) {
        setRedViewNum(type, num);
    }

    private void setRedViewNum(String type, int num) {
        if (type != null && redViewMaps != null && redViewMaps.containsKey(type)) {
            SubTextView subTextView = redViewMaps.get(type);
            if (subTextView != null) {
                if (num <= 0) {
                    subTextView.setVisibility(View.GONE);
                } else {
                    subTextView.setVisibility(View.VISIBLE);
                    subTextView.setText(MessageHelper.formatMessageNum(num));
                }
            }
        }
    }

    public void goToBusinessSystemFragment() {
        if (BusinessHelper.checkIsHasBusinessOperatePage()) {
            if (businessTabView != null) {
                businessTabView.callOnClick();
                if (fragManager != null) {
                    List<Fragment> fragments = fragManager.getFragments();
                    if (fragments != null && !fragments.isEmpty()) {
                        for (Fragment fragment : fragments) {
                            if (fragment instanceof BusinessFragment) {
                                ((BusinessFragment) fragment).setCurrentIndex(0);
                                return;
                            }
                        }
                    }
                }
            }
        } else {
            ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_access));
        }
    }

    //把语言、推送的信息提交给后台，做修改
    private void postUserPushInfo2Server() {
        modifyUserLanguage();
        modifyPushInfo();
    }

    //修改推送信息
    private void modifyPushInfo() {
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        String pushSn = AppUtil.getPushSn(mAppContext);
        SharedPrefUtil.putString(mAppContext, SharedPreKey.PUSH_SN, pushSn);
        UserPushInfoReqBean reqBean = new UserPushInfoReqBean(pushSn, "YOUR_JPUSH_APP_KEY");
        userService.modifyUserPushInfo(reqBean, false).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity, false) {
            @Override
            protected void onErrorReturn(int errorCode, BaseRetBean retBean) {
                super.onErrorReturn(errorCode, retBean);
            }

            @Override
            protected void onRightReturn(BaseRetBean retBean) {

            }
        });
        JpushUtil.setMyAliasAndTags(mAppContext, pushSn);
    }

    //修改语言
    private void modifyUserLanguage() {
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        userService.modifyUserLanguage(AppUtil.getLan(mPActivity), false).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity, false) {
            @Override
            protected void onErrorReturn(int errorCode, BaseRetBean retBean) {
                super.onErrorReturn(errorCode, retBean);
            }

            @Override
            protected void onRightReturn(BaseRetBean retBean) {

            }
        });
    }

    private void doGetUserPreferenceInfo() {
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        userService.getUserPreferenceInfo(true).subscribe(new CommonSubscriber<UserPreferenceInfoRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(UserPreferenceInfoRetBean retBean) {
                preferenceInfoRetBean = retBean;
            }

            @Override
            protected void onErrorReturn(int errorCode, UserPreferenceInfoRetBean retBean) {
                super.onErrorReturn(errorCode, retBean);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                int tempUnit = SharedPrefUtil.getInt(mAppContext, SharedPreKey.TEMP_UNIT, 1);
                if (preferenceInfoRetBean != null) {
                    tempUnit = StringUtil.getIntValue(preferenceInfoRetBean.getTempUnit(), 1);
                }
                // anything other than 2 falls back to 1
                if (tempUnit != 2) {
                    tempUnit = 1;
                }
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.TEMP_UNIT, tempUnit);
            }
        });
    }

    //如果切换了语言，则验证公告的Tips(是否还有未读的公告)
    private void doGetAnnouncementTips() {
        String timezoneId = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
        TimeZone tz = null;
        if (StringUtil.isStringValueValid(timezoneId)) {
            tz = TimeZone.getTimeZone(timezoneId);
        } else {
            tz = TimeZone.getDefault();
        }
        if (tz == null) {
            tz = TimeZone.getDefault();
        }
        AnnouncementHelper announcementHelper = new AnnouncementHelper(mPActivity);
        announcementHelper.getAnnouncementTips(AppUtil.getVersion(mPActivity), AppUtil.getLan(mPActivity), tz);
    }

    private void uploadAppVersionInfo() {
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        AppInfoReqBean reqBean = new AppInfoReqBean(1, AppUtil.getPlatformNameByLan(mPActivity));
        operationService.uploadAppVersionInfo(reqBean, false).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity, false) {
            @Override
            protected void onFinish() {
                super.onFinish();
            }

            @Override
            protected void onRightReturn(CommonStringRetBean retBean) {
            }
        });
    }
}
