/*
 * Shows a ranking of completed orders by deviation in a dashboard card, sorted ascending or
 * descending, with a list that can collapse. init must run first: it stores the listener, hooks
 * the sort radio group and sets up the adapter and the empty view. Changing the sort asks the
 * listener for data through toGetRank, and the caller passes the result back through update, which
 * fills the list. The list shows five rows until lyExpand is tapped, which toggles isShowAll and
 * rebuilds it.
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

import com.draradex.solarmanpro.adapter.BusinessSystemRankAdapter;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.OrderRankRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.sunbeatsolar.business.R;

import java.util.TimeZone;

/**
 * 已完成工单偏差百分比界面
 *
 */
public class BusinessSystemCompletedOrderDeviationView extends AbsFrameLayout {
    @BindView(R.id.lyRank)
    LinearLayout lyRank;
    @BindView(R.id.rBtn1)
    SubRadioButton rBtn1;
    @BindView(R.id.rBtn2)
    SubRadioButton rBtn2;
    @BindView(R.id.rgRank)
    RadioGroupLinear rgRank;

    @BindView(R.id.lvOrder)
    ListViewForScrollView lvOrder;
    @BindView(R.id.lvContainer)
    FrameLayout lvContainer;
    @BindView(R.id.ivExpand)
    ImageView ivExpand;
    @BindView(R.id.lyExpand)
    LinearLayout lyExpand;
    /**
     * Receives every outward action; while it is null, item taps, rank requests and the list link
     * do nothing.
     */
    private BusinessOperaViewOnClickListener mListener;
    private OrderRankRetBean orderRankRetBean;
    private BusinessSystemRankAdapter mAdapter;
    /**
     * True only while there are more than five rows and the list is expanded; updateList
     * recomputes it on each call.
     */
    private boolean isShowAll = false;
    private FrameLayout.LayoutParams layoutParams;

    //ASC DESC
    private String direction = "DESC";
    private TimeZone businessTimeZone;

    public BusinessSystemCompletedOrderDeviationView(Context context) {
        super(context, null, R.layout.business_system_completed_order_deviation_view_layout);
    }

    public void init(BusinessOperaViewOnClickListener listener, TimeZone timeZone) {
        mListener = listener;
        businessTimeZone = timeZone;
        // A null zone falls back to the device default.
        if (businessTimeZone == null) {
            businessTimeZone = TimeZone.getDefault();
        }
        // rBtn1 selects ASC and rBtn2 selects DESC; any other id keeps the current direction. A
        // new rank is then requested with the loading indicator shown.
        rgRank.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int id) {
                switch (id) {
                    case R.id.rBtn1:
                        direction = "ASC";
                        break;
                    case R.id.rBtn2:
                        direction = "DESC";
                        break;
                }
                updateRankStr();
                toGetRank(true);
            }
        });
        updateRankStr();
        initList();
    }

    private void initList() {
        lyRank.setFocusable(false);
        // The rank header is enabled only with permission for the order list page, and a disabled
        // view receives no clicks.
        lyRank.setEnabled(OrderHelper.checkIsHasPermission2OrderListPage());
        mAdapter = new BusinessSystemRankAdapter(mPActivity, 2);
        lvOrder.setAdapter(mAdapter);
        // build may return null, in which case the list has no empty view. Otherwise the empty
        // view gets the minimum list height, so an empty ranking is as tall as the collapsed list.
        ListEmptyView emptyV = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (emptyV != null) {
            int h = (int) getResources().getDimension(R.dimen.order_list_min_height);
            lvContainer.addView(emptyV, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
            lvOrder.setEmptyView(emptyV);
        }
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is checked against the adapter count and for a null item before the
                // id, name and status are read for the detail action.
                if (mAdapter != null && mAdapter.getCount() > position && mAdapter.getItem(position) != null) {
                    if (mListener != null) {
                        mListener.onItemClick(BusinessOperaActionType.ORDER_DEVIATION_2_DETAIL,
                                mAdapter.getItem(position).getId(), mAdapter.getItem(position).getName(), mAdapter.getItem(position).getStatus());
                    }
                }
            }
        });
        lyExpand.setVisibility(View.GONE);
        isShowAll = false;
    }


    public void update(OrderRankRetBean uBean) {
        orderRankRetBean = uBean;
        updateList();
    }


    private void updateList() {
        // Creates the adapter if update arrives before init has built one.
        if (mAdapter == null) {
            mAdapter = new BusinessSystemRankAdapter(mPActivity, 2);
            lvOrder.setAdapter(mAdapter);
        }
        lyExpand.setVisibility(View.GONE);
        if (orderRankRetBean != null && orderRankRetBean.getCommon() != null) {
            int size = orderRankRetBean.getCommon().size();
            // Five or fewer rows are always shown in full, which also clears isShowAll.
            if (isShowAll || size <= 5) {
                // Example: eight rows with isShowAll false take the else branch, which shows the
                // first five at minimum height with the arrow at 0°. Tapping expand takes this
                // branch instead, showing all eight at 8 × item height with the arrow turned 180°.
                // Three rows always land here with isShowAll false.
                isShowAll = size > 5;
                // The height is sized to the row count so the list shows every row without
                // scrolling inside the card.
                int h = (int) (size * getResources().getDimension(R.dimen.order_list_item_default_height));
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
                lvOrder.setLayoutParams(layoutParams);
                mAdapter.setDatas(orderRankRetBean.getCommon());
            } else {
                isShowAll = false;
                int h = (int) getResources().getDimension(R.dimen.order_list_min_height);
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
                lvOrder.setLayoutParams(layoutParams);
                mAdapter.setDatas(orderRankRetBean.getCommon().subList(0, 5));
            }
            if (size > 5) {
                lyExpand.setVisibility(View.VISIBLE);
                ivExpand.setImageResource(R.mipmap.ic_expand);
                ivExpand.setRotation(isShowAll ? 180f : 0f);
            } else {
                lyExpand.setVisibility(View.GONE);
            }
        } else {
            // A null bean or null row list clears the adapter, leaving the empty view visible and
            // lyExpand hidden.
            mAdapter.setDatas(null);
        }
    }

    public void toGetRank(boolean showLoading) {
        if (mListener != null && StringUtil.isStringValueValid(direction)) {
            // Sends empty values for the other three string arguments, along with the current
            // direction.
            mListener.onDatePick(showLoading, BusinessOperaActionType.ORDER_DEVIATION_RANK, "", "", "", direction);
        }
    }

    private void updateRankStr() {
        if (!StringUtil.isStringValueValid(direction)) {
            direction = "DESC";
        }
    }

    @OnClick(R.id.lyRank)
    void showFocusList() {
        if (mListener != null) {
            // Passes the current direction and the literal "executeOffset" with the list action.
            mListener.onClick(BusinessOperaActionType.ORDER_DEVIATION_2_LIST, direction, "executeOffset");
        }
    }

    @OnClick(R.id.lyExpand)
    void showAll() {
        // With five or fewer rows, updateList resets isShowAll to false, so the toggle has no
        // lasting effect.
        isShowAll = !isShowAll;
        updateList();
    }
}
