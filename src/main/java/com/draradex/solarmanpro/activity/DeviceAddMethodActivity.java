/*
 * Lets the user choose whether a collector's child devices are discovered automatically or picked
 * by hand, and returns that choice to the caller. One of three static starters sets a requestCode
 * extra that fixes the mode. In the add and list flows the result goes back in the
 * addCollectorInfo and childDeviceList extras. In the child-device flow, confirming sends the
 * picked devices to the server through PlantServiceImpl before finishing. The switch swAuto, the
 * isAutoAdd flag and dataBeanList are shared state kept in step by updateUI and the switch
 * listener, and updateList redraws the tags and bottom bar from dataBeanList.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AddCollectorReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CheckIsCanAddCollectorRetBean;
import com.draradex.solarmanpro.okhttp.retBean.ChildDeviceListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantGatewayListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.DeviceAddItemView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class DeviceAddMethodActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnDoubt)
    SubImageButton btnDoubt;
    @BindView(R.id.lyTop)
    RelativeLayout lyTop;
    @BindView(R.id.tvMethod)
    SubTextView tvMethod;
    @BindView(R.id.swAuto)
    ShSwitchView swAuto;
    @BindView(R.id.lyMethod)
    LinearLayout lyMethod;
    @BindView(R.id.flDevice)
    TagFlowLayout flDevice;
    @BindView(com.draradex.rxwidget.R.id.lyContent)
    LinearLayout lyContent;
    @BindView(com.hiflying.R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvSelected)
    SubTextView tvSelected;
    @BindView(R.id.lyBottom)
    LinearLayout lyBottom;
    @BindView(R.id.lyRoot)
    RelativeLayout lyRoot;

    private String plantId;
    private String collectorSn;
    /**
     * Request object built by the caller in the add and list flows. Its autoDiscovery flag and
     * sub-device ids are rewritten here and it is sent back in the result intent. If it is null,
     * null is returned.
     */
    private AddCollectorReqBean addCollectorInfo;
    private PlantGatewayListRetBean.CommonBean gatewayInfoBean;
    /**
     * Screen mode read from the launch extras. It is compared against RequestCode constants
     * throughout to pick labels, switch visibility, and what confirm and back do.
     */
    private int requestCode;
    private TimeZone plantTimezone;

    private PlantServiceImpl plantService;


    private TagAdapter deviceTagAdapter;
    private boolean isNeedNotify = false;
    /**
     * True means automatic discovery. It is kept as the inverse of the switch, so switch on means
     * manual selection.
     */
    private boolean isAutoAdd = true;
    /**
     * Set from the server reply in checkIsAddMethod. When true, updateUI hides the switch, which
     * in turn makes checkIsAuto report false.
     */
    private boolean isAddedByOther = false;
    private int pageIndex = 1;//从1开始
    /**
     * Picked child devices followed by one placeholder entry whose isAdd() is true, drawn as the
     * plus tag. It becomes null when the extras lack the list, so every reader checks for null
     * first.
     */
    private List<ChildDeviceListRetBean.DataBean> dataBeanList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_add_method_activity);
        ActivityManager.getStackManager().pushActivity(this);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initView below uses the bound fields.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            plantId = bundle.getString("plantId", "");
            collectorSn = bundle.getString("collectorSn", "");
            addCollectorInfo = bundle.getParcelable("addCollectorInfo");
            dataBeanList = bundle.getParcelableArrayList("childDeviceList");
            gatewayInfoBean = bundle.getParcelable("gatewayInfo");
            // Without a requestCode extra the screen behaves as the add flow.
            requestCode = bundle.getInt("requestCode", RequestCode.REQUEST_CODE_MODIFY_COLLECTOR_METHOD_ADD);
            plantTimezone = (TimeZone) bundle.getSerializable("plantTimezone");
        }

        // Time zone fallback order is the launch extra, then the id stored under BUSINESS_TIMEZONE
        // in shared preferences, then the device default. startFromList passes no time zone, so
        // that flow always falls back.
        if(plantTimezone == null){
            String timezoneId = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
            if(StringUtil.isStringValueValid(timezoneId)){
                plantTimezone = TimeZone.getTimeZone(timezoneId);
            }else{
                plantTimezone = TimeZone.getDefault();
            }
            if(plantTimezone == null){
                plantTimezone = TimeZone.getDefault();
            }
        }
        initView();
    }


    private void initView() {
        plantService = new PlantServiceImpl(mPActivity);
        // The add flow starts from the caller's autoDiscovery flag. The list flow matches neither
        // branch, so isAutoAdd keeps its default true and lyMethod keeps its layout visibility.
        if(requestCode == RequestCode.REQUEST_CODE_MODIFY_COLLECTOR_METHOD_ADD){
            if(addCollectorInfo != null){
                isAutoAdd = addCollectorInfo.isAutoDiscovery();
            }
            lyMethod.setVisibility(View.VISIBLE);
        }else if(requestCode == RequestCode.REQUEST_CODE_MODIFY_COLLECTOR_CHILD_DEVICE){
            btnDoubt.setVisibility(View.INVISIBLE);
            // Child-device mode is manual only: the help button is hidden here, and updateUI hides
            // the switch.
            isAutoAdd = false;
            tvMethod.setText(String.format(getResources().getString(R.string.device_add_method_activity_text2), getResources().getString(R.string.device_add_method_type2)));

            lyMethod.setVisibility(View.GONE);

            tvTitle.setText(StringUtil.formatStr(collectorSn));
        }
        // Set for every mode. updateUI below rewrites it from isAutoAdd, so the final label
        // follows the mode.
        tvMethod.setText(String.format(getResources().getString(R.string.device_add_method_activity_text2), getResources().getString(R.string.device_add_method_type1)));

        swAuto.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                // Switch on means manual choice. Turning it off clears every pick including the
                // placeholder, and turning it on again lets updateList re-add the placeholder.
                isAutoAdd = !isOn;
                if(dataBeanList == null){
                    dataBeanList = new ArrayList<>();
                }
                if(isOn){
                    scrollView.setVisibility(View.VISIBLE);
                    lyBottom.setVisibility(View.VISIBLE);
                    tvMethod.setText(String.format(getResources().getString(R.string.device_add_method_activity_text2), getResources().getString(R.string.device_add_method_type2)));

                    updateList();
                    TCAgent.onEvent(mAppContext, "A22-点击添加网关/采集器", "A2212-点击打开手动选择子设备");
                }else{
                    dataBeanList.clear();
                    scrollView.setVisibility(View.GONE);
                    lyBottom.setVisibility(View.GONE);
                    tvMethod.setText(String.format(getResources().getString(R.string.device_add_method_activity_text2), getResources().getString(R.string.device_add_method_type1)));
                }
            }
        });

        flDevice.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position indexes dataBeanList directly because the adapter was built from that
                // same list. Tapping the placeholder opens the chooser, and tapping a device drops
                // it: tapping A in [A, B, +] leaves [B, +], and the tags are rebuilt.
                if(dataBeanList != null && dataBeanList.size() > position){
                    ChildDeviceListRetBean.DataBean childDevice = dataBeanList.get(position);
                    if(childDevice != null){
                        if(childDevice.isAdd()){
                            toChooseDevice();
                        }else{
                            dataBeanList.remove(position);
                            updateList();
                        }
                    }
                }

                return false;
            }
        });

        // updateUI shows the current mode at once. checkIsAddMethod may change isAddedByOther and
        // call updateUI again when the server answers.
        updateUI();

        checkIsAddMethod();
    }

    private void checkIsAddMethod() {
        // The server check needs both the plant id and the collector serial. Without either, the
        // switch stays as updateUI left it.
        if(this.plantId == null || this.plantId.equals("")){
            return;
        }
        if(this.collectorSn == null || this.collectorSn.equals("")){
            return;
        }
        if(plantService == null) {
            this.plantService = new PlantServiceImpl(this.mPActivity);
        }
        plantService.checkCollectorIsCanAdd(plantId, collectorSn, true)
            .subscribe(new CommonSubscriber<CheckIsCanAddCollectorRetBean>(this.mPActivity){
                @Override
                protected void onRightReturn(CheckIsCanAddCollectorRetBean data) {
                    if(data != null){
                        // Only a non-null reply updates the flag. Errors go to the base subscriber
                        // and leave isAddedByOther false.
                        isAddedByOther = data.isAddedByOther();
                        updateUI();
                    }
                }

                @Override
                protected void onErrorReturn(int errorCode, CheckIsCanAddCollectorRetBean faultData) {
                    super.onErrorReturn(errorCode, faultData);
                }
            });
    }

    private void updateUI(){
        // The switch is on for manual mode, hence the inversion. It is shown only when
        // isAddedByOther is false and the screen is not in child-device mode.
        swAuto.setOn(!isAutoAdd);
        if(!isAddedByOther && requestCode != RequestCode.REQUEST_CODE_MODIFY_COLLECTOR_CHILD_DEVICE){
            swAuto.setVisibility(View.VISIBLE);
        }else{
            swAuto.setVisibility(View.INVISIBLE);
        }

        // In auto mode the device list and bottom bar are hidden. In manual mode, updateList
        // rebuilds the tags and updateBottom makes the bar visible.
        if(isAutoAdd){
            tvMethod.setText(String.format(getResources().getString(R.string.device_add_method_activity_text2), getResources().getString(R.string.device_add_method_type1)));
            scrollView.setVisibility(View.GONE);
            lyBottom.setVisibility(View.GONE);
        }else{
            tvMethod.setText(String.format(getResources().getString(R.string.device_add_method_activity_text2), getResources().getString(R.string.device_add_method_type2)));
            scrollView.setVisibility(View.VISIBLE);
            updateList();
        }
    }

    private void updateList() {
        if(dataBeanList == null){
            dataBeanList = new ArrayList<>();
        }
        // keep a trailing "add" placeholder entry at the end of the list
        if(dataBeanList.isEmpty()){
            dataBeanList.add(new ChildDeviceListRetBean.DataBean(true));
        }else {
            ChildDeviceListRetBean.DataBean lastDataBean = dataBeanList.get(dataBeanList.size() - 1);
            // No placeholder is appended after a null last entry. For example, [A, B] becomes [A,
            // B, +], while [A, +] is left as is.
            if(lastDataBean != null && (!lastDataBean.isAdd())){
                dataBeanList.add(new ChildDeviceListRetBean.DataBean(true));
            }
        }

        // A new adapter is built and set on every call, so each change to dataBeanList shows only
        // after a call here.
        deviceTagAdapter = new TagAdapter<ChildDeviceListRetBean.DataBean>(dataBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, ChildDeviceListRetBean.DataBean childDevice) {
                if(childDevice != null) {
                    DeviceAddItemView deviceAddItemView = new DeviceAddItemView(mAppContext);
                    if (childDevice.isAdd()) {
                        deviceAddItemView.updateTab(DeviceAddItemView.TabStyle.ADD, "+");
                    } else {
                        // Device tags read as the type name from DeviceHelper followed by the
                        // serial number.
                        String tabText = DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, childDevice.getDeviceType()) + childDevice.getDeviceSn();
                        deviceAddItemView.updateTab(DeviceAddItemView.TabStyle.NORMAL, tabText);
                    }
                    return deviceAddItemView;
                }
                return null;
            }
        };

        flDevice.setAdapter(deviceTagAdapter);

        updateBottom();
    }

    private void updateBottom() {
        // For example, [A, B, +] gives 2 and the label is formatted with 2, while [+] gives 0.
        int checkedNum = getCheckedNum();
        if(checkedNum <= 0){
            lyBottom.setVisibility(View.VISIBLE);

            // With nothing picked, confirm is disabled only in child-device mode. In the other
            // modes, confirming with zero picks still returns a result with an empty sub-device
            // list.
            if(requestCode == RequestCode.REQUEST_CODE_MODIFY_COLLECTOR_CHILD_DEVICE){
                tvSelected.setEnabled(false);
            }else{
                tvSelected.setEnabled(true);
            }
            tvSelected.setText(String.format(getResources().getString(R.string.device_add_method_activity_text5), 0));
        }else{
            lyBottom.setVisibility(View.VISIBLE);

            if(requestCode == RequestCode.REQUEST_CODE_MODIFY_COLLECTOR_CHILD_DEVICE){
                tvSelected.setEnabled(true);
            }else{
                tvSelected.setEnabled(true);
            }
            tvSelected.setText(String.format(getResources().getString(R.string.device_add_method_activity_text5), checkedNum));
        }
    }

    // the last entry is the "add" placeholder and is not counted
    private int getCheckedNum(){
        // For example, [A, B, +] gives 3 - 1 = 2. This relies on updateList having appended the
        // placeholder.
        if(dataBeanList != null && (!dataBeanList.isEmpty())){
            return dataBeanList.size() - 1;
        }else {
            return 0;
        }
    }

    /**
     * Auto discovery counts only while the switch is visible and off. A hidden switch
     * (child-device mode or isAddedByOther) reads as manual.
     */
    private boolean checkIsAuto() {
        if(swAuto.getVisibility() == View.VISIBLE){
            return !swAuto.isOn();
        }else{
            return false;
        }
    }

    /**
     * Builds id pairs from picked devices that are not existing, not the placeholder and have a
     * serial, then asks the server to attach them to the plant. The screen finishes with RESULT_OK
     * only on success; this subscriber does not finish it on error.
     */
    private void toAddChildDevice() {
        if(plantId == null || plantId.equals("")){
            return;
        }

        List<AddCollectorReqBean.SubDeviceIdsBean> subDeviceIds = new ArrayList<>();
        if(dataBeanList != null && (!dataBeanList.isEmpty())){
            for(int i = 0; i < dataBeanList.size(); i++){
                ChildDeviceListRetBean.DataBean displayDto = dataBeanList.get(i);
                if(displayDto != null && !displayDto.isExisting() && !displayDto.isAdd() && displayDto.getDeviceSn() != null){
                    subDeviceIds.add(new AddCollectorReqBean.SubDeviceIdsBean(StringUtil.getLongValue(displayDto.getDeviceId()), StringUtil.getLongValue(displayDto.getGatewayId())));
                }
            }
        }
        plantService.addChildDevice2Plant(plantId, subDeviceIds)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean retBean) {
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);

                        AppUtil.finish_(mPActivity);
                    }

                    @Override
                    protected void onErrorReturn(int errorCode, BaseRetBean faultData) {
                        super.onErrorReturn(errorCode, faultData);
                    }
                });
    }

    /**
     * Used for back in child-device mode, where the caller gets RESULT_CANCELED with no extras.
     */
    private void handleCancelResult(){
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        AppUtil.finish_(mPActivity);
    }

    /**
     * Back in the add and list flows still returns RESULT_OK with addCollectorInfo. autoDiscovery
     * is updated from the switch only while it is visible; otherwise the previous flag is kept.
     */
    private void handleOkResult(){
        if(addCollectorInfo != null){
            if(swAuto.getVisibility() == View.VISIBLE){
                addCollectorInfo.setAutoDiscovery(!swAuto.isOn());
            }
        }

        Intent intent = new Intent();
        intent.putExtra("addCollectorInfo", addCollectorInfo);
        setResult(Activity.RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }

    /**
     * Confirm in the add and list flows forces manual discovery and rebuilds subDeviceIds from the
     * picks. An entry whose device or gateway id fails Long.parseLong is logged through
     * ExceptionUtil and left out of both subDeviceIds and the returned list. If addCollectorInfo
     * is null, the returned list stays empty.
     */
    private void handleOkListResult() {
        ArrayList<ChildDeviceListRetBean.DataBean> childDeviceList = new ArrayList<>();

        if(addCollectorInfo != null){
            addCollectorInfo.setAutoDiscovery(false);

            List<AddCollectorReqBean.SubDeviceIdsBean> subDeviceIds = new ArrayList<>();
            if(dataBeanList != null && (!dataBeanList.isEmpty())){
                for(int i = 0; i < dataBeanList.size(); i++){
                    ChildDeviceListRetBean.DataBean displayDto = dataBeanList.get(i);
                    if(displayDto != null && !displayDto.isExisting() && !displayDto.isAdd() && displayDto.getDeviceSn() != null){
                        long deviceId, gatewayId;
                        try {
                            deviceId = Long.parseLong(displayDto.getDeviceId());
                            gatewayId = Long.parseLong(displayDto.getGatewayId());

                            subDeviceIds.add(new AddCollectorReqBean.SubDeviceIdsBean(deviceId, gatewayId));
                            childDeviceList.add(displayDto);
                        } catch (NumberFormatException e) {
                            ExceptionUtil.handleException(e);
                        }
                    }
                }
            }
            addCollectorInfo.setSubDeviceIds(subDeviceIds);
        }

        Intent intent = new Intent();
        intent.putExtra("addCollectorInfo", addCollectorInfo);
        intent.putExtra("childDeviceList", childDeviceList);
        setResult(Activity.RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }

    /**
     * Passes the current picks without the placeholder to the chooser, whose result comes back in
     * onActivityResult.
     */
    private void toChooseDevice() {
        List<ChildDeviceListRetBean.DataBean> childDeviceList = new ArrayList<>();
        if(dataBeanList != null && (!dataBeanList.isEmpty())){
            for(ChildDeviceListRetBean.DataBean childDevice : dataBeanList){
                if(childDevice != null && !childDevice.isAdd()){
                    childDeviceList.add(childDevice);
                }
            }
        }
        DeviceAddChooseActivity.startFrom(mPActivity, plantId, collectorSn, plantTimezone, childDeviceList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here requestCode is the method parameter, not the field holding the screen mode. The
        // returned list replaces the current one and updateList appends the placeholder. A missing
        // list extra yields null, which updateList turns into an empty list.
        if(resultCode ==  RESULT_OK && requestCode == RequestCode.REQUEST_CODE_CHOOSE_COLLECTOR_CHILD_DEVICE){
            if(data != null){
                Bundle extras = data.getExtras();
                if(extras != null){
                    dataBeanList = extras.getParcelableArrayList("childDeviceList");
                    updateList();
                }
            }
        }
    }

    /**
     * Starts the add flow. childDeviceList must be an ArrayList at run time, or the cast throws
     * ClassCastException.
     */
    public static void startFromAdd(Activity activity, String plantId, TimeZone plantTimezone, String collectorSn, AddCollectorReqBean addCollectorInfo, List<ChildDeviceListRetBean.DataBean> childDeviceList){
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putSerializable("plantTimezone", plantTimezone);
        bundle.putString("collectorSn", collectorSn);
        bundle.putParcelable("addCollectorInfo", addCollectorInfo);
        bundle.putParcelableArrayList("childDeviceList", (ArrayList<? extends Parcelable>) childDeviceList);
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_MODIFY_COLLECTOR_METHOD_ADD);
        AppUtil.startActivityForResult_(activity, DeviceAddMethodActivity.class, bundle, RequestCode.REQUEST_CODE_MODIFY_COLLECTOR_METHOD_ADD);
    }

    /**
     * Starts the list flow with no time zone or child list, so onCreate falls back for the time
     * zone and the list starts with only the placeholder.
     */
    public static void startFromList(Activity activity, String plantId, String collectorSn, PlantGatewayListRetBean.CommonBean gatewayInfoBean){
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("collectorSn", collectorSn);
        bundle.putParcelable("gatewayInfo", gatewayInfoBean);
        bundle.putSerializable("actionType", CollectorAddCompleteActivity.ActionType.LIST);
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_MODIFY_COLLECTOR_METHOD_LIST);
        AppUtil.startActivityForResult_(activity, DeviceAddMethodActivity.class, bundle, RequestCode.REQUEST_CODE_MODIFY_COLLECTOR_METHOD_LIST);
    }

    /**
     * Starts child-device mode, where confirm posts the picks to the server directly.
     */
    public static void start4ChildDevice(Activity activity, String plantId, TimeZone plantTimezone, String collectorSn, PlantGatewayListRetBean.CommonBean gatewayInfoBean){
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putSerializable("plantTimezone", plantTimezone);

        bundle.putString("collectorSn", collectorSn);
        bundle.putParcelable("gatewayInfo", gatewayInfoBean);
        bundle.putSerializable("actionType", CollectorAddCompleteActivity.ActionType.LIST);
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_MODIFY_COLLECTOR_CHILD_DEVICE);
        AppUtil.startActivityForResult_(activity, DeviceAddMethodActivity.class, bundle, RequestCode.REQUEST_CODE_MODIFY_COLLECTOR_CHILD_DEVICE);
    }

    @OnClick(R.id.tvSelected)
    void onConfirm(){
        // In auto mode confirm does nothing, and the choice is returned only through back.
        if(checkIsAuto()){
            return;
        }
        if(requestCode == RequestCode.REQUEST_CODE_MODIFY_COLLECTOR_CHILD_DEVICE){
            toAddChildDevice();
        }else{
            handleOkListResult();
        }
    }

    @OnClick(R.id.btnDoubt)
    void onDoubt(){
        DeviceAddMethodHelpActivity.startFrom(mPActivity);
    }

    @OnClick(R.id.btnBack)
    void onBack(){
        onBackKey();
    }

    /**
     * Back cancels in child-device mode. In the other flows it returns RESULT_OK with the
     * discovery choice, so the switch setting is kept when leaving by back.
     */
    @Override
    public void onBackKey() {
        if(requestCode == RequestCode.REQUEST_CODE_MODIFY_COLLECTOR_CHILD_DEVICE){
            handleCancelResult();
        }else{
            handleOkResult();
        }
    }
}
