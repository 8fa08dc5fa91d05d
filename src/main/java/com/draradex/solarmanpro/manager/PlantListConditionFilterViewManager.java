/*
 * Builds a column of plant-list filter views from the fixed integer codes in filters, then reads
 * the user's choices back into a GetPlantListReqBean request. manageConditionFilterCard must run
 * first: it fills mPlantListFilterViews, the array that every other method walks. Codes 1, 2, 3,
 * 5, 6 and 8 become ListConditionFilterView rows seeded from the passed bean. Code 4 becomes an
 * area view, code 7 a min/max capacity view, and codes 9 to 12 become tab views that get the click
 * listener. updateAreaInfo and updateFilterTabInfo push fresh data into the built views,
 * clearFilter resets them, checkFilterIsValueValid checks the capacity range, and
 * getCurrentFilters turns each view's state into request fields.
 */
package com.draradex.solarmanpro.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.bean.ListConditionFilterEntity;
import com.draradex.solarmanpro.listener.ConditionFilterOnItemClickListener;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListConditionFilterAreaView;
import com.draradex.solarmanpro.view.ListConditionFilterCapacityView;
import com.draradex.solarmanpro.view.ListConditionFilterTabView;
import com.draradex.solarmanpro.view.ListConditionFilterView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the filter views it builds and keeps them in one array, so getCurrentFilters, clearFilter
 * and the update methods always act on the set built by the latest manageConditionFilterCard call.
 */
public class PlantListConditionFilterViewManager {

    /**
     * Passed to every view build call, and used for the toast and its string lookup in
     * checkFilterIsValueValid.
     */
    private Context mPActivity;
    /**
     * Handed only to the area view (code 4) and the tab views (codes 9 to 12); the plain and
     * capacity views never receive it.
     */
    private ConditionFilterOnItemClickListener mListener;
    /**
     * Codes in display order; each code picks the view class in manageConditionFilterCard and is
     * passed to that view as its type.
     */
    private int[] filters;

    /**
     * Parallel to filters: slot i holds the view built for filters[i], or null when no branch
     * matched the code or build returned null.
     */
    private View[] mPlantListFilterViews;
    /**
     * One shared MATCH_PARENT by WRAP_CONTENT params object, reused for every view added to the
     * layout.
     */
    private LinearLayout.LayoutParams mLayoutParams;

