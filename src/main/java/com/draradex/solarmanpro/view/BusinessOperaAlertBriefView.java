/*
 * Shows the plant alert summary: counts of plants with and without alerts, a title and a help
 * icon. init stores the listener and the width that sizes the title; mWidth stays 0 until init
 * runs, so init must come before update. Each click handler first logs a TCAgent event. It then
 * forwards an action type naming the filtered list to open, but only when the user may open the
 * plant list and a listener is set.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountStatusInfoRetBean;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.TimeZone;

public class BusinessOperaAlertBriefView extends AbsFrameLayout {

  @BindView(R.id.lyAlert)
  LinearLayout lyAlert;

  @BindView(R.id.tvAlertPlant)
  SubTextView tvAlertPlant;

  @BindView(R.id.tvNormalPlant)
  SubTextView tvNormalPlant;

  @BindView(R.id.tvAlertTitle)
  SubTextView tvAlertTitle;

  @BindView(R.id.ivAlertPlant)
  ImageView ivAlertPlant;

  @BindView(R.id.ivAlertDoubt)
  ImageView ivAlertDoubt;

  @BindView(R.id.rlAlertPlant)
  RelativeLayout rlAlertPlant;

  @BindView(R.id.ivNormalPlant)
  ImageView ivNormalPlant;

  @BindView(R.id.rlNormalPlant)
  RelativeLayout rlNormalPlant;

  private int mWidth = 0;

  private TimeZone businessTimeZone;

  private BusinessOperaViewOnClickListener mListener;

  public BusinessOperaAlertBriefView(Context context) {
    super(context, null, R.layout.business_opera_alert_brief_view_layout);
  }

  /**
   * A null time zone falls back to the device default. mWidth is the screen width minus the
   * child_view_default_space_width dimension, in pixels.
   */
  public void init(BusinessOperaViewOnClickListener listener, TimeZone timeZone) {

    mListener = listener;

    businessTimeZone = timeZone;
    if (timeZone == null) {
      businessTimeZone = TimeZone.getDefault();
    }

    mWidth = MeasureUtil.getScreenWidth(mPActivity) - (int) mPActivity.getResources().getDimension(R.dimen.child_view_default_space_width);
  }

  public void update(PlantCountStatusInfoRetBean bean) {

    // A disabled lyAlert ignores taps; the handlers below still recheck the permission themselves.
    lyAlert.setEnabled(PlantHelper.checkIsHasPermission2PlantListPage());

    // Reserves 75dp beside the title. For example, with mWidth 1000 and dip2px giving 225 for 75,
    // the title may be at most 775 pixels wide.
    tvAlertTitle.setMaxWidth(mWidth - MeasureUtil.dip2px(getContext(), 30 + 45));

    // A null bean leaves the previously shown counts in place.
    if (bean != null) {
      tvAlertPlant.setText(String.valueOf(bean.getAlertAlerting()));
      tvNormalPlant.setText(String.valueOf(bean.getAlertNormal()));
    }
  }

  /**
   * The event is logged even without permission; in that case, or with no listener, nothing else
   * happens. The two row handlers below differ only in label and action type.
   */
  @OnClick(R.id.lyAlert)
  void showPlantList() {

    TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1113-点击报警状态简报更多");

    if (PlantHelper.checkIsHasPermission2PlantListPage()) {
      if (mListener != null) {
        mListener.onClick(BusinessOperaActionType.PLANT_ALERT_2_LIST);
      }
    }
  }

  @OnClick(R.id.rlAlertPlant)
  void showAlertPlantList() {

    TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1111-点击有报警电站");

    if (PlantHelper.checkIsHasPermission2PlantListPage()) {
      if (mListener != null) {
        mListener.onClick(BusinessOperaActionType.PLANT_ALERT_2_LIST_ALERT);
      }
    }
  }

  @OnClick(R.id.rlNormalPlant)
  void showNormalPlantList() {

    TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1112-点击无报警电站");

    if (PlantHelper.checkIsHasPermission2PlantListPage()) {
      if (mListener != null) {
        mListener.onClick(BusinessOperaActionType.PLANT_ALERT_2_LIST_NO_ALERT);
      }
    }
  }

  /**
   * The button's listener has an empty body. The event is logged after the dialog is built, even
   * when mPActivity is null and no dialog is shown.
   */
  @OnClick(R.id.ivAlertDoubt)
  void showDialog() {

    if (mPActivity != null) {

      new CustomAlertDialog.Builder(mPActivity).setTitle(getResources().getString(R.string.business_opera_alert_brief_view_tips1))
              .setMessage(getResources().getString(R.string.business_opera_alert_brief_view_tips2)).setPositiveButton(getResources().getString(R.string.business_opera_alert_brief_view_tips3), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {

        }
      }).create().show();
    }

    TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1127-点击有报警电站解释");
  }
}
