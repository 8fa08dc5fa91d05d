/*
 * Shows the organisation administrator's name, phone and email, read from the host activity. The
 * host is cast to BusinessInformationNewActivity, so it must be that class. Pulling the scroll
 * view down, or a call to onUpdate, starts a refresh that asks the host to reload through
 * doGetInfo. onRefreshComplete then stops the spinner and redraws the fields from the host's
 * current data.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.solarmanpro.activity.BusinessInformationNewActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.okhttp.retBean.UserOrgInfoRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * <p>
 * 组织联系人信息Fragment
 */

public class BusinessContactInfoFragment extends AbstractAppCompatFragment {

    /**
     * The last info taken from the host. When the host is null the old value is kept, and updateUI
     * redraws it.
     */
    private UserOrgInfoRetBean orgInfoRetBean;

    @BindView(R.id.tvName)
    SubTextView tvName;

    @BindView(R.id.lyName)
    LinearLayout lyName;

    @BindView(R.id.tvPhone)
    SubTextView tvPhone;

    @BindView(R.id.lyPhone)
    LinearLayout lyPhone;

    @BindView(R.id.tvEmail)
    SubTextView tvEmail;

    @BindView(R.id.lyEmail)
    LinearLayout lyEmail;

    @BindView(R.id.mSvContact)
    SubScrollView mSvContact;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.business_contact_info_fragment, container, false);
        // Fields must be bound before initView, which uses mSvContact and the text views.
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    /**
     * 初始化
     */
    private void initView() {
        mSvContact.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // Reloading is handed to the host activity; this fragment does not fetch anything
                // itself.
                if (mPActivity != null) {
                    ((BusinessInformationNewActivity) mPActivity).doGetInfo();
                }
            }
        });

        updateUI();
    }

    /**
     * 更新UI
     */
    private void updateUI() {
        if (mPActivity != null) {
            this.orgInfoRetBean = ((BusinessInformationNewActivity) mPActivity).getOrgInfoRetBean();
        }
        // Until info exists, the fields keep whatever the layout gave them.
        if (orgInfoRetBean == null) {
            return;
        }

        tvName.setText(StringUtil.formatStr(orgInfoRetBean.getAdminName()));

        // For example, country code 44 and number 12345 give +44-12345. A null code gives +-12345,
        // and a null or empty number shows --.
        if (orgInfoRetBean.getAdminPhoneNumber() != null && !orgInfoRetBean.getAdminPhoneNumber().equals("")) {
            String countryCode = orgInfoRetBean.getAdminCountryCode();
            if (countryCode == null) {
                countryCode = "";
            }
            tvPhone.setText(StringUtil.formatStr("+" + countryCode + "-" + orgInfoRetBean.getAdminPhoneNumber()));
        } else {
            tvPhone.setText("--");
        }

        tvEmail.setText(StringUtil.formatStr(orgInfoRetBean.getAdminEmail()));
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        gotoRefresh();
    }

    /**
     * 自动刷新
     */
    private void gotoRefresh() {
        if (mSvContact == null) {
            return;
        }
        // Any refresh in progress is ended first, so that setRefreshing starts a new one.
        if (mSvContact.isRefreshing()) {
            mSvContact.onRefreshComplete();
        }
        mSvContact.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // In the pull-to-refresh library this shows the header and calls the listener set in
        // initView, so onUpdate leads to doGetInfo.
        mSvContact.setRefreshing();
    }

    /**
     * 刷新完成
     */
    public void onRefreshComplete() {
        if (mSvContact != null) {
            mSvContact.onRefreshComplete();
        }

        // Re-reads the host's info, so the fields change only if the host already holds new data.
        updateUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
