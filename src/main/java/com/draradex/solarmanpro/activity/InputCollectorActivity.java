/*
 * Lets the user type a collector serial number and sends it down one of several flows, chosen by
 * the ActionType passed through a startFrom overload: an add-to-plant check, gateway
 * configuration, or a communication-quality check. onCreate copies the extras into fields, and
 * initView sets the title and the replace row for that action type and wires a Saripaar validator.
 * The confirm button pushes into a debounced subject whose emission runs validation, and the
 * success callback parses the serial and switches on actionType. For adding, checkIsCanAdd asks
 * the plant service whether the serial may be added, then toAdd builds the request and hands it to
 * CommQualityCheckMainActivity. The replace fields are shared by the extras, onActivityResult and
 * the add request, while the flashlight toggle drives the back torch through camera2 or the legacy
 * Camera API.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.activity.ScanCollectorActivity.ActionType;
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
import com.draradex.solarmanpro.util.AbsValidationListener;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.ProgressUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.sunbeatsolar.business.R;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class InputCollectorActivity extends AbstractActivity{
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.btnConfirm)
    SubButton btnConfirm;
    @BindView(R.id.btnDoubt)
    SubImageButton btnDoubt;
    @BindView(R.id.btnFlashlight)
    SubImageButton btnFlashlight;
    /**
     * Saripaar checks this field when validate() runs; an empty or whitespace-only entry fails
     * with the text5 message, so onValidationSucceeded is not reached.
     */
    @BindView(R.id.etSn)
    @NotEmpty(trim = true, messageResId = R.string.input_collector_activity_text5)
    SubEditText etSn;

    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;

    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.tvReplace)
    SubTextView tvReplace;
    @BindView(R.id.lyReplace)
    LinearLayout lyReplace;

    //验证类
    private Validator mvalidator;
    /**
     * Legacy camera, opened lazily by changeFlashLight on SDK 24 and below and kept open so the
     * torch can later be switched off; onDestroy releases it.
     */
    private Camera mCamera;

    /**
     * Confirm clicks go through this subject; initView subscribes with a 500 ms debounce, so a
     * burst of taps triggers a single validation.
     */
    private PublishSubject<Object> checkAction;

    private PlantServiceImpl plantService;

    /**
     * Empty defaults let the validity checks and equals calls below run even when the extras are
     * missing.
     */
    private String plantId = "";
    /**
     * Identify the collector being replaced; set from extras or onActivityResult, shown by
     * updateReplaceId and, when replaceId is valid, put into the add request.
     */
    private String replaceSn = "";
    private String replaceId = "";
    private String replaceType = "";
    /**
     * Serial parsed from the input during the latest successful validation.
     */
    private String collectorSn = "";

    /**
     * Chooses the title, whether the replace row shows and which branch validation takes; when
     * null, no title is set here and validation returns without acting.
     */
    private ActionType actionType;
    /**
     * Not read here except to pass on to the replace picker and the add flow.
     */
    private TimeZone plantTimezone;
    /**
     * @param plantId 电站id
     * @param spBean  产品信息
     * @param type    点击事件类型
     */
    public static void startFrom(Activity from, String plantId, SupportedProductListRetBean.CommonBean spBean,  ActionType type, TimeZone timezone) {
        // The keys written here must match those read in onCreate.
        Bundle mBundle = new Bundle();
        mBundle.putString("plantId", plantId);
        mBundle.putParcelable("productInfo", spBean);
        mBundle.putSerializable("actionType", type);
        mBundle.putSerializable("plantTimezone", timezone);
        AppUtil.startActivity_(from, InputCollectorActivity.class, mBundle);
    }

    /**
     * @param plantId 电站id
     * @param type    点击事件类型
     */
    public static void startFrom(Activity from, String plantId, ActionType type, TimeZone timezone) {
        // Variant without product info or replace data; the replace fields keep their empty
        // defaults in onCreate.
        Bundle mBundle = new Bundle();
        mBundle.putString("plantId", plantId);
        mBundle.putSerializable("actionType", type);
        mBundle.putSerializable("plantTimezone", timezone);
        AppUtil.startActivity_(from, InputCollectorActivity.class, mBundle);
    }

    /**
     * Variant for replacing a specific collector; replaceId and replaceType later turn on the type
     * check in checkIsCanAdd.
     */
    public static void startFrom(Activity from, String plantId, ActionType type, String replaceSn, String replaceId, String replaceType, TimeZone timezone) {
        Bundle mBundle = new Bundle();
        mBundle.putString("plantId", plantId);
        mBundle.putSerializable("actionType", type);
        mBundle.putString("replaceSn", replaceSn);
        mBundle.putString("replaceId", replaceId);
        mBundle.putString("replaceType", replaceType);
        mBundle.putSerializable("plantTimezone", timezone);
        AppUtil.startActivity_(from, InputCollectorActivity.class, mBundle);
    }

    /* ---------------------------------------------- LIFE ---------------------------------------------- */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_collector_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        // Without extras every field keeps its default and actionType stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            plantId = bundle.getString("plantId", "");
            replaceSn = bundle.getString("replaceSn", "");
            replaceId = bundle.getString("replaceId", "");
            replaceType = bundle.getString("replaceType", "");
            actionType = (ActionType) bundle.getSerializable("actionType");
            plantTimezone = (TimeZone) bundle.getSerializable("plantTimezone");
        }

        // Runs after ButterKnife.bind so the bound views exist.
        initView();
    }



    private void initView() {
        // Created up front; checkIsCanAdd recreates it if it is null.
        plantService = new PlantServiceImpl(mPActivity);

        // Torch state is tracked by the button's selected flag, which starts off.
        btnFlashlight.setSelected(false);

        // ADD_COLLECTOR_TO_PLANT is the only case that shows the replace row; the others hide it.
        if (actionType == ActionType.CREATE_PLANT_TO_ADD) {
            tvTitle.setText(getResources().getString(R.string.input_collector_activity_text1));
            lyReplace.setVisibility(View.GONE);
        } else if (actionType == ActionType.SCAN_CONFIG) {
            tvTitle.setText(getResources().getString(R.string.scan_collector_activity_text5));
            lyReplace.setVisibility(View.GONE);
        } else if (actionType == ActionType.ADD_COLLECTOR_TO_PLANT) {
            tvTitle.setText(getResources().getString(R.string.input_collector_activity_text1));
            lyReplace.setVisibility(View.VISIBLE);
            updateReplaceId();
        } else if (actionType == ActionType.LOCAL_MODE) {
            tvTitle.setText(getResources().getString(R.string.scan_collector_activity_text10));
            lyReplace.setVisibility(View.GONE);
        } else if (actionType == ActionType.COMM_CHECK) {
            tvTitle.setText(getResources().getString(R.string.input_collector_activity_text1));
            lyReplace.setVisibility(View.GONE);
        }

        /**============================== Validation ==============================*/
        mvalidator = new Validator(this);
        mvalidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // Extracts the serial from the entered text; a null or empty result means the
                // input was not recognised, so a toast is shown and nothing else happens.
                collectorSn = CollectorHelper.getDataLoggerSnFromScanResult(etSn.getText().toString());
                if (collectorSn == null || "".equals(collectorSn)) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.input_collector_activity_text6));
                    return;
                }

                if(actionType == null)
                    return;

                // CREATE_PLANT_TO_ADD and ADD_COLLECTOR_TO_PLANT differ only in addToPlant, which
                // enables the replace-type check; the 3 is passed on as configEntrance unchanged.
                switch (actionType) {
                    case CREATE_PLANT_TO_ADD:
                        checkIsCanAdd(collectorSn, false, "", 3);
                        break;
                    case ADD_COLLECTOR_TO_PLANT:
                        checkIsCanAdd(collectorSn, true, "", 3);
                        break;
                    case SCAN_CONFIG:
                        new ConfigHelper(mPActivity).checkGatewayIsConfig("", collectorSn, 3);
                        break;
                    case COMM_CHECK:
                        if(!TextUtils.isEmpty(collectorSn)){
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.scan_collector_activity_text12));
                            CommQualityCheckMainActivity.startFromByCheck(mPActivity, collectorSn, "", 3, actionType);
                        }
                        break;
                }
            }
        });

        // Keeps the confirm button enabled only while the field holds text.
        etSn.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int requestCode, String content) {
                enableConfirmBtn();
            }
        });

        checkAction = PublishSubject.create();
        // In RxJava 1, debounce emits the last event after 500 ms of quiet on a background
        // scheduler, so observeOn moves validation back to the main thread, where views and toasts
        // are used.
        checkAction.debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (mvalidator != null) {
                    mvalidator.validate();
                }
            }
        });
    }



    private void enableConfirmBtn() {
        // Any character, spaces included, enables the button; trimming is left to the validator.
        if (etSn.getText().length() > 0) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
    }

    private void updateReplaceId() {
        // Without a valid replaceId the text7 prompt is shown; otherwise text8 is filled with the
        // formatted replaceSn.
        if (!StringUtil.isStringValueValid(replaceId)) {
            tvReplace.setText(getResources().getString(R.string.input_collector_activity_text7));
        }else{
            tvReplace.setText(String.format(getResources().getString(R.string.input_collector_activity_text8), StringUtil.formatStr(replaceSn)));
        }
    }

    /**
     * view request
     * add collector to plant
     */
    private void checkIsCanAdd(final String sn, final boolean addToPlant, final String logPwd, final int configEntrance) {
        // The type check applies only when adding to a plant with both replaceId and replaceType
        // set: for example, replacing a collector of type A with a serial whose derived type is B
        // shows tips3 and stops.
        if (addToPlant && StringUtil.isStringValueValid(replaceId) && StringUtil.isStringValueValid(replaceType)) {
            String formatTypeBySn = DeviceHelper.formatGatewayDeviceTypeBySn(sn);
            if (!formatTypeBySn.equals(replaceType)) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.input_collector_activity_tips3));
                return;
            }
        }
        // A null or empty plantId makes the method do nothing, with no message.
        if (this.plantId != null && !this.plantId.equals("")) {
            if(plantService == null){
                plantService = new PlantServiceImpl(mPActivity);
            }

            // Puts the confirm button into its progress state; onFinish restores it with the text4
            // label whether the call succeeded or failed.
            ProgressUtil.enableProgress(btnConfirm,mIv1);
            plantService.checkCollectorIsCanAdd(plantId, sn, true).subscribe(new CommonSubscriber<CheckIsCanAddCollectorRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(CheckIsCanAddCollectorRetBean data) {
                    // A null body ends silently. Auto-discovered collectors already added by
                    // someone else are refused with tips1, any collector that already exists is
                    // refused with tips2, and only the remaining cases reach toAdd.
                    if (data != null){
                        if (data.isAutoDiscovery()) {
                            if (data.isAddedByOther()) {
                                ToastUtil.showShort(mAppContext, getResources().getString(R.string.input_collector_activity_tips1));
                                return;
                            }
                        }
                        if (data.isExisted()) {
                            ToastUtil.showShort(mAppContext,getResources().getString(R.string.input_collector_activity_tips2));
                            return;
                        }
                        toAdd(sn, data.isAutoDiscovery(), data.isAddedByOther(), logPwd, configEntrance);
                    }
                }


                @Override
                protected void onErrorReturn(int errorCode, CheckIsCanAddCollectorRetBean data) {
                    // Error display is left to CommonSubscriber.
                    super.onErrorReturn(errorCode,data);
                }
                @Override
                protected void onFinish() {
                    super.onFinish();
                    ProgressUtil.disableProgress(btnConfirm,mIv1,getResources().getString(R.string.input_collector_activity_text4));
                }
            });
        }
    }

    /**
     * 确认添加
     *
     * @param sn
     */
    private void toAdd(final String sn, final boolean isAutoDiscovery, final boolean addedByOther, final String logPwd, final int configEntrance) {
        // Same plantId guard as checkIsCanAdd.
        if (this.plantId != null && !this.plantId.equals("")) {
            AddCollectorReqBean addDataLoggerReqBean;

            // Collectors not held by another account are always submitted with the flag set
            boolean isIgnoreOffSet = isAutoDiscovery;
            // The flag equals isAutoDiscovery only when addedByOther is true: auto false with
            // other true gives false, and other false gives true whatever auto is. From
            // checkIsCanAdd, other true arrives only with auto false.
            if (!addedByOther) {
                isIgnoreOffSet = true;
            }

            // With a valid replaceId the request carries it, so the add becomes a replacement.
            if(StringUtil.isStringValueValid(replaceId)) {
                addDataLoggerReqBean = new AddCollectorReqBean(isIgnoreOffSet, sn, replaceId);
            } else {
                addDataLoggerReqBean = new AddCollectorReqBean(isIgnoreOffSet, sn);
            }

            ToastUtil.showShort(mAppContext, getResources().getString(R.string.scan_collector_activity_text12));
            // The add request is not sent here; it travels with the serial, plant, timezone and
            // action type to the quality-check screen.
            CommQualityCheckMainActivity.startFromByAdd(mPActivity, sn, logPwd, configEntrance, this.plantId, plantTimezone, addDataLoggerReqBean, actionType);
        }
    }


    private void changeFlashLightPre(boolean isFlashOn) {
        // While finishing, no permission is requested; only switching off is attempted, and on the
        // legacy path only if a camera is already open, so a closing screen never opens the camera
        // just to turn it off.
        if (mPActivity.isFinishing() || mPActivity.isFinishing()) {
            if (!isFlashOn && (Build.VERSION.SDK_INT > 24 || mCamera != null)) {
                changeFlashLight(false);
            }
            return;
        }

        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        // CAMERA is requested on every toggle; PermissionTransformer handles the refusal prompts
        // with one retry and the four message strings, and the subscription ends on DESTROY.
        rxPermissions
                .requestEach(Manifest.permission.CAMERA)
                .compose(PermissionTransformer.retryTransformer(mPActivity, 1, getResources().getString(R.string
                                .input_collector_permission_1),
                        getResources().getString(R.string.input_collector_permission_2),
                        getResources().getString(R.string.input_collector_permission_3),
                        getResources().getString(R.string.input_collector_permission_4)))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        changeFlashLight(isFlashOn);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Refusals show a toast; any other error is dropped.
                        if (throwable instanceof PermissionRefuseException || throwable instanceof
                                PermissionRefusedNeverAskException) {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.input_collector_permission_5));
                        }
                    }
                });



    }

    private void changeFlashLight(boolean isFlashOn) {
        // Above API 24 the camera2 torch is used, which needs no open camera; older devices go
        // through the legacy Camera parameters instead.
        if (Build.VERSION.SDK_INT > 24) {
            try {
                CameraManager manager = (CameraManager) mAppContext.getSystemService(Context
                        .CAMERA_SERVICE);
                if (manager != null) {
                    // Sets the torch on every back-facing camera that reports a flash; any
                    // exception is printed and otherwise ignored.
                    for (String id : manager.getCameraIdList()) {
                        CameraCharacteristics cameraCharacteristics = manager
                                .getCameraCharacteristics(id);
                        Boolean flashAvailable = cameraCharacteristics
                                .get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                        Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                        if (flashAvailable != null && flashAvailable && lensFacing != null &&
                                lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                            manager.setTorchMode(id, isFlashOn);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The camera stays open while the torch is on, so reuse it to switch it off
            if (mCamera == null) {
                mCamera = Camera.open();
            }
            Camera.Parameters p = mCamera.getParameters();
            if (isFlashOn) {
                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            } else {
                p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            mCamera.setParameters(p);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker leaves the replace fields
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // result of choosing the collector to replace
                case RequestCode.REQUEST_CODE_MODIFY_ADD_COLLECTOR_PURPOSE:
                    // A result without extras clears all three replace fields, so the next add is
                    // a plain add.
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if(bundle !=null) {
                            replaceSn = bundle.getString("replaceSn","");
                            replaceId = bundle.getString("replaceId","");
                            replaceType = bundle.getString("replaceType","");
                        }else{
                            replaceSn ="";
                            replaceId ="";
                            replaceType ="";
                        }
                        // Refreshes the replace row to match the new selection.
                        updateReplaceId();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the serial in parentheses before the message, with one button that only dismisses.
     */
    private void showNotSupportDialog(String sn) {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setTitle(getString(R.string.local_mode_not_support_dialog_title))
                .setMessage("(" + StringUtil.formatStr(sn, "") + ")" + getString(R.string
                        .local_mode_not_support_dialog_message))
                .setNegativeButton(getString(R.string.local_mode_not_support_dialog_ok), new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        CustomAlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Opens the replace picker with the current selection, whose answer returns through
     * onActivityResult; it needs a non-empty plantId.
     */
    @OnClick(R.id.lyReplace)
    void toReplace() {
        /** 添加回收功能界面 **/
        if (this.plantId != null && !this.plantId.equals("")) {
            //界面跳转
            DeviceAddPurposeMethodActivity.startFromReplace(mPActivity, this.plantId, plantTimezone, replaceSn, replaceId, replaceType);
        }
    }

    @OnClick(R.id.btnConfirm)
    void onConfirm() {
        // Hides the keyboard, then emits into checkAction; validation runs once the 500 ms
        // debounce has passed.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        if (checkAction != null) {
            checkAction.onNext(null);
        }
    }

    @OnClick(R.id.btnDoubt)
    void onDoubt() {
        FindBarcodeActivity.startFrom(mPActivity);
    }

    @OnClick(R.id.btnFlashlight)
    void onFlashlight() {
        // The selected flag is flipped first and becomes the requested torch state.
        btnFlashlight.setSelected(!btnFlashlight.isSelected());

        changeFlashLightPre(btnFlashlight.isSelected());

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
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Turns the torch off when the screen stops by reusing the toggle, which also clears the
        // selected flag.
        if (btnFlashlight.isSelected()) {
            onFlashlight();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the legacy camera if changeFlashLight opened it.
        if (mCamera != null) {
            mCamera.release();
        }
    }
}
