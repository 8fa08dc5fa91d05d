/*
 * Shows the detail home page for one plant. It copies the plant's id, settings and role codes from
 * the hosting PlantMainNewActivity and fills a card layout through a PlantDetailViewManager.
 * onUpdate starts three requests: summary, order count, and cumulative energy. When the
 * cumulative-energy request finishes it starts the real-time request, and when that one finishes
 * every card is redrawn from the cached responses. Pull-to-refresh asks the activity to reload
 * basic info. EventBus events for the same plant id rerun all of this chain or part of it.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.bean.plant.PlantRegionBean;
import com.draradex.solarmanpro.event.AddCollectorEvent;
import com.draradex.solarmanpro.event.AddDeviceEvent;
import com.draradex.solarmanpro.event.EditOrderEvent;
import com.draradex.solarmanpro.event.RemoveCollectorEvent;
import com.draradex.solarmanpro.event.SetPlantEvent;
import com.draradex.solarmanpro.manager.PlantDetailViewManager;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCumulativeElecInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantOrderCountInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantStorageFlowInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantSummaryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.WeatherForecastRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：电站详情（首页）
 */
public class PlantDetailFragment extends AbstractAppCompatFragment {

    @BindView(R.id.lyDetail)
    LinearLayout lyDetail;
    @BindView(R.id.mSvDetail)
    SubScrollView mSvDetail;

    /**
     * Responses are cached in these fields so that updateDetailView can pass the latest data of
     * every kind to the manager at once; a field stays null until its request succeeds.
     */
    private PlantRealTimeRetBean plantRealTimeInfo;
    private WeatherForecastRetBean weatherForecastInfo;
    private PlantCumulativeElecInfoRetBean elecInfoRetBean;
    private PlantStorageFlowInfoRetBean storageFlowInfoRetBean;
    private PlantOrderCountInfoRetBean orderCountInfoRetBean;
    private PlantSummaryRetBean plantSummaryInfo;
    private PlantBasicInfoRetBean plantBasicInfo;
    private String plantId;
    private String plantGridType;
    private String plantType;
    /**
     * Set only in onUpdate from the basic info's installed capacity; if basic info is null, the
     * previous value (or null) is kept.
     */
    private String capacity;
    private String currency;
    private List<RoleCodeItemEntity> roleCodeList;
    private TimeZone plantTimeZone;

    /**
     * Created lazily in initView, onUpdate or updateDetailView, whichever runs first, because
     * onUpdate can run before the view exists.
     */
    private PlantDetailViewManager detailViewManager;

    private PlantRegionBean regionBean;
    private RelationEntity relationEntity;

