/*
 * Shows the detail screen for one alert, reached from a plant, device or alert list or from a
 * notification. The static starters pack the ids, the alert name, the time zone and a source page
 * into a Bundle. onCreate reads them back, and initView builds a one-page pager around an
 * AlertDetailFragment before calling doGetDetail. The detail response is stored in a field and
 * rendered into the header. It also settles the time zone, product id and plant id, then starts a
 * plant basic-info request whose phone and location feed the call and navigation actions. The
 * fragment reads this state through the public getters and is refreshed through onUpdate and
 * onRefreshComplete.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.NavigationEntity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.device.DeviceBaseBean;
import com.draradex.solarmanpro.bean.plant.PlantBaseBean;
import com.draradex.solarmanpro.bean.plant.PlantLocationBean;
import com.draradex.solarmanpro.constant.AlertMainPageType;
import com.draradex.solarmanpro.constant.CollapsingToolbarLayoutState;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.fragment.AlertDetailFragment;
import com.draradex.solarmanpro.help.AlertHelper;
import com.draradex.solarmanpro.help.ApplicationHelper;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.LocationHelper;
import com.draradex.solarmanpro.help.NavigationHelper;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.help.OrderTemplateHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetAlertDetailReqBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceAlertDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.AlertServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.pop.BottomListPop;
import com.draradex.solarmanpro.pop.TopRightAddPop;
import com.draradex.solarmanpro.rxjava.transformer.LocationTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import rx.functions.Action1;

/**
 * The add, plant, device, call and navigation actions all act on whichever of the two detail beans
 * the last request filled, so they do nothing useful until a detail response has arrived.
 */
