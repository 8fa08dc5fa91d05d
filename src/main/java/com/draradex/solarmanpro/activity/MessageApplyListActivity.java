/*
 * Shows a list of authorization-request messages that can be pulled from either end. gotoRefresh
 * starts a pull from the bottom, whose listener resets pageIndex and calls doGet(true) to replace
 * the rows; a pull from the top calls doGet(false) to append rows. doGet fills MessageApplyAdapter
 * with ten entries built locally by formatDataBeanList and stops the pull indicator half a second
 * later. Tapping an entry that has an apply id opens AuthorizeApplyMainActivity for it, and the
 * refresh button reruns gotoRefresh.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.adapter.MessageApplyAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.okhttp.retBean.ApplyMessageListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.MessageServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 授权单消息主页
 */

public class MessageApplyListActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.lvMessage)
    PullToRefreshListView lvMessage;
    @BindView(R.id.btnRefresh)
    SubImageButton btnRefresh;

    private int pageIndex = 1;
    private MessageApplyAdapter mAdapter;
    private MessageServiceImpl messageService;

    public static void startFrom(Activity act) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(act, MessageApplyListActivity.class, bundle);
    }

    //推送跳转
    public static void startFromApplyNotification(Context mContext, String applyId, String applyType, String content) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(mContext, MessageApplyListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_apply_list_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        getIntent().getExtras();
        initView();

    }

    private void initView() {
        messageService = new MessageServiceImpl(mPActivity);
        // The click callback ignores entries with a null or empty apply id, so only entries with
        // an id open the detail screen.
        mAdapter = new MessageApplyAdapter(mPActivity, new MessageApplyAdapter.OnMessageApplyItemClickListener() {
            @Override
            public void onItemClick(ApplyMessageListRetBean.DataBean dataBean) {
                if (dataBean != null && !TextUtils.isEmpty(dataBean.getApplyId())) {
                    AuthorizeApplyMainActivity.startFrom(mPActivity, dataBean.getApplyId());
                }
            }
        });

        // BOTH enables both pull directions; gotoRefresh chooses the end that starts a refresh.
        lvMessage.setMode(PullToRefreshBase.Mode.BOTH);

        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (emptyView != null) {
            emptyView.updateTv(getResources().getString(R.string.message_apply_list_text2));
            // The empty view is set on the inner ListView, so the message shows only when the
            // adapter has no rows.
            lvMessage.getRefreshableView().setEmptyView(emptyView);

        }
        lvMessage.setAdapter(mAdapter);

        lvMessage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                doGet(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                doGet(true);
            }
        });
        gotoRefresh();
        doReadApplyMessage();
    }

    private void doGet(final boolean isRefresh) {

        // Ends the pull indicator 500 ms later on the calling thread's looper, because the rows
        // below change at once and nothing else would stop it.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                lvMessage.onRefreshComplete();
            }

        }, 500);
        // isRefresh true replaces all rows with a new batch of ten; false appends ten more to the
        // current rows, creating the list if the adapter has none.
        if (isRefresh) {
            mAdapter.setDatas(formatDataBeanList());
        } else {
            List<ApplyMessageListRetBean.DataBean> datas = mAdapter.getDatas();
            if (datas == null) {
                datas = new ArrayList<>();
            }
            datas.addAll(formatDataBeanList());
            mAdapter.setDatas(datas);
        }

    }

    /**
     * Builds ten entries, for i from 0 to 9: ids "1" to "10", the current UTC time, and the type 1
     * for even i and 2 for odd i. The status is picked at random from the three in dataArr, and
     * the org id is used only where i is divisible by 3. For example, i = 3 gives id "4", type 2
     * and the org id.
     */
    private List<ApplyMessageListRetBean.DataBean> formatDataBeanList() {
        List<ApplyMessageListRetBean.DataBean> dataBeans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            int itemType = (i % 2 == 0) ? 1 : 2;
            String[] dataArr = {"APPLY", "REJECT", "AGREE"};
            Random r = new Random();
            int dataPos = r.nextInt(3);
            String userName = i % 3 == 0 ? UserDao.getInStance().getOrgId() : "";
            dataBeans.add(new ApplyMessageListRetBean.DataBean(String.valueOf(i + 1), DateTimeUtil.getUTCSecondCurrentDate(), userName, "示例企业" + i, i + 1, dataArr[dataPos], "示例市示例企业有限公司", String.valueOf(itemType)));
        }
        return dataBeans;
    }

    private void doReadApplyMessage() {
    }

    private void scrollToOriginalPosition(final int position) {
        lvMessage.post(new Runnable() {
            @Override
            public void run() {

                int lastPostion = position + 1;
                int padding = MeasureUtil.dip2px(mAppContext, 35);
                lvMessage.getRefreshableView().setSelectionFromTop(lastPostion, padding);

            }
        });
    }

    private void gotoRefresh() {
        if (lvMessage.isRefreshing()) {
            lvMessage.onRefreshComplete();
        }
        // PULL_FROM_END makes setRefreshing call onPullUpToRefresh, which resets pageIndex and
        // replaces the rows.
        lvMessage.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvMessage.setRefreshing();
    }

    @OnClick(R.id.btnRefresh)
    void onRefresh() {
        gotoRefresh();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }
}
