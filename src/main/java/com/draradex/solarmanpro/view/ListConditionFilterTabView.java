/*
 * Shows a collapsible filter section whose body is a row of removable tags ending in one or more
 * "add" entries. update sets the filter category, value type, listener and tag cap, and loads the
 * default add entries. Tapping an add entry asks the listener to pick a value unless the cap is
 * reached. Tapping a normal tag deletes it. Picked values come back through
 * updateFilterTabListInfo, which replaces the tags, or updateFilterTabInfo, which appends one tag.
 * Both keep the add entries last and then rebuild the adapter through updateTab.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.bean.ListConditionFilterEntity;
import com.draradex.solarmanpro.help.ListConditionFilterHelper;
import com.draradex.solarmanpro.listener.ConditionFilterOnItemClickListener;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.FilterTabItemView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * tab列表过滤组件(可添加标签过滤)
 */
public class ListConditionFilterTabView extends AbsFrameLayout {
    /**
     * These fields are filled by ListConditionFilterTabView_ViewBinding and set back to null by
     * its unbind.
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
    private TagAdapter mTagAdapter;
    private List<ListConditionFilterEntity> filterEntities;
    private ConditionFilterOnItemClickListener mListener;

    /**
     * Caps how many tags are kept. update clamps it to at least 1, so a helper result of 0 still
     * allows one tag.
     */
    private int MAX = 0;

    public ListConditionFilterTabView(Context context) {
        super(context, null, R.layout.list_condition_filter_tab_view_layout);
    }

