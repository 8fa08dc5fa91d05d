/*
 * Builds the management tab: the current business's logo and name over rows that lead to other
 * screens. onCreateView inflates and binds the layout, then initView hides the rows that
 * ManagementHelper's checks deny and starts a first load with the swipe spinner showing. doGetInfo
 * fetches the organisation info through UserServiceImpl; a successful response is stored in
 * orgInfoRetBean and drawn by updateUI, and onFinish stops the spinner. The same fetch runs again
 * on pull-to-refresh and on every EditBusinessEvent, which the fragment receives from onCreate
 * until onDestroy.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.draradex.solarmanpro.activity.AssociateAlreadyBindedBusinessActivity;
import com.draradex.solarmanpro.activity.AssociateAlreadyBindedUserActivity;
import com.draradex.solarmanpro.activity.BusinessInformationNewActivity;
import com.draradex.solarmanpro.activity.GroupMemberSelectActivity;
import com.draradex.solarmanpro.activity.TagListSelectActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.user.UserOrgNameListBean;
import com.draradex.solarmanpro.event.EditBusinessEvent;
import com.draradex.solarmanpro.help.ManagementHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.UserOrgInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StatusBarUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理的Fragment
 * <p>
 * Management tab: the current business (logo and name) and the entries to its information, its
 * members, the businesses and users bound to it, and its tags. Each group shows only when the user
 * holds the permission that its screen checks.
 */
