/*
 * A collapsible filter section holding minimum and maximum capacity text fields. update sets the
 * tab title and pre-fills both fields, the getters return the typed text trimmed, and clearFilter
 * empties both fields. Tapping the tab collapses or expands the content.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.help.ListConditionFilterHelper;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * 列表页条件筛选view<br>
 * 容量条件view
 */
public class ListConditionFilterCapacityView extends AbsFrameLayout {

    @BindView(R.id.lyTab)
    LinearLayout lyTab;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.tvType)
    SubTextView tvType;

    @BindView(R.id.etCapacityMin)
    SubEditText etCapacityMin;
    @BindView(R.id.etCapacityMax)
    SubEditText etCapacityMax;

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

    public ListConditionFilterCapacityView(Context context) {
        super(context, null, R.layout.list_condition_filter_capacity_view_layout);
    }

    /**
     * Gives formatStr an empty default for each capacity, so a missing value leaves the field
     * blank. isShow is kept as it was.
     */
    public void update(final int filterType, final int type, final String minCapacity, final String maxCapacity) {
        curFilterType = filterType;
        curType = type;
        // 设置tab显示标题
        tvType.setText(StringUtil.formatStr(ListConditionFilterHelper.parseListFilterTitle(mPActivity, curFilterType, curType)));
        // 设置最小容量
        etCapacityMin.setText(StringUtil.formatStr(minCapacity, ""));
        // 设置最大容量
        etCapacityMax.setText(StringUtil.formatStr(maxCapacity, ""));

        updateUI();
    }

    private void updateUI() {
        lyContent.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The arrow sits at 0 degrees when expanded and 180 when collapsed.
        ivType.setRotation(isShow ? 0.0f : 180.0f);
    }

    /**
     * 清空筛选
     */
    public void clearFilter() {
        // Clears only the two fields. The title and the expanded state stay as they are.
        etCapacityMax.setText("");
        etCapacityMin.setText("");
    }

    /**
     * 获取最小容量值
     */
    public String getMinCapacity() {
        // The text is trimmed and may be empty; nothing here checks that it is a number or that
        // min is not above max.
        return etCapacityMin.getText().toString().trim();
    }

    /**
     * 获取最大容量值
     */
    public String getMaxCapacity() {
        return etCapacityMax.getText().toString().trim();
    }
    @OnClick(R.id.lyTab)
    void switchShow() {
        // The state is flipped locally and only visibility and the arrow are redrawn; the fields
        // keep their text.
        isShow = !isShow;
        updateUI();
    }

}
