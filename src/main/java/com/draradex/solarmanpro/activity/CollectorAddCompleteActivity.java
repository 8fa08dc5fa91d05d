/*
 * Shows the screen that confirms a collector serial number and offers one follow-up action:
 * choosing how child devices are added. Callers open it through a static start method, which packs
 * the plant id, the serial number and either a pending add request or existing gateway info into
 * the extras. onCreate reads these back, and initView sets up the header for ADD or LIST mode and
 * fills a one-row list. In ADD mode the method-selection screen can replace the request, and
 * tapping complete submits it, posts an event and closes the screen.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.event.AddCollectorEvent;
import com.draradex.solarmanpro.help.CollectorHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AddCollectorReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.ChildDeviceListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantGatewayListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.SupportedProductListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class CollectorAddCompleteActivity extends AbstractActivity {

    /**
     * Set by whichever start method is used; it decides the header buttons, how back is handled,
     * and whether the method row opens the next screen.
     */
    public enum ActionType {
        /**
         * 从添加界面进：添加设备到电站
         */
        ADD,
        /**
         * 从列表界面进
         */
        LIST
    }

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvComplete)
    SubTextView tvComplete;
    @BindView(R.id.tvSuccess)
    SubTextView tvSuccess;
    @BindView(R.id.lvList)
    ListView lvList;

    private Adapter mAdapter;

    private String plantId;
    private String collectorSn;
    private PlantGatewayListRetBean.CommonBean gatewayInfoBean;
    /**
     * Pending add request in ADD mode; a request returned by the method-selection screen replaces
     * it, and toAdd submits it.
     */
    private AddCollectorReqBean addCollectorInfo;
    /**
     * Child devices returned by the method-selection screen; null until such a result arrives,
     * then passed along the next time that screen is opened.
     */
    private List<ChildDeviceListRetBean.DataBean> childDeviceList;

    private ActionType actionType;

    private PlantServiceImpl plantService;

    /**
     * Cached from the request's auto-discovery flag; each list row reads it to choose its title.
     */
    private boolean isAuto;

    private TimeZone plantTimezone;//电站所在地时区

    /**
     * ADD-mode entry without a time zone, so plantTimezone stays null and is forwarded as null to
     * the method-selection screen.
     */
    public static void startFromAdd(Activity activity, String plantId, String collectorSn, SupportedProductListRetBean.CommonBean productInfo, AddCollectorReqBean addCollectorInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("collectorSn", collectorSn);
        bundle.putParcelable("productInfo", productInfo);
        bundle.putParcelable("addCollectorInfo", addCollectorInfo);
        bundle.putSerializable("actionType", ActionType.ADD);
        AppUtil.startActivity_(activity, CollectorAddCompleteActivity.class, bundle);
    }

    public static void startFromAdd(Activity activity, String plantId, TimeZone plantTimezone, String collectorSn, AddCollectorReqBean addCollectorInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putSerializable("plantTimezone", plantTimezone);
        bundle.putString("collectorSn", collectorSn);
        bundle.putParcelable("addCollectorInfo", addCollectorInfo);
        bundle.putSerializable("actionType", ActionType.ADD);
        AppUtil.startActivity_(activity, CollectorAddCompleteActivity.class, bundle);
    }

    /**
     * LIST-mode entry for an existing gateway; no add request is passed, so isAuto stays false.
     */
    public static void startFromList(Activity activity, String plantId, String collectorSn, PlantGatewayListRetBean.CommonBean gatewayInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("collectorSn", collectorSn);
        bundle.putParcelable("gatewayInfo", gatewayInfo);
        bundle.putSerializable("actionType", ActionType.LIST);
        AppUtil.startActivity_(activity, CollectorAddCompleteActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collector_add_complete_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys fall back to empty strings, so plantId and collectorSn are non-null
            // whenever extras exist.
            plantId = bundle.getString("plantId", "");
            collectorSn = bundle.getString("collectorSn", "");
            gatewayInfoBean = bundle.getParcelable("gatewayInfo");
            addCollectorInfo = bundle.getParcelable("addCollectorInfo");
            actionType = (ActionType) bundle.getSerializable("actionType");
            plantTimezone = (TimeZone) bundle.getSerializable("plantTimezone");
        }

        // A missing or unreadable mode defaults to ADD, which also keeps the switch statements
        // below from throwing on null.
        if (actionType == null) {
            actionType = ActionType.ADD;
        }

        // When no serial number came in, the gateway's own serial is used, so the success text
        // still names the device in LIST mode.
        if ((collectorSn == null || collectorSn.isEmpty()) && gatewayInfoBean != null) {
            collectorSn = gatewayInfoBean.getSn();
        }

        initView();
    }

    private void initView() {
        plantService = new PlantServiceImpl(mPActivity);

        // ADD hides back and shows complete; LIST does the reverse. Both modes fill the same
        // success message with the serial number.
        switch (actionType) {
            case ADD:
                btnBack.setVisibility(View.INVISIBLE);
                tvComplete.setVisibility(View.VISIBLE);
                tvSuccess.setText(String.format(getResources().getString(R.string.collector_add_complete_activity_text3), collectorSn));
                break;
            case LIST:
                btnBack.setVisibility(View.VISIBLE);
                tvComplete.setVisibility(View.INVISIBLE);
                tvSuccess.setText(String.format(getResources().getString(R.string.collector_add_complete_activity_text3), collectorSn));
                break;
        }

        mAdapter = new Adapter(mPActivity);
        lvList.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvList.setAdapter(mAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the SELECT_DEVICE_ADD_METHOD marker row responds; tapping it opens the
                // method screen and records an analytics event.
                if (mAdapter != null) {
                    if (mAdapter.getItem(position) != null) {
                        if ("SELECT_DEVICE_ADD_METHOD".equals(mAdapter.getItem(position))) {
                            toSelectMethod();
                            TCAgent.onEvent(mAppContext, "A22-点击添加网关/采集器", "A2211-点击子设备添加方式");
                        }
                    }
                }
            }
        });
        updateIsAuto();
        updateUI();
    }

    /**
     * Every row reads isAuto when it is bound, so this must be updated before the rows are
     * rebuilt. A null addCollectorInfo, as in LIST mode, gives false.
     */
    private void updateIsAuto() {
        isAuto = addCollectorInfo != null && addCollectorInfo.isAutoDiscovery();
        updateUI();
    }

    /**
     * The list holds exactly one string marker, and each row derives its text from that marker.
     * Resetting the data here follows every change to isAuto.
     */
    private void updateUI() {
        if (mAdapter != null) {
            mAdapter.setDatas(Arrays.asList("SELECT_DEVICE_ADD_METHOD"));
        }
    }

    /**
     * In ADD mode, hands the current request, time zone and any child devices to the
     * method-selection screen.
     */
    private void toSelectMethod() {
        switch (actionType) {
            case ADD:
                DeviceAddMethodActivity.startFromAdd(mPActivity, plantId, plantTimezone, collectorSn, addCollectorInfo, childDeviceList);
                break;
            case LIST:
                break;
        }
    }

    /**
     * Sends the pending request to the plant service as a one-element list; with no request,
     * nothing is sent. On success it posts an AddCollectorEvent for the plant, asks the stack
     * manager to pop toward PlantCollectorListActivity, and finishes this screen. Errors get only
     * the subscriber's default handling.
     */
    private void toAdd() {
        if (addCollectorInfo == null) {
            return;
        }

        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }

        List<AddCollectorReqBean> list = new ArrayList<>();
        list.add(addCollectorInfo);
        plantService.addCollector2Plant(plantId, list)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean retBean) {
                        EventBus.getDefault().post(new AddCollectorEvent(plantId, ""));
                        ActivityManager.getStackManager().popTopActivitys(PlantCollectorListActivity.class);
                        AppUtil.finish_(mPActivity);
                    }

                    @Override
                    protected void onErrorReturn(int errorCode, BaseRetBean retBean) {
                        super.onErrorReturn(errorCode, retBean);
                    }
                });
    }

    public boolean isAuto() {
        return isAuto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses only an OK result for the method-change request, and only when it carries a
        // non-null add request. A null child-device list keeps the previous list instead of
        // clearing it.
        if (resultCode == RESULT_OK && requestCode == RequestCode.REQUEST_CODE_MODIFY_COLLECTOR_METHOD_ADD) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    AddCollectorReqBean info = bundle.getParcelable("addCollectorInfo");
                    if (info != null) {
                        addCollectorInfo = info;
                        List<ChildDeviceListRetBean.DataBean> childDevices = bundle.getParcelableArrayList("childDeviceList");
                        if (childDevices != null) {
                            childDeviceList = childDevices;
                        }
                        // Recomputes isAuto from the new request and rebuilds the row so its title
                        // matches.
                        updateIsAuto();
                    }
                }
            }
        }
    }

    @OnClick(R.id.tvComplete)
    void onNext() {
        toAdd();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    /**
     * In ADD mode the back key does nothing, matching the hidden back button, so it does not close
     * the screen.
     */
    @Override
    public void onBackKey() {
        switch (actionType) {
            case LIST:
                // 从列表界面进，返回即可
                super.onBackKey();
                break;
        }
    }

    /**
     * Single-type adapter that inflates plant_create_success_lv_item for each string and binds it
     * with LvItem.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<String, CollectorAddCompleteActivity> {

        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.plant_create_success_lv_item);
        }
    }

    static class LvItem extends AbsLvItemView<String, CollectorAddCompleteActivity> {

        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvOperate)
        SubTextView tvOperate;
        @BindView(R.id.tvDesc)
        SubTextView tvDesc;
        @BindView(R.id.ivArrow)
        ImageView ivArrow;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        /**
         * CollectorHelper supplies both the title and the description from the row's string, and
         * the title also depends on the activity's isAuto. The divider is hidden on the last row,
         * so it is hidden for the single marker row.
         */
        @Override
        public void updateUi(int position, List<? extends String> data) {
            super.updateUi(position, data);
            tvOperate.setText(StringUtil.formatStr(CollectorHelper.parseCollectorOtherOperationTitle(mPActivity, entity, mPActivity.isAuto)));
            tvDesc.setText(StringUtil.formatStr(CollectorHelper.parseCollectorOtherOperationDesc(mPActivity, entity)));
            if (position == data.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
