/*
 * Shows a ranked list of orders, collapsed to five rows with an expand toggle, and passes the sort
 * direction, row taps and header taps to a BusinessOperaViewOnClickListener. init must run once
 * the views are bound, because it wires the radio group and builds the adapter and empty view.
 * update stores the latest OrderRankRetBean and redraws through updateList. The direction field is
 * shared: the radio group writes it, and toGetRank and showFocusList send it to the listener.
 * showAll flips isShowAll and redraws from the stored bean without a new request.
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
 * 修复工单超时数
 */
public class BusinessSystemUndoneOrderTimeoutView extends AbsFrameLayout {

    @BindView(R.id.lvContainer)
    FrameLayout lvContainer;
    @BindView(R.id.lvOrder)
    ListViewForScrollView lvOrder;

    @BindView(R.id.ivExpand)
    ImageView ivExpand;
    @BindView(R.id.lyExpand)
    LinearLayout lyExpand;
    @BindView(R.id.lyRank)
    LinearLayout lyRank;
    @BindView(R.id.rBtn1)
    SubRadioButton rBtn1;
    @BindView(R.id.rBtn2)
    SubRadioButton rBtn2;
    @BindView(R.id.rgRank)
    RadioGroupLinear rgRank;

    private TimeZone businessTimeZone;
    private OrderRankRetBean orderRankRetBean;

    /**
     * When false and the list has more than five rows, only the first five are shown; showAll
     * toggles it.
     */
    private boolean isShowAll = false;
    /**
     * Sort order sent with every rank request and list jump: rBtn1 sets "ASC", rBtn2 sets "DESC",
     * and the start value is "DESC".
     */
    private String direction = "DESC";
    private BusinessSystemRankAdapter mAdapter;
    private FrameLayout.LayoutParams layoutParams;

    private BusinessOperaViewOnClickListener mListener;

    public BusinessSystemUndoneOrderTimeoutView(Context context) {
        super(context, null, R.layout.business_system_undone_order_timeout_view_layout);
    }

    /**
     * A null time zone falls back to the device default. The radio listener is set before any
     * request, so the first check change already reloads with the new direction.
     */
    public void init(BusinessOperaViewOnClickListener listener, TimeZone timeZone) {
        this.mListener = listener;
        this.businessTimeZone = timeZone;
        if (businessTimeZone == null) {
            businessTimeZone = TimeZone.getDefault();
        }

        rgRank.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                // A checked id other than the two buttons leaves direction unchanged but still
                // triggers a reload.
                switch (checkedId) {
                    case R.id.rBtn1:
                        direction = "ASC";
                        break;
                    case R.id.rBtn2:
                        direction = "DESC";
                        break;
                }
                updateRankStr();
                // Asks the listener for rank data again, passing true through as the first
                // onDatePick argument.
                toGetRank(true);
            }
        });

        updateRankStr();

        initList();
    }

    private void initList() {
        lyRank.setFocusable(false);
        // A disabled lyRank gets no clicks, so showFocusList cannot fire without this permission
        // check passing.
        lyRank.setEnabled(OrderHelper.checkIsHasPermission2OrderListPage());
        mAdapter = new BusinessSystemRankAdapter(mPActivity, 1);
        lvOrder.setAdapter(mAdapter);
        // build may return null, so the empty view is attached and registered only when present;
        // it takes the same minimum height as the collapsed list.
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (emptyView != null) {
            lvContainer.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.order_list_min_height)));
            lvOrder.setEmptyView(emptyView);
        }

        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a stale position past the adapter count, a null row and a missing
                // listener before reading id, name and status from the row.
                if (mAdapter != null && mAdapter.getCount() > position && mAdapter.getItem(position) != null && mListener != null) {
                    mListener.onItemClick(BusinessOperaActionType.ORDER_TIMEOUT_2_DETAIL, mAdapter.getItem(position).getId(), mAdapter.getItem(position).getName(), mAdapter.getItem(position).getStatus());
                }
            }
        });
        // The expand row stays hidden until updateList sees more than five rows.
        lyExpand.setVisibility(View.GONE);
        isShowAll = false;
    }

    public void update(OrderRankRetBean ret) {
        this.orderRankRetBean = ret;
        updateList();
    }

    private void updateList() {
        // update can arrive before initList, so the adapter is created here when missing.
        if (mAdapter == null) {
            mAdapter = new BusinessSystemRankAdapter(mPActivity, 1);
            lvOrder.setAdapter(mAdapter);
        }

        // Hidden first so that a null bean or null list leaves no stale expand row.
        lyExpand.setVisibility(View.GONE);
        if (orderRankRetBean != null && orderRankRetBean.getCommon() != null) {
            int len = orderRankRetBean.getCommon().size();
            // isShowAll survives update(). A list of five or fewer rows clears it, so a later
            // update with more rows opens collapsed.
            if (!isShowAll && len > 5) {
                isShowAll = false;
                // Collapsed case: the height is fixed at the minimum list height and rows 0 to 4
                // are shown, so with 8 rows subList(0, 5) gives five.
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.order_list_min_height));
                lvOrder.setLayoutParams(layoutParams);
                mAdapter.setDatas(orderRankRetBean.getCommon().subList(0, 5));
            } else {
                // With 8 rows and isShowAll true this stays true; with 3 rows it becomes false
                // whatever it was.
                isShowAll = len > 5;
                // The height is row count times one item height, so 8 rows take 8 item heights and
                // every row fits without internal scrolling.
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (len * getResources().getDimension(R.dimen.order_list_item_default_height)));
                lvOrder.setLayoutParams(layoutParams);
                mAdapter.setDatas(orderRankRetBean.getCommon());
            }
            if (len > 5) {
                lyExpand.setVisibility(View.VISIBLE);
                ivExpand.setImageResource(R.mipmap.ic_expand);
                // The same arrow icon serves both states: 180 degrees when expanded, 0 when
                // collapsed.
                ivExpand.setRotation(isShowAll ? 180 : 0);
            } else {
                lyExpand.setVisibility(View.GONE);
            }

        } else {
            // A null bean or a null list empties the adapter, which lets the empty view show.
            mAdapter.setDatas(null);
        }
    }

    public void toGetRank(boolean isLoadMote) {
        if (mListener != null && StringUtil.isStringValueValid(direction)) {
            // The three middle arguments are always empty strings; only the flag and direction
            // vary.
            mListener.onDatePick(isLoadMote, BusinessOperaActionType.ORDER_TIMEOUT_RANK, "", "", "", direction);
        }
    }

    private void updateRankStr() {
        // Keeps direction usable if it was ever left invalid, defaulting to "DESC".
        if (!StringUtil.isStringValueValid(direction)) {
            direction = "DESC";
        }
    }

    @OnClick(R.id.lyRank)
    void showFocusList() {
        if (mListener != null) {
            // Sends the current direction together with the fixed key "overTime".
            mListener.onClick(BusinessOperaActionType.ORDER_TIMEOUT_2_LIST, direction, "overTime");
        }
    }

    @OnClick({R.id.lyExpand})
    void showAll() {
        // Only redraws the stored data; with five rows or fewer, updateList resets the flag to
        // false again.
        isShowAll = !isShowAll;
        updateList();
    }
}
