/*
 * Shows the plants the user follows as a list that is capped at five rows until an expand row is
 * tapped, which flips isShowAll and rebuilds the list through updateList. init must run once the
 * bound views exist and before update, because it wires the adapter, the empty view and the
 * row-click handling. update stores the latest PlantListRetBean and rebuilds the rows from it. Row
 * taps and header taps are forwarded to the BusinessOperaViewOnClickListener passed to init, with
 * row taps gated by a plant-detail permission check.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.adapter.BusinessOperaMyFocusAdapter;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantListRetBean;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.TimeZone;

/**
 * 我的关注
 */
public class BusinessOperaMyFocusView extends AbsFrameLayout {

    @BindView(R.id.lyFocus)
    LinearLayout lyFocus;
    @BindView(R.id.lvPlant)
    ListViewForScrollView lvPlant;
    @BindView(R.id.lvContainer)
    FrameLayout lvContainer;
    @BindView(R.id.ivExpand)
    ImageView ivExpand;
    @BindView(R.id.lyExpand)
    LinearLayout lyExpand;

    private BusinessOperaViewOnClickListener mListener;

    private BusinessOperaMyFocusAdapter mAdapter;
    private PlantListRetBean plantListRetBean;

    /**
     * True only while a list of more than five plants is shown in full; showAll flips it and
     * updateList resets it when there are five or fewer rows.
     */
    private boolean isShowAll = false;
    private FrameLayout.LayoutParams layoutParams;
    private TimeZone businessTimeZone;

    public BusinessOperaMyFocusView(Context context) {
        super(context, null, R.layout.business_opera_my_focus_view_layout);
    }

    public void init(BusinessOperaViewOnClickListener mListener, TimeZone businessTimeZone){
        this.mListener = mListener;
        this.businessTimeZone = businessTimeZone;
        // A null zone falls back to the device's default zone.
        if(businessTimeZone == null){
            this.businessTimeZone = TimeZone.getDefault();
        }
        initList();
    }

    private void initList() {
        lyFocus.setFocusable(false);
        // The header row only reacts to taps when the user has permission for the plant list page.
        lyFocus.setEnabled(PlantHelper.checkIsHasPermission2PlantListPage());
        mAdapter = new BusinessOperaMyFocusAdapter(mPActivity, mListener);
        lvPlant.setAdapter(mAdapter);

        ListEmptyView listEmptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if(listEmptyView!=null) {
            // The empty view gets the same minimum height as the collapsed list, and setEmptyView
            // makes the list show it whenever the adapter is empty, for example after
            // setDatas(null).
            lvContainer.addView(listEmptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.business_list_min_height)));
            lvPlant.setEmptyView(listEmptyView);
        }

        lvPlant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Skips positions beyond the adapter's current count, such as a tap that lands
                // just after the data has been replaced with fewer rows.
                if(mAdapter!=null && mAdapter.getCount()>position){
                    PlantListRetBean.DataBean item = mAdapter.getItem(position);
                    if(item!=null && mListener!=null){
                        if(PlantHelper.checkIsHasPermission2PlantDetailPage()) {
                            // Passes the plant's id, name, entity relation and role code with the
                            // detail action; without detail permission a short toast is shown
                            // instead.
                            mListener.onItemClick(BusinessOperaActionType.PLANT_ATTENTION_2_DETAIL, item.getId(), item.getName(),
                                    item.getEntityRel(), item.getRoleCode());
                        }else{
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_plant_detail));
                        }
                    }
                }
            }
        });
        lyExpand.setVisibility(GONE);
        isShowAll = false;
    }

    public void update(PlantListRetBean plantListRetBean) {
        this.plantListRetBean = plantListRetBean;
        updateList();
    }

    private void updateList() {
        // Recreates the adapter if update runs before init has set one.
        if (mAdapter == null) {
            mAdapter = new BusinessOperaMyFocusAdapter(mPActivity, mListener);
            lvPlant.setAdapter(mAdapter);
        }
        lyExpand.setVisibility(GONE);
        if (plantListRetBean != null && plantListRetBean.getData() != null) {
            final int size = plantListRetBean.getData().size();
            // Collapsed case: with more than five rows, only the first five show at the fixed
            // minimum height; for example 12 plants give subList(0, 5).
            if(!isShowAll && size >5) {
                isShowAll = false;
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.business_list_min_height));
                lvPlant.setLayoutParams(layoutParams);
                mAdapter.setDatas(plantListRetBean.getData().subList(0, 5));
            }else {
                // Five or fewer rows all show but do not count as shown-all. The height is rows ×
                // item height; for example, 8 rows at 50px give 400px.
                isShowAll = size > 5;
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (size*getResources().getDimension(R.dimen.business_list_item_default_height)));
                lvPlant.setLayoutParams(layoutParams);
                mAdapter.setDatas(plantListRetBean.getData());
            }
            // The expand row appears only when there are more than five rows; its icon is turned
            // 180 degrees while the full list is shown and 0 while collapsed.
            if(size>5) {
                lyExpand.setVisibility(VISIBLE);
                ivExpand.setImageResource(R.mipmap.ic_expand);
                ivExpand.setRotation(isShowAll ? 180 : 0);
            }else{
                lyExpand.setVisibility(GONE);
            }
        }else{
            // Missing data clears the rows, so the empty view is shown.
            mAdapter.setDatas(null);
        }
    }

    @OnClick(R.id.lyFocus)
    void showFocusList(){
        if(mListener!=null){
            mListener.onClick(BusinessOperaActionType.PLANT_ATTENTION_2_LIST);
        }
        // Records a tracking event for the tap, whether or not a listener is set.
        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1122-点击我的关注更多");
    }

    @OnClick(R.id.lyExpand)
    void showAll(){
        // Flipping and rebuilding alternates between the first five rows and all rows when there
        // are more than five; with five or fewer, updateList sets it back to false.
        isShowAll = !isShowAll;
        updateList();
    }
}
