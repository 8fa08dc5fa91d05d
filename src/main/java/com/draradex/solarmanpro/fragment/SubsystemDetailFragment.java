/*
 * Shows a subsystem's detail cards in a pull-to-refresh scroll view, filled by a
 * SubsystemDetailViewManager from values that each update reads out of the host
 * SubsystemMainActivity. onUpdate reloads those values, rebuilds the cards for the system type,
 * then sends a summary request and, separately, a cumulative-electricity request whose onFinish
 * starts the real-time request. When the real-time request finishes, updateDetailView redraws
 * every card from the activity's values and whatever the three responses left in the fields.
 * Pulling to refresh asks the activity to reload subsystem basic info, and onRefreshComplete stops
 * the pull gesture. The host must be a SubsystemMainActivity because every read casts mPActivity
 * to that type.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.solarmanpro.activity.SubsystemMainActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.bean.plant.PlantRegionBean;
import com.draradex.solarmanpro.manager.SubsystemDetailViewManager;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCumulativeElecInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantSummaryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.SubsystemBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.sunbeatsolar.business.R;

import java.util.List;
import java.util.TimeZone;

//System Info
public class SubsystemDetailFragment extends AbstractAppCompatFragment {
    /**
     * Container into which the manager builds the cards chosen by system type.
     */
    @BindView(R.id.lyDetail)
    LinearLayout lyDetail;
    /**
     * Pull-to-refresh scroll view whose refresh gesture is wired in initView.
     */
    @BindView(R.id.mSvDetail)
    SubScrollView mSvDetail;

    private String plantId;  //PlantId
    private String systemId;    //SystemId
    private String systemName;
    private String systemType;
    private String systemCapacity;
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;

    /**
     * Last summary response; stays null until getSubsystemSummary succeeds, and is passed as null
     * to the manager before then.
     */
    private PlantSummaryRetBean subsystemSummaryInfo;
    private SubsystemDetailViewManager detailViewManager;

    /**
     * The response fields persist between updates, so a failed request leaves the previous value
     * in place for the next redraw.
     */
    private PlantCumulativeElecInfoRetBean elecInfoRetBean;
    private PlantRealTimeRetBean subsystemRealTimeInfo;

    private PlantBasicInfoRetBean plantBasicInfo;
    private SubsystemBasicInfoRetBean subsystemBasicInfo;
    private TimeZone plantTimeZone;
    private PlantRegionBean regionBean;
    /**
     * Starts from the activity's value and is replaced by the real-time response's last update
     * time.
     */
    private long updateTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.subsystem_detail_fragment, container, false);
        // Binding must come before initView, which uses mSvDetail and lyDetail.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        detailViewManager = new SubsystemDetailViewManager(mPActivity);
        mSvDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // Skips the reload if the fragment has no activity when the gesture completes.
                if (mPActivity != null) {
                    ((SubsystemMainActivity) mPActivity).getSubsystemBasic(false);
                }
            }
        });
        // The first draw uses only the activity's values; all three response fields are still null
        // here.
        updateDetailView();
    }

    private void updateDetailView() {
        // Creates the manager if it does not exist yet, so the method does not depend on initView
        // having run first.
        if (detailViewManager == null) {
            detailViewManager = new SubsystemDetailViewManager(mPActivity);
        }
        // Rereads every value from the host so the cards reflect its latest state; mPActivity must
        // be set when this runs.
        plantId = ((SubsystemMainActivity) mPActivity).getPlantId();
        systemId = ((SubsystemMainActivity) mPActivity).getSystemId();
        systemName = ((SubsystemMainActivity) mPActivity).getSystemName();
        systemType = ((SubsystemMainActivity) mPActivity).getSystemType();
        systemCapacity = ((SubsystemMainActivity) mPActivity).getSystemCapacity();
        plantBasicInfo = ((SubsystemMainActivity) mPActivity).getPlantBasicInfo();
        subsystemBasicInfo = ((SubsystemMainActivity) mPActivity).getSubsystemBasicInfo();
        plantTimeZone = ((SubsystemMainActivity) mPActivity).getPlantTimeZone();
        updateTime = ((SubsystemMainActivity) mPActivity).getUpdateTime();

        relationEntity = ((SubsystemMainActivity) mPActivity).getRelationEntity();
        roleCodeList = ((SubsystemMainActivity) mPActivity).getRoleCodeList();

        // Without basic info, regionBean keeps its previous value, which may be null.
        if (plantBasicInfo != null) {
            regionBean = plantBasicInfo.getRegion();
        }

        //According to SystemType to manage the different DetailCard
        detailViewManager.manageSubsystemDetailCard(lyDetail, systemType);
        // Any response field may be null here, such as on the first call from initView or after a
        // failed request.
        detailViewManager.updateData(elecInfoRetBean, subsystemRealTimeInfo, subsystemSummaryInfo, subsystemBasicInfo, systemCapacity, relationEntity, roleCodeList);
        // Subsystem data needs both a system id and a region; for example, basic info without a
        // region skips this step.
        if (!TextUtils.isEmpty(systemId) && regionBean != null) {
            detailViewManager.updateSubsystemData(systemId, systemCapacity, updateTime, regionBean);
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        // When detached, the previous field values are kept and the cards are not rebuilt.
        if (mPActivity != null) {
            plantId = ((SubsystemMainActivity) mPActivity).getPlantId();
            systemId = ((SubsystemMainActivity) mPActivity).getSystemId();
            systemName = ((SubsystemMainActivity) mPActivity).getSystemName();
            systemType = ((SubsystemMainActivity) mPActivity).getSystemType();
            systemCapacity = ((SubsystemMainActivity) mPActivity).getSystemCapacity();
            plantBasicInfo = ((SubsystemMainActivity) mPActivity).getPlantBasicInfo();
            subsystemBasicInfo = ((SubsystemMainActivity) mPActivity).getSubsystemBasicInfo();
            plantTimeZone = ((SubsystemMainActivity) mPActivity).getPlantTimeZone();
            updateTime = ((SubsystemMainActivity) mPActivity).getUpdateTime();

            relationEntity = ((SubsystemMainActivity) mPActivity).getRelationEntity();
            roleCodeList = ((SubsystemMainActivity) mPActivity).getRoleCodeList();
            if (detailViewManager == null) {
                detailViewManager = new SubsystemDetailViewManager(mPActivity);
            }
            detailViewManager.manageSubsystemDetailCard(lyDetail, systemType);
        }

        if (plantBasicInfo != null) {
            regionBean = plantBasicInfo.getRegion();
        }

        // The null check is needed because the manager is never created here when mPActivity is
        // null.
        if (detailViewManager != null && !TextUtils.isEmpty(systemId) && regionBean != null) {
            detailViewManager.updateSubsystemData(systemId, systemCapacity, updateTime, regionBean);
        }
        // Two independent requests: the summary updates its cards directly, while the electricity
        // request starts a chain that ends in a full redraw.
        getSubsystemSummary();
        getPlantCumulativeElecInfo();
    }

    private void getSubsystemSummary() {
        // Both ids are required; if either is empty, no summary request is sent.
        if (TextUtils.isEmpty(plantId) || TextUtils.isEmpty(systemId)) return;

        PlantServiceImpl.getPlantSummary(mPActivity, plantId, systemId, false)
                .subscribe(new CommonSubscriber<PlantSummaryRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantSummaryRetBean retBean) {
                        // Stored so that later full redraws also pass the latest summary.
                        subsystemSummaryInfo = retBean;
                        // The activity receives the summary too.
                        if(mPActivity != null ){
                            ((SubsystemMainActivity) mPActivity).updateSummaryData(subsystemSummaryInfo);
                        }

                        if (detailViewManager != null) {
                            detailViewManager.updateSummaryData(subsystemSummaryInfo, relationEntity, roleCodeList);
                        }
                    }

                    @Override
                    protected void onErrorReturn(int code, PlantSummaryRetBean retBean) {
                        super.onErrorReturn(code, retBean);
                    }
                });
    }

    //Get Cumulative electricity generation for a System
    private void getPlantCumulativeElecInfo() {
        // An empty plantId also means the real-time request and the final redraw never happen,
        // since they start from this request's onFinish.
        if (TextUtils.isEmpty(plantId)) return;

        PlantServiceImpl.getPlantCumulativeElecInfo(mPActivity, plantId, false)
                .subscribe(new CommonSubscriber<PlantCumulativeElecInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantCumulativeElecInfoRetBean ret) {
                        elecInfoRetBean = ret;
                    }

                    @Override
                    protected void onErrorReturn(int code, PlantCumulativeElecInfoRetBean ret) {
                        super.onErrorReturn(code, ret);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Starting the real-time request here makes it run only after this request
                        // ends, so the redraw sees the electricity result.
                        getSubsystemRealTime();
                    }
                });
    }

    private void getSubsystemRealTime() {
        // With an empty systemId this returns before subscribing, so the redraw in onFinish below
        // does not run either.
        if (TextUtils.isEmpty(systemId)) return;

        PlantServiceImpl.getPlantRealTime(mPActivity, systemId, false)
                .subscribe(new CommonSubscriber<PlantRealTimeRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantRealTimeRetBean ret) {
                        subsystemRealTimeInfo = ret;
                        // A null response updates neither the time nor the activity's status.
                        if (mPActivity != null && subsystemRealTimeInfo != null) {
                            // The next redraw will pass this newer time to the manager.
                            updateTime = subsystemRealTimeInfo.getLastUpdateTime();
                            ((SubsystemMainActivity) mPActivity).updateStatus(subsystemRealTimeInfo.getNetworkStatus(), subsystemRealTimeInfo.getWarningStatus(), subsystemRealTimeInfo.getLastUpdateTime());
                        }
                    }

                    @Override
                    protected void onErrorReturn(int code, PlantRealTimeRetBean ret) {
                        super.onErrorReturn(code, ret);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Redraws all cards from the stored responses once the chain has ended.
                        updateDetailView();
                    }
                });
    }

    public void onRefreshComplete() {
        // The view may not be bound yet, or may already be gone, when this is called.
        if (mSvDetail != null) {
            mSvDetail.onRefreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
