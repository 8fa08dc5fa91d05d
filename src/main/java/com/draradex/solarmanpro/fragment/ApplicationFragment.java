/*
 * Shows a grid of tool entries, each carrying an operate type code from 1 to 6, and opens the
 * matching screen when one is tapped. formatSupportedOperateTypeList rebuilds the list from
 * ApplicationHelper visibility checks. Two of those checks depend on whether the current
 * organisation belongs to China, which BusinessInfoHelper reports through its listener, and each
 * report triggers another rebuild. Views are bound in onCreateView before initView runs. An
 * EventBus subscription, held from onCreate to onDestroy, repeats the China check when
 * organisation details are edited.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draradex.solarmanpro.activity.InsuranceActivity;
import com.draradex.solarmanpro.activity.MaintainRecordListActivity;
import com.draradex.solarmanpro.activity.ScanCollectorActivity;
import com.draradex.solarmanpro.activity.SimCardRechargeActivity;
import com.draradex.solarmanpro.adapter.ApplicationGridAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.SingleGridEntity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.event.EditBusinessEvent;
import com.draradex.solarmanpro.help.ApplicationHelper;
import com.draradex.solarmanpro.help.BusinessInfoHelper;
import com.draradex.solarmanpro.listener.BusinessInfoReceiveListener;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PhoneAreaCodeListRetBean;
import com.draradex.solarmanpro.util.StatusBarUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 应用的Fragment
 */

public class ApplicationFragment extends AbstractFragment {

    /**
     * Created in initView, and updateUI writes the entry list into it, so updateUI must not run
     * before initView.
     */
    private ApplicationGridAdapter gridAdapter;

    /**
     * Area id read from UserDao. It stays empty when UserDao has no instance and is read again
     * before each China check.
     */
    private String loginOrgAreaId = "";//用户当前所切换的组织
    /**
     * Starts false, so the first grid is built as if the organisation were outside China until the
     * helper reports otherwise.
     */
    private boolean isOrgBelong2China = false;//用户当前所切换的组织是否属于中国
    private BusinessInfoHelper businessInfoHelper;

    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;

    @BindView(R.id.gridView)
    GridView gridView;