    public PlantListConditionFilterViewManager(Context context, ConditionFilterOnItemClickListener listener) {
        this.mPActivity = context;
        this.mListener = listener;
        // 在这里添加每一项的位置
        filters = new int[]{
                1,
                2,
                3,
                4,
                5,
                6,
                7,
                8,
                9,
                10,
                11,
                12
        };
        // Sized here so the other methods have an array to walk before the first build; until then
        // every slot is null and those methods do nothing.
        mPlantListFilterViews = new View[filters.length];
        mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Rebuilds the whole filter column. A null bean seeds every plain view with "" and both
     * capacity fields with "". The area and tab views are never seeded from the bean.
     */
    public void manageConditionFilterCard( ViewGroup contentLayout, GetPlantListReqBean bean){
        if(contentLayout == null)
            return;
        // The old views are removed before the empty-filters check, so even a call that builds
        // nothing still leaves the layout empty.
        contentLayout.removeAllViews();
        if(filters == null || filters.length == 0)
            return;
        // A new array drops references to the previous views, so state picked in the old views is
        // lost unless the caller passes it back in through bean.
        mPlantListFilterViews = new View[filters.length];

        // A code with no matching branch leaves its slot null, and the add loop below skips it.
        for(int i = 0; i < filters.length; i++){
            if(filters[i] == 1){
                ListConditionFilterView filterView = ListConditionFilterView.build(mPActivity, ListConditionFilterView.class);
                if(filterView != null){
                    // The leading 1 is passed the same way to every view built in this method. The
                    // current code is passed as the view's type, and getCurrentFilters later reads
                    // it back through getCurType to choose the request field.
                    filterView.update(1, filters[i], bean == null ? "" : bean.getNetworkStatus());
                }
                mPlantListFilterViews[i] = filterView;
            }else if(filters[i] == 2){
                ListConditionFilterView filterView = ListConditionFilterView.build(mPActivity, ListConditionFilterView.class);
                if(filterView != null){
                    filterView.update(1, filters[i], bean == null ? "" : bean.getWarningStatus());
                }
                mPlantListFilterViews[i] = filterView;
            }else if(filters[i] == 3){
                ListConditionFilterView filterView = ListConditionFilterView.build(mPActivity, ListConditionFilterView.class);
                if(filterView != null){
                    filterView.update(1, filters[i], bean == null ? "" : bean.isFollowing());
                }
                mPlantListFilterViews[i] = filterView;
            }else if(filters[i] == 4){
                // The area view gets the listener instead of a bean value, so any region already
                // in bean is not shown here; its region list comes later through updateAreaInfo.
                ListConditionFilterAreaView filterView = ListConditionFilterAreaView.build(mPActivity, ListConditionFilterAreaView.class);
                if(filterView != null){
                    filterView.update(1, filters[i], mListener);
                }
                mPlantListFilterViews[i] = filterView;
            }else if(filters[i] == 5){
                ListConditionFilterView filterView = ListConditionFilterView.build(mPActivity, ListConditionFilterView.class);
                if(filterView != null){
                    filterView.update(1, filters[i], bean == null ? "" : bean.getType());
                }
                mPlantListFilterViews[i] = filterView;
            }
            else if(filters[i] == 6){
                ListConditionFilterView filterView = ListConditionFilterView.build(mPActivity, ListConditionFilterView.class);
                if(filterView != null){
                    filterView.update(1, filters[i],  bean == null ? "" : bean.getGridInterconnectionType());
                }
                mPlantListFilterViews[i] = filterView;
            }else if(filters[i] == 7){
                ListConditionFilterCapacityView filterView = ListConditionFilterCapacityView.build(mPActivity, ListConditionFilterCapacityView.class);
                if(filterView != null){
                    // Both bounds default to "" when bean is null. If bean exists, whatever its
                    // getters return is passed through unchanged, including null.
                    String temp1 = "";
                    String temp2 = "";
                    if(bean != null){
                        temp1 = bean.getMinInstalledCapacity();
                        temp2 = bean.getMaxInstalledCapacity();
                    }
                    filterView.update(1, filters[i], temp1, temp2);
                }
                mPlantListFilterViews[i] = filterView;
            }else if(filters[i] == 8){
                ListConditionFilterView filterView = ListConditionFilterView.build(mPActivity, ListConditionFilterView.class);
                if(filterView != null){
                    filterView.update(1, filters[i], bean == null ? "" : bean.isOperating());
                }
                mPlantListFilterViews[i] = filterView;
            }else if(filters[i] == 9){
                // Codes 9 to 12 share one view class; only the code passed as type tells them
                // apart. updateFilterTabInfo and getCurrentFilters depend on that type.
                ListConditionFilterTabView filterView = ListConditionFilterTabView.build(mPActivity, ListConditionFilterTabView.class);
                if(filterView != null){
                    filterView.update(1, filters[i], mListener);
                }
                mPlantListFilterViews[i] = filterView;
            }else if(filters[i] == 10){
                ListConditionFilterTabView filterView = ListConditionFilterTabView.build(mPActivity, ListConditionFilterTabView.class);
                if(filterView != null){
                    filterView.update(1, filters[i], mListener);
                }
                mPlantListFilterViews[i] = filterView;
            }else if(filters[i] == 11){
                ListConditionFilterTabView filterView = ListConditionFilterTabView.build(mPActivity, ListConditionFilterTabView.class);
                if(filterView != null){
                    filterView.update(1, filters[i], mListener);
                }
                mPlantListFilterViews[i] = filterView;
            }else if(filters[i] == 12){
                ListConditionFilterTabView filterView = ListConditionFilterTabView.build(mPActivity, ListConditionFilterTabView.class);
                if(filterView != null){
                    filterView.update(1, filters[i], mListener);
                }
                mPlantListFilterViews[i] = filterView;
            }
        }
        // Views are added in filters order after all are built, and null slots are skipped.
        for (View filterView : mPlantListFilterViews){
            if(filterView != null){
                contentLayout.addView(filterView, mLayoutParams);
            }
        }
    }

    /**
     * Hands the same region list to each area view in the array; with the current filters there is
     * one, built for code 4.
     */
    public void updateAreaInfo(List<AreaInfoByLatLonRetBean.CommonBean> bjPlantCityRegions){
        if(mPlantListFilterViews == null)
            return;
        for(View _view : mPlantListFilterViews){
            if(_view != null && (_view instanceof ListConditionFilterAreaView)){
                ListConditionFilterAreaView filterView = (ListConditionFilterAreaView) _view;
                filterView.updateAreaInfo(bjPlantCityRegions);
            }
        }
    }

    /**
     * Sends entity to the first tab view whose type equals srcType, then stops. For example,
     * srcType 10 reaches only the view built for code 10. A srcType that no tab view has changes
     * nothing.
     */
    public void updateFilterTabInfo(int srcType, ListConditionFilterEntity entity){
        if(mPlantListFilterViews == null)
            return;
        for(View _view : mPlantListFilterViews){
            if(_view != null && (_view instanceof ListConditionFilterTabView)){
                ListConditionFilterTabView filterView = (ListConditionFilterTabView) _view;
                if(srcType == filterView.getCurType()){
                    filterView.updateFilterTabInfo(entity);
                    break;
                }
            }
        }
    }

    /**
     * The instanceof checks are separate if statements, not else-if, so a view that matched more
     * than one of these classes would have clearFilter called once for each.
     */
    public void clearFilter(){
        if(mPlantListFilterViews == null)
            return;
        for(View _view : mPlantListFilterViews){
            if(_view != null){
                if(_view instanceof ListConditionFilterView){
                    ListConditionFilterView filterView = (ListConditionFilterView) _view;
                    filterView.clearFilter();
                }
                if(_view instanceof ListConditionFilterAreaView){
                    ListConditionFilterAreaView filterView = (ListConditionFilterAreaView) _view;
                    filterView.clearFilter();
                }
                if(_view instanceof ListConditionFilterCapacityView){
                    ListConditionFilterCapacityView filterView = (ListConditionFilterCapacityView) _view;
                    filterView.clearFilter();
                }
                if(_view instanceof ListConditionFilterTabView){
                    ListConditionFilterTabView filterView = (ListConditionFilterTabView) _view;
                    filterView.clearFilter();
                }
            }
        }
    }

    /**
     * Returns false on the first capacity view whose parsed minimum is greater than its parsed
     * maximum. For example, min "50" and max "20" give 50.0 > 20.0, so a toast is shown and false
     * is returned. If no capacity view exists, the result is true.
     */
    public boolean checkFilterIsValueValid(){
        if(mPlantListFilterViews == null)
            return true;
        for(View _view : mPlantListFilterViews){
            if(_view != null && (_view instanceof ListConditionFilterCapacityView)){
                ListConditionFilterCapacityView filterView = (ListConditionFilterCapacityView) _view;
                String minCapacity = filterView.getMinCapacity();
                String maxCapacity = filterView.getMaxCapacity();
                double min = StringUtil.getDoubleValue(minCapacity);
                double max = StringUtil.getDoubleValue(maxCapacity);
                if(min > max){
                    // The toast is skipped without a context, but false is still returned.
                    if(mPActivity != null)
                        ToastUtil.showShort(mPActivity, mPActivity.getResources().getString(R.string.plant_list_filter_capacity_text3));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds a new request bean on each call, so fields for views that are missing or skipped keep
     * whatever value a new GetPlantListReqBean has.
     */
    public GetPlantListReqBean getCurrentFilters(){
        GetPlantListReqBean temp = new GetPlantListReqBean();
        if(mPlantListFilterViews == null)
            return temp;
        for(View _view : mPlantListFilterViews){
            if(_view != null) {
                // These instanceof checks are separate ifs, not else-if, and each tests a
                // different view class.
                if (_view instanceof ListConditionFilterView) {
                    ListConditionFilterView filterView = (ListConditionFilterView) _view;
                    int type = filterView.getCurType();
                    String value = filterView.getCurFilter();
                    // These type codes match the ones passed to update in
                    // manageConditionFilterCard; plain views hold only codes 1, 2, 3, 5, 6 and 8.
                    if (type == 1) {
                        // An empty selection is sent as null rather than "", and the same
                        // conversion is used for each plain field and for both capacity bounds
                        // below.
                        if ("".equals(value))
                            value = null;
                        temp.setNetworkStatus(value);
                    } else if (type == 2) {
                        if ("".equals(value))
                            value = null;
                        temp.setWarningStatus(value);
                    } else if (type == 3) {
                        if ("".equals(value))
                            value = null;
                        temp.setFollowing(value);
                    } else if (type == 5) {
                        if ("".equals(value))
                            value = null;
                        temp.setType(value);
                    } else if (type == 6) {
                        if ("".equals(value))
                            value = null;
                        temp.setGridInterconnectionType(value);
                    } else if (type == 8) {
                        if ("".equals(value))
                            value = null;
                        temp.setOperating(value);
                    }
                }
                if (_view instanceof ListConditionFilterAreaView){
                    ListConditionFilterAreaView filterView = (ListConditionFilterAreaView) _view;
                    // The area view's region bean goes straight into the request, with no empty
                    // check.
                    temp.setRegion(filterView.getCurRegionBean());
                }
                if(_view instanceof ListConditionFilterCapacityView){
                    ListConditionFilterCapacityView filterView = (ListConditionFilterCapacityView) _view;
                    String minCapacity = filterView.getMinCapacity();
                    String maxCapacity = filterView.getMaxCapacity();
                    if("".equals(minCapacity))
                        minCapacity = null;
                    if("".equals(maxCapacity))
                        maxCapacity = null;
                    temp.setMinInstalledCapacity(minCapacity);
                    temp.setMaxInstalledCapacity(maxCapacity);
                }
                if(_view instanceof ListConditionFilterTabView){
                    ListConditionFilterTabView filterView = (ListConditionFilterTabView) _view;
                    int type = filterView.getCurType();
                    List<ListConditionFilterEntity> filterEntities = filterView.getFilterEntities();
                    // For codes 9 to 12, an empty or null selection list runs continue, which
                    // skips only the rest of this view's handling and leaves its request fields as
                    // the new bean had them.
                    if(type == 9){
                        if(filterEntities == null || filterEntities.isEmpty())
                            continue;
                        List<String> relatedPersonIds = new ArrayList<>();
                        // Only non-null, non-empty keys are kept. Each is added to the list and to
                        // a comma-joined string, and the one trailing comma is removed; for
                        // example, keys "a" and "b" give "a,b," and then "a,b".
                        StringBuffer sb = new StringBuffer();
                        for(ListConditionFilterEntity _temp : filterEntities){
                            if(_temp != null && _temp.getKey() != null && !_temp.getKey().equals("")){
                                relatedPersonIds.add(_temp.getKey());
                                sb.append(_temp.getKey()).append(",");
                            }
                        }
                        String temp1 = sb.toString();
                        if(temp1.endsWith(",")){
                            temp1 = temp1.substring(0, temp1.length()-1);
                        }
                        // The list and the joined string are always set together: both hold the
                        // kept keys, or both are null when every key was blank.
                        if(!relatedPersonIds.isEmpty()){
                            temp.setRelatedUserIds(relatedPersonIds);
                            temp.setRelatedPersonIds(temp1);
                        }else{
                            temp.setRelatedUserIds(null);
                            temp.setRelatedPersonIds(null);
                        }
                    }else if(type == 10){
                        if(filterEntities == null || filterEntities.isEmpty())
                            continue;
                        // Codes 10 and 11 share one ExternalRelationshipBean. The second of the
                        // two to run reuses the object the first one attached, so both id lists
                        // end up in one object whatever the view order.
                        GetPlantListReqBean.ExternalRelationshipBean externalRelationshipBean =
                                temp.getExternalRelationship() == null ? new GetPlantListReqBean.ExternalRelationshipBean() : temp.getExternalRelationship();
                        List<Long> externalUserEntityRelIdList = new ArrayList<>();
                        for(ListConditionFilterEntity _temp : filterEntities){
                            // A key is kept only if getLongValue with a -1 default gives 0 or
                            // more. Keys that give a negative value, including that default, are
                            // dropped. Each kept key is parsed twice, once here and once on the
                            // next line.
                            if(_temp != null && StringUtil.getLongValue(_temp.getKey(), -1L) >= 0){
                                externalUserEntityRelIdList.add(StringUtil.getLongValue(_temp.getKey(), -1L));
                            }
                        }
                        if(!externalUserEntityRelIdList.isEmpty()){
                            externalRelationshipBean.setExternalUserEntityRelIdList(externalUserEntityRelIdList);
                            temp.setExternalRelationship(externalRelationshipBean);
                        }else{
                            // When no key survives, the list is set to null but the relationship
                            // object is still attached, so getExternalRelationship is non-null
                            // after this branch.
                            externalRelationshipBean.setExternalUserEntityRelIdList(null);
                            temp.setExternalRelationship(externalRelationshipBean);
                        }
                    }else if(type == 11){
                        if(filterEntities == null || filterEntities.isEmpty())
                            continue;
                        GetPlantListReqBean.ExternalRelationshipBean externalRelationshipBean =
                                temp.getExternalRelationship() == null ? new GetPlantListReqBean.ExternalRelationshipBean() : temp.getExternalRelationship();
                        List<Long> externalCompanyEntityRelIdList = new ArrayList<>();
                        for(ListConditionFilterEntity _temp : filterEntities){
                            if(_temp != null && StringUtil.getLongValue(_temp.getKey(), -1L) >= 0){
                                externalCompanyEntityRelIdList.add(StringUtil.getLongValue(_temp.getKey(), -1L));
                            }
                        }
                        if(!externalCompanyEntityRelIdList.isEmpty()){
                            externalRelationshipBean.setExternalCompanyEntityRelIdList(externalCompanyEntityRelIdList);
                            temp.setExternalRelationship(externalRelationshipBean);
                        }else{
                            externalRelationshipBean.setExternalCompanyEntityRelIdList(null);
                            temp.setExternalRelationship(externalRelationshipBean);
                        }
                    }else if(type == 12){
                        if(filterEntities == null || filterEntities.isEmpty())
                            continue;
                        // Tag ids use the same rule, keeping a key only when getLongValue with a
                        // -1 default gives 0 or more; the field is set to null when none are kept.
                        List<Long> tagIdList = new ArrayList<>();
                        for(ListConditionFilterEntity _temp : filterEntities){
                            if(_temp != null && StringUtil.getLongValue(_temp.getKey(), -1L) >= 0){
                                tagIdList.add(StringUtil.getLongValue(_temp.getKey(), -1L));
                            }
                        }
                        if(!tagIdList.isEmpty()){
                            temp.setTagIds(tagIdList);
                        }else{
                            temp.setTagIds(null);
                        }
                    }
                }
            }
        }
        return temp;
    }
}