public class AlertMainNewActivity extends AbstractAppCompatActivity {
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.lyDevice)
    LinearLayout lyDevice;
    @BindView(R.id.tvPlant)
    SubTextView tvPlant;
    @BindView(R.id.tvDevice)
    SubTextView tvDevice;
    @BindView(R.id.tvScope)
    SubTextView tvScope;
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;
    @BindView(R.id.lyRoot)
    CoordinatorLayout lyRoot;
    @BindView(R.id.lyPlant)
    LinearLayout lyPlant;
    @BindView(R.id.customViewPager)
    CustomViewPager customViewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvAlertLevel)
    SubTextView tvAlertLevel;
    @BindView(R.id.tvAlertName)
    SubTextView tvAlertName;
    @BindView(R.id.lyDate)
    LinearLayout lyDate;
    @BindView(R.id.tab)
    SlidingTabLayout tab;

    /**
     * Bundle keys written by the starters and read back in onCreate; a key renamed on one side
     * only reaches onCreate as missing, which yields an empty string, 0 or null.
     */
    private static final String EXTRA_DEVICE_ID = "deviceId";
    private static final String EXTRA_PRODUCT_ID = "productId";
    private static final String EXTRA_ALERT_ID = "alertId";
    private static final String EXTRA_ALERT_NAME = "alertName";
    private static final String EXTRA_ALERT_CUR_TIME = "curAlertTime";
    private static final String EXTRA_ALERT_TIME_ZONE = "alertTimeZone";
    private static final String EXTRA_SOURCE_PAGE = "sourcePage";


    /**
     * Extras are read with an empty-string default, so these are "" when a key is missing but stay
     * null when the Intent carries no Bundle at all.
     */
    private String deviceId;
    private String productId;
    private String alertId;
    private String alertName;
    /**
     * Only the two alert starters put this extra, so screens opened from a plant or device keep
     * the default 0.
     */
    private long curAlertTime;
    /**
     * May arrive null from any starter; updateUIByPlant and updateUIByDevice then fill it from the
     * response, the stored business time zone or the device default, in that order.
     */
    private TimeZone alertTimeZone;
    /**
     * Selects the detail endpoint: only DEVICE uses the device alert request, and every other
     * value, including the PLANT fallback set in onCreate, uses the plant alert request.
     */
    private SOURCEPAGE curSourcePage;
    /**
     * Filled only by getPlantAlert. When it is non-null, toAddMaintain and toAddOrder use it in
     * preference to deviceDetailRetBean.
     */
    private PlantAlertDetailRetBean plantDetailRetBean;
    /**
     * Filled only by getDeviceAlert, which runs only when curSourcePage is DEVICE; otherwise it
     * stays null.
     */
    private DeviceAlertDetailRetBean deviceDetailRetBean;
    /**
     * Tab titles, index-aligned with mFragments; the tab layout and getPageTitle both assume the
     * two have the same length.
     */
    private String[] alertMainStrs;
    /**
     * Kept separately from mFragments so the activity can push onUpdate and onRefreshComplete to
     * it directly; null until initView builds it, and null after an early permission exit.
     */
    private AlertDetailFragment detailFragment = null;
    /**
     * Replaced in initView. MyPagerAdapter reads this field on every call rather than keeping its
     * own copy.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private TopRightAddPop mAddPop;
    private BottomListPop bottomListPop;
    /**
     * Built lazily on the first successful location fix and reused afterwards, so later taps keep
     * the start address and coordinates from that first fix.
     */
    private List<NavigationEntity> navigationEntities;
    /**
     * Set only by doGetPlantBasic; while it is null, startNavPre returns silently after a location
     * fix.
     */
    private PlantLocationBean plantLocationBean;
    /**
     * Set only when a detail response carries an id that parses to a positive long;
     * doGetPlantBasic skips its request while this is null or empty.
     */
    private String plantId;
    /**
     * Contact number from the plant basic info; onPhone shows a toast instead of dialing while it
     * is null or empty.
     */
    private String phone;
    /**
     * Add-menu entries whose type code decides the action: 2 starts an order, 3 starts a
     * maintenance record, as matched in the showAddPop click handler.
     */
    private List<SingleListEntity> popEntities = new ArrayList<>();

    /**
     * Starts as EXPANDED to match the app bar's initial offset of 0, so the first offset callback
     * does not flip the title's visibility.
     */
    private CollapsingToolbarLayoutState toolbarLayoutState = CollapsingToolbarLayoutState.EXPANDED;

    /**
     * Only DEVICE is compared explicitly anywhere in this class; every other value takes the
     * plant-alert branch in doGetDetail, toPlant and toDevice.
     */
    public enum SOURCEPAGE {
        PLANT,
        DEVICE,
        ALERT,
        ORDER;
    }

    /**
     * Leaves out the current alert time, so curAlertTime reads as 0 on screens opened this way.
     */
    public static void startFromPlant(Activity pActivity, String deviceId, String productId, String alertId, String alertName,
                                      TimeZone timeZone) {
        Bundle mBundle = new Bundle();
        mBundle.putString(EXTRA_DEVICE_ID, deviceId);
        mBundle.putString(EXTRA_PRODUCT_ID, productId);
        mBundle.putString(EXTRA_ALERT_ID, alertId);
        mBundle.putString(EXTRA_ALERT_NAME, alertName);
        mBundle.putSerializable(EXTRA_ALERT_TIME_ZONE, timeZone);
        mBundle.putSerializable(EXTRA_SOURCE_PAGE, SOURCEPAGE.PLANT);
        AppUtil.startActivity_(pActivity, AlertMainNewActivity.class, mBundle);
    }

    /**
     * Same extras as startFromPlant, but marked DEVICE so doGetDetail calls the device alert
     * endpoint.
     */
    public static void startFromDevice(Activity pActivity, String deviceId, String productId, String alertId, String alertName,
                                       TimeZone timeZone) {
        Bundle mBundle = new Bundle();
        mBundle.putString(EXTRA_DEVICE_ID, deviceId);
        mBundle.putString(EXTRA_PRODUCT_ID, productId);
        mBundle.putString(EXTRA_ALERT_ID, alertId);
        mBundle.putString(EXTRA_ALERT_NAME, alertName);
        mBundle.putSerializable(EXTRA_ALERT_TIME_ZONE, timeZone);
        mBundle.putSerializable(EXTRA_SOURCE_PAGE, SOURCEPAGE.DEVICE);
        AppUtil.startActivity_(pActivity, AlertMainNewActivity.class, mBundle);
    }

    /**
     * Sends no product id; productId starts as "" until the detail response supplies one.
     */
    public static void startFromAlert(Activity pActivity, String deviceId, String alertId, String alertName, long curTime,
                                      TimeZone timeZone) {
        Bundle mBundle = new Bundle();
        mBundle.putString(EXTRA_DEVICE_ID, deviceId);
        mBundle.putString(EXTRA_ALERT_ID, alertId);
        mBundle.putString(EXTRA_ALERT_NAME, alertName);
        mBundle.putLong(EXTRA_ALERT_CUR_TIME, curTime);
        mBundle.putSerializable(EXTRA_ALERT_TIME_ZONE, timeZone);
        mBundle.putSerializable(EXTRA_SOURCE_PAGE, SOURCEPAGE.ALERT);
        AppUtil.startActivity_(pActivity, AlertMainNewActivity.class, mBundle);
    }

    /**
     * Takes a plain Context, so it adds FLAG_ACTIVITY_NEW_TASK, which Android requires when an
     * activity is started from outside an Activity, for example from a notification handler.
     */
    public static void startFromAlertNotification(Context pContext, String deviceId, String alertId, String alertName, long curTime,
                                                  TimeZone timeZone) {
        Bundle mBundle = new Bundle();
        mBundle.putString(EXTRA_DEVICE_ID, deviceId);
        mBundle.putString(EXTRA_ALERT_ID, alertId);
        mBundle.putString(EXTRA_ALERT_NAME, alertName);
        mBundle.putLong(EXTRA_ALERT_CUR_TIME, curTime);
        mBundle.putSerializable(EXTRA_ALERT_TIME_ZONE, timeZone);
        mBundle.putSerializable(EXTRA_SOURCE_PAGE, SOURCEPAGE.ALERT);
        Intent mIntent = new Intent(pContext, AlertMainNewActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtras(mBundle);
        pContext.startActivity(mIntent);
    }

    /**
     * setContentView must come before ButterKnife.bind, and bind before setSupportActionBar,
     * because toolbar is one of the bound fields and is null until binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_main_new_activity);
        // Registers this screen with the app's activity stack manager.
        ActivityManager.getStackManager().pushActivity(this);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version guard;
        // LAYOUT_FULLSCREEN lets the layout draw behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        Bundle mBundle = getIntent().getExtras();

        if (mBundle != null) {
            deviceId = mBundle.getString(EXTRA_DEVICE_ID, "");
            productId = mBundle.getString(EXTRA_PRODUCT_ID, "");
            alertId = mBundle.getString(EXTRA_ALERT_ID, "");
            alertName = mBundle.getString(EXTRA_ALERT_NAME, "");
            curAlertTime = mBundle.getLong(EXTRA_ALERT_CUR_TIME, 0);
            // getSerializable returns null when the key is absent, so a missing time zone stays
            // null here and is resolved later from the detail response.
            alertTimeZone = (TimeZone) mBundle.getSerializable(EXTRA_ALERT_TIME_ZONE);
            curSourcePage = (SOURCEPAGE) mBundle.getSerializable(EXTRA_SOURCE_PAGE);
        }

        // A launch without a source page, for example an Intent with no extras, falls back to
        // PLANT and therefore to the plant alert request.
        if (curSourcePage == null) {
            curSourcePage = SOURCEPAGE.PLANT;
        }

        initView();
    }

    /**
     * The permission check runs first. On failure the activity finishes before any view setup or
     * network request, leaving detailFragment null.
     */
    private void initView() {
        if (!AlertHelper.checkIsHasPermission2AlertDetailPage()) {
            ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_alert_detail));
            AppUtil.finish_(mPActivity);
            return;
        }

        // Shows the name passed by the caller straight away; the updateUI methods replace it with
        // the server's show name when that is non-empty.
        tvTitle.setText(StringUtil.formatStr(alertName));
        tvAlertName.setText(StringUtil.formatStr(alertName));

        // Decides the add button's visibility before any data arrives; it depends only on the
        // permission helpers.
        checkAddAction();

        // Only DETAIL is added, so the pager has exactly one page. A new page type also needs a
        // fragment created in the loop below, or titles and fragments fall out of step.
        mFragments = new ArrayList<>();
        List<AlertMainPageType> alertMainPageTypes = new ArrayList<>();
        alertMainPageTypes.add(AlertMainPageType.DETAIL);

        if (!alertMainPageTypes.isEmpty()) {
            alertMainStrs = new String[alertMainPageTypes.size()];
            for (int i = 0; i < alertMainPageTypes.size(); i++) {
                // Each title comes from the string resource the page type carries.
                alertMainStrs[i] = getResources().getString(alertMainPageTypes.get(i).getTypeValueRes());
                if (AlertMainPageType.DETAIL == alertMainPageTypes.get(i)) {
                    detailFragment = new AlertDetailFragment();
                    mFragments.add(detailFragment);
                }
            }
        }

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        customViewPager.setAdapter(mAdapter);
        // Selecting a page calls onUpdate on that page's fragment; the cast requires every entry
        // in mFragments to extend AbstractAppCompatFragment.
        customViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The size check keeps a position beyond the fragment list from throwing.
                if (mFragments != null && mFragments.size() > position) {
                    ((AbstractAppCompatFragment) mFragments.get(position)).onUpdate();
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
        // Binds the tabs to the pager with the title array, which must have one entry per fragment
        // in mFragments.
        tab.setViewPager(customViewPager, alertMainStrs, this, mFragments);
        // Both the tab strip and the pager are set to the first page, so their selections start in
        // agreement.
        tab.setCurrentTab(0);
        customViewPager.setCurrentItem(0);

        // Reports state changes only: a callback with the same state as before changes nothing, so
        // setVisibility runs only on transitions. The toolbar title shows only when the bar is
        // fully collapsed.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 折叠状态
                if (verticalOffset == 0) {
                    if (toolbarLayoutState != CollapsingToolbarLayoutState.EXPANDED) {
                        toolbarLayoutState = CollapsingToolbarLayoutState.EXPANDED;
                        tvTitle.setVisibility(View.INVISIBLE);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (toolbarLayoutState != CollapsingToolbarLayoutState.COLLAPSED) {
                        toolbarLayoutState = CollapsingToolbarLayoutState.COLLAPSED;
                        tvTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (toolbarLayoutState != CollapsingToolbarLayoutState.INTERMEDIATE) {
                        // The title is hidden on leaving COLLAPSED; moving from EXPANDED to
                        // INTERMEDIATE needs no change because the title is already invisible.
                        if (toolbarLayoutState == CollapsingToolbarLayoutState.COLLAPSED) {
                            tvTitle.setVisibility(View.INVISIBLE);
                        }
                        toolbarLayoutState = CollapsingToolbarLayoutState.INTERMEDIATE;
                    }
                }
            }
        });
        // Runs after the fragment and pager exist, so the response callbacks can reach
        // detailFragment.
        doGetDetail();
    }

    /**
     * Rebuilds the add-menu entries from the current permissions. With no entries the button
     * becomes INVISIBLE rather than GONE, so it keeps its space in the toolbar.
     */
    private void checkAddAction() {
        if (popEntities == null) {
            popEntities = new ArrayList<>();
        }
        popEntities.clear();

        if (OrderHelper.checkOrderIsCanAdd()) {
            // Type code 2 is read back in showAddPop as "add order".
            popEntities.add(new SingleListEntity(2, getResources().getString(R.string.alert_main_add_type_2)));
        }
        if (ApplicationHelper.checkMaintainIsCanAdd()) {
            // Type code 3 is read back in showAddPop as "add maintenance record".
            popEntities.add(new SingleListEntity(3, getResources().getString(R.string.alert_main_add_type_1)));
        }

        if (popEntities == null || popEntities.isEmpty()) {
            btnAdd.setVisibility(View.INVISIBLE);
        } else {
            btnAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public so code outside the activity can start a reload. An empty alert id sends no request
     * and only ends the fragment's refresh indicator, which would otherwise keep spinning.
     */
    public void doGetDetail() {
        if (alertId == null || alertId.equals("")) {
            onRefreshComplete();
            return;
        }
        if (SOURCEPAGE.DEVICE == curSourcePage) {
            getDeviceAlert();
        } else {
            getPlantAlert();
        }

    }

    /**
     * The request carries deviceId, alertId and the app language. The UI update and the end of
     * refresh sit in onFinish, not onRightReturn, and updateUIByPlant accepts a null bean, so they
     * can run even when no result was stored.
     */
    private void getPlantAlert() {
        GetAlertDetailReqBean reqBean = new GetAlertDetailReqBean(StringUtil.getLongValue(deviceId),
                StringUtil.getLongValue(alertId), AppUtil.getLan(mPActivity));
        AlertServiceImpl.getPlantAlertDetail(mPActivity, reqBean,
                true).subscribe(new CommonSubscriber<PlantAlertDetailRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantAlertDetailRetBean bean) {
                plantDetailRetBean = bean;
            }

            @Override
            protected void onErrorReturn(int errCode, PlantAlertDetailRetBean bean) {
                super.onErrorReturn(errCode, bean);
                // This server code marks an alert whose resource no longer exists; the dialog then
                // closes the screen instead of leaving empty fields.
                if (bean != null && bean.getCode() != null && bean.getCode().equals("resource_not_exist_or_deleted")) {
                    showNoPlantTipDialog();
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                updateUIByPlant();
                onRefreshComplete();
            }
        });
    }

    /**
     * Same flow as getPlantAlert, but uses the device alert endpoint and stores into
     * deviceDetailRetBean, then renders through updateUIByDevice.
     */
    private void getDeviceAlert() {
        GetAlertDetailReqBean reqBean = new GetAlertDetailReqBean(StringUtil.getLongValue(deviceId),
                StringUtil.getLongValue(alertId), AppUtil.getLan(mPActivity));
        AlertServiceImpl.getDeviceAlertDetail(mPActivity, reqBean,
                true).subscribe(new CommonSubscriber<DeviceAlertDetailRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(DeviceAlertDetailRetBean bean) {
                deviceDetailRetBean = bean;
            }

            @Override
            protected void onErrorReturn(int errCode, DeviceAlertDetailRetBean bean) {
                super.onErrorReturn(errCode, bean);
                if (bean != null && bean.getCode() != null && bean.getCode().equals("resource_not_exist_or_deleted")) {
                    showNoPlantTipDialog();
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                updateUIByDevice();
                onRefreshComplete();
            }
        });
    }

    /**
     * Back-key cancel is disabled, so the only way out is the button, which finishes the activity.
     */
    private void showNoPlantTipDialog() {
        new CustomAlertDialog.Builder(mPActivity)
                .setCancelByBackKey(false)
                .setTitle(getResources().getString(R.string.alert_main_no_plant_tip_dialog_title))
                .setMessage(getResources().getString(R.string.alert_main_no_plant_tip_dialog_message))
                .setPositiveButton(getResources()
                                .getString(R.string.alert_main_no_plant_tip_dialog_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppUtil.finish_(mPActivity);
                            }
                        })
                .create().show();
    }

    /**
     * Copies the plant-shaped response into the header views and updates the shared fields. It
     * then tells the fragment to update and finally requests plant basic info, which depends on
     * the plantId set here.
     */
    private void updateUIByPlant() {
        if(plantDetailRetBean != null){
            // The server's show name replaces the caller's name only when it is non-empty, so a
            // blank value keeps the name from the Intent.
            if(plantDetailRetBean.getShowName() != null &&
                    !plantDetailRetBean.getShowName().equals("")){
                alertName = plantDetailRetBean.getShowName();
            }
            tvTitle.setText(StringUtil.formatStr(alertName));

            tvAlertName.setText(StringUtil.formatStr(alertName));

            tvPlant.setText(StringUtil
                    .formatStr(plantDetailRetBean.getStationName()));

            tvAlertLevel.setText(StringUtil.formatStr(AlertHelper.parseAlertLevelStr(mPActivity, StringUtil
                    .getIntValue(plantDetailRetBean.getLevel()))));
            tvAlertLevel.setBackgroundResource(AlertHelper.parseAlertLevelRectangleBgDrawableRes(StringUtil
                    .getIntValue(plantDetailRetBean.getLevel())));

            // The device label is "<type name> <serial>" only when both type and serial are valid;
            // otherwise it shows "--".
            if (StringUtil.isStringValueValid(plantDetailRetBean.getDeviceType())
                    && StringUtil.isStringValueValid(plantDetailRetBean.getDeviceSn())) {
                tvDevice.setText(StringUtil
                        .formatStr(DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, plantDetailRetBean.getDeviceType()))
                        + " " + StringUtil.formatStr(plantDetailRetBean.getDeviceSn()));
            } else {
                tvDevice.setText("--");
            }

            tvScope.setText(StringUtil.formatStr(AlertHelper.parseAlertEffectScopeStr(mPActivity, StringUtil
                    .getIntValue(plantDetailRetBean.getInfluence()))));

            // Time-zone precedence is the extra from the starter, then the response's zone id,
            // then the stored business time zone, then the device default. For example, a null
            // extra plus a response zone of "Asia/Shanghai" formats the time in that zone.
            if (alertTimeZone == null && StringUtil.isStringValueValid(plantDetailRetBean.getTimezone())) {
                alertTimeZone = TimeZone.getTimeZone(plantDetailRetBean.getTimezone());
            }

            if (alertTimeZone == null) {
                // The stored preference defaults to "", which fails the validity check and falls
                // through to the device default zone.
                String timeZoneIDStr = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                // Java's TimeZone.getTimeZone returns GMT for an id it does not recognise, so a
                // malformed stored id gives GMT, not the device zone.
                if (StringUtil.isStringValueValid(timeZoneIDStr)) {
                    alertTimeZone = TimeZone.getTimeZone(timeZoneIDStr);
                } else {
                    alertTimeZone = TimeZone.getDefault();
                }

                if (alertTimeZone == null) {
                    alertTimeZone = TimeZone.getDefault();
                }
            }

            // The alert time string is converted to a long and formatted as yyyy/MM/dd HH:mm:ss in
            // the zone resolved above, then inserted into the date template string.
            tvDate.setText(String.format(getResources().getString(R.string.alert_main_activity_text7),
                    DateTimeUtil.parseSecond2DateStrWithUTCStr(StringUtil.getLongValue(plantDetailRetBean.getAlertTime()),
                            "yyyy/MM/dd HH:mm:ss", alertTimeZone)));

            // Keeps the product id from the Intent unless the response supplies a valid one.
            if(StringUtil.isStringValueValid(plantDetailRetBean.getProductId())){
                productId = plantDetailRetBean.getProductId();
            }

            // An id that does not parse falls back to -1, and "0" also fails the positive check;
            // either way plantId keeps its previous value and no plant info is requested.
            if(StringUtil.getLongValue(plantDetailRetBean.getPlantId(), -1L) > 0L){
                plantId = plantDetailRetBean.getPlantId();
            }
        }

        // Called after all fields above are set, so the fragment reading the getters sees the new
        // response.
        if(detailFragment != null){
            detailFragment.onUpdate();
        }

        doGetPlantBasic();
    }

    /**
     * The device response splits its data: the device DTO supplies the device label, time zone and
     * site id; the alert history DTO supplies name, level, scope, time and product; the station
     * name sits at the top level.
     */
    private void updateUIByDevice() {
        if (deviceDetailRetBean != null) {
            if (deviceDetailRetBean.getDeviceDetailDto() != null) {
                if (StringUtil.isStringValueValid(deviceDetailRetBean.getDeviceDetailDto().getType())
                        && StringUtil.isStringValueValid(deviceDetailRetBean.getDeviceDetailDto().getDeviceSn())) {
                    tvDevice.setText(StringUtil
                            .formatStr(DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, deviceDetailRetBean.getDeviceDetailDto().getType())) +
                            " " + StringUtil
                            .formatStr(deviceDetailRetBean.getDeviceDetailDto().getDeviceSn()));
                } else {
                    tvDevice.setText("--");
                }

                // Same zone precedence as the plant path, but the response zone comes from the
                // device DTO.
                if (alertTimeZone == null && StringUtil.isStringValueValid(deviceDetailRetBean.getDeviceDetailDto().getTimeZone())) {
                    alertTimeZone = TimeZone.getTimeZone(deviceDetailRetBean.getDeviceDetailDto().getTimeZone());
                }

                if (alertTimeZone == null) {
                    String timeZoneIDStr = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                    if (StringUtil.isStringValueValid(timeZoneIDStr)) {
                        alertTimeZone = TimeZone.getTimeZone(timeZoneIDStr);
                    } else {
                        alertTimeZone = TimeZone.getDefault();
                    }

                    if (alertTimeZone == null) {
                        alertTimeZone = TimeZone.getDefault();
                    }
                }

                // The site id becomes plantId only when it parses to a positive long, mirroring
                // the plant path.
                if(StringUtil.getLongValue(deviceDetailRetBean.getDeviceDetailDto().getSiteId(), -1L) > 0L){
                    plantId = deviceDetailRetBean.getDeviceDetailDto().getSiteId();
                }
            }

            // Covers a response whose device DTO is null, so the date formatting below never
            // receives a null zone.
            if (alertTimeZone == null) {
                alertTimeZone = TimeZone.getDefault();
            }

            if (deviceDetailRetBean.getAlertHistoryDto() != null) {
                if (deviceDetailRetBean.getAlertHistoryDto() != null &&
                        deviceDetailRetBean.getAlertHistoryDto().getShowName() != null &&
                        !deviceDetailRetBean.getAlertHistoryDto().getShowName().equals("")) {
                    alertName = deviceDetailRetBean.getAlertHistoryDto().getShowName();
                }
                tvTitle.setText(StringUtil.formatStr(alertName));

                tvAlertName.setText(StringUtil.formatStr(alertName));

                tvAlertLevel.setText(StringUtil.formatStr(AlertHelper.parseAlertLevelStr(mPActivity, StringUtil
                        .getIntValue(deviceDetailRetBean.getAlertHistoryDto().getLevel()))));
                tvAlertLevel.setBackgroundResource(AlertHelper.parseAlertLevelRectangleBgDrawableRes(StringUtil
                        .getIntValue(deviceDetailRetBean.getAlertHistoryDto().getLevel())));

                tvScope.setText(StringUtil.formatStr(AlertHelper.parseAlertEffectScopeStr(mPActivity, StringUtil
                        .getIntValue(deviceDetailRetBean.getAlertHistoryDto().getInfluence()))));

                tvDate.setText(String.format(getResources().getString(R.string.alert_main_activity_text7),
                        DateTimeUtil.parseSecond2DateStrWithUTCStr(StringUtil.getLongValue(deviceDetailRetBean.getAlertHistoryDto().getAlertTime()),
                                "yyyy/MM/dd HH:mm:ss", alertTimeZone)));

                if(StringUtil.isStringValueValid(deviceDetailRetBean.getAlertHistoryDto().getProductId())){
                    productId = deviceDetailRetBean.getAlertHistoryDto().getProductId();
                }
            }
            // Set whether or not either DTO is present; formatStr receives the station name even
            // when the response carries none.
            tvPlant.setText(StringUtil.formatStr(deviceDetailRetBean.getStationName()));
        }

        if(detailFragment != null){
            detailFragment.onUpdate();
        }

        doGetPlantBasic();
    }

    /**
     * Without a plant id no request is made, leaving phone and plantLocationBean null. The success
     * handler only stores values and refreshes no view; onPhone and startNavPre read them later.
     */
    private void doGetPlantBasic() {
        if(plantId == null || plantId.equals("")){
            return;
        }
        PlantServiceImpl.getPlantBasicInfo(mPActivity, plantId, AppUtil.getLan(mPActivity),
                true).subscribe(new CommonSubscriber<PlantBasicInfoRetBean>(mPActivity, false) {
            @Override
            protected void onRightReturn(PlantBasicInfoRetBean bean) {
                // A null body leaves any earlier phone and location untouched.
                if (bean != null) {
                    plantLocationBean = bean.getLocation();
                    phone = bean.getContactPhone();
                }
            }

            @Override
            protected void onErrorReturn(int errCode, PlantBasicInfoRetBean bean) {
                super.onErrorReturn(errCode, bean);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Every detail path ends here, whether it returned early for an empty id or finished a
     * request, so the fragment's refresh state is always closed.
     */
    private void onRefreshComplete() {
        if (detailFragment != null) {
            detailFragment.onRefreshComplete();
        }
    }

    /**
     * Read by outside code, typically the detail fragment after onUpdate. productId, alertName and
     * alertTimeZone can change when a detail response arrives, so values read before the response
     * may be replaced.
     */
    public String getDeviceId_2() {
        return deviceId;
    }

    public String getAlertId() {
        return alertId;
    }

    public String getProductId() {
        return productId;
    }

    public long getCurAlertTime() {
        return curAlertTime;
    }

    public TimeZone getAlertTimeZone() {
        return alertTimeZone;
    }

    public SOURCEPAGE getCurSourcePage() {
        return curSourcePage;
    }

    public PlantAlertDetailRetBean getPlantDetailRetBean() {
        return plantDetailRetBean;
    }

    public DeviceAlertDetailRetBean getDeviceDetailRetBean() {
        return deviceDetailRetBean;
    }

    public String getAlertName() {
        return alertName;
    }

    /**
     * Closes any open menu first and rebuilds the entries if they are empty. The width is one
     * third of the screen, but never less than the dimension resource: a 1080 px screen gives 1080
     * × 0.3333 = 359.96, truncated to 359.
     */
    private void showAddPop() {
        if (mAddPop != null && mAddPop.isShowing()) {
            mAddPop.dismiss();
        }

        if (popEntities == null || popEntities.isEmpty()) {
            checkAddAction();
        }

        if (popEntities == null || popEntities.isEmpty()) {
            return;
        }

        int dimenWidth = (int) BigDecimalUtil.multiplyFloat(MeasureUtil.getScreenWidth(mAppContext), 0.3333f);
        int minWidth = (int) getResources().getDimension(R.dimen.top_right_add_pop_min_width);
        if (dimenWidth < minWidth) {
            dimenWidth = minWidth;
        }
        //pop
        mAddPop = new TopRightAddPop(mPActivity, popEntities, dimenWidth,
                false, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The bounds check covers the list being rebuilt while the menu is open; the menu
                // is dismissed whether or not an entry matched.
                if (popEntities != null && popEntities.size() > i) {
                    if (popEntities.get(i).getType() == 3) {
                        toAddMaintain();
                    } else if (popEntities.get(i).getType() == 2) {
                        toAddOrderPre();
                    }
                }
                mAddPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {


            }
        });
        // showAsDropDown aligns the popup's left edge with the anchor, so shifting left by (width
        // − button width) lines up the right edges. With 359 and 120 the offset is -239.
        mAddPop.showAsDropDown(btnAdd, -(dimenWidth - btnAdd.getMeasuredWidth()), 0);
    }

    /**
     * Prefills the maintenance editor from whichever bean is present, preferring the plant bean. A
     * device goes in only together with its plant, and the device name falls back to the type
     * name. With no usable data both lists are passed empty.
     */
    private void toAddMaintain() {
        List<PlantBaseBean> plantBaseBeans = new ArrayList<>();
        List<DeviceBaseBean> deviceBaseBeans = new ArrayList<>();

        if(plantDetailRetBean != null){
            if(!TextUtils.isEmpty(plantDetailRetBean.getPlantId())){
                plantBaseBeans.add(new PlantBaseBean(plantDetailRetBean.getPlantId(), plantDetailRetBean.getStationName()));

                if(!TextUtils.isEmpty(plantDetailRetBean.getDeviceId())){
                    String deviceTypeStr = plantDetailRetBean.getDeviceName();
                    if(TextUtils.isEmpty(deviceTypeStr)){
                        deviceTypeStr = DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, plantDetailRetBean.getDeviceType());
                    }

                    deviceBaseBeans.add(new DeviceBaseBean(plantDetailRetBean.getDeviceId(),
                            plantDetailRetBean.getDeviceType(), deviceTypeStr,
                            plantDetailRetBean.getDeviceSn()));
                }
            }
        }else if(deviceDetailRetBean != null){
            if(deviceDetailRetBean.getDeviceDetailDto() != null){
                if(!TextUtils.isEmpty(deviceDetailRetBean.getDeviceDetailDto().getSiteId())){
                    plantBaseBeans.add(new PlantBaseBean(deviceDetailRetBean.getDeviceDetailDto().getSiteId(), deviceDetailRetBean.getStationName()));
                    if(!TextUtils.isEmpty(deviceDetailRetBean.getDeviceDetailDto().getDeviceId())){
                        String deviceTypeStr = deviceDetailRetBean.getDeviceDetailDto().getName();
                        if(TextUtils.isEmpty(deviceTypeStr)){
                            deviceTypeStr = DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, deviceDetailRetBean.getDeviceDetailDto().getType());
                        }
                        deviceBaseBeans.add(new DeviceBaseBean(deviceDetailRetBean.getDeviceDetailDto().getDeviceId(), deviceDetailRetBean.getDeviceDetailDto().getType(), deviceTypeStr, deviceDetailRetBean.getDeviceDetailDto().getDeviceSn()));
                    }
                }
            }
        }
        MaintainRecordEditMainActivity.startFromByAdd(mPActivity, plantBaseBeans, deviceBaseBeans);
    }

    /**
     * The helper checks for an order template; when it reports none, this callback does nothing
     * further.
     */
    private void toAddOrderPre() {
        OrderTemplateHelper.getInstance().checkIsHasOrderTemplate(mPActivity, new OrderTemplateHelper.OnOrderTemplateCheckReceiveListener() {
            @Override
            public void onReceive(boolean isHasOrder) {
                if (isHasOrder) {
                    toAddOrder();
                }
            }
        });
    }

    /**
     * These locals shadow the plantId and deviceId fields, so the values passed on come only from
     * the detail beans and never from the Intent or the plant-id field. Bean getters may return
     * null, which replaces the "" defaults.
     */
    private void toAddOrder() {
        String plantId = "",
                plantName = "",
                deviceId = "",
                deviceSN = "",
                deviceTypeValue = "",
                deviceTypeName = "";
        if(plantDetailRetBean != null){
            plantId = plantDetailRetBean.getPlantId();
            plantName = plantDetailRetBean.getStationName();
            deviceId = plantDetailRetBean.getDeviceId();
            deviceSN = plantDetailRetBean.getDeviceSn();
            deviceTypeValue = plantDetailRetBean.getDeviceType();

            deviceTypeName = plantDetailRetBean.getDeviceName();
            if(TextUtils.isEmpty(deviceTypeName)){
                deviceTypeName = DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, plantDetailRetBean.getDeviceType());
            }
        }else if(deviceDetailRetBean != null){
            if(deviceDetailRetBean.getDeviceDetailDto() != null){
                plantId = deviceDetailRetBean.getDeviceDetailDto().getSiteId();
                deviceId = deviceDetailRetBean.getDeviceDetailDto().getDeviceId();
                deviceSN = deviceDetailRetBean.getDeviceDetailDto().getDeviceSn();
                deviceTypeValue = deviceDetailRetBean.getDeviceDetailDto().getType();

                deviceTypeName = deviceDetailRetBean.getDeviceDetailDto().getName();
                if(TextUtils.isEmpty(deviceTypeName)){
                    deviceTypeName = DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, deviceDetailRetBean.getDeviceDetailDto().getType());
                }
            }
            // Taken from the top level of the device response, so it is set even when the device
            // DTO is null.
            plantName = deviceDetailRetBean.getStationName();
        }


        // The alert id and name come from the fields, so the order links back to this alert.
        OrderHelper.toAddOrder(mPActivity, plantId, plantName, deviceId, deviceSN, deviceTypeValue, deviceTypeName, alertId, alertName);
    }

    @OnClick(R.id.btnAdd)
    void onAdd() {
        showAddPop();
    }

    /**
     * Logs an analytics event, then checks plant-detail permission; the denial toast reuses the
     * alert-detail message. A missing or non-positive plant id returns silently, which is what
     * happens before the detail response arrives.
     */
    @OnClick(R.id.lyPlant)
    void toPlant() {
        TCAgent.onEvent(mAppContext, "A28-点击打开报警详情", "A2802-点击电站");
        if (!PlantHelper.checkIsHasPermission2PlantDetailPage()) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_alert_detail));
            return;
        }

        // On device-sourced screens the plant id is the site id from the device DTO; on all other
        // sources it comes from the plant response.
        if (SOURCEPAGE.DEVICE == curSourcePage) {
            if (deviceDetailRetBean == null || deviceDetailRetBean.getDeviceDetailDto() == null ||
                    StringUtil.getLongValue(deviceDetailRetBean.getDeviceDetailDto().getSiteId(), -1L) <= 0L) {
                return;
            }

            PlantMainNewActivity.startFrom(mPActivity, deviceDetailRetBean.getDeviceDetailDto().getSiteId());
        } else {
            if (plantDetailRetBean == null || StringUtil.getLongValue(plantDetailRetBean.getPlantId(), -1L) <= 0L) {
                return;
            }
            PlantMainNewActivity.startFrom(mPActivity, plantDetailRetBean.getPlantId());
        }
    }

    /**
     * Needs device-detail permission and a non-empty device id from whichever response matches the
     * source page; otherwise it returns without feedback after the analytics event.
     */
    @OnClick(R.id.lyDevice)
    void toDevice() {
        TCAgent.onEvent(mAppContext, "A28-点击打开报警详情", "A2803-点击设备");
        if (!DeviceHelper.checkIsHasPermission2DeviceDetailPage()) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_alert_detail));
            return;
        }

        if (SOURCEPAGE.DEVICE == curSourcePage) {
            if (deviceDetailRetBean == null || deviceDetailRetBean.getDeviceDetailDto() == null ||
                    deviceDetailRetBean.getDeviceDetailDto().getDeviceId() == null ||
                    deviceDetailRetBean.getDeviceDetailDto().getDeviceId().equals("")) {
                return;
            }

            // The device type string is converted by DeviceHelper before it reaches the device
            // screen.
            DeviceMainNewActivity.startFromAlert(mPActivity, deviceDetailRetBean.getDeviceDetailDto().getDeviceId(),
                    deviceDetailRetBean.getDeviceDetailDto().getSiteId(), deviceDetailRetBean.getDeviceDetailDto().getDeviceSn(),
                    DeviceHelper.parseDeviceTypeByTypeValue(deviceDetailRetBean.getDeviceDetailDto().getType()));
        } else {
            if (plantDetailRetBean == null || plantDetailRetBean.getDeviceId() == null ||
                    plantDetailRetBean.getDeviceId().equals("")) {
                return;
            }

            DeviceMainNewActivity.startFromAlert(mPActivity, plantDetailRetBean.getDeviceId(),
                    plantDetailRetBean.getPlantId(), plantDetailRetBean.getDeviceSn(),
                    DeviceHelper.parseDeviceTypeByTypeValue(plantDetailRetBean.getDeviceType()));
        }
    }

    @OnClick(2131362493)
    void onPhone() {
        // Phone comes from doGetPlantBasic, so tapping before that response arrives or for a plant
        // with no contact shows this toast.
        if (phone == null || phone.equals("")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_main_activity_text6));
            return;
        }

        // RxPermissions asks for CALL_PHONE and delivers one boolean result to the callback.
        new RxPermissions(mPActivity)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            requestPermissionsSuccess();
                        } else {
                            requestPermissionsFailure();
                        }
                    }
                });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in. A device with no dialer throws
     * ActivityNotFoundException, which is caught and shown as a toast.
     */
    private void requestPermissionsSuccess() {
        Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(mIntent);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_software_call_phone));
        }
    }

    private void requestPermissionsFailure() {
        ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_main_activity_text5));
    }

    @OnClick(2131362469)
    void onNav() {
        startLocation();
    }

    /**
     * Requests one location fix through the helper's observable and transformer. AMapLocation
     * reports success with error code 0; on failure the toast depends on whether location services
     * are switched on.
     */
    private void startLocation() {
        LocationHelper.locObservable(mPActivity, false, false).compose(new LocationTransformer<AMapLocation>(mPActivity)).subscribe(new Action1<AMapLocation>() {
            @Override
            public void call(AMapLocation aMapLocation) {
                if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                    if (NavigationHelper.isLocationEnabled(mPActivity)) {
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.plantlocationactivity_13));
                    } else {
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.gps_disabled_tips));
                    }
                } else {
                    // A fix without an address passes "" as the start address.
                    String addStr = "";
                    if (aMapLocation.getAddress() != null) {
                        addStr = aMapLocation.getAddress();
                    }
                    double lat1 = aMapLocation.getLatitude();
                    double lng1 = aMapLocation.getLongitude();

                    startNavPre(addStr, lat1, lng1);
                }
            }
        });
    }

    /**
     * Silent until plant basic info has supplied a location. The route list is built once from the
     * first fix; one entry navigates directly, and several open the chooser.
     */
    private void startNavPre(String addStr, double lat1, double lng1) {
        if (plantLocationBean == null) {
            return;
        }
        if (navigationEntities == null || navigationEntities.isEmpty()) {
            navigationEntities = NavigationHelper.formatNavigationList(mPActivity, addStr, lat1, lng1,
                    plantLocationBean.getAddress(),
                    StringUtil.getDoubleValue(plantLocationBean.getLat()),
                    StringUtil.getDoubleValue(plantLocationBean.getLng()));
        }

        // An empty list after formatting, meaning no navigation option, shows a toast instead of
        // the chooser.
        if (navigationEntities == null || navigationEntities.isEmpty()) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_main_activity_text11));
            return;
        }

        if (navigationEntities.size() == 1) {
            if (navigationEntities.get(0) != null) {
                startNav(navigationEntities.get(0).getType(), false);
            }
        } else {
            showListPop();
        }
    }

    /**
     * Finds the entry matching the type. Direct calls fall back to the chooser when no entry or
     * handler matches, but calls from the chooser do not, so the chooser never reopens itself in a
     * loop.
     */
    private void startNav(int type, boolean isFromListPop) {
        if (navigationEntities == null || navigationEntities.isEmpty()) {
            return;
        }

        NavigationEntity navigationEntity = null;
        for (int i = 0; i < navigationEntities.size(); i++) {
            NavigationEntity item = navigationEntities.get(i);
            if (item != null && item.getType() == type) {
                navigationEntity = item;
                break;
            }
        }

        if (navigationEntity == null && !isFromListPop) {
            showListPop();
            return;
        }

        // 1 Baidu, 2 AMap, 3 Google, 4 QQ map
        switch (type) {
            case 1:
                startNavBaidu(navigationEntity);
                break;
            case 2:
                startNavAmap(navigationEntity);
                break;
            case 3:
                startNavGoogle(navigationEntity);
                break;
            case 4:
                startNavQQmap(navigationEntity);
                break;
            default:
                if (!isFromListPop) {
                    showListPop();
                }
                break;
        }

    }

    /**
     * A null intent from the helper and a missing app both end in the same toast naming the entry.
     */
    private void startNavBaidu(NavigationEntity navigationEntity) {
        Intent intent = NavigationHelper.parseIntent4Baidu(navigationEntity);
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ExceptionUtil.handleException(e);
                ToastUtil.showShort(mAppContext, String.format(
                        getResources().getString(R.string.plant_main_activity_text12),
                        navigationEntity.getName()));
            }
        } else {
            ToastUtil.showShort(mAppContext, String.format(
                    getResources().getString(R.string.plant_main_activity_text12),
                    navigationEntity.getName()));
        }
    }

    /**
     * Same pattern as startNavBaidu, using the helper's AMap intent.
     */
    private void startNavAmap(NavigationEntity navigationEntity) {
        Intent intent = NavigationHelper.parseIntent4AMap(navigationEntity);
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ExceptionUtil.handleException(e);
                ToastUtil.showShort(mAppContext, String.format(
                        getResources().getString(R.string.plant_main_activity_text12),
                        navigationEntity.getName()));
            }
        } else {
            ToastUtil.showShort(mAppContext, String.format(
                    getResources().getString(R.string.plant_main_activity_text12),
                    navigationEntity.getName()));
        }
    }

    /**
     * Same pattern as startNavBaidu, using the helper's Google intent.
     */
    private void startNavGoogle(NavigationEntity navigationEntity) {
        Intent intent = NavigationHelper.parseIntent4Google(navigationEntity);
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ExceptionUtil.handleException(e);
                ToastUtil.showShort(mAppContext, String.format(
                        getResources().getString(R.string.plant_main_activity_text12),
                        navigationEntity.getName()));
            }
        } else {
            ToastUtil.showShort(mAppContext, String.format(
                    getResources().getString(R.string.plant_main_activity_text12),
                    navigationEntity.getName()));
        }
    }

    /**
     * Same pattern as startNavBaidu, using the helper's QQ map intent.
     */
    private void startNavQQmap(NavigationEntity navigationEntity) {
        Intent intent = NavigationHelper.parseIntent4QQ(navigationEntity);
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ExceptionUtil.handleException(e);
                ToastUtil.showShort(mAppContext, String.format(
                        getResources().getString(R.string.plant_main_activity_text12),
                        navigationEntity.getName()));
            }
        } else {
            ToastUtil.showShort(mAppContext, String.format(
                    getResources().getString(R.string.plant_main_activity_text12),
                    navigationEntity.getName()));
        }
    }

    /**
     * Closes any open chooser, then lists the non-null navigation entries by type and name; with
     * nothing to list it returns without showing anything.
     */
    private void showListPop() {
        if (bottomListPop != null && bottomListPop.isShowing()) {
            bottomListPop.dismiss();
        }

        if (navigationEntities == null || navigationEntities.isEmpty()) {
            return;
        }

        final List<SingleListEntity> list = new ArrayList<>();
        for (int i = 0; i < navigationEntities.size(); i++) {
            NavigationEntity item = navigationEntities.get(i);
            if (item != null) {
                list.add(new SingleListEntity(item.getType(), item.getName()));
            }
        }

        if (list.isEmpty()) {
            return;
        }

        //pop
        bottomListPop = new BottomListPop(mPActivity, list, false, false, false, true, true,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (list.size() > i && list.get(i) != null) {
                            // An entry with type -1 does nothing when picked, but the chooser
                            // still closes.
                            if (list.get(i).getType() != -1) {
                                startNav(list.get(i).getType(), true);
                            }
                        }
                        bottomListPop.dismiss();
                    }
                }, new View.OnClickListener() {
            // The separate cancel click only dismisses the chooser.
            @Override
            public void onClick(View view) {
                bottomListPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Anchored to the root layout at the bottom of the window.
        bottomListPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Delegates to the base activity's back handling, so the toolbar button and the system
        // back key behave alike.
        onBackKey();
    }

    /**
     * Reads mFragments and alertMainStrs from the enclosing activity on every call, so it always
     * reflects the fields as they currently stand.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A null list reports zero pages instead of throwing.
            return null == mFragments ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A null title array gives an empty title; otherwise the position indexes straight
            // into the array.
            return null == alertMainStrs ? "" : alertMainStrs[position];
        }

        @Override
        public Fragment getItem(int position) {
            return null == mFragments ? null : mFragments.get(position);
        }
    }
}
