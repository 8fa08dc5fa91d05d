/*
 * Shows the gateways and collectors of one plant in a pull-to-refresh list and lets the user add
 * or delete them. A static starter packs the plant into the launch extras; onCreate reads them,
 * settles plantId and a time zone, then initView picks automatic or manual mode, builds the
 * adapter and starts a refresh. Each refresh fetches the plant's gateway list from the service and
 * hands it to updateList, which in manual mode keeps only entries that were not auto-discovered.
 * Each row's delete icon calls back into the activity for a confirm dialog and a delete request,
 * after which a RemoveCollectorEvent is posted and the list reloads.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.AddCollectorEvent;
import com.draradex.solarmanpro.event.AddDeviceEvent;
import com.draradex.solarmanpro.event.RemoveCollectorEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCreateRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantGatewayListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlantCollectorListActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;
    @BindView(R.id.lvCollector)
    PullToRefreshListView lvCollector;
    private Adapter mAdapter;
    private PlantCreateRetBean createRetBean;
    private String plantId;
    private PlantServiceImpl plantService;
    /**
     * True for automatic mode, the default; false only when launched through startFromManual,
     * which hides the add button, shows the tips text and turns deletion off.
     */
    private boolean isNeedAuto = true;
    /**
     * Set only by startFromPlant; when null, onAdd always takes the create-plant scan path.
     */
    private ScanCollectorActivity.ActionType actionType;
    private TimeZone plantTimezone;
    /**
     * Read by each LvItem both to show its delete icon and to guard its click; set from
     * permissions in initView and forced to false in manual mode.
     */
    private boolean isCanDeleteDevice = true;
    @BindView(R.id.tvTips)
    SubTextView tvTips;
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;

    /**
     * Launches for a freshly created plant; onCreate then takes plantId from this bean, and the
     * time zone too when the bean's region has one.
     */
    public static void startFrom(Activity activity, PlantCreateRetBean createRetBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("plantInfo", createRetBean);
        AppUtil.startActivity_(activity, PlantCollectorListActivity.class, bundle);
    }

    /**
     * Launches for an existing plant in automatic mode with ADD_COLLECTOR_TO_PLANT, which onAdd
     * uses to choose its scan screen. The cast expects the caller to pass an ArrayList; any other
     * List type throws ClassCastException.
     */
    public static void startFromPlant(Activity activity, String plantId, TimeZone plantTimezone, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeList) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putSerializable("actionType", ScanCollectorActivity.ActionType.ADD_COLLECTOR_TO_PLANT);
        bundle.putSerializable("plantTimezone", plantTimezone);
        bundle.putParcelable("relationEntity", relationEntity);
        bundle.putParcelableArrayList("roleCodeList", (ArrayList<? extends Parcelable>) roleCodeList);
        AppUtil.startActivity_(activity, PlantCollectorListActivity.class, bundle);
    }

    /**
     * Same extras as startFromPlant but with isNeedAuto false and no actionType, so the screen
     * opens in manual mode.
     */
    public static void startFromManual(Activity activity, String plantId, TimeZone plantTimezone, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeList) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putBoolean("isNeedAuto", false);
        bundle.putSerializable("plantTimezone", plantTimezone);
        bundle.putParcelable("relationEntity", relationEntity);
        bundle.putParcelableArrayList("roleCodeList", (ArrayList<? extends Parcelable>) roleCodeList);
        AppUtil.startActivity_(activity, PlantCollectorListActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_collector_list_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        // Paired with the unregister in onDestroy; while registered, onAddCollectorEvent receives
        // events.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            createRetBean = bundle.getParcelable("plantInfo");
            // The default turns a missing plantId extra into an empty string rather than null,
            // which doGetCollector and the delete methods treat as having no plant.
            plantId = bundle.getString("plantId", "");
            isNeedAuto = bundle.getBoolean("isNeedAuto", true);
            actionType = (ScanCollectorActivity.ActionType) bundle.getSerializable("actionType");
            plantTimezone = (TimeZone) bundle.getSerializable("plantTimezone");
            relationEntity=bundle.getParcelable("relationEntity");
            roleCodeList = bundle.getParcelableArrayList("roleCodeList");
        }
        // A created-plant bean overrides any plantId extra, and its region's zone overrides the
        // plantTimezone extra.
        if (createRetBean != null) {
            plantId = createRetBean.getId();
            if (createRetBean.getRegion() != null && createRetBean.getRegion().getTimezone() != null) {
                plantTimezone = TimeZone.getTimeZone(createRetBean.getRegion().getTimezone());
            }
        }
        // When neither the bean nor the extras gave a zone, the stored business zone id is used if
        // it is valid; otherwise the device default is used.
        if(plantTimezone==null){
            String mTimezoneId=SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE,"");
            if(StringUtil.isStringValueValid(mTimezoneId)){
                plantTimezone= TimeZone.getTimeZone(mTimezoneId);
            }else {
                plantTimezone= TimeZone.getDefault();
            }
            if(plantTimezone==null){
                plantTimezone=TimeZone.getDefault();
            }
        }
        initView();
    }

    private void initView() {
        // Deletion is allowed only if this permission check passes for the plant's relation and
        // role codes; the manual branch below forces it off whatever the check returned.
        isCanDeleteDevice = PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission("A/B/A10",relationEntity,roleCodeList,"OP/A6");
        if (isNeedAuto) {
            btnAdd.setVisibility(View.VISIBLE);
            tvTitle.setText(getResources().getString(R.string.plant_collector_list_activity_text1));
            tvTips.setVisibility(View.GONE);
            // In automatic mode a newly created plant gets its own title in place of the one set
            // just above.
            if (createRetBean != null) {
                tvTitle.setText(getResources().getString(R.string.plant_collector_list_activity_text6));
            }
        } else {
            btnAdd.setVisibility(View.INVISIBLE);
            tvTitle.setText(getResources().getString(R.string.plant_collector_list_activity_text4));
            tvTips.setVisibility(View.VISIBLE);
            isCanDeleteDevice=false;
        }
        plantService = new PlantServiceImpl(mPActivity);
        mAdapter = new Adapter(mPActivity);
        // Only pull-down refresh from the top is enabled; there is no load-more at the end.
        lvCollector.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ListEmptyView listEmptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        lvCollector.setEmptyView(listEmptyView);
        lvCollector.setAdapter(mAdapter);
        lvCollector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts a header row before the adapter rows, so
                // position - 1 is the adapter index; the first collector arrives as position 1 and
                // maps to item 0.
                if (null != mAdapter && null != mAdapter.getItem(position - 1)) {
                    PlantGatewayListRetBean.CommonBean item = (PlantGatewayListRetBean.CommonBean) mAdapter.getItem(position - 1);
                    if (item != null) {
                        // A row tap opens the child-device flow only in manual mode; in automatic
                        // mode taps do nothing.
                        if (!isNeedAuto) {
                            DeviceAddMethodActivity.start4ChildDevice(mPActivity, plantId, plantTimezone,
                                    item.getSn(), item);
                        }
                    }
                }
            }
        });
        lvCollector.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                doGetCollector();
            }
        });
        // Putting the list into refreshing state fires the refresh listener, which is how the
        // first doGetCollector runs.
        gotoRefresh();
    }

    /**
     * With no plant id there is nothing to fetch, so the spinner is just closed after a delay;
     * otherwise the service result replaces the list and onFinish closes the spinner.
     */
    private void doGetCollector() {
        if (plantId != null && !plantId.equals("")) {
            if (plantService == null) {
                plantService = new PlantServiceImpl(mPActivity);
            }
            plantService.getPlantGatewayList(plantId, false).subscribe(new CommonSubscriber<PlantGatewayListRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(PlantGatewayListRetBean body) {
                    // A null body leaves the list as it was.
                    if (body != null) {
                        updateList(body.getCommon());
                    }
                }

                @Override
                protected void onErrorReturn(int retCode, PlantGatewayListRetBean body) {
                    super.onErrorReturn(retCode, body);
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    lvCollector.onRefreshComplete();
                }
            });
        } else {
            onRefreshComplete();
        }
    }

    private void updateList(List<PlantGatewayListRetBean.CommonBean> listItem) {
        //自动扫描
        if (isNeedAuto) {
            mAdapter.setDatas(listItem);
        } else {
            //手动模式要过滤设备
            List<PlantGatewayListRetBean.CommonBean> mListItem = new ArrayList<>();
            // In manual mode a null or empty response becomes an empty list, whereas automatic
            // mode passes the response on as received, null included.
            if (listItem != null && !listItem.isEmpty()) {
                for (PlantGatewayListRetBean.CommonBean item : listItem) {
                    if (!item.isAutoDiscovery()) {
                        mListItem.add(item);
                    }
                }
            }
            mAdapter.setDatas(mListItem);
        }
    }

    /**
     * Called from a row's delete icon; only the dialog's OK button goes on to deleteCollector. An
     * empty plant or device id shows no dialog at all.
     */
    public void deleteCollectorPre(final String deviceId) {
        if (plantId != null && !plantId.equals("")) {
            if (deviceId != null && !deviceId.equals("")) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mPActivity);
                CustomAlertDialog dialog = builder.setTitle(getResources().getString(R.string.plant_collector_list_activity_text3))
                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteCollector(deviceId);
                            }
                        }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create();
                dialog.show();
            }
        }
    }

    public void deleteCollector(String deviceId) {
        if (plantId != null && !plantId.equals("")) {
            if (deviceId != null && !deviceId.equals("")) {
                // -1 marks an id that could not be parsed: the parse failure is reported and the
                // method returns without a request, as it does for any negative id such as "-5".
                long mDeviceId = -1;
                try {
                    mDeviceId = Long.valueOf(deviceId);
                } catch (NumberFormatException e) {
                    ExceptionUtil.handleException(e);
                }
                if (mDeviceId < 0) {
                    return;
                }
                if (plantService == null) {
                    plantService = new PlantServiceImpl(mPActivity);
                }
                // The service takes a list of ids; here it always holds exactly one.
                List<Long> ids = new ArrayList<>();
                ids.add(mDeviceId);
                plantService.deleteCollectorFromPlant(plantId, ids, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean body) {
                        // The event carries this plantId and an empty second value; after posting
                        // it, the list is reloaded from the server.
                        EventBus.getDefault().post(new RemoveCollectorEvent(plantId, ""));
                        gotoRefresh();
                    }

                    @Override
                    protected void onErrorReturn(int retCode, BaseRetBean body) {
                        super.onErrorReturn(retCode, body);
                    }
                });
            }
        }
    }

    /**
     * Builds one LvItem per row from the given layout; the second type argument types each row's
     * mPActivity as this activity, which is how rows reach isCanDeleteDevice and
     * deleteCollectorPre.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<PlantGatewayListRetBean.CommonBean, PlantCollectorListActivity> {
        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.plant_collector_list_item_layout);
        }
    }

    static class LvItem extends AbsLvItemView<PlantGatewayListRetBean.CommonBean, PlantCollectorListActivity> {
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.dividerLine)
        View dividerLine;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends PlantGatewayListRetBean.CommonBean> list) {
            super.updateUi(position, list);
            tvSn.setText(StringUtil.formatStr(this.entity.getSn()));
            //设备删除权限
            ivDelete.setVisibility(this.mPActivity != null && this.mPActivity.isCanDeleteDevice ? View.VISIBLE : View.INVISIBLE);
            // The last row hides its divider; in a three-item list only position 2 does.
            if (position == list.size() - 1) {
                dividerLine.setVisibility(View.INVISIBLE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R.id.ivDelete)
        void onDelete() {
            // The permission flag is checked again at click time, not only when the icon's
            // visibility was set.
            if (mPActivity != null && this.entity != null && this.mPActivity.isCanDeleteDevice) {
                mPActivity.deleteCollectorPre(this.entity.getDeviceId());
            }
        }
    }

    /**
     * Opens the regular scan screen only in ADD_COLLECTOR_TO_PLANT mode with at least one
     * collector listed; an empty list or any other launch mode goes to the create-plant scan flow.
     */
    @OnClick(R.id.btnAdd)
    void onAdd() {
        TCAgent.onEvent(mAppContext, "A22-点击添加网关/采集器", "A2202-点击+号");
        if (actionType != null && actionType == ScanCollectorActivity.ActionType.ADD_COLLECTOR_TO_PLANT) {
            if (mAdapter != null && mAdapter.getDatas() != null && !mAdapter.getDatas().isEmpty()) {
                ScanCollectorActivity.startFrom(mPActivity, plantId, actionType,plantTimezone);
            } else {
                ScanCollectorActivity.startFromByCreatePlant(mPActivity, plantId,plantTimezone);
            }
        } else {
            ScanCollectorActivity.startFromByCreatePlant(mPActivity, plantId,plantTimezone);
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        super.onBackKey();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onEvent(mAppContext, "A22-点击添加网关/采集器", "A2201-显示添加网关/采集器界面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ends any refresh still in progress, forces pull-from-start mode and starts a new refresh;
     * through the refresh listener this calls doGetCollector again.
     */
    private void gotoRefresh() {
        if (this.lvCollector.isRefreshing()) {
            this.lvCollector.onRefreshComplete();
        }
        this.lvCollector.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.lvCollector.setRefreshing();
    }

    /**
     * 刷新结束
     */
    private void onRefreshComplete() {
        // The spinner closes 500 ms later. lvCollector is checked for null because the runnable
        // runs after the delay, outside the current call.
        Handler uiHandler = new Handler();
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lvCollector != null) {
                    lvCollector.onRefreshComplete();
                }
            }
        }, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the child-device modify screen posts the event and
        // reloads; other request codes and cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCode.REQUEST_CODE_MODIFY_COLLECTOR_CHILD_DEVICE) {
                //收发一个事件，用来更新组件
                EventBus.getDefault().post(new AddDeviceEvent(plantId, "", ""));
                gotoRefresh();
            }
        }
    }

    /**
     * Priority 1 delivers this before default-priority subscribers of the same event on the main
     * thread; events for other plants, or with a null id, are ignored.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onAddCollectorEvent(AddCollectorEvent event) {
        if (event != null && event.getId() != null && event.getId().equals(plantId)) {
            gotoRefresh();
        }
    }

}
