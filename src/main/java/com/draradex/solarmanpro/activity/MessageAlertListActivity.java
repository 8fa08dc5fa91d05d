/*
 * Shows the alert messages as a paged list that can be pulled from either end. gotoRefresh starts
 * a pull from the top, whose listener resets pageIndex to 1 and calls doGet(true) to replace the
 * rows; a pull from the bottom calls doGet(false) to append the next page. doGet asks
 * MessageServiceImpl for 50 alert messages at pageIndex and hands the merged list to the Adapter,
 * which draws each entry with an LvItem. Tapping a row opens that alert's detail list, and a
 * ReadMessageEvent from the EventBus reloads the list from the first page.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.constant.MessageType;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.ReadMessageEvent;
import com.draradex.solarmanpro.help.MessageHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.AlertMessageListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.MessageServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 告警消息列表
 */

public class MessageAlertListActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnDoubt)
    SubImageButton btnDoubt;
    @BindView(R.id.lvMessage)
    PullToRefreshListView lvMessage;

    /**
     * Next page to request; doGet moves it on after each non-null response, and a pull from the
     * top resets it to 1.
     */
    private int pageIndex = 1;
    private Adapter mAdapter;
    private MessageServiceImpl messageService;

    /**
     * Opens the list with an empty Bundle, since the screen needs no arguments.
     */
    public static void startFrom(Activity act) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(act, MessageAlertListActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_alert_list_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        // Registers for ReadMessageEvent; onDestroy unregisters, so events arrive only while the
        // activity exists.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        messageService = new MessageServiceImpl(mPActivity);
        mAdapter = new Adapter(mPActivity);

        // BOTH lets the user pull from the top to reload and from the bottom to load the next
        // page.
        lvMessage.setMode(PullToRefreshBase.Mode.BOTH);

        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (emptyView != null) {
            emptyView.updateTv(getResources().getString(R.string.message_fragment_text3));
            // The empty view is set on the inner ListView, so the message shows only when the
            // adapter has no rows.
            lvMessage.getRefreshableView().setEmptyView(emptyView);

        }
        lvMessage.setAdapter(mAdapter);

        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list puts its header row before the data, so the click
                // position is one ahead of the adapter index: tapping position 1 reads item 0.
                if (mAdapter != null && mAdapter.getItem(position - 1) != null) {
                    final AlertMessageListRetBean.MessageCapsuleBean entity = (AlertMessageListRetBean.MessageCapsuleBean) mAdapter.getItem(position - 1);

                    if (entity != null) {
                        toAlertMessageDetailList(entity.getAlertId(), entity.getAlertName());
                    }
                }
            }
        });

        lvMessage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting before doGet makes a reload start from the first page, however far the
                // user had paged.
                pageIndex = 1;
                doGet(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doGet(false);
            }
        });
        // Runs the first load through the pull-from-top path, so the first page comes from the
        // same listener as a manual reload.
        gotoRefresh();

    }

    /**
     * isRefresh true replaces the adapter's rows with the response; false appends the response to
     * the rows already shown.
     */
    private void doGet(final boolean isRefresh) {
        if (messageService == null)
            messageService = new MessageServiceImpl(mPActivity);

        // Requests 50 alert-type messages for pageIndex in the app's current language.
        messageService.getAlertMessageList(MessageType.ALERT.getKey(), pageIndex, 50, AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<AlertMessageListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(AlertMessageListRetBean retData) {
                        // Starts from the rows already shown, so a null response or a null list
                        // sets the same rows back unchanged.
                        List<AlertMessageListRetBean.MessageCapsuleBean> datas = new ArrayList<>();
                        if (mAdapter != null) {
                            datas = mAdapter.getDatas();
                        }
                        if (retData != null && retData.getMessageCapsule() != null) {
                            // Any non-null list, even an empty one, moves pageIndex on by one;
                            // after page 1 the next pull asks for page 2.
                            pageIndex = pageIndex + 1;
                            if (isRefresh) {
                                datas = retData.getMessageCapsule();
                            } else {
                                if (mAdapter != null) {
                                    datas = mAdapter.getDatas();
                                }
                                if (datas == null)
                                    datas = new ArrayList<>();
                                // On an append, an empty page leaves the rows as they are and
                                // shows a short "no data" toast instead.
                                if (retData.getMessageCapsule().isEmpty()) {
                                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));

                                } else {
                                    datas.addAll(retData.getMessageCapsule());
                                }
                            }
                        }

                        if (mAdapter != null)
                            mAdapter.setDatas(datas);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Runs when the request ends, whether it succeeded or not, so the pull
                        // indicator always stops.
                        lvMessage.onRefreshComplete();
                    }
                });

    }

    /**
     * Logs the tap as an analytics event first, so a tap is counted even when it opens nothing.
     */
    private void toAlertMessageDetailList(String alertId, String alertName) {
        TCAgent.onEvent(mAppContext, "A17-点击消息", "A1703-点击任意报警id消息分类");
        // Opens the detail list only for an id that StringUtil.getLongValue reads as a positive
        // number; null, "" or "0" stop here.
        if (alertId == null || alertId.equals("") || StringUtil.getLongValue(alertId) <= 0) {
            return;
        }

        MessageAlertDetailListActivity.startFrom(mPActivity, alertId, alertName);
    }

    private void gotoRefresh() {
        // Ends any refresh still running, so that setRefreshing below can start a new one.
        if (lvMessage.isRefreshing()) {
            lvMessage.onRefreshComplete();
        }
        // Sets the current mode to the top before refreshing, so the refresh calls
        // onPullDownToRefresh and reloads from page 1.
        lvMessage.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvMessage.setRefreshing();
    }


    @OnClick(R.id.btnDoubt)
    void showTipsDialog() {
        // The dialog's only button has an empty handler, so pressing it just closes the
        // explanation.
        new CustomAlertDialog
                .Builder(mPActivity)
                .setTitle(getResources().getString(R.string.message_alert_tip_dialog_title))
                .setMessage(getResources().getString(R.string.message_alert_tip_dialog_message))
                .setPositiveButton(getResources().getString(R.string.message_alert_tip_dialog_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .create().show();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gives the base adapter the LvItem class and the row layout, so it can build one LvItem per
     * row.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<AlertMessageListRetBean.MessageCapsuleBean, MessageAlertListActivity> {

        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.message_alert_lv_item_layout);
        }
    }

    /**
     * One list row; its view fields are filled by MessageAlertListActivity$LvItem_ViewBinding.
     */
    static class LvItem extends AbsLvItemView<AlertMessageListRetBean.MessageCapsuleBean, MessageAlertListActivity> {

        @BindView(R.id.tvType)
        SubTextView tvType;
        @BindView(R.id.tvDescribe)
        SubTextView tvDescribe;
        @BindView(R.id.tvDate)
        SubTextView tvDate;
        @BindView(R.id.tvNum)
        SubTextView tvNum;
        @BindView(R.id.dividerLine)
        View dividerLine;

        public LvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int pos, List<? extends AlertMessageListRetBean.MessageCapsuleBean> datas) {
            // The base call runs first because the lines below read entity for this position.
            super.updateUi(pos, datas);

            tvType.setText(String.format(getResources().getString(R.string.message_alert_list_text3),
                    StringUtil.formatStr(entity.getAlertName()),
                    StringUtil.formatStr(entity.getAlertId())));
            // For language codes 1, 13, 7 and 14 the station name is the first argument of the
            // same format string; for all other languages the alert name comes first.
            if (AppUtil.getLanInt(mPActivity) == 1 || AppUtil.getLanInt(mPActivity) == 13 || AppUtil.getLanInt(mPActivity) == 7 || AppUtil.getLanInt(mPActivity) == 14) {
                tvDescribe.setText(String.format(getResources().getString(R.string.message_fragment_text2),
                        StringUtil.formatStr(entity.getStationName()),
                        StringUtil.formatStr(entity.getAlertName())));
            } else {
                tvDescribe.setText(String.format(getResources().getString(R.string.message_fragment_text2),
                        StringUtil.formatStr(entity.getAlertName()),
                        StringUtil.formatStr(entity.getStationName())));
            }
            tvDate.setText(DateTimeUtil.parseSecond2DateStr4Message(entity.getCreateDate()));

            // A count of zero or less hides the badge with INVISIBLE, which keeps its space so the
            // row layout stays the same; a positive count sets the badge text and a background
            // chosen from the number.
            int num = entity.getMsgNum();
            if (num <= 0) {
                tvNum.setVisibility(View.INVISIBLE);
            } else {
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText(MessageHelper.formatMessageNum(num));
                tvNum.setBackgroundResource(MessageHelper.parseMessageNumBgResByNum(num));
            }

        }
    }

    /**
     * Runs on the main thread, because gotoRefresh touches the list. Priority 1 makes it receive
     * the event before lower-priority subscribers on the same thread mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onReadMessageEvent(ReadMessageEvent event) {
        // Any read event with an id reloads the list from page 1, so the per-alert counts reflect
        // what was read.
        if (event != null && event.getId() != null) {
            gotoRefresh();
        }
    }
}
