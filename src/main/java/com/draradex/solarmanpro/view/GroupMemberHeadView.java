/*
 * Builds the group list header by adding one GroupMemberHeadItemView per group to a vertical
 * container. update starts from an empty container with both dividers hidden, so repeated calls
 * replace the rows rather than append to them. It then shows both dividers when there are groups,
 * or only the first one when the list is null or empty.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.okhttp.retBean.GroupStructureRetBean;
import com.sunbeatsolar.business.R;

import java.util.List;

public class GroupMemberHeadView extends AbsFrameLayout<AbstractAppCompatActivity>{

	private LinearLayout.LayoutParams mLayoutParams;

	@BindView(R.id.lyGroup)
	LinearLayout lyGroup;


	@BindView(R.id.divideView1)
	View divideView1;

	@BindView(R.id.divideView2)
	View divideView2;

	public GroupMemberHeadView(Context context) {
		super(context,null,R.layout.group_member_head_view_layout);
	}

	public void update(List<GroupStructureRetBean.CommonBean> groupList, GroupMemberHeadItemView.OnGroupItemClickListener listener){
		lyGroup.removeAllViews();
		divideView1.setVisibility(View.GONE);
		divideView2.setVisibility(View.GONE);
		if(groupList != null && !groupList.isEmpty()){
			// One params object is shared by every row: full width, with a height that fits the
			// content.
			mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			for (int i = 0; i < groupList.size(); i++){
				GroupStructureRetBean.CommonBean bean = groupList.get(i);
				if(bean != null){
					GroupMemberHeadItemView memberHeadItemView = GroupMemberHeadItemView.build(mPActivity,GroupMemberHeadItemView.class);
					if(memberHeadItemView != null){
						// Every row but the last draws its divider, and the index counts null
						// entries too. With 3 groups, rows 0 and 1 get a line and row 2 does not.
						memberHeadItemView.update(bean,listener,(i < (groupList.size() -1)));
					}
					lyGroup.addView(memberHeadItemView,mLayoutParams);
				}
			}
			divideView1.setVisibility(View.VISIBLE);
			divideView2.setVisibility(View.VISIBLE);
		}else{
			divideView1.setVisibility(View.VISIBLE);
		}
	}


}
