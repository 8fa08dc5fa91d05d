/*
 * Shows the user's order messages in a pull-to-refresh list, fetching them from MessageServiceImpl
 * 20 at a time and sending a read request for them. onCreate binds the views and calls initView,
 * which sets up the adapter, the empty view and both pull directions, then starts a load through
 * gotoRefresh and sends the read request. Pulling up, or tapping the refresh button, resets
 * pageIndex to 1 and replaces the list. Pulling down fetches the page at the current pageIndex and
 * prepends it; each page is reversed so older messages sit above newer ones. pageIndex is shared
 * state that is only incremented inside a successful response with data.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.adapter.MessageOrderAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.constant.MessageType;
import com.draradex.solarmanpro.event.ReadMessageEvent;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.ReadMessageReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderMessageListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.MessageServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageOrderListActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.lvMessage)
    PullToRefreshListView lvMessage;
    @BindView(R.id.btnRefresh)
    SubImageButton btnRefresh;

    /**
     * Next page to request, counting from 1. A pull-up resets it to 1 and each response with data
     * increments it, so after a refresh loads page 1 the next pull-down asks for page 2.
     */
    private int pageIndex = 1;
    private MessageOrderAdapter mAdapter;

    /**
     * Created in initView; doGet and doReadAlertMessage create it again if it is still null.
     */
    private MessageServiceImpl messageService;

    public static void startFrom(Activity activity) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(activity, MessageOrderListActivity.class, bundle);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the Context may not be an Activity, and Android
     * requires the flag when an activity is started from outside one.
     */
    public static void startFromOrderNotification(Context context, String workNo, String title, String serviceType) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, MessageOrderListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_order_list_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        Bundle bundle = getIntent().getExtras();

        initView();
    }

    private void initView() {
        messageService = new MessageServiceImpl(mPActivity);

        mAdapter = new MessageOrderAdapter(mPActivity, new MessageOrderAdapter.OnMessageOrderItemClickListener() {
            @Override
            public void onItemClick(OrderMessageListRetBean.DataBean dataBean) {
                // Permission is checked before the item is validated, so a user without access
                // sees the toast even for an item with no work number. Items with a null or empty
                // work number are otherwise ignored.
                if (!OrderHelper.checkIsHasPermission2OrderDetailPage()) {
                    ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_order_detail));
                    return;
                }
                if (dataBean == null || dataBean.getWorkContentDTO() == null || dataBean.getWorkContentDTO().getWorkNo() == null || dataBean.getWorkContentDTO().getWorkNo().equals("")) {
                    return;
                }
                OrderHelper.toOrderDetail(mPActivity, dataBean.getWorkContentDTO().getWorkNo(), dataBean.getWorkContentDTO().getTitle(), dataBean.getWorkContentDTO().getStatus());
            }
        });
        // BOTH enables pull-down and pull-up; each direction calls a different handler of the
        // OnRefreshListener2 below.
        lvMessage.setMode(PullToRefreshBase.Mode.BOTH);

        // build can return null; the list then simply has no empty view.
        ListEmptyView listEmptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (listEmptyView != null) {
            listEmptyView.updateTv(getResources().getString(R.string.message_order_list_text2));
            lvMessage.getRefreshableView().setEmptyView(listEmptyView);
        }
        lvMessage.setAdapter(mAdapter);
        lvMessage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down loads the next page of older messages
                doGet(false);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up is the full reload: restart at page 1 and have doGet replace the list
                // instead of prepending to it.
                pageIndex = 1;
                doGet(true);
            }
        });

        // gotoRefresh switches to pull-from-end mode before triggering, so the first load takes
        // the pull-up path and fills page 1.
        gotoRefresh();

        doReadAlertMessage();
    }

    /**
     * Requests one page of ORDER messages for the current pageIndex and the app language: 20 per
     * page, sorted by createdDate descending. If isRefresh is true the page replaces the adapter's
     * data; otherwise it is put in front of the rows already shown. In both cases the list is then
     * scrolled, and a refresh also sends the read request again.
     */
    private void doGet(final boolean isRefresh) {

        if (messageService == null) {
            messageService = new MessageServiceImpl(mPActivity);
        }
        String msgTypes = MessageType.ORDER.getKey();
        String sort = "DESC";
        String property = "createdDate";
        messageService.getOrderMessageList(msgTypes, pageIndex, 20, sort, property, AppUtil.getLan(mPActivity), false).subscribe(new CommonSubscriber<OrderMessageListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(OrderMessageListRetBean orderMessageListRetBean) {
                List<OrderMessageListRetBean.DataBean> arr = new ArrayList<>();
                if (mAdapter != null) {
                    arr = mAdapter.getDatas();
                }

                // A response without data leaves pageIndex and the list unchanged, so the next
                // pull-down asks for the same page again.
                if (orderMessageListRetBean == null || orderMessageListRetBean.getData() == null) {
                    return;
                }
                pageIndex++;
                List<OrderMessageListRetBean.DataBean> datas = orderMessageListRetBean.getData();
                // Server returns newest first; the list shows oldest at the top
                Collections.reverse(datas);
                // This is the size of the page just fetched, not of the old list. When prepending,
                // it is the number of rows inserted above the previous top row.
                int previousDataSize = datas.size();

                if (isRefresh) {
                    arr = datas;
                } else {
                    if (mAdapter != null) {
                        arr = mAdapter.getDatas();
                        if (arr == null) {
                            arr = new ArrayList<>();
                        }

                        // An empty page only shows a toast; pageIndex has already been incremented
                        // past it.
                        if (orderMessageListRetBean.getData().isEmpty()) {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        } else {
                            // Inserting at index 0 puts the older page, already reversed to
                            // oldest-first, above the rows already shown.
                            arr.addAll(0, datas);
                        }

                    }
                }
                if (mAdapter != null) {
                    mAdapter.setDatas(arr);
                }
                if (arr != null && !arr.isEmpty() && lvMessage.getRefreshableView() != null) {
                    // After prepending 20 rows this selects position 21, so the rows seen before
                    // stay in view instead of the list jumping to the new older ones. After a
                    // refresh the target lies beyond the last message, which moves the view toward
                    // the newest message at the bottom.
                    scrollToOriginalPosition(previousDataSize);
                }
                if (isRefresh) {

                    doReadAlertMessage();
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // The indicator is hidden here rather than in onRightReturn, where an early return
                // would skip it.
                lvMessage.onRefreshComplete();

            }
        });
    }

    /**
     * Posted to the list's queue so the selection applies after the adapter change has been laid
     * out. 35dp, converted to pixels, is the distance from the top edge at which the target row is
     * placed.
     */
    private void scrollToOriginalPosition(final int position) {
        lvMessage.post(new Runnable() {
            @Override
            public void run() {
                lvMessage.getRefreshableView().setSelectionFromTop(
                        position + 1, MeasureUtil.dip2px(mAppContext, 35)
                );
            }
        });


    }

    /**
     * Sends a read request for the ORDER message type. On success it posts a ReadMessageEvent with
     * empty fields on the default EventBus for other subscribers.
     */
    private void doReadAlertMessage() {
        if (messageService == null) {
            messageService = new MessageServiceImpl(mPActivity);
        }

        ReadMessageReqBean reqBean = new ReadMessageReqBean(MessageType.ORDER.getKey());
        messageService.readMessage(reqBean, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean baseRetBean) {
                EventBus.getDefault().post(new ReadMessageEvent("", ""));
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Completing any refresh already in progress lets setRefreshing start a new one. Setting the
     * current mode to PULL_FROM_END makes the triggered refresh call onPullUpToRefresh, which
     * reloads from page 1.
     */
    private void gotoRefresh() {
        if (lvMessage.isRefreshing()) {
            lvMessage.onRefreshComplete();
        }
        lvMessage.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvMessage.setRefreshing();
    }

    /**
     * Runs the same page-1 reload as the first load.
     */
    @OnClick(R.id.btnRefresh)
    void onRefresh() {
        gotoRefresh();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }
}
