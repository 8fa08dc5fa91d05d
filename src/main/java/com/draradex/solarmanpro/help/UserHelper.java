/*
 * Maps a member status code to display resources for an icon, a colour and a dot drawable, where 1
 * means inactivated and 2 activated, as the doc comments say.
 */
package com.draradex.solarmanpro.help;

import com.sunbeatsolar.business.R;

public class UserHelper {

	/**
	 * 转换会员状态图片<br>
	 * 1, 未激活<br>
	 * 2, 已激活<br>
	 */
	public static int parseMemberStatusDrawableRes(int status){
		// Any status other than 1 or 2 returns -1, so callers must check for it before using it as
		// a resource.
		int index = -1;
		switch (status) {
		case 1:
			index = R.mipmap.ic_member_inactivated;
			break;
		case 2:
			index = R.mipmap.ic_member_activated;
			break;
		}
		return index;
	}

	/**
	 * 转换会员状态颜色
	 */
	public static int parseMemberStatusColorRes(int status) {
		// Unknown statuses fall back to the activated colour.
		int memberStatusColorRes = R.color.member_status_activated_color;
		switch (status) {
			case 1:
				memberStatusColorRes = R.color.member_status_inactivated_color;
				break;
			case 2:
				memberStatusColorRes = R.color.member_status_activated_color;
				break;
		}
		return memberStatusColorRes;
	}

	/**
	 * 转换会员状态的Dot drawable
	 */
	public static int parseMemberStatusDotDrawableRes(int status) {
		// Unknown statuses fall back to the inactivated dot, unlike the colour method, which falls
		// back to activated.
		int memberStatusDot = R.drawable.shape_bg_dot_solid_member_status_inactivated_color;
		switch (status) {
			case 1:
				memberStatusDot = R.drawable.shape_bg_dot_solid_member_status_inactivated_color;
				break;
			case 2:
				memberStatusDot = R.drawable.shape_bg_dot_solid_member_status_activated_color;
				break;
		}
		return memberStatusDot;
	}
}