    /**
     * Starts from the activity's value in onUpdate and is replaced by the real-time response's
     * last update time before the redraw that follows it.
     */
    private long updateTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.plant_detail_fragment, container, false);
        // Binding must happen before initView, which uses lyDetail and mSvDetail.
        ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    private void initView() {
        detailViewManager = new PlantDetailViewManager(mPActivity);
        mSvDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // Pull-to-refresh only asks the activity to reload; the refresh indicator is
                // stopped later through onRefreshComplete.
                if (mPActivity != null) {
                    ((PlantMainNewActivity) mPActivity).getPlantBasic(false);
                }

            }
        });
        // The first draw uses whatever the activity already holds; cached responses are still null
        // here, so cards start empty.
        updateDetailView();
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // onUpdate can be called before this fragment has cached its activity, so it is fetched
        // here.
        if (mPActivity == null) mPActivity = (PlantMainNewActivity) getActivity();
        if (mPActivity != null) {
            plantId = ((PlantMainNewActivity) mPActivity).getPlantId();
            plantBasicInfo = ((PlantMainNewActivity) mPActivity).getPlantBasicInfo();
            plantTimeZone = ((PlantMainNewActivity) mPActivity).getPlantTimeZone();
            plantType = ((PlantMainNewActivity) mPActivity).getPlantType();
            plantGridType = ((PlantMainNewActivity) mPActivity).getPlantGridType();
            roleCodeList = ((PlantMainNewActivity) mPActivity).getRoleCodeList();

            regionBean = ((PlantMainNewActivity) mPActivity).getPlantRegionBean();
            updateTime = ((PlantMainNewActivity) mPActivity).getUpdateTime();
            if (detailViewManager == null) {
                detailViewManager = new PlantDetailViewManager(mPActivity);
            }
            // Cards are rebuilt for the current grid type before any data is pushed into them.
            detailViewManager.managePlantDetailCard(lyDetail, plantGridType);
            ((PlantMainNewActivity) mPActivity).getWeatherForecastPre();
        }
        if (plantBasicInfo != null) {
            capacity = plantBasicInfo.getInstalledCapacity();
        }

        // Plant data needs both a non-empty id and a region; if either is missing, this update is
        // skipped and only the requests below run.
        if (detailViewManager != null && !TextUtils.isEmpty(plantId) && regionBean != null) {
            detailViewManager.updatePlantData(plantId, capacity, updateTime, regionBean);
        }
        // The three requests run independently; only the cumulative one chains on to the real-time
        // request and the full redraw.
        getPlantSummary();
        getPlantCumulativeElecInfo();
        getPlantOrderCountInfo();

        if (mPActivity != null) {
            ((PlantMainNewActivity) mPActivity).checkPlantHasMeterConfig();
        }
    }

    /**
     * Redraws every card from the cached fields, then adds the plant data when the id and region
     * are known. Runs once from initView and again after each real-time request finishes, whether
     * it succeeded or failed.
     */
    private void updateDetailView() {
        if (detailViewManager == null) detailViewManager = new PlantDetailViewManager(mPActivity);
        plantType = ((PlantMainNewActivity) mPActivity).getPlantType();
        plantGridType = ((PlantMainNewActivity) mPActivity).getPlantGridType();
        plantTimeZone = ((PlantMainNewActivity) mPActivity).getPlantTimeZone();
        currency = ((PlantMainNewActivity) mPActivity).getCurrency();
        relationEntity = ((PlantMainNewActivity) mPActivity).getRelationEntity();
        roleCodeList = ((PlantMainNewActivity) mPActivity).getRoleCodeList();
        detailViewManager.managePlantDetailCard(lyDetail, plantGridType);
        // Passes every cached response at once, so a card whose request has not yet succeeded gets
        // null.
        detailViewManager.updateData(elecInfoRetBean, plantRealTimeInfo, plantSummaryInfo, capacity, currency, weatherForecastInfo, orderCountInfoRetBean, plantTimeZone, relationEntity, roleCodeList);
        if (!TextUtils.isEmpty(plantId) && regionBean != null) {
            detailViewManager.updatePlantData(plantId, capacity, updateTime, regionBean);
        }
        //如果电站支持电池储能, 需要用请求获取数据。
        if ("BATTERY_BACKUP".equals(plantGridType)) {
            // The flow request is started only after real-time data has been cached, because its
            // result is drawn together with plantRealTimeInfo.
            getStoragePlantFlowInfo();
        }
    }

    /**
     * 获取电站概要数据
     */
    private void getPlantSummary() {
        // An empty or null plant id means onUpdate has not yet supplied a plant, so no request is
        // sent; the same guard opens each request method below.
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        PlantServiceImpl.getPlantSummary(mPActivity, plantId, null, false)
                .subscribe(new CommonSubscriber<PlantSummaryRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantSummaryRetBean plantSummaryRetBean) {
                        // The summary goes both to the activity and to this page's cards.
                        plantSummaryInfo = plantSummaryRetBean;
                        if (mPActivity != null) {
                            ((PlantMainNewActivity) mPActivity).updateSummaryData(plantSummaryInfo);
                        }
                        if (detailViewManager != null) {
                            detailViewManager.updateSummaryData(plantSummaryInfo, relationEntity, roleCodeList);
                        }
                    }

                    @Override
                    protected void onErrorReturn(int errorCode, PlantSummaryRetBean plantSummaryRetBean) {
                        super.onErrorReturn(errorCode, plantSummaryRetBean);
                    }
                });
    }

    /**
     * 获取电站累计电量信息，完成后再获取实时数据
     */
    private void getPlantCumulativeElecInfo() {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }

        PlantServiceImpl.getPlantCumulativeElecInfo(mPActivity, plantId, false)
                .subscribe(new CommonSubscriber<PlantCumulativeElecInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantCumulativeElecInfoRetBean retBean) {
                        // On failure the previous cached value stays in place.
                        elecInfoRetBean = retBean;
                    }

                    @Override
                    protected void onErrorReturn(int errorCode, PlantCumulativeElecInfoRetBean retBean) {
                        super.onErrorReturn(errorCode, retBean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Runs on success and on failure alike, so the real-time request and the
                        // redraw still happen when cumulative data cannot be loaded.
                        getPlantRealTime();
                    }
                });
    }

    /**
     * 获取电站实时数据
     */
    private void getPlantRealTime() {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }

        PlantServiceImpl.getPlantRealTime(mPActivity, plantId, false)
                .subscribe(new CommonSubscriber<PlantRealTimeRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantRealTimeRetBean plantRealTimeRetBean) {
                        plantRealTimeInfo = plantRealTimeRetBean;

                        // The cached update time and the activity's status header change only when
                        // a non-null response arrives.
                        if (mPActivity != null && plantRealTimeInfo != null) {
                            updateTime = plantRealTimeInfo.getLastUpdateTime();
                            ((PlantMainNewActivity) mPActivity).updateStatus(plantRealTimeInfo.getNetworkStatus(), plantRealTimeInfo.getWarningStatus(), plantRealTimeInfo.getLastUpdateTime());
                        }
                    }

                    @Override
                    protected void onErrorReturn(int errorCode, PlantRealTimeRetBean retBean) {
                        super.onErrorReturn(errorCode, retBean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Redraws in onFinish, so the page is refreshed even when the real-time
                        // request fails, using the older cached data.
                        updateDetailView();
                    }
                });
    }

    /**
     * 获取储能电站的能量流动信息，完成后更新到视图上
     */
    private void getStoragePlantFlowInfo() {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }

        PlantServiceImpl.getStoragePlantFlowInfo(mPActivity, plantId, true)
                .subscribe(new CommonSubscriber<PlantStorageFlowInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantStorageFlowInfoRetBean plantStorageFlowInfoRetBean) {
                        storageFlowInfoRetBean = plantStorageFlowInfoRetBean;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (detailViewManager != null) {
                            // Drawn in onFinish, so a failed request redraws with the previously
                            // cached flow data, or null.
                            detailViewManager.updateStorageFlowData(plantRealTimeInfo, storageFlowInfoRetBean);
                        }
                    }
                });
    }

    /**
     * 获取电站工单统计数
     */
    private void getPlantOrderCountInfo() {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        OrderServiceImpl.getPlantOrderCountInfo(mPActivity, plantId, true)
                .subscribe(new CommonSubscriber<PlantOrderCountInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantOrderCountInfoRetBean retBean) {
                        orderCountInfoRetBean = retBean;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (detailViewManager != null) {
                            // Same pattern as the flow request: a failure redraws with the last
                            // successful count.
                            detailViewManager.updateOrderCountData(orderCountInfoRetBean);
                        }
                    }
                });
    }

    /**
     * Called from outside to stop the pull-to-refresh indicator; does nothing if the view was
     * never bound.
     */
    public void onRefreshComplete() {
        if (mSvDetail != null) {
            mSvDetail.onRefreshComplete();
        }
    }

    /**
     * Weather is pushed in by the activity rather than requested here; it is cached so the next
     * full redraw also includes it.
     */
    public void updateWeather(WeatherForecastRetBean forecastInfo) {
        weatherForecastInfo = forecastInfo;
        if (detailViewManager != null) {
            detailViewManager.updateWeatherData(weatherForecastInfo, plantTimeZone);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events are also delivered while
        // the view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onEvent(mAppContext, "A13-\u7535\u7ad9\u8be6\u60c5",
                "A1301-\u663e\u793a\u7535\u7ad9\u8be6\u60c5-\u8be6\u60c5\u9996\u9875\u754c\u9762");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Among subscribers to the same event type, EventBus delivers to a higher priority first; the
     * events below are all different types.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onAddCollectorEvent(AddCollectorEvent event) {
        if (event != null) {
            // Only events for the plant shown here trigger a full reload.
            if (event.getId() != null && event.getId().equals(plantId)) {
                onUpdate();
            }
        }
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onRemoveCollectorEvent(RemoveCollectorEvent event) {
        if (event != null) {
            if (event.getId() != null && event.getId().equals(plantId)) {
                onUpdate();
            }
        }
    }

    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onAddDeviceEvent(AddDeviceEvent event) {
        if (event != null) {
            if (event.getId() != null && event.getId().equals(plantId)) {
                onUpdate();
            }
        }
    }

    @Subscribe(priority = 4, threadMode = ThreadMode.MAIN)
    public void onSetPlantEvent(SetPlantEvent event) {
        if (event != null) {
            if (event.getId() != null && event.getId().equals(plantId)) {
                // A changed plant setting reloads only the cumulative-energy request, which
                // through its chain also reloads real-time data and redraws the page.
                getPlantCumulativeElecInfo();
            }
        }
    }

    @Subscribe(priority = 5, threadMode = ThreadMode.MAIN)
    public void onEditOrderEvent(EditOrderEvent event) {
        if (event != null) {
            // Unlike the events above, any edited order with a non-null id reloads the count,
            // whatever plant it belongs to.
            if (event.getId() != null) {
                getPlantOrderCountInfo();
            }
        }
    }
}
