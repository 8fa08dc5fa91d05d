/*
 * Runs a communication quality check for one collector serial number and shows its outcome. The
 * screen shows a spinning loading panel, waits one second, fetches the check info from the server,
 * then fills a result header and a list of check cards. The two static starters differ in what
 * they pack: the check-only starter passes just the serial, password, entrance and action type,
 * while the add starter also carries the plant, its timezone and the add-collector request, so
 * that Complete can attach the collector to the plant. The fields checkResultType, isWifiDevice,
 * isOrgBelong2China and checkInfoRetBean are written by network callbacks and read by the card
 * list manager and the solution popup. Pull-to-refresh and the re-check callback both rerun the
 * same loading path.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.event.AddCollectorEvent;
import com.draradex.solarmanpro.help.CollectorHelper;
import com.draradex.solarmanpro.help.CommQualityCheckHelper;
import com.draradex.solarmanpro.help.ConfigHelper;
import com.draradex.solarmanpro.listener.CommQualityCheckOnItemClickListener;
import com.draradex.solarmanpro.manager.CommQualityCheckListViewManager;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AddCollectorReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.ChildDeviceListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckSolutionRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.OperationServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.pop.CommQualityCheckSolutionPop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen that drives a single check run: the loading state, the result header, the solution entry
 * and the Complete or Back exit.
 */
