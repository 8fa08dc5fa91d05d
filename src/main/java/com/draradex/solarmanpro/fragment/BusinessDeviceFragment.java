/*
 * Shows a business device page made of a header row with up to three shortcut slots and a device
 * card whose counts come from a device-count request. onCreateView binds the views, then initView
 * picks the business time zone from shared preferences and builds the header. Only when the inner
 * permission holds does it wire swipe-to-refresh and the card through BusinessDeviceViewManager. A
 * refresh runs onUpdate or gotoRefresh, then doGet, doGetCountStatus, the service call, and
 * finally updateCountStatusUI into the manager. Taps on header slots or card areas open
 * DeviceListActivity, either unfiltered or filtered by device state.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.activity.DeviceListActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.BusinessHeaderViewType;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.draradex.solarmanpro.constant.DeviceStatus;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.manager.BusinessDeviceViewManager;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceCountInfoReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceCountInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.DeviceServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class BusinessDeviceFragment extends AbstractFragment {
    @BindView(R.id.lyDetail)
    LinearLayout lyDetail;
    @BindView(R.id.mSvDevice)
    SwipeRefreshLayout mSvDevice;
    @BindView(R.id.lyHeader)
    LinearLayout lyHeader;
    @BindView(R.id.ivHeader)
    ImageView ivHeader;
    @BindView(R.id.ivItem1)
    ImageView ivItem1;
    @BindView(R.id.ivItemNew1)
    ImageView ivItemNew1;
    @BindView(R.id.tvItem1)
    SubTextView tvItem1;
    @BindView(R.id.lyItem1)
    LinearLayout lyItem1;
    @BindView(R.id.lyItem2)
    LinearLayout lyItem2;
    @BindView(R.id.lyItem3)
    LinearLayout lyItem3;
    @BindView(R.id.flHeader)
    FrameLayout flHeader;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    /**
     * Stays null when the permission check in initView fails, so count results are then dropped by
     * updateCountStatusUI.
     */
    private BusinessDeviceViewManager deviceViewManager;
    private DeviceServiceImpl deviceService;

    private boolean isFirst = true;

    /**
     * Used both to build the view manager and as the zone ID in the count request; initView leaves
     * it non-null.
     */
    private TimeZone businessTimeZone;//business timezone
    /**
     * Entry i drives header slot lyItem(i+1); rebuilt on every updateHeaderView call.
     */
    private List<BusinessHeaderViewType> headerViewTypes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.business_device_fragment, container, false);
        // Binding must happen before initView, which reads the bound fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        deviceService = new DeviceServiceImpl(mPActivity);

        updateHeaderView();

        // An empty or missing preference falls back to the device's default zone.
        String timeZone = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");

        if (StringUtil.isStringValueValid(timeZone)) {
            // TimeZone.getTimeZone returns GMT, not null, for an unrecognised ID, so a bad stored
            // value yields GMT rather than the device zone.
            businessTimeZone = TimeZone.getTimeZone(timeZone);
        } else {
            businessTimeZone = TimeZone.getDefault();
        }
        if (businessTimeZone == null) {
            businessTimeZone = TimeZone.getDefault();
        }
        //device view
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("B/H/A1")) {
            // Without the permission no refresh listener is set and the card container is emptied,
            // so later refreshes only stop the spinner.
            deviceViewManager = new BusinessDeviceViewManager(mPActivity, businessTimeZone);
            mSvDevice.setColorSchemeResources(com.draradex.configlib.R.color.title_bg_color);
            mSvDevice.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    doGet();
                }
            });

            updateDeviceView();
        } else {
            lyDetail.removeAllViews();
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Every external update request becomes a pull-to-refresh cycle with the spinner shown.
        gotoRefresh();
    }

    private void updateHeaderView() {
        // With the checks shown, the list holds at most one entry, DEVICE, and only when the
        // device-list permission is granted.
        headerViewTypes = new ArrayList<>();

        if (DeviceHelper.checkIsHasPermission2DeviceListPageInDevice()) {
            headerViewTypes.add(BusinessHeaderViewType.DEVICE);
        }
        if (headerViewTypes != null && !headerViewTypes.isEmpty()) {
            flHeader.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.GONE);
            // Slots 2 and 3 start INVISIBLE so they keep their layout space, and they are shown
            // only when more entries exist; only slot 1 gets its icon, text and new badge filled
            // in.
            lyItem2.setVisibility(View.INVISIBLE);
            lyItem3.setVisibility(View.INVISIBLE);

            BusinessHeaderViewType item = headerViewTypes.get(0);
            {
                lyItem1.setVisibility(View.VISIBLE);
                ivItem1.setImageResource(item.getIcon());
                tvItem1.setText(getResources().getString(item.getTypeValueRes()));
                // The badge uses INVISIBLE rather than GONE so the slot's layout does not shift.
                ivItemNew1.setVisibility(item.isNew() ? View.VISIBLE : View.INVISIBLE);
            }

            // Given the list built above, the size never exceeds 1 here, so these branches leave
            // slots 2 and 3 hidden.
            if (headerViewTypes.size() > 1) {
                lyItem2.setVisibility(View.VISIBLE);
            }

            if (headerViewTypes.size() > 2) {
                lyItem3.setVisibility(View.VISIBLE);
            }
        } else {
            // With no entries, the whole header is hidden and the no-data image replaces it.
            flHeader.setVisibility(View.GONE);
            ivNoData.setVisibility(View.VISIBLE);
        }
    }

    private void updateDeviceView() {
        // Covers a call made before initView created the manager.
        if (deviceViewManager == null) {
            deviceViewManager = new BusinessDeviceViewManager(mPActivity, businessTimeZone);
        }
        // The card reports taps through this listener; of its methods, only onClick(int) acts.
        deviceViewManager.manageBusinessOperaCard(lyDetail, new BusinessOperaViewOnClickListener() {

            @Override
            public void onItemClick(int ivId, String... args) {
                if (args != null && args.length > 0) {
                }
            }

            @Override
            public void onClick(int ivId, String validMonth) {

            }

            @Override
            public void onClick(int ivId, String s, String s1) {

            }

            @Override
            public void onItemClick(int ivId, String s, String s1, RelationEntity entity, List<RoleCodeItemEntity> list) {

            }

            @Override
            public void onClick(int ivId) {
                // ids of the clickable areas on the device card
                if (ivId == BusinessOperaActionType.DEVICE_STATUS_2_LIST) {
                    toDeviceList();
                } else if (ivId == BusinessOperaActionType.DEVICE_ACTIVE_2_LIST) {
                    toDeviceList();
                } else if (ivId == BusinessOperaActionType.DEVICE_RELATED_2_LIST) {
                    toDeviceList();
                } else if (ivId == BusinessOperaActionType.DEVICE_STATUS_2_LIST_ALL) {
                    // No device state is set, so the list request carries only the app language
                    // and shows every state.
                    GetDeviceListReqBean bean = new GetDeviceListReqBean(AppUtil.getLan(mPActivity));
                    toDeviceListFilter(bean);
                } else if (ivId == BusinessOperaActionType.DEVICE_STATUS_2_LIST_NORMAL) {
                    GetDeviceListReqBean bean = new GetDeviceListReqBean(AppUtil.getLan(mPActivity));
                    // The state filter is sent as the decimal string of the status code.
                    bean.setDeviceState(String.valueOf(DeviceStatus.NORMAL.getStatus()));
                    toDeviceListFilter(bean);
                } else if (ivId == BusinessOperaActionType.DEVICE_STATUS_2_LIST_OFFLINE) {
                    GetDeviceListReqBean bean = new GetDeviceListReqBean(AppUtil.getLan(mPActivity));
                    bean.setDeviceState(String.valueOf(DeviceStatus.OFFLINE.getStatus()));
                    toDeviceListFilter(bean);
                } else if (ivId == BusinessOperaActionType.DEVICE_STATUS_2_LIST_ALERT) {
                    GetDeviceListReqBean bean = new GetDeviceListReqBean(AppUtil.getLan(mPActivity));
                    bean.setDeviceState(String.valueOf(DeviceStatus.ALERTING.getStatus()));
                    toDeviceListFilter(bean);
                }
            }

            @Override
            public void onTypePick(boolean isStatistic, int viewId, long start, long end, int typeIndex) {

            }

            @Override
            public void onDatePick(boolean isStatistic, int viewId, String yearStart, String yearEnd, String monthStart, String monthEnd) {

            }
        });

    }


    private void doGet() {
        // Checked again because gotoRefresh and onUpdate can reach here even when initView skipped
        // the card setup.
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("B/H/A1")) {

            //设置停止刷新动画
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSvDevice != null) {
                        mSvDevice.setRefreshing(false);
                    }
                }
            }, 500);

            return;
        }

        // Passes false for needWay on every pull-to-refresh.
        doGetCountStatus(false);

        //设置停止刷新动画
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSvDevice != null) {
                    mSvDevice.setRefreshing(false);
                }
            }
        }, 800);
    }

    private void doGetCountStatus(boolean needWay) {
        // Recreated in case this runs before initView set it.
        if (deviceService == null) {
            deviceService = new DeviceServiceImpl(mPActivity);
        }
        if (businessTimeZone == null) {
            businessTimeZone = TimeZone.getDefault();
        }
        // The request carries the zone ID string, for example the device default's ID when no
        // preference was stored.
        GetDeviceCountInfoReqBean bean = new GetDeviceCountInfoReqBean(businessTimeZone.getID());
        deviceService.getDeviceCountInfo(bean, needWay).subscribe(new CommonSubscriber<DeviceCountInfoRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(DeviceCountInfoRetBean deviceCountInfoRetBean) {
                // Results reach the card only through the manager; nothing else on the page shows
                // them.
                updateCountStatusUI(deviceCountInfoRetBean);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }


    private void updateCountStatusUI(DeviceCountInfoRetBean bean) {
        if (deviceViewManager != null) {
            deviceViewManager.updateCountStatusData(bean);
        }
    }

    public void gotoRefresh() {
        if (mSvDevice == null) {
            return;
        }
        // Resets a running spinner first, so a repeated call restarts the cycle instead of being
        // ignored.
        if (mSvDevice.isRefreshing()) {
            mSvDevice.setRefreshing(false);
        }
        mSvDevice.setRefreshing(true);
        doGet();
    }

    private void toDeviceListFilter(GetDeviceListReqBean bean) {
        DeviceListActivity.startFrom(mPActivity, bean);
    }

    /**
     * Also logs a fixed analytics event through TCAgent on every call.
     */
    private void toDeviceList() {
        DeviceListActivity.startFrom(mPActivity);
        //埋点
        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A15-点击设备-设备");

    }

    @OnClick(R.id.lyItem1)
    void onItem1() {
        // Each slot handler checks the list size, so a tap on a slot with no matching entry does
        // nothing.
        if (headerViewTypes != null && headerViewTypes.size() > 0) {
            toNext(headerViewTypes.get(0));
        }
    }

    @OnClick(R.id.lyItem2)
    void onItem2() {
        if (headerViewTypes != null && headerViewTypes.size() > 1) {
            toNext(headerViewTypes.get(1));
        }
    }

    @OnClick(R.id.lyItem3)
    void onItem3() {
        if (headerViewTypes != null && headerViewTypes.size() > 2) {
            toNext(headerViewTypes.get(2));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    private void toNext(BusinessHeaderViewType type) {
        // Only DEVICE leads anywhere; other header types are ignored.
        switch (type) {
            case DEVICE:
                toDeviceList();
                break;
            default:
                break;
        }
    }
}
