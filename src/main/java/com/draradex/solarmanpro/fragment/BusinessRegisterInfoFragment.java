/*
 * Shows an organisation's registration details as a label/value list inside a pull-to-refresh
 * scroll view, hosted by BusinessInformationNewActivity; mPActivity is cast to that class
 * throughout. Pulling down only asks the activity to reload (doGetInfo). When onRefreshComplete or
 * onUpdate runs, doGetAreaPre reads the org info from the activity, saves its area id to UserDao
 * and fetches the area's name over the network, then updateUI rebuilds every row. If there is no
 * area id, the lookup is skipped and the list is rebuilt at once, using whatever businessArea
 * already holds.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.solarmanpro.activity.BusinessInformationNewActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.user.UserOrgBean;
import com.draradex.solarmanpro.bean.user.UserOrgNameListBean;
import com.draradex.solarmanpro.constant.SupportedLanguageType;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.help.BusinessHelper;
import com.draradex.solarmanpro.help.LanguageHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserOrgInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务员申请注册信息
 *
 */

public class BusinessRegisterInfoFragment extends AbstractAppCompatFragment {
    //UI
    @BindView(R.id.mSvRegister)
    SubScrollView mSvRegister;
    @BindView(R.id.lvInfo)
    ListViewForScrollView lvInfo;
    //data
    private Adapter mAdapter;
    /**
     * Re-read from the host activity on every doGetAreaPre and updateUI call. It stays null until
     * the activity provides it.
     */
    private UserOrgInfoRetBean orgInfoRetBean;
    /**
     * Starts empty and is only overwritten by a successful lookup, so a skipped or failed lookup
     * leaves the previous name in the area row.
     */
    private String businessArea = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.business_register_info_fragment, container, false);
        // Must come before initView, which reads mSvRegister and lvInfo.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // A pull only starts the activity's reload; the list is rebuilt later in onRefreshComplete
        // or onUpdate, not here.
        mSvRegister.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                if (mPActivity != null)
                    ((BusinessInformationNewActivity) mPActivity).doGetInfo();
            }
        });
        mAdapter = new Adapter(mPActivity);
        lvInfo.setAdapter(mAdapter);
        // Puts the scroll view into its refreshing state from code, which the pull-to-refresh
        // library reports to the listener above, so the first load takes the same path as a manual
        // pull.
        gotoRefresh();
    }

    private void doGetAreaPre() {
        orgInfoRetBean = ((BusinessInformationNewActivity) mPActivity).getOrgInfoRetBean();
        // Any missing link, whether no info, no org, or a null or empty area id, skips both the
        // save to UserDao and the lookup and goes straight to a rebuild.
        if (orgInfoRetBean == null || orgInfoRetBean.getOrg() == null || orgInfoRetBean.getOrg().getAreaId() == null || orgInfoRetBean.getOrg().getAreaId().equals("")) {
            updateUI();
            return;
        }
        // If getInStance returns null, the id is not saved but the lookup still runs.
        UserDao dao = UserDao.getInStance();
        if (dao != null)
            dao.setOrgAreaId(orgInfoRetBean.getOrg().getAreaId());
        doGetArea(orgInfoRetBean.getOrg().getAreaId());
    }

    private void doGetArea(String areaId) {
        // Repeats the caller's check so a direct call with an empty id still gets a rebuild.
        if (areaId == null || areaId.equals("")) {
            updateUI();
            return;
        }
        CommonServiceImpl
                .getAreaInfoByAreaId(mPActivity, areaId, AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<AreaInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(AreaInfoRetBean retBean) {
                        if (retBean != null) {
                            businessArea = retBean.getName();
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        updateUI();
                    }
                });
    }

    /**
     * Rebuilds the whole list, taking the latest org info from the activity first. A call that
     * comes after the page was removed, such as a late area lookup, does nothing.
     */
    private void updateUI() {
        if (!isAdded())
            return;
        if (mPActivity != null)
            orgInfoRetBean = ((BusinessInformationNewActivity) mPActivity).getOrgInfoRetBean();
        List<SingleListEntity> mList = new ArrayList<>();
        // With an org the list holds a type row, one row per matching language name, then area and
        // category; for example two supported languages that each have a name give 5 rows. Without
        // an org it holds 3 rows of "--".
        if (orgInfoRetBean != null && orgInfoRetBean.getOrg() != null) {
            UserOrgBean org = orgInfoRetBean.getOrg();
            mList.add(new SingleListEntity(getResources().getString(R.string.business_register_information_list1),
                    BusinessHelper.parseBusinessTypeStr(mPActivity, StringUtil.getIntValue(org.getType()))));
            if (orgInfoRetBean.getNameList() != null && !orgInfoRetBean.getNameList().isEmpty()) {
                // Name rows follow the order of the supported languages, not of nameList; two
                // names in the same language give two rows.
                List<SupportedLanguageType> languageTypes = LanguageHelper.getSupportedLanguageTypesByLocal(AppUtil.getLan(mPActivity));
                if (languageTypes != null && !languageTypes.isEmpty()) {
                    for (SupportedLanguageType type : languageTypes) {
                        if (type == null)
                            continue;
                        String language = type.getCode();
                        for (UserOrgNameListBean nameBean : orgInfoRetBean.getNameList()) {
                            // Entries that are null, have a null name or are in another language
                            // are skipped.
                            if (nameBean != null && nameBean.getName() != null && language.equals(nameBean.getLanguage())) {
                                // The label's format placeholder is filled with the language's
                                // display value from getTypeValue.
                                mList.add(new SingleListEntity(String.format(getResources().getString(R.string.business_register_information_list2), type.getTypeValue()), nameBean.getName()));
                            }
                        }
                    }
                }
            }

            // Holds "" until an area lookup has succeeded.
            mList.add(new SingleListEntity(getResources().getString(R.string.business_register_information_list3), businessArea));
            mList.add(new SingleListEntity(getResources().getString(R.string.business_register_information_list4),
                    BusinessHelper.parseBusinessCategoryTitleStr(mPActivity, StringUtil.getIntValue(org.getCategory()))));
        } else {
            mList.add(new SingleListEntity(getResources().getString(R.string.business_register_information_list1), "--"));
            mList.add(new SingleListEntity(getResources().getString(R.string.business_register_information_list3), "--"));
            mList.add(new SingleListEntity(getResources().getString(R.string.business_register_information_list4), "--"));
        }
        // Replaces the whole adapter list; no rows are merged.
        mAdapter.setDatas(mList);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // doGetAreaPre casts mPActivity, so it is called only while an activity is attached.
        if (mPActivity != null)
            doGetAreaPre();
    }

    private void gotoRefresh() {
        // The scroll view is null until ButterKnife has bound the layout.
        if (mSvRegister == null)
            return;
        // Ends any refresh still running so that setRefreshing starts a fresh one.
        if (mSvRegister.isRefreshing()) {
            mSvRegister.onRefreshComplete();
        }
        mSvRegister.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mSvRegister.setRefreshing();
    }

    /**
     * Stops the spinner, then rebuilds from the org info the activity holds now.
     */
    public void onRefreshComplete() {
        if (mSvRegister != null) {
            mSvRegister.onRefreshComplete();
        }
        if (mPActivity != null)
            doGetAreaPre();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * One row of the list: the label goes in tvName and the value in tvInfo. The inherited entity
     * is read only after super.updateUi has run.
     */
    static class LvItem extends AbsLvItemView<SingleListEntity, BusinessInformationNewActivity> {
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvInfo)
        SubTextView tvInfo;

        public LvItem(Context context, int resId) {
            super(context, resId);
        }

        @Override
        public void updateUi(int position, List<? extends SingleListEntity> datas) {
            super.updateUi(position, datas);
            tvName.setText(StringUtil.formatStr(entity.getText()));
            tvInfo.setText(StringUtil.formatStr(entity.getValue()));
        }
    }

    /**
     * A single row type: every item is an LvItem inflated from the item layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<SingleListEntity, BusinessInformationNewActivity> {
        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.business_register_info_fragement_lv_item_layout);
        }
    }
}
