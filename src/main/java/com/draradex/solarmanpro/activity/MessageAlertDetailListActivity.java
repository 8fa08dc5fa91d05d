/*
 * Shows the alert messages for one alert id as a pull-to-refresh list, with the oldest at the top
 * and the newest at the bottom, and marks that alert as read. startFrom packs the id and name into
 * the launch bundle, onCreate reads them back, and initView wires up the adapter and refresh
 * listener and starts the first load. Every load goes through doGet, which fetches a 20-item page
 * sorted newest first, reverses it, and then either replaces the list or prepends to it. pageIndex
 * is the cursor these calls share. Tapping a row opens the alert detail screen with a resolved
 * time zone.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.adapter.MessageAlertDetailAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.constant.MessageType;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.event.ReadMessageEvent;
import com.draradex.solarmanpro.help.AlertHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.ReadMessageReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AlertMessageDetailListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.MessageServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 报警详情列表页面
 */
public class MessageAlertDetailListActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.lvMessage)
    PullToRefreshListView lvMessage;
    @BindView(R.id.btnRefresh)
    SubImageButton btnRefresh;

    private MessageAlertDetailAdapter mAdapter;

    private MessageServiceImpl messageService;

    /**
     * One-based page cursor for doGet. Each non-null response advances it, and only the
     * pull-from-end refresh resets it to 1.
     */
    private int pageIndex = 1;

    /**
     * Both stay null if the launch intent has no extras. doGet and doReadAlertMessage then return
     * without sending a request.
     */
    private String alertId;
    private String alertName;

    /**
     * The bundle keys must match the ones read in onCreate. Nothing is checked here, so an empty
     * id gives a screen that loads nothing.
     */
    public static void startFrom(Activity activity, String alertId, String alertName) {
        Bundle bundle = new Bundle();
        bundle.putString("alertId", alertId);
        bundle.putString("alertName", alertName);
        AppUtil.startActivity_(activity, MessageAlertDetailListActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_alert_detail_list_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Missing keys default to empty strings, which doGet and doReadAlertMessage treat as
            // having no alert.
            alertId = extras.getString("alertId","");
            alertName = extras.getString("alertName","");
        }

        initView();

    }

    private void initView() {
        tvTitle.setText(String.format(getResources().getString(R.string.message_alert_list_text3)
                , StringUtil.formatStr(alertName,getResources().getString(R.string.message_alert_detail_list_text1)),StringUtil.formatStr(alertId)));


        messageService = new MessageServiceImpl(mPActivity);

        mAdapter = new MessageAlertDetailAdapter(this.mPActivity, new MessageAlertDetailAdapter.OnMessageAlertDetailItemClickListener() {
            @Override
            public void onItemClick(AlertMessageDetailListRetBean.DataBean itemBean) {
                // Permission is checked first, so a user without access only sees a toast and is
                // not taken to the detail page.
                if (!AlertHelper.checkIsHasPermission2AlertDetailPage()) {
                    ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_alert_detail));
                    return;
                }

                // Rows that lack a device id or an alert id are ignored without feedback.
                if (itemBean != null
                        && itemBean.getDeviceId() != null && !itemBean.getDeviceId().equals("")
                        && itemBean.getAlertId() != null && !itemBean.getAlertId().equals("")) {

                    // The time zone is resolved in this order: the row's own zone, then the saved
                    // business zone, then the device default.
                    TimeZone timeZone = null;
                    if (StringUtil.isStringValueValid(itemBean.getTimeZone())) {
                        timeZone = TimeZone.getTimeZone(itemBean.getTimeZone());
                    }
                    if (timeZone == null) {
                        String timezoneName = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                        if (StringUtil.isStringValueValid(timezoneName)) {
                            timeZone = TimeZone.getTimeZone(timezoneName);
                        } else {
                            timeZone = TimeZone.getDefault();
                        }
                        if (timeZone == null) {
                            timeZone = TimeZone.getDefault();
                        }
                    }

                    // The alert time string is converted to a long by StringUtil.getLongValue
                    // before it is passed to the detail screen.
                    AlertMainNewNewActivity.startFromAlert(mPActivity, itemBean.getDeviceId(), itemBean.getAlertId(), itemBean.getShowName(), StringUtil.getLongValue(itemBean.getAlertTime()), timeZone);
                    TCAgent.onEvent(MessageAlertDetailListActivity.this.mAppContext, "A17-点击消息", "A29-点击打开报警详情");
                }
            }
        });
        // BOTH lets the user pull from either edge. The two directions map to different loads in
        // the listener below.
        lvMessage.setMode(PullToRefreshBase.Mode.BOTH);
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (emptyView != null) {
            emptyView.updateTv(getResources().getString(R.string.message_fragment_text3));
            lvMessage.getRefreshableView().setEmptyView(emptyView);
        }
        lvMessage.setAdapter(mAdapter);

        lvMessage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down from the top fetches the next older page at the current pageIndex
                // and prepends it, because the list is shown oldest first.
                doGet(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling from the end restarts at page 1 and replaces the list with the newest
                // page.
                pageIndex = 1;
                doGet(true);
            }
        });

        // Starts the first page-1 load through the pull-from-end path.
        gotoRefresh();

        // Marks the alert as read as soon as the screen opens, separately from the list load.
        doReadAlertMessage();

    }

    private void doGet(final boolean refreshFlag) {
        if (alertId == null || alertId.equals("")) {
            return;
        }
        if (messageService == null) {
            messageService = new MessageServiceImpl(mPActivity);
        }

        // The page size is 20, sorted by created_date descending, so page 1 holds the newest
        // messages.
        messageService.getAlertMessageDetailList(alertId, pageIndex, 20, "DESC", "created_date", AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<AlertMessageDetailListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(AlertMessageDetailListRetBean bean) {
                        int originalSize = 0;
                        List<AlertMessageDetailListRetBean.DataBean> datas = new ArrayList<>();
                        if (mAdapter != null) {
                            datas = mAdapter.getDatas();
                        }
                        // A null body or null list changes nothing and does not advance the page.
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        // The cursor advances before the empty check below, so an empty older page
                        // still moves it on.
                        pageIndex++;

                        //从新到旧排序，转成从旧到新的排序显示
                        List<AlertMessageDetailListRetBean.DataBean> data = bean.getData();
                        // Reverses the list in place so the newest item of the page ends up last.
                        // For example, server order [30, 29, 28] becomes [28, 29, 30].
                        Collections.reverse(data);

                        // Counts only the rows fetched in this call. The count later sets the
                        // scroll target.
                        originalSize = data.size();

                        if (refreshFlag) {
                            // A refresh discards the existing rows and shows only this page.
                            datas = data;

                        } else {

                            if (mAdapter != null) {
                                datas = mAdapter.getDatas();
                                if (datas == null) {
                                    datas = new ArrayList<>();
                                }
                                if (bean.getData().isEmpty()) {
                                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                } else {
                                    // Older rows are placed before the existing ones. For example,
                                    // existing [31..50] plus fetched [11..30] gives [11..50].
                                    datas.addAll(0, data);
                                }
                            }
                        }
                        if (mAdapter != null) {
                            mAdapter.setDatas(datas);
                        }
                        // Scrolls only when there are rows to show and the inner ListView exists.
                        if (datas != null && !datas.isEmpty() && lvMessage.getRefreshableView() != null) {
                            scrollToOriginalPosition(originalSize);
                        }

                        // After each full refresh, the alert is marked as read again.
                        if (refreshFlag) {
                            doReadAlertMessage();
                        }

                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Ends the pull animation once the request finishes, so the list can be
                        // pulled again.
                        lvMessage.onRefreshComplete();
                    }
                });
    }

    /**
     * The scroll is posted so it runs after the adapter change has been laid out.
     */
    private void scrollToOriginalPosition(final int originalSize) {
        lvMessage.post(new Runnable() {
            @Override
            public void run() {
                // Selects position originalSize + 1 with a 35dp top offset. After 20 rows are
                // prepended, this is position 21, near the seam between the new page and the rows
                // already shown.
                lvMessage.getRefreshableView().setSelectionFromTop(originalSize + 1, MeasureUtil.dip2px(mAppContext, 35));
            }
        });
    }

    private void doReadAlertMessage() {
        // The id must parse to a positive long, because the read request carries it as a number.
        if (alertId == null || alertId.equals("") || StringUtil.getLongValue(alertId) <= 0) {
            return;
        }
        if (messageService == null) {
            messageService = new MessageServiceImpl(mPActivity);
        }
        // The message type key tells the service that this read is for an alert.
        ReadMessageReqBean readMessageReqBean = new ReadMessageReqBean(StringUtil.getLongValue(alertId), MessageType.ALERT.getKey());

        messageService.readMessage(readMessageReqBean, true)
                .subscribe(new CommonSubscriber<BaseRetBean>(this.mPActivity) {
                    // When the call returns successfully, an EventBus event carrying the id and
                    // name lets subscribers update their read state.
                    @Override
                    protected void onRightReturn(BaseRetBean bean) {
                        //通知上一页面更新报警消息已读状态
                        EventBus.getDefault().post(new ReadMessageEvent(alertId, alertName));

                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void gotoRefresh() {
        // Any refresh still in progress is completed first, so setRefreshing below starts a new
        // one.
        if (lvMessage.isRefreshing()) {
            lvMessage.onRefreshComplete();
        }
        // Setting the current mode to PULL_FROM_END makes the library report the refresh to
        // onPullUpToRefresh, which reloads page 1.
        lvMessage.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvMessage.setRefreshing();

    }

    /**
     * The refresh button reuses the same page-1 path as the first load.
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
