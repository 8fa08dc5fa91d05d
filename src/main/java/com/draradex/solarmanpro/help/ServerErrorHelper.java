package com.draradex.solarmanpro.help;

import android.content.Context;

import com.sunbeatsolar.business.R;

/**
 * Reads the server's error codes: the error body of a failed call is {code, message}, and the code
 * names what went wrong ("ACCOUNT_NOT_EXIST", "STATION_NEED_AUTH" ...). Gives the text shown for a
 * code and answers the questions screens ask about a failed call.
 */
public class ServerErrorHelper {

	public static final String ACCOUNT_NOT_EXIST = "ACCOUNT_NOT_EXIST";
	public static final String PASSWORD_ERROR = "PASSWORD_ERROR";
	public static final String ACCOUNT_ALREADY_BINDED = "ACCOUNT_ALREADY_BINDED";
	public static final String CAPTCHA_WRONG = "CAPTCHA_WRONG";
	public static final String CAPTCHA_EXPIRE = "CAPTCHA_EXPIRE";
	public static final String EMAIL_FORMAT_ERROR = "EMAIL_FORMAT_ERROR";
	public static final String PHONE_FORMAT_ERROR = "PHONE_FORMAT_ERROR";
	public static final String USERNAME_FORMAT_ERROR = "USERNAME_FORMAT_ERROR";
	public static final String TAG_COUNT_EXCEED = "TAG_COUNT_EXCEED";
	public static final String STATION_NEED_AUTH = "STATION_NEED_AUTH";
	public static final String NO_PERMISSION = "NO_PERMISSION";
	public static final String DEVICE_NOT_EXIST = "DEVICE_NOT_EXIST";

	/**
	 * 根据服务器返回的错误码获取提示信息
	 * A null, empty or unknown code gives the general "request failed" text.
	 */
	public static String parseServerErrorCode(Context context, String code) {
		int resId;
		if (ACCOUNT_NOT_EXIST.equals(code)) {
			resId = R.string.server_error_account_not_exist;
		} else if (PASSWORD_ERROR.equals(code)) {
			resId = R.string.server_error_password_error;
		} else if (ACCOUNT_ALREADY_BINDED.equals(code)) {
			resId = R.string.server_error_account_already_binded;
		} else if (CAPTCHA_WRONG.equals(code)) {
			resId = R.string.server_error_captcha_wrong;
		} else if (CAPTCHA_EXPIRE.equals(code)) {
			resId = R.string.server_error_captcha_expire;
		} else if (EMAIL_FORMAT_ERROR.equals(code)) {
			resId = R.string.server_error_email_format_error;
		} else if (PHONE_FORMAT_ERROR.equals(code)) {
			resId = R.string.server_error_phone_format_error;
		} else if (USERNAME_FORMAT_ERROR.equals(code)) {
			resId = R.string.server_error_username_format_error;
		} else if (TAG_COUNT_EXCEED.equals(code)) {
			resId = R.string.server_error_tag_count_exceed;
		} else if (STATION_NEED_AUTH.equals(code)) {
			resId = R.string.server_error_station_need_auth;
		} else if (NO_PERMISSION.equals(code)) {
			resId = R.string.no_permission_to_access;
		} else if (DEVICE_NOT_EXIST.equals(code)) {
			resId = R.string.server_error_device_not_exist;
		} else {
			resId = R.string.abshttpresponselistener_1;
		}
		return context.getString(resId);
	}

	/**
	 * 错误码是否需要弹出提示
	 * False only when the code is one of noNeedToastCodes; a null list shows every code.
	 */
	public static boolean checkIsShowToastByCode(String code, String[] noNeedToastCodes) {
		if (code == null || noNeedToastCodes == null) {
			return true;
		}
		for (String noNeedToastCode : noNeedToastCodes) {
			if (code.equals(noNeedToastCode)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 是否有操作权限
	 * A failed call means no permission when the server refused it (403) or named NO_PERMISSION.
	 */
	public static boolean checkIsHasOperationPermission(int statusCode, String code) {
		return statusCode != 403 && !NO_PERMISSION.equals(code);
	}

	/**
	 * 设备是否已被删除
	 */
	public static boolean checkDeviceIsDeleted(int statusCode, String code) {
		return statusCode == 404 || DEVICE_NOT_EXIST.equals(code);
	}

	/**
	 * 电站是否可以申请授权后自动关联
	 * The plant exists but its owner has to authorize the association first.
	 */
	public static boolean checkPlantIsCanAutoAssociate(int statusCode, String code) {
		return STATION_NEED_AUTH.equals(code);
	}
}
