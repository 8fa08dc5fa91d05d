/*
 * Builds a fixed row of three order-list filter cards inside a caller's container and keeps track
 * of them: two option-list cards for order status and timeout status, and one tab card for
 * members, seeded from a request bean. manageConditionFilterCard must run first because it fills
 * mOrderListFilterViews. Every other method reads that array to push member entries into the tab
 * card, clear selections, or read the selections back into a new GetOrderListReqBean. Before the
 * first build the array exists but holds only nulls, so those methods either do nothing or return
 * an empty result.
 */
package com.draradex.solarmanpro.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.solarmanpro.bean.ListConditionFilterEntity;
import com.draradex.solarmanpro.listener.ConditionFilterOnItemClickListener;
import com.draradex.solarmanpro.okhttp.requestBean.GetOrderListReqBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListConditionFilterTabView;
import com.draradex.solarmanpro.view.ListConditionFilterView;
import com.draradex.solarmanpro.constant.OrderListFilterType;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 订单查询条件过滤view管理
 */
public class OrderListConditionFilterViewManager {

    private Context mPActivity;
    /**
     * Fixed order of filter types. Index i here matches index i in mOrderListFilterViews, and
     * cards are added to the container in this order.
     */
    private int[] filters;
    /**
     * One slot per filter type. A slot stays null when the build for that type returns null, and
     * every method that reads the array skips null slots.
     */
    private View[] mOrderListFilterViews;
    private LinearLayout.LayoutParams mLayoutParams;
    /**
     * Handed only to the member tab card at build time, so tab clicks reach the caller directly
     * and do not pass through this manager.
     */
    private ConditionFilterOnItemClickListener mListener;

