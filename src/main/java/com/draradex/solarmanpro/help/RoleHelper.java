/*
 * Maps a role, given either as a string key or an integer id, to a DefaultRoleType, and turns that
 * type into a localized name or description. The two parse methods test the known constants in a
 * fixed order and fall back to OTHER. The four string methods call one of them, then read the
 * constant's string resource or return a fallback. A null Context is replaced with the application
 * context, so callers outside an activity can pass null.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.DefaultRoleType;

public class RoleHelper {

	/**
	 * Compares roleValue to each constant's key with equals, so matching is exact and
	 * case-sensitive. Null or unmatched input gives OTHER, never null, and the first constant
	 * whose key matches wins.
	 */
	public static DefaultRoleType parsDefaultRoleTypeByRoleValue(String roleValue) {
		if (roleValue == null) {
			return DefaultRoleType.OTHER;
		}

		if (DefaultRoleType.SUPER_ADMIN.getKey().equals(roleValue)) {
			return DefaultRoleType.SUPER_ADMIN;
		}
		if (DefaultRoleType.INNER_USER_DEFAULT.getKey().equals(roleValue)) {
			return DefaultRoleType.INNER_USER_DEFAULT;
		}
		if (DefaultRoleType.OUTER_USER_DEFAULT.getKey().equals(roleValue)) {
			return DefaultRoleType.OUTER_USER_DEFAULT;
		}
		if (DefaultRoleType.INNER_USER_OM_SUPERVISOR.getKey().equals(roleValue)) {
			return DefaultRoleType.INNER_USER_OM_SUPERVISOR;
		}
		if (DefaultRoleType.INNER_USER_OM_DISPATCHER.getKey().equals(roleValue)) {
			return DefaultRoleType.INNER_USER_OM_DISPATCHER;
		}
		if (DefaultRoleType.INNER_USER_OM_PERSONNEL.getKey().equals(roleValue)) {
			return DefaultRoleType.INNER_USER_OM_PERSONNEL;
		}
		if (DefaultRoleType.INNER_USER_AGENT.getKey().equals(roleValue)) {
			return DefaultRoleType.INNER_USER_AGENT;
		}
		if (DefaultRoleType.OUTER_USER_OWNER.getKey().equals(roleValue)) {
			return DefaultRoleType.OUTER_USER_OWNER;
		}
		if (DefaultRoleType.OUTER_USER_PARTNER.getKey().equals(roleValue)) {
			return DefaultRoleType.OUTER_USER_PARTNER;
		}

		return DefaultRoleType.OTHER;
	}

	/**
	 * Same order of tests as the string version but on getRole(). The first constant whose id
	 * equals roleId wins, and an id matching none gives OTHER.
	 */
	public static DefaultRoleType parsDefaultRoleTypeByRoleId(int roleId) {
		if (roleId == DefaultRoleType.SUPER_ADMIN.getRole()) {
			return DefaultRoleType.SUPER_ADMIN;
		}
		if (roleId == DefaultRoleType.INNER_USER_DEFAULT.getRole()) {
			return DefaultRoleType.INNER_USER_DEFAULT;
		}
		if (roleId == DefaultRoleType.OUTER_USER_DEFAULT.getRole()) {
			return DefaultRoleType.OUTER_USER_DEFAULT;
		}
		if (roleId == DefaultRoleType.INNER_USER_OM_SUPERVISOR.getRole()) {
			return DefaultRoleType.INNER_USER_OM_SUPERVISOR;
		}
		if (roleId == DefaultRoleType.INNER_USER_OM_DISPATCHER.getRole()) {
			return DefaultRoleType.INNER_USER_OM_DISPATCHER;
		}
		if (roleId == DefaultRoleType.INNER_USER_OM_PERSONNEL.getRole()) {
			return DefaultRoleType.INNER_USER_OM_PERSONNEL;
		}
		if (roleId == DefaultRoleType.INNER_USER_AGENT.getRole()) {
			return DefaultRoleType.INNER_USER_AGENT;
		}
		if (roleId == DefaultRoleType.OUTER_USER_OWNER.getRole()) {
			return DefaultRoleType.OUTER_USER_OWNER;
		}
		if (roleId == DefaultRoleType.OUTER_USER_PARTNER.getRole()) {
			return DefaultRoleType.OUTER_USER_PARTNER;
		}

		return DefaultRoleType.OTHER;
	}

	/**
	 * @description 根据默认的role value 转换对应的字符,
	 *          无法识别时返回roleValue, roleValue为空时返回"--"
	 */
	@Deprecated
	public static String parsDefaultRoleValueTypeByRole(Context context, String roleValue) {
		if (context == null) {
			context = MyApplication.getAppContext();
		}

		String result;
		DefaultRoleType roleType = parsDefaultRoleTypeByRoleValue(roleValue);
		// OTHER and constants whose getRoleValueRes() is -1 take the fallback branch instead of
		// reading a resource.
		if (roleType != null && roleType != DefaultRoleType.OTHER && roleType.getRoleValueRes() != -1) {
			result = context.getResources().getString(roleType.getRoleValueRes());
		} else {
			// An unrecognised key is returned unchanged, so a key no constant matches comes back
			// as the same text, while null or an empty string returns "--".
			result = roleValue == null || roleValue.equals("") ? "--" : roleValue;
		}
		return result;
	}

	/**
	 * @param defaultDesc 无法识别角色时返回的默认描述
	 * @description 根据默认的role value 转换对应的描述
	 */
	@Deprecated
	public static String parsDefaultRoleDescTypeByRole(Context context, String roleValue, String defaultDesc) {
		if (context == null) {
			context = MyApplication.getAppContext();
		}

		String result;
		DefaultRoleType roleType = parsDefaultRoleTypeByRoleValue(roleValue);
		// Same test as the value method but on getRoleDescRes(), so a constant can have a name
		// resource without a description resource.
		if (roleType != null && roleType != DefaultRoleType.OTHER && roleType.getRoleDescRes() != -1) {
			result = context.getResources().getString(roleType.getRoleDescRes());
		} else {
			// The fallback is defaultDesc exactly as passed, so a null defaultDesc yields null
			// rather than "--".
			result = defaultDesc;
		}
		return result;
	}

	/**
	 * @description 根据默认的role Id 转换对应的字符,
	 *          无法识别时返回defaultValue, defaultValue为空时返回"--"
	 */
	public static String parsDefaultRoleValueTypeByRole(Context context, int roleId,
                                                        String defaultValue) {
		if (context == null) {
			context = MyApplication.getAppContext();
		}

		String result;
		// This int overload is chosen when the caller passes a numeric id. Unlike the string
		// version, it falls back to defaultValue instead of echoing the input.
		DefaultRoleType roleType = parsDefaultRoleTypeByRoleId(roleId);
		if (roleType != null && roleType != DefaultRoleType.OTHER && roleType.getRoleValueRes() != -1) {
			result = context.getResources().getString(roleType.getRoleValueRes());
		} else {
			// Example: an id matching no constant with defaultValue null returns "--", while with
			// defaultValue "Guest" it returns "Guest".
			result = defaultValue == null || defaultValue.equals("") ? "--" : defaultValue;
		}
		return result;
	}

	/**
	 * @param defaultDesc 无法识别角色时返回的默认描述
	 * @description 根据默认的role Id 转换对应的描述
	 */
	public static String parsDefaultRoleDescTypeByRole(Context context, int roleId,
                                                       String defaultDesc) {
		if (context == null) {
			context = MyApplication.getAppContext();
		}

		String result;
		DefaultRoleType roleType = parsDefaultRoleTypeByRoleId(roleId);
		// A -1 from getRoleDescRes() marks a constant without a description resource, which then
		// yields defaultDesc, possibly null.
		if (roleType != null && roleType != DefaultRoleType.OTHER && roleType.getRoleDescRes() != -1) {
			result = context.getResources().getString(roleType.getRoleDescRes());
		} else {
			result = defaultDesc;
		}
		return result;
	}
}
