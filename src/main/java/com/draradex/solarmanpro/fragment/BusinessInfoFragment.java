/*
 * Shows one business relation's details: role, organisation name, admin contact, phone and email.
 * Values come from the host BusinessMainActivity and are then overridden by non-empty values in
 * its relation bean. onUpdate repeats the same fill. Tapping the plant list row checks permission
 * and opens PlantListActivity filtered to this relation.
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
import com.draradex.solarmanpro.activity.BusinessMainActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.ListConditionFilterEntity;
import com.draradex.solarmanpro.bean.user.BusinessRelationBean;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.help.RoleHelper;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

public class BusinessInfoFragment extends AbstractAppCompatFragment {

    @BindView(R.id.lyRole)
    LinearLayout lyRole;
    @BindView(R.id.tvRole)
    SubTextView tvRole;
    @BindView(R.id.tvBasicInfo)
    SubTextView tvBasicInfo;
    @BindView(R.id.lyName)
    LinearLayout lyName;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.lyRelationInfo)
    LinearLayout lyRelationInfo;
    @BindView(R.id.tvRelationInfo)
    SubTextView tvRelationInfo;
    @BindView(R.id.lyContact)
    LinearLayout lyContact;
    @BindView(R.id.tvContactName)
    SubTextView tvContactName;
    @BindView(R.id.lyPhone)
    LinearLayout lyPhone;
    @BindView(R.id.tvPhone)
    SubTextView tvPhone;
    @BindView(R.id.lyEmail)
    LinearLayout lyEmail;
    @BindView(R.id.tvEmail)
    SubTextView tvEmail;
    @BindView(R.id.lyBaseInfo)
    LinearLayout lyBaseInfo;
    @BindView(R.id.mSvInfo)
    NestedScrollView mSvInfo;
    @BindView(R.id.lyPlantList)
    LinearLayout lyPlantList;

    /**
     * Copied from the host activity on each updateUI. relationId, businessId and businessName may
     * then be replaced by values from the bean.
     */
    private BusinessRelationBean businessRelationBean;
    private String businessName;
    private String businessId;
    private String relationId;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView;
        mView = inflater.inflate(R.layout.business_info_fragment, container, false);
        // Kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        updateUI();
    }

    private void updateUI() {
        if (mPActivity != null) {
            // Assumes the host is a BusinessMainActivity; a different host would fail at this
            // cast.
            businessRelationBean = ((BusinessMainActivity) mPActivity).getBusinessRelationBean();
            businessId = ((BusinessMainActivity) mPActivity).getBusinessId();
            businessName = ((BusinessMainActivity) mPActivity).getBusinessName();
            relationId = ((BusinessMainActivity) mPActivity).getRelationId();
        }

        if (businessRelationBean != null) {
            String role = businessRelationBean.getRoleName();
            if (businessRelationBean.getEntityRel() != null) {
                // When the relation entity exists, the role text comes from its numeric roleId,
                // with roleName passed along to RoleHelper.
                role = RoleHelper.parsDefaultRoleValueTypeByRole(mPActivity, StringUtil.getIntValue(businessRelationBean.getEntityRel().getRoleId()), businessRelationBean.getRoleName());
            }
            tvRole.setText(StringUtil.formatStr(role));
            // Ids and the name from the bean replace the host's values only when they are
            // non-empty.
            if (businessRelationBean.getEntityRel() != null && !TextUtils.isEmpty(businessRelationBean.getEntityRel().getId())) {
                relationId = businessRelationBean.getEntityRel().getId();
            }
            if (businessRelationBean.getOrgDto() != null) {
                if (businessRelationBean.getOrgDto().getOrg() != null) {
                    if (!TextUtils.isEmpty(businessRelationBean.getOrgDto().getOrg().getId())) {
                        businessId = businessRelationBean.getOrgDto().getOrg().getId();
                    }
                    if (!TextUtils.isEmpty(businessRelationBean.getOrgDto().getOrg().getName())) {
                        businessName = businessRelationBean.getOrgDto().getOrg().getName();
                    }
                }
                tvContactName.setText(StringUtil.formatStr(businessRelationBean.getOrgDto().getAdminName()));
                // A country code is added only when a number exists; for example, code 44 and
                // number 5550100 give "+44-5550100", and a code without a number gives an empty
                // phone.
                String phone = "";
                if (!TextUtils.isEmpty(businessRelationBean.getOrgDto().getAdminPhoneNumber())) {
                    phone = businessRelationBean.getOrgDto().getAdminPhoneNumber();
                    if (!TextUtils.isEmpty(businessRelationBean.getOrgDto().getAdminCountryCode())) {
                        phone = "+" + businessRelationBean.getOrgDto().getAdminCountryCode() + "-" + businessRelationBean.getOrgDto().getAdminPhoneNumber();
                    }
                }
                tvPhone.setText(StringUtil.formatStr(phone));
                tvEmail.setText(StringUtil.formatStr(businessRelationBean.getOrgDto().getAdminEmail()));
            }
        }

        // Set outside the bean checks, so the name from the host still shows when the bean is
        // null.
        tvName.setText(StringUtil.formatStr(businessName));
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        updateUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set to null after unbinding, so a second destroy does not unbind again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.lyPlantList)
    void toPlantList() {
        // The permission check comes first; without permission a toast is shown and nothing opens.
        if (!PlantHelper.checkIsHasPermission2PlantListPage()) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }
        // With an empty relationId the tap does nothing.
        if (!TextUtils.isEmpty(relationId)) {
            GetPlantListReqBean plantListReqBean = new GetPlantListReqBean();
            GetPlantListReqBean.ExternalRelationshipBean externalRelationshipBean = plantListReqBean.getExternalRelationship();
            // A new request may have no nested relationship bean, so one is created before the id
            // list is set.
            if (externalRelationshipBean == null) {
                externalRelationshipBean = new GetPlantListReqBean.ExternalRelationshipBean();
            }
            List<Long> idList = new ArrayList<>();
            // -1 is passed as the fallback for converting relationId to a long.
            idList.add(StringUtil.getLongValue(relationId, -1L));
            externalRelationshipBean.setExternalCompanyEntityRelIdList(idList);
            plantListReqBean.setExternalRelationship(externalRelationshipBean);
            // Passes the name, relation id and business id to the list screen so it can show and
            // apply this filter.
            ListConditionFilterEntity filterEntity = new ListConditionFilterEntity(11, businessName, relationId, businessId, false);
            PlantListActivity.startFrom(mPActivity, plantListReqBean, filterEntity);
        }
    }
}
