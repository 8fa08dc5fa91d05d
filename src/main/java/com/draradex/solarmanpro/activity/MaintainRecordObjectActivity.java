/*
 * Shows and edits the object of a maintenance record, either as free text or as a list of devices,
 * in the edit or read-only mode picked by the static launcher. onCreate reads the launch extras.
 * initView then shows the text panel or the device panel, checkMoreAction shows the add button or
 * the save button, and getPantBasic loads the plant's permissions and timezone. In device mode,
 * deviceInfoList is grouped by device type into tabs, and choosing a tab by tapping it or by a
 * horizontal fling filters the list to that type. Adding a device goes through a plant summary
 * request and a search screen whose pick comes back in onActivityResult, and deleting one goes
 * through a confirm dialog. Results go back on save for text and on back for the device list.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.device.DeviceBaseBean;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.ServerErrorHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantSummaryRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.TextSizeChangeView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The activity is its own touch and gesture listener, so that a fling over the device list can
 * switch the type tab.
 */
public class MaintainRecordObjectActivity extends AbstractActivity implements View.OnTouchListener,
GestureDetector.OnGestureListener {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;
    @BindView(com.draradex.configlib.R.id.lyMore)
    LinearLayout lyMore;
    @BindView(R.id.lyObjectText)
    LinearLayout lyObjectText;
    @BindView(R.id.etObject)
    SubEditText etObject;
    @BindView(R.id.tvObject)
    SubTextView tvObject;

    @BindView(R.id.lyObjectDevice)
    LinearLayout lyObjectDevice;
    //oneDeviceType
    @BindView(R.id.hsvDeviceTab)
    HorizontalScrollView hsvDeviceTab;
    @BindView(R.id.lyDeviceTab)
    LinearLayout lyDeviceTab;

    //oneDeviceType list
    @BindView(R.id.lyDeviceList)
    LinearLayout lyDeviceList;
    @BindView(R.id.lvDeviceList)
    ListView lvDeviceList;

    /**
     * Rebuilt together with ownDeviceTypeLst, so index i of this array, of that list and of the
     * lyDeviceTab children all refer to the same tab.
     */
    private TextSizeChangeView[] deviceTabViews;
    /**
     * The types keep the order of the plant-supported type list, not the order of the devices.
     */
    private List<DeviceType> ownDeviceTypeLst = new ArrayList<>();//设备列表中设备类型列表（去重）
    /**
     * This value survives a rebuild in updateObjectDevice, so the chosen tab stays selected after
     * an add or a delete.
     */
    private DeviceType curDeviceType;//当前选中的设备类型
    private Adapter deviceAdapter;

    private int mScreenWidth;
    private GestureDetector mGestureDetector;
    private int currentIndex = 0;// current type tab selected

    @BindView(R.id.tvSave)
    SubTextView tvSave;

    private ActionType actionType;
    /**
     * This is 0 for the read-only launches, which put no code in the bundle; onBackKey uses it to
     * decide which result to set.
     */
    private int requestCode;
    private String systemId;
    private String objectText;//Text in the maintenance record object(The original content appeared on it).
    private List<DeviceBaseBean> deviceInfoList;//Devices in the maintenance record object(The original content appeared on it).
    //plantInfo
    private PlantServiceImpl plantService;
    private String plantTimeZoneStr;//EPlantTimeZone
    private TimeZone plantTimeZone;
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;
    /**
     * Reset to true on each call of getPantBasic and set to false only by the error path of that
     * request.
     */
    private boolean isHasPermission2Add = true;//Do you have permission in plant.
    private List<Integer> deviceTypeList = new ArrayList<>();//It's uesed by the device add function.The device type exists under current plant

    /**
     * deviceInfoList must be an ArrayList or null, because it is cast for the bundle. The request
     * code is also put in the bundle so that onBackKey knows which result to send back.
     */
    public static void startFromByEdit4Device(Activity activity,
                                  String systemId,
                                  List<DeviceBaseBean> deviceInfoList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("actionType", ActionType.DEVICE_EDIT);
        bundle.putString("systemId", systemId);
        bundle.putParcelableArrayList("deviceInfoList",(ArrayList<? extends Parcelable>) deviceInfoList);
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_MAINTAIN_RECORD_OBJECT_DEVICE);
        AppUtil.startActivityForResult_(activity, MaintainRecordObjectActivity.class, bundle, RequestCode.REQUEST_CODE_MAINTAIN_RECORD_OBJECT_DEVICE);
    }

    /**
     * Started without a result, so requestCode reads as 0 and going back sends nothing to the
     * caller.
     */
    public static void startFromByReadOnly4Device(Activity activity,
                                  String systemId,
                                  List<DeviceBaseBean> deviceInfoList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("actionType", ActionType.DEVICE_READ_ONLY);
        bundle.putString("systemId", systemId);
        bundle.putParcelableArrayList("deviceInfoList",(ArrayList<? extends Parcelable>) deviceInfoList);
        AppUtil.startActivity_(activity, MaintainRecordObjectActivity.class, bundle);
    }

    /**
     * Text edit mode; the launcher gets the trimmed text back when the user taps save.
     */
    public static void startFromByEdit4Text(Activity activity,
                                  String systemId,
                                  String objectText) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("actionType", ActionType.TEXT_EDIT);
        bundle.putString("systemId", systemId);
        bundle.putString("objectText", objectText);
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_MAINTAIN_RECORD_OBJECT_TEXT);
        AppUtil.startActivityForResult_(activity, MaintainRecordObjectActivity.class, bundle, RequestCode.REQUEST_CODE_MAINTAIN_RECORD_OBJECT_TEXT);
    }

    public static void startFromByReadOnly4Text(Activity activity,
                                  String systemId,
                                  String objectText) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("actionType", ActionType.TEXT_READ_ONLY);
        bundle.putString("systemId", systemId);
        bundle.putString("objectText", objectText);
        AppUtil.startActivity_(activity, MaintainRecordObjectActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintain_record_object_activity);
        ButterKnife.bind(this);

        ActivityManager.getStackManager().pushActivity(this);

        // If there are no extras, systemId and objectText stay null rather than "", and the later
        // empty checks treat null and "" alike.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            actionType = (ActionType) bundle.getSerializable("actionType");
            requestCode = bundle.getInt("requestCode", 0);
            systemId = bundle.getString("systemId", "");
            // This list may stay null. The code below treats null as empty, and
            // checkIsCanAddDevice creates the list on the first add.
            deviceInfoList = bundle.getParcelableArrayList("deviceInfoList");
            objectText = bundle.getString("objectText", "");
        }
        // A missing action type falls back to the most limited mode, TEXT_READ_ONLY.
        if (actionType == null) {
            actionType = ActionType.TEXT_READ_ONLY;
        }
        initView();
    }

    private void initView() {
        plantService = new PlantServiceImpl(mPActivity);
        if (ActionType.DEVICE_EDIT == actionType
                || ActionType.DEVICE_READ_ONLY == actionType) {
            lyObjectText.setVisibility(View.GONE);
            lyObjectDevice.setVisibility(View.VISIBLE);
            deviceAdapter = new Adapter(mPActivity);
            lvDeviceList.setAdapter(deviceAdapter);

            // The screen width lets selectDeviceTab scroll the chosen tab to the middle of the
            // screen.
            mScreenWidth = MeasureUtil.getScreenWidth(mAppContext);
            mGestureDetector = new GestureDetector(mPActivity, this);
            // Both the container and the ListView send their touches to onTouch, so a fling
            // anywhere over the list switches the tab.
            lyDeviceList.setOnTouchListener(this);
            lyDeviceList.setLongClickable(true);
            lvDeviceList.setOnTouchListener(this);
            lvDeviceList.setLongClickable(true);

            lvDeviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Guards against a position outside the current filtered data.
                    if (deviceAdapter == null || deviceAdapter.getDatas() == null ||
                            deviceAdapter.getDatas().size() <= position) {
                        return;
                    }
                    // The position indexes the list filtered to the current type, not
                    // deviceInfoList.
                    toDeviceDetail(deviceAdapter.getDatas().get(position));
                }
            });

            // Builds the tabs and the list from the launch data before any add or delete happens.
            updateObjectDevice();

        } else if (ActionType.TEXT_EDIT == actionType
                || ActionType.TEXT_READ_ONLY == actionType) {
            lyObjectText.setVisibility(View.VISIBLE);
            lyObjectDevice.setVisibility(View.GONE);

            if (ActionType.TEXT_EDIT == actionType) {
                etObject.setVisibility(View.VISIBLE);
                tvObject.setVisibility(View.GONE);

                // Caps typing at 500 characters, the same limit that updateObjectText uses when it
                // trims the starting text.
                InputFilter[] filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(500);
                etObject.setFilters(filters);
            } else {
                etObject.setVisibility(View.GONE);
                tvObject.setVisibility(View.VISIBLE);
            }

            updateObjectText();
        }
        //more
        checkMoreAction();
        getPantBasic();
    }

    //Check whether some operation need to be done
    private void checkMoreAction() {
        // Both controls are hidden first, so each call starts from scratch; the read-only modes
        // end with neither control shown.
        btnAdd.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        if (ActionType.DEVICE_EDIT == actionType) {
            //Adding is allowed only while there are fewer than 50 devices.
            if (deviceInfoList == null || deviceInfoList.size() < 50) {
                btnAdd.setVisibility(View.VISIBLE);
            }
        } else if (ActionType.TEXT_EDIT == actionType) {
            tvSave.setVisibility(View.VISIBLE);
        }
    }

    private void updateObjectText() {
        if (ActionType.TEXT_EDIT == actionType) {
            if (TextUtils.isEmpty(objectText)) {
                etObject.setText("");
            } else {
                // Starting text over 500 characters is cut to the first 500, so a 620-character
                // text shows only its first 500 characters in the field.
                etObject.setText(StringUtil.formatStr(
                        objectText.length() > 500 ? objectText.substring(0, 500) : objectText, ""));
            }
        } else if (ActionType.TEXT_READ_ONLY == actionType) {
            tvObject.setText(StringUtil.formatStr(objectText, ""));
        }
    }

    private void updateObjectDevice() {
        // Old tabs are removed first, otherwise each rebuild after an add or a delete would add a
        // second set of tabs.
        lyDeviceTab.removeAllViews();

        if (deviceInfoList == null || deviceInfoList.isEmpty()) {
            hsvDeviceTab.setVisibility(View.GONE);
            lyDeviceList.setVisibility(View.GONE);
        } else {
            hsvDeviceTab.setVisibility(View.VISIBLE);
            lyDeviceList.setVisibility(View.VISIBLE);

            //获取设备Tab中内容
            ownDeviceTypeLst = new ArrayList<DeviceType>();
            // Walks the plant-supported types in their own order and adds a type once at least one
            // device with a non-empty id parses to it; the break keeps each type at most once. For
            // example, supported types [A, B, C] and devices of types C, A, C give the tabs [A,
            // C].
            List<DeviceType> plantSupportDeviceTypeList = DeviceHelper.formatPlantSupportedDeviceTypeList();
            if (plantSupportDeviceTypeList != null && !plantSupportDeviceTypeList.isEmpty()) {
                //step：格式化设备列表中设备类型
                for (DeviceType eachPlantDetailDeviceType : plantSupportDeviceTypeList) {
                    if (eachPlantDetailDeviceType == null ) {
                        continue;
                    }
                    for (DeviceBaseBean eachDeviceBean : deviceInfoList) {
                        if (eachDeviceBean == null ||
                                TextUtils.isEmpty(eachDeviceBean.getId())) {

                            continue;
                        }
                        if (eachPlantDetailDeviceType == DeviceHelper.parseDeviceTypeByTypeValue(eachDeviceBean.getType())) {
                            ownDeviceTypeLst.add(eachPlantDetailDeviceType);
                            break;
                        }
                    }
                }
            }
            // When no device matches a supported type, the list is emptied and no tabs are built,
            // so devices of unsupported types are not shown.
            if (ownDeviceTypeLst == null || ownDeviceTypeLst.isEmpty()) {
                if (deviceAdapter != null) {
                    deviceAdapter.setDatas(new ArrayList<DeviceBaseBean>());
                }
                checkMoreAction();
                return;
            }

            // Keeps the type chosen before the rebuild. If that type has no tab any more, the loop
            // never sets currentIndex, it stays 0, and updateDeviceListUI switches curDeviceType
            // to the first tab.
            if (curDeviceType == null) {
                curDeviceType = ownDeviceTypeLst.get(0);
            }
            currentIndex = 0;
            deviceTabViews = new TextSizeChangeView[ownDeviceTypeLst.size()];
            // Every tab shares these params: a fixed height from the tab_plant_height dimen and
            // 16dp margins on each side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    (int) getResources().getDimension(R.dimen.tab_plant_height));
            layoutParams.leftMargin = MeasureUtil.dip2px(mAppContext, 16);
            layoutParams.rightMargin = MeasureUtil.dip2px(mAppContext, 16);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            MeasureUtil.dip2px(mAppContext, 8);
            int textPaddingBottom = MeasureUtil.dip2px(mAppContext, 5);
            for (int i = 0; i < ownDeviceTypeLst.size(); i++) {
                final DeviceType tempDeviceType = ownDeviceTypeLst.get(i);
                if (tempDeviceType == null) {
                    continue;
                }
                TextSizeChangeView textSizeChangeView = new TextSizeChangeView(mPActivity);
                textSizeChangeView.setText(DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, tempDeviceType));
                textSizeChangeView.setTextSize(14);
                textSizeChangeView.setTextSelectedSize(14);
                textSizeChangeView.setTextPadding(0, 0, 0, textPaddingBottom);
                textSizeChangeView.setTextColor(ContextCompat.getColor(mAppContext, R.color.text_content_color));
                textSizeChangeView.setTextSelectedColor(ContextCompat.getColor(mAppContext, R.color.text_theme_color));
                textSizeChangeView.setBottomLineColor(ContextCompat.getColor(mAppContext, R.color.text_theme_color));
                if (curDeviceType == tempDeviceType) {
                    textSizeChangeView.setSelected(true);
                    currentIndex = i;
                } else {
                    textSizeChangeView.setSelected(false);
                }
                deviceTabViews[i] = textSizeChangeView;

                // The click finds the tapped tab among the container's children. Because the tabs
                // are added in list order, the child index equals the tab's index in
                // ownDeviceTypeLst.
                deviceTabViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int index = 0; index < lyDeviceTab.getChildCount(); index++) {
                            TextSizeChangeView iTextView = (TextSizeChangeView) (lyDeviceTab.getChildAt(index));
                            if (iTextView == v) {
                                selectDeviceTab(index);
                            }
                        }
                    }
                });
                lyDeviceTab.addView(deviceTabViews[i], layoutParams);
            }
            //select defalut
            selectDeviceTab(currentIndex);
        }
        //more
        checkMoreAction();
    }

    /**
     * selectedIndex must be a valid child index of lyDeviceTab; the getLeft call below
     * dereferences the tab view.
     */
    private void selectDeviceTab(int selectedIndex) {
        currentIndex = selectedIndex;
        TextSizeChangeView selectedTabView = (TextSizeChangeView) (lyDeviceTab.getChildAt(selectedIndex));
        TextSizeChangeView iTextView = null;
        for (int i = 0; i < lyDeviceTab.getChildCount(); i++) {
            iTextView = (TextSizeChangeView) (lyDeviceTab.getChildAt(i));
            if (iTextView != selectedTabView) {
                iTextView.setSelected(false);
            } else {
                iTextView.setSelected(true);
            }
        }
        //Learn from current selected tab position.
        int scrollX = (selectedTabView.getLeft() - (mScreenWidth / 2)) + selectedTabView.getMeasuredWidth() / 2;
        hsvDeviceTab.smoothScrollTo(scrollX, 0);

        updateDeviceListUI();
    }

    //更新oneDeviceType list ui
    private void updateDeviceListUI() {
        // The type is picked by a fallback chain: the tab at currentIndex, then the first tab,
        // then OTHER_TYPE when there are no tabs at all.
        if (ownDeviceTypeLst != null && ownDeviceTypeLst.size() > currentIndex) {
            curDeviceType = ownDeviceTypeLst.get(currentIndex);
        }
        if (curDeviceType == null && ownDeviceTypeLst != null &&
                !ownDeviceTypeLst.isEmpty()) {
            curDeviceType = ownDeviceTypeLst.get(0);
        }
        if (curDeviceType == null ) {
            curDeviceType = DeviceType.OTHER_TYPE;
        }

        //select deviceInfoList
        List<DeviceBaseBean> oneDeviceTypeDeviceList = new ArrayList<DeviceBaseBean>();
        if (deviceInfoList != null && !deviceInfoList.isEmpty()) {
            for (DeviceBaseBean eachDeviceBean : deviceInfoList) {
                if (eachDeviceBean == null) {
                    continue;
                }
                DeviceType eachDeviceType = DeviceHelper.parseDeviceTypeByTypeValue(eachDeviceBean.getType());
                if (curDeviceType == eachDeviceType) {
                    oneDeviceTypeDeviceList.add(eachDeviceBean);
                }
            }
        }
        if (deviceAdapter != null) {
            deviceAdapter.setDatas(oneDeviceTypeDeviceList);
        }
    }

    private void getPantBasic() {
        // Permission is assumed until the request below reports an error.
        isHasPermission2Add = true;
        // With no plant id, no request is made and initTimeZone is not called, so plantTimeZone
        // stays null.
        if (systemId == null || systemId.equals("")) {
            return;
        }

        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantBasicInfo(systemId, AppUtil.getLan(mPActivity), true)
                .subscribe(new CommonSubscriber<PlantBasicInfoRetBean>(mPActivity, false) {

                    @Override
                    protected void onRightReturn(PlantBasicInfoRetBean plantBasicInfoRetBean) {
                        if (plantBasicInfoRetBean != null) {
                            // The relation and the role codes are what the permission checks in
                            // getPlantSummary and parseDeviceTypeListInPlant read.
                            relationEntity = plantBasicInfoRetBean.getEntityRel();
                            roleCodeList = plantBasicInfoRetBean.getRoleCode();
                            if (plantBasicInfoRetBean.getRegion() != null) {
                                plantTimeZoneStr = plantBasicInfoRetBean.getRegion().getTimezone();
                            }
                        }
                    }

                    @Override
                    protected void onErrorReturn(int error_code, PlantBasicInfoRetBean plantBasicInfoRetBean) {
                        super.onErrorReturn(error_code, plantBasicInfoRetBean);
                        // The permission flag comes from the error code together with the code in
                        // the response body, if there is a body.
                        isHasPermission2Add = ServerErrorHelper.checkIsHasOperationPermission(error_code, plantBasicInfoRetBean == null ? null : plantBasicInfoRetBean.getCode());
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // The timezone is resolved after the request finishes, from whatever
                        // region timezone the response supplied.
                        initTimeZone();
                    }
                });
    }

    //get plantTimeZone
    private void initTimeZone() {
        //using timeZoneStr to create the plant's TimeZone

        //！！！ Note: When the time zone is null, it must be read from the local SP store.

        //When obtaining the plant details, if the time zone(EPlantTimeZone) set by the user can be obtained, it will be the same as the set type;
        //if the time zone(EPlantTimeZone) is not set, it will be displayed in the local time zone display.

        //get timeZone from local
        if (TextUtils.isEmpty(plantTimeZoneStr)) {
            // With no timezone from the plant, this reads the one stored under BUSINESS_TIMEZONE;
            // if that is empty too, the device default is used below.
            plantTimeZoneStr = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
        }

        // TimeZone.getTimeZone returns GMT for an id it does not recognize, so a malformed stored
        // string yields GMT, not the device zone.
        plantTimeZone = !TextUtils.isEmpty(plantTimeZoneStr) ?
                TimeZone.getTimeZone(plantTimeZoneStr) : TimeZone.getDefault();
        //plantTimeZone is null
        if (plantTimeZone == null) {
            plantTimeZone = TimeZone.getDefault();
        }
    }

    //预获取plant下的设备类型列表
    private void getPlantSummary() {
        if (systemId == null || systemId.equals("")) {
            return;
        }
        //check plantDetail top Permission
        if (!DeviceHelper.checkIsHasPermission2DeviceListPageInPlant(relationEntity, roleCodeList) || !isHasPermission2Add) {
            ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_access));
            return;
        }

        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantSummary(systemId, null, true)
                .subscribe(new CommonSubscriber<PlantSummaryRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantSummaryRetBean plantSummaryRetBean) {
                        // The summary is used only to learn which device types the plant has
                        // before opening the search screen.
                        toAddDeviceInPlant(plantSummaryRetBean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void toAddDeviceInPlant(PlantSummaryRetBean plantSummaryRetBean) {
        if (deviceTypeList == null) {
            deviceTypeList = new ArrayList<Integer>();
        }
        deviceTypeList.clear();
        // The field is replaced with a new list taken from the summary.
        deviceTypeList = parseDeviceTypeListInPlant(plantSummaryRetBean);

        if (TextUtils.isEmpty(systemId)) {
            return;
        }
        // The search screen is opened from this activity, so its pick comes back through
        // onActivityResult with REQUEST_CODE_DEVICE_SEARCH_MAINTAIN_OBJECT.
        PlantInsideSearchActivity.startFromMaintainObject(mPActivity, systemId,
                deviceTypeList, plantTimeZone);
    }

    private List<Integer> parseDeviceTypeListInPlant(PlantSummaryRetBean plantSummaryRetBean) {
        List<Integer> deviceTypeList = new ArrayList<Integer>();
        // Without permission for the device list page, an empty type list is passed on.
        boolean isHasPermission2DeviceListPage = DeviceHelper.checkIsHasPermission2DeviceListPageInPlant(relationEntity, roleCodeList);
        if (isHasPermission2DeviceListPage) {
            deviceTypeList = DeviceHelper.formatPlantSupportedDeviceTypeIntegerList(plantSummaryRetBean);
        }
        return deviceTypeList;
    }

    /**
     * Public so that LvItem can call it. The device is removed only when the user confirms in the
     * dialog.
     */
    public void deleteDevicePre(final String deviceId) {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mPActivity);
        builder.setTitle(getResources().getString(R.string.maintain_record_object_delete_dialog_title));
        builder.setMessage(getResources().getString(R.string.maintain_record_object_delete_dialog_message));
        builder.setPositiveButton(getResources().getString(R.string.maintain_record_object_delete_dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteDevice(deviceId);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.maintain_record_object_delete_dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * Removes the first device whose id matches. The rebuild runs even when nothing matched.
     */
    private void deleteDevice(String deviceId) {
        if (!TextUtils.isEmpty(deviceId) && deviceInfoList != null && !deviceInfoList.isEmpty()) {
            DeviceBaseBean willDeletedObj = null;
            for (DeviceBaseBean device : deviceInfoList) {
                if (device != null && deviceId.equals(device.getId())) {
                    willDeletedObj = device;
                    break;
                }
            }

            if (willDeletedObj != null) {
                deviceInfoList.remove(willDeletedObj);
            }
        }
        // The rebuild redoes the tabs, the filtered list and the add button, so deleting the last
        // device of a type drops that type's tab.
        updateObjectDevice();
    }

    /**
     * Read by every row in updateUi to decide whether its delete icon is shown.
     */
    public boolean checkIsShowDelete() {
        return ActionType.DEVICE_EDIT == actionType;
    }

    private void toDeviceDetail(DeviceBaseBean deviceInfo) {
        // The permission is checked before the device is looked at, so users without it get the
        // toast even for a device with an empty id.
        if (!DeviceHelper.checkIsHasPermission2DeviceDetailPage()) {
            ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_access));
            return;
        }

        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getId())) {
            return;
        }
        DeviceType deviceType = DeviceHelper.parseDeviceTypeByTypeValue(deviceInfo.getType());

        DeviceMainNewActivity.startFromMaintain(mPActivity,
                deviceInfo.getId(), systemId, deviceInfo.getSerialNumber(), deviceType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, and only the search result code, which carries the picked
        // device.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case RequestCode.REQUEST_CODE_DEVICE_SEARCH_MAINTAIN_OBJECT:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        DeviceBaseBean deviceInfoBean = bundle.getParcelable("deviceInfoBean");
                        checkIsCanAddDevice(deviceInfoBean);
                    }
                }
                break;
        }
    }

    private void checkIsCanAddDevice(DeviceBaseBean deviceInfoBean) {
        //check can't null the param
        if (deviceInfoBean == null || TextUtils.isEmpty(deviceInfoBean.getId())) {
            return;
        }

        //check the device is existed
        boolean isHasSameDeviceId = false;
        if (deviceInfoList != null && !deviceInfoList.isEmpty()) {
            for (DeviceBaseBean device : deviceInfoList) {
                if (device == null) {
                    continue;
                }
                if (deviceInfoBean.getId().equals(device.getId())) {
                    isHasSameDeviceId = true;
                    break;
                }
            }
        }
        if (isHasSameDeviceId) {
            //The device is existed.
            return;
        }

        //add the device
        if (deviceInfoList == null) {
            deviceInfoList = new ArrayList<DeviceBaseBean>();
        }
        // Setting the new device's type first makes the rebuilt tabs select that type, so the
        // added device is visible right away.
        curDeviceType = DeviceHelper.parseDeviceTypeByTypeValue(deviceInfoBean.getType());
        deviceInfoList.add(deviceInfoBean);
        //Update
        updateObjectDevice();
    }

    @OnClick({R.id.tvSave})
    void onSave() {
        // The text is trimmed before it is returned; it is already capped at 500 characters by the
        // input filter.
        String objectText = etObject.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("objectText", objectText);
        setResult(Activity.RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.btnAdd)
    void onAdd() {
        // The add button is only shown in DEVICE_EDIT, and this check also requires a plant id.
        if (ActionType.DEVICE_EDIT == actionType && !TextUtils.isEmpty(systemId)) {
            getPlantSummary();
        }
    }

    @OnClick({R.id.btnBack})
    void onBack() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        // In device edit mode, going back returns the current list as OK even when nothing
        // changed, so back is how device changes reach the caller. In text edit mode, back cancels
        // and only tvSave returns the text. The read-only modes have requestCode 0 and set no
        // result.
        if (requestCode == RequestCode.REQUEST_CODE_MAINTAIN_RECORD_OBJECT_DEVICE) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("deviceInfoList",(ArrayList<? extends Parcelable>) deviceInfoList);
            setResult(Activity.RESULT_OK, intent);
        }
        else if (requestCode == RequestCode.REQUEST_CODE_MAINTAIN_RECORD_OBJECT_TEXT) {
            setResult(Activity.RESULT_CANCELED);
        }
        super.onBackKey();
    }

    //后一个
    private void toNextDeviceType() {
        // Moves one tab right, with no wrap around at the last tab.
        if (currentIndex >= 0 && ownDeviceTypeLst != null && ownDeviceTypeLst.size() > currentIndex + 1) {
            //update currentIndex
            selectDeviceTab(currentIndex + 1);
        }
    }

    //前一个
    private void toPreDeviceType() {
        // Moves one tab left, with no wrap around at the first tab.
        if (currentIndex > 0 && ownDeviceTypeLst != null && ownDeviceTypeLst.size() > currentIndex - 1) {
            //update currentIndex
            selectDeviceTab(currentIndex - 1);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    //松开 && 点击
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    //滑动 触发
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    //长按
    @Override
    public void onLongPress(MotionEvent e) {

    }

    //快速滑动，左右切换设备类型
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }

        // A positive moveXDistance means the finger moved left. For example, x going from 400 to
        // 300 gives 100, which is over 50, so the next type is shown. The swipe must also be more
        // horizontal than vertical.
        float moveXDistance = e1.getX() - e2.getX();
        float moveYDistance = Math.abs(e2.getY() - e1.getY());
        if (moveYDistance < Math.abs(moveXDistance)) {
            if (moveXDistance > 50 && Math.abs(velocityX) > 0) { //从右往左划
                toNextDeviceType();
                return true;//消费事件，不继续往下传输了
            } else if (moveXDistance < -50 && Math.abs(velocityX) > 0) {
                toPreDeviceType();
                return true;//消费事件，不继续往下传输了
            }
        }
        return false;
    }

    //还没执行到onClick，就会执行到这里
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // performClick runs on each touch event. Returning the detector's result means only a
        // fling that changes the tab stops the view's own handling, so scrolling and item taps
        // still reach the list. The detector exists only in device mode, which is the only mode
        // that sets this listener.
        if (mGestureDetector != null) {
            v.performClick();
            return mGestureDetector.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {//not affect

    }

    /**
     * The device modes show the tab list; the text modes show the text panel. Only the edit modes
     * show add or save.
     */
    public enum ActionType {
        DEVICE_EDIT,//装置-带编辑
        DEVICE_READ_ONLY,//装置-只读
        TEXT_EDIT,//文字-带编辑
        TEXT_READ_ONLY,//文字-只读
    }

    /**
     * A list row for one device. The entity and mPActivity fields used here come from the
     * AbsLvItemView base, which updateUi in the base is expected to fill for the row's position.
     */
    static class LvItem extends AbsLvItemView<DeviceBaseBean, MaintainRecordObjectActivity> {
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.dividerLine)
        View dividerLine;

        public LvItem(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void updateUi(int position, List<? extends DeviceBaseBean> lst) {
            super.updateUi(position, lst);
            // A device with no nickname is shown by its type name instead.
            String deviceNickName = entity.getName();
            String showDeviceName = TextUtils.isEmpty(deviceNickName) ?
                    DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, entity.getType()) : deviceNickName;
            tvName.setText(StringUtil.formatStr(showDeviceName));
            tvSn.setText(StringUtil.formatStr(entity.getSerialNumber()));

            // The delete icon is shown only when the activity is in DEVICE_EDIT.
            ivDelete.setVisibility(mPActivity != null && mPActivity.checkIsShowDelete() ?
                    View.VISIBLE : View.GONE);
        }

        @OnClick(R.id.ivDelete)
        void onDelete() {
            if (mPActivity != null && entity != null && !TextUtils.isEmpty(entity.getId())) {
                // Hands the id to the activity, which asks for confirmation before removing the
                // device.
                mPActivity.deleteDevicePre(entity.getId());
            }
        }
    }

    /**
     * Creates LvItem rows from the device row layout for each DeviceBaseBean that setDatas
     * supplies.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<DeviceBaseBean, MaintainRecordObjectActivity> {
        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.maintain_record_object_device_lv_item_layout);
        }
    }
}
