/*
 * Shows a paged, pull-to-refresh list of plants that can be sorted, switched between two display
 * modes and narrowed by filters in a right-side drawer. Shared state (pageIndex, curSortMode,
 * curSortType, curSortProperty and the request bean plantListReqBean) feeds doGet, which asks the
 * plant service for 20 rows per page and then either replaces or appends to the adapter's rows.
 * Sort, mode and filter changes, bus events and the first load all go through gotoRefresh, which
 * starts a pull-down and so reloads from page 1. Each row is drawn by one of two item views picked
 * by the mode number: a general row with power and daily energy, or a normalized row with full
 * hours and a progress bar.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter_;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.ListConditionFilterEntity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.AddPlantEvent;
import com.draradex.solarmanpro.event.AttentionOperateEvent;
import com.draradex.solarmanpro.event.DeletePlantEvent;
import com.draradex.solarmanpro.event.EditPlantEvent;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.event.EditPlantTagEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.listener.ConditionFilterOnItemClickListener;
import com.draradex.solarmanpro.manager.PlantListConditionFilterViewManager;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.pop.TopListPop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.CustomGradientProgressBar;
import com.draradex.solarmanpro.widget.CustomRoundAngleImageView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.TagItemView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlantListActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvCondition)
    SubTextView tvCondition;
    @BindView(R.id.lyCondition)
    LinearLayout lyCondition;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(com.draradex.configlib.R.id.lyRight)
    RelativeLayout lyRight;
    @BindView(R.id.tvMode)
    SubTextView tvMode;
    @BindView(R.id.lyMode)
    LinearLayout lyMode;
    @BindView(R.id.tvSort)
    SubTextView tvSort;
    @BindView(R.id.lySort)
    LinearLayout lySort;
    @BindView(R.id.lvPlant)
    PullToRefreshListView lvPlant;
    @BindView(R.id.lyBottom)
    LinearLayout lyBottom;
    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;
    @BindView(R.id.btnMap)
    SubImageButton btnMap;

    @BindView(R.id.tvClear)
    SubTextView tvClear;
    @BindView(R.id.tvConfirm)
    SubTextView tvConfirm;
    @BindView(R.id.lyFilterList)
    LinearLayout lyFilterList;
    @BindView(R.id.lyFilter)
    LinearLayout lyFilter;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    private PlantServiceImpl plantService;
    /**
     * Next page to request, counting from 1; the pull-down listener resets it to 1, and doGet
     * advances it only when a page comes back non-empty.
     */
    private int pageIndex = 1;
    private Adapter mAdapter;
    private TopListPop mTopListPop;
    /**
     * Display mode, 0 or 1: the same numbers Adapter.onCreateItemView switches on, stamped onto
     * every row in doGet.
     */
    private int curSortMode = 0;
    /**
     * These defaults, name ascending, are the same ones onCreate and doGet fall back to.
     */
    private String curSortType = "ASC";
    private String curSortProperty = "name";

    private PlantListConditionFilterViewManager filterViewManager;
    /**
     * Stays null when no extras or confirmed filters exist; doGet then sends an empty request
     * bean.
     */
    private GetPlantListReqBean plantListReqBean;
    private ListConditionFilterEntity filterEntity;

    /**
     * Each startFrom overload puts only its own extras into the bundle; onCreate reads the same
     * keys, and any key left out falls back to a default there.
     */
    public static void startFrom(Activity p) {
        Bundle paras = new Bundle();
        AppUtil.startActivity_(p, PlantListActivity.class, paras);
    }

    public static void startFrom(Activity p, GetPlantListReqBean plantListReqBean) {
        Bundle paras = new Bundle();
        paras.putParcelable("plantListReqBean", plantListReqBean);
        AppUtil.startActivity_(p, PlantListActivity.class, paras);
    }

    /**
     * Opens the list with a preset sort and no filters.
     */
    public static void startFrom(Activity p, String sortType, String sortProperty) {
        Bundle paras = new Bundle();
        paras.putString("sortType", sortType);
        paras.putString("sortProperty", sortProperty);
        AppUtil.startActivity_(p, PlantListActivity.class, paras);
    }

    /**
     * filterEntity is later passed to the filter drawer so one of its tabs starts filled in.
     */
    public static void startFrom(Activity p, GetPlantListReqBean plantListReqBean, ListConditionFilterEntity filterEntity) {
        Bundle paras = new Bundle();
        paras.putParcelable("plantListReqBean", plantListReqBean);
        paras.putParcelable("filterEntity", filterEntity);
        AppUtil.startActivity_(p, PlantListActivity.class, paras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.plant_list_activity);
        // Views must be bound before initView runs, since initView reads btnAdd, lvPlant and the
        // labels at once.
        ButterKnife.bind(this);

        ActivityManager.getStackManager().pushActivity(this);
        // Registered here and unregistered in onDestroy, so the event handlers below only fire
        // while this screen exists.
        EventBus.getDefault().register(this);

        // With no extras the fields keep their declared defaults; a bundle without the sort keys
        // yields "ASC" and "name" from the getString defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            plantListReqBean = bundle.getParcelable("plantListReqBean");

            curSortType = bundle.getString("sortType", "ASC");
            curSortProperty = bundle.getString("sortProperty", "name");

            filterEntity = bundle.getParcelable("filterEntity");
        }

        // Runs after the extras are read because the drawer and the first request use
        // plantListReqBean and filterEntity.
        initView();
    }

    private void initView() {
        // The add button is shown only when the permission helper grants that inner permission
        // code.
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A2")) {
            btnAdd.setVisibility(View.VISIBLE);
        } else {
            btnAdd.setVisibility(View.GONE);
        }

        // The drawer is built from the incoming request before the list loads, so both show the
        // same filters.
        updateConditionView();

        plantService = new PlantServiceImpl(mPActivity);
        mAdapter = new Adapter(PlantListActivity.this);
        // If build returns null, the list simply has no empty-state placeholder.
        ListEmptyView listEmptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (listEmptyView != null) {
            listEmptyView.updateTv(getResources().getString(R.string.plant_list_activity_text5));
            lvPlant.getRefreshableView().setEmptyView(listEmptyView);
        }

        // BOTH enables pull-down to reload from the first page and pull-up to fetch the next one.
        lvPlant.setMode(PullToRefreshBase.Mode.BOTH);
        lvPlant.setAdapter(mAdapter);
        lvPlant.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is reset before the fetch so that a refresh always restarts at page 1.
                pageIndex = 1;
                doGet(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex already points past the last non-empty page, so a pull-up requests the
                // following page.
                doGet(false);
            }
        });

        updateConditionViewText();

        checkConditionView();

        // The first load uses the same pull-down path as any later refresh.
        gotoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();

        TCAgent.onEvent(mAppContext, "A12-运维-电站", "A1201-显示运维-电站界面");
    }

    /**
     * Fetches page pageIndex with 20 rows; isRefresh true replaces the list with the result, while
     * false keeps the current rows and appends the new ones.
     */
    private void doGet(final boolean isRefresh) {
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }

        if (plantListReqBean == null) {
            plantListReqBean = new GetPlantListReqBean();
        }

        // A blank value, for example from a sort popup entry with no value, is restored to name
        // ascending before the request.
        if (curSortType == null || curSortType.equals("")) {
            curSortType = "ASC";
        }
        if (curSortProperty == null || curSortProperty.equals("")) {
            curSortProperty = "name";
        }

        // This sort report is logged on every fetch, load-more included.
        Map<String, String> tcEventMap = new HashMap<>(2);
        tcEventMap.put("plant_ranking_type", PlantHelper.parsePlantListSortReportText(curSortType, curSortProperty));
        TCAgent.onEvent(mAppContext, "A12-运维-电站", "A1205-选择排序项", tcEventMap);

        plantService.getPlantList(pageIndex, 20, curSortType, curSortProperty, plantListReqBean).subscribe(new CommonSubscriber<PlantListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantListRetBean result) {
                // datas starts empty, so a refresh whose response has no data clears the list,
                // while a load-more in the same case rebuilds from the rows already shown.
                List<PlantListRetBean.DataBean> datas = new ArrayList<>();
                if (result == null || result.getData() == null) {
                    if (!isRefresh) {
                        if (mAdapter != null && mAdapter.getDatas() != null) {
                            datas.addAll(mAdapter.getDatas());
                        }
                    }
                } else {
                    // Example: a refresh of page 1 that returns 20 rows moves pageIndex to 2, so
                    // the next pull-up asks for page 2; an empty page leaves the counter where it
                    // is.
                    if (!result.getData().isEmpty()) {
                        pageIndex++;
                    }
                    if (isRefresh) {
                        datas = result.getData();
                    } else {
                        // An empty load-more only shows a toast and returns before setDatas, so
                        // the rows on screen stay as they were.
                        if (result.getData().isEmpty()) {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                            return;
                        } else {
                            // The old rows are copied first and the new page after them, e.g. 20
                            // shown plus 20 fetched gives the adapter 40 rows in order.
                            if (mAdapter != null && mAdapter.getDatas() != null) {
                                datas.addAll(mAdapter.getDatas());
                            }
                            datas.addAll(result.getData());
                        }
                    }
                }

                // Every row, copied ones included, is stamped with the current mode, so the whole
                // list is drawn with one row layout.
                if (datas != null && !datas.isEmpty()) {
                    for (PlantListRetBean.DataBean dataBean : datas) {
                        dataBean.setLvType(curSortMode);
                    }
                }

                if (mAdapter != null) {
                    mAdapter.setDatas(datas);
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Ends the pull indicator that gotoRefresh or the user's pull started, so the list
                // can be pulled again.
                lvPlant.onRefreshComplete();
            }

            @Override
            protected void onErrorReturn(int responseCode, PlantListRetBean msg) {
                super.onErrorReturn(responseCode, msg);
            }
        });
    }

    /**
     * Refreshes the mode and sort labels from the current state; called after every mode or sort
     * change and once during setup.
     */
    private void updateConditionViewText() {
        tvMode.setText(StringUtil.formatStr(PlantHelper.parsePlantListModeText(mPActivity
                , curSortMode)));

        String sortText = PlantHelper.parsePlantListSortText(mPActivity
                , curSortType, curSortProperty);
        tvSort.setText(StringUtil.formatStr(sortText
                , getResources().getString(R.string.plant_list_activity_text6)));
    }

    /**
     * The mode and sort popups share mTopListPop, so an open one is dismissed first and only one
     * popup is ever shown.
     */
    private void showModePop() {
        if (mTopListPop != null && mTopListPop.isShowing()) {
            mTopListPop.dismiss();
        }

        final List<SingleListEntity> entities = PlantHelper.parsePlantListModeEntities(mPActivity
                , curSortMode);

        mTopListPop = new TopListPop(mPActivity, entities, false, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds and null checks let a click on a position with no entry fall through
                // to the dismiss below.
                if (entities != null && entities.size() > position) {
                    SingleListEntity entity = entities.get(position);
                    if (entity != null) {
                        curSortMode = entity.getType();

                        // Mode 1 forces sorting by full-power hours ascending and mode 0 restores
                        // name ascending; any other type changes only curSortMode and keeps the
                        // current sort.
                        if (curSortMode == 1) {
                            curSortType = "ASC";
                            curSortProperty = "full_power_hours_day";//修改排序项

                            // The explanation dialog appears while the preference is unset (its
                            // default is true); its OK button stores false, so the dialog is not
                            // shown again.
                            if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_FIRST_PLANT_LIST_MODE_NORMALIZED, true)) {
                                showModeChangeDialog();
                            }
                        } else if (curSortMode == 0) {
                            curSortType = "ASC";
                            curSortProperty = "name";//修改排序项
                        }
                        updateConditionViewText();

                        // A full reload from page 1 makes every row take the new mode's layout.
                        gotoRefresh();
                    }
                }
                // The popup closes after any click, including one that changed nothing.
                mTopListPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        mTopListPop.showAsDropDown(lyCondition);
    }

    /**
     * The chosen entry's value becomes the sort direction and its other-info the sort property,
     * which doGet sends as they are; a blank pair falls back to name ascending there.
     */
    private void showSortPop() {
        if (mTopListPop != null && mTopListPop.isShowing()) {
            mTopListPop.dismiss();
        }

        final List<SingleListEntity> entities = PlantHelper.parsePlantListSortEntities(mPActivity
                , curSortType, curSortProperty);

        mTopListPop = new TopListPop(mPActivity, entities, false, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (entities != null && entities.size() > position) {
                    SingleListEntity entity = entities.get(position);
                    if (entity != null) {
                        curSortType = entity.getValue();
                        curSortProperty = entity.getOtherInfo();
                        updateConditionViewText();

                        gotoRefresh();
                    }
                }
                mTopListPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        mTopListPop.showAsDropDown(lyCondition);
    }

    /**
     * Builds the drawer's filter cards into lyFilterList from the current request; the area and
     * add callbacks open picker screens, and their results come back through onActivityResult.
     */
    private void updateConditionView() {
        filterViewManager = new PlantListConditionFilterViewManager(mPActivity, new ConditionFilterOnItemClickListener() {
            @Override
            public void onAreaClick(List<AreaInfoByLatLonRetBean.CommonBean> areaInfoList) {
                AdministrativeAreaSelectActivity.startFromByPlantList(mPActivity, areaInfoList);
            }

            @Override
            public void onAddClick(int type) {
                toAddCondition(type);
            }
        });
        filterViewManager.manageConditionFilterCard(lyFilterList, plantListReqBean);

        // Prefills the tab whose type the incoming filter entity names.
        if (filterEntity != null) {
            filterViewManager.updateFilterTabInfo(filterEntity.getType(), filterEntity);
        }
    }

    /**
     * Decides whether any filter is active, then recolours the condition label and swaps its icon
     * to match, and logs the active filter labels joined into one string. Example: a network
     * status plus two tag ids joins two labels with no separator and selects the highlighted icon.
     */
    private void checkConditionView() {
        boolean isHasFilter = false;
        if (plantListReqBean != null) {
            StringBuilder plantFilterType = new StringBuilder();

            if (plantListReqBean.getNetworkStatus() != null) {
                plantFilterType.append("1.通讯状态");
                isHasFilter = true;
            }
            if (plantListReqBean.getWarningStatus() != null) {
                plantFilterType.append("2.报警状态");
                isHasFilter = true;
            }
            if (plantListReqBean.isFollowing() != null) {
                plantFilterType.append("3.关注状态");
                isHasFilter = true;
            }
            if (plantListReqBean.getType() != null) {
                plantFilterType.append("5.电站类型");
                isHasFilter = true;
            }
            if (plantListReqBean.getGridInterconnectionType() != null) {
                plantFilterType.append("6.并网类型");
                isHasFilter = true;
            }
            if (plantListReqBean.isOperating() != null) {
                plantFilterType.append("8.投产状态");
                isHasFilter = true;
            }
            // The region counts only with a non-empty nation id, capacity counts when either bound
            // is set, and the list filters count only when non-empty.
            if (plantListReqBean.getRegion() != null && !TextUtils.isEmpty(plantListReqBean.getRegion().getNationId())) {
                plantFilterType.append("4.区域");
                isHasFilter = true;
            }
            if (plantListReqBean.getMaxInstalledCapacity() != null || plantListReqBean.getMinInstalledCapacity() != null) {
                plantFilterType.append("7.装机容量");
                isHasFilter = true;
            }
            if (plantListReqBean.getRelatedUserIds() != null && !plantListReqBean.getRelatedUserIds().isEmpty()) {
                plantFilterType.append("9.成员");
                isHasFilter = true;
            }
            if (plantListReqBean.getExternalRelationship() != null && plantListReqBean.getExternalRelationship().getExternalUserEntityRelIdList() != null && !plantListReqBean.getExternalRelationship().getExternalUserEntityRelIdList().isEmpty()) {
                plantFilterType.append("10.用户");
                isHasFilter = true;
            }
            if (plantListReqBean.getExternalRelationship() != null && plantListReqBean.getExternalRelationship().getExternalCompanyEntityRelIdList() != null && !plantListReqBean.getExternalRelationship().getExternalCompanyEntityRelIdList().isEmpty()) {
                plantFilterType.append("11.商家");
                isHasFilter = true;
            }
            if (plantListReqBean.getTagIds() != null && !plantListReqBean.getTagIds().isEmpty()) {
                plantFilterType.append("12.标签");
                isHasFilter = true;
            }

            // Logged only when a request bean exists, so a first load with no filters sends no
            // filter report.
            Map<String, String> tcEventMap = new HashMap<>(2);
            tcEventMap.put("plant_filter_type", plantFilterType.toString());
            TCAgent.onEvent(mAppContext, "A12-运维-电站", "A1204-点击筛选中的确定", tcEventMap);
        }
        tvCondition.setTextColor(ContextCompat.getColor(mPActivity
                , isHasFilter ? com.draradex.configlib.R.color.title_bg_color : R.color.text_content_color));

        // setBounds is required because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws with whatever bounds the drawable already has.
        Drawable drawableRight = getResources().getDrawable(isHasFilter
                ? R.mipmap.ic_condition_selected
                : R.mipmap.ic_condition);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        tvCondition.setCompoundDrawables(null, null, drawableRight, null);
    }

    /**
     * Builds a four-line message, the last two lines in red, each at 15 with a 20 dp line height;
     * only the OK button records that the tip was seen.
     */
    private void showModeChangeDialog() {
        SpanUtils spanUtils = new SpanUtils(mPActivity)
                .appendLine(getResources().getString(R.string.plant_list_mode_tips_dialog_message1))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.text_content_color))
                .setFontSize(15, true)
                .setLineHeight(MeasureUtil.dip2px(mAppContext, 20))
                .appendLine(getResources().getString(R.string.plant_list_mode_tips_dialog_message2))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.text_content_color))
                .setFontSize(15, true)
                .setLineHeight(MeasureUtil.dip2px(mAppContext, 20))
                .appendLine(getResources().getString(R.string.plant_list_mode_tips_dialog_message3))
                .setForegroundColor(ContextCompat.getColor(mAppContext, com.draradex.configlib.R.color.red))
                .setFontSize(15, true)
                .setLineHeight(MeasureUtil.dip2px(mAppContext, 20))
                .appendLine(getResources().getString(R.string.plant_list_mode_tips_dialog_message4))
                .setForegroundColor(ContextCompat.getColor(mAppContext, com.draradex.configlib.R.color.red))
                .setFontSize(15, true)
                .setLineHeight(MeasureUtil.dip2px(mAppContext, 20));

        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mPActivity);
        builder.setTitle(getResources().getString(R.string.plant_list_mode_tips_dialog_title))
                .setMessage(spanUtils.create())
                .setPositiveButton(getResources().getString(R.string.plant_list_mode_tips_dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_FIRST_PLANT_LIST_MODE_NORMALIZED, false);
                    }
                }).create().show();
    }

    /**
     * Types 9 to 12 are the same numbers onActivityResult passes to updateFilterTabInfo when the
     * matching picker returns; any other type is ignored.
     */
    private void toAddCondition(int type) {
        if (type == 9) {//成员
            GroupMemberSelectActivity.startFromPlantList(mPActivity);
        } else if (type == 10) {//用户
            AssociateAlreadyBindedUserActivity.startFromPlantList(mPActivity);
        } else if (type == 11) {//商家
            AssociateAlreadyBindedBusinessActivity.startFromPlantList(mPActivity);
        } else if (type == 12) {//标签
            TagListSelectActivity.startFromPlantList(mPActivity);
        }
    }

    /**
     * The permission check comes first and shows a toast when it fails; a row with no id does
     * nothing.
     */
    public void toPlantDetail(PlantListRetBean.DataBean entity) {
        if (!PlantHelper.checkIsHasPermission2PlantDetailPage()) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_plant_detail));
            return;
        }

        if (entity != null && entity.getId() != null) {
            PlantMainNewActivity.startFrom(mPActivity, entity.getId(), entity.getName(), entity.getEntityRel(), entity.getRoleCode());
        }
    }

    /**
     * An in-progress refresh is completed first so that setRefreshing starts a new one; forcing
     * PULL_FROM_START makes it the pull-down branch, which resets pageIndex and calls doGet(true).
     */
    private void gotoRefresh() {
        if (lvPlant.isRefreshing()) {
            lvPlant.onRefreshComplete();
        }
        lvPlant.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvPlant.setRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed picker leaves the drawer unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // The area picker returns a list of areas, while the other pickers return one filter
            // entity for their tab.
            case RequestCode.REQUEST_CODE_MODIFY_PLANT_LIST_AREA: {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        List<AreaInfoByLatLonRetBean.CommonBean> areaInfoList = bundle.getParcelableArrayList("areaInfoList");
                        if (filterViewManager != null) {
                            filterViewManager.updateAreaInfo(areaInfoList);
                        }
                    }
                }
                break;
            }
            case RequestCode.REQUEST_CODE_MEMBER_SELECT_LIST_FILTER: {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        ListConditionFilterEntity entity = bundle.getParcelable("filterEntity");
                        if (filterViewManager != null) {
                            filterViewManager.updateFilterTabInfo(9, entity);
                        }
                    }
                }
                break;
            }
            case RequestCode.REQUEST_CODE_USER_SELECT_LIST_FILTER: {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        ListConditionFilterEntity entity = bundle.getParcelable("filterEntity");
                        if (filterViewManager != null) {
                            filterViewManager.updateFilterTabInfo(10, entity);
                        }
                    }
                }
                break;
            }
            case RequestCode.REQUEST_CODE_BUSINESS_SELECT_LIST_FILTER: {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        ListConditionFilterEntity entity = bundle.getParcelable("filterEntity");
                        if (filterViewManager != null) {
                            filterViewManager.updateFilterTabInfo(11, entity);
                        }
                    }
                }
                break;
            }
            case RequestCode.REQUEST_CODE_PLANT_TAG_SELECT_LIST_FILTER: {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        ListConditionFilterEntity entity = bundle.getParcelable("filterEntity");
                        if (filterViewManager != null) {
                            filterViewManager.updateFilterTabInfo(12, entity);
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @OnClick(R.id.tvClear)
    void onClear() {
        // Only the drawer's draft is reset here; the request and the button colour change only
        // on confirm.
        if (filterViewManager != null) {
            filterViewManager.clearFilter();
        }
    }

    /**
     * If the draft fails validation, the drawer stays open and nothing is applied.
     */
    @OnClick(R.id.tvConfirm)
    void onConfirm() {
        if (filterViewManager != null) {
            if (filterViewManager.checkFilterIsValueValid()) {
                // The request bean is replaced as a whole by the drawer's filters; sort and mode
                // are kept in their own fields and survive this.
                plantListReqBean = filterViewManager.getCurrentFilters();
                drawerLayout.closeDrawer(Gravity.RIGHT);
                checkConditionView();
                gotoRefresh();
            }
        }
    }

    @OnClick(R.id.tvSearch)
    void toSearch() {
        PlantSearchActivity.startFrom(mPActivity, PlantSearchActivity.ToWhat.PLANT_LIST);

        TCAgent.onEvent(mAppContext, "A12-运维-电站", "A1202-点击电站搜索");
    }

    @OnClick(R.id.btnMap)
    void onMap() {
        PlantListMapModeActivity.startFrom(mPActivity);
    }

    @OnClick(R.id.btnAdd)
    void onAdd() {
        PlantCreateMainActivity.startFrom(mPActivity);

        TCAgent.onEvent(mAppContext, "A12-运维-电站", "A19-点击新建电站");
    }

    @OnClick(R.id.lyMode)
    void changeMode() {
        showModePop();
    }

    @OnClick(R.id.lySort)
    void toSort() {
        showSortPop();
    }

    @OnClick(R.id.lyFilter)
    void onFilter() {
        drawerLayout.openDrawer(Gravity.RIGHT);

        TCAgent.onEvent(mAppContext, "A12-运维-电站", "A1203-点击筛选");
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    /**
     * A back press first closes an open filter drawer and leaves the screen only when the drawer
     * is already shut.
     */
    @Override
    public void onBackKey() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackKey();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register call in onCreate; without it the bus would keep delivering events
        // to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handlers run on the main thread because they restart the list; each priority only orders
     * this handler against other subscribers of the same event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onAttentionEvent(AttentionOperateEvent event) {
        if (event != null && event.getId() != null) {
            // An event with an id refreshes the list only when it asks for a refresh.
            if (event.isNeedFresh()) {
                gotoRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    public void onAddPlantEvent(AddPlantEvent event) {
        if (event != null && event.getId() != null) {
            gotoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 3)
    public void onDeletePlantEvent(DeletePlantEvent event) {
        if (event != null && event.getId() != null) {
            gotoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 4)
    public void onEditPlantEvent(EditPlantEvent event) {
        if (event != null && event.getId() != null) {
            gotoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 5)
    public void onEditTagEvent(EditPlantTagEvent event) {
        if (event != null && event.getId() != null) {
            gotoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 6)
    public void onEditPlantRelationEvent(EditPlantRelationEvent event) {
        if (event != null && event.getId() != null) {
            // Refreshes only when isNeedBack is false.
            if (!event.isNeedBack()) {
                gotoRefresh();
            }
        }
    }

    /**
     * Picks one of two row views by view type: 0 builds the general row and 1 the normalized row.
     */
    static class Adapter extends AbsMultiTypeLvAdapter_<PlantListRetBean.DataBean, PlantListActivity> {
        public Adapter(Activity pActivity_) {
            super(pActivity_);
        }

        @Override
        protected AbsLvItemView<PlantListRetBean.DataBean, PlantListActivity> onCreateItemView(int viewType) {
            switch (viewType) {
                case 0: {
                    return AbsLvItemView.build(getPActivity(), LvGeneralItem.class, R.layout.plant_list_item_general_layout);
                }
                case 1: {
                    return AbsLvItemView.build(getPActivity(), LvNormalizedItem.class, R.layout.plant_list_item_normalized_layout);
                }
                // Any other view type yields no row view.
                default: {
                    return null;
                }
            }
        }

        @Override
        protected int onGetTypeCount() {
            // Must equal the number of cases handled in onCreateItemView.
            return 2;
        }
    }

    /**
     * General row: plant image, name, capacity, follow star, communication and alert status,
     * current power, daily energy, up to three tags, update time and address.
     */
    static class LvGeneralItem extends AbsLvItemView<PlantListRetBean.DataBean, PlantListActivity> {

        @BindView(R.id.ivStation)
        CustomRoundAngleImageView ivStation;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvCapacity)
        SubTextView tvCapacity;
        @BindView(R.id.ivAttention)
        ImageView ivAttention;
        @BindView(R.id.ivCommStatus)
        ImageView ivCommStatus;
        @BindView(R.id.tvCommStatus)
        SubTextView tvCommStatus;
        @BindView(R.id.ivAlertStatus)
        ImageView ivAlertStatus;
        @BindView(R.id.tvAlertStatus)
        SubTextView tvAlertStatus;
        @BindView(R.id.tvPower)
        SubTextView tvPower;
        @BindView(R.id.lyPower)
        LinearLayout lyPower;
        @BindView(R.id.tvDayEnergy)
        SubTextView tvDayEnergy;
        @BindView(R.id.lyDayEnergy)
        LinearLayout lyDayEnergy;
        @BindView(R.id.lyTags)
        LinearLayout lyTags;
        @BindView(R.id.hsvTags)
        HorizontalScrollView hsvTags;
        @BindView(R.id.tvUpdateDate)
        SubTextView tvUpdateDate;
        @BindView(R.id.tvAddr)
        SubTextView tvAddr;
        @BindView(R.id.lyItem)
        LinearLayout lyItem;

        public LvGeneralItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int cp, List<? extends PlantListRetBean.DataBean> list) {
            // The base call runs first; entity is read without a null check from here until the
            // tag section.
            super.updateUi(cp, list);

            // The plant-type drawable serves as both placeholder and error image, so a missing or
            // failed picture still shows a type icon.
            int defaultImgId = PlantHelper.parsePlantTypeDrawableRes(entity.getType());
            Glide.with(mPActivity)
                    .load(entity.getStationImage())
                    .placeholder(defaultImgId)
                    .error(defaultImgId)
                    .centerCrop()
                    .into(ivStation);
            tvName.setText(StringUtil.formatStr(entity.getName()));
            tvCapacity.setText(PlantHelper.parsePlantListCapacityKWPStr(mPActivity, entity.getInstalledCapacity()));
            // The star shows only for followed plants, and tapping it unfollows through onCancel.
            ivAttention.setVisibility(entity.isFollowing() ? View.VISIBLE : View.GONE);
            ivCommStatus.setColorFilter(ContextCompat.getColor(mAppContext, PlantHelper.parsePlantCommStatusColorRes(entity.getNetworkStatus())));
            tvCommStatus.setText(StringUtil.formatStr(PlantHelper.parsePlantCommStatusDesc(mPActivity, entity.getNetworkStatus())));
            ivAlertStatus.setColorFilter(ContextCompat.getColor(mAppContext, PlantHelper.parsePlantAlertStatusColorRes(entity.getWarningStatus())));
            tvAlertStatus.setText(StringUtil.formatStr(PlantHelper.parsePlantAlertStatusDesc(mPActivity, entity.getWarningStatus())));
            // Caps the alert text at half the screen width left after 100 dp; e.g. a 1080 px
            // screen where 100 dp is 300 px gives (1080 − 300) / 2 = 390 px.
            tvAlertStatus.setMaxWidth((MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 100)) / 2);
            // The plant's region time zone is used when its string is valid, otherwise the device
            // default; the stored business time zone is consulted only if that lookup yields null.
            TimeZone tz = TimeZone.getDefault();
            if (StringUtil.isStringValueValid(entity.getRegionTimezone())) {
                tz = TimeZone.getTimeZone(entity.getRegionTimezone());
            }
            if (tz == null) {
                String timeZoneInfo = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                if (StringUtil.isStringValueValid(timeZoneInfo)) {
                    tz = TimeZone.getTimeZone(timeZoneInfo);
                } else {
                    tz = TimeZone.getDefault();
                }

                if (tz == null) {
                    tz = TimeZone.getDefault();
                }
            }
            tvUpdateDate.setText(DateTimeUtil.parseSecond2DateStrWithUTCStr(entity.getLastUpdateTime()
                    , "yyyy/MM/dd HH:mm:ss", tz));
            tvAddr.setText(StringUtil.formatStr(entity.getLocationAddress()));

            // Both blocks are made visible on every bind so a row view reused for another plant
            // shows them as well.
            lyPower.setVisibility(View.VISIBLE);
            lyDayEnergy.setVisibility(View.VISIBLE);

            tvPower.setText(PlantHelper.parsePlantListPowerStr(mPActivity, entity.getGenerationPower()));
            tvDayEnergy.setText(PlantHelper.parsePlantListEnergyStr(mPActivity, entity.getGenerationValue()));

            // Clears the tags added by an earlier bind of this view before adding the current
            // plant's tags.
            lyTags.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = MeasureUtil.dip2px(mAppContext, 0);
            layoutParams.rightMargin = MeasureUtil.dip2px(mAppContext, 12);
            if (entity != null && entity.getTags() != null && !entity.getTags().isEmpty()) {
                hsvTags.setVisibility(View.VISIBLE);

                // At most three tags are drawn plus one marker for the rest; e.g. five tags give
                // three tag views and a "more" view, four children in all.
                int TAG_LIMIT = 3;
                int totalTagCount = entity.getTags().size();
                int viewTagCount = Math.min(totalTagCount, TAG_LIMIT);
                for (int i = 0; i < viewTagCount; i++) {
                    PlantListRetBean.DataBean.TagsBean tagsBean = entity.getTags().get(i);
                    // A null tag is skipped and not replaced by a later one, so fewer than three
                    // tags may show.
                    if (tagsBean != null) {
                        //给lyTag加载view的方法
                        TagItemView tagItemView = new TagItemView(mPActivity);
                        tagItemView.updateTag(TagItemView.TagStyle.LIST, StringUtil.formatStr(tagsBean.getName()), 10F);
                        lyTags.addView(tagItemView, layoutParams);
                    }
                }
                if (totalTagCount > TAG_LIMIT) {
                    TagItemView tagItemView = new TagItemView(mPActivity);
                    tagItemView.updateTag(TagItemView.TagStyle.MORE, "•••", 10F);
                    lyTags.addView(tagItemView, layoutParams);
                }
            } else {
                hsvTags.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.ivAttention)
        void onCancel() {
            // Needs both the activity and the row's data; without either the tap does nothing.
            if (mPActivity != null && entity != null) {
                deleteAttentionPlant(entity.getId());
            }
        }

        /**
         * The string id is turned into a long and sent as a one-element list; an empty or null id
         * sends no request.
         */
        private void deleteAttentionPlant(final String plantId) {
            if (plantId != null && !plantId.equals("")) {
                List<Long> ids = new ArrayList<>();
                ids.add(StringUtil.getLongValue(plantId));
                PlantServiceImpl plantService = new PlantServiceImpl(mPActivity);
                plantService.deleteAttentionPlant(ids, true)
                        .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(BaseRetBean result) {
                                // On success the entity is updated so a later redraw keeps the
                                // star hidden, the star is hidden now, and an event is posted so
                                // listening screens can react.
                                if (entity != null) {
                                    entity.setFollowing(false);
                                }
                                ivAttention.setVisibility(View.GONE);

                                EventBus.getDefault().post(new AttentionOperateEvent(plantId, "", false, false));
                            }

                            @Override
                            protected void onErrorReturn(int responseCode, BaseRetBean msg) {
                                super.onErrorReturn(responseCode, msg);
                            }
                        });
            }
        }

        /**
         * The row and the tag strip both open the plant's detail screen through the activity's
         * permission check.
         */
        @OnClick({R.id.lyItem, R.id.lyTags})
        void onSelect() {
            if (mPActivity != null) {
                mPActivity.toPlantDetail(entity);
            }
        }
    }

    /**
     * Normalized row: like the general row, but it shows full-power hours and a
     * generation-to-capacity progress bar instead of power and daily energy.
     */
    static class LvNormalizedItem extends AbsLvItemView<PlantListRetBean.DataBean, PlantListActivity> {

        @BindView(R.id.ivStation)
        CustomRoundAngleImageView ivStation;
        @BindView(R.id.tvCapacity)
        SubTextView tvCapacity;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivAttention)
        ImageView ivAttention;
        @BindView(R.id.ivCommStatus)
        ImageView ivCommStatus;
        @BindView(R.id.tvCommStatus)
        SubTextView tvCommStatus;
        @BindView(R.id.ivAlertStatus)
        ImageView ivAlertStatus;
        @BindView(R.id.tvAlertStatus)
        SubTextView tvAlertStatus;
        @BindView(R.id.lyTags)
        LinearLayout lyTags;
        @BindView(R.id.hsvTags)
        HorizontalScrollView hsvTags;
        @BindView(R.id.tvFullHours)
        SubTextView tvFullHours;
        @BindView(R.id.lyFullHours)
        LinearLayout lyFullHours;
        @BindView(R.id.tvProgress)
        SubTextView tvProgress;
        @BindView(R.id.progressBar)
        CustomGradientProgressBar progressBar;
        @BindView(R.id.lyPowerNormalized)
        LinearLayout lyPowerNormalized;
        @BindView(R.id.tvUpdateDate)
        SubTextView tvUpdateDate;
        @BindView(R.id.tvAddr)
        SubTextView tvAddr;
        @BindView(R.id.lyItem)
        LinearLayout lyItem;

        public LvNormalizedItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int cp, List<? extends PlantListRetBean.DataBean> list) {
            // entity is read unguarded after the base call, as in the general row.
            super.updateUi(cp, list);

            int defaultImgId = PlantHelper.parsePlantTypeDrawableRes(entity.getType());
            Glide.with(mPActivity)
                    .load(entity.getStationImage())
                    .placeholder(defaultImgId)
                    .error(defaultImgId)
                    .centerCrop()
                    .into(ivStation);
            tvName.setText(StringUtil.formatStr(entity.getName()));
            tvCapacity.setText(PlantHelper.parsePlantListCapacityKWPStr(mPActivity, entity.getInstalledCapacity()));
            // The star shows only for followed plants; tapping it runs onCancel.
            ivAttention.setVisibility(entity.isFollowing() ? View.VISIBLE : View.GONE);
            ivCommStatus.setColorFilter(ContextCompat.getColor(mAppContext, PlantHelper.parsePlantCommStatusColorRes(entity.getNetworkStatus())));
            tvCommStatus.setText(StringUtil.formatStr(PlantHelper.parsePlantCommStatusDesc(mPActivity, entity.getNetworkStatus())));
            // In this row the communication text gets the (screen width − 100 dp) / 2 cap, not the
            // alert text.
            tvCommStatus.setMaxWidth((MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 100)) / 2);
            ivAlertStatus.setColorFilter(ContextCompat.getColor(mAppContext, PlantHelper.parsePlantAlertStatusColorRes(entity.getWarningStatus())));
            tvAlertStatus.setText(StringUtil.formatStr(PlantHelper.parsePlantAlertStatusDesc(mPActivity, entity.getWarningStatus())));
            // Time zone order: the plant's region zone if valid, else the device default, with the
            // stored business zone tried only when the lookup gives null.
            TimeZone tz = TimeZone.getDefault();
            if (StringUtil.isStringValueValid(entity.getRegionTimezone())) {
                tz = TimeZone.getTimeZone(entity.getRegionTimezone());
            }
            if (tz == null) {
                String timeZoneInfo = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                if (StringUtil.isStringValueValid(timeZoneInfo)) {
                    tz = TimeZone.getTimeZone(timeZoneInfo);
                } else {
                    tz = TimeZone.getDefault();
                }
                if (tz == null) {
                    tz = TimeZone.getDefault();
                }
            }
            tvUpdateDate.setText(DateTimeUtil.parseSecond2DateStrWithUTCStr(entity.getLastUpdateTime(), "yyyy/MM/dd HH:mm:ss", tz));
            tvAddr.setText(StringUtil.formatStr(entity.getLocationAddress()));
            tvFullHours.setText(PlantHelper.parseHourStr(mPActivity, entity.getFullPowerHoursDay()));

            // Set visible on every bind so that a reused row view always shows the block.
            lyFullHours.setVisibility(View.VISIBLE);

            // The ratio is clamped to 0..1: "1.25" becomes 1 with label text "1", and "-0.2"
            // becomes 0 with label text "0".
            if (StringUtil.isStringValueValid(entity.getGenerationCapacity())) {
                float ratio = 0;
                String ratioStr = entity.getGenerationCapacity();
                ratio = StringUtil.getFloatValue(entity.getGenerationCapacity());
                if (ratio < 0) {
                    ratioStr = "0";
                    ratio = 0;
                }
                if (ratio > 1) {
                    ratioStr = "1";
                    ratio = 1;
                }

                // The label is formatted from ratioStr, which is still the server text when in
                // range, while the bar uses the parsed float times 100 on a 0..100 scale.
                tvProgress.setText(StringUtil.formatStr(FormatUtil.formatPercentNotKeepStr(new BigDecimal(ratioStr))));

                progressBar.setMax(100);
                progressBar.setProgress(BigDecimalUtil.multiplyFloat(ratio, 100));
            } else {
                // With no usable value the label shows a dash and the bar is emptied, so a reused
                // row keeps no earlier progress.
                tvProgress.setText("--");
                progressBar.setMax(100);
                progressBar.setProgress(0);
            }

            // Old tag views are removed before the current plant's tags are added.
            lyTags.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = MeasureUtil.dip2px(mAppContext, 0);
            layoutParams.rightMargin = MeasureUtil.dip2px(mAppContext, 12);
            if (entity != null && entity.getTags() != null && !entity.getTags().isEmpty()) {
                hsvTags.setVisibility(View.VISIBLE);

                // Shows up to three tags and a "more" marker when there are more; e.g. four tags
                // give three tag views plus the marker.
                int TAG_LIMIT = 3;
                int totalTagCount = entity.getTags().size();
                int viewTagCount = Math.min(totalTagCount, TAG_LIMIT);
                for (int i = 0; i < viewTagCount; i++) {
                    PlantListRetBean.DataBean.TagsBean tagsBean = entity.getTags().get(i);
                    // Null tags are skipped without pulling in a later tag, so fewer than three
                    // may appear.
                    if (tagsBean != null) {
                        //给lyTag加载view的方法
                        TagItemView tagItemView = new TagItemView(mPActivity);

                        tagItemView.updateTag(TagItemView.TagStyle.LIST, StringUtil.formatStr(tagsBean.getName()), 10F);
                        lyTags.addView(tagItemView, layoutParams);
                    }
                }
                if (totalTagCount > TAG_LIMIT) {
                    TagItemView tagItemView = new TagItemView(mPActivity);
                    tagItemView.updateTag(TagItemView.TagStyle.MORE, "•••", 10F);
                    lyTags.addView(tagItemView, layoutParams);
                }
            } else {
                hsvTags.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.ivAttention)
        void onCancel() {
            // Runs only when both the activity and the row's data are present.
            if (mPActivity != null && entity != null) {
                deleteAttentionPlant(entity.getId());
            }
        }

        /**
         * Sends the id, parsed to a long, as a one-element list; a null or empty id skips the
         * request.
         */
        private void deleteAttentionPlant(final String plantId) {
            if (plantId != null && !plantId.equals("")) {
                List<Long> ids = new ArrayList<>();
                ids.add(StringUtil.getLongValue(plantId));
                PlantServiceImpl plantService = new PlantServiceImpl(mPActivity);
                plantService.deleteAttentionPlant(ids, true)
                        .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(BaseRetBean result) {
                                // Success updates the entity so a redraw keeps the star hidden,
                                // hides the star now and posts an attention event for listening
                                // screens.
                                if (entity != null) {
                                    entity.setFollowing(false);
                                }
                                ivAttention.setVisibility(View.GONE);

                                EventBus.getDefault().post(new AttentionOperateEvent(plantId, "", false, false));
                            }

                            @Override
                            protected void onErrorReturn(int responseCode, BaseRetBean msg) {
                                super.onErrorReturn(responseCode, msg);
                            }
                        });
            }
        }

        /**
         * A tap on the row or on its tags opens the plant detail screen, which first checks
         * permission.
         */
        @OnClick({R.id.lyItem, R.id.lyTags})
        void onSelect() {
            if (mPActivity != null) {
                mPActivity.toPlantDetail(entity);
            }
        }
    }
}