    public void update(final int filterType, final int type, final ConditionFilterOnItemClickListener l) {

        //筛选项类别
        curFilterType = filterType;
        //筛选值类别
        curType = type;
        //点击事件
        mListener = l;

        // MAX must be set before the click listener or the update methods read it, so update has
        // to run before them.
        MAX = ListConditionFilterHelper.parseListFilterTabMaxNum(curFilterType, curType);
        if (MAX < 1) {
            MAX = 1;
        }

        tvType.setText(StringUtil.formatStr(ListConditionFilterHelper.parseListFilterTitle(mPActivity, curFilterType, curType)));
        updateUI();

        tagFlowLayout.setMaxSelectCount(-1);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (filterEntities == null) return false;

                if (filterEntities.size() <= position) return false;

                ListConditionFilterEntity filterEntity = filterEntities.get(position);
                if (filterEntity == null) return false;

                boolean isAdd = filterEntity.isAdd();
                if (isAdd) {
                    //添加
                    //已达最大值，不可再添加
                    if (filterEntities.size() > MAX) {
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.list_condition_filter_tab_view_tips1));
                    } else {
                        if (mListener != null) {
                            mListener.onAddClick(curType);
                        }
                    }
                } else {
                    //删除
                    deleteFilter(position);
                }

                // Returning false leaves the tag layout's own selection handling to go on as
                // usual.
                return false;
            }
        });

        // The section starts with only the helper's add entries, so existing tags are dropped on
        // every call to update.
        filterEntities = ListConditionFilterHelper.parseListFilterAddEntities(mPActivity, curFilterType, curType);
        updateTab();
    }

    /**
     * 更新Tab标签
     */
    private void updateTab() {

        // An empty or null list returns before setAdapter, so the tags from the previous adapter
        // stay on screen.
        if (filterEntities == null || filterEntities.isEmpty()) {
            return;
        }

        // A fresh adapter is built on each call because the list's length and contents change
        // between calls.
        mTagAdapter = new TagAdapter<ListConditionFilterEntity>(filterEntities) {
            @Override
            public View getView(FlowLayout parent, int position, ListConditionFilterEntity entity) {
                if (entity != null) {
                    FilterTabItemView view = new FilterTabItemView(mAppContext);

                    if (entity.isAdd()) {
                        view.updateTab(FilterTabItemView.TabStyle.ADD, entity.getText());
                    } else {
                        view.updateTab(FilterTabItemView.TabStyle.SELECTED, entity.getText());
                    }

                    return view;
                }

                return null;
            }
        };

        tagFlowLayout.setAdapter(mTagAdapter);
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
     * 添加标签
     */
    public void updateFilterTabListInfo(int type, List<ListConditionFilterEntity> filterEntities) {

        // Results meant for another value type are ignored, so several sections can share one
        // result callback.
        if (type != curType) return;

        if (filterEntities == null || filterEntities.isEmpty()) {
            return;
        }

        List<ListConditionFilterEntity> list = ListConditionFilterHelper.parseListFilterAddEntities(mPActivity, curFilterType, curType);

        // Only the first MAX incoming entries are kept. With MAX 2, the input [A, B, C] copies [A,
        // B].
        int size = Math.min(filterEntities.size(), MAX);
        if (this.filterEntities != null) {
            // The list is cleared in place, so a caller still holding the list from
            // getFilterEntities sees the new contents.
            this.filterEntities.clear();
        }
        if (this.filterEntities == null) {
            this.filterEntities = new ArrayList<>();
        }
        this.filterEntities.addAll(filterEntities.subList(0, size));

        // Checks the last copied entry. If it is not an add entry, the helper's add entries are
        // appended, so [A, B] becomes [A, B, ADD].
        boolean hasAdd = this.filterEntities != null && this.filterEntities.get(size - 1) != null && this.filterEntities.get(size - 1).isAdd();

        if (!hasAdd && list != null) {
            if (this.filterEntities != null) {
                this.filterEntities.addAll(list);
            }
        }

        if (this.filterEntities == null || this.filterEntities.isEmpty()) {
            this.filterEntities = list;
        }

        updateTab();
    }

    public void updateFilterTabInfo(ListConditionFilterEntity filterEntity) {
        if (filterEntity == null || filterEntity.getKey() == null) return;

        List<ListConditionFilterEntity> list = ListConditionFilterHelper.parseListFilterAddEntities(mPActivity, curFilterType, curType);

        //是否可添加标签
        boolean isShow = true;
        if (this.filterEntities != null && !this.filterEntities.isEmpty()) {
            isShow = true;
            for (ListConditionFilterEntity entity : this.filterEntities) {
                // Keys are compared with equals. A tag whose key is already present is not added
                // again, and only the adapter is rebuilt.
                if (entity != null && filterEntity.getKey().equals(entity.getKey())) {
                    isShow = false;
                    break;
                }
            }
        }

        if (isShow) {
            // The same size-over-MAX test as the add click, counting the trailing add entries.
            if (this.filterEntities != null && this.filterEntities.size() > MAX) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.list_condition_filter_tab_view_tips1));
                return;
            }

            if (this.filterEntities != null) {
                // Removes as many trailing entries as the helper returns add entries. With [A,
                // ADD] and one add entry, [A] remains, the new tag makes [A, B], and the add entry
                // is put back after it.
                if (list != null && !list.isEmpty()
                    && this.filterEntities.size() >= list.size()) {
                    for (int i = 0; i < list.size(); i++) {
                        this.filterEntities.remove(this.filterEntities.size() - 1);
                    }
                }
                this.filterEntities.add(filterEntity);

                if (list != null) {
                    this.filterEntities.addAll(list);
                }
            }
        }

        // If there was no list before, nothing was added above, so the section falls back to the
        // helper's add entries.
        if (this.filterEntities == null || this.filterEntities.isEmpty()) {
            this.filterEntities = list;
        }

        updateTab();
    }

    /**
     * 删除标签
     */
    private void deleteFilter(int position) {

        if (filterEntities != null && filterEntities.size() > position) {
            filterEntities.remove(position);
        }

        // Once the last entry is removed, clearFilter reloads the add entries so the section is
        // never left without an add entry.
        if (filterEntities == null || filterEntities.isEmpty()) {
            clearFilter();
        } else {
            updateTab();
        }
    }

    /**
     * 恢复标签过滤
     */
    public void clearFilter() {
        // All selected tags are discarded. If the helper returns nothing, updateTab keeps showing
        // the old adapter.
        filterEntities = ListConditionFilterHelper.parseListFilterAddEntities(mPActivity, curFilterType, curType);

        updateTab();
    }

    /**
     * 返回当前选项对象
     */
    public ListConditionFilterEntity getCurrentFilterEntity() {

        // Index 0 is the first tag, or an add entry when no tags have been picked.
        if (filterEntities != null && !filterEntities.isEmpty()) {
            return filterEntities.get(0);
        }

        return null;
    }

    /**
     * 返回标签列表
     */
    public List<ListConditionFilterEntity> getFilterEntities() {
        // Returns the live list, so later calls that clear or edit it change what the caller
        // holds.
        return filterEntities;
    }

    public int getCurType() {
        return curType;
    }
}
