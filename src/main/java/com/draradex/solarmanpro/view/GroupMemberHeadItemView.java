/*
 * One row in the group picker header, showing a group's name and user count. update stores the
 * bean and the listener, then fills the text. A tap on the row passes the stored bean to the
 * listener, and nothing happens if either of them is null.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.okhttp.retBean.GroupStructureRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class GroupMemberHeadItemView extends AbsFrameLayout<AbstractAppCompatActivity>{

	@BindView(R.id.tvGroup)
	SubTextView tvGroup;

	@BindView(R.id.lyGroupItem)
	LinearLayout lyGroupItem;

	@BindView(R.id.lyItem)
	LinearLayout lyItem;


	@BindView(R.id.divideLine)
	View divideLine;

	private GroupStructureRetBean.CommonBean groupItemBean;
	private OnGroupItemClickListener mListener;

	public GroupMemberHeadItemView(Context context) {
		super(context,null,R.layout.group_member_head_view_lv_item_layout);
	}


	public void update(GroupStructureRetBean.CommonBean groupItemBean, OnGroupItemClickListener listener,boolean isLine){
		this.groupItemBean = groupItemBean;
		this.mListener = listener;
		if(groupItemBean != null){
			// The name goes through StringUtil.formatStr and the count through
			// StringUtil.getIntValue before filling the two slots of the format string.
			tvGroup.setText(String.format(getResources().getString(R.string.group_member_select_text4), StringUtil.formatStr(groupItemBean.getName()),StringUtil.getIntValue(groupItemBean.getUserCount())));
			// The divider changes only when a bean is present; a null bean shows "--" and leaves
			// the divider as it was.
			divideLine.setVisibility(isLine?View.VISIBLE:View.GONE);
		}else{
			tvGroup.setText("--");
		}
	}

	@OnClick({R.id.lyItem})
	void pickGroup(){
		if(this.groupItemBean != null && mListener != null){
			mListener.OnItemClick(this.groupItemBean);
		}
	}


	/**
	 * Callback for a chosen group; it receives the same bean that was given to update.
	 */
	public interface OnGroupItemClickListener{
		void OnItemClick(GroupStructureRetBean.CommonBean bean);
	}


}
