/*
 * Shows one plant's main screen: a collapsing header with name, status, tags and action buttons
 * above a swipeable set of pages whose tabs depend on the user's permissions. onCreate reads the
 * plant id from the launch extras, then getPlantBasic loads the plant's basic record; its finish
 * step either closes the screen on a permission error or rebuilds the tabs, the more button, the
 * tags and the header from the stored record. Public getters expose the shared plant state, and
 * public update methods let other code push status and summary data or switch pages. EventBus
 * events for the same plant trigger partial reloads, and the adapter keeps one fragment instance
 * per tab, so lookups by position reach the live pages.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.NavigationEntity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.bean.plant.PlantLocationBean;
import com.draradex.solarmanpro.bean.plant.PlantRegionBean;
import com.draradex.solarmanpro.bean.pop.GridPopEntity;
import com.draradex.solarmanpro.constant.CollapsingToolbarLayoutState;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.constant.PlantMainPageType;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.AttentionOperateEvent;
import com.draradex.solarmanpro.event.DeleteDeviceEvent;
import com.draradex.solarmanpro.event.DeletePlantEvent;
import com.draradex.solarmanpro.event.EditDeviceEvent;
import com.draradex.solarmanpro.event.EditPlantEvent;
import com.draradex.solarmanpro.event.EditPlantPictureEvent;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.event.EditPlantTagEvent;
import com.draradex.solarmanpro.fragment.PlantAlertFragment;
import com.draradex.solarmanpro.fragment.PlantChildDeviceFragment;
import com.draradex.solarmanpro.fragment.PlantDetailFragment;
import com.draradex.solarmanpro.fragment.PlantInformationFragment;
import com.draradex.solarmanpro.fragment.PlantMaintainFragment;
import com.draradex.solarmanpro.fragment.PlantOrderFragment;
import com.draradex.solarmanpro.fragment.PlantPlanFragment;
import com.draradex.solarmanpro.fragment.PlantRelationFragment;
import com.draradex.solarmanpro.fragment.PlantSystemLayoutFragment;
import com.draradex.solarmanpro.help.ApplicationHelper;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.LocationHelper;
import com.draradex.solarmanpro.help.NavigationHelper;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.PlantAttentionHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.help.ServerErrorHelper;
import com.draradex.solarmanpro.listener.PlantAttentionChangeListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantMeterUnconfiguredListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPictureListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantSummaryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantTagListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.WeatherForecastRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.pop.BottomListPop;
import com.draradex.solarmanpro.pop.GridPop;
import com.draradex.solarmanpro.rxjava.transformer.LocationTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.TagItemView;
import com.draradex.solarmanpro.widget.TextSizeChangeView;
import com.sunbeatsolar.business.R;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class PlantMainNewActivity extends AbstractAppCompatActivity {

    /**
     * Views bound by ButterKnife in onCreate; they are null until bind runs, so no method that
     * touches them may be called before that point.
     */
    @BindView(R.id.lyRoot)
    CoordinatorLayout lyRoot;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivStation)
    ImageView ivStation;
    @BindView(R.id.toolbarLayout)
    CollapsingToolbarLayout toolbarLayout;

    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvPlantName)
    SubTextView tvPlantName;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.btnSearch)
    SubImageButton btnSearch;
    @BindView(R.id.btnAttention)
    SubImageButton btnAttention;
    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;
    @BindView(R.id.btnMore)
    SubImageButton btnMore;
    @BindView(R.id.ivOuterTips)
    ImageView ivOuterTips;

    @BindView(R.id.tvUpdateDate)
    SubTextView tvUpdateDate;
    @BindView(R.id.ivCommStatus)
    ImageView ivCommStatus;
    @BindView(R.id.tvCommStatus)
    SubTextView tvCommStatus;
    @BindView(R.id.ivAlertStatus)
    ImageView ivAlertStatus;
    @BindView(R.id.tvAlertStatus)
    SubTextView tvAlertStatus;

    @BindView(R.id.hsvTags)
    HorizontalScrollView hsvTags;
    @BindView(R.id.lyTags)
    LinearLayout lyTags;

    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.lyTabs)
    LinearLayout lyTabs;
    @BindView(R.id.ivTabs)
    ImageView ivTabs;

    @BindView(R.id.lyPhone)
    LinearLayout lyPhone;
    @BindView(R.id.lyNav)
    LinearLayout lyNav;
    /**
     * Bound through a resource id from a separate library's R class rather than the app's own; the
     * layout must still contain a view with that id, or the required binding fails.
     */
    @BindView(com.draradex.configlib.R.id.lyMore)
    LinearLayout lyMore;
    @BindView(R.id.lySub)
    LinearLayout lySub;
    /**
     * Hosts one page per visible tab; initTab gives it a new adapter on every rebuild.
     */
    @BindView(R.id.customViewPager)
    ViewPager2 customViewPager;

    /**
     * Measured in initTab and used by selectTab to center the chosen tab; it stays zero until
     * initTab has run.
     */
    private int mScreenWidth;
    /**
     * Tracks the header's collapse state so the offset listener swaps icons only on a change of
     * state, and so updateAttention can pick the white or gray star set that matches the current
     * background.
     */
    private CollapsingToolbarLayoutState toolbarLayoutState = CollapsingToolbarLayoutState.EXPANDED;
    private String plantId;
    private String plantName;
    /**
     * Ordered list of the tabs the user may see; index i matches tab view i in lyTabs and fragment
     * i in the adapter, and both showTabSelect and onActivityResult rely on that alignment.
     */
    private List<PlantMainPageType> plantMainPageTypes;

    /**
     * Position of the selected page, updated by selectTab on every page change and reset to 0
     * whenever initTab rebuilds the tabs.
     */
    private int currentIndex = 0;

    /**
     * Direct handles to the hosted pages, set in initTab only for the tabs the user may see; a
     * handle left null makes the matching toX or update method return early.
     */
    private PlantDetailFragment detailFragment = null;
    private PlantChildDeviceFragment deviceFragment = null;
    private PlantAlertFragment alertFragment = null;
    private PlantInformationFragment informationFragment = null;
    private PlantRelationFragment relationFragment = null;
    private PlantSystemLayoutFragment layoutFragment = null;
    private PlantMaintainFragment maintainFragment = null;
    private PlantOrderFragment orderFragment = null;
    private PlantPlanFragment planFragment = null;

    private PlantDetailRetBean plantDetailInfo;
    private PlantBasicInfoRetBean plantBasicInfo;
    /**
     * Copied from the basic record in updateBasicUI; the location feeds navigation, the region
     * feeds the weather query and the phone feeds the dial action.
     */
    private PlantLocationBean plantLocationBean;
    private PlantRegionBean plantRegionBean;
    private String phone;

    /**
     * Last tag list from getTagList; a failed request leaves the previous list here, and updateTag
     * draws whatever is stored.
     */
    private PlantTagListRetBean tagListRetBean;

    private String plantType;
    private String plantGridType;
    private String currency;
    private GridPop mGridPop;
    private String plantAddr;

    /**
     * Resolved from the plant's region, else from the stored business time zone preference, else
     * the device default; used for the update-time text and passed to the search and add screens.
     */
    private TimeZone plantTimeZone;

    /**
     * Describe how the plant relates to the logged-in organization and which role codes apply;
     * taken from the launch extras first, replaced by the basic record once it loads, and passed
     * to every inner-and-outer permission check.
     */
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;
    /**
     * Whether the plant is followed; set by the attention helper callbacks and read by both the
     * offset listener and updateAttention to pick the star icon.
     */
    private boolean isAttention = false;
    private PlantAttentionHelper plantAttentionHelper;
    /**
     * Navigation choices built on the first successful location fix and reused afterwards, so
     * later taps keep the first fix as their start point.
     */
    private List<NavigationEntity> navigationEntities;
    private BottomListPop bottomListPop;

    private CustomViewPagerAdapter customViewPagerAdapter;

    /**
     * Type codes handed to the in-plant search. initTab seeds it with negative markers for the
     * visible list pages, and updateSummaryData replaces it with the plant's supported device
     * types plus the same markers; an empty list blocks search.
     */
    private List<Integer> deviceTypeList = new ArrayList<>();
    /**
     * Reset to true before each basic-info request and cleared only by the error callback; the
     * finish step closes the screen when it is false.
     */
    private boolean isHasPermission2Detail = true;
    /**
     * Organization and relation ids that decide between deleting and releasing the plant;
     * loginOrgId is forced non-null in initView because it is the receiver of equals in
     * showGridPop and toItemClick.
     */
    private String createOrgId = "";
    private String relationId = "";
    private String loginOrgId = "";
    /**
     * Tab views created by initTab, one per entry of plantMainPageTypes.
     */
    private TextSizeChangeView[] tabViews;
    /**
     * Value last shown in the header's update-time text and returned by getUpdateTime.
     */
    private long updateTime = 0;
    /**
     * Gates the unconfigured-meter prompt; set true in initView and false once the user answers
     * the dialog, so later checks skip the server call until setShowMeterConfigTips turns it back
     * on.
     */
    private boolean isShowMeterConfigTips = true;
    /**
     * The meter prompt currently on screen, or null; either dialog button clears it.
     */
    private CustomAlertDialog meterConfigTipsDialog = null;
    /**
     * First page of plant pictures, at most five, stored by getPlantPicture.
     */
    private List<PlantPictureListRetBean.DataBean> pictureListRetBean;

    /**
     * Each launch overload writes its arguments under the keys onCreate reads; a missing plantName
     * becomes an empty string, and missing relation data stays null until the basic record loads.
     */
    public static void startFrom(Activity activity, String plantId, String plantName) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("plantName", plantName);
        AppUtil.startActivity_(activity, PlantMainNewActivity.class, bundle);
    }

    public static void startFrom(Activity activity, String plantId) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        AppUtil.startActivity_(activity, PlantMainNewActivity.class, bundle);
    }

    public static void startFrom(Activity activity, String plantId, String plantName, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeList) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("plantName", plantName);
        bundle.putParcelable("relationEntity", relationEntity);
        // The cast requires roleCodeList to be an ArrayList at runtime; any other List
        // implementation throws ClassCastException here, while null passes through.
        bundle.putParcelableArrayList("roleCodeList", (ArrayList<? extends Parcelable>) roleCodeList);
        AppUtil.startActivity_(activity, PlantMainNewActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and ButterKnife binding come first because every later step touches bound
        // views. The EventBus registration here is paired with the unregister call in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_main_new_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        EventBus.getDefault().register(this);

        setSupportActionBar(toolbar);
        // On API 23 and above the status bar uses dark icons and the layout extends beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Extras may be absent; plantId then stays null, getPlantBasic sends no request, and the
        // screen gets no tabs.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            plantId = bundle.getString("plantId", "");
            plantName = bundle.getString("plantName", "");
            relationEntity = bundle.getParcelable("relationEntity");
            roleCodeList = bundle.getParcelableArrayList("roleCodeList");
        }
        // initView runs first so the attention helper and the header listener exist before any
        // request callback arrives; true asks the finish step of the basic request to build the
        // tabs.
        initView();
        getPlantBasic(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A visible meter prompt is dismissed and shown again on return to the screen, keeping the
        // same dialog instance and its button handlers.
        if (meterConfigTipsDialog != null && meterConfigTipsDialog.isShowing()) {
            meterConfigTipsDialog.dismiss();
            meterConfigTipsDialog.show();
        }
    }

    /**
     * Closes the screen with a toast when the user lacks access to plant detail. Otherwise it
     * resets the header time, enables the meter prompt, reads the login organization, shows any
     * name passed at launch, and wires the attention helper and the header collapse listener.
     */
    private void initView() {
        if (!PlantHelper.checkIsHasPermission2PlantDetailPage()) {
            ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_plant_detail));
            AppUtil.finish_(mPActivity);
            return;
        }
        // Shows the update-time text for a value of 0 until real status arrives through
        // updateStatus; plantTimeZone is still unset at this point.
        updateLastUpdateTime(0);
        isShowMeterConfigTips = true;

        // Falls back to an empty organization id when no user is stored or the stored id is null,
        // so later equals calls have a non-null receiver.
        if (UserDao.getInStance() != null) {
            loginOrgId = UserDao.getInStance().getOrgId();
        }
        if (loginOrgId == null) {
            loginOrgId = "";
        }

        if (StringUtil.isStringValueValid(plantName)) {
            tvPlantName.setText(StringUtil.formatStr(plantName));
        }
        // Each callback stores the new follow state and redraws the star; the add and remove
        // callbacks also post an AttentionOperateEvent for this plant so other subscribers can
        // update.
        plantAttentionHelper = new PlantAttentionHelper(new PlantAttentionChangeListener() {
            @Override
            public void addAttentionSuccess(List<Long> stationIdList) {//添加成功
                isAttention = true;
                updateAttention();
                EventBus.getDefault().post(new AttentionOperateEvent(plantId, "", true));
            }

            @Override
            public void removeAttentionSuccess(List<Long> stationIdList) {
                isAttention = false;
                updateAttention();
                EventBus.getDefault().post(new AttentionOperateEvent(plantId, "", false));
            }

            @Override
            public void checkIsAttention(boolean isAttention) {
                PlantMainNewActivity.this.isAttention = isAttention;
                updateAttention();
            }
        });

        // verticalOffset is 0 when fully expanded and reaches minus getTotalScrollRange when fully
        // collapsed. Example: with a range of 400 px, offset 0 gives EXPANDED, -400 gives
        // COLLAPSED and -150 gives INTERMEDIATE. Icons change only on entering EXPANDED or
        // COLLAPSED, so the middle band keeps whichever set was applied last.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    if (toolbarLayoutState != CollapsingToolbarLayoutState.EXPANDED) {
                        toolbarLayoutState = CollapsingToolbarLayoutState.EXPANDED;
                        // Expanded header: white icons over the image, the update date visible,
                        // and the search icon button shown in place of the text search.
                        tvUpdateDate.setVisibility(View.VISIBLE);
                        tvSearch.setVisibility(View.GONE);
                        btnSearch.setVisibility(View.VISIBLE);
                        btnBack.setImageResource(R.mipmap.btn_back_white);
                        btnSearch.setImageResource(R.mipmap.btn_search_white);
                        btnAttention.setImageResource(isAttention ? R.mipmap.btn_attention_selected_white_big : R.mipmap.btn_attention_white_big);
                        btnAdd.setImageResource(R.mipmap.btn_add_white);
                        btnMore.setImageResource(R.mipmap.btn_more_white);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (toolbarLayoutState != CollapsingToolbarLayoutState.COLLAPSED) {
                        toolbarLayoutState = CollapsingToolbarLayoutState.COLLAPSED;
                        // Collapsed header: gray icons, the text search shown, and the date hidden
                        // with INVISIBLE so it keeps its space in the layout.
                        tvUpdateDate.setVisibility(View.INVISIBLE);
                        tvSearch.setVisibility(View.VISIBLE);
                        btnSearch.setVisibility(View.GONE);
                        btnBack.setImageResource(R.mipmap.btn_back_gray);
                        btnSearch.setImageResource(R.mipmap.btn_search_gray);
                        btnAttention.setImageResource(isAttention ? R.mipmap.btn_attention_selected_big : R.mipmap.btn_attention_gray_big);
                        btnAdd.setImageResource(R.mipmap.btn_add_gray);
                        btnMore.setImageResource(R.mipmap.btn_more_gray);
                    }
                } else {
                    if (toolbarLayoutState != CollapsingToolbarLayoutState.INTERMEDIATE) {
                        if ((toolbarLayoutState == CollapsingToolbarLayoutState.COLLAPSED)) {

                        } else if ((toolbarLayoutState == CollapsingToolbarLayoutState.EXPANDED)) {

                        }
                        // The middle band only records the state; no view changes here.
                        toolbarLayoutState = CollapsingToolbarLayoutState.INTERMEDIATE;
                    }
                }
            }
        });
    }

    /**
     * Loads the plant's basic record and then drives the rest of the screen; a null or empty
     * plantId sends nothing. onRightReturn stores the record and its relation data, onErrorReturn
     * decides from the HTTP code and body code whether the user lost permission, and onFinish then
     * either closes the screen or refreshes permissions and header. onCreate passes true to build
     * tabs, while the event handlers pass false so the existing pages stay.
     */
    public void getPlantBasic(boolean isNeedRefreshTab) {
        isHasPermission2Detail = true;
        if (plantId != null && !plantId.equals("")) {
            String language = AppUtil.getLan(mPActivity);
            PlantServiceImpl.getPlantBasicInfo(mPActivity, plantId, language, true)
                    .subscribe(new CommonSubscriber<PlantBasicInfoRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(PlantBasicInfoRetBean plantBasicInfoRetBean) {
                            // A null body leaves the previous record in place, so the finish step
                            // redraws from older data.
                            if (plantBasicInfoRetBean != null) {
                                plantBasicInfo = plantBasicInfoRetBean;
                                relationEntity = plantBasicInfo.getEntityRel();
                                roleCodeList = plantBasicInfo.getRoleCode();
                            }
                        }

                        @Override
                        protected void onErrorReturn(int code, PlantBasicInfoRetBean plantBasicInfoRetBean) {
                            super.onErrorReturn(code, plantBasicInfoRetBean);
                            // The permission flag is cleared only here, after the base class has
                            // handled the error.
                            isHasPermission2Detail = ServerErrorHelper.checkIsHasOperationPermission(code, plantBasicInfoRetBean == null ? null : plantBasicInfoRetBean.getCode());
                        }

                        @Override
                        protected void onFinish() {
                            super.onFinish();
                            if (!isHasPermission2Detail) {//如果没有权限，那么就直接关闭界面
                                AppUtil.finish_(mPActivity);
                                return;
                            }
                            // Permissions are refreshed before the header because initTab and
                            // checkMoreAction read relationEntity and roleCodeList, which
                            // onRightReturn has just replaced.
                            updatePermission(isNeedRefreshTab);
                            updateBasicUI();
                        }
                    });
        }
    }

    /**
     * Rebuilds the tab set only when asked, then always re-evaluates the more button and reloads
     * the tags, since the relation and role codes may have changed.
     */
    private void updatePermission(boolean isNeedRefreshTab) {
        if (isNeedRefreshTab) {
            initTab();
        }
        checkMoreAction();
        getTagList();
    }

    /**
     * Shows the more button when at least one of the three actions in showGridPop might be
     * offered; the checks mirror those there, except that delete in showGridPop also needs an
     * organization match or a relation id.
     */
    private void checkMoreAction() {
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A5")//删除电站
                || PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission("A/B/A3", relationEntity, roleCodeList, "OP/A1")//编辑电站信息
                || PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission("A/B/A4", relationEntity, roleCodeList, "OP/A2")//设置电站参数
        ) {
            btnMore.setVisibility(View.VISIBLE);
        } else {
            btnMore.setVisibility(View.GONE);
        }
    }

    /**
     * Without the tag permission the row is emptied, edit icon included, and no request is made.
     * Otherwise the tag list is fetched and updateTag redraws the row in the finish step.
     */
    private void getTagList() {
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A16")) {
            lyTags.removeAllViews();
            return;
        }

        if (plantId != null && !plantId.equals("")) {
            PlantServiceImpl.getPlantTagList(mPActivity, plantId, false)//获取电站所属标签
                    .subscribe(new CommonSubscriber<PlantTagListRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(PlantTagListRetBean plantTagListRetBean) {
                            tagListRetBean = plantTagListRetBean;
                        }

                        @Override
                        protected void onFinish() {
                            super.onFinish();
                            updateTag();
                        }
                    });
        }
    }

    /**
     * Draws at most three tags, then a count label when there are more, then an edit icon.
     * Example: five tags show the first three, the label formatted with 5, and the icon; two tags
     * show both and the icon; no list shows only the icon. A null entry among the first three is
     * skipped without a later tag taking its place.
     */
    private void updateTag() {
        lyTags.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each item gets a 12 dp gap on its right and none on its left.
        lp.leftMargin = MeasureUtil.dip2px(mAppContext, 0);
        lp.rightMargin = MeasureUtil.dip2px(mAppContext, 12);
        if (tagListRetBean != null && tagListRetBean.getCommon() != null && !tagListRetBean.getCommon().isEmpty()) {
            int size = tagListRetBean.getCommon().size();
            int showSize = 3;
            showSize = Math.min(size, showSize);
            for (int i = 0; i < showSize; i++) {
                PlantTagListRetBean.CommonBean item = tagListRetBean.getCommon().get(i);
                if (item != null) {
                    TagItemView tagItemView = new TagItemView(mPActivity);
                    tagItemView.updateTag(TagItemView.TagStyle.NORMAL, StringUtil.formatStr(item.getName()), 10);
                    lyTags.addView(tagItemView, lp);
                }
            }
            if (size > showSize) {
                int padding = MeasureUtil.dip2px(mAppContext, 12);
                SubTextView subTextView = new SubTextView(mPActivity, null);
                // The label is formatted with the full tag count, not the number of hidden tags.
                subTextView.setText(String.format(getResources().getString(R.string.plant_main_activity_text15), size));
                subTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                subTextView.setTextColor(ContextCompat.getColor(mAppContext, R.color.text_describe_color));
                subTextView.setBackgroundColor(ContextCompat.getColor(mAppContext, com.draradex.rxwidget.R.color.white));
                subTextView.setGravity(Gravity.CENTER);
                subTextView.setPadding(0, 0, padding, 0);
                lyTags.addView(subTextView, lp);
            }
        }

        // The edit icon is added even when the list is empty or missing, so the row always offers
        // a way into the tag editor.
        ImageView ivAddEdt = new ImageView(mPActivity);
        ivAddEdt.setImageResource(R.mipmap.btn_edit_plant_tag);
        ivAddEdt.setScaleType(ImageView.ScaleType.FIT_CENTER);
        lyTags.addView(ivAddEdt, lp);
    }

    /**
     * Rebuilds the tab strip, the adapter and the pager from the user's current permissions.
     * Allowed page types are appended in a fixed order, and each loop pass adds the tab view and
     * the fragment together, so tab i, plantMainPageTypes[i] and adapter position i describe the
     * same page. Page types covered by the in-plant search also push a marker into deviceTypeList,
     * in the same order as updateSummaryData.
     */
    private void initTab() {
        // Selection returns to the first tab on every rebuild.
        currentIndex = 0;

        // deviceTypeList restarts empty and gets only the negative markers below;
        // updateSummaryData later adds the plant's device types.
        deviceTypeList = new ArrayList<>();
        detailFragment = null;
        deviceFragment = null;
        alertFragment = null;
        layoutFragment = null;
        maintainFragment = null;
        informationFragment = null;
        relationFragment = null;

        mScreenWidth = MeasureUtil.getScreenWidth(mAppContext);
        plantMainPageTypes = new ArrayList<>();
        //详情
        if (PermissionHelper.getInstance().checkIsHasInnerPermission(PlantMainPageType.DETAIL.getPermissionType())) {
            plantMainPageTypes.add(PlantMainPageType.DETAIL);
        }
        //设备列表
        if (PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission(PlantMainPageType.DEVICE.getPermissionType(), relationEntity, roleCodeList, PlantMainPageType.DEVICE.getOuterPermissionType())) {
            plantMainPageTypes.add(PlantMainPageType.DEVICE);
        }
        //报警
        if (PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission(PlantMainPageType.ALERT.getPermissionType(), relationEntity, roleCodeList, PlantMainPageType.ALERT.getOuterPermissionType())) {
            plantMainPageTypes.add(PlantMainPageType.ALERT);
            deviceTypeList.add(-1);
        }
        //系统布局
        if (PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission(PlantMainPageType.LAYOUT.getPermissionType(), relationEntity, roleCodeList, PlantMainPageType.LAYOUT.getOuterPermissionType())) {
            plantMainPageTypes.add(PlantMainPageType.LAYOUT);
        }
        //工单
        if (OrderHelper.checkIsHasPermission2OrderListPage()) {
            plantMainPageTypes.add(PlantMainPageType.ORDER);
            deviceTypeList.add(-3);
        }
        //计划
        if (OrderHelper.checkIsHasPermission2PlanListPage()) {
            plantMainPageTypes.add(PlantMainPageType.PLAN);
            deviceTypeList.add(-4);
        }
        //服务记录
        if (ApplicationHelper.checkMaintainVisibility()) {
            plantMainPageTypes.add(PlantMainPageType.MAINTAIN);
            deviceTypeList.add(-2);
        }
        //关于
        if (PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission(PlantMainPageType.ABOUT.getPermissionType(), relationEntity, roleCodeList, PlantMainPageType.ABOUT.getOuterPermissionType())) {
            plantMainPageTypes.add(PlantMainPageType.ABOUT);
        }

        //关联企业
        if (PermissionHelper.getInstance().checkIsHasInnerPermission(PlantMainPageType.RELATION.getPermissionType())) {
            plantMainPageTypes.add(PlantMainPageType.RELATION);
        }

        lyTabs.removeAllViews();
        customViewPagerAdapter = new PlantMainNewActivity.CustomViewPagerAdapter(mPActivity);

        // size stays 1 when no page is allowed, so setOffscreenPageLimit still gets a positive
        // value (ViewPager2 rejects 0) while the adapter has no pages.
        int size = 1;
        if (plantMainPageTypes != null && !plantMainPageTypes.isEmpty()) {
            size = plantMainPageTypes.size();
            tabViews = new TextSizeChangeView[size];

            // Tabs are wrap-content with 16 dp side margins and a fixed height from resources,
            // laid out inside the horizontal scroll strip.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.tab_plant_height));
            lp.leftMargin = MeasureUtil.dip2px(mAppContext, 16);
            lp.rightMargin = MeasureUtil.dip2px(mAppContext, 16);
            int padding = MeasureUtil.dip2px(mAppContext, 8);
            int padding2 = MeasureUtil.dip2px(mAppContext, 5);
            for (int i = 0; i < size; i++) {
                PlantMainPageType plantMainPageType = plantMainPageTypes.get(i);
                TextSizeChangeView textView = new TextSizeChangeView(mPActivity);
                textView.setText(getResources().getString(plantMainPageType.getTypeValueRes()));
                textView.setTextSize(14);
                textView.setTextSelectedSize(14);
                textView.setTextPadding(0, 0, 0, padding2);
                textView.setTextColor(ContextCompat.getColor(mAppContext, R.color.text_content_color));
                textView.setTextSelectedColor(ContextCompat.getColor(mAppContext, R.color.text_theme_color));
                textView.setBottomLineColor(ContextCompat.getColor(mAppContext, R.color.text_theme_color));
                // Only the tab at currentIndex, which is 0 after the reset, starts selected.
                if (i == currentIndex) {
                    textView.setSelected(true);
                } else {
                    textView.setSelected(false);
                }
                tabViews[i] = textView;
                // A click finds the tapped view's position among the lyTabs children and moves the
                // pager there; onPageSelected then does the selection work, so clicks and swipes
                // share one path.
                tabViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int j = 0; j < lyTabs.getChildCount(); j++) {
                            TextSizeChangeView tv = (TextSizeChangeView) lyTabs.getChildAt(j);
                            if (tv == view) {
                                customViewPager.setCurrentItem(j);
                            }
                        }
                    }
                });
                lyTabs.addView(textView, lp);
                if (plantMainPageType == PlantMainPageType.DETAIL) {
                    // reuseRestoredFragment gets the position and a fresh instance, and whatever
                    // it returns becomes both the stored handle and the adapter's page, so the
                    // handle and the page shown are the same object.
                    detailFragment = reuseRestoredFragment(i, new PlantDetailFragment());
                    customViewPagerAdapter.addFragment(detailFragment);
                } else if (plantMainPageType == PlantMainPageType.DEVICE) {
                    deviceFragment = reuseRestoredFragment(i, new PlantChildDeviceFragment());
                    customViewPagerAdapter.addFragment(deviceFragment);
                } else if (plantMainPageType == PlantMainPageType.ALERT) {
                    alertFragment = reuseRestoredFragment(i, new PlantAlertFragment());
                    customViewPagerAdapter.addFragment(alertFragment);
                } else if (plantMainPageType == PlantMainPageType.LAYOUT) {
                    layoutFragment = reuseRestoredFragment(i, new PlantSystemLayoutFragment());
                    customViewPagerAdapter.addFragment(layoutFragment);
                } else if (plantMainPageType == PlantMainPageType.ORDER) {
                    orderFragment = reuseRestoredFragment(i, new PlantOrderFragment());
                    customViewPagerAdapter.addFragment(orderFragment);
                } else if (plantMainPageType == PlantMainPageType.PLAN) {
                    planFragment = reuseRestoredFragment(i, new PlantPlanFragment());
                    customViewPagerAdapter.addFragment(planFragment);
                } else if (plantMainPageType == PlantMainPageType.MAINTAIN) {
                    maintainFragment = reuseRestoredFragment(i, new PlantMaintainFragment());
                    customViewPagerAdapter.addFragment(maintainFragment);
                } else if (plantMainPageType == PlantMainPageType.ABOUT) {
                    informationFragment = reuseRestoredFragment(i, new PlantInformationFragment());
                    customViewPagerAdapter.addFragment(informationFragment);
                } else if (plantMainPageType == PlantMainPageType.RELATION) {
                    relationFragment = reuseRestoredFragment(i, new PlantRelationFragment());
                    customViewPagerAdapter.addFragment(relationFragment);
                }
            }
        }
        customViewPager.setAdapter(customViewPagerAdapter);
        customViewPager.setCurrentItem(currentIndex);
        // With the limit equal to the page count, every page is kept as an off-screen page while
        // another tab is shown.
        customViewPager.setOffscreenPageLimit(size);
        // Selection updates from swipes, clicks and programmatic moves all go through selectTab.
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
     * Copies the loaded basic record into the fields read through the getters, sets the title, and
     * resolves the time zone before handing off to updateDetailUI. With no record only
     * updateDetailUI runs.
     */
    private void updateBasicUI() {
        if (plantBasicInfo != null) {
            relationEntity = plantBasicInfo.getEntityRel();
            roleCodeList = plantBasicInfo.getRoleCode();
            plantLocationBean = plantBasicInfo.getLocation();
            plantRegionBean = plantBasicInfo.getRegion();
            phone = plantBasicInfo.getContactPhone();
            plantName = plantBasicInfo.getName();
            tvPlantName.setText(StringUtil.formatStr(plantName));
            plantType = plantBasicInfo.getType();
            plantGridType = plantBasicInfo.getGridInterconnectionType();
            // The region's time zone id takes priority. TimeZone.getTimeZone returns GMT for an
            // unknown id rather than null, so the fallback below runs only when no zone has been
            // set.
            if (plantBasicInfo.getRegion() != null && plantBasicInfo.getRegion().getTimezone() != null) {
                plantTimeZone = TimeZone.getTimeZone(plantBasicInfo.getRegion().getTimezone());
            }
            if (plantBasicInfo.getLocation() != null) {
                plantAddr = plantBasicInfo.getLocation().getAddress();
            }
            createOrgId = plantBasicInfo.getCreatorOrganizationId();
            if (relationEntity != null) {
                relationId = relationEntity.getId();
            }

            // Fallback order: the stored business time zone preference, then the device default;
            // the second null check keeps the field non-null for the date formatting in
            // updateLastUpdateTime.
            if (plantTimeZone == null) {
                String bTimeZoneId = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                if (StringUtil.isStringValueValid(bTimeZoneId)) {
                    plantTimeZone = TimeZone.getTimeZone(bTimeZoneId);
                } else {
                    plantTimeZone = TimeZone.getDefault();
                }
                if (plantTimeZone == null) {
                    plantTimeZone = TimeZone.getDefault();
                }
            }
        }
        updateDetailUI();
    }

    /**
     * Runs on every page change. It stores the index, marks only that tab selected, scrolls the
     * strip to center it, refreshes the page with onUpdate, logs an analytics event for the detail
     * or alert page, and switches the bottom bar back to phone and navigation.
     */
    private void selectTab(int screenPos) {
        currentIndex = screenPos;
        TextSizeChangeView currentChild = (TextSizeChangeView) lyTabs.getChildAt(screenPos);
        for (int i = 0; i < lyTabs.getChildCount(); i++) {
            TextSizeChangeView child = (TextSizeChangeView) lyTabs.getChildAt(i);
            if (child != currentChild) {
                child.setSelected(false);
            } else {
                child.setSelected(true);
            }
        }

        // Centers the tab: its left edge plus half its width, minus half the screen. Example: left
        // 900, width 120, screen 1080 gives 900 + 60 - 540 = 420; a tab at left 40 gives -440,
        // which the scroll view clamps to its start.
        int scrollX = currentChild.getLeft() + (currentChild.getMeasuredWidth() / 2) - mScreenWidth / 2;
        horizontalScrollView.smoothScrollTo(scrollX, 0);

        // createFragment here only looks up the stored instance at that position, so onUpdate
        // reaches the live page; the size check guards against a position past the list.
        if (customViewPagerAdapter != null && customViewPagerAdapter.getItemCount() > screenPos) {
            AbstractAppCompatFragment fragment = customViewPagerAdapter.createFragment(screenPos);
            fragment.onUpdate();
            if (fragment instanceof PlantDetailFragment) {
                TCAgent.onEvent(mAppContext, "A13-电站详情", "A1301-显示电站详情-详情首页界面");
            } else if (fragment instanceof PlantAlertFragment) {
                TCAgent.onEvent(mAppContext, "A25-点击报警", "A2501-显示报警界面");
            }

        }

        // Always resets the bottom bar; a page that wants the subsystem button has to call
        // updateBottomUI(true) after it is selected.
        updateBottomUI(false);
    }

    /**
     * The phone and navigation buttons and the subsystem button never show together: true shows
     * only the subsystem button, false shows only the other two.
     */
    public void updateBottomUI(boolean isShowSub) {
        if (isShowSub) {
            lyPhone.setVisibility(View.GONE);
            lyNav.setVisibility(View.GONE);
            lySub.setVisibility(View.VISIBLE);
        } else {
            lyPhone.setVisibility(View.VISIBLE);
            lyNav.setVisibility(View.VISIBLE);
            lySub.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the attention helper for the follow state, overlays fields from the detail record when
     * one is held, settles the time zone and currency, shows the outer-plant tip, then refreshes
     * the detail page and the current page and ends the detail page's refresh indicator.
     */
    private void updateDetailUI() {
        if (plantAttentionHelper != null) {
            plantAttentionHelper.checkIsAttention(mPActivity, plantId, false);
        }

        if (plantDetailInfo != null && plantDetailInfo.getStation() != null) {
            plantLocationBean = plantDetailInfo.getStation().getLocation();
            plantRegionBean = plantDetailInfo.getStation().getRegion();
            tvPlantName.setText(StringUtil.formatStr(plantDetailInfo.getStation().getName()));
            plantType = plantDetailInfo.getStation().getType();
            plantGridType = plantDetailInfo.getStation().getGridInterconnectionType();
            phone = plantDetailInfo.getStation().getContactPhone();
            if (plantDetailInfo.getStation().getLocation() != null) {
                plantAddr = plantDetailInfo.getStation().getLocation().getAddress();
            }
            if (plantDetailInfo.getStation().getRegion() != null && plantDetailInfo.getStation().getRegion().getTimezone() != null) {
                plantTimeZone = TimeZone.getTimeZone(plantDetailInfo.getStation().getRegion().getTimezone());
            }
            // The creator organization from the detail record is used only when the basic record
            // gave none.
            if (createOrgId == null || createOrgId.equals("")) {
                createOrgId = plantDetailInfo.getStation().getCreatorOrganizationId();
            }
            if (relationEntity != null) {
                relationId = relationEntity.getId();
            }
        }

        if (plantTimeZone == null) {
            String bTimeZoneId = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
            if (StringUtil.isStringValueValid(bTimeZoneId)) {
                plantTimeZone = TimeZone.getTimeZone(bTimeZoneId);
            } else {
                plantTimeZone = TimeZone.getDefault();
            }
            if (plantTimeZone == null) {
                plantTimeZone = TimeZone.getDefault();
            }
        }

        if (plantDetailInfo != null && plantDetailInfo.getFinance() != null) {
            currency = plantDetailInfo.getFinance().getCurrency();
        }

        // For a plant the relation marks as coming from outside, the title is capped at the screen
        // width minus 65 dp and the tip icon is shown; at 1080 px and density 3 that is 1080 - 195
        // = 885 px.
        if (PermissionHelper.getInstance().checkPlantIsFromOuter(relationEntity)) {
            tvPlantName.setMaxWidth(MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 65));
            ivOuterTips.setVisibility(View.VISIBLE);
        } else {
            ivOuterTips.setVisibility(View.GONE);
        }

        if (detailFragment != null) {
            // The detail page refresh is posted 200 ms later on the calling thread's looper rather
            // than run at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    detailFragment.onUpdate();
                }
            }, 200);
        }
        // When a page other than index 0 is current it is refreshed straight away; index 0 is
        // skipped here.
        if (customViewPagerAdapter != null && currentIndex != 0) {
            if (customViewPagerAdapter.getItemCount() > currentIndex) {
                AbstractAppCompatFragment fragment = customViewPagerAdapter.createFragment(currentIndex);
                fragment.onUpdate();
            }
        }
        onRefreshComplete();
    }

    /**
     * Getters expose the shared plant state; values other than plantId and plantName may be null
     * until the basic record has loaded.
     */
    public String getPlantId() {
        return plantId;
    }

    public String getPlantName() {
        return plantName;
    }

    public PlantDetailRetBean getPlantDetailInfo() {
        return plantDetailInfo;
    }

    public PlantBasicInfoRetBean getPlantBasicInfo() {
        return plantBasicInfo;
    }

    public PlantLocationBean getPlantLocationBean() {
        return plantLocationBean;
    }

    public PlantRegionBean getPlantRegionBean() {
        return plantRegionBean;
    }

    public TimeZone getPlantTimeZone() {
        return plantTimeZone;
    }

    public String getPlantType() {
        return plantType;
    }

    public String getPlantGridType() {
        return plantGridType;
    }

    public String getCurrency() {
        return currency;
    }

    public RelationEntity getRelationEntity() {
        return relationEntity;
    }

    public List<RoleCodeItemEntity> getRoleCodeList() {
        return roleCodeList;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Lets other code turn the meter prompt checked by checkPlantHasMeterConfig on or off.
     */
    public void setShowMeterConfigTips(boolean showMeterConfigTips) {
        isShowMeterConfigTips = showMeterConfigTips;
    }

    public List<PlantPictureListRetBean.DataBean> getPictureListRetBean() {
        return pictureListRetBean;
    }

    /**
     * Paints the communication and alert status colors and texts, then sets the header picture and
     * update time. Each status text is capped at half of the screen width minus 60 dp; at 1080 px
     * and density 3 that is (1080 - 180) / 2 = 450 px.
     */
    public void updateStatus(String commStatus, String alertStatus, long updateTime) {
        int commColor = PlantHelper.parsePlantCommStatusColorRes(commStatus);
        ivCommStatus.setColorFilter(ContextCompat.getColor(mAppContext, commColor));
        ivCommStatus.setVisibility(View.VISIBLE);
        tvCommStatus.setText(StringUtil.formatStr(PlantHelper.parsePlantCommStatusDesc(mPActivity, commStatus)));
        tvCommStatus.setMaxWidth((MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 60)) / 2);

        int alertColor = PlantHelper.parsePlantAlertStatusColorRes(alertStatus);
        ivAlertStatus.setColorFilter(ContextCompat.getColor(mAppContext, alertColor));
        ivAlertStatus.setVisibility(View.VISIBLE);
        tvAlertStatus.setText(StringUtil.formatStr(PlantHelper.parsePlantAlertStatusDesc(mPActivity, alertStatus)));
        tvAlertStatus.setMaxWidth((MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 60)) / 2);

        // A plant type without a drawable yields -1, which leaves the current image in place; when
        // the basic record exists, Glide then loads the plant's picture with the type drawable as
        // placeholder and error image.
        int imageResId = PlantHelper.parsePlantTypeDrawableRes(plantType);
        if (imageResId != -1) {
            ivStation.setImageResource(imageResId);
        }
        if (plantBasicInfo != null) {
            Glide.with(mPActivity)
                    .load(plantBasicInfo.getStationImage())
                    .placeholder(imageResId)
                    .error(imageResId)
                    .centerCrop()
                    .into(ivStation);
        }
        updateLastUpdateTime(updateTime);
    }

    /**
     * Stores the value and writes it into the header as yyyy/MM/dd HH:mm:ss in the plant's time
     * zone; plantTimeZone may still be null on the first call from initView.
     */
    public void updateLastUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        tvUpdateDate.setText(String.format(getResources().getString(R.string.plant_main_activity_text1), DateTimeUtil.parseSecond2DateStrWithUTCStr(updateTime, "yyyy/MM/dd HH:mm:ss", plantTimeZone)));
    }

    /**
     * Requests weather only when the region has a non-empty nation id; level1 and level2 are
     * passed as they are, even when null.
     */
    public void getWeatherForecastPre() {
        if (plantRegionBean != null && plantRegionBean.getNationId() != null && !plantRegionBean.getNationId().equals("")) {
            getWeatherForecast(plantRegionBean.getNationId(), plantRegionBean.getLevel1(), plantRegionBean.getLevel2());
        }
    }

    /**
     * The forecast goes only to the detail page, and only when that tab exists; errors are left to
     * the base subscriber.
     */
    private void getWeatherForecast(String nationId, String level1, String level2) {
        String language = AppUtil.getLan(mPActivity);
        CommonServiceImpl.getWeatherForecastById(mPActivity, nationId, level1, level2, language, false)
                .subscribe(new CommonSubscriber<WeatherForecastRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(WeatherForecastRetBean weatherForecastRetBean) {
                        if (detailFragment != null) {
                            detailFragment.updateWeather(weatherForecastRetBean);
                        }
                    }

                    @Override
                    protected void onErrorReturn(int code, WeatherForecastRetBean weatherForecastRetBean) {
                        super.onErrorReturn(code, weatherForecastRetBean);
                    }
                });
    }

    private void onRefreshComplete() {
        if (detailFragment != null) {
            detailFragment.onRefreshComplete();
        }
    }

    /**
     * Drops any visible prompt, then, when the plant id is set and
     * checkIsNeedCheckPlantHasMeterConfig allows it, asks the server for unconfigured meters. The
     * common field holds a JSON array string: parsing it into at least one item shows the prompt,
     * while an empty string, an empty array or malformed JSON shows nothing, the last being passed
     * to ExceptionUtil.
     */
    public void checkPlantHasMeterConfig() {
        // Dismissing and clearing first lets a later result raise a fresh dialog instead of being
        // stopped by the isShowing check in showMeterConfigTipsDialog.
        if (meterConfigTipsDialog != null && meterConfigTipsDialog.isShowing()) {
            meterConfigTipsDialog.dismiss();
            meterConfigTipsDialog = null;
        }
        if (plantId != null && !plantId.equals("")) {
            if (!checkIsNeedCheckPlantHasMeterConfig()) {
                return;
            }
            PlantServiceImpl.checkPlantHasMeterUnconfigured(mPActivity, plantId, false)
                    .subscribe(new CommonSubscriber<PlantMeterUnconfiguredListRetBean>(mPActivity, false) {
                        @Override
                        protected void onRightReturn(PlantMeterUnconfiguredListRetBean plantMeterUnconfiguredListRetBean) {
                            if (plantMeterUnconfiguredListRetBean != null && !TextUtils.isEmpty(plantMeterUnconfiguredListRetBean.getCommon())) {
                                try {
                                    List<PlantMeterUnconfiguredListRetBean.CommonBean> list = JSON.parseArray(plantMeterUnconfiguredListRetBean.getCommon(), PlantMeterUnconfiguredListRetBean.CommonBean.class);
                                    if (list != null && !list.isEmpty()) {
                                        showMeterConfigTipsDialog();
                                    }
                                } catch (JSONException e) {
                                    ExceptionUtil.handleException(e);
                                }
                            }
                        }

                        @Override
                        protected void onErrorReturn(int code, PlantMeterUnconfiguredListRetBean plantMeterUnconfiguredListRetBean) {
                            super.onErrorReturn(code, plantMeterUnconfiguredListRetBean);
                        }

                        @Override
                        protected void onFinish() {
                            super.onFinish();
                        }
                    });
        }
    }

    /**
     * Refuses to stack a second prompt. Either button turns the tips flag off, so later checks
     * skip the server call; the positive button also opens the device page filtered to meters.
     */
    private void showMeterConfigTipsDialog() {
        if (meterConfigTipsDialog != null && meterConfigTipsDialog.isShowing()) {
            return;
        }
        meterConfigTipsDialog = new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_main_meter_config_tips_dialog_title))
                .setMessage(getResources().getString(R.string.plant_main_meter_config_tips_dialog_message))
                .setPositiveButton(getResources().getString(R.string.plant_main_meter_config_tips_dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        isShowMeterConfigTips = false;
                        toConfigMeter();
                        meterConfigTipsDialog = null;
                    }
                })
                .setNegativeButton(getResources().getString(R.string.plant_main_meter_config_tips_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        isShowMeterConfigTips = false;
                        meterConfigTipsDialog = null;
                    }
                })
                .create();
        meterConfigTipsDialog.show();
    }

    private void toConfigMeter() {
        toDeviceList(DeviceType.METER);
    }

    /**
     * Returns true only when prompts are on and the current page is the detail page. Example: tips
     * on with the device tab at index 1 selected returns false, so no request is sent.
     */
    private boolean checkIsNeedCheckPlantHasMeterConfig() {
        boolean isBackHome = false;
        if (isShowMeterConfigTips) {
            if (customViewPagerAdapter != null && currentIndex >= 0) {
                if (customViewPagerAdapter.getItemCount() > currentIndex) {
                    AbstractAppCompatFragment fragment = customViewPagerAdapter.createFragment(currentIndex);
                    if (fragment instanceof PlantDetailFragment) {
                        isBackHome = true;
                    }
                }
            }
        }
        return isBackHome;
    }

    /**
     * Closes an open menu before building a new one, so repeated taps never leave two menus on
     * screen.
     */
    private void showGridPopPre() {
        if (mGridPop != null && mGridPop.isShowing()) {
            mGridPop.dismiss();
        }
        showGridPop();
    }

    /**
     * Builds the more menu from permissions with types 1 settings, 2 edit and 3 delete, in that
     * order; an empty menu is not shown. Delete also needs the user's organization to be the
     * creator or a relation id to exist, because toItemClick turns it into delete for the creator
     * and release otherwise.
     */
    private void showGridPop() {
        List<GridPopEntity> entities = new ArrayList<>();
        if (PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission("A/B/A4", relationEntity, roleCodeList, "OP/A2")) {//设置电站参数
            entities.add(new GridPopEntity(1, getResources().getString(R.string.plant_main_more_pop_text1), R.mipmap.btn_grid_set));
        }
        if (PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission("A/B/A3", relationEntity, roleCodeList, "OP/A1")) {//编辑电站信息
            entities.add(new GridPopEntity(2, getResources().getString(R.string.plant_main_more_pop_text2), R.mipmap.btn_grid_edit));
        }
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A5") && (loginOrgId.equals(createOrgId) || StringUtil.isStringValueValid(relationId))) {//删除电站
            entities.add(new GridPopEntity(3, getResources().getString(R.string.plant_main_more_pop_text3), R.mipmap.btn_grid_delete));
        }
        if (entities.isEmpty()) {
            return;
        }
        // The item listener maps position i back to the type stored at i, so the menu order does
        // not change which action runs.
        mGridPop = new GridPop(mPActivity, entities, -1, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (entities != null && entities.size() > i) {
                    toItemClick(entities.get(i).getType());
                }
                mGridPop.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGridPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        }
        );
        mGridPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Dispatches on the menu type. For delete, the creator organization deletes the plant
     * outright; any other organization releases its relation instead, and releasePlantPre does
     * nothing without a relation id.
     */
    private void toItemClick(int type) {
        if (type == 1) {//设置电站参数
            setPlant();
        } else if (type == 2) {//编辑电站信息
            editPlant();
        } else if (type == 3) {//删除电站
            TCAgent.onEvent(mAppContext, "A13-电站详情", "A1350-点击删除");
            if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A5")) {//删除电站
                if (loginOrgId.equals(createOrgId)) {//是自己的电站
                    deleteOwnPlantPre();
                } else {
                    releasePlantPre();
                }
            }
        }
    }

    private void setPlant() {//设置电站参数
        if (plantId != null && !plantId.equals("")) {
            // Passes whether the basic record reports auth open; before the record loads this is
            // false.
            PlantSettingActivity.startFrom(mPActivity, plantId, plantGridType, plantBasicInfo != null && plantBasicInfo.isAuthOpen(), relationEntity, roleCodeList);
        }
    }

    private void editPlant() {//编辑电站信息
        TCAgent.onEvent(mAppContext, "A13-电站详情", "A20-点击编辑电站信息");
        if (plantId != null && !plantId.equals("")) {
            PlantEditMainActivity.startFrom(mPActivity, plantId);
        }
    }

    /**
     * Asks for confirmation before deleting; the cancel button only closes the dialog.
     */
    public void deleteOwnPlantPre() {
        if (plantId != null && !plantId.equals("")) {
            CustomAlertDialog customAlertDialog = new CustomAlertDialog.Builder(mPActivity)
                    .setTitle(getResources().getString(R.string.plant_main_activity_text7))
                    .setMessage(getResources().getString(R.string.plant_main_activity_text8))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteOwnPlant();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create();
            customAlertDialog.show();
        }
    }

    public void releasePlantPre() {
        if (plantId != null && !plantId.equals("") && relationId != null && !relationId.equals("")) {
            CustomAlertDialog customAlertDialog = new CustomAlertDialog.Builder(mPActivity)
                    .setTitle(getResources().getString(R.string.plant_main_activity_text7))
                    .setMessage(getResources().getString(R.string.plant_main_activity_text14))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            releasePlant();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create();
            customAlertDialog.show();
        }
    }

    /**
     * Sends the id as a one-element list of longs; on success it posts DeletePlantEvent for this
     * plant and closes the screen, while an error keeps the screen open.
     */
    private void deleteOwnPlant() {
        if (plantId != null && !plantId.equals("")) {
            List<Long> stationIdList = new ArrayList<>();
            stationIdList.add(StringUtil.getLongValue(plantId));
            PlantServiceImpl.deletePlant(mPActivity, stationIdList, true)
                    .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(BaseRetBean baseRetBean) {
                            EventBus.getDefault().post(new DeletePlantEvent(plantId, ""));
                            AppUtil.finish_(mPActivity);
                        }

                        @Override
                        protected void onErrorReturn(int code, BaseRetBean baseRetBean) {
                            super.onErrorReturn(code, baseRetBean);
                        }
                    });
        }
    }

    /**
     * Removes this organization's relation to the plant; success is handled like a deletion, with
     * the same event and the screen closed.
     */
    private void releasePlant() {
        if (plantId != null && !plantId.equals("") && relationId != null && !relationId.equals("")) {
            PlantServiceImpl.releasePlant(mPActivity, plantId, relationId, true)
                    .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(BaseRetBean baseRetBean) {
                            EventBus.getDefault().post(new DeletePlantEvent(plantId, ""));
                            AppUtil.finish_(mPActivity);
                        }

                        @Override
                        protected void onErrorReturn(int code, BaseRetBean baseRetBean) {
                            super.onErrorReturn(code, baseRetBean);
                        }
                    });
        }
    }

    /**
     * Sets the device type filter on the device page and switches to it. When the device page is
     * already current, ViewPager2's setCurrentItem does not fire onPageSelected, so onUpdate is
     * called directly to apply the new filter.
     */
    public void toDeviceList(DeviceType deviceType) {
        if (deviceFragment == null) {
            return;
        }
        deviceFragment.setCurDeviceType(deviceType);
        if (customViewPagerAdapter != null && customViewPagerAdapter.getItemCount() > 0) {
            for (int i = 0; i < customViewPagerAdapter.getItemCount(); i++) {
                AbstractAppCompatFragment fragment = customViewPagerAdapter.createFragment(i);
                if (fragment instanceof PlantChildDeviceFragment) {
                    if (customViewPager.getCurrentItem() == i) {
                        customViewPagerAdapter.createFragment(i).onUpdate();
                    }
                    customViewPager.setCurrentItem(i);
                }
            }
        }
    }

    /**
     * Switches to the alert page; does nothing when that tab is not allowed.
     */
    public void toAlertList() {
        if (alertFragment == null) {
            return;
        }
        if (customViewPagerAdapter != null && customViewPagerAdapter.getItemCount() > 0) {
            for (int i = 0; i < customViewPagerAdapter.getItemCount(); i++) {
                AbstractAppCompatFragment fragment = customViewPagerAdapter.createFragment(i);
                if (fragment instanceof PlantAlertFragment) {
                    customViewPager.setCurrentItem(i);
                }
            }
        }
    }

    /**
     * Passes the device filter to the order page before switching, so the onUpdate from
     * onPageSelected loads with it.
     */
    public void toOrderList(String deviceSn, Integer devType) {
        if (orderFragment == null) {
            return;
        }
        orderFragment.setCondition(deviceSn, devType);
        if (customViewPagerAdapter != null && customViewPagerAdapter.getItemCount() > 0) {
            for (int i = 0; i < customViewPagerAdapter.getItemCount(); i++) {
                AbstractAppCompatFragment fragment = customViewPagerAdapter.createFragment(i);
                if (fragment instanceof PlantOrderFragment) {
                    customViewPager.setCurrentItem(i);
                }
            }
        }
    }

    /**
     * Chooses among four star icons by follow state and header state: gray ones only when
     * collapsed, white ones when expanded or in between.
     */
    private void updateAttention() {
        if (isAttention) {
            if (toolbarLayoutState == CollapsingToolbarLayoutState.COLLAPSED) {
                btnAttention.setImageResource(R.mipmap.btn_attention_selected_big);
            } else {
                btnAttention.setImageResource(R.mipmap.btn_attention_selected_white_big);
            }
        } else {
            if (toolbarLayoutState == CollapsingToolbarLayoutState.COLLAPSED) {
                btnAttention.setImageResource(R.mipmap.btn_attention_gray_big);
            } else {
                btnAttention.setImageResource(R.mipmap.btn_attention_white_big);
            }
        }
    }

    /**
     * Rebuilds the search type list from a summary: device types from DeviceHelper when the device
     * tab is allowed, then the negative markers in the same order as initTab (alert, order, plan,
     * maintain). Example: with only the alert and order pages allowed the list becomes [-1, -3].
     * The null checks cover a null return from the helper.
     */
    public void updateSummaryData(PlantSummaryRetBean summaryRetBean) {
        if (deviceTypeList == null) {
            deviceTypeList = new ArrayList<>();
        } else {
            deviceTypeList.clear();
        }
        //设备列表
        if (PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission(PlantMainPageType.DEVICE.getPermissionType(), relationEntity, roleCodeList, PlantMainPageType.DEVICE.getOuterPermissionType())) {
            deviceTypeList = DeviceHelper.formatPlantSupportedDeviceTypeIntegerList(summaryRetBean);
        }
        //报警
        if (PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission(PlantMainPageType.ALERT.getPermissionType(), relationEntity, roleCodeList, PlantMainPageType.ALERT.getOuterPermissionType())) {
            if (deviceTypeList == null) {
                deviceTypeList = new ArrayList<>();
            }
            deviceTypeList.add(-1);
        }
        //工单
        if (OrderHelper.checkIsHasPermission2OrderListPage()) {
            if (deviceTypeList == null) {
                deviceTypeList = new ArrayList<>();
            }
            deviceTypeList.add(-3);
        }
        //计划
        if (OrderHelper.checkIsHasPermission2PlanListPage()) {
            if (deviceTypeList == null) {
                deviceTypeList = new ArrayList<>();
            }
            deviceTypeList.add(-4);
        }
        //服务记录
        if (ApplicationHelper.checkMaintainVisibility()) {
            if (deviceTypeList == null) {
                deviceTypeList = new ArrayList<>();
            }
            deviceTypeList.add(-2);
        }

    }

    /**
     * Fetches page 1 with five pictures sorted by id descending; in the finish step the About
     * page, if it is current, redraws its picture section.
     */
    public void getPlantPicture() {
        if (plantId != null && !plantId.equals("")) {
            PlantServiceImpl.getPlantPictureList(mPActivity, plantId, 1, 5, "DESC", "id", false)
                    .subscribe(new CommonSubscriber<PlantPictureListRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(PlantPictureListRetBean plantPictureListRetBean) {
                            if (plantPictureListRetBean != null) {
                                pictureListRetBean = plantPictureListRetBean.getData();
                            }
                        }

                        @Override
                        protected void onErrorReturn(int code, PlantPictureListRetBean plantPictureListRetBean) {
                            super.onErrorReturn(code, plantPictureListRetBean);
                        }

                        @Override
                        protected void onFinish() {
                            super.onFinish();
                            updatePicInfo();
                        }
                    });
        }
    }

    /**
     * Only the About page at currentIndex is told to redraw; createFragment serves as a lookup of
     * the stored instance.
     */
    private void updatePicInfo() {
        if (customViewPagerAdapter != null) {
            if (customViewPagerAdapter.getItemCount() > currentIndex) {
                AbstractAppCompatFragment fragment = customViewPagerAdapter.createFragment(currentIndex);
                if (fragment instanceof PlantInformationFragment) {
                    PlantInformationFragment plantInformationFragment = (PlantInformationFragment) customViewPagerAdapter.createFragment(currentIndex);
                    plantInformationFragment.updatePicInfo();
                }
            }
        }
    }

    public void toPlantPicture() {
        if (plantId != null && !plantId.equals("")) {
            PlantPictureListActivity.startFrom(mPActivity, plantId, relationEntity, roleCodeList);
        }
    }

    @OnClick(R.id.ivOuterTips)
    void showOuterTips() {
        TCAgent.onEvent(mAppContext, "A13-电站详情", "A1347-点击本商家对当前电站的权限");
        // Opens the screen describing this organization's rights on the plant, with the current
        // relation and role codes.
        PlantOuterTipsActivity.startFrom(mPActivity, plantId, relationEntity, roleCodeList);
    }

    /**
     * Toggles the follow state through the helper; the icon changes only in the helper's success
     * callbacks, not here.
     */
    @OnClick(R.id.btnAttention)
    void onAttention() {
        if (plantAttentionHelper != null) {
            if (isAttention) {
                TCAgent.onEvent(mAppContext, "A13-电站详情", "A1349-点击取消关注");
                plantAttentionHelper.deleteAttentionPlant(mPActivity, plantId, true);
            } else {
                TCAgent.onEvent(mAppContext, "A13-电站详情", "A1348-点击关注");
                plantAttentionHelper.addAttentionPlant(mPActivity, plantId, true);
            }
        }
    }

    /**
     * Tapping the tag row opens the tag editor when the tag permission is held; an
     * EditPlantTagEvent for this plant later reloads the row.
     */
    @OnClick(R.id.lyTags)
    void onTags() {
        TCAgent.onEvent(mAppContext, "A13-电站详情", "A21-编辑所属标签");
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A16")) {
            return;
        }
        if (plantId != null && !plantId.equals("")) {
            PlantTagsEditMainActivity.startFrom(mPActivity, plantId);
        }
    }

    /**
     * Search is refused with the no-permission toast when deviceTypeList is empty, meaning neither
     * initTab nor updateSummaryData produced any type the user may search.
     */
    @OnClick({R.id.tvSearch, R.id.btnSearch})
    void toSearch() {
        TCAgent.onEvent(mAppContext, "A13-电站详情", "A1354-点击搜索");
        if (plantId != null && !plantId.equals("")) {
            if (deviceTypeList == null || deviceTypeList.isEmpty()) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_plant_detail));
                return;
            }
            PlantInsideSearchActivity.startFrom(mPActivity, plantId, deviceTypeList, plantTimeZone);
        }
    }

    /**
     * Forwards to the device page only while it is the current page.
     */
    @OnClick(R.id.lySub)
    void onSubsystem() {
        if (deviceFragment == null) {
            return;
        }
        if (customViewPagerAdapter != null && customViewPagerAdapter.getItemCount() > currentIndex) {
            AbstractAppCompatFragment fragment = customViewPagerAdapter.createFragment(currentIndex);
            if (fragment instanceof PlantChildDeviceFragment) {
                deviceFragment.toSubsystemDetail();
            }
        }
    }

    /**
     * Requires a contact phone, then asks for the call permission; a grant opens the dialer with
     * the number filled in, and a denial shows a toast.
     */
    @OnClick(R.id.lyPhone)
    void onPhone() {
        TCAgent.onEvent(mAppContext, "A13-电站详情", "A1352-点击电话");
        if (phone == null || phone.equals("")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_main_activity_text6));
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            requestPermissionsSuccess();
                        } else {
                            requestPermissionsFailure();
                        }
                    }
                });
    }

    private void requestPermissionsSuccess() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task; a device with no dialer gets a
        // toast instead of a crash.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_software_call_phone));
        }
    }

    private void requestPermissionsFailure() {
        ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_main_activity_text5));
    }

    /**
     * Gets a location fix; error code 0 means success, and the address and coordinates become the
     * trip's start. On failure the toast tells a general failure apart from disabled location
     * services.
     */
    private void startLocation() {
        LocationHelper.locObservable(mPActivity, false, false)
                .compose(new LocationTransformer<>(mPActivity))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                            String poiName = aMapLocation.getAddress() != null ? aMapLocation.getAddress() : "";
                            double lat = aMapLocation.getLatitude();
                            double lng = aMapLocation.getLongitude();
                            startNavPre(poiName, lat, lng);
                        } else {
                            if (NavigationHelper.isLocationEnabled(mPActivity)) {
                                ToastUtil.showShort(mAppContext, getResources().getString(R.string.plantlocationactivity_13));
                            } else {
                                ToastUtil.showShort(mAppContext, getResources().getString(R.string.gps_disabled_tips));
                            }
                        }
                    }
                });

    }

    /**
     * Needs the plant's stored location as the destination. A single navigation choice starts
     * directly, several show a chooser, and none gives a toast; the list is built only once.
     */
    private void startNavPre(String poiName, double lat1, double lng1) {
        if (plantLocationBean == null) {
            return;
        }
        if (navigationEntities == null || navigationEntities.isEmpty()) {
            navigationEntities = NavigationHelper.formatNavigationList(mPActivity, poiName, lat1, lng1, plantLocationBean.getAddress(), StringUtil.getDoubleValue(plantLocationBean.getLat()), StringUtil.getDoubleValue(plantLocationBean.getLng()));
        }

        if (navigationEntities == null || navigationEntities.isEmpty()) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_main_activity_text11));
        } else {
            if (navigationEntities.size() == 1) {
                if (navigationEntities.get(0) != null) {
                    startNav(navigationEntities.get(0).getType(), false);
                }
            } else {
                showPop();
            }
        }
    }

    /**
     * Looks up the entry for the requested type. A direct call with an unknown or missing type
     * falls back to the chooser, while a pick from the chooser is dispatched even when no entry
     * matched.
     */
    private void startNav(int type, boolean isFromPop) {
        if (navigationEntities == null || navigationEntities.isEmpty()) {
            return;
        }
        NavigationEntity targetItem = null;
        for (int i = 0; i < navigationEntities.size(); i++) {//优先根据选不同的导航软件进入
            NavigationEntity item = navigationEntities.get(i);
            if (item != null && item.getType() == type) {
                targetItem = item;
                break;
            }
        }
        if (targetItem == null && !isFromPop) {
            showPop();
            return;
        }
        switch (type) {
            case 1://百度
                startNavBaidu(targetItem);
                break;
            case 2://高德
                startNavAmap(targetItem);
                break;
            case 3://谷歌
                startNavGoogle(targetItem);
                break;
            case 4://腾讯
                startNavQQmap(targetItem);
                break;
            default:
                if (!isFromPop) {
                    showPop();
                }
                break;
        }

    }

    /**
     * Each starter asks the helper for an intent; no intent, or no activity able to handle it,
     * shows a toast with the entry's name.
     */
    private void startNavBaidu(NavigationEntity entity) {
        Intent intent = NavigationHelper.parseIntent4Baidu(entity);
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ExceptionUtil.handleException(e);
                ToastUtil.showShort(mAppContext, String.format(getResources().getString(R.string.plant_main_activity_text12), entity.getName()));
            }
        } else {
            ToastUtil.showShort(mAppContext, String.format(getResources().getString(R.string.plant_main_activity_text12), entity.getName()));
        }
    }

    private void startNavAmap(NavigationEntity entity) {
        Intent intent = NavigationHelper.parseIntent4AMap(entity);
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ExceptionUtil.handleException(e);
                ToastUtil.showShort(mAppContext, String.format(getResources().getString(R.string.plant_main_activity_text12), entity.getName()));
            }
        } else {
            ToastUtil.showShort(mAppContext, String.format(getResources().getString(R.string.plant_main_activity_text12), entity.getName()));
        }
    }

    private void startNavGoogle(NavigationEntity entity) {
        Intent intent = NavigationHelper.parseIntent4Google(entity);
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ExceptionUtil.handleException(e);
                ToastUtil.showShort(mAppContext, String.format(getResources().getString(R.string.plant_main_activity_text12), entity.getName()));
            }
        } else {
            ToastUtil.showShort(mAppContext, String.format(getResources().getString(R.string.plant_main_activity_text12), entity.getName()));
        }
    }

    private void startNavQQmap(NavigationEntity entity) {
        Intent intent = NavigationHelper.parseIntent4QQ(entity);
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ExceptionUtil.handleException(e);
                ToastUtil.showShort(mAppContext, String.format(getResources().getString(R.string.plant_main_activity_text12), entity.getName()));
            }
        } else {
            ToastUtil.showShort(mAppContext, String.format(getResources().getString(R.string.plant_main_activity_text12), entity.getName()));
        }
    }

    /**
     * Closes an open chooser, then lists the navigation entries by type and name; a tapped entry
     * with type -1 is ignored, and nothing shows when the list has no non-null entry.
     */
    private void showPop() {
        if (bottomListPop != null && bottomListPop.isShowing()) {
            bottomListPop.dismiss();
        }

        if (navigationEntities == null || navigationEntities.isEmpty()) {
            return;
        }
        List<SingleListEntity> entityList = new ArrayList<>();
        for (int i = 0; i < navigationEntities.size(); i++) {
            NavigationEntity item = navigationEntities.get(i);
            if (item != null) {
                entityList.add(new SingleListEntity(item.getType(), item.getName()));
            }
        }
        if (entityList.isEmpty()) {
            return;
        }
        bottomListPop = new BottomListPop(mPActivity, entityList, false, false, false, true, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (entityList.size() > i && entityList.get(i) != null && entityList.get(i).getType() != -1) {
                    startNav(entityList.get(i).getType(), true);
                }
                bottomListPop.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomListPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        bottomListPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.lyNav)
    void onNav() {
        TCAgent.onEvent(mAppContext, "A13-电站详情", "A1353-点击导航");
        // Navigation begins with a location fix, which supplies the start point.
        startLocation();
    }

    /**
     * Opens the add flow with the plant's name, address, relation, role codes and time zone, any
     * of which may still be empty or null if the basic record has not loaded.
     */
    @OnClick(R.id.btnAdd)
    void onAdd() {
        if (plantId != null && !plantId.equals("")) {
            PlantAddMethodActivity.startFrom(mPActivity, plantId, plantName, plantAddr, relationEntity, roleCodeList, plantTimeZone);
        }
    }

    @OnClick(R.id.btnMore)
    void onMore() {
        showGridPopPre();
    }

    /**
     * Sends the visible tabs to a selection screen, marking the current one; the choice returns
     * through onActivityResult as a position in the same list.
     */
    private void showTabSelect() {
        List<SingleListEntity> singleListEntities = new ArrayList<>();
        if (plantMainPageTypes != null && !plantMainPageTypes.isEmpty()) {
            for (int i = 0; i < plantMainPageTypes.size(); i++) {
                PlantMainPageType item = plantMainPageTypes.get(i);
                if (item != null) {
                    singleListEntities.add(new SingleListEntity(item.getType(), getResources().getString(item.getTypeValueRes()), i == currentIndex));
                }
            }
        }
        TabListSelectActivity.startFromPlantMain(mPActivity, singleListEntities, 1);
    }

    @OnClick(R.id.ivTabs)
    void onTabs() {
        TCAgent.onEvent(mAppContext, "A13-电站详情", "A1351-点击详情全部分类");
        showTabSelect();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    /**
     * Unregisters the EventBus subscriber registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Accepts only an OK result from the tab picker; a missing key defaults to the current index,
     * so nothing changes. Moving the pager fires onPageSelected, which updates currentIndex.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == RequestCode.REQUEST_CODE_SELECT_PLANT_MAIN_TAB && intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                int index = bundle.getInt("currentIndex", currentIndex);
                if (currentIndex != index) {
                    customViewPager.setCurrentItem(index);
                }
            }
        }
    }

    /**
     * plant管理编辑事件
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEditPlantEvent(EditPlantEvent event) {
        // Reloads the basic record without rebuilding tabs, which rechecks permission and redraws
        // the header, the more button and the tags.
        if (event != null && event.getId() != null && event.getId().equals(plantId)) {
            getPlantBasic(false);
        }
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onEditDeviceEvent(EditDeviceEvent event) {
        // Device edits for this plant reload the basic record too; the event's system id must be
        // set.
        if (event != null && event.getSystemId() != null && plantId != null && plantId.equals(event.getPlantId())) {
            getPlantBasic(false);
        }
    }

    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onDeleteDeviceEvent(DeleteDeviceEvent event) {
        // Device deletions for this plant follow the same rule as edits.
        if (event != null && event.getSystemId() != null && plantId != null && plantId.equals(event.getPlantId())) {
            getPlantBasic(false);
        }
    }

    @Subscribe(priority = 4, threadMode = ThreadMode.MAIN)
    public void onEditTagEvent(EditPlantTagEvent event) {
        // Only the tag row is reloaded; the rest of the screen stays as it is.
        if (event != null && event.getId() != null && event.getId().equals(plantId)) {
            getTagList();
        }
    }

    @Subscribe(priority = 5, threadMode = ThreadMode.MAIN)
    public void onEditPlantRelationEvent(EditPlantRelationEvent event) {
        // When the relation change does not require leaving the screen, only the relation page
        // refreshes.
        if (event != null && event.getId() != null && event.getId().equals(plantId) && !event.isNeedBack()) {
            if (relationFragment != null) {
                relationFragment.onUpdate();
            }
        }
    }

    @Subscribe(priority = 6, threadMode = ThreadMode.MAIN)
    public void onEditPlantPictureEvent(EditPlantPictureEvent event) {
        // Refetches the picture list, which the About page redraws if current.
        if (event != null && event.getId() != null && event.getId().equals(plantId)) {
            getPlantPicture();
        }
    }

    /**
     * Keeps a fixed list of fragment instances, and createFragment returns the stored one instead
     * of a new fragment. The activity depends on this by calling createFragment as a lookup from
     * many methods; positions follow the order of addFragment calls.
     */
    static class CustomViewPagerAdapter extends FragmentStateAdapter {
        private final List<AbstractAppCompatFragment> mFragments = new ArrayList<>();

        public CustomViewPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        /**
         * Every tab's fragment is added before the adapter is set on the pager, since no change is
         * announced to the pager after an addition.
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
