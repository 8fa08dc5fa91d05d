/*
 * Handles JPush broadcasts and turns a tapped push notification into navigation. onReceive ignores
 * every action except NOTIFICATION_OPENED. For that action, parseExtra decodes the EXTRA JSON
 * string with fastjson into a PushExtrasCommonBean. Its notifyType then selects toAlertDetail or
 * toOrderDetail, each of which checks page permission before starting the matching activity.
 * printBundle formats a bundle into a debug log line.
 */
package com.draradex.solarmanpro.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.activity.AlertMainNewNewActivity;
import com.draradex.solarmanpro.activity.MessageOrderListActivity;
import com.draradex.solarmanpro.constant.MessageType;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.help.AlertHelper;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.orhanobut.logger.Logger;
import com.sunbeatsolar.business.R;

import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {
	public JpushReceiver() {
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null intent is ignored; the bundle may be null and is checked only on the branch that
		// reads it.
		if (intent != null) {
			Bundle bundle = intent.getExtras();

			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				// nothing to do
			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				// nothing to do
			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				// nothing to do
			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				if (bundle != null) {
					String extra = null;
					// A missing EXTRA key yields null, which parseExtra ignores.
					extra = bundle.getString("cn.jpush.android.EXTRA");

					parseExtra(extra, context);
				}
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				// nothing to do
			} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				// nothing to do
			} else {
				// unhandled action
			}
		}
	}

	/**
	 * Reads each key with the getter that matches its type: NOTIFICATION_ID as an int,
	 * CONNECTION_CHANGE as a boolean, EXTRA expanded into one line per JSON field, and all other
	 * keys as strings.
	 */
	private static void printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				if (bundle.getString("cn.jpush.android.EXTRA") != null
						&& !"".equals(bundle.getString("cn.jpush.android.EXTRA"))) {
					// Malformed EXTRA JSON is passed to ExceptionUtil, and the loop goes on to log
					// the remaining keys.
					try {
						JSONObject json = new JSONObject(
								bundle.getString("cn.jpush.android.EXTRA"));
						@SuppressWarnings("unchecked")
						Iterator<String> it = json.keys();

						while (it.hasNext()) {
							String myKey = it.next().toString();
							sb.append("\nkey:" + key + ", value: ["
									+ myKey + " - " + json.optString(myKey) + "]");
						}
					} catch (JSONException e) {
						ExceptionUtil.handleException(e);
					}
				} else {
					Logger.d("This message has no Extra data");
				}
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		Logger.d("jpush recv: " + sb.toString());
	}

	private void parseExtra(String extra, Context context) {
		// Null or empty extras do nothing. A fastjson parse error is caught and handed to
		// ExceptionUtil, so it does not escape onReceive. A notifyType that matches neither ALERT
		// nor ORDER is dropped.
		if (null != extra && !extra.equals("")) {
			try {
				PushExtrasCommonBean alertBean = com.alibaba.fastjson.JSONObject.parseObject(extra, PushExtrasCommonBean.class);

				if (alertBean != null) {
					if (MessageType.ALERT.getKey().equals(alertBean.getNotifyType())) {
						toAlertDetail(alertBean, context);
					} else if (MessageType.ORDER.getKey().equals(alertBean.getNotifyType())) {
						toOrderDetail(alertBean, context);
					}
				}
			} catch (com.alibaba.fastjson.JSONException e) {
				ExceptionUtil.handleException(e);
			}
		}
	}

	private void toAlertDetail(PushExtrasCommonBean alertBean, Context context) {
		// The permission check runs before the bean is inspected, so a user without access sees
		// the toast even when the payload has no alert id.
		if (!AlertHelper.checkIsHasPermission2AlertDetailPage()) {
			ToastUtil.showShort(context, context.getResources().getString(R.string.no_permission_to_alert_detail));
			return;
		}

		TimeZone timeZone = null;

		if (alertBean != null && !TextUtils.isEmpty(alertBean.getAlertId())) {

			// Time zone priority is the push's own zone, then the stored business zone, then the
			// device default. TimeZone.getTimeZone returns GMT for an unrecognized ID rather than
			// null, so a malformed ID from either source yields GMT instead of falling through to
			// the next source.
			if (StringUtil.isStringValueValid(alertBean.getTimeZone())) {
				timeZone = TimeZone.getTimeZone(alertBean.getTimeZone());
			}

			if (timeZone == null) {
				String localTimeZone = SharedPrefUtil.getString(context, SharedPreKey.BUSINESS_TIMEZONE, "");

				if (StringUtil.isStringValueValid(localTimeZone)) {
					timeZone = TimeZone.getTimeZone(localTimeZone);
				} else {
					timeZone = TimeZone.getDefault();
				}

				if (timeZone == null) {
					timeZone = TimeZone.getDefault();
				}
			}

			// The alert time string is converted through StringUtil.getLongValue and passed along
			// with the resolved time zone.
			AlertMainNewNewActivity.startFromAlertNotification(context, alertBean.getDeviceID(), alertBean.getAlertId(), alertBean.getAlertName(),
					StringUtil.getLongValue(alertBean.getAlertTime()), timeZone);
		}
	}

	private void toOrderDetail(PushExtrasCommonBean alertBean, Context context) {
		if (!OrderHelper.checkIsHasPermission2OrderDetailPage()) {
			ToastUtil.showShort(context, context.getResources().getString(R.string.no_permission_to_order_detail));
			return;
		}

		// Without an order id nothing opens; the second argument is passed as an empty string.
		if (alertBean != null && !TextUtils.isEmpty(alertBean.getOrderId())) {
			MessageOrderListActivity.startFromOrderNotification(context, alertBean.getOrderId(), "",
					alertBean.getOrderStatus());
		}
	}
}
