/*
 * Shows one plant's basic facts and its picture grid inside a pull-to-refresh scroll view, and
 * must be hosted by PlantMainNewActivity because every access to mPActivity casts to that class.
 * onUpdate copies the plant id, time zone, grid type, cached detail and picture list from the
 * host, then gotoRefresh starts a refresh programmatically. The refresh listener fetches plant
 * detail from PlantServiceImpl and asks the host to reload pictures. When the detail request
 * finishes, updateInfo writes plantDetailInfo into the text views and collapses the extra section.
 * updatePicInfo pulls the host's current picture list into the grid.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.solarmanpro.activity.PlantInformationActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.adapter.PlantPictureGridAdapter;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.SingleGridEntity;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlantDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPictureListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.NoScrollGridView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class PlantInformationFragment extends AbstractAppCompatFragment {

    @BindView(R.id.lyExpand)
    LinearLayout lyExpand;
    @BindView(R.id.mSvInfo)
    SubScrollView mSvInfo;
    @BindView(R.id.tvBasicInfo)
    SubTextView tvBasicInfo;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.lyName)
    LinearLayout lyName;
    @BindView(R.id.tvAddr)
    SubTextView tvAddr;
    @BindView(R.id.lyAddr)
    LinearLayout lyAddr;
    @BindView(R.id.tvType)
    SubTextView tvType;
    @BindView(R.id.lyType)
    LinearLayout lyType;
    @BindView(R.id.tvGridType)
    SubTextView tvGridType;
    @BindView(R.id.lyGridType)
    LinearLayout lyGridType;
    @BindView(R.id.tvCapacity)
    SubTextView tvCapacity;
    @BindView(R.id.lyCapacity)
    LinearLayout lyCapacity;
    @BindView(R.id.tvRate)
    SubTextView tvRate;
    @BindView(R.id.lyRate)
    LinearLayout lyRate;
    @BindView(R.id.tvStartDate)
    SubTextView tvStartDate;
    @BindView(R.id.lyStartDate)
    LinearLayout lyStartDate;
    @BindView(R.id.tvStartStatus)
    SubTextView tvStartStatus;
    @BindView(R.id.lyStartStatus)
    LinearLayout lyStartStatus;
    @BindView(R.id.tvOwnPhone)
    SubTextView tvOwnPhone;
    @BindView(R.id.lyOwnPhone)
    LinearLayout lyOwnPhone;
    @BindView(R.id.tvCreator)
    SubTextView tvCreator;
    @BindView(R.id.lyCreator)
    LinearLayout lyCreator;
    @BindView(R.id.lyBaseInfo)
    LinearLayout lyBaseInfo;
    @BindView(R.id.tvPicInfo)
    SubTextView tvPicInfo;
    @BindView(R.id.tvNoPic)
    SubTextView tvNoPic;
    @BindView(R.id.gvPic)
    NoScrollGridView gvPic;
    @BindView(R.id.lyPicInfo)
    LinearLayout lyPicInfo;
    @BindView(R.id.ivExpand)
    ImageView ivExpand;
    /**
     * This id comes from com.draradex.configlib.R, not the app's R, so the layout must contain a view
     * with that library id.
     */
    @BindView(com.draradex.configlib.R.id.lyMore)
    LinearLayout lyMore;
    /**
     * Created in initView; updatePicInfo recreates it if it is still null.
     */
    private PlantPictureGridAdapter gridAdapter;

    private String plantId;
    private TimeZone plantTimeZone;
    private String plantType;
    private String plantGridType;

    /**
     * Seeded from the host in onUpdate and replaced only by a successful detail fetch, so after a
     * failed request updateInfo redraws the host's copy.
     */
    private PlantDetailRetBean plantDetailInfo;
    private List<PlantPictureListRetBean.DataBean> pictureListRetBean;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before initView because initView touches mSvInfo, gvPic, lyMore and
        // ivExpand directly.
        View view = inflater.inflate(R.layout.plant_information_fragment, container, false);
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {
        mSvInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // Detail is reloaded here, but the picture reload is handed to the host activity,
                // which owns the picture list that updatePicInfo later reads.
                getPlantDetail();
                if (mPActivity != null) {
                    ((PlantMainNewActivity) mPActivity).getPlantPicture();
                }
            }
        });

        // Applies the initial isShowAll value of false, so lyMore starts hidden and the arrow
        // unrotated.
        updateMoreInfo();

        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPicture();
            }
        });
        // Taps on a picture and taps on empty grid space both open the picture screen, so the
        // whole grid acts as one button.
        gvPic.addOnTouchBlankListener(new NoScrollGridView.OnTouchBlankListener() {
            @Override
            public void OnTouchBlank() {
                onPicture();
            }
        });
        gridAdapter = new PlantPictureGridAdapter(mPActivity);
        gvPic.setAdapter(gridAdapter);
    }

    /**
     * True while lyMore is expanded; showAll toggles it and each detail fetch resets it to false.
     */
    private boolean isShowAll = false;

    /**
     * Returns before any request when plantId is null or empty.
     */
    private void getPlantDetail() {
        if (plantId == null || plantId.equals("")) {
            return;
        }

        // The collapse takes effect on screen only when updateInfo calls updateMoreInfo after the
        // request finishes.
        isShowAll = false;

        PlantServiceImpl.getPlantDetail(mPActivity, plantId, AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<PlantDetailRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantDetailRetBean ret) {
                        // Only this success path changes plantDetailInfo.
                        plantDetailInfo = ret;
                    }

                    @Override
                    protected void onErrorReturn(int code, PlantDetailRetBean ret) {
                        super.onErrorReturn(code, ret);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();

                        // Redrawing from onFinish uses whatever plantDetailInfo holds at that
                        // point, which is the previous value if onRightReturn did not run.
                        updateInfo();

                        // The scroll view field can be null if the response arrives after the
                        // bound views have been cleared.
                        if (mSvInfo != null) {
                            mSvInfo.onRefreshComplete();
                        }
                    }
                });
    }

    private void updateInfo() {
        // The rate row's visibility depends only on the grid type, so it is set even when no
        // detail has loaded.
        if (PlantHelper.checkIsNeedSelfUseRateByGridType(plantGridType)) {
            lyRate.setVisibility(View.VISIBLE);
        } else {
            lyRate.setVisibility(View.GONE);
        }

        // Each nested object is null-checked separately; a view whose source is null keeps its
        // previous text rather than being cleared.
        if (plantDetailInfo != null) {
            if (plantDetailInfo.getStation() != null) {
                tvName.setText(StringUtil.formatStr(plantDetailInfo.getStation().getName()));

                if (plantDetailInfo.getStation().getLocation() != null) {
                    tvAddr.setText(StringUtil.formatStr(plantDetailInfo.getStation().getLocation().getAddress()));
                }

                tvType.setText(PlantHelper.parsePlantTypeStr(mPActivity, plantDetailInfo.getStation().getType()));

                tvGridType.setText(PlantHelper.parsePlantGridTypeStr(mPActivity, plantDetailInfo.getStation().getGridInterconnectionType()));

                tvCapacity.setText(PlantHelper.parseCapacityStr(mPActivity, plantDetailInfo.getStation().getInstalledCapacity()));

                // The start time is in seconds and is formatted in the plant's own time zone, not
                // the device's.
                tvStartDate.setText(DateTimeUtil.parseSecond2DateStr(plantDetailInfo.getStation().getStartOperatingTime(), "yyyy/MM/dd", plantTimeZone));

                // A start time of zero or less counts as unset and shows "--" instead of a status.
                if (plantDetailInfo.getStation().getStartOperatingTime() > 0) {
                    if (DateTimeUtil.isOverFieldByCurrentDate(DateTimeUtil.parseSecond2Date(plantDetailInfo.getStation().getStartOperatingTime(), plantTimeZone), 6)) {
                        // getResources() needs the fragment attached to a host, so the status text
                        // is skipped while it has none.
                        if (isAdded()) {
                            tvStartStatus.setText(getResources().getString(R.string.plant_production_status_2));
                        }
                    } else {
                        if (isAdded()) {
                            tvStartStatus.setText(getResources().getString(R.string.plant_production_status_1));
                        }
                    }
                } else {
                    // A literal needs no resources, so unlike the two branches above this one has
                    // no isAdded check.
                    tvStartStatus.setText("--");
                }

                tvOwnPhone.setText(StringUtil.formatStr(plantDetailInfo.getStation().getContactPhone()));

            }

            // Uses the same grid-type test as the visibility at the top, so tvRate is filled only
            // while its row is visible.
            if (PlantHelper.checkIsNeedSelfUseRateByGridType(plantGridType)) {
                if (plantDetailInfo.getMetering() != null) {
                    tvRate.setText(PlantHelper.parsePercentageStr(mPActivity, plantDetailInfo.getMetering().getTheoryConsumeProportion(), false));
                }
            }

            // The creator line shows the organization name when isOrganization is true and the
            // user name otherwise, each formatted by its own helper.
            if (plantDetailInfo.getPowerStationUserorOrg() != null) {
                if (plantDetailInfo.getPowerStationUserorOrg().isOrganization()) {
                    tvCreator.setText(PlantHelper.formatPlantManagerInfoTextByBusiness(mPActivity, plantDetailInfo.getPowerStationUserorOrg().getOrgName()));
                } else {
                    tvCreator.setText(PlantHelper.formatPlantManagerInfoTextByPersonal(mPActivity, plantDetailInfo.getPowerStationUserorOrg().getUserName()));
                }
            }

        }

        // Re-applies isShowAll, which getPlantDetail reset to false, so every finished load shows
        // the section collapsed.
        updateMoreInfo();
    }

    /**
     * One icon serves both states; it is rotated 180 degrees when expanded and 0 when collapsed.
     */
    private void updateMoreInfo() {
        lyMore.setVisibility(isShowAll ? View.VISIBLE : View.GONE);
        ivExpand.setImageResource(R.mipmap.ic_expand);
        ivExpand.setRotation(isShowAll ? 180 : 0);
    }

    /**
     * Reads the host's latest list each time; if mPActivity is null the previously cached list is
     * shown again.
     */
    public void updatePicInfo() {
        if (mPActivity != null) {
            pictureListRetBean = ((PlantMainNewActivity) mPActivity).getPictureListRetBean();
        }

        if (pictureListRetBean != null && !pictureListRetBean.isEmpty()) {
            tvNoPic.setVisibility(View.GONE);
            gvPic.setVisibility(View.VISIBLE);

            List<SingleGridEntity> list = new ArrayList<>();
            for (int i = 0; i < pictureListRetBean.size(); i++) {
                PlantPictureListRetBean.DataBean bean = pictureListRetBean.get(i);
                if (bean != null) {
                    // Null entries are skipped but the original index is kept, so for [a, null, b]
                    // the grid gets entries with positions 0 and 2.
                    list.add(new SingleGridEntity(i, bean.getId(), bean.getName(), bean.getDescription(), bean.getUrl()));
                }
            }

            // Lets this method run even if the adapter has not been created yet.
            if (gridAdapter == null) {
                gridAdapter = new PlantPictureGridAdapter(mPActivity);
                gvPic.setAdapter(gridAdapter);
            }
            gridAdapter.setDatas(list);
        } else {
            // A null or empty list shows the placeholder text, which is itself bound to onPicture,
            // so the picture screen stays reachable.
            tvNoPic.setVisibility(View.VISIBLE);
            gvPic.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        // Without a host, the fields keep their previous values and the refresh below uses them.
        if (mPActivity != null) {
            plantId = ((PlantMainNewActivity) mPActivity).getPlantId();
            plantTimeZone = ((PlantMainNewActivity) mPActivity).getPlantTimeZone();
            plantType = ((PlantMainNewActivity) mPActivity).getPlantType();
            plantGridType = ((PlantMainNewActivity) mPActivity).getPlantGridType();
            plantDetailInfo = ((PlantMainNewActivity) mPActivity).getPlantDetailInfo();
            pictureListRetBean = ((PlantMainNewActivity) mPActivity).getPictureListRetBean();
        }

        gotoRefresh();
    }

    private void gotoRefresh() {
        // A null scroll view means the views are not bound, so no refresh starts.
        if (mSvInfo == null) {
            return;
        }

        // Any refresh in progress is ended first so that setRefreshing starts a new one and the
        // listener in initView fetches again with the values just copied.
        if (mSvInfo.isRefreshing()) {
            mSvInfo.onRefreshComplete();
        }
        // Setting the mode to pull-from-start makes the programmatic refresh use the top
        // indicator.
        mSvInfo.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mSvInfo.setRefreshing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tvBasicInfo, R.id.lyBaseInfo})
    void onDetail() {
        // The analytics event is logged before the plantId check, so it is recorded even when no
        // screen opens.
        TCAgent.onEvent(mAppContext, "A26-点击关于电站", "A2602-点击电站信息更多界面");

        if (plantId == null || plantId.equals("")) {
            return;
        }
        // The grid type is passed along with the id.
        PlantInformationActivity.startFrom(mPActivity, plantId, plantGridType);
    }

    @OnClick({R.id.tvPicInfo, R.id.lyPicInfo, R.id.tvNoPic})
    void onPicture() {
        // Also reached from the grid's item and blank-area listeners, so the null check covers
        // those paths too.
        if (mPActivity == null) {
            return;
        }
        ((PlantMainNewActivity) mPActivity).toPlantPicture();
    }

    @OnClick(R.id.lyExpand)
    void showAll() {
        // Only toggles the local section; no data is fetched.
        isShowAll = !isShowAll;

        updateMoreInfo();
    }

}
