/*
 * Shows one user's name, role, phone and email inside a UserMainActivity, and opens the plant list
 * filtered to that user's relation. Views are bound in onCreateView and filled by updateUI.
 * updateUI first copies the user id, name and relation id from the host activity, then overrides
 * each with the non-empty value carried by the activity's UserRelationBean. onUpdate refreshes the
 * same way, but only while the binding is alive, and onDestroyView releases it. The plant list
 * click uses whatever userId, userName and relationId the last updateUI run left behind.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.UserMainActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.ListConditionFilterEntity;
import com.draradex.solarmanpro.bean.user.UserRelationBean;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.help.RoleHelper;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

public class UserInfoFragment extends AbstractAppCompatFragment {
    @BindView(R.id.tvBasicInfo)
    SubTextView tvBasicInfo;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.lyName)
    LinearLayout lyName;
    @BindView(R.id.tvRole)
    SubTextView tvRole;
    @BindView(R.id.lyRole)
    LinearLayout lyRole;
    @BindView(R.id.tvPhone)
    SubTextView tvPhone;
    @BindView(R.id.lyPhone)
    LinearLayout lyPhone;
    @BindView(R.id.tvEmail)
    SubTextView tvEmail;
    @BindView(R.id.lyEmail)
    LinearLayout lyEmail;
    @BindView(R.id.lyBaseInfo)
    LinearLayout lyBaseInfo;
    @BindView(R.id.tvRelationInfo)
    SubTextView tvRelationInfo;
    @BindView(R.id.lyPlantList)
    LinearLayout lyPlantList;
    @BindView(R.id.lyRelationInfo)
    LinearLayout lyRelationInfo;
    @BindView(R.id.mSvInfo)
    NestedScrollView mSvInfo;

    private UserRelationBean userRelationBean;//用户当前关联关系
    private String userId;//用户id
    private String userName;
    /**
     * Relation id from the host activity, replaced by the bean's entity relation id when that is
     * non-empty; toPlantList does nothing while it is empty.
     */
    private String relationId;
    /**
     * Non-null only between onCreateView and onDestroyView, and onUpdate treats it as the flag
     * that the bound views exist.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.user_info_fragment, container, false);
        // Binding must come before initView, because updateUI writes straight into the bound text
        // views.
        unbinder = ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void initView() {
        updateUI();
    }

    private void updateUI() {
        // mPActivity is cast without a check, so a host that is not a UserMainActivity throws
        // ClassCastException here. When mPActivity is null, the previous field values stay.
        if (mPActivity != null) {
            userRelationBean = ((UserMainActivity) mPActivity).getUserRelationBean();
            userId = ((UserMainActivity) mPActivity).getUserId_2();
            userName = ((UserMainActivity) mPActivity).getUserName();
            relationId = ((UserMainActivity) mPActivity).getRelationId();
        }

        if(userRelationBean != null){
            String roleName =   userRelationBean.getRoleName();
            // When an entity relation is present, RoleHelper resolves the role name from the
            // numeric role id, with the bean's own role name passed as the fallback. Otherwise the
            // bean's role name is shown as it is.
            if (userRelationBean.getEntityRel() != null) {
                roleName = RoleHelper.parsDefaultRoleValueTypeByRole(mPActivity, StringUtil.getIntValue(userRelationBean.getEntityRel().getRoleId()), userRelationBean.getRoleName());
            }
            tvRole.setText(StringUtil.formatStr(roleName));


            // Activity values are replaced only by non-empty bean values, so an empty id in the
            // bean keeps what the activity supplied.
            if (userRelationBean.getEntityRel() != null && !TextUtils.isEmpty(userRelationBean.getEntityRel().getId())) {
                relationId = userRelationBean.getEntityRel().getId();
            }

            if(userRelationBean.getUserInfoDto()!=null && userRelationBean.getUserInfoDto().getUserInfo()!=null){
                if(!TextUtils.isEmpty(userRelationBean.getUserInfoDto().getUserInfo().getId())){
                    userId = userRelationBean.getUserInfoDto().getUserInfo().getId();
                }
                if(!TextUtils.isEmpty(userRelationBean.getUserInfoDto().getUserInfo().getName())){
                    userName = userRelationBean.getUserInfoDto().getUserInfo().getName();
                }

                // The phone text is the bare number, or +code-number when a country code also
                // exists; country code 1 with number 2345 gives +1-2345. A country code without a
                // number leaves it empty.
                String phoneValue = "";
                if (!TextUtils.isEmpty(userRelationBean.getUserInfoDto().getUserInfo().getPhoneNumber())) {
                    phoneValue = userRelationBean.getUserInfoDto().getUserInfo().getPhoneNumber();
                    if (!TextUtils.isEmpty(userRelationBean.getUserInfoDto().getUserInfo().getCountryCode())) {
                        phoneValue = ("+" + userRelationBean.getUserInfoDto().getUserInfo().getCountryCode() + "-" + userRelationBean.getUserInfoDto().getUserInfo().getPhoneNumber());
                    }
                }

                // Phone and email are set only when user info exists; otherwise these views keep
                // their earlier text.
                tvPhone.setText(StringUtil.formatStr(phoneValue));
                tvEmail.setText(StringUtil.formatStr(userRelationBean.getUserInfoDto().getUserInfo().getEmail()));
            }
        }
        // The name is written even when there is no bean, so it falls back to the activity's user
        // name.
        tvName.setText(StringUtil.formatStr(userName));
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // A null unbinder means the view was never created or is already destroyed, so the bound
        // views are null and updateUI would throw.
        if (unbinder == null) {
            return;
        }
        updateUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // unbind throws if called twice, so the reference is cleared after the first call; the
            // null also makes later onUpdate calls return early.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.lyPlantList)
    void toPlantList() {
        // Without permission, a short toast is shown and no navigation happens.
        if (!PlantHelper.checkIsHasPermission2PlantListPage()) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }

        // With an empty relationId, the click does nothing.
        if (!TextUtils.isEmpty(relationId)) {
            GetPlantListReqBean reqBean = new GetPlantListReqBean();
            GetPlantListReqBean.ExternalRelationshipBean external = reqBean.getExternalRelationship();
            // A fresh request may carry no external relationship object, so one is created before
            // the id list is attached.
            if (external == null) {
                external = new GetPlantListReqBean.ExternalRelationshipBean();
            }
            List<Long> externalList = new ArrayList<>();

            // The relation id is parsed as a long, with -1 given as the fallback for text that
            // cannot be parsed.
            externalList.add(StringUtil.getLongValue(relationId, -1L));
            external.setExternalUserEntityRelIdList(externalList);
            reqBean.setExternalRelationship(external);

            // The filter entity carries the same relationId together with userName and userId, so
            // the request and the filter describe the same user.
            ListConditionFilterEntity listConditionFilterEntity = new ListConditionFilterEntity(10, userName, relationId, userId, false);

            PlantListActivity.startFrom(mPActivity, reqBean,listConditionFilterEntity);
        }
    }
}
