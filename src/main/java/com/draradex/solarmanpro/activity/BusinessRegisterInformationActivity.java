/*
 * Shows the current user's organization registration details as a list of label and value rows,
 * and lets a user with the right permission open an edit screen. onCreate takes an optional org
 * bean from the intent, and initView draws it at once and then starts a chain of requests. doGet
 * refreshes the org info, doGetAreaPre stores the area id, and doGetArea fetches the area name.
 * Each path in the chain ends in updateUI, which rebuilds every row from orgInfoRetBean and
 * businessArea. An EditBusinessEvent on the EventBus restarts the chain, so the screen reloads
 * after an edit.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.user.UserOrgBean;
import com.draradex.solarmanpro.bean.user.UserOrgNameListBean;
import com.draradex.solarmanpro.constant.SupportedLanguageType;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.event.EditBusinessEvent;
import com.draradex.solarmanpro.help.BusinessHelper;
import com.draradex.solarmanpro.help.LanguageHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserOrgInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册商家信息
 */

public class BusinessRegisterInformationActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvEdit)
    SubTextView tvEdit;
    @BindView(com.draradex.configlib.R.id.lyRight)
    LinearLayout lyRight;
    @BindView(R.id.lvInfo)
    ListViewForScrollView lvInfo;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;

    /**
     * Receives a complete new row list on every updateUI call.
     */
    private Adapter mAdapter;

    /**
     * Set first from the intent extras and then replaced by each successful getUserOrgInfo
     * response. While it or its org is null, updateUI shows placeholder rows.
     */
    private UserOrgInfoRetBean orgInfoRetBean;

    private UserServiceImpl userService;

    private CommonServiceImpl commonService;

    /**
     * Starts empty, so the area row shows nothing until an area name arrives. It is never reset,
     * so after a later reload without a usable area, the earlier name stays.
     */
    private String businessArea = "";

    /**
     * Puts the bean under the "orgInfoRetBean" key, which is the same key onCreate reads back.
     */
    public static void startFrom(Activity actFrom, UserOrgInfoRetBean orgInfoRetBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("orgInfoRetBean", orgInfoRetBean);
        AppUtil.startActivity_(actFrom, BusinessRegisterInformationActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_register_information_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        EventBus.getDefault().register(this);
        Bundle data = getIntent().getExtras();
        // With no extras, orgInfoRetBean stays null and the first draw shows the three "--" rows.
        if (data != null) {
            orgInfoRetBean = data.getParcelable("orgInfoRetBean");
        }
        initView();
    }

    private void initView() {
        // The edit link shows only with the "D/C/A2" inner permission. INVISIBLE keeps its space
        // in the title bar, so the layout does not shift.
        boolean checkIsHasInnerPermission = PermissionHelper.getInstance().checkIsHasInnerPermission("D/C/A2");
        int visibility = checkIsHasInnerPermission ? View.VISIBLE : View.INVISIBLE;
        tvEdit.setVisibility(visibility);
        userService = new UserServiceImpl(mPActivity);
        commonService = new CommonServiceImpl(mPActivity);
        mAdapter = new Adapter(mPActivity);
        lvInfo.setAdapter(mAdapter);
        // Drawing before the request means data passed in through startFrom is visible while the
        // refresh is still running.
        updateUI();
        doGet();
    }

    private void doGet() {
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }

        // The area step is started from onFinish rather than onRightReturn. It uses whatever
        // orgInfoRetBean holds at that moment, which is the earlier value if no successful
        // response replaced it.
        userService.getUserOrgInfo(AppUtil.getLan(mPActivity), false).subscribe(new CommonSubscriber<UserOrgInfoRetBean>(mPActivity) {

            @Override
            protected void onRightReturn(UserOrgInfoRetBean data) {
                orgInfoRetBean = data;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                doGetAreaPre();
            }

        });
    }

    /**
     * Without an org or an area id, this only redraws. Otherwise it caches the id in UserDao, when
     * an instance exists, and then requests the area name.
     */
    private void doGetAreaPre() {
        if (orgInfoRetBean == null
                || orgInfoRetBean.getOrg() == null
                || orgInfoRetBean.getOrg().getAreaId() == null
                || orgInfoRetBean.getOrg().getAreaId().equals("")) {
            updateUI();
        } else {
            if (UserDao.getInStance() != null) {
                UserDao.getInStance().setOrgAreaId(orgInfoRetBean.getOrg().getAreaId());
            }
            doGetArea(orgInfoRetBean.getOrg().getAreaId());
        }
    }

    private void doGetArea(final String areaId) {
        // Repeats the empty-id guard for direct callers. An empty id redraws without making a
        // request.
        if (areaId == null || areaId.equals("")) {
            updateUI();
            return;
        }

        if (commonService == null) {
            commonService = new CommonServiceImpl(mPActivity);
        }

        commonService.getAreaInfoByAreaId(areaId, AppUtil.getLan(mPActivity), false).subscribe(new CommonSubscriber<AreaInfoRetBean>(mPActivity) {

            // The list is rebuilt when the area request ends, and it picks up any businessArea
            // that onRightReturn set.
            @Override
            protected void onFinish() {
                super.onFinish();
                updateUI();
            }

            @Override
            protected void onRightReturn(AreaInfoRetBean data) {
                if (data != null) {
                    businessArea = data.getName();
                }
            }

        });
    }

    /**
     * Row order is the business type, then one name row for each supported language that has a
     * matching name entry, then the area, then the category. Without an org, only the type, area
     * and category rows appear, each with "--".
     */
    private void updateUI() {
        List<SingleListEntity> datas = new ArrayList<>();
        if (orgInfoRetBean != null && orgInfoRetBean.getOrg() != null) {
            tvTitle.setText(StringUtil.formatStr(orgInfoRetBean.getOrg().getName(), getResources().getString(R.string.business_register_information_text1)));
            UserOrgBean userOrgBeanTemp = orgInfoRetBean.getOrg();
            datas.add(new SingleListEntity(getResources().getString(R.string.business_register_information_list1),
                    BusinessHelper.parseBusinessTypeStr(mPActivity, StringUtil.getIntValue(userOrgBeanTemp.getType()))));
            if (orgInfoRetBean.getNameList() != null && !orgInfoRetBean.getNameList().isEmpty()) {
                // The outer loop runs over the supported languages and the inner loop over the
                // server's names. Rows follow the supported-language order, names in unsupported
                // languages are dropped, and two names for one language give two rows. For
                // example, supported [L1, L2] with names [L2:"B", L1:"A"] gives "A" first, then
                // "B".
                List<SupportedLanguageType> supportedLanguageTypeList = LanguageHelper.getSupportedLanguageTypesByLocal(AppUtil.getLan(mPActivity));
                if (supportedLanguageTypeList != null && !supportedLanguageTypeList.isEmpty()) {
                    for (SupportedLanguageType supportedLanguageType : supportedLanguageTypeList) {
                        if (supportedLanguageType != null) {
                            String language = supportedLanguageType.getCode();
                            for (UserOrgNameListBean userOrgNameListBean : orgInfoRetBean.getNameList()) {
                                if (userOrgNameListBean != null && userOrgNameListBean.getName() != null) {
                                    if (language.equals(userOrgNameListBean.getLanguage())) {
                                        // The label is the list2 template with the language's
                                        // display value put in by String.format.
                                        datas.add(new SingleListEntity(String.format(getResources().getString(R.string.business_register_information_list2), supportedLanguageType.getTypeValue()), userOrgNameListBean.getName()));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The area row always appears when an org exists, even while businessArea is still
            // empty.
            datas.add(new SingleListEntity(getResources().getString(R.string.business_register_information_list3),
                    businessArea));
            datas.add(new SingleListEntity(getResources().getString(R.string.business_register_information_list4),
                    BusinessHelper.parseBusinessCategoryTitleStr(mPActivity, StringUtil.getIntValue(userOrgBeanTemp.getCategory()))));
        } else {
            datas.add(new SingleListEntity(getResources().getString(R.string.business_register_information_list1), "--"));
            datas.add(new SingleListEntity(getResources().getString(R.string.business_register_information_list3), "--"));
            datas.add(new SingleListEntity(getResources().getString(R.string.business_register_information_list4), "--"));
        }
        // Replaces the adapter's contents with the freshly built list.
        mAdapter.setDatas(datas);
    }

    @OnClick(R.id.tvEdit)
    void onEdit() {
        // Permission is checked again when the link is tapped. Without it, a toast is shown and
        // the edit screen is not opened.
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("D/C/A2")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }
        // Passes the bean as it is now, which can still be null if neither the intent nor a
        // request supplied one.
        BusinessInfoEditMainActivity.startFrom(mPActivity, orgInfoRetBean);
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode is needed because doGet ends in updateUI, which touches views. Priority 1
     * means this subscriber is delivered before subscribers with the default priority 0 in the
     * same thread mode.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEditBusinessEvent(EditBusinessEvent editBusinessEvent) {
        // Any non-null event triggers the full reload chain. The event's contents are not read.
        if (editBusinessEvent != null) {
            doGet();
        }
    }

    /**
     * One list row. Its two views are filled in by the generated LvItem binding.
     */
    static class LvItem extends AbsLvItemView<SingleListEntity, BusinessRegisterInformationActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvInfo)
        SubTextView tvInfo;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends SingleListEntity> datas) {
            // The base class is called first, and then both views are filled from the inherited
            // entity field through StringUtil.formatStr.
            super.updateUi(position, datas);
            tvName.setText(StringUtil.formatStr(entity.getText()));
            tvInfo.setText(StringUtil.formatStr(entity.getValue()));
        }

    }

    /**
     * A single-row-type adapter that creates an LvItem from the row layout for each entry.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<SingleListEntity, BusinessRegisterInformationActivity> {

        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.business_register_info_lv_item_layout);
        }
    }

}
