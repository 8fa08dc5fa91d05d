/*
 * Shows a group member's name, username, phone, email, group and role, and opens the plant list
 * filtered to that member. The data lives in the hosting GroupMemberMainActivity. Building the
 * view, or a swipe, asks it to fetch through getMemberInfo, and the fragment later reads back the
 * member bean, id and name. onUpdate only copies those three values. onRefreshComplete copies them
 * and also redraws through updateUI, so the labels change only when onRefreshComplete runs.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.activity.GroupMemberMainActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.ListConditionFilterEntity;
import com.draradex.solarmanpro.bean.user.UserInfoBean;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.help.RoleHelper;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.GroupMemberInfoRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The base class is used without a type argument, so each use of mPActivity is cast to
 * GroupMemberMainActivity and assumes the fragment sits in that activity.
 */
public class GroupMemberInfoFragment extends AbstractAppCompatFragment {
    @BindView(R.id.srInfo)
    SwipeRefreshLayout srInfo;
    @BindView(R.id.lyPlantList)
    LinearLayout       lyPlantList;
    @BindView(R.id.lyName)
    LinearLayout       lyName;
    @BindView(R.id.lyUserName)
    LinearLayout       lyUserName;
    @BindView(R.id.lyPhone)
    LinearLayout       lyPhone;
    @BindView(R.id.lyEmail)
    LinearLayout       lyEmail;
    @BindView(R.id.lyGroup)
    LinearLayout       lyGroup;
    @BindView(R.id.lyRole)
    LinearLayout       lyRole;
    @BindView(R.id.tvName)
    SubTextView        tvName;
    @BindView(R.id.tvUserName)
    SubTextView        tvUserName;
    @BindView(R.id.tvPhone)
    SubTextView        tvPhone;
    @BindView(R.id.tvEmail)
    SubTextView        tvEmail;
    @BindView(R.id.tvGroup)
    SubTextView        tvGroup;
    @BindView(R.id.tvRole)
    SubTextView        tvRole;
    @BindView(R.id.tvRelationInfo)
    SubTextView        tvRelationInfo;
    @BindView(R.id.tvBasicInfo)
    SubTextView        tvBasicInfo;
    @BindView(R.id.lyRelationInfo)
    LinearLayout lyRelationInfo;
    @BindView(R.id.lyBaseInfo)
    LinearLayout lyBaseInfo;

    private GroupMemberInfoRetBean memberInfoRetBean;
    /**
     * Starts as the activity's value and is replaced by updateUI from the fetched user info.
     * toPlantList uses it.
     */
    private String                 memberId;
    private String                 memberName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.group_member_info_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        srInfo.setColorSchemeResources(com.draradex.configlib.R.color.title_bg_color);
        srInfo.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPActivity != null) {
                    ((GroupMemberMainActivity) mPActivity).getMemberInfo();
                }
            }
        });

        // A fetch starts as soon as the view is built, with the spinner shown.
        gotoRefresh();
    }

    private void updateUI(){
        if (memberInfoRetBean!=null){
            String role = memberInfoRetBean.getRoleName();
            if (memberInfoRetBean.getOrgUserDto()!=null){
                if (memberInfoRetBean.getOrgUserDto().getUserInfo()!=null){
                    UserInfoBean userInfo = memberInfoRetBean.getOrgUserDto().getUserInfo();
                    // The id is replaced even when the user info's id is empty, in which case the
                    // plant-list click does nothing.
                    this.memberId = userInfo.getId();
                    // The name is replaced only when non-empty, so the activity's member name
                    // stays as the fallback.
                    if (!TextUtils.isEmpty(userInfo.getName()))
                        this.memberName = userInfo.getName();
                    tvName.setText(StringUtil.formatStr(this.memberName));
                    String phone = "";
                    // The country code is added only when both parts exist: code "1" and number
                    // "5550100" give "+1-5550100", and a number alone is shown as is.
                    if (!TextUtils.isEmpty(userInfo.getPhoneNumber())){
                        phone= userInfo.getPhoneNumber();
                        if (!TextUtils.isEmpty(userInfo.getCountryCode())){
                            phone="+"+userInfo.getCountryCode()+"-"+userInfo.getPhoneNumber();
                        }
                    }
                    tvPhone.setText(StringUtil.formatStr(phone));
                    tvEmail.setText(StringUtil.formatStr(userInfo.getEmail()));
                    tvUserName.setText(StringUtil.formatStr(userInfo.getUsername()));
                }
                // The group is shown whenever the org user data exists, even when its user info is
                // missing.
                tvGroup.setText(StringUtil.formatStr(memberInfoRetBean.getOrgUserDto().getGroupName()));
                    if (memberInfoRetBean.getOrgUserDto().getOrgUser()!=null){
                        // With an org user present, the role label comes from its role id, with
                        // the bean's role name passed along. Otherwise the bean's raw role name is
                        // shown.
                        role = RoleHelper.parsDefaultRoleValueTypeByRole(mPActivity, StringUtil.getIntValue(memberInfoRetBean.getOrgUserDto().getOrgUser().getRoleId()), memberInfoRetBean.getRoleName());
                    }
            }

            // The role is set even when there is no org user data, so it can show while the other
            // labels keep old text.
            tvRole.setText(StringUtil.formatStr(role));
        }

    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (mPActivity != null) {
            memberInfoRetBean = ((GroupMemberMainActivity) mPActivity).getMemberInfoRetBean();
            memberId = ((GroupMemberMainActivity) mPActivity).getMemberId();
            memberName = ((GroupMemberMainActivity) mPActivity).getMemberName();
        }
    }

    private void gotoRefresh() {
        if (srInfo == null) {
            return;
        }
        // Turning the spinner off before turning it on resets it if it is already running.
        if (srInfo.isRefreshing()) {
            srInfo.setRefreshing(false);
        }
        srInfo.setRefreshing(true);

        if (mPActivity != null) {
            ((GroupMemberMainActivity) mPActivity).getMemberInfo();
        }
    }

    public void onRefreshComplete() {
        if (srInfo != null) {
            srInfo.setRefreshing(false);
        }
        if (mPActivity != null) {
            memberInfoRetBean = ((GroupMemberMainActivity) mPActivity).getMemberInfoRetBean();
            memberId = ((GroupMemberMainActivity) mPActivity).getMemberId();
            memberName = ((GroupMemberMainActivity) mPActivity).getMemberName();
        }
        updateUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.lyPlantList)
    void toPlantList() {
        // Without permission for the plant-list page, a toast is shown and nothing opens.
        if (!PlantHelper.checkIsHasPermission2PlantListPage()){
            ToastUtil.showShort(mAppContext,getResources().getString(R.string.no_permission_to_access));
            return;
        }
        // Without a member id nothing happens.
        if (!TextUtils.isEmpty(memberId)) {
            GetPlantListReqBean bean = new GetPlantListReqBean();
            List<String> related = new ArrayList<>();
            related.add(memberId);
            // The member id goes into the request both as a one-item related-user list and as the
            // related-person id.
            bean.setRelatedUserIds(related);

            bean.setRelatedPersonIds(memberId);

            // The filter entity carries the member's name and id to the list page along with the
            // request.
            ListConditionFilterEntity filterEntity = new ListConditionFilterEntity(9, memberName, memberId, false);
            PlantListActivity.startFrom(mPActivity, bean, filterEntity);
        }
    }
}
