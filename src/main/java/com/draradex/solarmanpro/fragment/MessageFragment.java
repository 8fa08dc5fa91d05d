package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.MessageAlertListActivity;
import com.draradex.solarmanpro.activity.MessageOrderListActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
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
import com.draradex.solarmanpro.util.StatusBarUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends AbstractFragment {

  @BindView(com.draradex.rxwidget.R.id.tvTitle)
  SubTextView tvTitle;
  @BindView(R.id.lvMessage)
  ListView lvMessage;
  @BindView(R.id.lvContainer)
  FrameLayout lvContainer;

  private Adapter mAdapter;
  private MessageServiceImpl messageService;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.message_fragment, container, false);
    ButterKnife.bind(this, view);
    initView();
    return view;
  }

  private void initView() {
    messageService = new MessageServiceImpl(mPActivity);
    mAdapter = new Adapter(mPActivity);
    lvMessage.setAdapter(mAdapter);
    // 设置无数据界面
    ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
    if (emptyView != null) {
      emptyView.updateTv(getResources().getString(R.string.message_fragment_text3));
      emptyView.setTvVisibility(View.GONE);
      emptyView.setBgRes(R.mipmap.ic_message_list_empty);
      lvContainer.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      lvMessage.setEmptyView(emptyView);
    }
    lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mAdapter != null && mAdapter.getDatas() != null && mAdapter.getDatas().size() > position) {
          MessageEntity entity = mAdapter.getDatas().get(position);
          if (entity != null) {
            toMessageList(entity.getMsgType());
          }
        }
      }
    });
    doGetMessageList();
    TCAgent.onEvent(mAppContext, "A17-点击消息", "A1701-显示消息界面");
    changeStatusBar();
  }

  /**
   * 进行消息列表请求
   */
  public void doGetMessageList() {
    if (messageService == null) {
      messageService = new MessageServiceImpl(mPActivity);
    }
    // 不支持订单消息
    if (!MessageHelper.checkIsSupportedMessageType(MessageType.ORDER.getKey())) {
      messageService.getMessageList(AppUtil.getLan(mPActivity), false)
          .subscribe(new CommonSubscriber<MessageListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(MessageListRetBean param) {
              updateUI(param);
            }

            @Override
            protected void onFinish() {
              super.onFinish();
            }
          });
    } else {
      messageService.getMessageNewList(AppUtil.getLan(mPActivity), false)
          .subscribe(new CommonSubscriber<MessageNewListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(MessageNewListRetBean param) {
              updateUI(param);
            }

            @Override
            protected void onFinish() {
              super.onFinish();
            }
          });
    }
  }

  /**
   * 更新未读消息数
   *
   * @param num 数量
   */
  private void setMessageNum(int num) {
    if (mPActivity != null && mPActivity instanceof MainActivity) {
      ((MainActivity)mPActivity).setMessageNum(num);
    }
  }

  private void updateUI(MessageListRetBean param) {
    setMessageNum(MessageHelper.parseMessageUnreadNum(param));
    mAdapter.setDatas(MessageHelper.parseMessageEntities(mPActivity, param));
  }

  private void updateUI(MessageNewListRetBean param) {
    setMessageNum(MessageHelper.parseMessageUnreadNum(param));
    mAdapter.setDatas(MessageHelper.parseMessageEntities(mPActivity, param));
  }

  /**
   * 根据消息类型进入对应的消息列表
   *
   * @param type 消息类型
   */
  private void toMessageList(String type) {
    if (MessageType.ALERT.getKey().equals(type)) {
      toAlertMessageList();
    } else if (MessageType.ORDER.getKey().equals(type)) {
      toOrderMessageList();
    } else if (MessageType.APPLY.getKey().equals(type)) {
      toApplyMessageList();
    }
  }

  /**
   * 跳转报警消息列表
   */
  private void toAlertMessageList() {
    MessageAlertListActivity.startFrom(mPActivity);
    TCAgent.onEvent(mAppContext, "A17-点击消息", "A1702-点击报警消息");
  }

  /**
   * 跳转订单消息列表
   */
  private void toOrderMessageList() {
    MessageOrderListActivity.startFrom(mPActivity);
  }

  /**
   * 跳转申请消息列表
   */
  private void toApplyMessageList() {
  }

  /**
   * 检查通知开关是否打开，没有打开进行弹窗提醒
   */
  private void checkIsNotificationEnabled() {
    if (!AppUtil.isNotificationEnabled(mPActivity)) {
      // 未开启
      showOpenNotificationDialog();
    }
  }

  /**
   * 显示通知未打开弹窗
   */
  private void showOpenNotificationDialog(){
    new CustomAlertDialog.Builder(mPActivity)
        .setTitle(getResources().getString(R.string.open_notification_dialog_title))
        .setMessage(getResources().getString(R.string.open_notification_dialog_message))
        .setPositiveButton(getResources().getString(R.string.open_notification_dialog_ok), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            AppUtil.gotoSetNotification(mPActivity);
          }
        })
        .setNegativeButton(getResources().getString(R.string.open_notification_dialog_cancel), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {

          }
        })
        .create().show();
  }

  static class Adapter extends AbsSingleTypeLvAdapter<MessageEntity, MainActivity> {

    public Adapter(Activity mPActivity) {
      super(mPActivity, LvItem.class, R.layout.message_lv_item_layout);
    }
  }

  static class LvItem extends AbsLvItemView<MessageEntity, MainActivity> {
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

    public LvItem(Context context, int layoutRes) {
      super(context, layoutRes);
    }

    @Override
    public void updateUi(int position, List<? extends MessageEntity> datas) {
      super.updateUi(position, datas);

      int typeResId = MessageHelper.parseMessageTypeDrawableRes(entity.getMsgType());
      if (typeResId != -1) {
        ivType.setImageResource(typeResId);
      }

      tvType.setText(StringUtil.formatStr(MessageHelper.parseMessageTypeStr(mPActivity, entity.getMsgType())));

      if (MessageType.ALERT.getKey().equals(entity.getMsgType())) {
        // 特殊处理
        // 部分语言下先填电站名，再填报警名
        if (AppUtil.getLanInt(mPActivity) == 1 || AppUtil.getLanInt(mPActivity) == 13
            || AppUtil.getLanInt(mPActivity) == 7 || AppUtil.getLanInt(mPActivity) == 14) {
          tvDescribe.setText(String.format(getResources().getString(R.string.message_fragment_text2),
              StringUtil.formatStr(entity.getStationName()), StringUtil.formatStr(entity.getAlertName())));
        } else {
          tvDescribe.setText(String.format(getResources().getString(R.string.message_fragment_text2),
              StringUtil.formatStr(entity.getAlertName()), StringUtil.formatStr(entity.getStationName())));
        }
      } else {
        tvDescribe.setText(StringUtil.formatStr(entity.getDescribe()));
      }

      tvDate.setText(DateTimeUtil.parseSecond2DateStr4Message(entity.getCreateDate()));

      int msgType = entity.getMsgNum();
      if (msgType <= 0) {
        tvNum.setVisibility(View.INVISIBLE);
      } else {
        tvNum.setVisibility(View.VISIBLE);
        tvNum.setText(MessageHelper.formatMessageNum(msgType));
        tvNum.setBackgroundResource(MessageHelper.parseMessageNumBgResByNum(msgType));
      }
    }
  }

  @Override
  public void onUpdate() {
    super.onUpdate();
    changeStatusBar();
  }

  /**
   * 设置为白色状态栏
   */
  private void changeStatusBar() {
    if (mPActivity == null) {
      return;
    }
    StatusBarUtil.setColor(mPActivity, ContextCompat.getColor(mAppContext, com.draradex.rxwidget.R.color.white), 0, true);
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 注册事件
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN,priority = 1)
  public void onReadMessageEvent(ReadMessageEvent event) {
    if (event != null && event.getId() != null) {
      doGetMessageList();
    }
  }
}
