/*
 * Settings screen for a single plant. It reads the plant id, grid type, an auth-open flag, a
 * relation entity and role codes from its launch extras. When PermissionHelper allows it, it shows
 * a switch for the authorize-limited state. The switch starts from the passed flag, is refreshed
 * from getPlantBasicInfo, and each user toggle is sent through updatePlantAuthorizeLimitedState.
 * These paths all write the isAuthOpen field, and each finished request ends with a delayed
 * re-sync of the switch and its description from that field. A separate row opens
 * PlantCumulativeElecMethodActivity for the same plant and grid type.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.event.EditPlantEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlantSettingActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;

    @BindView(R.id.swLimited)
    ShSwitchView swLimited;

    @BindView(R.id.tvLimitedDesc)
    SubTextView tvLimitedDesc;

    @BindView(R.id.lyTotalEnergy)
    LinearLayout lyTotalEnergy;

    @BindView(R.id.lyPermissionLimited)
    LinearLayout lyPermissionLimited;

    private String plantId;
    private String plantGridType;
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;
    /**
     * Holds the current auth-open state for the switch and its description. It is written by
     * fetchBundle, the switch listener and both request callbacks, and read by updateLimitedState.
     */
    private boolean isAuthOpen = false;

    /**
     * Built in initView's permission branch, or lazily by either request method when still null;
     * stays null while the permission row is hidden.
     */
    private PlantServiceImpl plantService;

    /**
     * The keys put here must match those read in fetchBundle. roleCodeList is cast to ArrayList
     * for putParcelableArrayList, so a caller must pass an ArrayList or null, or the cast throws
     * ClassCastException.
     */
    public static void startFrom(Activity activity, String plantId, String plantGridType, boolean isAuthOpen, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeList) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("plantGridType", plantGridType);
        bundle.putBoolean("isAuthOpen", isAuthOpen);
        bundle.putParcelable("relationEntity", relationEntity);
        bundle.putParcelableArrayList("roleCodeList", (ArrayList<? extends Parcelable>) roleCodeList);
        AppUtil.startActivity_(activity, PlantSettingActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_setting_activity);
        ButterKnife.bind(PlantSettingActivity.this);

        ActivityManager.getStackManager().pushActivity(this);

        // fetchBundle must run before initView, because the permission check reads relationEntity
        // and the first switch state reads isAuthOpen.
        fetchBundle();

        initView();
    }

    private void fetchBundle() {
        Bundle bundle = getIntent().getExtras();
        // With no extras every field keeps its default: plantId null, isAuthOpen false,
        // relationEntity null. getString with a default returns "" for a missing or null value, so
        // plantId is "" rather than null whenever extras exist.
        if (bundle != null) {
            plantId = bundle.getString("plantId", "");
            plantGridType = bundle.getString("plantGridType", "");
            isAuthOpen = bundle.getBoolean("isAuthOpen", false);
            relationEntity = bundle.getParcelable("relationEntity");
            roleCodeList = bundle.getParcelableArrayList("roleCodeList");
        }
    }

    private void initView() {
        if (checkIsShowPermissionLimited()) {
            plantService = new PlantServiceImpl(mPActivity);
            lyPermissionLimited.setVisibility(View.VISIBLE);
            // A user toggle updates isAuthOpen and the text at once, before the server answers;
            // changeLimitedState later keeps or reverts that value.
            swLimited.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
                @Override
                public void onSwitchStateChange(boolean isOpen) {
                    isAuthOpen = isOpen;
                    updateLimitedStateText(isOpen);
                    changeLimitedState(isOpen);
                }
            });

            // Shows the flag passed by the caller right away, so the switch has a state while
            // getLimitedState waits for the server.
            updateLimitedState();

            getLimitedState();
        } else {
            lyPermissionLimited.setVisibility(View.GONE);
        }
    }

    // Shown only for the company's own plants when the plant setting permission is granted
    private boolean checkIsShowPermissionLimited() {
        boolean flag = false;

        if (!PermissionHelper.getInstance().checkPlantIsFromOuter(relationEntity)) {
            if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A4")) {
                flag = true;
            }
        }

        return flag;
    }

    private void getLimitedState() {
        // Without a plant id no request is made, and the switch keeps the launch flag.
        if (TextUtils.isEmpty(plantId)) {
            return;
        }

        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantBasicInfo(plantId, AppUtil.getLan(mPActivity),true)
                .subscribe(new CommonSubscriber<PlantBasicInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantBasicInfoRetBean retBean) {
                        // A null reply leaves isAuthOpen at its current value, so the re-sync
                        // below shows the flag already held.
                        if (retBean != null) {
                            isAuthOpen = retBean.isAuthOpen();
                        }
                    }

                    @Override
                    protected void onErrorReturn(int errCode, PlantBasicInfoRetBean retBean) {
                        super.onErrorReturn(errCode, retBean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();

                        // Runs once the request finishes. After success it shows the server's
                        // flag, and after failure it shows the value isAuthOpen already had.
                        updateLimitedStatePre();
                    }
                });
    }

    /**
     * Example: switching on gives isOpen=true. On error isAuthOpen becomes false, and the re-sync
     * 300 ms later turns the switch back off with the desc2 text. On success an EditPlantEvent
     * with the plant id and an empty second argument is posted to EventBus subscribers.
     */
    private void changeLimitedState(final boolean isOpen) {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }

        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.updatePlantAuthorizeLimitedState(plantId, isOpen,true)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean retBean) {
                        EventBus.getDefault().post(new EditPlantEvent(plantId,""));

                        isAuthOpen = isOpen;
                    }

                    @Override
                    protected void onErrorReturn(int errCode, BaseRetBean retBean) {
                        super.onErrorReturn(errCode, retBean);

                        isAuthOpen = !isOpen;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();

                        updateLimitedStatePre();
                    }
                });
    }

    private void updateLimitedStatePre() {
        // Skips the re-sync when the activity is already finishing; otherwise updateLimitedState
        // runs 300 ms later on the looper of the thread that called this.
        if (mPActivity != null && !mPActivity.isFinishing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateLimitedState();
                }
            }, 300);
        }
    }

    private void updateLimitedState() {
        // Sets the switch through setOnWithOutNotifyListener rather than through the listener
        // path. If this fired onSwitchStateChange, each re-sync would send another update request.
        swLimited.setOnWithOutNotifyListener(isAuthOpen);
        updateLimitedStateText(isAuthOpen);
    }

    private void updateLimitedStateText(boolean isOpen) {
        // desc1 is shown for the open state, desc2 for the closed state.
        if (isOpen) {
            tvLimitedDesc.setText(getResources().getString(R.string.plant_setting_activity_desc1));
        } else {
            tvLimitedDesc.setText(getResources().getString(R.string.plant_setting_activity_desc2));
        }
    }

    @OnClick({R.id.lyTotalEnergy})
    void toSetTotalEnergy() {
        // Covers both the null plantId left when there are no extras and the "" default from
        // getString.
        if (plantId == null || plantId.equals("")) {
            return;
        }

        PlantCumulativeElecMethodActivity.startFrom(mPActivity, plantId,plantGridType);
    }

    @OnClick({R.id.btnBack})
    void onBack() {
        onBackKey();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
