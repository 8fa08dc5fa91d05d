/*
 * Shows the detail screen for one device, with a collapsing header and a swipeable set of report
 * tabs. The static starters put the caller's ids and an entry source into a Bundle; onCreate reads
 * them back, builds the "more" menu, then initView builds the tabs and calls doGetDetail. The
 * detail response is stored in deviceDetailInfo and drives updateUI, which fills the header and
 * refreshes the visible tab. After each detail request that does not end in deletion,
 * openSystem(false) fetches the device's systems to fill the system label. Menu items lead to
 * edit, delete, the owning system (with an authorisation check) or remote control, each through
 * its own server request or dialog.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.DeviceMainPageType;
import com.draradex.solarmanpro.constant.DeviceStatus;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.dialog.DeviceSystemAuthorizeDialog;
import com.draradex.solarmanpro.event.DeleteDeviceEvent;
import com.draradex.solarmanpro.event.EditDeviceEvent;
import com.draradex.solarmanpro.fragment.DeviceAlertFragment;
import com.draradex.solarmanpro.fragment.DeviceConnFragment;
import com.draradex.solarmanpro.fragment.DeviceHistoryFragment;
import com.draradex.solarmanpro.fragment.DeviceRealTimeFragment;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.ServerErrorHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AssociateDeviceSystemReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceDetailReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceSystemListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceOrderInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceSystemListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OnlineDocumentRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.DeviceServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.OperationServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.pop.BottomListPop;
import com.draradex.solarmanpro.pop.DeviceSystemPop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceMainNewActivity extends AbstractAppCompatActivity {

    // 进入此设备详情的页面来源
    public enum SOURCEPAGE {
        PLANT, DEVICE, ALERT, LAYOUT, MAINTAIN, ORDER
    }

    /**
     * Stays null when the Bundle has no "sourcePage", in which case checkMoreAction hides the more
     * button and adds no items.
     */
    private SOURCEPAGE curSourcePage = null; // 当前设备的来源界面

    @BindView(R.id.lyRoot)
    CoordinatorLayout lyRoot;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.tvStatus)
    SubTextView tvStatus;
    @BindView(R.id.tvSystem)
    SubTextView tvSystem;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.customViewPager)
    CustomViewPager customViewPager;
    @BindView(R.id.tvDeviceSn)
    SubTextView tvDeviceSn;
    @BindView(R.id.tvUpdateDate)
    SubTextView tvUpdateDate;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnMore)
    SubImageButton btnMore;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;

    /**
     * Only the PLANT starter stores a plantId; every other entry leaves it "" from the Bundle
     * default, so edit and delete return without acting.
     */
    private String plantId;// 电站id
    /**
     * Filled from the detail response in updateUI, unlike systemId, which comes from the launch
     * Bundle; it is passed on to the remote control screen.
     */
    private String siteId;// 所在的系统id
    private String deviceId;// 设备id
    /**
     * Set only by updateUI, so remote control shows the not-supported dialog until a detail
     * response has arrived.
     */
    private String productId; // 设备所属的产品id
    private String deviceSn; // 设备的序列号
    private String deviceName; // 设备的名字
    /**
     * Tab titles, kept index-aligned with mFragments: entry i is the title of fragment i.
     */
    private String[] deviceMainStrs; // 导航栏
    private String systemId; // 系统列表需要
    /**
     * These two are passed only by the PLANT starter and feed the inner-and-outer permission
     * checks in checkMoreAction.
     */
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;

    private MyPagerAdapter mAdapter;
    /**
     * References kept alongside mFragments so onRefreshComplete can reach the real-time tab
     * directly; any tab not built stays null.
     */
    private DeviceRealTimeFragment realTimeFragment = null; // 实时报表fragment
    private DeviceHistoryFragment historyFragment = null; // 历史报表fragment
    private DeviceAlertFragment alertFragment = null; // 预警fragment
    private DeviceConnFragment connFragment = null; // 连接fragment
    // fragment集合
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Items for the "more" popup; each entry's type (1 to 4) is the code toItemClick switches on.
     */
    private List<SingleListEntity> singleListEntities = new ArrayList<>();
    private BottomListPop mBottomListPop;

    private DeviceDetailRetBean deviceDetailInfo;
    private boolean isSupportControl = false; // 是否支持远程控制
    /**
     * Set by the detail request's error handler and read in its onFinish to decide between closing
     * the screen and finishing the refresh.
     */
    private boolean isDeleted = false; // 是否已经被删除

    private DeviceSystemPop mSystemPop; // 设备系统选择框

    private String parDeviceId; // 父id
    private DeviceType parDeviceType; // 父DeviceType

    /**
     * Null until updateUI runs; after that it holds the device zone, the business zone or the
     * system default, in that order of preference.
     */
    private TimeZone deviceTimeZone; // 设备的时区

    /**
     * Keeps the last positive collection time from the detail response, so a later response with 0
     * does not clear it.
     */
    private long updateTime; // 数据更新的时间

    private DeviceType deviceType; // 设备类型

    /**
     * Link shown in the authorisation dialog; reset to "" before each lookup and given a fallback
     * link if the lookup leaves it empty.
     */
    private String systemAuthOperationDoc = "";// 授权电站运维文档

    /**
     * 从电站至设备详情
     */
    public static void startFrom(Activity mPActivity, String plantId, String siteId, String deviceId, String deviceSn, String deviceName, DeviceType deviceType, String parDeviceId, DeviceType parDeviceType, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeList) {
        // Only entry that passes plantId, deviceName, relationEntity and roleCodeList; siteId is
        // stored under the "systemId" key that onCreate reads.
        Bundle mBundle = new Bundle();
        mBundle.putString("plantId", plantId);
        mBundle.putString("systemId", siteId);
        mBundle.putString("deviceId", deviceId);
        mBundle.putSerializable("deviceType", deviceType);
        mBundle.putString("deviceSn", deviceSn);
        mBundle.putString("deviceName", deviceName);
        mBundle.putString("parDeviceId", parDeviceId);
        mBundle.putSerializable("parDeviceType", parDeviceType);
        mBundle.putSerializable("sourcePage", SOURCEPAGE.PLANT);
        mBundle.putParcelable("relationEntity", relationEntity);
        // The cast requires the caller's list to be an ArrayList at runtime, or it throws
        // ClassCastException.
        mBundle.putParcelableArrayList("roleCodeList", (ArrayList) roleCodeList);
        AppUtil.startActivity_(mPActivity, DeviceMainNewActivity.class, mBundle);
    }

    /**
     * 从设备至设备详情
     */
    public static void startFrom(Activity mPActivity, String deviceId, String systemId, String deviceSn, DeviceType deviceType, String parDeviceId, DeviceType parDeviceType) {
        // No plantId or name is stored, so the title starts from the type name alone until the
        // detail response arrives.
        Bundle mBundle = new Bundle();
        mBundle.putString("deviceId", deviceId);
        mBundle.putString("systemId", systemId);
        mBundle.putString("deviceSn", deviceSn);
        mBundle.putSerializable("deviceType", deviceType);
        mBundle.putString("parDeviceId", parDeviceId);
        mBundle.putSerializable("parDeviceType", parDeviceType);
        mBundle.putSerializable("sourcePage", SOURCEPAGE.DEVICE);
        AppUtil.startActivity_(mPActivity, DeviceMainNewActivity.class, mBundle);
    }

    /**
     * 从告警至设备详情
     */
    public static void startFromAlert(Activity mPActivity, String plantId, String siteId, String deviceId, DeviceType deviceType) {
        // This and the three starters that follow share one body and differ only in the sourcePage
        // they store; none stores a plantId.
        Bundle mBundle = new Bundle();
        mBundle.putString("deviceId", plantId);
        mBundle.putString("systemId", siteId);
        mBundle.putString("deviceSn", deviceId);
        mBundle.putSerializable("deviceType", deviceType);
        mBundle.putSerializable("sourcePage", SOURCEPAGE.ALERT);
        AppUtil.startActivity_(mPActivity, DeviceMainNewActivity.class, mBundle);
    }

    /**
     * 从楼栋设备布局至设备详情
     */
    public static void startFromLayout(Activity mPActivity, String plantId, String siteId, String deviceId, DeviceType deviceType) {
        Bundle mBundle = new Bundle();
        mBundle.putString("deviceId", plantId);
        mBundle.putString("systemId", siteId);
        mBundle.putString("deviceSn", deviceId);
        mBundle.putSerializable("deviceType", deviceType);
        mBundle.putSerializable("sourcePage", SOURCEPAGE.LAYOUT);
        AppUtil.startActivity_(mPActivity, DeviceMainNewActivity.class, mBundle);
    }

    /**
     * 从运维报告管理至设备详情
     */
    public static void startFromMaintain(Activity mPActivity, String plantId, String siteId, String deviceId, DeviceType deviceType) {
        Bundle mBundle = new Bundle();
        mBundle.putString("deviceId", plantId);
        mBundle.putString("systemId", siteId);
        mBundle.putString("deviceSn", deviceId);
        mBundle.putSerializable("deviceType", deviceType);
        mBundle.putSerializable("sourcePage", SOURCEPAGE.MAINTAIN);
        AppUtil.startActivity_(mPActivity, DeviceMainNewActivity.class, mBundle);
    }


    /**
     * 从订单信息页面至设备详情
     */
    public static void startFromOrder(Activity mPActivity, String plantId, String siteId, String deviceId, DeviceType deviceType) {
        Bundle mBundle = new Bundle();
        mBundle.putString("deviceId", plantId);
        mBundle.putString("systemId", siteId);
        mBundle.putString("deviceSn", deviceId);
        mBundle.putSerializable("deviceType", deviceType);
        mBundle.putSerializable("sourcePage", SOURCEPAGE.ORDER);
        AppUtil.startActivity_(mPActivity, DeviceMainNewActivity.class, mBundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_main_new_activity);
        // EventBus registration here is paired with the unregister in onDestroy; without that
        // pairing the destroyed activity would keep receiving EditDeviceEvent.
        ActivityManager.getStackManager().pushActivity(this);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // The light status bar flag exists only from API 23, so older devices keep the default
        // status bar styling.
        if (Build.VERSION.SDK_INT >= 23) {
            // 布局延伸到状态栏，并设置文字字体白色变成黑色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        Bundle bundle = this.getIntent().getExtras();
        // Without extras every id stays null; doGetDetail and openSystem then return at their
        // deviceId checks without any request.
        if (bundle != null) {
            plantId = bundle.getString("plantId", "");
            systemId = bundle.getString("systemId", "");
            deviceId = bundle.getString("deviceId", "");
            deviceSn = bundle.getString("deviceSn", "");
            deviceName = bundle.getString("deviceName", "");
            deviceType = (DeviceType) bundle.getSerializable("deviceType");
            parDeviceId = bundle.getString("parDeviceId", "");
            parDeviceType = (DeviceType) bundle.getSerializable("parDeviceType");
            curSourcePage = (SOURCEPAGE) bundle.getSerializable("sourcePage");

            relationEntity = bundle.getParcelable("relationEntity");
            roleCodeList = bundle.getParcelableArrayList("roleCodeList");
        }

        // Runs before initView because it needs curSourcePage, relationEntity and roleCodeList
        // read above, and sets the more button's visibility before the screen is shown.
        checkMoreAction();
        initView();
    }

    /**
     * 初始化views
     */
    private void initView() {

        // Without page permission the screen shows a toast and closes before any tab or request is
        // set up.
        if (!DeviceHelper.checkIsHasPermission2DeviceDetailPage()) {// 没有权限，不能查看
            ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_device_detail));
            AppUtil.finish_(mPActivity);
            return;
        }

        // Provisional title from the launch extras; updateUI rewrites it once the server name and
        // type are known.
        tvTitle.setText(StringUtil.formatStr(deviceName, DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, deviceType)));
        tvDeviceSn.setText(StringUtil.formatStr(deviceSn));

        // A fresh list so that tabs are only those built in this call.
        mFragments = new ArrayList<>();

        List<DeviceMainPageType> deviceMainPages = new ArrayList<>();
        // Real-time is always the first tab. Example: a COLLECTOR with alert permission but no
        // connection permission gets tabs REAL, ALERT and two fragments.
        deviceMainPages.add(DeviceMainPageType.REAL);

        // Collectors, DTUs and repeaters get no history tab; every other type does.
        if (DeviceType.COLLECTOR != deviceType && DeviceType.DTU != deviceType && DeviceType.REPEATER != deviceType) {
            deviceMainPages.add(DeviceMainPageType.HISTORY);
        }
        // 由手机用户权限决定是否显示这个模块
        if (PermissionHelper.getInstance().checkIsHasInnerPermission(DeviceMainPageType.ALERT.getPermissionType())) {// 是否有告警模块的权限
            deviceMainPages.add(DeviceMainPageType.ALERT);
        }
        if (PermissionHelper.getInstance().checkIsHasInnerPermission(DeviceMainPageType.CONN.getPermissionType())) {// 是否有连接模块的权限
            deviceMainPages.add(DeviceMainPageType.CONN);
        }


        if (!deviceMainPages.isEmpty()) {
            deviceMainStrs = new String[deviceMainPages.size()];
            // One pass fills titles and fragments at the same index, which keeps deviceMainStrs
            // and mFragments in step for the adapter and the tab bar.
            for (int i = 0; i < deviceMainPages.size(); i++) {
                deviceMainStrs[i] = getResources().getString(deviceMainPages.get(i).getTypeValueRes());
                if (DeviceMainPageType.REAL == deviceMainPages.get(i)) {
                    realTimeFragment = new DeviceRealTimeFragment();
                    mFragments.add(realTimeFragment);
                } else if (DeviceMainPageType.HISTORY == deviceMainPages.get(i)) {
                    historyFragment = new DeviceHistoryFragment();
                    mFragments.add(historyFragment);
                } else if (DeviceMainPageType.ALERT == deviceMainPages.get(i)) {
                    alertFragment = new DeviceAlertFragment();
                    mFragments.add(alertFragment);
                } else if (DeviceMainPageType.CONN == deviceMainPages.get(i)) {
                    connFragment = new DeviceConnFragment();
                    mFragments.add(connFragment);
                }
            }
        }

        // The adapter reads mFragments and deviceMainStrs on demand, so both must be built before
        // it is attached.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        customViewPager.setAdapter(mAdapter);
        customViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bounds check keeps a stray position from indexing past the built fragments.
                if (mFragments != null && mFragments.size() > position) {
                    // Every fragment here is cast to AbstractAppCompatFragment; a fragment of
                    // another type would throw ClassCastException.
                    AbstractAppCompatFragment fragment = (AbstractAppCompatFragment) mFragments.get(position);
                    // Each newly selected tab is told to reload, then one TCAgent analytics event
                    // is sent for its fragment type.
                    fragment.onUpdate();

                    //上报
                    if (fragment instanceof DeviceRealTimeFragment) {
                        TCAgent.onEvent(mAppContext, "A37-设备-设备详情", "A3701-显示设备详情-实时页");
                    } else if (fragment instanceof DeviceHistoryFragment) {
                        TCAgent.onEvent(mAppContext, "A37-设备-设备详情", "A3702-点击设备详情-历史页");
                    } else if (fragment instanceof DeviceAlertFragment) {
                        TCAgent.onEvent(mAppContext, "A37-设备-设备详情", "A3724-点击设备详情-报警");
                    } else if (fragment instanceof DeviceConnFragment) {
                        TCAgent.onEvent(mAppContext, "A37-设备-设备详情", "A3729-显示设备详情-连接页");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Binds the tab bar to the pager using the titles and fragments built above, so both must
        // have equal length.
        tab.setViewPager(customViewPager, deviceMainStrs, this, mFragments);
        // The tab indicator and the pager both start on index 0, the real-time tab.
        tab.setCurrentTab(0);
        tab.onPageSelected(0);
        customViewPager.setCurrentItem(0);

        // The first detail load starts only after the tabs exist, since updateUI refreshes the
        // current tab's fragment.
        doGetDetail();
    }

    public void doGetDetail() {
        // Cleared on every request so a previous deletion result cannot close the screen after a
        // later successful load.
        isDeleted = false;

        if (deviceId == null || deviceId.equals("")) {
            return;
        }

        GetDeviceDetailReqBean requestBean;
        // plantId goes into the request only when it is valid, which in practice means the PLANT
        // entry path.
        if (StringUtil.isStringValueValid(plantId)) {
            requestBean = new GetDeviceDetailReqBean(AppUtil.getLan(mPActivity), StringUtil.getLongValue(deviceId), StringUtil.getLongValue(plantId));
        } else {
            requestBean = new GetDeviceDetailReqBean(AppUtil.getLan(mPActivity), StringUtil.getLongValue(deviceId));
        }
        DeviceServiceImpl.getDeviceDetail(mPActivity, requestBean, true).subscribe(new CommonSubscriber<DeviceDetailRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(DeviceDetailRetBean retBean) {
                // Replaces any earlier detail; the getters below and updateUI both read this
                // field.
                deviceDetailInfo = retBean;
                updateUI();
            }

            @Override
            protected void onErrorReturn(int code, DeviceDetailRetBean retBean) {
                super.onErrorReturn(code, retBean);
                // The deleted flag is derived from the HTTP code and the body's own code, with
                // null standing in for the body code when there is no body.
                isDeleted = ServerErrorHelper.checkDeviceIsDeleted(code, retBean == null ? null : retBean.getCode()); // 是否已经被删除
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // onFinish reads the flag set by onErrorReturn, so it relies on the error handler
                // having run first on a failed request.
                if (isDeleted) {
                    AppUtil.finish_(mPActivity);
                } else {
                    // On every non-deleted outcome, success or failure, the refresh indicator is
                    // stopped and the system label is refreshed without opening any system page.
                    onRefreshComplete();
                    openSystem(false);
                }
            }
        });
    }

    /**
     * 刷新完成
     */
    private void onRefreshComplete() {
        // Only the real-time tab is told that a refresh finished; the other tabs get no call here.
        if (realTimeFragment != null) {
            realTimeFragment.onRefreshComplete();
        }
    }

    /**
     * 更新界面的各种数据
     */
    private void updateUI() {
        if (deviceDetailInfo != null) {
            // Server values overwrite the launch values for site, product and serial number, even
            // when the server sends them empty.
            siteId = deviceDetailInfo.getSiteId();
            productId = deviceDetailInfo.getProductId();
            deviceSn = deviceDetailInfo.getDeviceSn();

            // Name and type are replaced only when the server value is valid, so a blank name
            // keeps the one from the launch extras or the last edit event.
            if (StringUtil.isStringValueValid(deviceDetailInfo.getName())) {
                deviceName = deviceDetailInfo.getName();
            }
            if (StringUtil.isStringValueValid(deviceDetailInfo.getType())) {
                deviceType = DeviceHelper.parseDeviceTypeByTypeValue(deviceDetailInfo.getType());
            }
            tvTitle.setText(StringUtil.formatStr(deviceName, DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, deviceType)));

            // TimeZone.getTimeZone returns GMT for an id it does not recognise, so any non-empty
            // server value is accepted.
            if (StringUtil.isStringValueValid(deviceDetailInfo.getTimeZone())) {
                deviceTimeZone = TimeZone.getTimeZone(deviceDetailInfo.getTimeZone());
            }
            // Falls back to the business time zone saved in shared preferences, then to the
            // phone's default zone.
            if (deviceTimeZone == null) {
                String businessTimeZone = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                if (StringUtil.isStringValueValid(businessTimeZone)) {
                    deviceTimeZone = TimeZone.getTimeZone(businessTimeZone);
                } else {
                    deviceTimeZone = TimeZone.getDefault();
                }
                if (deviceTimeZone == null) {
                    deviceTimeZone = TimeZone.getDefault(); // 防止为空
                }
            }

            // A state that maps to DeviceStatus.ALL is shown as unknown: icon hidden and text in
            // the unknown colour; any other state tints the icon with that status's colour.
            if (DeviceHelper.parseDeviceStatusByStatus(StringUtil.getIntValue(deviceDetailInfo.getDeviceState())) == DeviceStatus.ALL) {
                // 设备为未知状态
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtil.getIntValue(deviceDetailInfo.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }

            tvStatus.setText(StringUtil.formatStr(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtil.getIntValue(deviceDetailInfo.getDeviceState()))));

            tvDeviceSn.setText(StringUtil.formatStr(deviceDetailInfo.getDeviceSn()));
            // Only a positive collection time updates updateTime; the label below still formats
            // whatever value came back, 0 included.
            if (deviceDetailInfo.getCollectionTime() > 0) {
                updateTime = deviceDetailInfo.getCollectionTime();
            }
            // The collection time is formatted as yyyy/MM/dd HH:mm:ss in the zone chosen above and
            // placed into the update-date string.
            tvUpdateDate.setText(String.format(getResources().getString(R.string.device_main_activity_text8), DateTimeUtil.parseSecond2DateStrWithUTCStr(deviceDetailInfo.getCollectionTime(), "yyyy/MM/dd HH:mm:ss", deviceTimeZone)));

            // The visible tab reloads so it can use the new detail and time zone; the bounds check
            // covers a tab index past the fragment list.
            if (mFragments != null && mFragments.size() > tab.getCurrentTab()) {
                ((AbstractAppCompatFragment) mFragments.get(tab.getCurrentTab())).onUpdate();
            }
        }
    }

    /**
     * Serves fragments and titles straight from the activity's lists, so its page count always
     * matches mFragments.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reading deviceMainStrs[position] needs the titles array to be at least as long as
            // the fragment list.
            return deviceMainStrs == null ? "" : deviceMainStrs[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments == null ? null : mFragments.get(position);
        }
    }

    /**
     * 这里添加或移除需要显示的按钮
     */
    private void checkMoreAction() {
        // A missing source hides the button and leaves the item list as it was.
        if (curSourcePage == null) {// 这里的curSourcePage是为了区分是其中那个界面进入的设备
            btnMore.setVisibility(View.INVISIBLE);
            return;
        }

        if (singleListEntities == null) {
            singleListEntities = new ArrayList<>();
        }

        // Cleared so that calling this again rebuilds the list instead of appending duplicates.
        singleListEntities.clear();

        // The PLANT source can offer edit (1) and delete (2), each gated by an inner and an outer
        // permission code; other sources can offer "owning system" (3). Remote control (4) is
        // added after this block for every non-null source.
        if (curSourcePage == SOURCEPAGE.PLANT) {// 如果是从电站过来的页面
            // 编辑设备
            if (PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission("A/B/A9", relationEntity, roleCodeList, "OP/A5")) {
                singleListEntities.add(new SingleListEntity(1, getResources().getString(R.string.device_main_more_pop_text1), -1, 0));
            }

            // 删除设备
            if (PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission("A/B/A10", relationEntity, roleCodeList, "OP/A6")) {
                singleListEntities.add(new SingleListEntity(2, getResources().getString(R.string.device_main_more_pop_text2), -1, 0));
            }
        } else {
            // 所属电站
            if (PermissionHelper.getInstance().checkIsHasInnerPermission("B/A/A2")) {
                singleListEntities.add(new SingleListEntity(3, getResources().getString(R.string.device_main_more_pop_text3), -1, 0));
            }
        }

        // 远程控制
        singleListEntities.add(new SingleListEntity(4, getResources().getString(R.string.device_main_more_pop_text4), -1, 0));

        if (singleListEntities == null || singleListEntities.isEmpty()) {// 没有其它权限，则不需要显示右上角按钮
            btnMore.setVisibility(View.INVISIBLE);
        } else {
            btnMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示更多按钮的弹框
     */
    private void showPopPre() {
        // Any open popup is dismissed before a new one is built, so only one is on screen at a
        // time.
        if (mBottomListPop != null && mBottomListPop.isShowing()) {
            mBottomListPop.dismiss();
        }

        if (singleListEntities == null || singleListEntities.isEmpty()) {// 没有其它权限，则不需要显示右上角按钮
            btnMore.setVisibility(View.INVISIBLE);
            return;
        }

        // The popup gets the same list object that checkMoreAction filled, so item positions map
        // straight to entries in singleListEntities.
        mBottomListPop = new BottomListPop(mPActivity, singleListEntities, false, false, false, true, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's type code, not its position, picks the action, so item order can
                // change without changing behaviour.
                if (singleListEntities != null && singleListEntities.size() > position && singleListEntities.get(position) != null) {
                    toItemClick(singleListEntities.get(position).getType());
                }
                // The popup closes after any item tap, including one that the bounds check
                // ignored.
                mBottomListPop.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomListPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        // Shown from the bottom of the root layout.
        mBottomListPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 处理列表项中不同item的跳转操作
     */
    private void toItemClick(int type) {
        // Codes match those given to the entries in checkMoreAction; an unknown code does nothing.
        switch (type) {
            case 1:
                editDevice(); // 编辑设备
                break;
            case 2:
                deleteDevicePre();// 删除设备
                break;
            case 3:
                // true makes openSystem act on the system list (dialog, direct check or picker)
                // instead of only updating the label.
                openSystem(true); // 所属电站
                break;
            case 4:
                checkIsCanControl(); // 是否是可以控制的设备
                break;
            default:
                break;
        }
    }

    /**
     * 编辑设备
     */
    private void editDevice() {
        // Both ids are required; without a plantId, as on every non-PLANT entry path, the edit
        // screen is not opened.
        if (plantId == null || plantId.equals("")) {
            return;
        }
        if (deviceId == null || deviceId.equals("")) {
            return;
        }
        // Any rename is expected to come back as an EditDeviceEvent, which onEditDeviceEvent
        // handles.
        DeviceEditMainActivity.startFrom(mPActivity, plantId, systemId, deviceId, deviceName, deviceType);
    }

    /**
     * 删除设备弹框
     */
    public void deleteDevicePre() {
        // Same id checks as deleteDevice, so the dialog only appears when the delete request could
        // actually be sent.
        if (plantId == null || plantId.equals("")) {
            return;
        }
        if (deviceId == null || deviceId.equals("")) {
            return;
        }
        new CustomAlertDialog.Builder(mPActivity).setTitle(getResources().getString(R.string.device_main_activity_tips1))
                .setMessage(getResources().getString(R.string.device_main_activity_tips2))
                .setPositiveButton(getResources().getString(R.string.device_main_activity_tips3), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Deletion runs only after the positive button; cancel just closes the
                        // dialog.
                        deleteDevice();
                    }
                }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }


    /**
     * 删除设备
     */
    private void deleteDevice() {
        if (plantId == null || plantId.equals("")) {
            return;
        }
        if (deviceId == null || deviceId.equals("")) {
            return;
        }
        List<Long> deviceIdList = new ArrayList<>();
        // The single id is parsed to a long and sent as a one-item list.
        deviceIdList.add(StringUtil.getLongValue(deviceId));
        PlantServiceImpl.deletePlantDevice(mPActivity, plantId, deviceIdList, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean retBean) {
                // Other screens learn of the deletion through this event before the screen closes.
                EventBus.getDefault().post(new DeleteDeviceEvent(deviceId, "", plantId, systemId));
                AppUtil.finish_(mPActivity);
            }

            @Override
            protected void onErrorReturn(int code, BaseRetBean retBean) {
                super.onErrorReturn(code, retBean);
            }
        });
    }

    /**
     * 打开系统相关页面
     *
     * @param isNeed2Detail 是否需要跳转到系统详情页面
     */
    private void openSystem(final boolean isNeed2Detail) {
        // Without a device id there is no request; when the user asked to open the system, the
        // no-system dialog is shown instead.
        if (deviceId == null || deviceId.equals("")) {
            if (isNeed2Detail) {
                showNoSystemDialog();
            }
            return;
        }

        // An empty parent id becomes null so the request carries no parent rather than an empty
        // string.
        if ("".equals(parDeviceId)) {
            parDeviceId = null;
        }

        GetDeviceSystemListReqBean requestBean = new GetDeviceSystemListReqBean(deviceId, parDeviceId);

        DeviceServiceImpl.getDeviceSystemList(mPActivity, requestBean, true).subscribe(new CommonSubscriber<DeviceSystemListRetBean>(mPActivity, false) {
            @Override
            protected void onRightReturn(DeviceSystemListRetBean retBean) {
                // With the user asking to navigate: no systems gives the no-system dialog, one
                // system goes straight to the association check, and two or more open a picker.
                if (isNeed2Detail) {
                    if (retBean == null || retBean.getCommon() == null || retBean.getCommon().isEmpty()) {
                        showNoSystemDialog(); // 没有所属系统
                    } else if (retBean.getCommon() != null && retBean.getCommon().size() == 1) {
                        // If the single entry is null, nothing is shown, but the label below is
                        // still updated.
                        if (retBean.getCommon().get(0) != null)
                            checkDeviceSystem(retBean.getCommon().get(0).getSiteId(), retBean.getCommon().get(0).getSiteName(), checkSystemIsCreateByBusiness(retBean.getCommon().get(0).getCreateOrgId()));
                    } else {
                        showSystemPop(retBean.getCommon());
                    }
                }
                // The system label is updated on both the background and the user-triggered paths.
                if (retBean != null) {
                    updateSystemInfo(retBean.getCommon());
                }
            }

            @Override
            protected void onErrorReturn(int code, DeviceSystemListRetBean retBean) {
                super.onErrorReturn(code, retBean);
                // On a failed request only the user-triggered path shows a dialog; the background
                // path leaves the label unchanged.
                if (isNeed2Detail) {
                    showNoSystemDialog();
                }
            }
        });
    }

    /**
     * 是否是业务创建的系统
     * @param createOrgId
     * @return
     */
    private boolean checkSystemIsCreateByBusiness(String createOrgId) {
        // A creator org id that parses above 0 marks the system as created by a business. Example:
        // "12" gives true, "0" gives false.
        return StringUtil.getLongValue(createOrgId) > 0;
    }

    /**
     * 更新系统信息
     *
     * @param commonBeanList
     */
    private void updateSystemInfo(List<DeviceSystemListRetBean.CommonBean> commonBeanList) {
        // No systems shows "--" as the label.
        if (commonBeanList == null || commonBeanList.isEmpty()) {
            tvSystem.setText("--");
            return;
        }
        int count = commonBeanList.size(); // 所有系统的数量
        DeviceSystemListRetBean.CommonBean item = commonBeanList.get(0);
        // One system shows its name; with several, the first system's name and the total count go
        // into the formatted string, e.g. 3 systems gives the first name and 3.
        if (count == 1) {
            if (item != null)
                tvSystem.setText(StringUtil.formatStr(item.getSiteName()));
        } else {
            if (item != null)
                tvSystem.setText(String.format(getResources().getString(R.string.device_main_activity_text6), StringUtil.formatStr(item.getSiteName()), count));
        }
    }

    /**
     * 没有系统时提示弹框
     */
    private void showNoSystemDialog() {
        // Informational only; the single button just closes the dialog.
        new CustomAlertDialog.Builder(mPActivity).setTitle(getResources().getString(R.string.device_main_activity_tips4))
                .setMessage(getResources().getString(R.string.device_main_activity_tips5))
                .setPositiveButton(getResources().getString(R.string.device_main_activity_tips6), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).create().show();
    }

    /**
     * 显示系统选择弹框
     *
     * @param commonBeanList
     */
    private void showSystemPop(List<DeviceSystemListRetBean.CommonBean> commonBeanList) {
        // Dismisses any open picker first so only one is shown.
        if (mSystemPop != null && mSystemPop.isShowing()) {
            mSystemPop.dismiss();
        }

        if (commonBeanList == null || commonBeanList.isEmpty()) {
            return;
        }

        List<SingleListEntity> entityList = new ArrayList<>();
        SingleListEntity entity;
        // One entry per system, labelled with its name; only the entry at index 0 gets true as its
        // last argument.
        for (int i = 0; i < commonBeanList.size(); i++) {
            DeviceSystemListRetBean.CommonBean bean = commonBeanList.get(i);
            entity = new SingleListEntity(bean.getSiteId(), String.format(getResources().getString(R.string.device_main_activity_text5), StringUtil.formatStr(bean.getSiteName())), bean.getCreateOrgId(), bean.getSiteName(), (i ==
                    0));
            entityList.add(entity);
        }

        // On confirm the picker closes and the chosen entry's key, other info and value go to
        // checkDeviceSystem as the system id, name and creator-org flag.
        mSystemPop = new DeviceSystemPop(mPActivity, entityList, true, new DeviceSystemPop.OnItemCheckedConfirmListener() {
            @Override
            public void onItemClick(SingleListEntity entity) {
                if (mSystemPop != null) {
                    mSystemPop.dismiss();
                }
                if (entity != null) {
                    // A null selection closes the picker without any check.
                    checkDeviceSystem(entity.getKey(), entity.getOtherInfo(), checkSystemIsCreateByBusiness(entity.getValue()));
                }

            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        }, getResources().getString(R.string.device_system_pop_text1),getResources().getString(R.string.device_system_pop_text2));

        mSystemPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 校验电站是否可以自动授权关联
     * @param plantId 电站id
     * @param plantName 电站名字
     * @param isCreateBusiness 是否是业务创建的系统
     */
    private void checkDeviceSystem(final String plantId, final String plantName, final boolean isCreateBusiness) {

        // plantId here is the parameter, the chosen system's id, and shadows the field; the check
        // needs the device id, serial number and that system id.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceSn) || TextUtils.isEmpty(plantId)) {
            return;
        }

        AssociateDeviceSystemReqBean requestBean = new AssociateDeviceSystemReqBean(deviceId, deviceSn, plantId);
        // STATION_NEED_AUTH is passed to the subscriber alongside the request; success means the
        // device can be linked and the system page opens.
        DeviceServiceImpl.checkIsCanAssociateDeviceSystem(mPActivity, requestBean, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity, new String[]{"STATION_NEED_AUTH"}) {
            @Override
            protected void onRightReturn(BaseRetBean retBean) {
                toDeviceSystem(plantId, plantName); // 跳转到对应系统
            }

            @Override
            protected void onErrorReturn(int code, BaseRetBean retBean) {
                super.onErrorReturn(code, retBean);
                // Only an error that the helper classes as auto-associable leads to the
                // authorisation dialog; other errors stop at the base handling.
                if (ServerErrorHelper.checkPlantIsCanAutoAssociate(code, retBean == null ? null : retBean.getCode())) {
                    getSystemOperationDoc(plantId, plantName, isCreateBusiness);
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });

    }

    /**
     * 获取系统相关的授权运维文档
     * @param plantId
     * @param plantName
     * @param isCreateBusiness
     */
    private void getSystemOperationDoc(final String plantId, final String plantName, final boolean isCreateBusiness) {
        // Reset so that a link from an earlier lookup is not reused if this one returns nothing.
        systemAuthOperationDoc = "";
        String type;

        // The document type sent to the server depends on whether a business or a user created the
        // system.
        if (isCreateBusiness) {
            type = "stationAuthOrg";
        } else {
            type = "stationAuthUser";
        }

        OperationServiceImpl.getAuthorizeOperationDocList(mPActivity, type, true).subscribe(new CommonSubscriber<OnlineDocumentRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(OnlineDocumentRetBean retBean) {
                // Takes the first document's file URL, and only when the list has a non-null first
                // item.
                if (retBean != null && retBean.getCommon() != null && !retBean.getCommon().isEmpty() && retBean.getCommon().get(0) != null) {
                    systemAuthOperationDoc = retBean.getCommon().get(0).getFileUrl();
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // onFinish runs on success and failure alike, so an empty or failed lookup falls
                // back to the built-in link for the same creator type and the dialog is still
                // shown.
                if (TextUtils.isEmpty(systemAuthOperationDoc)) {
                    if (isCreateBusiness) {
                        systemAuthOperationDoc = "https://docs.example/books/share/station-auth-org?#";
                    } else {
                        systemAuthOperationDoc = "https://docs.example/books/share/station-auth-user?#";
                    }
                }

                showSystemOperationDialog(plantId, plantName, systemAuthOperationDoc);
            }
        });
    }

    /**
     * 显示系统授权操作弹框
     * @param plantId
     * @param plantName
     * @param operationDoc 操作文档
     */
    private void showSystemOperationDialog(final String plantId, final String plantName, final String operationDoc) {
        // Names the system in its message line; the only button just closes the dialog, and the
        // back key can also close it.
        new DeviceSystemAuthorizeDialog.Builder(mPActivity).setCancelByBackKey(true).setTitle(getResources().getString(R.string.device_system_authorize_dialog_text1))
                .setMessage(getResources().getString(R.string.device_system_authorize_dialog_text2)).setSystem(String.format(getResources().getString(R.string.device_system_authorize_dialog_text3), StringUtil.formatStr(plantName)))
                .setNegativeButton(getResources().getString(R.string.device_system_authorize_dialog_text5), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }

    /**
     * 跳转到设备所属系统
     * @param modelId
     * @param modelName
     */
    private void toDeviceSystem(String modelId, String modelName) {
        // An empty system id opens nothing.
        if (TextUtils.isEmpty(modelId)) {
            return;
        }
        // Opens the system's main page with its id and name.
        PlantMainNewActivity.startFrom(mPActivity, modelId, modelName);
    }

    /**
     * 获得设备的订单信息
     */
    private void checkIsCanControl() {

        // productId comes only from the detail response, so before it loads this goes straight to
        // the not-supported dialog.
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(deviceId)) {
            showNotSupportControlDialog();
            return;
        }

        // Reset to false first, so a failed or empty response leaves the device treated as not
        // controllable.
        isSupportControl = false; // 初始化为不能远程控制的设备
        DeviceServiceImpl.getDeviceOrderInfo(mPActivity, productId, deviceId, true).subscribe(new CommonSubscriber<DeviceOrderInfoRetBean>(mPActivity, false) {
            @Override
            protected void onRightReturn(DeviceOrderInfoRetBean retBean) {
                if (retBean != null) {
                    // A null response keeps the false set above.
                    isSupportControl = retBean.isSupportControl();
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();

                // The decision is made in onFinish so that both success and failure end in either
                // the control screen or the dialog.
                if (isSupportControl) {
                    toDeviceControl();
                } else {
                    showNotSupportControlDialog();
                }
            }
        });
    }

    /**
     * 跳转到远程控制方法
     */
    private void toDeviceControl() {
        // Repeats the id checks so the method stays correct if called from elsewhere.
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(deviceId)) {
            showNotSupportControlDialog();
            return;
        }

        // The menu label is reused as the control screen's title, with siteId taken from the
        // latest detail response.
        DeviceControlActivity.startFrom(mPActivity, getResources().getString(R.string.device_main_more_pop_text4), deviceId, productId, siteId, deviceSn, deviceName, deviceType);
    }

    /**
     * 没有该设备的控制权限
     */
    private void showNotSupportControlDialog() {
        // Shown both when ids are missing and when the server says control is not supported.
        new CustomAlertDialog.Builder(mPActivity).setTitle(getResources().getString(R.string.device_main_activity_tips7)).setMessage(getResources().getString(R.string.device_main_activity_tips8))
                .setPositiveButton(getResources().getString(R.string.device_main_activity_tips9), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).create().show();
    }

    //// getter
    public String getPlantId() {
        return plantId;
    }

    /**
     * Returns the deviceId field; it is read from the launch Bundle and not changed by the detail
     * response.
     */
    public String getDeviceId_2() {
        return deviceId;
    }

    /**
     * Null until the first successful detail response.
     */
    public DeviceDetailRetBean getDeviceDetailInfo() {
        return deviceDetailInfo;
    }

    /**
     * Null until updateUI has run once.
     */
    public TimeZone getDeviceTimeZone() {
        return deviceTimeZone;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getProductId() {
        return productId;
    }

    public String getSystemId() {
        return systemId;
    }

    /**
     * 0 until a response with a positive collection time arrives.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public SOURCEPAGE getCurSourcePage() {
        return curSourcePage;
    }

    /**************************************** Click listener BEGIN *****************************************/

    @OnClick(R.id.btnMore)
    void onMore() {
        // Builds and shows the menu from the current singleListEntities.
        showPopPre();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Back goes through the base class's onBackKey.
        onBackKey();
    }

    /**************************************** Click listener END *****************************************/

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate so this screen receives no further events.
        EventBus.getDefault().unregister(this);
    }

    /**************************************** EventBus BEGIN *****************************************/

    /**
     * 接受EditDeviceEvent事件
     *
     * @param event
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEditDeviceEvent(EditDeviceEvent event) {
        // Only events for the same plant as this screen are handled; a null plantId, as on
        // non-PLANT entry paths, ignores every event.
        if (event != null && plantId != null && plantId.equals(event.getPlantId())) {
            // The new name shows at once, then the full detail is fetched again so the header
            // matches the server.
            deviceName = event.getName();
            tvTitle.setText(StringUtil.formatStr(deviceName, DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, deviceType)));
            doGetDetail();
        }
    }

    /**************************************** EventBus END *****************************************/
}