public class CommQualityCheckMainActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvComplete)
    SubTextView tvComplete;
    @BindView(R.id.tvCheckSn)
    SubTextView tvCheckSn;
    @BindView(R.id.ryLoading)
    RelativeLayout ryLoading;
    @BindView(R.id.ryTop)
    RelativeLayout ryTop;
    @BindView(R.id.ryRoot)
    RelativeLayout ryRoot;
    @BindView(R.id.ivResult)
    ImageView ivResult;
    @BindView(R.id.tvResultTitle)
    SubTextView tvResultTitle;
    @BindView(R.id.tvResultDesc)
    SubTextView tvResultDesc;
    @BindView(R.id.ivLoading)
    ImageView ivLoading;
    @BindView(R.id.tvResultTips)
    SubTextView tvResultTips;
    @BindView(R.id.tvGetSolution)
    SubTextView tvGetSolution;
    @BindView(R.id.lyGetSolution)
    LinearLayout lyGetSolution;
    @BindView(R.id.svCheck)
    SubScrollView svCheck;
    @BindView(R.id.lyCheckList)
    LinearLayout lyCheckList;
    /**
     * Key for every check request; when it is null or empty, doGetCheckInfo returns before sending
     * anything.
     */
    private String collectorSn;
    private String logPwd;
    private String plantId;
    private int configEntrance;
    /**
     * Chooses what Complete does: the two add action types add the collector to the plant, and any
     * other value just finishes.
     */
    private ScanCollectorActivity.ActionType actionType;
    /**
     * Replaced by onActivityResult when the add-sub-device flow returns a non-null request bean.
     */
    private AddCollectorReqBean addCollectorInfo;
    /**
     * Stays null until an add-sub-device result carries a device list, and is passed as is to the
     * next add-sub-device launch.
     */
    private List<ChildDeviceListRetBean.DataBean> childDeviceList;
    /**
     * Null after a check-only launch, because startFromByCheck never puts a timezone into the
     * bundle.
     */
    private TimeZone plantTimezone;
    private OperationServiceImpl operationService;
    private PlantServiceImpl plantService;
    private CommonServiceImpl commonService;
    /**
     * Cleared before each fetch, so a request that never reaches onRightReturn leaves it null and
     * the screen falls back to the default result.
     */
    private CommQualityCheckInfoRetBean checkInfoRetBean;
    private CommQualityCheckSolutionRetBean checkSolutionRetBean;
    // 检测结果标识 -- 默认为未找到通信方式
    private String checkResultType = "COMMUNICATE_MODE_NOT_FOUND";
    // 设备是否为WiFi设备 -- 默认不为WiFi设备
    private boolean isWifiDevice = false;
    // 设备是否为有线设备
    private boolean isEthernetDevice = false;
    /**
     * Empty by default, so checkOrgIsBelong2China makes no lookup when there is no user or area
     * id.
     */
    private String loginOrgAreaId = "";
    /**
     * Set first from the raw area id and may then be overwritten by the server's area code.
     */
    private boolean isOrgBelong2China = false;
    private CommQualityCheckListViewManager checkListViewManager;
    private CommQualityCheckOnItemClickListener checkOnItemClickListener;
    private CommQualityCheckSolutionPop checkSolutionPop;

    /**
     * Check-only launch: onCreate then reads plantId as an empty string and the timezone and
     * add-collector bean as null.
     */
    public static void startFromByCheck(Activity act,
                                        String collectorSn,
                                        String logPwd,
                                        int configEntrance,
                                        ScanCollectorActivity.ActionType actionType) {
        Bundle bundle = new Bundle();
        bundle.putString("collectorSn", collectorSn);
        bundle.putString("logPwd", logPwd);
        bundle.putInt("configEntrance", configEntrance);
        bundle.putSerializable("actionType", actionType);
        AppUtil.startActivity_(act, CommQualityCheckMainActivity.class, bundle);
    }

    /**
     * Add launch: carries everything toAddDevice and toAddSubDevice need.
     */
    public static void startFromByAdd(Activity act,
                                      String collectorSn,
                                      String logPwd,
                                      int configEntrance,
                                      String plantId,
                                      TimeZone plantTimezone,
                                      AddCollectorReqBean addCollectorInfo,
                                      ScanCollectorActivity.ActionType actionType) {
        Bundle bundle = new Bundle();
        bundle.putString("collectorSn", collectorSn);
        bundle.putString("logPwd", logPwd);
        bundle.putInt("configEntrance", configEntrance);
        bundle.putString("plantId", plantId);
        bundle.putSerializable("plantTimezone", plantTimezone);
        bundle.putParcelable("addCollectorInfo", addCollectorInfo);
        bundle.putSerializable("actionType", actionType);
        AppUtil.startActivity_(act, CommQualityCheckMainActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_quality_check_main_activity);
        ButterKnife.bind(this);

        // Registers this screen with the same stack manager that toAddDevice later asks to pop
        // activities after a successful add.
        ActivityManager.getStackManager().pushActivity(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras every field keeps its default; collectorSn stays null and doGetCheckInfo
        // returns before any request.
        if (bundle != null) {
            collectorSn = bundle.getString("collectorSn", "");
            logPwd = bundle.getString("logPwd", "");
            configEntrance = bundle.getInt("configEntrance", 0);
            plantId = bundle.getString("plantId", "");
            plantTimezone = (TimeZone) bundle.getSerializable("plantTimezone");
            actionType = (ScanCollectorActivity.ActionType) bundle.getSerializable("actionType");
            addCollectorInfo = bundle.getParcelable("addCollectorInfo");
        }

        // Runs only after the extras are read, because the list manager built in initView captures
        // collectorSn and actionType at construction.
        initView();
    }

    /**
     * Builds the services, the listeners and the list manager before the first load, so every
     * later callback finds them in place.
     */
    private void initView() {
        if (null != UserDao.getInStance()) {
            loginOrgAreaId = UserDao.getInStance().getOrgAreaId();
        }

        operationService = new OperationServiceImpl(mPActivity);
        plantService = new PlantServiceImpl(mPActivity);
        commonService = new CommonServiceImpl(mPActivity);

        tvResultTitle.setLineSpacing(getResources().getDimension(R.dimen.text_view_line_space_22), 0);
        tvResultDesc.setLineSpacing(getResources().getDimension(R.dimen.text_view_line_space_21), 0);
        tvResultTips.setLineSpacing(getResources().getDimension(R.dimen.text_view_line_space_21), 0);

        // A pull gesture, or gotoRefresh below, reruns the full delayed load path.
        svCheck.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                doGetCheckInfoPre();
            }
        });

        // A single listener instance is shared by the card list manager and each solution popup,
        // so re-check and next-step actions behave the same from either place.
        checkOnItemClickListener = new CommQualityCheckOnItemClickListener() {
            @Override
            public void onReCheck() {
                // 仅在检测结果可见时重新检测
                if (svCheck.getVisibility() != View.VISIBLE) {
                    return;
                }

                gotoRefresh();
            }

            @Override
            public void onNextClick(int nextMethodType) {
                switch (nextMethodType) {
                    case 3:// 跳转添加子设备流程
                        toAddSubDevice();
                        break;
                    case 4:// 跳转WiFi配网流程
                        toWifiConfig();
                        break;
                    case 5:// 跳转SIM卡充值
                        toSimRecharge();
                        break;
                }
            }

            @Override
            public void onContactService() {
                // 当前该跳转预留
            }

        };

        // Receives collectorSn and actionType once here; if they change later, the manager keeps
        // the values it was given.
        checkListViewManager = new CommQualityCheckListViewManager(mPActivity, collectorSn, actionType, checkOnItemClickListener);

        // The area lookup and the check fetch run independently; if the lookup answers after the
        // check info, the cards keep the area-id-only flag until the next refresh.
        checkOrgIsBelong2China();
        doGetCheckInfoPre();
    }

    /**
     * 检测结果
     */
    private void doGetCheckInfoPre() {
        // Shows the loading state first, then starts the request one second later on the handler
        // of the UI thread that calls this method.
        updateLoadingUI(true);
        int delayMillis = 1000;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                doGetCheckInfo();
            }
        }, delayMillis);
    }

    /**
     * Toggles between the loading panel and the result view; while loading, Back and Complete are
     * invisible, so neither can be tapped during a check.
     */
    private void updateLoadingUI(boolean isLoading) {
        if (isLoading) {
            btnBack.setVisibility(View.INVISIBLE);
            tvComplete.setVisibility(View.INVISIBLE);
            ryLoading.setVisibility(View.VISIBLE);
            tvCheckSn.setText(StringUtil.formatStr(collectorSn));
            Animation loadAnim = AnimationUtils.loadAnimation(mPActivity, R.anim.set_image_view_rotate_unlimited);
            loadAnim.setInterpolator(new LinearInterpolator());
            ivLoading.startAnimation(loadAnim);

            lyGetSolution.setVisibility(View.GONE);
            // Hiding the result view here guarantees that the next call with false sees it as not
            // visible and replays the slide-in animation.
            svCheck.clearAnimation();
            svCheck.setVisibility(View.GONE);
        } else {
            btnBack.setVisibility(View.VISIBLE);
            tvComplete.setVisibility(View.VISIBLE);
            ivLoading.clearAnimation();
            ryLoading.setVisibility(View.GONE);

            // Because every loading call hides svCheck, each finished load reaches this branch and
            // slides the results in 200 ms after the loading panel is gone.
            if (svCheck.getVisibility() != View.VISIBLE) {
                final Animation ctrlAnimation = AnimationUtils.loadAnimation(mPActivity, R.anim.set_view_translate_in_bottom_2_top);
                ctrlAnimation.setInterpolator(new DecelerateInterpolator());
                ctrlAnimation.setDuration(getResources().getInteger(R.integer.comm_quality_check_view_duration));
                svCheck.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        svCheck.setVisibility(View.VISIBLE);
                        svCheck.startAnimation(ctrlAnimation);
                    }
                }, 200);
            }
        }
    }

    private void doGetCheckInfo() {
        // An empty serial stops here, before the loading state is cleared.
        if (null == collectorSn || collectorSn.equals("")) {
            return;
        }

        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }

        if (null != checkInfoRetBean) {
            checkInfoRetBean = null;
        }

        // Rendering is placed in onFinish, not onRightReturn, so if onFinish runs without a bean,
        // the screen still renders with checkInfoRetBean null and the default flags.
        operationService.getCommQualityCheckInfo(collectorSn, false)
                .subscribe(new CommonSubscriber<CommQualityCheckInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(CommQualityCheckInfoRetBean bean) {
                        checkInfoRetBean = bean;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();

                        if (null != svCheck) {
                            // Ends the pull-to-refresh spinner before the loading panel is swapped
                            // for the results.
                            svCheck.onRefreshComplete();
                        }

                        updateLoadingUI(false);

                        updateCheckUI();
                    }
                });
    }

    /**
     * Resets the flags before parsing, so values from an earlier check cannot leak; for example,
     * after a WiFi result, a failed refresh sets isWifiDevice back to false.
     */
    private void updateCheckUI() {
        // 设置默认标识
        checkResultType = "COMMUNICATE_MODE_NOT_FOUND";
        isWifiDevice = false;
        isEthernetDevice = false;

        if (null != checkInfoRetBean) {
            // Both device-type flags are derived from the same communicate-mode value, while the
            // result type comes from the communicate result.
            checkResultType = CommQualityCheckHelper.parseCommCheckResultType(checkInfoRetBean.getCommunicateResult());
            isWifiDevice = CollectorHelper.checkGatewayIsWifiDevice(checkInfoRetBean.getCommunicateMode());
            isEthernetDevice = CollectorHelper.checkGatewayIsEthernetDevice(checkInfoRetBean.getCommunicateMode());
        }

        int drawableRes = CommQualityCheckHelper.parseCommCheckResultTypeDrawableRes(checkResultType);
        // A return value of -1 means no image for this result type, and the previous image stays
        // in place.
        if (drawableRes != -1) {
            ivResult.setImageResource(drawableRes);
        }

        tvResultTitle.setText(StringUtil.formatStr(CommQualityCheckHelper.parseCommCheckResultTypeTitleStr(mPActivity, checkResultType)));
        tvResultDesc.setText(StringUtil.formatStr(CommQualityCheckHelper.parseCommCheckResultTypeDescribeStr(mPActivity, checkResultType)));

        // tip
        int countryTipsVisibility = "NO_COMMUNICATE".equals(checkResultType) ? View.VISIBLE : View.GONE;
        tvResultTips.setVisibility(countryTipsVisibility);

        // 解决方案
        // 结果为无通信/通信异常，且解决方案标识不为空时才显示"获取解决方案"
        if (null != checkInfoRetBean
                && checkInfoRetBean.getItemCode() != null
                && !checkInfoRetBean.getItemCode().equals("")
                && ("COMMUNICATE_PROBLEM".equals(checkResultType) ||
                "NO_COMMUNICATE".equals(checkResultType))) {
            lyGetSolution.setVisibility(View.VISIBLE);
        } else {
            lyGetSolution.setVisibility(View.GONE);
        }

        // The card list is rebuilt last so that it reads the flags that were just set.
        updateCheckListUI();
    }

    /**
     * Decides the flag in two stages. For example, area id 44 sets true at once, and a server code
     * other than CN resets it to false. Any other id starts false and becomes true only when the
     * server returns CN. A null bean or null code keeps the first-stage value.
     */
    private void checkOrgIsBelong2China() {
        if (null != loginOrgAreaId && !loginOrgAreaId.equals("")) {
            // 44对应中国大陆地区
            if (loginOrgAreaId.equals("44")) {
                isOrgBelong2China = true;
            }

            if (commonService == null) {
                commonService = new CommonServiceImpl(mPActivity);
            }

            commonService.getAreaInfoByAreaId(loginOrgAreaId, AppUtil.getLan(mPActivity), false)
                    .subscribe(new CommonSubscriber<AreaInfoRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(AreaInfoRetBean bean) {
                            if (null != bean && null != bean.getCode()) {
                                isOrgBelong2China = false;
                                if ("CN".equals(bean.getCode())) {
                                    isOrgBelong2China = true;
                                }
                            }
                        }

                        @Override
                        protected void onFinish() {
                            super.onFinish();
                        }
                    });
        }
    }

    private void updateCheckListUI() {
        // Clearing first keeps repeated refreshes from stacking duplicate cards.
        lyCheckList.removeAllViews();

        if (null != checkListViewManager) {
            checkListViewManager.manageCheckListCard(
                    lyCheckList,
                    checkResultType,
                    isWifiDevice,
                    isOrgBelong2China,
                    checkInfoRetBean
            );
        }
    }

    /**
     * 获取解决方案
     */
    private void doGetCheckSolution(String itemCode) {
        // Returns silently for a null or empty code; onSolution applies the same guard first.
        if (null == itemCode || itemCode.equals("")) return;

        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }

        // Cleared so the popup never shows an earlier solution; if no bean arrives, the popup gets
        // null.
        if (null != checkSolutionRetBean) {
            checkSolutionRetBean = null;
        }

        operationService.getCommQualityCheckSolution(itemCode, AppUtil.getLan(mPActivity), true)
                .subscribe(new CommonSubscriber<CommQualityCheckSolutionRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(CommQualityCheckSolutionRetBean bean) {
                        checkSolutionRetBean = bean;
                    }

                    // The popup opens from onFinish, so it also opens when onRightReturn did not
                    // store a solution.
                    @Override
                    protected void onFinish() {
                        super.onFinish();

                        showSolutionPop();
                    }
                });
    }

    /**
     * 显示解决方案pop
     */
    private void showSolutionPop() {
        // Dismisses any open popup, so only one shows at a time; each new popup takes a snapshot
        // of the current result fields.
        if (null != checkSolutionPop && checkSolutionPop.isShowing()) {
            checkSolutionPop.dismiss();
        }

        // Passed as true on every call.
        boolean isDeviceAdded = true;

        checkSolutionPop = new CommQualityCheckSolutionPop(mPActivity,
                collectorSn,
                actionType,
                checkResultType,
                isWifiDevice,
                isOrgBelong2China,
                checkInfoRetBean,
                checkSolutionRetBean,
                isDeviceAdded,
                checkOnItemClickListener);
        // The popup is anchored to the bottom of the root layout with no offset.
        checkSolutionPop.showAtLocation(ryRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 跳转添加子设备
     */
    private void toAddSubDevice() {
        // After a check-only launch, plantId is empty and the timezone and add-collector bean are
        // null; childDeviceList is null until an earlier add-sub-device run returns one.
        DeviceAddMethodActivity.startFromAdd(mPActivity,
                plantId,
                plantTimezone,
                collectorSn,
                addCollectorInfo,
                childDeviceList
        );
    }

    /**
     * 无通信跳转wifi配网
     */
    private void toWifiConfig() {
        // Passes the password, serial and entrance taken from the launch extras; the cancel
        // callback does nothing.
        new ConfigHelper(mPActivity, new ConfigHelper.CheckResultStatusListener() {
            @Override
            public void onCancel() {

            }
        }).checkGatewayIsConfig(logPwd, collectorSn, configEntrance);
    }

    /**
     * 去充值的界面/SimCardRechargeActivity.class
     */
    private void toSimRecharge() {
        SimCardRechargeActivity.startFrom(mPActivity);
    }

    /**
     * Ends any refresh already in progress, then sets the pull mode and enters refreshing, which
     * in this library calls the onRefresh listener set in initView.
     */
    private void gotoRefresh() {
        if (svCheck.isRefreshing()) {
            svCheck.onRefreshComplete();
        }

        svCheck.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        svCheck.setRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; the device list is taken only when the same result also
        // carries a non-null add-collector bean.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequestCode.REQUEST_CODE_MODIFY_COLLECTOR_METHOD_ADD:// 添加子设备返回
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            AddCollectorReqBean collectorInfo = bundle.getParcelable("addCollectorInfo");
                            if (collectorInfo != null) {
                                addCollectorInfo = collectorInfo;

                                ArrayList<ChildDeviceListRetBean.DataBean> deviceListRetBeanList = bundle.getParcelableArrayList("childDeviceList");
                                if (deviceListRetBeanList != null) {
                                    childDeviceList = deviceListRetBeanList;
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Returns silently when no add request exists, as after a check-only launch, so Complete then
     * does nothing.
     */
    private void toAddDevice() {
        if (addCollectorInfo == null) {
            return;
        }

        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }

        // The add API takes a list, so the single request is wrapped in one.
        List<AddCollectorReqBean> list = new ArrayList<AddCollectorReqBean>();
        list.add(addCollectorInfo);
        plantService.addCollector2Plant(plantId, list).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onErrorReturn(int errorCode, BaseRetBean retBean) {
                // Errors are left to the base subscriber; the screen stays open, so Complete can
                // be tapped again.
                super.onErrorReturn(errorCode, retBean);
            }

            @Override
            protected void onRightReturn(BaseRetBean baseRetBean) {
                // On success it posts an add event for the plant with an empty second argument,
                // pops the stack down toward the collector list screen, and closes this screen.
                EventBus.getDefault().post(new AddCollectorEvent(plantId, ""));
                ActivityManager.getStackManager().popTopActivitys(PlantCollectorListActivity.class);
                AppUtil.finish_(mPActivity);
            }
        });
    }

    /**
     * For the two add action types, closing happens only inside toAddDevice's success callback;
     * for every other type Complete finishes immediately.
     */
    @OnClick(R.id.tvComplete)
    void onComplete() {
        if (ScanCollectorActivity.ActionType.CREATE_PLANT_TO_ADD == actionType || ScanCollectorActivity.ActionType.ADD_COLLECTOR_TO_PLANT == actionType) {
            toAddDevice();
        } else {
            AppUtil.finish_(mPActivity);
        }
    }

    /**
     * Requests a solution only when the check info carries a non-empty item code, matching the
     * condition that makes the entry visible.
     */
    @OnClick(R.id.tvGetSolution)
    void onSolution() {
        // 解决方案code为空，不获取解决方案
        if (null != checkInfoRetBean
                && checkInfoRetBean.getItemCode() != null
                && !checkInfoRetBean.getItemCode().equals("")) {
            doGetCheckSolution(checkInfoRetBean.getItemCode());
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    /**
     * Adds nothing to the base back handling; the Back button routes here through onBack.
     */
    @Override
    public void onBackKey() {
        super.onBackKey();
    }
}
