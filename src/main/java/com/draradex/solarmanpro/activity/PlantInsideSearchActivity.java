/*
 * Runs a device search inside one plant, in a mode picked by the extra requestCode that the static
 * launchers set. onCreate reads the extras and calls initView, which wires the search box, the
 * history list and the time zone. Unless the activity was opened from the order entry, initView
 * also builds one search fragment per device type in a tabbed pager. In order mode the tabs are
 * built only after getPlantBasic finishes and getPlantSummary returns the plant's supported device
 * types. A search runs no query here: it flags every fragment as having new keywords and asks the
 * current fragment to refresh. Results leave either as an activity result or as a React Native
 * event, and device and maintenance events re-run the search.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.db.PlantSearchInsideHistoryItemBean;
import com.draradex.solarmanpro.bean.device.DeviceBaseBean;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.SearchPlantInsideHistoryDao;
import com.draradex.solarmanpro.event.DeleteDeviceEvent;
import com.draradex.solarmanpro.event.EditDeviceEvent;
import com.draradex.solarmanpro.event.EditMaintainRecordEvent;
import com.draradex.solarmanpro.fragment.PlantInsideSearchFragment;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.help.ServerErrorHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantSummaryRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.RNUtils;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlantInsideSearchActivity extends AbstractActivity {

    private String systemId;
    private String plantId;//电站id
    private List<Integer> deviceTypeList;//设备类型
    private TimeZone plantTimeZone;//电站时区
    /**
     * Stays 0 for the plain startFrom launchers. The maintain-object and order values skip the
     * empty-key check and trigger an automatic empty search.
     */
    private int requestCode;
    /**
     * Toast text for an empty key in plain mode, set only through setSearchTips. While it is null
     * or empty, an empty search shows nothing.
     */
    private String noKeyTips;
    /**
     * Position of the selected tab in searchFragments. gotoSearch refreshes only the fragment at
     * this index.
     */
    private int currentIndex = 0;

    private PlantServiceImpl plantService;
    /**
     * Reset to true at the start of every getPlantBasic call and changed only in its error branch.
     * getPlantSummary needs it true, together with the device-list permission check.
     */
    private boolean isHasPermission2Add = true;//是否创建设备权限
    /**
     * Filled only by a successful getPlantBasic response. It stays null before that response and
     * after a failure, which makes the permission checks run on nulls.
     */
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;

    /**
     * Built by initFragment in step with tabTitleStrs: index i of each belongs to entry i of
     * deviceTypeList.
     */
    private ArrayList<Fragment> searchFragments;
    //Tab Title数组
    private String[] tabTitleStrs;
    private MyPagerAdapter mAdapter;

    private SearchPlantInsideHistoryDao mDao;
    private Adapter historyAdapter;

    /**
     * Plain mode: requestCode stays 0 and no systemId is sent, so getSystemId returns null. The
     * list must be an ArrayList or null, or the cast throws ClassCastException.
     */
    public static void startFrom(Activity from, String plantId, List<Integer> deviceTypeList, TimeZone plantTimeZone) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putIntegerArrayList("deviceTypeList", (ArrayList<Integer>) deviceTypeList);
        bundle.putSerializable("plantTimeZone", plantTimeZone);
        AppUtil.startActivity_(from, PlantInsideSearchActivity.class, bundle);
    }

    /**
     * Same as the plain launcher, but it also passes systemId for later use through getSystemId.
     */
    public static void startFrom(Activity from, String plantId, String systemId, List<Integer> deviceTypeList, TimeZone plantTimeZone) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("systemId", systemId);
        bundle.putIntegerArrayList("deviceTypeList", (ArrayList<Integer>) deviceTypeList);
        bundle.putSerializable("plantTimeZone", plantTimeZone);
        AppUtil.startActivity_(from, PlantInsideSearchActivity.class, bundle);
    }

    /**
     * Starts for a result, so the RESULT_OK set in handleOkResult, or the RESULT_CANCELED set in
     * onBackKey, reaches the caller.
     */
    public static void startFromMaintainObject(Activity from, String plantId, List<Integer> deviceTypeList, TimeZone plantTimeZone) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putIntegerArrayList("deviceTypeList", (ArrayList<Integer>) deviceTypeList);
        bundle.putSerializable("plantTimeZone", plantTimeZone);
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_DEVICE_SEARCH_MAINTAIN_OBJECT);
        AppUtil.startActivityForResult_(from, PlantInsideSearchActivity.class, bundle, RequestCode.REQUEST_CODE_DEVICE_SEARCH_MAINTAIN_OBJECT);
    }

    /**
     * Order mode sends no device types or time zone. The tabs come later from the plant summary,
     * and the time zone falls back in initTimeZone.
     */
    public static void startFromOrder(Activity from, String plantId) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_PLANT_DEVICE_SEARCH_ORDER);
        AppUtil.startActivity_(from, PlantInsideSearchActivity.class, bundle);
    }

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.lyData)
    LinearLayout lyData;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.lyHistory)
    LinearLayout lyHistory;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.divideLine1)
    View divideLine1;
    @BindView(R.id.lvHistory)
    ListView lvHistory;
    @BindView(R.id.etSearch)
    SubEditText etSearch;//搜索内容
    @BindView(R.id.searchViewpager)
    CustomViewPager searchViewpager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_inside_search_activity);
        // Views must be bound before initView touches them. With no extras at all, plantId stays
        // null, which getPlantBasic treats like an empty id.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            plantId = bundle.getString("plantId", "");
            systemId = bundle.getString("systemId", null);
            deviceTypeList = bundle.getIntegerArrayList("deviceTypeList");
            plantTimeZone = (TimeZone) bundle.getSerializable("plantTimeZone");
            requestCode = bundle.getInt("requestCode", 0);
        }
        initView();
    }

    private void initView() {
        // The time zone is resolved first, so getPlantTimeZone returns a value once the activity
        // has been created.
        initTimeZone();
        plantService = new PlantServiceImpl(mPActivity);
        mDao = new SearchPlantInsideHistoryDao(mPActivity, PlantSearchInsideHistoryItemBean.class);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action goes through the same toSearch path as the search
                // button. Other actions are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toSearch();
                    return true;
                }
                return false;
            }
        });
        etSearch.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String text) {
                // Clearing the box marks every fragment as having no new keywords. Typing text
                // does not set the flag back; only gotoSearch does.
                if ("".equals(text)) {//清空时重置关键词状态
                    setNewKeywords(false);
                }
            }
        });

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The search button is visible only while the box has focus. Pages that clear
                // focus therefore also hide the button.
                if (hasFocus) {
                    tvSearch.setVisibility(View.VISIBLE);

                } else {
                    tvSearch.setVisibility(View.GONE);
                }
            }
        });

        historyAdapter = new Adapter(mPActivity);
        lvHistory.setAdapter(historyAdapter);
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped history row puts its key into the box and searches with it, so the
                // normal empty-key rule applies to the stored key too.
                if (historyAdapter != null) {
                    PlantSearchInsideHistoryItemBean item = (PlantSearchInsideHistoryItemBean) historyAdapter.getItem(position);
                    if (item != null) {
                        etSearch.setText(item.getSearchKey());
                        toSearch();
                    }
                }
            }
        });
        lvHistory.setVisibility(View.GONE);
        // Every mode loads the plant's basic info. Only non-order modes build the tabs right away,
        // because order mode gets its types from the summary chained in getPlantBasic's onFinish.
        if (requestCode != RequestCode.REQUEST_CODE_PLANT_DEVICE_SEARCH_ORDER) {
            initFragment();
            getPlantBasic();
        } else {
            getPlantBasic();
        }
        //延迟弹出键盘
        final Timer timer = new Timer();
        // After a 200 ms delay the keyboard is requested on the timer's own thread, which gives
        // the layout time to attach the box first. The timer then cancels itself after this single
        // run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != inputManager) {
                    inputManager.showSoftInput(etSearch, 0);
                }
                timer.cancel();
            }
        }, 200);
    }

    private void initFragment() {
        // A new fragment list is created on every call, and a new adapter is created below.
        // Example: types [a, b] give two fragments and two titles, and the hint comes from type a.
        searchFragments = new ArrayList<>();
        if (deviceTypeList != null && !deviceTypeList.isEmpty()) {
            tabTitleStrs = new String[deviceTypeList.size()];
            for (int i = 0; i < deviceTypeList.size(); i++) {
                PlantInsideSearchFragment plantInsideSearchFragment = new PlantInsideSearchFragment();
                plantInsideSearchFragment.setType(deviceTypeList.get(i));
                searchFragments.add(plantInsideSearchFragment);
                tabTitleStrs[i] = PlantHelper.parsePlantInsideSearchTitleText(mPActivity, deviceTypeList.get(i));
                if (i == 0) {
                    etSearch.setHint(StringUtil.formatStr(PlantHelper.parsePlantInsideSearchHintText(mPActivity, deviceTypeList.get(i)), ""));
                }
            }
            mAdapter = new MyPagerAdapter(getSupportFragmentManager());
            searchViewpager.setAdapter(mAdapter);
            searchViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Switching pages refreshes the newly shown fragment and records its index. If
                    // the box is empty, the keyboard and focus are dropped so the refreshed page
                    // stays in view.
                    if (searchFragments != null && searchFragments.size() > i) {
                        AbstractFragment currentFragment = (AbstractFragment) searchFragments.get(i);
                        currentFragment.onUpdate();
                        currentIndex = i;
                        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                            KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
                            etSearch.clearFocus();
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int i) {

                }

                @Override
                public void onTabReselect(int i) {

                }
            });
            // The tab layout is attached only after the pager has its adapter, and it gets the
            // titles and fragments built above.
            tabLayout.setViewPager(searchViewpager, tabTitleStrs, this, searchFragments);

            // Tab 0 is selected on both the tab layout and the pager, so they agree with
            // currentIndex from the start.
            currentIndex = 0;
            tabLayout.setCurrentTab(currentIndex);
            tabLayout.onPageSelected(currentIndex);
            searchViewpager.setCurrentItem(currentIndex);
            if (searchFragments != null && searchFragments.size() > 0 && searchFragments.get(0) != null) {
                // The first fragment is refreshed after 200 ms, because the explicit selection of
                // page 0 above may not trigger onPageSelected.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AbstractFragment currentFragment = (AbstractFragment) searchFragments.get(0);
                        currentFragment.onUpdate();
                    }
                }, 200);
            }
            // Maintain-object and order modes run an empty search automatically, which toSearch
            // lets through for these modes.
            if (requestCode == RequestCode.REQUEST_CODE_DEVICE_SEARCH_MAINTAIN_OBJECT || requestCode == RequestCode.REQUEST_CODE_PLANT_DEVICE_SEARCH_ORDER) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toSearch();//默认搜索空内容
                    }
                }, 200);
            }
        } else {
            // No device types means no tabs. Order and maintain-object modes show one hint here;
            // other modes show the no-permission text.
            if (requestCode == RequestCode.REQUEST_CODE_DEVICE_SEARCH_MAINTAIN_OBJECT || requestCode == RequestCode.REQUEST_CODE_PLANT_DEVICE_SEARCH_ORDER) {
                etSearch.setHint(getResources().getString(R.string.plant_inside_search_activity_text7));
            } else {
                etSearch.setHint(getResources().getString(R.string.no_permission_to_access));
            }
        }
    }

    private void initTimeZone() {
        // Fallback order: the passed time zone, then the saved business time zone id, then the
        // device default.
        if (plantTimeZone == null) {
            String timeZoneId = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
            if (!TextUtils.isEmpty(timeZoneId)) {
                plantTimeZone = TimeZone.getTimeZone(timeZoneId);
            } else {
                plantTimeZone = TimeZone.getDefault();
            }
            if (plantTimeZone == null) {
                plantTimeZone = TimeZone.getDefault();
            }
        }
    }

    //查询电站基本信息
    public void getPlantBasic() {
        // The flag is reset before each request. An empty plantId returns before any request, so
        // onFinish never runs and order mode never builds its tabs.
        isHasPermission2Add = true;
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        // Fetched in the app's language. On success, the relation and role codes are stored for
        // the permission checks and the public getters.
        plantService.getPlantBasicInfo(plantId, AppUtil.getLan(mPActivity), false).subscribe(new CommonSubscriber<PlantBasicInfoRetBean>(mPActivity) {

            @Override
            protected void onRightReturn(PlantBasicInfoRetBean plantBasicInfoRetBean) {
                if (plantBasicInfoRetBean != null) {
                    relationEntity = plantBasicInfoRetBean.getEntityRel();
                    roleCodeList = plantBasicInfoRetBean.getRoleCode();
                }
            }

            @Override
            protected void onErrorReturn(int errorCode, PlantBasicInfoRetBean plantBasicInfoRetBean) {
                super.onErrorReturn(errorCode, plantBasicInfoRetBean);
                // An error response decides the add permission from the error code and, when a
                // body exists, from its code.
                isHasPermission2Add = ServerErrorHelper.checkIsHasOperationPermission(errorCode, plantBasicInfoRetBean == null ? null : plantBasicInfoRetBean.getCode());
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // The summary request is chained here, so in order mode it sees whatever
                // permission data this request stored.
                if (requestCode == RequestCode.REQUEST_CODE_PLANT_DEVICE_SEARCH_ORDER) {
                    //需要支持类型的列表,需要创建哪些类型的设备
                    getPlantSummary();
                }
            }
        });
    }

    //查询电站概览--order 查询电站下支持的设备类型列表
    private void getPlantSummary() {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        // Both checks must pass. Otherwise only a toast is shown and no tabs are built, so order
        // mode keeps an empty pager.
        if (DeviceHelper.checkIsHasPermission2DeviceListPageInPlant(relationEntity, roleCodeList) && isHasPermission2Add) {
            if (plantService == null) {
                plantService = new PlantServiceImpl(mPActivity);
            }
            plantService.getPlantSummary(plantId, null, true).subscribe(new CommonSubscriber<PlantSummaryRetBean>(mPActivity) {

                @Override
                protected void onRightReturn(PlantSummaryRetBean plantSummaryRetBean) {
                    toAddDeviceInPlant(plantSummaryRetBean);
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                }
            });
        } else {
            ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_access));
        }
    }

    /**
     * The old list is emptied and then replaced by the parsed list, so initFragment rebuilds the
     * tabs from the summary's types alone.
     */
    private void toAddDeviceInPlant(PlantSummaryRetBean plantSummaryRetBean) {
        if (deviceTypeList == null) {
            deviceTypeList = new ArrayList<>();
        }
        deviceTypeList.clear();
        deviceTypeList = parseDeviceTypeListInPlant(plantSummaryRetBean);
        initFragment();
    }

    /**
     * Without the device-list permission this returns an empty list, and initFragment then shows
     * the order-mode hint instead of tabs.
     */
    private List<Integer> parseDeviceTypeListInPlant(PlantSummaryRetBean plantSummaryRetBean) {//解析电站支持的设备类型

        List<Integer> desDeviceTypeList = new ArrayList<>();
        if (DeviceHelper.checkIsHasPermission2DeviceListPageInPlant(relationEntity, roleCodeList)) {
            desDeviceTypeList = DeviceHelper.formatPlantSupportedDeviceTypeIntegerList(plantSummaryRetBean);
        }
        return desDeviceTypeList;
    }

    private void toSearch() {
        // In plain mode an empty or whitespace-only key, for example "  ", trims to "" and shows
        // only the tip. Maintain-object and order modes always search.
        if (requestCode != RequestCode.REQUEST_CODE_DEVICE_SEARCH_MAINTAIN_OBJECT && requestCode != RequestCode.REQUEST_CODE_PLANT_DEVICE_SEARCH_ORDER
                && etSearch.getText().toString().trim().equals("")) {//维护对象和工单入口不做非空验证
            if (noKeyTips != null && !noKeyTips.equals("")) {
                ToastUtil.showShort(mAppContext, noKeyTips);
            }
        } else {
            gotoSearch();
        }
    }

    private void gotoSearch() {
        // The fragments are flagged first, so the fragment refreshed below sees the new keywords.
        // Before the tabs exist, only the flag step and the history hiding take effect.
        setNewKeywords(true);
        lyHistory.setVisibility(View.GONE);
        if (searchFragments != null && searchFragments.size() > currentIndex) {
            AbstractFragment currentFragment = (AbstractFragment) searchFragments.get(currentIndex);
            currentFragment.onUpdate();
            // An empty key reaches this point only in maintain-object and order modes. There the
            // keyboard is dropped, because the list shows everything.
            if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
                etSearch.clearFocus();
            }
        }
    }

    /**
     * Sets the flag on every PlantInsideSearchFragment in the list. Null or empty lists, as in
     * order mode before the summary arrives, are skipped.
     */
    private void setNewKeywords(boolean hasNewKeywords) {
        if (searchFragments != null && !searchFragments.isEmpty()) {
            for (int i = 0; i < searchFragments.size(); i++) {
                if (searchFragments.get(i) instanceof PlantInsideSearchFragment) {
                    ((PlantInsideSearchFragment) searchFragments.get(i)).setNewKeywords(hasNewKeywords);
                }
            }
        }
    }

    /**
     * Deleting any record with the same key before adding keeps one entry per key, carrying the
     * latest timestamp in yyyy-MM-dd HH:mm:ss form. A null or empty query is ignored.
     */
    public void addSearchHistory(String query) {
        if (query != null && !query.equals("")) {
            if (mDao != null) {
                mDao.deleteRecordByKey(query);
                PlantSearchInsideHistoryItemBean item = new PlantSearchInsideHistoryItemBean(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss"), query);
                mDao.add(item);
            }
        }
    }

    /**
     * Returns the box text trimmed, so keys with surrounding spaces compare as they would in
     * toSearch.
     */
    public String getSearchKey() {
        return etSearch.getText().toString().trim();
    }

    public String getPlantId() {
        return plantId;
    }

    public String getSystemId() {
        return systemId;
    }

    /**
     * A null or empty hint is ignored and the current hint stays.
     */
    public void setSearchHint(String hintStr) {
        if (hintStr != null && !hintStr.equals("")) {
            etSearch.setHint(hintStr);
        }
    }

    public void setSearchTips(String tips) {
        noKeyTips = tips;
    }

    public RelationEntity getRelationEntity() {
        return relationEntity;
    }

    public List<RoleCodeItemEntity> getRoleCodeList() {
        return roleCodeList;
    }

    public TimeZone getPlantTimeZone() {
        return plantTimeZone;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Returns the chosen device as the extra deviceInfoBean with RESULT_OK, then finishes. A
     * result reaches the caller only in the for-result launch of maintain-object mode.
     */
    public void handleOkResult(DeviceBaseBean deviceBaseBean) {
        Intent intent = new Intent();
        intent.putExtra("deviceInfoBean", deviceBaseBean);
        PlantInsideSearchActivity.this.setResult(Activity.RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }

    /**
     * Sends the choice to React Native as the Solarman_Info event instead of as an activity
     * result, then finishes. The name joins the type name and the serial number with no separator:
     * type name Inverter and serial 123 give Inverter123.
     */
    public void handleChooseResult(DeviceBaseBean deviceBaseBean) {
        ReactContext reactContext = MyApplication.getReactContext();
        String deviceTypeName = DeviceHelper.getDeviceTypeNameByTypeValue(mAppContext, deviceBaseBean.getType());
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("type", "DEVICE");
        writableMap.putString("identifier", deviceBaseBean.getId());
        writableMap.putString("name", deviceTypeName + deviceBaseBean.getSerialNumber());
        RNUtils.sendEvent(reactContext, "Solarman_Info", writableMap);
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.tvSearch)
    void onSearch() {
        // The keyboard is hidden before searching, so it goes away even if toSearch only shows the
        // tip.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        toSearch();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        // Any launcher that set a requestCode gets RESULT_CANCELED when the user backs out without
        // choosing a device.
        if (requestCode != 0) {
            setResult(RESULT_CANCELED);
        }
        super.onBackKey();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate, so no events call toSearch after the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads searchFragments and tabTitleStrs when it is called, and initFragment creates a new
     * adapter over each rebuilt list.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fn) {
            super(fn);
        }

        @Override
        public int getCount() {
            return searchFragments == null ? 0 : searchFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title at a position comes from tabTitleStrs; with no titles every tab gets an
            // empty string.
            return tabTitleStrs == null ? "" : tabTitleStrs[position];
        }

        @Override
        public Fragment getItem(int position) {
            return searchFragments == null ? null : searchFragments.get(position);
        }

    }

    /**
     * One row of the history list, showing the stored search key of its entity after the base
     * update has run for the position.
     */
    static class LvItem extends AbsLvItemView<PlantSearchInsideHistoryItemBean, PlantInsideSearchActivity> {
        @BindView(R.id.tvHistory)
        SubTextView tvHistory;

        public LvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends PlantSearchInsideHistoryItemBean> dataSet) {
            super.updateUi(position, dataSet);
            tvHistory.setText(entity.getSearchKey());
        }

    }

    /**
     * Every history row is an LvItem inflated from the search-history item layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<PlantSearchInsideHistoryItemBean, PlantInsideSearchActivity> {

        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.search_history_item_layout);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Event  事件
    ///////////////////////////////////////////////////////////////////////////
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEditDeviceEvent(EditDeviceEvent event) {
        // Runs on the main thread. The event must carry a system id and a plant id equal to this
        // activity's plantId, and then the current search is re-run.
        if (event != null && event.getSystemId() != null && plantId != null && plantId.equals(event.getPlantId())) {
            toSearch();
        }
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onDeleteDeviceEvent(DeleteDeviceEvent event) {
        // A device deletion for this plant re-runs the search under the same conditions as an
        // edit.
        if (event != null && event.getSystemId() != null && plantId != null && plantId.equals(event.getPlantId())) {
            toSearch();
        }
    }

    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onEditMaintainEvent(EditMaintainRecordEvent event) {
        // Any maintenance record edit that carries an id re-runs the search, whatever plant it
        // belongs to.
        if (event != null && event.getId() != null) {
            toSearch();
        }
    }

}