    /**
     * Kept so that onDestroyView can release the bindings once.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.application_fragment,
                container, false);
        // Binding has to come before initView, which uses gridView at once.
        unbinder = ButterKnife.bind(this, view);

        initView();

        return view;
    }

    /**
     * 初始化
     */
    private void initView() {
        if (UserDao.getInStance() != null) {
            loginOrgAreaId = UserDao.getInStance().getOrgAreaId();
        }

        gridAdapter = new ApplicationGridAdapter(mPActivity);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a position past the end of the current list; for example, position 3
                // with only 3 entries (indexes 0 to 2) returns here.
                if (gridAdapter == null || gridAdapter.getDatas() == null || gridAdapter.getDatas().size() <= position) {
                    return;
                }
                SingleGridEntity entity = gridAdapter.getItem(position);
                if (entity == null) {
                    return;
                }
                // The entry's type code chooses the screen in toNext.
                toNext(entity.getType());
            }
        });

        // Only the China result is used; the area info and phone area code callbacks are left
        // empty.
        businessInfoHelper = new BusinessInfoHelper(mPActivity, new BusinessInfoReceiveListener() {
            @Override
            public void onReceiveIsChina(boolean isBelong2China) {
                isOrgBelong2China = isBelong2China;
                // Rebuilds the grid because the SIM recharge and insurance entries depend on this
                // flag.
                updateUI();
            }

            @Override
            public void onReceiveAreaInfo(AreaInfoRetBean areaInfo) {

            }

            @Override
            public void onReceivePhoneAreaCode(PhoneAreaCodeListRetBean.CommonBean bean) {

            }
        });

        // Draws the grid straight away with the default flag instead of waiting for the China
        // check.
        updateUI();

        checkOrgIsBelong2China();

        changeStatusBar();
    }

    /**
     * 用户当前所切换的组织是否属于中国
     */
    private void checkOrgIsBelong2China() {
        if (UserDao.getInStance() != null) {
            loginOrgAreaId = UserDao.getInStance().getOrgAreaId();
        }
        //判断当前组织是否属于中国
        if (businessInfoHelper != null) {
            // The result comes back in onReceiveIsChina, which stores it and redraws.
            businessInfoHelper.checkOrgIsBelong2China(loginOrgAreaId, false);
        }
    }

    /**
     * 更新UI
     */
    private void updateUI() {
        List<SingleGridEntity> appList = formatSupportedOperateTypeList();
        gridAdapter.setDatas(appList);
    }

    /**
     * 格式化应用列表
     */
    public List<SingleGridEntity> formatSupportedOperateTypeList() {
        // The order of these checks sets the order of the entries: with all six visible the list
        // is 1 to 6, and if checkLocalModeVisibility is false it becomes 1, 3, 4, 5, 6.
        List<SingleGridEntity> appList = new ArrayList<>();

        if (ApplicationHelper.checkWifiConfigVisibility()) {//WiFi配置
            appList.add(ApplicationHelper.formatOperateTypeSingleEntity(mPActivity, 1));
        }

        if (ApplicationHelper.checkLocalModeVisibility()) {//本地模式
            appList.add(ApplicationHelper.formatOperateTypeSingleEntity(mPActivity, 2));
        }

        // Only this check and the insurance check take the China flag, so they are the only
        // entries that can change when onReceiveIsChina fires.
        if (ApplicationHelper.checkSimRechargeVisibility(isOrgBelong2China)) {//SIM卡充值
            appList.add(ApplicationHelper.formatOperateTypeSingleEntity(mPActivity, 3));
        }

        if (ApplicationHelper.checkInsuranceVisibility(isOrgBelong2China)) {//保险
            appList.add(ApplicationHelper.formatOperateTypeSingleEntity(mPActivity, 4));
        }

        if (ApplicationHelper.checkCommCheckVisibility()) {//设备通信检测
            appList.add(ApplicationHelper.formatOperateTypeSingleEntity(mPActivity, 5));
        }

        if (ApplicationHelper.checkMaintainVisibility()) {//运维记录
            appList.add(ApplicationHelper.formatOperateTypeSingleEntity(mPActivity, 6));
        }

        return appList;
    }

    private void toNext(int operateType) {
        // The codes match those assigned in formatSupportedOperateTypeList, and any other code
        // does nothing.
        switch (operateType) {
            case 1://WiFi配置
                toScanCollector();
                break;
            case 2://本地模式
                toLocalMode();
                break;
            case 3://SIM卡充值
                toRecharge();
                break;
            case 4://保险
                toInsurance();
                break;
            case 5://设备通信检测
                toCommCheck();
                break;
            case 6://运维记录
                toKeepRecords();
                break;
        }
    }

    /**
     * 扫描采集器页面
     */
    private void toScanCollector() {
        ScanCollectorActivity.startFromByConfig(mPActivity);
        // Logs an analytics event through TCAgent. toLocalMode, toRecharge and toInsurance do the
        // same, while the last two screens open without logging.
        TCAgent.onEvent(mAppContext, "A16-\u70b9\u51fb\u5e94\u7528", "A29-\u70b9\u51fb\u6253\u5f00WiFi\u914d\u7f6e");
    }

    /**
     * 扫描采集器开启本地模式页面
     */
    private void toLocalMode() {
        ScanCollectorActivity.startFromLocalMode(mPActivity);
        TCAgent.onEvent(mAppContext, "A16-\u70b9\u51fb\u5e94\u7528", "A32-\u70b9\u51fb\u6253\u5f00\u672c\u5730\u6a21\u5f0f");
    }

    /**
     * SIM卡充值
     */
    private void toRecharge() {
        SimCardRechargeActivity.startFrom(mPActivity);
        TCAgent.onEvent(mAppContext, "A16-\u70b9\u51fb\u5e94\u7528", "A30-\u70b9\u51fb\u6253\u5f00SIM\u5361\u5145\u503c");
    }

    /**
     * 保险
     */
    private void toInsurance() {
        InsuranceActivity.startFrom(mPActivity);
        TCAgent.onEvent(mAppContext, "A16-\u70b9\u51fb\u5e94\u7528", "A31-\u70b9\u51fb\u6253\u5f00\u4fdd\u9669");
    }

    /**
     * 设备通信检测
     */
    private void toCommCheck() {
        ScanCollectorActivity.startFromCommCheck(mPActivity);
    }

    /**
     * 运维记录
     */
    private void toKeepRecords() {
        MaintainRecordListActivity.startFrom(mPActivity);
    }

    @Override
    public void onUpdate() {
        // Applies the status bar colour again on every update, not only when the view is first
        // created.
        super.onUpdate();
        changeStatusBar();
    }

    /**
     * 设置状态栏风格
     */
    private void changeStatusBar() {
        // Skipped when there is no host activity, because the colour is set on that activity.
        if (mPActivity == null) {
            return;
        }
        StatusBarUtil.setColor(mPActivity, ContextCompat.getColor(mAppContext, com.draradex.rxwidget.R.color.window_bg_gray), 0, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after unbinding because a second unbind call throws IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the subscription covers the fragment's whole
        // life and not only its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 修改了组织的信息 编辑组织信息返回 更新组织信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEditBusinessEvent(EditBusinessEvent event) {
        // Any non-null event re-reads the area id and repeats the China check, which redraws the
        // grid through the listener.
        if (event != null) {
            //修改了组织的信息 编辑组织信息返回 更新组织信息
            checkOrgIsBelong2China();
        }
    }
}
