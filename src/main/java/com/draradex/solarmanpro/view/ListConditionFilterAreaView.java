/*
 * A collapsible filter section for choosing an area. update sets the tab title and the click
 * listener and resets the area list. updateAreaInfo sorts the chosen areas, builds a slash-joined
 * label, and records each area's id in a PlantRegionBean by level. Tapping the area text hands the
 * current list to the listener. The clear icon and clearFilter empty the list and restore the
 * default label, and tapping the tab collapses or expands the content.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.bean.plant.PlantRegionBean;
import com.draradex.solarmanpro.help.ListConditionFilterHelper;
import com.draradex.solarmanpro.listener.ConditionFilterOnItemClickListener;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 列表页条件筛选view<br>
 * 区域条件view
 */
public class ListConditionFilterAreaView extends AbsFrameLayout {

    @BindView(R.id.lyTab)
    LinearLayout lyTab;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.tvType)
    SubTextView tvType;
    @BindView(R.id.tvArea)
    SubTextView tvArea;

    @BindView(R.id.ivClear)
    ImageView ivClear;

    @BindView(com.draradex.rxwidget.R.id.lyContent)
    LinearLayout lyContent;
    @BindView(R.id.dividerLine)
    View dividerLine;

    // view type
    private int curFilterType = 0;
    // view sub type
    private int curType = 0;
    // content is gone or visible
    private boolean isShow = true;

    private ConditionFilterOnItemClickListener mListener;
    /**
     * Set to a new empty list by update. After updateAreaInfo it is the caller's own list, which
     * is sorted and later cleared in place.
     */
    private List<AreaInfoByLatLonRetBean.CommonBean> curAreaInfoList = null;
    /**
     * Null whenever no area is chosen. This is what getCurRegionBean hands out.
     */
    private PlantRegionBean curRegionBean = null;

    public ListConditionFilterAreaView(Context context) {
        super(context, null, R.layout.list_condition_filter_area_view_layout);
    }

    /**
     * Relies on the bound views being present. It resets curAreaInfoList but does not refresh
     * tvArea or curRegionBean.
     */
    public void update(final int filterType, final int type, ConditionFilterOnItemClickListener listener) {
        curFilterType = filterType;
        curType = type;
        curAreaInfoList = new ArrayList<>();
        // 设置tab显示标题
        tvType.setText(StringUtil.formatStr(ListConditionFilterHelper.parseListFilterTitle(mPActivity, curFilterType, curType)));
        mListener = listener;
        updateUI();
    }

    private void updateUI() {
        lyContent.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The arrow sits at 0 degrees when expanded and 180 when collapsed.
        ivType.setRotation(isShow ? 0.0f : 180.0f);
    }

    /**
     * 设置区域信息
     */
    public void updateAreaInfo(List<AreaInfoByLatLonRetBean.CommonBean> areaInfoList) {
        curAreaInfoList = areaInfoList;
        updateAreaUI(curAreaInfoList);
    }

    /**
     * 更新区域选择展示数据
     */
    private void updateAreaUI(List<AreaInfoByLatLonRetBean.CommonBean> areaInfoList) {
        // A null or empty list shows the default text and makes the clear icon INVISIBLE, which
        // keeps its space. It also drops the region.
        if (null == areaInfoList || areaInfoList.isEmpty()) {
            tvArea.setText(getResources().getString(R.string.plant_list_filter_area_text1));
            ivClear.setVisibility(View.INVISIBLE);
            curRegionBean = null;
            return;
        }
        // The list is sorted in place with LevelComparator before building, so the label and the
        // level ids follow that order.
        Collections.sort(areaInfoList, new AreaInfoByLatLonRetBean.LevelComparator());
        curAreaInfoList = areaInfoList;
        int areaInfoSize = curAreaInfoList.size();
        if (areaInfoSize > 0) {
            curRegionBean = new PlantRegionBean();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < areaInfoSize; i++) {
                AreaInfoByLatLonRetBean.CommonBean areaData = curAreaInfoList.get(i);
                String areaName = areaData.getName();
                // Names longer than five characters are cut to five plus "...", so "Guangdong"
                // becomes "Guang...".
                if (null != areaName && areaName.length() > 5) {
                    areaName = areaName.substring(0, 5) + "...";
                }
                sb.append(areaName).append("/");
                // Level 1 fills the nation id and levels 2 to 6 fill level1 to level5. Any other
                // level still appears in the label but sets no id.
                int level = StringUtil.getIntValue(areaData.getLevel());
                if (1 == level) {
                    curRegionBean.setNationId(areaData.getId());
                } else if (2 == level) {
                    curRegionBean.setLevel1(areaData.getId());
                } else if (3 == level) {
                    curRegionBean.setLevel2(areaData.getId());
                } else if (4 == level) {
                    curRegionBean.setLevel3(areaData.getId());
                } else if (5 == level) {
                    curRegionBean.setLevel4(areaData.getId());
                } else if (6 == level) {
                    curRegionBean.setLevel5(areaData.getId());
                }
            }

            String areaText = sb.toString();
            // Removes the trailing separator, so "China/Guang.../" becomes "China/Guang...".
            if (areaText.endsWith("/")) {
                areaText = areaText.substring(0, areaText.lastIndexOf("/"));
            }
            tvArea.setText(StringUtil.formatStr(areaText, getResources().getString(R.string.plant_list_filter_area_text1)));
            ivClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清空筛选
     */
    public void clearFilter() {
        // Does the same as tapping the clear icon.
        onClearText();
    }

    /**
     * 获取当前列表筛选区域对象
     */
    public PlantRegionBean getCurRegionBean() {
        return curRegionBean;
    }

    @OnClick(R.id.tvArea)
    void toChooseArea() {
        if (mListener != null) {
            mListener.onAreaClick(curAreaInfoList);
        }
    }

    @OnClick(R.id.ivClear)
    void onClearText() {
        if (curAreaInfoList != null) {
            // This empties the list passed to updateAreaInfo, not a copy of it.
            curAreaInfoList.clear();
        }
        if (curRegionBean != null) {
            curRegionBean = null;
        }
        // The list is now empty or null, so updateAreaUI takes its default-text branch.
        updateAreaUI(curAreaInfoList);
    }

    @OnClick(R.id.lyTab)
    void switchShow() {
        isShow = !isShow;
        updateUI();
    }
}
