/*
 * Shows one subsystem's screen: a collapsing header with its name, plant image, status and last
 * update time, above a tab strip and pager whose pages (detail, child devices, alerts) depend on
 * the user's permissions. onCreate reads ids from the launch extras and starts a chain:
 * getSubsystemBasic fetches subsystem info, updateBasicUI fills the name and plant id, and
 * getPlantBasic fetches plant info and role data. When that request finishes, the screen either
 * closes for lack of permission or builds the tabs and calls updatePlant to settle the time zone
 * and refresh the pages. Public methods such as updateStatus, updateSummaryData, toDeviceList and
 * toAlertList let other code push data in or switch pages. The tabs in lyTabs and the pages in
 * CustomViewPagerAdapter are built in the same loop, so tab j always matches page j.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.CollapsingToolbarLayoutState;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.SubsystemMainPageType;
import com.draradex.solarmanpro.fragment.SubsystemAlertFragment;
import com.draradex.solarmanpro.fragment.SubsystemChildDeviceFragment;
import com.draradex.solarmanpro.fragment.SubsystemDetailFragment;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.help.ServerErrorHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantSummaryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.SubsystemBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.TextSizeChangeView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The screen's state is filled in stages: launch extras first, then subsystem basic info, then
 * plant basic info. Most fields below can be null or empty until the matching request has
 * returned.
 */
public class SubsystemMainActivity extends AbstractAppCompatActivity {

