/*
 * Shows a plant's related users, related businesses and members as three rows inside a
 * pull-to-refresh scroll view. onUpdate copies the plant id, relation entity and role codes from
 * the host activity, rebuilds the rows with their permission flags, then starts a refresh; the
 * refresh listener sends three separate requests, each for page 1 with MAX_NUM items. Each request
 * stores its response in a field and, in onFinish, ends the refresh indicator and turns at most
 * MAX_NUM entries into grid items for its row. Views are bound in onCreateView and unbound in
 * onDestroyView, so later callbacks check the bound views for null first.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.SingleGridEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.bean.user.BusinessRelationBean;
import com.draradex.solarmanpro.bean.user.UserInfoBean;
import com.draradex.solarmanpro.bean.user.UserOrgBean;
import com.draradex.solarmanpro.bean.user.UserRelationBean;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlantCRelationsRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRelationBusinessesRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRelationMembersRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.view.PlantRelationItemView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

public class PlantRelationFragment extends AbstractAppCompatFragment {

    /**
     * Used both as the page size requested from the server and as the cap on items shown in each
     * row.
     */
    private static final int MAX_NUM = 5;

    @BindView(R.id.lyRelation)
    LinearLayout lyRelation;
    @BindView(R.id.mSvRelation)
    SubScrollView mSvRelation;


    /**
     * These three values are null until onUpdate copies them from the host activity; all row setup
     * and requests read them.
     */
    private String plantId;
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;

    /**
     * Replaced with new instances each time checkRelationItemView runs, so update methods always
     * fill the rows currently on screen.
     */
    private PlantRelationItemView userRelationItemView;
    private PlantRelationItemView businessRelationItemView;
    private PlantRelationItemView memberRelationItemView;

    /**
     * Each holds the last response that reached onRightReturn and is kept across refreshes, so a
     * request that does not replace it leaves the row drawn from the older data.
     */
    private PlantCRelationsRetBean relationsUsersRetBean;
    private PlantRelationBusinessesRetBean relationBusinessesRetBean;
    private PlantRelationMembersRetBean relationMembersRetBean;

    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.plant_relation_fragment, container, false);
        // Binding must happen before initView, which puts the listener on mSvRelation.
        unbinder = ButterKnife.bind(this, v);

        initView();

        return v;
    }

    private void initView() {
        // Each of the three requests ends the indicator when it finishes, so the spinner stops at
        // whichever request finishes first.
        mSvRelation.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                //获取关联用户列表
                doGetRelationUserList();
                //获取关联单位列表
                doGetRelationBusinessList();
                //获取关联成员列表
                doGetRelationMemberList();

            }
        });
    }


    /**
     * Rebuilds the rows in a fixed order: users, businesses, members, then a gray spacer. Clearing
     * the layout first keeps repeated onUpdate calls from stacking duplicate rows. Does nothing
     * once the views are unbound.
     */
    private void checkRelationItemView() {

        if (lyRelation == null)
            return;
        lyRelation.removeAllViews();

        if (userRelationItemView != null) {
            userRelationItemView = null;
        }
        if (businessRelationItemView != null) {
            businessRelationItemView = null;
        }
        if (memberRelationItemView != null) {
            memberRelationItemView = null;
        }

        // One params object is shared by all three rows, each full width and as tall as its
        // content.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        //用户

        userRelationItemView = PlantRelationItemView.build(mPActivity, PlantRelationItemView.class);
        if (userRelationItemView != null) {
            // The user and business rows use the inner-and-outer permission check with the
            // "OUT_FORBID" flag; the member row uses an inner-only check.
            boolean isHasPermission = PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission("A/B/A17", relationEntity, roleCodeList, "OUT_FORBID");
            userRelationItemView.initType(plantId, "ADD_RELATION_USER", isHasPermission, relationEntity, roleCodeList);
            lyRelation.addView(userRelationItemView, llp);
        }
        //单位

        businessRelationItemView = PlantRelationItemView.build(mPActivity, PlantRelationItemView.class);
        if (businessRelationItemView != null) {
            boolean isHasPermission = PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission("A/B/A19", relationEntity, roleCodeList, "OUT_FORBID");
            businessRelationItemView.initType(plantId, "ADD_RELATION_BUSINESS", isHasPermission, relationEntity, roleCodeList);
            lyRelation.addView(businessRelationItemView, llp);
        }
        //成员

        memberRelationItemView = PlantRelationItemView.build(mPActivity, PlantRelationItemView.class);
        if (memberRelationItemView != null) {
            boolean isHasPermission = PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A14");
            memberRelationItemView.initType(plantId, "ADD_RELATION_MEMBER", isHasPermission, relationEntity, roleCodeList);
            lyRelation.addView(memberRelationItemView, llp);
        }

        // Bottom spacer as tall as the title_height dimension, filled with the gray window
        // background.
        View v = new View(mPActivity);
        v.setBackgroundColor(ContextCompat.getColor(mPActivity, com.draradex.rxwidget.R.color.window_bg_gray));
        LinearLayout.LayoutParams llv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) mPActivity.getResources().getDimension(R.dimen.title_height));
        lyRelation.addView(v, llv);
    }


    @Override
    public void onUpdate() {
        super.onUpdate();

        // Casts the host to PlantMainNewActivity, so any other host activity throws
        // ClassCastException. With no activity, the old values stay.
        if (mPActivity != null) {
            plantId = ((PlantMainNewActivity) mPActivity).getPlantId();
            relationEntity = ((PlantMainNewActivity) mPActivity).getRelationEntity();
            roleCodeList = ((PlantMainNewActivity) mPActivity).getRoleCodeList();
        }

        // Rows must exist before the refresh starts, because the request callbacks fill whichever
        // row views are present.
        checkRelationItemView();
        gotoRefresh();
    }

    private void doGetRelationUserList() {

        // A null or empty plantId sends no request, and the row is not updated; the refresh
        // indicator is ended instead.
        if (plantId != null && !plantId.equals("")) {
            // Asks for page 1 with MAX_NUM items, in the app's current language.
            PlantServiceImpl.getPlantRelationUserList(mPActivity, plantId, 1, MAX_NUM, AppUtil.getLan(mPActivity), false)
                    .subscribe(new CommonSubscriber<PlantCRelationsRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(PlantCRelationsRetBean response) {
                            // Only stores the response; the row is redrawn in onFinish.
                            relationsUsersRetBean = response;
                        }

                        @Override
                        protected void onFinish() {
                            super.onFinish();
                            if (mSvRelation != null) {
                                mSvRelation.onRefreshComplete();
                            }
                            // Redraws from the stored field whether or not this request replaced
                            // it.
                            updateUserList();
                        }
                    });
        } else if (mSvRelation != null) {
            mSvRelation.onRefreshComplete();
        }
    }

    /**
     * Converts the stored users into grid items for the user row. With 8 users returned, size is
     * capped to 5 and indexes 0 to 4 are read. An entry without nested user info is skipped, but
     * its index i is not reused, so indexes can have gaps. A null or empty response passes an
     * empty list to the row.
     */
    private void updateUserList() {

        if (userRelationItemView != null) {

            List<SingleGridEntity> data = new ArrayList<>();
            if (relationsUsersRetBean != null && relationsUsersRetBean.getData() != null && !relationsUsersRetBean.getData().isEmpty()) {
                int size = relationsUsersRetBean.getData().size();
                if (size > MAX_NUM) {
                    size = MAX_NUM;
                }
                for (int i = 0; i < size; i++) {
                    UserRelationBean userRelationBean = relationsUsersRetBean.getData().get(i);
                    if (userRelationBean != null && userRelationBean.getUserInfoDto() != null && userRelationBean.getUserInfoDto().getUserInfo() != null) {
                        UserInfoBean userInfoBean = userRelationBean.getUserInfoDto().getUserInfo();
                        data.add(new SingleGridEntity(i, userInfoBean.getId(), userInfoBean.getName(), userInfoBean.getPhoto()));
                    }
                }
            }
            userRelationItemView.updateUI(data);
        }
    }

    private void doGetRelationBusinessList() {

        // Same request-and-redraw pattern as the user list, using the business endpoint.
        if (plantId != null && !plantId.equals("")) {
            PlantServiceImpl.getPlantRelationBusinessList(mPActivity, plantId, 1, MAX_NUM, AppUtil.getLan(mPActivity), false)
                    .subscribe(new CommonSubscriber<PlantRelationBusinessesRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(PlantRelationBusinessesRetBean response) {
                            relationBusinessesRetBean = response;
                        }

                        @Override
                        protected void onFinish() {
                            super.onFinish();
                            if (mSvRelation != null) {
                                mSvRelation.onRefreshComplete();
                            }
                            updateBusinessList();
                        }
                    });
        }
    }

    /**
     * Builds the business row the same way as updateUserList, but reads the organization and uses
     * its logo as the image.
     */
    private void updateBusinessList() {

        if (businessRelationItemView != null) {

            List<SingleGridEntity> data = new ArrayList<>();
            if (relationBusinessesRetBean != null && relationBusinessesRetBean.getData() != null && !relationBusinessesRetBean.getData().isEmpty()) {
                int size = relationBusinessesRetBean.getData().size();
                if (size > MAX_NUM) {
                    size = MAX_NUM;
                }
                for (int i = 0; i < size; i++) {
                    BusinessRelationBean businessRelationBean = relationBusinessesRetBean.getData().get(i);
                    if (businessRelationBean != null && businessRelationBean.getOrgDto() != null && businessRelationBean.getOrgDto().getOrg() != null) {
                        UserOrgBean userInfoBean = businessRelationBean.getOrgDto().getOrg();
                        data.add(new SingleGridEntity(i, userInfoBean.getId(), userInfoBean.getName(), userInfoBean.getLogo()));
                    }
                }
            }
            businessRelationItemView.updateUI(data);
        }
    }

    private void doGetRelationMemberList() {

        if (plantId != null && !plantId.equals("")) {
            PlantServiceImpl.getPlantRelationMemberList(mPActivity, plantId, 1, MAX_NUM, AppUtil.getLan(mPActivity), false)
                    .subscribe(new CommonSubscriber<PlantRelationMembersRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(PlantRelationMembersRetBean response) {
                            relationMembersRetBean = response;
                        }

                        @Override
                        protected void onFinish() {
                            super.onFinish();
                            if (mSvRelation != null) {
                                mSvRelation.onRefreshComplete();
                            }
                            updateMemberList();
                        }
                    });
        }
    }

    /**
     * Builds the member row the same way, reading the user info nested in each member's org-user
     * data.
     */
    private void updateMemberList() {

        if (memberRelationItemView != null) {

            List<SingleGridEntity> data = new ArrayList<>();
            if (relationMembersRetBean != null && relationMembersRetBean.getData() != null && !relationMembersRetBean.getData().isEmpty()) {
                int size = relationMembersRetBean.getData().size();
                if (size > MAX_NUM) {
                    size = MAX_NUM;
                }
                for (int i = 0; i < size; i++) {
                    PlantRelationMembersRetBean.DataBean memberBean = relationMembersRetBean.getData().get(i);
                    if (memberBean != null && memberBean.getOrgUserDto() != null && memberBean.getOrgUserDto().getUserInfo() != null) {
                        PlantRelationMembersRetBean.DataBean.OrgUserDtoBean.UserInfoBean userInfoBean = memberBean.getOrgUserDto().getUserInfo();
                        data.add(new SingleGridEntity(i, userInfoBean.getId(), userInfoBean.getName(), userInfoBean.getPhoto()));
                    }
                }
            }
            memberRelationItemView.updateUI(data);
        }
    }

    /**
     * Ends any refresh still running, then starts a new one from the top; through the listener set
     * in initView this sends the three requests.
     */
    private void gotoRefresh() {

        if (mSvRelation == null)
            return;
        if (mSvRelation.isRefreshing()) {
            mSvRelation.onRefreshComplete();
        }
        mSvRelation.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mSvRelation.setRefreshing();
    }


    @Override
    public void onDestroyView() {
        // Nulling the unbinder keeps a second call from reaching unbind again, which throws once
        // bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

}