public class ManagementFragment extends AbstractFragment {
    /**
     * This title id comes from the rxwidget library's resources and not from the app's own R.
     */
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.ivBusiness)
    CircleImageView ivBusiness;
    @BindView(R.id.tvBusinessName)
    SubTextView tvBusinessName;
    @BindView(R.id.lyBusinessInfo)
    LinearLayout lyBusinessInfo;
    @BindView(R.id.lyAboutBusiness)
    LinearLayout lyAboutBusiness;
    @BindView(R.id.lyGroupMember)
    LinearLayout lyGroupMember;
    @BindView(R.id.lyOrg)
    LinearLayout lyOrg;
    @BindView(R.id.lyRelationBusiness)
    LinearLayout lyRelationBusiness;
    @BindView(R.id.lyRelationUser)
    LinearLayout lyRelationUser;
    @BindView(R.id.lyRelation)
    LinearLayout lyRelation;
    @BindView(R.id.lyTagList)
    LinearLayout lyTagList;
    @BindView(R.id.lyTag)
    LinearLayout lyTag;
    @BindView(R.id.srManage)
    SwipeRefreshLayout srManage;

    /**
     * Created in initView, and recreated on demand in doGetInfo, which an event can reach before
     * initView has run.
     */
    private UserServiceImpl userService;
    /**
     * The last successful org-info response; it is null until the first success, and errors leave
     * it unchanged.
     */
    private UserOrgInfoRetBean orgInfoRetBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.management_fragment, container, false);
        // Binding must come before initView, which reads the bound fields straight away.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        tvTitle.setText(getResources().getString(R.string.main_activity_text3));
        userService = new UserServiceImpl(mPActivity);

        // Each row is VISIBLE only when its check passes and GONE otherwise, so a hidden row takes
        // no space.
        lyOrg.setVisibility(ManagementHelper.checkIsHasGroupMember() ? View.VISIBLE : View.GONE);
        lyRelationBusiness.setVisibility(ManagementHelper.checkIsHasRelationBusiness() ? View.VISIBLE : View.GONE);
        lyRelationUser.setVisibility(ManagementHelper.checkIsHasRelationUser() ? View.VISIBLE : View.GONE);
        // The lyRelation group shows when either relation row does. With business true and user
        // false, lyRelationBusiness and lyRelation show and lyRelationUser is gone. The group
        // hides only when both are false.
        lyRelation.setVisibility(ManagementHelper.checkIsHasRelationBusiness() || ManagementHelper.checkIsHasRelationUser() ? View.VISIBLE : View.GONE);
        lyTag.setVisibility(ManagementHelper.checkIsHasTagList() ? View.VISIBLE : View.GONE);

        srManage.setColorSchemeResources(com.draradex.configlib.R.color.title_bg_color);
        // A pull already shows the spinner, so the listener goes straight to doGetInfo and not
        // through gotoRefresh.
        srManage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetInfo();
            }
        });
        // The spinner is shown by hand on first load, because setRefreshing is the only way a load
        // that was not started by a pull shows it.
        gotoRefresh();
        changeStatusBar();
    }

    private void gotoRefresh() {
        // Returns without a request while the swipe layout is unbound.
        if (srManage == null) return;
        // The spinner ends up on in every case; if it was already on, it is first turned off and
        // then set again.
        if (srManage.isRefreshing()) srManage.setRefreshing(false);
        srManage.setRefreshing(true);
        doGetInfo();
    }

    //获取企业信息
    private void doGetInfo() {
        // The fragment registers for events in onCreate, before onCreateView runs initView, so an
        // EditBusinessEvent can call this method while userService is still null.
        if (userService == null) userService = new UserServiceImpl(mPActivity);
        // The language from AppUtil.getLan is sent with the request; updateUI compares the same
        // value against the returned name list.
        userService.getUserOrgInfo(AppUtil.getLan(mPActivity), false).subscribe(new CommonSubscriber<UserOrgInfoRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(UserOrgInfoRetBean retBean) {
                // Stored before updateUI, which reads only this field and not the callback
                // argument.
                orgInfoRetBean = retBean;
                updateUI();
            }

            @Override
            protected void onErrorReturn(int code, UserOrgInfoRetBean retBean) {
                // Errors go to the CommonSubscriber handling alone; the screen keeps whatever it
                // showed before.
                super.onErrorReturn(code, retBean);
            }

            @Override
            protected void onFinish() {
                // Runs after either outcome, so the spinner from gotoRefresh or from a pull always
                // stops; the null check matches gotoRefresh.
                super.onFinish();
                if (srManage != null) srManage.setRefreshing(false);
            }
        });
    }

    /**
     * The org name is shown, then replaced by the nameList entry in the app's current language.
     */
    private void updateUI() {
        // Returns with nothing changed when there is no data yet or the name view is unbound.
        if (orgInfoRetBean == null || tvBusinessName == null) return;
        if (orgInfoRetBean.getOrg() != null) {
            tvBusinessName.setText(StringUtil.formatStr(orgInfoRetBean.getOrg().getName()));
            // The same default logo mipmap is shown while the image loads and if the load fails.
            Glide.with(mAppContext).load(orgInfoRetBean.getOrg().getLogo()).placeholder(R.mipmap.ic_org_logo_default).error(R.mipmap.ic_org_logo_default).into(ivBusiness);
        }
        // The first nameList entry whose language equals this value replaces the org name, and
        // break stops the search. With language "en" and entries for "zh" then "en", the "en" name
        // is shown. With no match, or a null language, the org name stays.
        String language = AppUtil.getLan(mPActivity);
        if (orgInfoRetBean.getNameList() != null) {
            for (UserOrgNameListBean nameBean : orgInfoRetBean.getNameList()) {
                if (nameBean != null && language != null && language.equals(nameBean.getLanguage())) {
                    tvBusinessName.setText(StringUtil.formatStr(nameBean.getName()));
                    break;
                }
            }
        }
    }

    /**
     * Each click handler only starts its screen from mPActivity; the rows hidden in initView
     * cannot be clicked, so their screens are not reached from here.
     */
    @OnClick(R.id.lyBusinessInfo)
    void onBusinessInfo() {
        BusinessInformationNewActivity.startFrom(mPActivity);
    }

    @OnClick(R.id.lyGroupMember)
    void onGroupMember() {
        GroupMemberSelectActivity.startFromManage(mPActivity);
    }

    @OnClick(R.id.lyRelationBusiness)
    void onRelationBusiness() {
        AssociateAlreadyBindedBusinessActivity.startFromManage(mPActivity);
    }

    @OnClick(R.id.lyRelationUser)
    void onRelationUser() {
        AssociateAlreadyBindedUserActivity.startFromManage(mPActivity);
    }

    @OnClick(R.id.lyTagList)
    void onTagList() {
        TagListSelectActivity.startFromManage(mPActivity);
    }

    /**
     * The status bar colour belongs to the activity's window, which other screens share, so it is
     * set again each time the base class calls onUpdate.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        changeStatusBar();
    }

    private void changeStatusBar() {
        // Returns without change while no mPActivity is set.
        if (mPActivity == null) return;
        StatusBarUtil.setColor(mPActivity, ContextCompat.getColor(mAppContext, com.draradex.rxwidget.R.color.window_bg_gray), 0, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life and not only while its view exists; EventBus
        // throws if the same object registers twice, so this call belongs to onCreate alone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so the bus drops its reference to the
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread. The event's value is not read: any
     * edit causes a full refetch of the org info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditBusinessEvent(EditBusinessEvent event) {
        if (event != null) {
            doGetInfo();
        }
    }
}
