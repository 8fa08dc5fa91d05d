/*
 * Lets the user rename one device of a plant. startFrom passes the plant, system and device ids
 * plus the current name and type, and onCreate reads them and fills the name field. The save
 * button hides the keyboard and checks for a plantId and deviceId before sending editPlantDevice
 * with the trimmed name and systemId. On success, it posts an EditDeviceEvent carrying the new
 * name through EventBus and closes the screen; errors get CommonSubscriber's default handling.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.event.EditDeviceEvent;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.EditPlantDeviceReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import org.greenrobot.eventbus.EventBus;

public class DeviceEditMainActivity extends AbstractActivity {
    private String plantId;
    private String systemId;
    private String deviceId;
    private DeviceType deviceType;
    private String deviceName;
    @BindView(R.id.tvBack)
    SubTextView tvBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvSave)
    SubTextView tvSave;
    @BindView(R.id.etName)
    SubEditText etName;
    @BindView(R.id.lyName)
    LinearLayout lyName;
    @BindView(R.id.lyBaseInfo)
    LinearLayout lyBaseInfo;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;

    private PlantServiceImpl plantService;

    /**
     * The bundle keys must match those read in onCreate.
     */
    public static void startFrom(Activity activity, String plantId, String systemId,
                                 String deviceId, String deviceName, DeviceType deviceType) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("systemId", systemId);
        bundle.putString("deviceId", deviceId);
        bundle.putSerializable("deviceType", deviceType);
        bundle.putString("deviceName", deviceName);
        AppUtil.startActivity_(activity, DeviceEditMainActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_edit_main_activity);
        ActivityManager.getStackManager().pushActivity(this);
        ButterKnife.bind(this);
        Bundle mBundle = getIntent().getExtras();
        // Missing keys, or keys stored with a null value, become "" through the getString default;
        // deviceType stays null when absent.
        if (mBundle != null) {
            plantId = mBundle.getString("plantId", "");
            systemId = mBundle.getString("systemId", "");
            deviceId = mBundle.getString("deviceId", "");
            deviceName = mBundle.getString("deviceName", "");
            deviceType = (DeviceType) mBundle.getSerializable("deviceType");
        }
        initView();
    }

    private void initView() {
        plantService = new PlantServiceImpl(mPActivity);
        // The field is prefilled with StringUtil.formatStr of the saved name and the display name
        // DeviceHelper derives from deviceType.
        String name = StringUtil.formatStr(deviceName, DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, deviceType));
        etName.setText(name);
    }

    private void editDevicePre() {
        // With an empty or null plantId or deviceId the save tap does nothing and shows no
        // message.
        if (plantId == null || plantId.equals("") || deviceId == null || deviceId.equals("")) {
            return;
        }
        editDevice();
    }

    private void editDevice() {
        // plantService is normally created in initView; this recreates it only if it is null.
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        // The name is trimmed, so "  Inverter 1 " is sent as "Inverter 1".
        final EditPlantDeviceReqBean reqBean = new EditPlantDeviceReqBean(etName.getText().toString().trim(), systemId);
        plantService.editPlantDevice(plantId, deviceId, reqBean, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean baseRetBean) {
                // The event reads the name field again, trimmed the same way as the request, and
                // carries the ids the request used, so listeners can update the device by id.
                EventBus.getDefault().post(new EditDeviceEvent(deviceId, etName.getText().toString().trim(), plantId, systemId));
                AppUtil.finish_(mPActivity);
            }

            @Override
            protected void onErrorReturn(int code, BaseRetBean data) {
                super.onErrorReturn(code, data);
            }
        });
    }

    @OnClick(R.id.tvSave)
    void onSave() {
        // The keyboard is hidden before the request starts, whether or not the ids check passes.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        editDevicePre();
    }

    @OnClick(R.id.tvBack)
    void onBack() {
        onBackKey();
    }

    /**
     * The tvBack button also goes through here, so the back key and the on-screen back behave the
     * same.
     */
    @Override
    public void onBackKey() {
        super.onBackKey();
    }

}
