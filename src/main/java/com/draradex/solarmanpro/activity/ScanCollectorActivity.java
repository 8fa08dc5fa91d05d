/*
 * Runs a camera QR scanner for collector serial numbers and routes each decoded result by the
 * ActionType carried in the launch Bundle. The static launchers pack plantId, actionType and
 * plantTimezone into extras, and onCreate reads them back. initView then sets the title and shows
 * the replacement row only for ADD_COLLECTOR_TO_PLANT. Scanning starts behind a camera permission
 * request, in onStart on the first launch and in onResume after that, and stops in onStop. A
 * result is split into serial and password, checked with the server in the add flows and passed to
 * the communication-check screen, and many rejection paths call startScan again so the scanner
 * keeps running. The replacement target comes back through onActivityResult and is held in three
 * fields.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.exception.PermissionRefuseException;
import com.draradex.solarmanpro.exception.PermissionRefusedNeverAskException;
import com.draradex.solarmanpro.help.CollectorHelper;
import com.draradex.solarmanpro.help.ConfigHelper;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AddCollectorReqBean;
import com.draradex.solarmanpro.okhttp.retBean.CheckIsCanAddCollectorRetBean;
import com.draradex.solarmanpro.okhttp.retBean.SupportedProductListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.rxjava.transformer.PermissionTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.CompatUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.TimeZone;

import rx.functions.Action1;

public class ScanCollectorActivity extends AbstractActivity implements
        QRCodeView.Delegate {


    /**
     * Picks the title, whether the replacement row is shown, and what onScanQRCodeSuccess does
     * with a scanned result.
     */
    public enum ActionType {
        CREATE_PLANT_TO_ADD, SCAN_CONFIG, ADD_COLLECTOR_TO_PLANT, LOCAL_MODE, COMM_CHECK
    }


    @BindView(R.id.zxingview)
    ZXingView mQRCodeView;

    @BindView(R.id.btnFlashlight)
    ToggleButton btnFlashlight;

    @BindView(R.id.tvReplace)
    SubTextView tvReplace;

    @BindView(R.id.lyReplace)
    LinearLayout lyReplace;

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;

    /**
     * Stays empty when the launcher passes none; checkIsCanAdd, toAdd and toReplace return early
     * on an empty value, so the add flows do nothing without a plant.
     */
    private String plantId = "";


    /**
     * The replacement target fields are set only in onActivityResult. An empty replaceId means a
     * plain add, and a non-empty one makes toAdd build a replacement request.
     */
    private String replaceSn = "";
    private String replaceId = "";
    /**
     * Compared with the type derived from a scanned serial so that only a collector of the same
     * type can replace this one.
     */
    private String replaceType = "";
    private String collectorSn = "";
    private PlantServiceImpl plantService;
    /**
     * Decides which callback starts the camera. On the first launch onStart scans and onResume
     * only clears the flag; after that onStart skips and onResume scans, so one start/resume pair
     * requests the camera once.
     */
    private boolean isFirst = true;
    private ActionType actionType;
    /**
     * Null for the config, local and comm-check launchers, which put no timezone; it is forwarded
     * unchanged to the next screens.
     */
    private TimeZone plantTimezone;

    /**
     * Launches in CREATE_PLANT_TO_ADD mode; the overload below does the same without product info.
     */
    public static void startFromByCreatePlant(Activity activity, String plantId, SupportedProductListRetBean.CommonBean productInfo, TimeZone plantTimezone) {
        Bundle b = new Bundle();
        b.putString("plantId", plantId);
        b.putParcelable("productInfo", productInfo);
        b.putSerializable("actionType", ActionType.CREATE_PLANT_TO_ADD);
        b.putSerializable("plantTimezone", plantTimezone);
        AppUtil.startActivity_(activity, ScanCollectorActivity.class, b);
    }

    public static void startFromByCreatePlant(Activity activity, String plantId, TimeZone plantTimezone) {
        Bundle b = new Bundle();
        b.putString("plantId", plantId);
        b.putSerializable("actionType", ActionType.CREATE_PLANT_TO_ADD);
        b.putSerializable("plantTimezone", plantTimezone);
        AppUtil.startActivity_(activity, ScanCollectorActivity.class, b);
    }

    /**
     * Lets the caller choose the mode, for example ADD_COLLECTOR_TO_PLANT, which is the only mode
     * that shows the replacement row.
     */
    public static void startFrom(Activity activity, String plantId, ActionType actionType, TimeZone plantTimezone) {
        Bundle b = new Bundle();
        b.putString("plantId", plantId);
        b.putSerializable("actionType", actionType);
        b.putSerializable("plantTimezone", plantTimezone);
        AppUtil.startActivity_(activity, ScanCollectorActivity.class, b);
    }

    /**
     * Launches without a plant, so plantId stays empty in this mode and in the two launchers
     * below.
     */
    public static void startFromByConfig(Activity activity) {
        Bundle b = new Bundle();
        b.putSerializable("actionType", ActionType.SCAN_CONFIG);
        AppUtil.startActivity_(activity, ScanCollectorActivity.class, b);
    }

    public static void startFromLocalMode(Activity activity) {
        Bundle b = new Bundle();
        b.putSerializable("actionType", ActionType.LOCAL_MODE);
        AppUtil.startActivity_(activity, ScanCollectorActivity.class, b);
    }

    public static void startFromCommCheck(Activity activity) {
        Bundle b = new Bundle();
        b.putSerializable("actionType", ActionType.COMM_CHECK);
        AppUtil.startActivity_(activity, ScanCollectorActivity.class, b);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_collector_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        Bundle intent = getIntent().getExtras();
        // Extras can be absent. In that case, or when no actionType was put, the mode falls back
        // to CREATE_PLANT_TO_ADD.
        if (null != intent) {
            plantId = intent.getString("plantId", "");
            actionType = (ActionType) intent.getSerializable("actionType");
            plantTimezone = (TimeZone) intent.getSerializable("plantTimezone");
        }
        if (actionType == null) {
            actionType = ActionType.CREATE_PLANT_TO_ADD;
        }

        initView();

    }

    private void initView() {
        isFirst = true;
        mQRCodeView.setDelegate(this);
        // Created once here. checkIsCanAdd recreates it if it is still null when a scan arrives.
        plantService = new PlantServiceImpl(mPActivity);
        if (actionType == ActionType.CREATE_PLANT_TO_ADD) {
            tvTitle.setText(this.getResources().getString(R.string.scan_collector_activity_text6));
            lyReplace.setVisibility(View.GONE);
        } else if (actionType == ActionType.SCAN_CONFIG) {
            tvTitle.setText(this.getResources().getString(R.string.scan_collector_activity_text5));
            lyReplace.setVisibility(View.GONE);
        } else if (actionType == ActionType.ADD_COLLECTOR_TO_PLANT) {
            tvTitle.setText(this.getResources().getString(R.string.scan_collector_activity_text6));
            lyReplace.setVisibility(View.VISIBLE);
            // Fills the row text from the current replacement fields, which are empty on first
            // entry.
            updateReplaceId();
        } else if (actionType == ActionType.LOCAL_MODE) {
            tvTitle.setText(this.getResources().getString(R.string.scan_collector_activity_text10));
            lyReplace.setVisibility(View.GONE);
        } else if (actionType == ActionType.COMM_CHECK) {
            tvTitle.setText(this.getResources().getString(R.string.scan_collector_activity_text6));
            lyReplace.setVisibility(View.GONE);
        }
    }

    private void updateReplaceId() {
        // A valid replaceId selects the formatted text with replaceSn; otherwise the prompt text
        // is shown.
        if (!StringUtil.isStringValueValid(replaceId)) {
            tvReplace.setText(this.getResources().getString(R.string.scan_collector_activity_text8));
        } else {
            tvReplace.setText(String.format(this.getResources().getString(R.string.scan_collector_activity_text9), StringUtil.formatStr(replaceSn)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) {
            startScan();
        }
        isFirst = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isFirst) {
            startScan();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unchecking the toggle fires onFlashlight(false) through the bound listener, which turns
        // the light off with the camera. The button then starts unchecked on return.
        stopScan();
        if (btnFlashlight.isChecked()) {
            btnFlashlight.toggle();
        }
    }

    /**
     * Exceptions from stopping the camera go to ExceptionUtil and are not rethrown, so onStop
     * always reaches the flashlight reset.
     */
    public void stopScan() {
        try {
            if (mQRCodeView != null) {
                mQRCodeView.stopCamera();
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mQRCodeView != null) {
            mQRCodeView.onDestroy();
        }
    }

    public void startScan() {

        // Keeps the camera from starting while the screen is closing, for example after a refusal
        // has finished it.
        if (mPActivity.isFinishing()) {
            return;
        }

        // Asks for CAMERA, runs the result through the retry transformer with the explanatory
        // texts, and drops the subscription at DESTROY so no callback touches a destroyed view.
        new RxPermissions(mPActivity)
                .requestEach(Manifest.permission.CAMERA)
                .compose(PermissionTransformer.retryTransformer(
                        mPActivity, 1,
                        getResources().getString(R.string.scan_collector_permission_1),
                        getResources().getString(R.string.scan_collector_permission_2),
                        getResources().getString(R.string.scan_collector_permission_3),
                        getResources().getString(R.string.scan_collector_permission_4)
                ))
                .compose(this.<Permission>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Permission>() {
                                         @Override
                                         public void call(Permission permission) {
                                             // Starts the camera for each emitted Permission
                                             // without reading its granted flag.
                                             if (mQRCodeView != null) {
                                                 mQRCodeView.startCamera();
                                                 mQRCodeView.startSpotAndShowRect(); // 显示扫描框，并开始识别
                                             }
                                         }
                                     },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                // Only the two refusal exceptions show a toast and close the
                                // screen; any other error is ignored.
                                if (e instanceof PermissionRefuseException ||
                                        e instanceof PermissionRefusedNeverAskException) {
                                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.scan_collector_permission_5));
                                    AppUtil.finish_(mPActivity);
                                }
                            }
                        }
                );

    }


    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeSuccess(String result) {

        // Gives a short vibration as feedback and skips it when the service is unavailable.
        Vibrator vibrator = (Vibrator) mPActivity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }

        // Index 0 is taken as the serial and index 1 as the logger password; the serial is also
        // kept in collectorSn.
        String[] arr = CollectorHelper.getDataLoggerAndPwdSnFromScanResult(result);
        collectorSn = arr[0];
        String logPwd = arr[1];

        // onCreate always sets a mode, so this only guards a null switch value and rescans.
        if (actionType == null) {
            startScan();
            return;
        }
        switch (actionType) {
            case CREATE_PLANT_TO_ADD:
                // The create-plant flow skips the replacement type check and the add-to-plant flow
                // enforces it; the 3 is passed through as the config entrance.
                checkIsCanAdd(collectorSn, false, logPwd, 3);
                break;
            case ADD_COLLECTOR_TO_PLANT:
                checkIsCanAdd(collectorSn, true, logPwd, 3);
                break;
            case SCAN_CONFIG:
                // An empty serial shows a toast and rescans without contacting ConfigHelper.
                if (TextUtils.isEmpty(collectorSn)) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.scan_collector_activity_text7));
                    startScan();
                    return;
                }
                // The listener resumes scanning when the config check is cancelled.
                ConfigHelper configHelper = new ConfigHelper(mPActivity, new ConfigHelper.CheckResultStatusListener() {
                    @Override
                    public void onCancel() {
                        startScan();
                    }
                });
                configHelper.checkGatewayIsConfig(logPwd, collectorSn, 3);
                break;
            case LOCAL_MODE:
                break;
            case COMM_CHECK:
                // Opens the check screen with the serial, password, entrance and mode, and needs
                // no plant; an empty serial shows a toast and rescans.
                if (!TextUtils.isEmpty(collectorSn)) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.scan_collector_activity_text12));
                    CommQualityCheckMainActivity.startFromByCheck(mPActivity, collectorSn, logPwd, 3, actionType);
                } else {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.scan_collector_activity_text7));
                    startScan();
                }
                break;
        }
    }

    /**
     * The type check runs only when isCheckReplace is true and both replaceId and replaceType are
     * valid. A mismatch shows a toast and rescans. After that an empty plantId returns silently
     * without rescanning, and otherwise the server decides whether the serial can be added.
     */
    private void checkIsCanAdd(final String sn, boolean isCheckReplace, final String logPwd, final int configEntrance) {

        if (isCheckReplace && StringUtil.isStringValueValid(replaceId) && StringUtil.isStringValueValid(replaceType)) {
            //判断是不是相同类型的采集器
            if (!DeviceHelper.formatGatewayDeviceTypeBySn(sn).equals(replaceType)) {
                startScan();
                ToastUtil.showShort(mAppContext, this.getResources().getString(R.string.input_collector_activity_tips3));
                return;
            }
        }

        if (plantId == null || plantId.equals("")) {
            return;
        }

        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.checkCollectorIsCanAdd(plantId, sn, true).subscribe(new CommonSubscriber<CheckIsCanAddCollectorRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CheckIsCanAddCollectorRetBean checkRet) {
                // A null body returns without restarting the scanner.
                if (checkRet == null) {
                    return;
                }
                // A serial that is auto-discovered and already added by another account is refused
                // first, and an already existing one second. Each refusal logs the same failure
                // event and rescans, and only a serial passing both checks reaches toAdd.
                if (checkRet.isAutoDiscovery() && checkRet.isAddedByOther()) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.input_collector_activity_tips1));
                    startScan();

                    TCAgent.onEvent(mAppContext, "A22-点击添加网关/采集器", "A2204-扫描序列号失败");
                } else if (checkRet.isExisted()) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.input_collector_activity_tips2));
                    startScan();

                    TCAgent.onEvent(mAppContext, "A22-点击添加网关/采集器", "A2204-扫描序列号失败");
                } else {
                    toAdd(sn, checkRet.isAutoDiscovery(), checkRet.isAddedByOther(), logPwd, configEntrance);
                }
            }

            @Override
            protected void onErrorReturn(int errorCode, CheckIsCanAddCollectorRetBean errorRet) {
                // Every error runs the base handling and then rescans; code 412 also logs the
                // failure event.
                super.onErrorReturn(errorCode, errorRet);
                if (errorCode == 412) {
                    TCAgent.onEvent(mAppContext, "A22-点击添加网关/采集器", "A2204-扫描序列号失败");
                }
                startScan();
            }
        });
    }

    /**
     * Builds the add request but does not send it; the request travels to the communication-check
     * screen. The first constructor argument is addOne ? autoDiscover : true. Because
     * checkIsCanAdd never passes both flags true, addedByOther=true with autoDiscovery=false gives
     * false, and addedByOther=false gives true.
     */
    private void toAdd(String sn, boolean autoDiscover, boolean addOne, String logPwd, int entrance) {
        TCAgent.onEvent(mAppContext, "A22-点击添加网关/采集器", "A2203-扫描序列号成功并添加");

        if (plantId == null || plantId.equals("")) {
            return;
        }
        AddCollectorReqBean addBean;
        // A valid replaceId selects the three-argument constructor that carries the collector
        // being replaced.
        if (StringUtil.isStringValueValid(replaceId)) {
            addBean = new AddCollectorReqBean(addOne ? autoDiscover : true, sn, replaceId);
        } else {
            addBean = new AddCollectorReqBean(addOne ? autoDiscover : true, sn);

        }

        ToastUtil.showShort(mAppContext, getResources().getString(R.string.scan_collector_activity_text12));

        // Passes serial, password, entrance, plant data, the request and the mode, so the next
        // screen knows which flow it serves.
        CommQualityCheckMainActivity.startFromByAdd(mPActivity, sn, logPwd, entrance, plantId, plantTimezone, addBean, actionType);

    }

    /**
     * A camera open failure leads to the settings dialog instead of a retry.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        requestPermissionBySetting();
    }

    /**
     * The positive button opens this app's settings with a request code that onActivityResult
     * answers with startScan. The negative button shows a toast and finishes the screen.
     */
    private void requestPermissionBySetting() {
        CustomAlertDialog.Builder builder
                = new CustomAlertDialog.Builder(mPActivity);
        builder.setTitle(getResources().getString(R.string.scan_collector_permission_6));
        builder.setMessage(getResources().getString(R.string.scan_collector_permission_7));
        builder.setPositiveButton(getResources().getString(R.string.scan_collector_permission_8),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        Intent intent = CompatUtil.openApplicationSettings(R.class.getPackage().getName());
                        mPActivity.startActivityForResult(intent, RequestCode.REQUEST_CODE_ACQUIRE_PERMISSION_FORM_SET);
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.scan_collector_permission_9),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.scan_collector_permission_10));
                        AppUtil.finish_(mPActivity);
                    }
                });

        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the application settings screen
        if (requestCode == RequestCode.REQUEST_CODE_ACQUIRE_PERMISSION_FORM_SET) {
            startScan();
        }

        // Only RESULT_OK with non-null data changes the replacement. Null extras clear all three
        // fields back to a plain add, and null data keeps the earlier values.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.REQUEST_CODE_MODIFY_ADD_COLLECTOR_PURPOSE) {
            if (data != null) {
                Bundle intent = data.getExtras();
                if (null != intent) {
                    replaceSn = intent.getString("replaceSn", "");
                    replaceId = intent.getString("replaceId", "");
                    replaceType = intent.getString("replaceType", "");
                } else {
                    replaceSn = "";
                    replaceId = "";
                    replaceType = "";
                }
                updateReplaceId();
            }
        }
    }

    private void showNotSupportDialog(String sn) {
        new CustomAlertDialog
                .Builder(this)
                .setTitle(getString(R.string.local_mode_not_support_dialog_title))
                .setMessage("(" + StringUtil.formatStr(sn, "") + ")" + getString(R.string.local_mode_not_support_dialog_message))
                .setNegativeButton(getString(R.string.local_mode_not_support_dialog_ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Sends the current replacement values to the purpose screen so it can show the existing
     * choice; it needs a plant.
     */
    @OnClick(R.id.lyReplace)
    void toReplace() {
        if (plantId == null || plantId.equals("")) {
            return;
        }
        DeviceAddPurposeMethodActivity.startFromReplace(mPActivity, plantId, plantTimezone, replaceSn, replaceId, replaceType);
    }

    /**
     * Forwards the full current state, including an empty plantId or replacement, to manual serial
     * entry.
     */
    @OnClick(R.id.btnManual)
    void onManual() {
        InputCollectorActivity.startFrom(this, plantId, actionType, replaceSn, replaceId, replaceType, plantTimezone);
        TCAgent.onEvent(mAppContext, "A22-点击添加网关/采集器", "A2205-点击输入序列号");
    }

    /**
     * Also runs when onStop unchecks the toggle, and then closes the light.
     */
    @OnCheckedChanged(R.id.btnFlashlight)
    void onFlashlight(boolean checked) {
        if (checked) {
            // 开启闪光灯
            mQRCodeView.openFlashlight();
        } else {
            // 关闭闪光灯
            mQRCodeView.closeFlashlight();
        }
    }

    /**
     * Opens the help screen for locating the barcode.
     */
    @OnClick(R.id.btnDoubt)
    void onDoubt() {
        FindBarcodeActivity.startFrom(mPActivity);
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Routes the toolbar back button through the same handler as the back key.
        onBackKey();
    }

    @Override
    public void onBackKey() {
        super.onBackKey();
    }



}