    @BindView(R.id.lyRoot)
    CoordinatorLayout lyRoot;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.toolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.btnSearch)
    SubImageButton btnSearch;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.ivSubsystem)
    ImageView ivSubsystem;
    @BindView(R.id.tvSubsystemName)
    SubTextView tvSubsystemName;
    @BindView(R.id.ivAlertStatus)
    ImageView ivAlertStatus;
    @BindView(R.id.tvAlertStatus)
    SubTextView tvAlertStatus;
    @BindView(R.id.ivCommStatus)
    ImageView ivCommStatus;
    @BindView(R.id.tvCommStatus)
    SubTextView tvCommStatus;
    /**
     * This id comes from a different library's R class than the other views, so the layout must
     * contain a view with that library's id.
     */
    @BindView(com.draradex.configlib.R.id.lyMore)
    LinearLayout lyMore;
    @BindView(R.id.tvUpdateDate)
    SubTextView tvUpdateDate;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.lyTabs)
    LinearLayout lyTabs;

    @BindView(R.id.customViewPager)
    ViewPager2 customViewPager;

    /**
     * A launcher may leave this empty. updateBasicUI then fills it from the subsystem info, and no
     * plant request is made while it stays empty.
     */
    private String plantId;
    private String plantName;
    private String systemId;
    private String systemName;
    /**
     * Set from the launch extras and later replaced by the function type the server returns for
     * the subsystem.
     */
    private String systemType;
    /**
     * Only ever assigned from the subsystem basic info, so it stays null until that request
     * returns.
     */
    private String systemCapacity;
    /**
     * Role codes and the relation entity feed the page permission checks. Both may come from the
     * launcher, and a successful plant request replaces them.
     */
    private List<RoleCodeItemEntity> roleCodeList;
    private RelationEntity relationEntity;
    /**
     * Holds the header's last known state, so the offset listener changes icons and visibility
     * only once per change instead of on every scroll pixel.
     */
    private CollapsingToolbarLayoutState toolbarLayoutState = CollapsingToolbarLayoutState.EXPANDED;
    /**
     * Stays null until updatePlant runs. Until then the update date is formatted with a null zone.
     */
    private TimeZone plantTimeZone;
    /**
     * Last update time that was shown. It is passed to updateLastUpdateTime and exposed through
     * getUpdateTime.
     */
    private long updateTime = 0;

    private PlantBasicInfoRetBean plantBasicInfo;
    private SubsystemBasicInfoRetBean subsystemBasicInfo;
    /**
     * Reset to true before each plant request. It becomes false only when the error code handler
     * rejects the request, and then the screen closes.
     */
    private boolean isHasPermission2Detail = true;

    private CustomViewPagerAdapter customViewPagerAdapter;
    /**
     * Pages the user may see, in display order. It is rebuilt by each initTab call.
     */
    private List<SubsystemMainPageType> subsystemMainPageTypes;
    private TextSizeChangeView[] tabViews;
    private int mScreenWidth;
    /**
     * Index of the selected page. It is used both for tab highlighting and for deciding which page
     * updateDetailUI refreshes directly.
     */
    private int currentIndex = 0;

    /**
     * Device types handed to the search screen. initTab seeds it with -1 when the alert page is
     * allowed, and updateSummaryData later rebuilds it from summary data.
     */
    private List<Integer> deviceTypeList = new ArrayList<>();

    /**
     * These three fragment fields hold the pages created in initTab. A field stays null when its
     * page is not allowed, and the navigation methods check for that.
     */
    private SubsystemDetailFragment detailFragment;
    private SubsystemChildDeviceFragment deviceFragment;
    private SubsystemAlertFragment alertFragment;

    /**
     * Each startFrom overload writes its extras under the same keys that onCreate reads back. Keys
     * that are left out become empty strings or null there.
     */
    public static void startFrom(Activity activity, String systemId) {
        Bundle bundle = new Bundle();
        bundle.putString("systemId", systemId);
        AppUtil.startActivity_(activity, SubsystemMainActivity.class, bundle);
    }

    public static void startFrom(Activity activity, String plantId, String systemId) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("systemId", systemId);
        AppUtil.startActivity_(activity, SubsystemMainActivity.class, bundle);
    }

    public static void startFrom(Activity activity, String plantId, String systemId, String systemName, String systemType) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("systemId", systemId);
        bundle.putString("systemName", systemName);
        bundle.putString("systemType", systemType);
        AppUtil.startActivity_(activity, SubsystemMainActivity.class, bundle);
    }

    /**
     * roleCodeList is cast to ArrayList before it is stored, so callers must pass an ArrayList or
     * null. Any other List type would fail the cast.
     */
    public static void startFrom(Activity activity, String plantId, String systemId, String systemName, String systemType, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeList) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("systemId", systemId);
        bundle.putString("systemName", systemName);
        bundle.putString("systemType", systemType);
        bundle.putParcelable("relationEntity", relationEntity);
        bundle.putParcelableArrayList("roleCodeList", (ArrayList<? extends Parcelable>) roleCodeList);
        AppUtil.startActivity_(activity, SubsystemMainActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subsystem_main_activity);
        ButterKnife.bind(this);

        // Registers the activity with the app-wide activity stack so that code elsewhere can find
        // or finish it.
        ActivityManager.getStackManager().pushActivity(this);

        setSupportActionBar(toolbar);
        // The light-status-bar flag only exists from API 23, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            // 设置android6.0+状态栏黑色字体
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        Bundle extras = getIntent().getExtras();
        // If no extras were given, every id stays null. getSubsystemBasic and getPlantBasic treat
        // null and empty the same way and skip their requests.
        if (extras != null) {
            plantId = extras.getString("plantId", "");
            systemId = extras.getString("systemId", "");
            systemName = extras.getString("systemName", "");
            systemType = extras.getString("systemType", "");
            relationEntity = extras.getParcelable("relationEntity");
            roleCodeList = extras.getParcelableArrayList("roleCodeList");
        }

        initView();
        // true asks for the tabs to be built once the plant info has arrived. Building them before
        // that would check permissions against the launcher's role data rather than the server's.
        getSubsystemBasic(true);
    }

    private void initView() {
        // Shows the update-time label at once with time 0, before any time zone is known.
        // updateStatus replaces it later with a real time.
        updateLastUpdateTime(0);
        // Shows the name passed by the launcher right away. updateBasicUI overwrites it with the
        // server's name later.
        if (StringUtil.isStringValueValid(systemName)) {
            tvSubsystemName.setText(StringUtil.formatStr(systemName));
        }

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means fully expanded. An offset whose size reaches the total
                // scroll range means fully collapsed. For example, with a range of 300 px, -300
                // counts as collapsed and -150 as intermediate.
                if (verticalOffset == 0) {// 完全展开
                    if (toolbarLayoutState != CollapsingToolbarLayoutState.EXPANDED) {
                        toolbarLayoutState = CollapsingToolbarLayoutState.EXPANDED;
                        tvUpdateDate.setVisibility(View.VISIBLE);
                        tvSearch.setVisibility(View.GONE);
                        btnSearch.setVisibility(View.VISIBLE);
                        // Expanded: the update date and the search icon show over the header
                        // image, so white icons are used.
                        btnBack.setImageResource(R.mipmap.btn_back_white);
                        btnSearch.setImageResource(R.mipmap.btn_search_white);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {// 完全折叠
                    if (toolbarLayoutState != CollapsingToolbarLayoutState.COLLAPSED) {
                        toolbarLayoutState = CollapsingToolbarLayoutState.COLLAPSED;
                        // Collapsed: the date is hidden but keeps its space (INVISIBLE), the text
                        // search field replaces the icon, and gray icons are used on the plain
                        // toolbar.
                        tvUpdateDate.setVisibility(View.INVISIBLE);
                        tvSearch.setVisibility(View.VISIBLE);
                        btnSearch.setVisibility(View.INVISIBLE);
                        btnBack.setImageResource(R.mipmap.btn_back_gray);
                        btnSearch.setImageResource(R.mipmap.btn_search_gray);
                    }
                } else {
                    // The intermediate state only records the change. The views keep whatever the
                    // last fully expanded or collapsed state set.
                    if (toolbarLayoutState != CollapsingToolbarLayoutState.INTERMEDIATE) {
                        toolbarLayoutState = CollapsingToolbarLayoutState.INTERMEDIATE;
                    }
                }
            }
        });
    }

    //获取子系统基本信息
    public void getSubsystemBasic(boolean isNeedRefreshTab) {
        // Without a system id nothing is requested, so updateBasicUI, the plant request and the
        // tabs never run.
        if (systemId != null && !systemId.equals("")) {
            PlantServiceImpl.getSubsystemBasicInfo(mPActivity, systemId, true).subscribe(new CommonSubscriber<SubsystemBasicInfoRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(SubsystemBasicInfoRetBean subsystemBasicInfoRetBean) {
                    // Only a right return stores the result. On any other outcome, onFinish still
                    // calls updateBasicUI with the previous value, which may be null.
                    subsystemBasicInfo = subsystemBasicInfoRetBean;
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    // The next step is started from onFinish rather than onRightReturn, so the
                    // chain continues to the plant request even when the subsystem request fails.
                    updateBasicUI(isNeedRefreshTab);
                }
            });
        }
    }

    private void updateBasicUI(boolean isNeedRefreshTab) {
        if (subsystemBasicInfo != null) {
            // An id passed by the launcher takes priority. The subsystem's power station id is
            // used only when none was given.
            if (TextUtils.isEmpty(plantId) && !TextUtils.isEmpty(subsystemBasicInfo.getPowerStationId())) {
                plantId = subsystemBasicInfo.getPowerStationId();
            }
            systemName = subsystemBasicInfo.getName();
            systemType = subsystemBasicInfo.getFunctionType();
            systemCapacity = subsystemBasicInfo.getInstalledCapacity();
        }

        // Runs whether or not subsystem info arrived. With no info, it re-shows the launcher's
        // name.
        tvSubsystemName.setText(StringUtil.formatStr(systemName));
        getPlantBasic(isNeedRefreshTab);
    }

    private void getPlantBasic(boolean isNeedRefreshTab) {
        // Reset here so that a denial from an earlier call cannot close the screen after a later
        // call that succeeds.
        isHasPermission2Detail = true;
        // With no plant id, neither initTab nor updatePlant runs, so no tabs appear and the time
        // zone stays unset.
        if (plantId != null && !plantId.equals("")) {
            PlantServiceImpl.getPlantBasicInfo(mPActivity, plantId, AppUtil.getLan(mPActivity), true).subscribe(new CommonSubscriber<PlantBasicInfoRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(PlantBasicInfoRetBean plantBasicInfoRetBean) {
                    if (plantBasicInfoRetBean != null) {
                        plantBasicInfo = plantBasicInfoRetBean;
                        // The server's relation entity and role codes replace the launcher's
                        // values before initTab runs its permission checks.
                        relationEntity = plantBasicInfoRetBean.getEntityRel();
                        roleCodeList = plantBasicInfoRetBean.getRoleCode();
                    }
                }

                @Override
                protected void onErrorReturn(int code, PlantBasicInfoRetBean plantBasicInfoRetBean) {
                    super.onErrorReturn(code, plantBasicInfoRetBean);
                    // The HTTP code and the body's own code are combined to decide whether the
                    // user may see this plant. If the body is missing, null is passed for its
                    // code.
                    isHasPermission2Detail = ServerErrorHelper.checkIsHasOperationPermission(code, plantBasicInfoRetBean == null ? null : plantBasicInfoRetBean.getCode());
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    if (!isHasPermission2Detail) {
                        // Closes the screen when access was refused, instead of showing tabs the
                        // user may not open.
                        AppUtil.finish_(SubsystemMainActivity.this.mPActivity);
                    } else {
                        // Refresh calls pass false, so they keep the existing tabs and fragments
                        // and only re-run updatePlant.
                        if (isNeedRefreshTab) {
                            initTab();
                        }
                        updatePlant();
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the whole tab strip and pager from scratch. It clears the page fields and the
     * device type list first, so pages that are no longer allowed leave no fragment behind.
     */
    private void initTab() {
        currentIndex = 0;
        deviceTypeList = new ArrayList<>();
        detailFragment = null;
        deviceFragment = null;
        alertFragment = null;
        mScreenWidth = MeasureUtil.getScreenWidth(mAppContext);

        subsystemMainPageTypes = new ArrayList<>();
        // The detail page needs only the inner permission. The device and alert pages also check
        // the outer permission against the relation entity and role codes.
        if (PermissionHelper.getInstance().checkIsHasInnerPermission(SubsystemMainPageType.DETAIL.getPermissionType())) {
            subsystemMainPageTypes.add(SubsystemMainPageType.DETAIL);
        }
        if (PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission(SubsystemMainPageType.DEVICE.getPermissionType(), relationEntity, roleCodeList, SubsystemMainPageType.DEVICE.getOuterPermissionType())) {
            subsystemMainPageTypes.add(SubsystemMainPageType.DEVICE);
        }
        if (PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission(SubsystemMainPageType.ALERT.getPermissionType(), relationEntity, roleCodeList, SubsystemMainPageType.ALERT.getOuterPermissionType())) {
            subsystemMainPageTypes.add(SubsystemMainPageType.ALERT);
            // Puts -1 in the search device types as soon as the alert page is allowed, so search
            // works before any summary data arrives.
            deviceTypeList.add(-1);
        }
        lyTabs.removeAllViews();

        customViewPagerAdapter = new CustomViewPagerAdapter(mPActivity);
        // Stays 1 when no page is allowed. In that case the adapter is empty, and 1 is only used
        // as the offscreen page limit.
        int pageSize = 1;
        if (subsystemMainPageTypes != null && !subsystemMainPageTypes.isEmpty()) {
            pageSize = subsystemMainPageTypes.size();
            tabViews = new TextSizeChangeView[pageSize];
            LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.tab_plant_height));
            tabLayoutParams.leftMargin = MeasureUtil.dip2px(mAppContext, 16);
            tabLayoutParams.rightMargin = MeasureUtil.dip2px(mAppContext, 16);
            MeasureUtil.dip2px(mAppContext, 8);
            int paddingY = MeasureUtil.dip2px(mAppContext, 5);
            for (int i = 0; i < pageSize; i++) {
                SubsystemMainPageType type = subsystemMainPageTypes.get(i);
                TextSizeChangeView tabView = new TextSizeChangeView(mPActivity);
                tabView.setText(getResources().getString(type.getTypeValueRes()));
                tabView.setTextSize(14.0f);
                tabView.setTextSelectedSize(14.0f);
                tabView.setTextPadding(0, 0, 0, paddingY);
                tabView.setTextColor(ContextCompat.getColor(mAppContext, R.color.text_content_color));
                tabView.setTextSelectedColor(ContextCompat.getColor(mAppContext, R.color.text_theme_color));
                tabView.setBottomLineColor(ContextCompat.getColor(mAppContext, R.color.text_theme_color));
                // Only the first tab starts selected, because currentIndex was reset to 0 above.
                if (i == currentIndex) {
                    tabView.setSelected(true);
                } else {
                    tabView.setSelected(false);
                }
                tabViews[i] = tabView;
                tabViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Finds the clicked tab's position by identity among the children of
                        // lyTabs. Moving the pager then fires onPageSelected, which updates the
                        // highlight.
                        for (int j = 0; j < lyTabs.getChildCount(); j++) {
                            TextSizeChangeView tabView = (TextSizeChangeView) lyTabs.getChildAt(j);
                            if (tabView == view) {
                                customViewPager.setCurrentItem(j);
                            }
                        }
                    }
                });

                lyTabs.addView(tabView, tabLayoutParams);

                // Each page's fragment is added in the same pass as its tab. This keeps adapter
                // positions and tab positions the same. Each new fragment is passed through
                // reuseRestoredFragment together with its tab index.
                if (type == SubsystemMainPageType.DETAIL) {
                    detailFragment = reuseRestoredFragment(i, new SubsystemDetailFragment());
                    customViewPagerAdapter.addFragment(detailFragment);
                } else if (type == SubsystemMainPageType.DEVICE) {
                    deviceFragment = reuseRestoredFragment(i, new SubsystemChildDeviceFragment());
                    customViewPagerAdapter.addFragment(deviceFragment);
                } else if (type == SubsystemMainPageType.ALERT) {
                    alertFragment = reuseRestoredFragment(i, new SubsystemAlertFragment());
                    customViewPagerAdapter.addFragment(alertFragment);
                }
            }
        }

        customViewPager.setAdapter(customViewPagerAdapter);
        customViewPager.setCurrentItem(currentIndex);
        // Keeping every page offscreen-ready keeps all the fragments alive, so the stored detail,
        // device and alert fields remain usable.
        customViewPager.setOffscreenPageLimit(pageSize);
        customViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Marks only the tab at the given position as selected and scrolls the strip to it. It then
     * asks that page's fragment to refresh.
     */
    private void selectTab(int position) {
        currentIndex = position;
        TextSizeChangeView currentSelectedTabView = (TextSizeChangeView) lyTabs.getChildAt(position);
        for (int i = 0; i < lyTabs.getChildCount(); i++) {
            TextSizeChangeView tabView = (TextSizeChangeView) lyTabs.getChildAt(i);
            if (tabView != currentSelectedTabView) {
                tabView.setSelected(false);
            } else {
                tabView.setSelected(true);
            }
        }

        // 当选中某条目时,计算其所在位置距离屏幕中心点之间的距离
        int scrollX = currentSelectedTabView.getLeft() + currentSelectedTabView.getMeasuredWidth() / 2 - mScreenWidth / 2;
        horizontalScrollView.smoothScrollTo(scrollX, 0);

        if (customViewPagerAdapter != null && customViewPagerAdapter.getItemCount() > position) {
            // createFragment returns the stored fragment rather than a new one, so this refreshes
            // the page that is actually shown.
            customViewPagerAdapter.createFragment(position).onUpdate();
        }
    }

    /**
     * Applies the plant info: the time zone from the plant's region and the plant type image. It
     * then refreshes the visible pages.
     */
    private void updatePlant() {
        if (plantBasicInfo != null) {
            if (plantBasicInfo.getRegion() != null) {
                if (plantBasicInfo.getRegion().getTimezone() != null) {
                    plantTimeZone = TimeZone.getTimeZone(plantBasicInfo.getRegion().getTimezone());
                }
            }

            // -1 marks that no drawable was found for the plant type. The resource is set only
            // when a real one was found, before Glide loads the station image.
            int defaultPlantTypeImg = -1;
            if (!TextUtils.isEmpty(plantBasicInfo.getType())) {
                defaultPlantTypeImg = PlantHelper.parsePlantTypeDrawableRes(plantBasicInfo.getType());
            }

            if (defaultPlantTypeImg != -1) {
                ivSubsystem.setImageResource(defaultPlantTypeImg);
            }

            Glide.with(mPActivity).load(plantBasicInfo.getStationImage()).placeholder(defaultPlantTypeImg).error(defaultPlantTypeImg).centerCrop().into(ivSubsystem);
        }

        // Fallback order: the plant region's zone, then the zone saved in shared preferences, then
        // the device default. A zone set on an earlier call is kept when the new plant info has
        // none.
        if (plantTimeZone == null) {
            String timeZoneStr = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
            plantTimeZone = StringUtil.isStringValueValid(timeZoneStr) ? TimeZone.getTimeZone(timeZoneStr) : TimeZone.getDefault();
            if (plantTimeZone == null) {
                plantTimeZone = TimeZone.getDefault();
            }
        }

        updateDetailUI();
    }

    private void updateDetailUI() {
        if (detailFragment != null) {
            // The detail page is refreshed after 200 ms rather than at once. The current page is
            // also refreshed directly unless it is the first page.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    detailFragment.onUpdate();
                }
            }, 200L);
        }
        if (customViewPagerAdapter != null && currentIndex != 0 && customViewPagerAdapter.getItemCount() > currentIndex) {
            customViewPagerAdapter.createFragment(currentIndex).onUpdate();
        }
        // Ends the detail page's refresh indicator straight away. This does not wait for the
        // delayed update above.
        onRefreshComplete();
    }

    /**
     * Rebuilds the search device types from summary data. With device permission the list comes
     * from the plant's supported device types, and with alert permission -1 is appended. With
     * neither, the list stays empty and search shows a toast.
     */
    public void updateSummaryData(PlantSummaryRetBean plantSummaryRetBean) {
        if (deviceTypeList == null) {
            deviceTypeList = new ArrayList<>();
        }
        deviceTypeList.clear();
        if (PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission(SubsystemMainPageType.DEVICE.getPermissionType(), relationEntity, roleCodeList, SubsystemMainPageType.DEVICE.getOuterPermissionType())) {
            deviceTypeList = DeviceHelper.formatPlantSupportedDeviceTypeIntegerList(plantSummaryRetBean);
        }
        if (PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission(SubsystemMainPageType.ALERT.getPermissionType(), relationEntity, roleCodeList, SubsystemMainPageType.ALERT.getOuterPermissionType())) {
            // The helper's result may be null, so the list is recreated before -1 is appended.
            if (deviceTypeList == null) {
                deviceTypeList = new ArrayList<>();
            }
            deviceTypeList.add(-1);
        }
    }

    public void updateStatus(String commStatus, String alertStatus, long updateTime) {
        int commStatusColorRes = PlantHelper.parsePlantCommStatusColorRes(commStatus);
        ivCommStatus.setColorFilter(ContextCompat.getColor(mAppContext, commStatusColorRes));
        ivCommStatus.setVisibility(View.VISIBLE);
        tvCommStatus.setText(StringUtil.formatStr(PlantHelper.parsePlantCommStatusDesc(mPActivity, commStatus)));
        // Each status label is limited to half of the screen width minus 60 dp, so both labels fit
        // on one row. For example, on a 1080 px screen at density 3, each gets (1080 - 180) / 2 =
        // 450 px.
        tvCommStatus.setMaxWidth((MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 60)) / 2);

        int alertStatusColorRes = PlantHelper.parsePlantAlertStatusColorRes(alertStatus);
        ivAlertStatus.setColorFilter(ContextCompat.getColor(mAppContext, alertStatusColorRes));
        ivAlertStatus.setVisibility(View.VISIBLE);
        tvAlertStatus.setText(StringUtil.formatStr(PlantHelper.parsePlantAlertStatusDesc(mPActivity, alertStatus)));
        tvAlertStatus.setMaxWidth((MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 60)) / 2);

        updateLastUpdateTime(updateTime);
    }

    /**
     * Stores the time and shows it formatted in the plant's time zone. The value is read as
     * seconds, as the helper's name says.
     */
    public void updateLastUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        tvUpdateDate.setText(String.format(getResources().getString(R.string.plant_main_activity_text1), DateTimeUtil.parseSecond2DateStrWithUTCStr(updateTime, "yyyy/MM/dd HH:mm:ss", plantTimeZone)));
    }

    private void onRefreshComplete() {
        if (detailFragment != null) {
            detailFragment.onRefreshComplete();
        }
    }

    /**
     * Opens the device page filtered to one device type. It does nothing if that page was not
     * allowed.
     */
    public void toDeviceList(DeviceType curDeviceType) {
        if (deviceFragment == null) {
            return;
        }

        deviceFragment.setCurDeviceType(curDeviceType);

        if (customViewPagerAdapter != null && customViewPagerAdapter.getItemCount() > 0) {
            for (int i = 0; i < customViewPagerAdapter.getItemCount(); i++) {
                if (customViewPagerAdapter.createFragment(i) instanceof SubsystemChildDeviceFragment) {
                    // If the device page is already shown, it is refreshed directly, because
                    // moving to the current item does not reach selectTab to trigger the refresh.
                    if (customViewPager.getCurrentItem() == i) {
                        customViewPagerAdapter.createFragment(i).onUpdate();
                    }
                    customViewPager.setCurrentItem(i);
                }
            }
        }

    }

    /**
     * Switches to the alert page if that page exists. It does nothing otherwise.
     */
    public void toAlertList() {
        if (alertFragment == null) {
            return;
        }

        if (customViewPagerAdapter != null && customViewPagerAdapter.getItemCount() > 0) {
            for (int i = 0; i < customViewPagerAdapter.getItemCount(); i++) {
                if (customViewPagerAdapter.createFragment(i) instanceof SubsystemAlertFragment) {
                    customViewPager.setCurrentItem(i);
                }
            }
        }

    }

    public String getPlantId() {
        return plantId;
    }

    public String getPlantName() {
        return plantName;
    }

    public String getSystemId() {
        return systemId;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getSystemType() {
        return systemType;
    }

    /**
     * Null until subsystem basic info has arrived.
     */
    public String getSystemCapacity() {
        return systemCapacity;
    }

    public RelationEntity getRelationEntity() {
        return relationEntity;
    }

    public List<RoleCodeItemEntity> getRoleCodeList() {
        return roleCodeList;
    }

    /**
     * May be null until updatePlant has run.
     */
    public TimeZone getPlantTimeZone() {
        return plantTimeZone;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public PlantBasicInfoRetBean getPlantBasicInfo() {
        return plantBasicInfo;
    }

    public SubsystemBasicInfoRetBean getSubsystemBasicInfo() {
        return subsystemBasicInfo;
    }

    /**
     * Search needs both ids and at least one device type. An empty list means no device or alert
     * permission, so a no-permission toast is shown instead.
     */
    @OnClick({R.id.tvSearch, R.id.btnSearch})
    void toSearch() {
        if (TextUtils.isEmpty(plantId) || TextUtils.isEmpty(systemId)) {
            return;
        }

        if (deviceTypeList != null && !deviceTypeList.isEmpty()) {
            PlantInsideSearchActivity.startFrom(mPActivity, plantId, systemId, deviceTypeList, plantTimeZone);
        } else {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_plant_detail));
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Uses the base activity's back handling, so the toolbar button and the hardware back key
        // behave alike.
        onBackKey();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Serves a fixed list of fragments built in advance. createFragment only looks up the stored
     * instance, so the activity can call it at any time to reach the live page without creating a
     * new one.
     */
    static class CustomViewPagerAdapter extends FragmentStateAdapter {

        private final List<AbstractAppCompatFragment> mFragments = new ArrayList<>();

        public CustomViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        /**
         * Fragments must be added before the adapter is set on the pager. Their order defines the
         * page positions.
         */
        public void addFragment(AbstractAppCompatFragment fragment) {
            mFragments.add(fragment);
        }

        @Override
        public AbstractAppCompatFragment createFragment(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }

    }

}