    public OrderListConditionFilterViewManager(Context activity, ConditionFilterOnItemClickListener listener) {
        mPActivity = activity;
        mListener  = listener;
        filters = new int[]{OrderListFilterType.ORDER_STATUS, OrderListFilterType.ORDER_TIMEOUT_STATUS, OrderListFilterType.MEMBER};
        mOrderListFilterViews = new View[filters.length];
        mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 条件过滤卡片管理
     * @param root
     */
    public void manageConditionFilterCard(final ViewGroup root, GetOrderListReqBean getOrderListReqBean) {
        if (null == root) {
            return;
        }
        // The container is cleared before the null or empty filter check, so even an early return
        // leaves root empty instead of showing old cards.
        root.removeAllViews();
        if (null == filters || filters.length == 0) {
            return;
        }
        // A new array on each call drops the references to cards from any earlier build. Updates
        // made after this point reach only the newly built cards.
        mOrderListFilterViews = new View[filters.length];
        for (int i = 0; i < filters.length; i++) {
            if (filters[i] == OrderListFilterType.ORDER_STATUS) {
                //根据条件输入方式实例化相应的视图
                ListConditionFilterView dicFilterView = ListConditionFilterView.build(mPActivity, ListConditionFilterView.class);
                if (null != dicFilterView){
                    // Pre-selects the status from the request bean, or passes an empty string when
                    // there is no bean. The first argument, 4, is passed to the view unchanged.
                    dicFilterView.update(4, filters[i], getOrderListReqBean != null ? getOrderListReqBean.getStatus() : "");
                }
                mOrderListFilterViews[i] = dicFilterView;
            }else if (filters[i] == OrderListFilterType.ORDER_TIMEOUT_STATUS) {
                ListConditionFilterView listFilterView = ListConditionFilterView.build(mPActivity, ListConditionFilterView.class);
                if (null != listFilterView) {
                    // The timeout flag is an Integer, so it is turned into text. For example, a
                    // flag of 1 becomes "1", while a null bean or a null flag gives "".
                    listFilterView.update(4, filters[i], getOrderListReqBean != null && getOrderListReqBean.getOverTimeFlag()!=null ? String.valueOf(getOrderListReqBean.getOverTimeFlag()) : "");
                }
                mOrderListFilterViews[i] = listFilterView;
            } else if (filters[i] == OrderListFilterType.MEMBER) {
                ListConditionFilterTabView listFilterTabView = ListConditionFilterTabView.build(mPActivity, ListConditionFilterTabView.class);
                if (null != listFilterTabView) {
                    // The member card gets the listener instead of a preset value. Its entries
                    // arrive later through updateMemberFilterUI.
                    listFilterTabView.update(4, filters[i], mListener);
                }
                if (getOrderListReqBean != null) {
                    getOrderListReqBean.getUserIds();
                }
                mOrderListFilterViews[i] = listFilterTabView;
            }
        }
        // Adding the cards in a second pass keeps the display order equal to the filters order and
        // skips any type whose build returned null.
        for (View view: mOrderListFilterViews) {
            if (null != view) {
                root.addView(view, mLayoutParams);
            }
        }
    }

    /**
     * Replaces the entry list on every tab card; with the current filter set that is only the
     * member card. It has no effect before manageConditionFilterCard has run.
     */
    public void updateMemberFilterUI(List<ListConditionFilterEntity> items) {
        if(mOrderListFilterViews != null){
            for (View view: mOrderListFilterViews) {
                if (null != view && view instanceof ListConditionFilterTabView) {
                    ListConditionFilterTabView filterTabView = (ListConditionFilterTabView) view;
                    filterTabView.updateFilterTabListInfo(4, items);
                }
            }
        }
    }

    /**
     * 更新成员过滤tab
     * @param type
     * @param entity
     */
    public void updateFilterTabInfo(int type, ListConditionFilterEntity entity) {
        // Only the first tab card whose current type equals type is updated, because the return
        // ends the search. A type that matches no card changes nothing.
        if (null != mOrderListFilterViews) {
            for (View view : mOrderListFilterViews) {
                if (null != view && view instanceof ListConditionFilterTabView) {
                    ListConditionFilterTabView filterTabView = (ListConditionFilterTabView) view;
                    if (type != filterTabView.getCurType()) {
                        continue;
                    }
                    filterTabView.updateFilterTabInfo(entity);
                    return;
                }
            }
        }
    }

    /**
     * 清除筛选条件
     */
    public void clearFilter(){
        // Each card is reset through its own clearFilter. The two instanceof checks are separate
        // ifs, so a view matching both would be cleared twice.
        if (null != mOrderListFilterViews) {
            for (View view : mOrderListFilterViews) {
                if (null != view) {
                    if(view instanceof ListConditionFilterView){
                        ListConditionFilterView filterView = (ListConditionFilterView) view;
                        filterView.clearFilter();
                    }
                    if(view instanceof ListConditionFilterTabView){
                        ListConditionFilterTabView filterTabView = (ListConditionFilterTabView) view;
                        filterTabView.clearFilter();
                    }
                }
            }
        }
    }

    /**
     * 获取当前筛选条件
     */
    public GetOrderListReqBean getCurrentFilters() {
        // Starts from a new bean on every call. Fields for cards that are absent or unset stay
        // unset, and nothing carries over from the bean given to manageConditionFilterCard.
        GetOrderListReqBean getOrderListReqBean = new GetOrderListReqBean();
        if (null != mOrderListFilterViews) {
            for (View view : mOrderListFilterViews) {
                if (null != view) {
                    if (view instanceof ListConditionFilterView) {
                        ListConditionFilterView listFilterView = (ListConditionFilterView) view;
                        int typeId = listFilterView.getCurType();
                        String filter = listFilterView.getCurFilter();
                        if (typeId == OrderListFilterType.ORDER_STATUS) {
                            // An empty string means no status was chosen, and it is sent as null.
                            getOrderListReqBean.setStatus("".equals(filter) ? null : filter);
                        }else if (typeId == OrderListFilterType.ORDER_TIMEOUT_STATUS) {
                            // A parsed value of -1 is stored as null, so the request carries no
                            // timeout flag. Any other parsed value is stored as that Integer; for
                            // example, "1" gives 1.
                            getOrderListReqBean.setOverTimeFlag(-1 == StringUtil.getIntValue(filter) ? null : Integer.valueOf(StringUtil.getIntValue(filter)));
                        }
                    }
                    if (view instanceof ListConditionFilterTabView) {
                        ListConditionFilterTabView filterTabView = (ListConditionFilterTabView) view;
                        int typeId = filterTabView.getCurType();
                        List<ListConditionFilterEntity> entities = filterTabView.getFilterEntities();
                        // When the member card has no entities, userIds is left unset on the new
                        // bean.
                        if (typeId == OrderListFilterType.MEMBER && entities != null && !entities.isEmpty()) {
                            List<Long> ids = new ArrayList<>();
                            for (ListConditionFilterEntity entitie : entities) {
                                // Entries with a null or empty key are skipped. Each remaining key
                                // is parsed by StringUtil.getLongValue, so a key of "42" becomes
                                // 42L.
                                if (entitie != null && entitie.getKey() != null && !entitie.getKey().equals("")) {
                                    ids.add(Long.valueOf(StringUtil.getLongValue(entitie.getKey())));
                                }
                            }
                            // If every key was skipped, userIds is set to null explicitly rather
                            // than to an empty list.
                            if (!ids.isEmpty()) {
                                getOrderListReqBean.setUserIds(ids);
                            } else {
                                getOrderListReqBean.setUserIds(null);
                            }
                        }
                    }
                }
            }
        }
        return getOrderListReqBean;
    }

    /**
     * Returns the list that the member card's getFilterEntities gives, as it is, or a new empty
     * list when there is no member card.
     */
    public List<ListConditionFilterEntity> getMemberFilterEntities() {
        List<ListConditionFilterEntity> items = new ArrayList<>();
        if (null != mOrderListFilterViews) {
            for (View view : mOrderListFilterViews) {
                if (null != view) {
                    if (view instanceof ListConditionFilterTabView) {
                        ListConditionFilterTabView filterTabView = (ListConditionFilterTabView) view;
                        if (filterTabView.getCurType()  == OrderListFilterType.MEMBER) {
                            // break stops at the first tab card whose type is MEMBER.
                            items = filterTabView.getFilterEntities();
                            break;
                        }
                    }
                }
            }
        }
        return items;
    }
}
