/*
 * Lists the systems linked to a device together with each one's application status. onCreate reads
 * deviceId, sets up a RecyclerView backed by AuthorizeSystemAdapter, attaches the refresh and
 * item-click listeners, and fills the list with three fixed entries. A pull to refresh calls
 * getSystems. getSystems asks DeviceServiceImpl for the device's systems and either replaces the
 * adapter data or, when nothing comes back, shows a no-system dialog. Item clicks read the tapped
 * entry's status.
 */
package com.draradex.solarmanpro.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.adapter.AuthorizeSystemAdapter;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.DeviceSystemsRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.DeviceServiceImpl;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

public class AuthorizeSystemListActivity extends AbstractAppCompatActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;

    @BindView(R.id.srRefresh)
    SwipeRefreshLayout srRefresh;

    /**
     * Set from the "deviceId" intent extra; getSystems returns without a request while it is null
     * or empty.
     */
    private String mDeviceId;
    private AuthorizeSystemAdapter mSystemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authorize_system_list_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        getIntentData();
        initWidget();
        // Must follow initWidget, because initListener uses the mSystemAdapter created there.
        initListener();

        // The initial rows come from fixed data; the service is asked only on a pull to refresh.
        getSystemsTest();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        mDeviceId = intent.getStringExtra("deviceId");
    }

    private void initWidget() {
        mSystemAdapter = new AuthorizeSystemAdapter();
        // Looked up directly rather than through a bound field, so only the adapter stays
        // reachable after this method.
        RecyclerView rvSystems = findViewById(R.id.lvSystems);
        rvSystems.setLayoutManager(new LinearLayoutManager(this));
        rvSystems.setAdapter(mSystemAdapter);
    }

    private void initListener() {
        srRefresh.setOnRefreshListener(mOnRefreshListener);
        mSystemAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    private void getSystems() {
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        // The result arrives in onRightReturn on success or in onErrorReturn on failure.
        DeviceServiceImpl.getDeviceSystems(mPActivity, mDeviceId, true).subscribe(new CommonSubscriber<DeviceSystemsRetBean>(mPActivity, false) {
            @Override
            protected void onRightReturn(DeviceSystemsRetBean data) {
                // Null data, a null list and an empty list all lead to the dialog, and in that
                // case the adapter keeps its previous rows.
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    mSystemAdapter.setDatas(data.getList());
                }else {
                    showNoSystemDialog();
                }
            }

            @Override
            protected void onErrorReturn(int code, DeviceSystemsRetBean data) {
                // Errors are handled by CommonSubscriber's default handling, and the list is left
                // unchanged.
                super.onErrorReturn(code, data);
            }
        });
    }

    private void showNoSystemDialog() {
        // Title, message and button text all come from string resources.
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.device_main_activity_tips4))
                .setMessage(getResources().getString(R.string.device_main_activity_tips5))
                .setPositiveButton(getResources().getString(R.string.device_main_activity_tips6), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }

    private void getSystemsTest() {
        // Three fixed entries with ids 1 to 3, one for each status the click listener
        // distinguishes: WATCH, APPLY and WAIT.
        List<DeviceSystemsRetBean.DeviceSystem> deviceSystems = new ArrayList<>();
        DeviceSystemsRetBean.DeviceSystem system1 = new DeviceSystemsRetBean.DeviceSystem();
        system1.setStationId(1L);
        system1.setStationName("盐城电站G");
        system1.setApplyStatus("WATCH");
        deviceSystems.add(system1);

        DeviceSystemsRetBean.DeviceSystem system2 = new DeviceSystemsRetBean.DeviceSystem();
        system2.setStationId(2L);
        system2.setStationName("盐城电站H");
        system2.setApplyStatus("APPLY");
        deviceSystems.add(system2);

        DeviceSystemsRetBean.DeviceSystem system3 = new DeviceSystemsRetBean.DeviceSystem();
        system3.setStationId(3L);
        system3.setStationName("盐城电站I");
        system3.setApplyStatus("WAIT");
        deviceSystems.add(system3);

        mSystemAdapter.setDatas(deviceSystems);
    }

    /**
     * Created as a field initializer, so it exists before initListener attaches it in onCreate.
     * The spinner is turned off at once, before the request finishes.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            srRefresh.setRefreshing(false);
            getSystems();
        }
    };
    // No status triggers an action yet
    private AuthorizeSystemAdapter.OnItemClickListener mOnItemClickListener = (view, position) -> {
        // position indexes the adapter's current data list, so the row matches whichever data
        // setDatas last stored.
        DeviceSystemsRetBean.DeviceSystem system = (DeviceSystemsRetBean.DeviceSystem) mSystemAdapter.getDatas().get(position);
        String status = system.getApplyStatus();
        switch (status) {
            case "APPLY":
                break;
            case "WAIT":
                break;
            case "WATCH":
                break;
        }
    };

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }
}
