/*
 * Shows a collapsible, single-choice filter section as a row of text tags. update loads the
 * options for a filter category and value type, marks those flagged as checked, and records
 * selected positions in integerCheckeds through the adapter's select and unselect callbacks.
 * clearFilter goes back to the helper's default key. getCurrentFilterEntity and getCurFilter turn
 * the recorded positions into the chosen entity and its key. Clicking the header row toggles
 * whether the tags are shown.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.bean.ListConditionFilterEntity;
import com.draradex.solarmanpro.help.ListConditionFilterHelper;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * tab列表过滤组件
 */
public class ListConditionFilterView extends AbsFrameLayout {
    /**
     * These fields are filled by ListConditionFilterView_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.tvType)
    SubTextView tvType;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    @BindView(com.draradex.rxwidget.R.id.lyContent)
    LinearLayout lyContent;
    @BindView(R.id.dividerLine)
    View dividerLine;
    @BindView(R.id.lyTab)
    LinearLayout lyTab;

    private int curFilterType = 0;
    private int curType = 0;
    private boolean isShow = true;
    private String curFilter = "";
    private LayoutInflater mInflater;
    private TagAdapter mTagAdapter;
    private List<ListConditionFilterEntity> filterEntities;
    /**
     * Holds adapter positions, not entities, so it stays in step with the list the adapter was
     * built from.
     */
    private Set<Integer> integerCheckeds;

    public ListConditionFilterView(Context context) {
        super(context, null, R.layout.list_condition_filter_view_layout);
    }

    public void update(final int filterType, final int type, String filter) {

        // A null filter is treated as an empty key, so curFilter is never null after update.
        if (filter == null) {
            filter = "";
        }

        //筛选项类别
        curFilterType = filterType;
        //筛选值类别
        curType = type;
        //筛选值KEY
        curFilter = filter;

        tvType.setText(StringUtil.formatStr(ListConditionFilterHelper.parseListFilterTitle(mPActivity, curFilterType, curType)));
        updateUI();

        // A limit of 1 makes the tag layout allow only one selected tag at a time.
        tagFlowLayout.setMaxSelectCount(1);

        filterEntities = ListConditionFilterHelper.parseListFilterEntities(mPActivity, curFilterType, curType, curFilter);
        mInflater = (LayoutInflater) mPActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With no options, update stops before building an adapter, so any earlier adapter,
        // listener and selection set stay in place.
        if (filterEntities == null || filterEntities.isEmpty()) return;
        mTagAdapter = new TagAdapter<ListConditionFilterEntity>(filterEntities) {
            @Override
            public View getView(FlowLayout parent, int position, ListConditionFilterEntity entity) {

                if (mInflater != null) {
                    SubTextView tv = (SubTextView) mInflater.inflate(R.layout.list_condition_filter_tag_item_layout, tagFlowLayout, false);
                    tv.setText(StringUtil.formatStr(entity.getText()));
                    return tv;
                }

                return null;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);

                if (integerCheckeds == null) {
                    integerCheckeds = new HashSet<>();
                }
                if (!integerCheckeds.contains(position)) {
                    integerCheckeds.add(position);
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // The int position is boxed to an Integer here, so the position value itself is
                // removed from the set.
                if (integerCheckeds != null && !integerCheckeds.isEmpty() && integerCheckeds.contains(position)) {
                    integerCheckeds.remove(position);
                }
            }
        };

        // The initial selection is built from each entity's checked flag and given to the adapter
        // before setAdapter, so the matching tag is drawn as selected at once.
        integerCheckeds = new HashSet<>();
        for (int i = 0; i < filterEntities.size(); i++) {
            if (filterEntities.get(i).isChecked()) {
                integerCheckeds.add(i);
            }
        }
        if (integerCheckeds != null && !integerCheckeds.isEmpty()) {
            mTagAdapter.setSelectedList(integerCheckeds);
        }

        tagFlowLayout.setAdapter(mTagAdapter);

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // An empty set means no tag is selected, for example after the only selected tag
                // is tapped again. The tapped position is selected again, so one choice always
                // stays.
                if (integerCheckeds != null && integerCheckeds.size() == 0) {
                    integerCheckeds.add(position);
                    if (mTagAdapter != null) {
                        mTagAdapter.setSelectedList(integerCheckeds);
                    }
                }

                return false;
            }
        });
    }

    private void updateUI() {
        lyContent.setVisibility(isShow ? View.VISIBLE : View.GONE);
        ivType.setRotation(isShow ? 0f : 180f);
    }

    @OnClick(R.id.lyTab)
    void switchShow() {
        isShow = !isShow;
        updateUI();
    }

    /**
     * 恢复筛选默认数据
     */
    public void clearFilter() {
        // Besides resetting the options, this replaces the key that getCurFilter falls back to.
        curFilter = ListConditionFilterHelper.parseListDefaultFilter(curFilterType, curType);
        filterEntities = ListConditionFilterHelper.parseListFilterEntities(mPActivity, curFilterType, curType, curFilter);

        integerCheckeds = new HashSet<>();
        for (int i = 0; i < filterEntities.size(); i++) {
            if (filterEntities.get(i).isChecked()) {
                integerCheckeds.add(i);
            }
        }
        // When no default option is checked, the adapter is not updated and its previous selection
        // stays.
        if (integerCheckeds != null && !integerCheckeds.isEmpty()) {
            if (mTagAdapter != null) {
                mTagAdapter.setSelectedList(integerCheckeds);
            }
        }
    }

    /**
     * 返回当前选项对象
     */
    public ListConditionFilterEntity getCurrentFilterEntity() {

        ListConditionFilterEntity curFilterEntity = null;
        if (filterEntities != null && integerCheckeds != null) {
            // Writes each entity's checked flag to match the set. With several positions present,
            // the entity with the highest index is returned.
            for (int i = 0; i < filterEntities.size(); i++) {
                if (integerCheckeds != null && integerCheckeds.contains(i)) {
                    filterEntities.get(i).setChecked(true);
                    curFilterEntity = filterEntities.get(i);
                } else {
                    filterEntities.get(i).setChecked(false);
                }
            }
        }
        return curFilterEntity;
    }

    public int getCurType() {
        return curType;
    }

    public String getCurFilter() {
        ListConditionFilterEntity curFilterEntity = getCurrentFilterEntity();
        // With nothing selected, the last known key is returned: the one given to update, or the
        // default set by clearFilter.
        if (curFilterEntity != null) {
            curFilter = curFilterEntity.getKey();
        }

        return curFilter;
    }
}
