/*
 * Shows the message overview list, where each row is a MessageEntity with a type icon, name,
 * description, date and count, and tapping a row opens the list for that message type. onCreate
 * binds the views and registers the activity with the stack manager and EventBus, then initView
 * builds the adapter and starts a pull-to-refresh. The refresh listener calls doGetMessageList,
 * which picks one of two service calls depending on whether the ORDER type is supported. Either
 * result is parsed into MessageEntity rows that replace the adapter's data. A ReadMessageEvent
 * carrying an id reloads the list, and the EventBus registration is undone in onDestroy.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.message.MessageEntity;
import com.draradex.solarmanpro.constant.MessageType;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.ReadMessageEvent;
import com.draradex.solarmanpro.help.MessageHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.MessageListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MessageNewListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.MessageServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends AbstractActivity {

  @BindView(R.id.btnBack)
  SubImageButton btnBack;
  @BindView(R.id.lvMessage)
  PullToRefreshListView lvMessage;
  @BindView(com.draradex.rxwidget.R.id.tvTitle)
  SubTextView tvTitle;
  /**
   * Created in initView and, if still null, again in doGetMessageList.
   */
  private MessageServiceImpl messageService;
  private Adapter mAdapter;

  /**
   * 启动
   */
  public static void startFrom(Activity fromActivity) {
    // The bundle is empty, so the screen is started without extras.
    Bundle bundle = new Bundle();
    AppUtil.startActivity_(fromActivity, MessageActivity.class, bundle);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.message_activity);
    // Binding must happen before initView, which uses lvMessage right away.
    ButterKnife.bind(this);
    ActivityManager.getStackManager().pushActivity(this);
    // Needed for onReadMessageEvent to be delivered; paired with unregister in onDestroy.
    EventBus.getDefault().register(this);

    initView();
  }

  private void initView() {

    messageService = new MessageServiceImpl(mPActivity);

    mAdapter = new Adapter(mPActivity);
    // Only pulling down from the top is enabled, so the list reloads but never pages further.
    lvMessage.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    lvMessage.setAdapter(mAdapter);

    final ListEmptyView view = ListEmptyView.build(mPActivity, ListEmptyView.class);
    // build may return null, and in that case the list simply gets no empty view.
    if (view != null) {
      view.updateTv(getResources().getString(R.string.message_fragment_text3));
      // The text is hidden, so an empty list shows only the background image.
      view.setTvVisibility(View.GONE);
      view.setBgRes(R.mipmap.ic_message_list_empty);
      lvMessage.setEmptyView(view);
    }


    lvMessage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
      @Override
      public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        doGetMessageList();
      }
    });

    lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mAdapter != null && mAdapter.getDatas() != null) {
          List<MessageEntity> datas = mAdapter.getDatas();
          // Positions are one higher than data indexes because the pull-to-refresh list counts its
          // header as row 0; tapping the first message gives position 1, which reads index 0.
          if (datas.get(position - 1) != null) {
            MessageEntity entity = mAdapter.getDatas().get(position - 1);
            if (entity != null) {
              toMessageList(entity.getMsgType());
            }
          }
        }
      }
    });

    // This first data load happens through the refresh listener, which setRefreshing triggers
    // inside gotoRefresh.
    gotoRefresh();

    // Analytics event recorded each time the screen is set up.
    TCAgent.onEvent(mAppContext, "A17-点击消息", "A1701-显示消息界面");

  }


  public void doGetMessageList() {
    // Lets the method work even if an event arrives before initView has run.
    if (null == messageService) {
      messageService = new MessageServiceImpl(mPActivity);
    }

    // When ORDER is not a supported type the older list call is used, otherwise the newer one;
    // both feed the same adapter through an updateUI overload.
    if (!MessageHelper.checkIsSupportedMessageType(MessageType.ORDER.getKey())) {
      messageService.getMessageList(AppUtil.getLan(mPActivity), false)
          .subscribe(new CommonSubscriber<MessageListRetBean>(mPActivity) {
            @Override
            protected void onFinish() {
              super.onFinish();
              // Ends the pull-to-refresh header once the request finishes, so the list can be
              // pulled again.
              lvMessage.onRefreshComplete();
            }

            @Override
            protected void onRightReturn(MessageListRetBean retBean) {
              updateUI(retBean);
            }

          });
    } else {

      messageService.getMessageNewList(AppUtil.getLan(mPActivity), false)
          .subscribe(new CommonSubscriber<MessageNewListRetBean>(mPActivity) {
            @Override
            protected void onFinish() {
              super.onFinish();
              lvMessage.onRefreshComplete();
            }

            @Override
            protected void onRightReturn(MessageNewListRetBean retBean) {
              updateUI(retBean);
            }

          });
    }

  }

  private void updateUI(MessageListRetBean retBean) {
    // Replaces the adapter's whole data set rather than appending, so each refresh shows only the
    // latest result.
    mAdapter.setDatas(MessageHelper.parseMessageEntities(mPActivity, retBean));
  }

  private void updateUI(MessageNewListRetBean retBean) {
    mAdapter.setDatas(MessageHelper.parseMessageEntities(mPActivity, retBean));
  }

  /**
   * Compares the type against the ALERT, ORDER and APPLY keys; any other type, including null,
   * opens nothing.
   */
  private void toMessageList(String messageType) {
    if (MessageType.ALERT.getKey().equals(messageType)) {
      toAlertMessageList();
    } else if (MessageType.ORDER.getKey().equals(messageType)) {
      toOrderMessageList();
    } else if (MessageType.APPLY.getKey().equals(messageType)) {
      toApplyMessageList();
    }
  }

  private void toApplyMessageList() {
  }

  private void toAlertMessageList() {
    //去告警列表
    MessageAlertListActivity.startFrom(mPActivity);

    // Unlike orders, opening alerts also records an analytics event.
    TCAgent.onEvent(mAppContext, "A17-点击消息", "A1702-点击报警消息");
  }

  private void toOrderMessageList() {
    //去订单列表
    MessageOrderListActivity.startFrom(mPActivity);
  }

  /**
   * 检测通知开关 提示
   */
  private void checkIsNotificationEnabled() {
    // The dialog appears only when notifications are turned off for the app.
    if (!AppUtil.isNotificationEnabled(mPActivity)) {
      showOpenNotificationDialog();
    }
  }


  /**
   * 显示打开通知的对话框
   */
  private void showOpenNotificationDialog() {
    new CustomAlertDialog.Builder(mPActivity)
        .setTitle(getResources().getString(R.string.open_notification_dialog_title))
        .setMessage(getResources().getString(R.string.open_notification_dialog_message))
        .setPositiveButton(getResources().getString(R.string.open_notification_dialog_ok), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The positive button sends the user to the system notification settings; the negative
            // button's handler is empty.
            AppUtil.gotoSetNotification(mPActivity);
          }
        })
        .setNegativeButton(getResources().getString(R.string.open_notification_dialog_cancel), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {

          }
        })
        .create()
        .show();
  }

  private void gotoRefresh() {
    // Returns early if the views are not bound yet.
    if (lvMessage == null) return;

    // Ending a running refresh first matters because setRefreshing does nothing while a refresh is
    // already in progress, so the listener would not fire again.
    if (lvMessage.isRefreshing()) {
      lvMessage.onRefreshComplete();
    }
    // Resets the mode so the refresh runs from the top header.
    lvMessage.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
    lvMessage.setRefreshing();
  }

  @OnClick(R.id.btnBack)
  void onBack() {
    AppUtil.finish_(mPActivity);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Delivered on the main thread, so the reload can touch the list; priority 1 puts it ahead of
   * subscribers with the default priority 0 for the same event.
   */
  @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
  public void onReadMessageEvent(ReadMessageEvent event) {
    // Events without an id are ignored and cause no reload.
    if (event == null || event.getId() == null) return;
    doGetMessageList();
  }

  /**********************
   * <p/>
   * 内部类
   * <p/>
   **********************/

  static class Adapter extends AbsSingleTypeLvAdapter<MessageEntity, MessageActivity> {

    /**
     * Each row is an LvItem inflated from message_lv_item_layout.
     */
    public Adapter(Activity activity) {
      super(activity, LvItem.class, R.layout.message_lv_item_layout);
    }
  }

  static class LvItem extends AbsLvItemView<MessageEntity, MessageActivity> {
    @BindView(R.id.ivType)
    ImageView ivType;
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

    public LvItem(Context context, int resId) {
      super(context, resId);
    }

    @Override
    public void updateUi(int position, List<? extends MessageEntity> datas) {
      // entity, used below, comes from the base class; the super call runs before any field is
      // read.
      super.updateUi(position, datas);

      int resId = MessageHelper.parseMessageTypeDrawableRes(entity.getMsgType());
      // A result of -1 means no icon, so ivType is not changed.
      if (resId != -1)
        ivType.setImageResource(resId);

      tvType.setText(StringUtil
          .formatStr(MessageHelper.parseMessageTypeStr(mPActivity, entity.getMsgType())));

      // For alerts the same format string gets the alert name first and the station name second,
      // except for language codes 1, 13, 7 and 14. Those four take the else-if branch, which swaps
      // the arguments, so with code 7 the station name fills the first placeholder.
      if (MessageType.ALERT.getKey().equals(entity.getMsgType())
          && AppUtil.getLanInt(mPActivity) != 1 && AppUtil.getLanInt(mPActivity) != 13
          && AppUtil.getLanInt(mPActivity) != 7 && AppUtil.getLanInt(mPActivity) != 14) {
        String desc = String.format(getResources().getString(R.string.message_fragment_text2),
            StringUtil.formatStr(entity.getAlertName()), StringUtil.formatStr(entity.getStationName()));
        tvDescribe.setText(desc);
      } else if (MessageType.ALERT.getKey().equals(entity.getMsgType())) {
        String desc = String.format(getResources().getString(R.string.message_fragment_text2),
            StringUtil.formatStr(entity.getStationName()), StringUtil.formatStr(entity.getAlertName()));
        tvDescribe.setText(desc);
      } else {
        // Non-alert messages show their own description as is.
        tvDescribe.setText(StringUtil.formatStr(entity.getDescribe()));
      }

      tvDate.setText(DateTimeUtil.parseSecond2DateStr4Message(entity.getCreateDate()));

      int msgNum = entity.getMsgNum();
      // A count of zero or less hides the badge with INVISIBLE, which keeps its space in the row.
      if (msgNum <= 0) {
        tvNum.setVisibility(View.INVISIBLE);
      } else {
        tvNum.setVisibility(View.VISIBLE);
        tvNum.setText(MessageHelper.formatMessageNum(msgNum));
        // Both the badge text and its background are chosen from the count by MessageHelper.
        tvNum.setBackgroundResource(MessageHelper.parseMessageNumBgResByNum(msgNum));
      }
    }
  }
}
