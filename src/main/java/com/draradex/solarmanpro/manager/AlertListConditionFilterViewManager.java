/*
 * Builds the alert list's filter cards, one for each code in filters and preset from an existing
 * alert request, then reads the user's choices back into a new request. manageConditionFilterCard
 * has to run first, because it replaces mAlertListFilterViews, the array that clearFilter,
 * checkFilterIsValueValid and getCurrentFilters walk. Each card keeps its filter code as its type
 * and its choice as a string, and "-1" means no selection. This lets a request go from bean to
 * cards and back.
 */
package com.draradex.solarmanpro.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.solarmanpro.okhttp.requestBean.GetPlantAlertListReqBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListConditionFilterView;

import java.util.ArrayList;
import java.util.List;

public class AlertListConditionFilterViewManager {

    /**
     * Holds the cards from the latest build, in filter order. An entry stays null until it is
     * built, or if a build returns null.
     */
    private View[] mAlertListFilterViews;
    private Context mPActivity;
    private LinearLayout.LayoutParams mLayoutParams;

    /**
     * Filter codes in display order. Each code selects one card branch and one request field.
     */
    private int[] filters;

    public AlertListConditionFilterViewManager(Context context) {
        mPActivity = context;
        //2-告警等级, 3-告警影响
        filters = new int[]{2, 3};
        // Sized to filters so the indexes match. Until manageConditionFilterCard runs, every entry
        // is null and getCurrentFilters returns a request with only the language set.
        mAlertListFilterViews = new View[filters.length];
        // One params object is reused for every card, making each card full width and as tall as
        // its content.
        mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Rebuilds every card from scratch on each call, so a change in filterRequest shows up at
     * once. A null request leaves every card at "-1".
     */
    public void manageConditionFilterCard(ViewGroup viewGroup, GetPlantAlertListReqBean filterRequest) {

        if (viewGroup == null) {
            return;
        }

        viewGroup.removeAllViews();//刷新

        if (filters == null || filters.length == 0) {
            return;
        }

        // A new array is made so that views from an earlier call are dropped, not re-added to the
        // group.
        mAlertListFilterViews = new View[filters.length];

        for (int i = 0; i < filters.length; i++) {
            if (filters[i] == 1) {
                ListConditionFilterView alertTypeFilter = ListConditionFilterView.build(mPActivity, ListConditionFilterView.class);
                if (alertTypeFilter != null) {
                    String curFilter = String.valueOf(-1);
                    if (filterRequest != null) {
                        curFilter = String.valueOf((filterRequest.getType() != null) ? filterRequest.getType() : -1);
                    }
                    alertTypeFilter.update(3, filters[i], curFilter);
                }
                mAlertListFilterViews[i] = alertTypeFilter;
            } else if (filters[i] == 2) {
                //考虑到筛选器需要根据缓存刷新，不做单例
                ListConditionFilterView alertLevelFilter = ListConditionFilterView.build(mPActivity, ListConditionFilterView.class);
                if (alertLevelFilter != null) {
                    String curFilter = String.valueOf(-1);
                    if (filterRequest != null) {
                        List<Integer> levelList = filterRequest.getLevelList();
                        // Only the first level in the request is shown. For a list [2, 5] the card
                        // gets "2" and 5 is not carried over. An empty list or a null first entry
                        // gives "-1".
                        curFilter = (levelList != null && !levelList.isEmpty() && levelList.get(0) != null)?
                                String.valueOf(levelList.get(0)) : String.valueOf(-1);
                    }
                    alertLevelFilter.update(3, filters[i], curFilter);
                }
                mAlertListFilterViews[i] = alertLevelFilter;
            } else if (filters[i] == 3) {
                ListConditionFilterView alertInfluenceFilter = ListConditionFilterView.build(mPActivity, ListConditionFilterView.class);
                if (alertInfluenceFilter != null) {
                    String curFilter = String.valueOf(-1);
                    if (filterRequest != null) {
                        List<Integer> influenceList = filterRequest.getInfluenceList();
                        // Influence follows the same rule: only the first entry counts.
                        curFilter = (influenceList != null && !influenceList.isEmpty() && influenceList.get(0) != null)?
                                String.valueOf(influenceList.get(0)) : String.valueOf(-1);
                    }
                    alertInfluenceFilter.update(3, filters[i], curFilter);
                }
                mAlertListFilterViews[i] = alertInfluenceFilter;
            }
        }

        // Cards are added after the loop in array order, so the order in filters is the on-screen
        // order. Null slots are skipped.
        for (View view : mAlertListFilterViews) {
            if (view != null) {
                viewGroup.addView(view, mLayoutParams);
            }
        }
    }


    //清除现有的筛选条件
    public void clearFilter() {
        // Resets each built card through its own clearFilter. No request is changed until
        // getCurrentFilters builds one.
        if (mAlertListFilterViews != null) {
            for (View alertListFilter : mAlertListFilterViews) {
                if (alertListFilter != null) {
                    if (alertListFilter instanceof ListConditionFilterView) {
                        ((ListConditionFilterView) alertListFilter).clearFilter();
                    }
                }
            }
        }
    }


    public boolean checkFilterIsValueValid() {
        if (mAlertListFilterViews != null) {
            for (View alertListFilter : mAlertListFilterViews) {
                if (alertListFilter != null) {
                    if (alertListFilter instanceof ListConditionFilterView) {
                        // TODO: 筛选条件校验
                        return true;
                    }

                }
            }
        }
        return true;
    }


    /**
     * Starts from a fresh request that carries only the app language, so any field of an earlier
     * request that no card covers is not kept.
     */
    public GetPlantAlertListReqBean getCurrentFilters() {

        GetPlantAlertListReqBean req = new GetPlantAlertListReqBean(AppUtil.getLan(mPActivity));
        if (mAlertListFilterViews != null) {
            for (View alertListFilter : mAlertListFilterViews) {
                if (alertListFilter != null) {
                    if (alertListFilter instanceof ListConditionFilterView) {
                        //请求参数-布局标签
                        int curFilterType = ((ListConditionFilterView) alertListFilter).getCurType();
                        //参数选项
                        String curFilterSelect = ((ListConditionFilterView) alertListFilter).getCurFilter();
                        if (curFilterType == 1) {
                            // A choice of -1 sets type to null rather than -1.
                            req.setType((-1 != StringUtil.getIntValue(curFilterSelect)) ?
                                    StringUtil.getIntValue(curFilterSelect) : null);
                        } else if (curFilterType == 2) {
                            // A choice of "-1" sets the level list to null. Any other value, such
                            // as "2", becomes the one-entry list [2].
                            if (-1 == StringUtil.getIntValue(curFilterSelect, -1)) {
                                req.setLevelList(null);
                            } else {
                                List<Integer> levelList = new ArrayList<>();
                                levelList.add(StringUtil.getIntValue(curFilterSelect));
                                req.setLevelList(levelList);
                            }
                        } else if (curFilterType == 3) {
                            // Influence works the same way: "-1" gives null, and "1" gives [1].
                            if (-1 == StringUtil.getIntValue(curFilterSelect, -1)) {
                                req.setInfluenceList(null);
                            } else {
                                List<Integer> influenceList = new ArrayList<>();
                                influenceList.add(StringUtil.getIntValue(curFilterSelect));
                                req.setInfluenceList(influenceList);
                            }
                        }
                    }

                }
            }
        }

        return req;

    }
}
