/*
 * A screen that lets the user walk down a group hierarchy, pick one member, and then act on that
 * pick according to the request code set by the static starters. On creation it reads plantId and
 * requestCode, loads the user's own group id, then loads the whole group structure. From that
 * structure it builds groupPathList, the chain of groups from the top group to the current level.
 * The header lists the child groups of the current group, the index bar shows the path, and every
 * path change triggers a paged member fetch into the adapter. A tap on a member row goes from
 * LvItem back to onItemClick, which binds a plant, returns a filter or user as the result, or
 * opens the member's detail page.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.ListConditionFilterEntity;
import com.draradex.solarmanpro.bean.user.UserInfoBean;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.RoleHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToMemberReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.GroupMemberListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.GroupStructureRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.GroupMemberHeadItemView;
import com.draradex.solarmanpro.view.GroupMemberHeadView;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupMemberSelectActivity extends AbstractActivity {
    /**
     * Set by the starter that launched this screen; onItemClick and onBack branch on it. It stays
     * 0 when the intent carries no extras.
     */
    private int requestCode = 0;
    /**
     * Set only through startFromRelation; bindingPlant sends nothing while it is null or empty.
     */
    private String plantId;

    /**
     * Starts this screen through startActivity_ rather than the for-result call; a pick in this
     * mode leads to bindingPlant for this plant.
     */
    public static void startFromRelation(Activity activity, String plantId) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_MEMBER_SELECT_RELATION);

        AppUtil.startActivity_(activity, GroupMemberSelectActivity.class, bundle);
    }

    /**
     * Starts this screen for a list filter; the pick comes back as a ListConditionFilterEntity
     * under the key filterEntity.
     */
    public static void startFromPlantList(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_MEMBER_SELECT_LIST_FILTER);

        AppUtil.startActivityForResult_(activity, GroupMemberSelectActivity.class, bundle, RequestCode.REQUEST_CODE_MEMBER_SELECT_LIST_FILTER);
    }

    /**
     * Starts this screen for member management, where a pick opens the member's detail page.
     */
    public static void startFromManage(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_MEMBER_SELECT_MANAGE);

        AppUtil.startActivity_(activity, GroupMemberSelectActivity.class, bundle);
    }

    /**
     * Starts this screen to choose a maintenance person; the pick is returned as a UserInfoBean
     * under the key userInfoBean.
     */
    public static void startFromMaintainPerson(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_MEMBER_SELECT_MAINTAIN_PERSON);

        AppUtil.startActivityForResult_(activity, GroupMemberSelectActivity.class, bundle, RequestCode.REQUEST_CODE_MEMBER_SELECT_MAINTAIN_PERSON);
    }

    /**
     * Uses the same request code as startFromPlantList, so the result has the same filterEntity
     * shape.
     */
    public static void startFromOrderList(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_MEMBER_SELECT_LIST_FILTER);

        AppUtil.startActivityForResult_(activity, GroupMemberSelectActivity.class, bundle, RequestCode.REQUEST_CODE_MEMBER_SELECT_LIST_FILTER);
    }

    /**
     * Variant that passes a fragment to AppUtil along with the activity, for callers hosted in a
     * fragment.
     */
    public static void startFromOrderList(Activity activity, Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_MEMBER_SELECT_LIST_FILTER);

        AppUtil.startActivityForResult_(activity, fragment, GroupMemberSelectActivity.class, bundle, RequestCode.REQUEST_CODE_MEMBER_SELECT_LIST_FILTER);
    }

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.lvMember)
    PullToRefreshListView lvMember;
    @BindView(R.id.tvNoData)
    SubTextView tvNoData;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.lyIndexes)
    LinearLayout lyIndexes;
    @BindView(R.id.lyLevel0)
    LinearLayout lyLevel0;
    @BindView(R.id.tvLevel0)
    SubTextView tvLevel0;
    @BindView(R.id.lyLevel1)
    LinearLayout lyLevel1;
    @BindView(R.id.tvLevel1)
    SubTextView tvLevel1;
    @BindView(R.id.lyLevel2)
    LinearLayout lyLevel2;
    @BindView(R.id.tvLevel2)
    SubTextView tvLevel2;
    @BindView(R.id.lyLevel3)
    LinearLayout lyLevel3;
    @BindView(R.id.tvLevel3)
    SubTextView tvLevel3;
    @BindView(R.id.lyLevel4)
    LinearLayout lyLevel4;
    @BindView(R.id.tvLevel4)
    SubTextView tvLevel4;
    @BindView(R.id.tvComplete)
    SubTextView tvComplete;
    @BindView(R.id.lySearch)
    LinearLayout lySearch;
    @BindView(R.id.etSearch)
    SubEditText etSearch;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;

    private Adapter mAdapter;

    private PlantServiceImpl plantService;
    private UserServiceImpl userService;

    /**
     * Flat list of all groups from getGroupStructure; the hierarchy is followed through
     * getParentId. A null or empty list makes a pull-down fetch the structure again instead of
     * loading members.
     */
    private GroupStructureRetBean structureRetBean;
    /**
     * Chain of groups from the top group to the current one, so index i holds the group shown at
     * level i. For example, [root, A, B] with curLevel 2 means the members of B are listed.
     */
    private List<GroupStructureRetBean.CommonBean> groupPathList;
    /**
     * Index into groupPathList of the group being shown, from 0 up to MAX_LEVEL.
     */
    private int curLevel = 0;
    /**
     * Deepest reachable level; it matches the five index labels lyLevel0 to lyLevel4.
     */
    private static final int MAX_LEVEL = 4;
    /**
     * Group id of the signed-in user. It is used only when no group with parent id 0 exists, and
     * it is empty until user info arrives.
     */
    private String topGroupId = "";

    /**
     * Next page to request. It is reset to 1 on pull-down and advanced after each page whose data
     * is non-null.
     */
    private int pageIndex = 1;

    /**
     * Header above the member list that shows the child groups. Each path change replaces it
     * rather than updating it.
     */
    private GroupMemberHeadView headView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_member_select_activity);
        ButterKnife.bind(this);

        // Extras may be absent; in that case plantId stays null and requestCode stays 0.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            plantId = bundle.getString("plantId");
            requestCode = bundle.getInt("requestCode", 0);
        }

        initView();
    }

    private void initView() {
        plantService = new PlantServiceImpl(mPActivity);
        userService = new UserServiceImpl(mPActivity);

        // The keyboard's search action runs the same refresh as the search button.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    gotoRefresh();
                    return true;
                }
                return false;
            }
        });

        mAdapter = new Adapter(mPActivity);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        lvMember.setMode(PullToRefreshBase.Mode.BOTH);
        lvMember.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvMember.setAdapter(mAdapter);
        lvMember.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down always restarts paging and empties the visible list before the
                // request, so rows of the previous group disappear while the new ones load.
                pageIndex = 1;
                if (null != mAdapter && null != mAdapter.getDatas()) {
                    mAdapter.getDatas().clear();
                    mAdapter.notifyDataSetChanged();
                }
                // Until the group structure has loaded there is no group to query, so the
                // structure is fetched first. doGetGroup ends in gotoRefresh, which comes back
                // here with the structure present and then loads members.
                if (null == structureRetBean || null == structureRetBean.getCommon() || structureRetBean.getCommon().isEmpty()) {
                    doGetGroup();
                } else {
                    doGetMember(true);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps pageIndex, so it requests the page after the last one loaded and
                // appends it.
                doGetMember(false);
            }
        });

        // Search is hidden without this inner permission; the same check later blocks doGetGroup
        // and doGetMember.
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("D/A/A2")) {
            lySearch.setVisibility(View.GONE);
        } else {
            lySearch.setVisibility(View.VISIBLE);
        }

        // Starts the load chain: user info, then group structure, then members.
        doGetUserInfo();
    }

    // Loads the user's own group id, then loads the group structure
    private void doGetUserInfo() {

        if (null == userService) {
            userService = new UserServiceImpl(mPActivity);
        }

        userService.getUserInfo(AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<UserInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(UserInfoRetBean retBean) {
                        // topGroupId is copied only when the org user has a non-empty id;
                        // otherwise it stays empty and the fallback in updateGroup is skipped.
                        if (null != retBean) {
                            if (null != retBean.getOrgUser()) {
                                if (!TextUtils.isEmpty(retBean.getOrgUser().getId())) {
                                    topGroupId = retBean.getOrgUser().getGroupId();
                                }
                            }
                        }
                    }

                    // The group request starts from onFinish rather than from onRightReturn, so it
                    // does not depend on user info having been returned.
                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        doGetGroup();
                    }
                });
    }

    /**
     * Fetches the full group structure and, when it holds groups, resets the path to level 0
     * through initGroup.
     */
    private void doGetGroup() {
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());

        // Without permission the header is removed and the spinner is stopped, leaving the screen
        // without groups or members.
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("D/A/A2")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            if (headView != null && lvMember != null) {
                lvMember.getRefreshableView().removeHeaderView(headView);
            }
            onRefreshComplete();
            return;
        }

        if (null == userService) {
            userService = new UserServiceImpl(mPActivity);
        }

        userService.getGroupStructure(true)
                .subscribe(new CommonSubscriber<GroupStructureRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GroupStructureRetBean retBean) {
                        // The structure is stored before the empty check, so a later pull-down
                        // sees the empty structure and calls doGetGroup again.
                        structureRetBean = retBean;

                        if (null == retBean || null == retBean.getCommon() || retBean.getCommon().isEmpty()) {
                            onRefreshComplete();
                            return;
                        }

                        initGroup();
                    }

                    @Override
                    protected void onErrorReturn(int errorCode, GroupStructureRetBean retBean) {
                        super.onErrorReturn(errorCode, retBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request must stop the spinner here, because onFinish in this
                        // subscriber does not stop it.
                        onRefreshComplete();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();

                    }
                });
    }

    /**
     * Level 0 makes updateGroup rebuild the path from the top group.
     */
    private void initGroup() {
        curLevel = 0;

        updateGroup();
    }

    /**
     * Builds the header for the group at curLevel from every group whose parent id equals that
     * group's id, compared as strings. For example, with groups {1, parent 0}, {2, parent 1} and
     * {3, parent 1}, and group 1 current, the header lists groups 2 and 3.
     */
    private void updateGroupUI() {
        List<GroupStructureRetBean.CommonBean> groupSubList = new ArrayList<GroupStructureRetBean.CommonBean>();

        String curGroupId = "";
        if (null != groupPathList && groupPathList.size() > curLevel && null != groupPathList.get(curLevel)) {
            curGroupId = groupPathList.get(curLevel).getId();
        }
        // With no current group the header is still built, but with an empty list.
        if (null != curGroupId && !curGroupId.equals("")) {
            if (null != structureRetBean && null != structureRetBean.getCommon()) {
                for (GroupStructureRetBean.CommonBean bean : structureRetBean.getCommon()) {
                    if (null != bean && curGroupId.equals(bean.getParentId())) {
                        groupSubList.add(bean);
                    }
                }
            }
        }

        // addHeaderView below adds a new header each time, so the previous one is removed first to
        // keep only one.
        if (headView != null) {
            lvMember.getRefreshableView().removeHeaderView(headView);
        }

        headView = GroupMemberHeadView.build(mPActivity, GroupMemberHeadView.class);
        if (headView != null) {
            headView.update(groupSubList, new GroupMemberHeadItemView.OnGroupItemClickListener() {
                @Override
                public void OnItemClick(GroupStructureRetBean.CommonBean commonBean) {
                    // Taps at the deepest level are ignored, which keeps the path within five
                    // entries.
                    if (curLevel >= MAX_LEVEL) {
                        return;
                    }
                    curLevel++;

                    // The child lands at index curLevel. Before this tap, updateGroup left the
                    // path with curLevel entries counted from the new level, so the else branch of
                    // updateGroup then finds nothing to trim.
                    if (null != commonBean && null != groupPathList) {
                        groupPathList.add(commonBean);
                    }

                    updateGroup();
                }
            });
        }

        lvMember.getRefreshableView().addHeaderView(headView);
    }

    /**
     * Brings groupPathList in line with curLevel, then redraws the header and the index bar and
     * reloads members through gotoRefresh.
     */
    private void updateGroup() {
        if (null == groupPathList) {
            groupPathList = new ArrayList<GroupStructureRetBean.CommonBean>();
        }

        // Level 0 rebuilds the path from scratch. The first group whose parent id parses to 0
        // through StringUtil.getIntValue becomes the only entry.
        if (0 == curLevel) {
            groupPathList.clear();

            if (null == structureRetBean || null == structureRetBean.getCommon() || structureRetBean.getCommon().isEmpty()) {
                // No structure yet, so it is fetched; doGetGroup calls back into this method once
                // groups arrive. The calls below still run with an empty path, so the header is
                // empty and doGetMember only stops the spinner.
                doGetGroup();
            } else {
                for (GroupStructureRetBean.CommonBean entity : structureRetBean.getCommon()) {
                    if (null != entity && 0 == StringUtil.getIntValue(entity.getParentId())) {
                        groupPathList.add(entity);
                        break;
                    }
                }

                // No root group found: fall back to the user's own group
                if (groupPathList.isEmpty() && !TextUtils.isEmpty(topGroupId)) {
                    for (GroupStructureRetBean.CommonBean commonBean : structureRetBean.getCommon()) {
                        if (null != commonBean && topGroupId.equals(commonBean.getId())) {
                            groupPathList.add(commonBean);
                            break;
                        }
                    }

                    // Same redraw and refresh as at the end of this method. If topGroupId matched
                    // no group, the path stays empty and doGetMember only stops the spinner.
                    updateGroupUI();

                    updateIndexes();

                    gotoRefresh();
                    return;
                }
            }
        } else {
            // Going back up trims the path to its first curLevel + 1 entries. For example, moving
            // from [root, A, B] to level 1 leaves [root, A].
            if (null != groupPathList && groupPathList.size() > (curLevel + 1)) {
                groupPathList = groupPathList.subList(0, curLevel + 1);
            }
        }

        updateGroupUI();

        updateIndexes();

        gotoRefresh();
    }

    /**
     * Shows index labels 0 through curLevel, marks the ancestors selected and leaves the current
     * one unselected. Only the current level's label gets new text. Earlier labels keep the names
     * they received when they were current, which still match the path because the path only
     * changes at its end.
     */
    private void updateIndexes() {
        if (0 == curLevel) {
            lyLevel0.setVisibility(View.VISIBLE);
            lyLevel1.setVisibility(View.GONE);
            lyLevel2.setVisibility(View.GONE);
            lyLevel3.setVisibility(View.GONE);
            lyLevel4.setVisibility(View.GONE);

            tvLevel0.setSelected(false);
            tvLevel1.setSelected(false);
            tvLevel2.setSelected(false);
            tvLevel3.setSelected(false);
            tvLevel4.setSelected(false);

            // At level 0 the single label may take the full screen width; deeper levels cap
            // tvLevel0 at text_view_width_max_size.
            tvLevel0.setMaxWidth(MeasureUtil.getScreenWidth(mAppContext));

            String str = "";
            if (null != groupPathList && groupPathList.size() > curLevel && null != groupPathList.get(curLevel)) {
                str = groupPathList.get(curLevel).getName();
            }
            tvLevel0.setText(StringUtil.formatStr(str, ""));
        } else if (1 == curLevel) {
            lyLevel0.setVisibility(View.VISIBLE);
            lyLevel1.setVisibility(View.VISIBLE);
            lyLevel2.setVisibility(View.GONE);
            lyLevel3.setVisibility(View.GONE);
            lyLevel4.setVisibility(View.GONE);

            tvLevel0.setSelected(true);
            tvLevel1.setSelected(false);
            tvLevel2.setSelected(false);
            tvLevel3.setSelected(false);
            tvLevel4.setSelected(false);

            tvLevel0.setMaxWidth((int) getResources().getDimension(R.dimen.text_view_width_max_size));

            String str = "";
            if (null != groupPathList && groupPathList.size() > curLevel && null != groupPathList.get(curLevel)) {
                str = groupPathList.get(curLevel).getName();
            }
            tvLevel1.setText(StringUtil.formatStr(str, ""));
        } else if (2 == curLevel) {
            lyLevel0.setVisibility(View.VISIBLE);
            lyLevel1.setVisibility(View.VISIBLE);
            lyLevel2.setVisibility(View.VISIBLE);
            lyLevel3.setVisibility(View.GONE);
            lyLevel4.setVisibility(View.GONE);

            tvLevel0.setSelected(true);
            tvLevel1.setSelected(true);
            tvLevel2.setSelected(false);
            tvLevel3.setSelected(false);
            tvLevel4.setSelected(false);

            tvLevel0.setMaxWidth((int) getResources().getDimension(R.dimen.text_view_width_max_size));

            String str = "";
            if (null != groupPathList && groupPathList.size() > curLevel && null != groupPathList.get(curLevel)) {
                str = groupPathList.get(curLevel).getName();
            }
            tvLevel2.setText(StringUtil.formatStr(str, ""));
        } else if (3 == curLevel) {
            lyLevel0.setVisibility(View.VISIBLE);
            lyLevel1.setVisibility(View.VISIBLE);
            lyLevel2.setVisibility(View.VISIBLE);
            lyLevel3.setVisibility(View.VISIBLE);
            lyLevel4.setVisibility(View.GONE);

            tvLevel0.setSelected(true);
            tvLevel1.setSelected(true);
            tvLevel2.setSelected(true);
            tvLevel3.setSelected(false);
            tvLevel4.setSelected(false);

            tvLevel0.setMaxWidth((int) getResources().getDimension(R.dimen.text_view_width_max_size));

            String str = "";
            if (null != groupPathList && groupPathList.size() > curLevel && null != groupPathList.get(curLevel)) {
                str = groupPathList.get(curLevel).getName();
            }
            tvLevel3.setText(StringUtil.formatStr(str, ""));
        } else if (4 == curLevel) {
            lyLevel0.setVisibility(View.VISIBLE);
            lyLevel1.setVisibility(View.VISIBLE);
            lyLevel2.setVisibility(View.VISIBLE);
            lyLevel3.setVisibility(View.VISIBLE);
            lyLevel4.setVisibility(View.VISIBLE);

            tvLevel0.setSelected(true);
            tvLevel1.setSelected(true);
            tvLevel2.setSelected(true);
            tvLevel3.setSelected(true);
            tvLevel4.setSelected(false);

            tvLevel0.setMaxWidth((int) getResources().getDimension(R.dimen.text_view_width_max_size));

            String str = "";
            if (null != groupPathList && groupPathList.size() > curLevel && null != groupPathList.get(curLevel)) {
                str = groupPathList.get(curLevel).getName();
            }
            tvLevel4.setText(StringUtil.formatStr(str, ""));
        }
    }

    @OnClick(R.id.tvSearch)
    void onSearch() {
        // The search text is read inside doGetMember, which this refresh reaches through the
        // pull-down listener.
        gotoRefresh();
    }

    /**
     * Tapping the current level does nothing. Only labels up to curLevel are visible, so these
     * taps move up the path, and updateGroup then trims it or, for level 0, rebuilds it. onLevel1
     * to onLevel4 follow the same pattern.
     */
    @OnClick(R.id.lyLevel0)
    void onCountry() {
        if (curLevel == 0) {
            return;
        }
        curLevel = 0;
        updateGroup();
    }

    @OnClick(R.id.lyLevel1)
    void onLevel1() {
        if (curLevel == 1) {
            return;
        }
        curLevel = 1;
        updateGroup();
    }

    @OnClick(R.id.lyLevel2)
    void onLevel2() {
        if (curLevel == 2) {
            return;
        }
        curLevel = 2;
        updateGroup();
    }

    @OnClick(R.id.lyLevel3)
    void onLevel3() {
        if (curLevel == 3) {
            return;
        }
        curLevel = 3;
        updateGroup();
    }

    @OnClick(R.id.lyLevel4)
    void onLevel4() {
        if (curLevel == 4) {
            return;
        }
        curLevel = 4;
        updateGroup();
    }

    /**
     * Only the list-filter mode sets RESULT_CANCELED explicitly; the other modes leave the result
     * as it is.
     */
    @OnClick(R.id.btnBack)
    void onBack() {
        if (requestCode == RequestCode.REQUEST_CODE_MEMBER_SELECT_LIST_FILTER) {
            setResult(Activity.RESULT_CANCELED);
        }
        onBackKey();
    }

    /**
     * Loads one page of members of the group at curLevel. It replaces the list when isRefresh is
     * true and appends otherwise.
     */
    private void doGetMember(boolean isRefresh) {
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());

        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("D/A/A2")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            if (null != mAdapter && null != mAdapter.getDatas()) {
                mAdapter.getDatas().clear();
                mAdapter.notifyDataSetChanged();
            }
            onRefreshComplete();
            return;
        }

        String groupId = "";
        // Without a group at curLevel there is nothing to query, so only the spinner is stopped.
        if (null != groupPathList && groupPathList.size() > curLevel && null != groupPathList.get(curLevel) && null != groupPathList.get(curLevel).getId()) {
            groupId = groupPathList.get(curLevel).getId();
        } else {
            onRefreshComplete();
            return;
        }

        // The keyword is read from etSearch at call time, so text typed but not yet searched still
        // applies to later pulls.
        String keyWord = etSearch.getText().toString().trim();

        if (null == userService) {
            userService = new UserServiceImpl(mPActivity);
        }

        // Requests 100 members per page, ordered by id descending.
        userService.getGroupMemberList(pageIndex,
                100,
                "DESC",
                "id",
                groupId,
                keyWord,
                false)
                .subscribe(new CommonSubscriber<GroupMemberListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GroupMemberListRetBean retBean) {
                        // datas is normally the adapter's own list, so clearing it on refresh
                        // empties the adapter in place.
                        List<GroupMemberListRetBean.DataBean> datas = new ArrayList<GroupMemberListRetBean.DataBean>();
                        if (null != mAdapter) {
                            datas = mAdapter.getDatas();
                        }
                        if (isRefresh && null != datas) {
                            datas.clear();
                        }

                        if (null != retBean) {
                            if (null != retBean.getData()) {
                                // pageIndex advances after any non-null page. For example, once
                                // page 1 loads, the next pull-up asks for page 2.
                                pageIndex++;
                                if (isRefresh) {
                                    // On refresh the response list replaces the adapter data.
                                    datas = retBean.getData();
                                } else {
                                    if (null == datas) {
                                        datas = new ArrayList<GroupMemberListRetBean.DataBean>();
                                    }

                                    // An empty further page only shows a message; the rows already
                                    // shown stay.
                                    if (retBean.getData().isEmpty()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    } else {
                                        datas.addAll(retBean.getData());
                                    }
                                }
                            }
                        }

                        if (null != mAdapter) {
                            mAdapter.setDatas(datas);
                        }
                    }

                    // The spinner is stopped in onFinish, not in onRightReturn.
                    @Override
                    protected void onFinish() {
                        super.onFinish();

                        if (null != lvMember) {
                            lvMember.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Associates the plant from the intent with one user. On success it posts
     * EditPlantRelationEvent and opens the associated-member list, while this screen stays open.
     * An empty plantId or userId sends nothing.
     */
    private void bindingPlant(String userId) {
        if (null != plantId && !plantId.equals("")
                && null != userId && !userId.equals("")) {
            if (null == plantService) {
                plantService = new PlantServiceImpl(mPActivity);
            }
            List<String> userIdList = new ArrayList<String>();
            userIdList.add(userId);
            List<Long> plantIdList = new ArrayList<Long>();
            // plantId travels in the intent as a string and is converted to a long only here.
            plantIdList.add(StringUtil.getLongValue(plantId));

            AssociatePlantToMemberReqBean reqBean = new AssociatePlantToMemberReqBean(userIdList, plantIdList);

            plantService.associatePlant2Member(reqBean, true)
                    .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(BaseRetBean retBean) {
                            EventBus.getDefault().post(new EditPlantRelationEvent(plantId, ""));

                            PlantAssociatedMemberListActivity.startFrom(mPActivity);
                        }
                    });
        }
    }

    /**
     * Starts a refresh from code. A refresh already running is completed first so that
     * setRefreshing can start again, and PULL_FROM_START makes the refresh listener take the
     * pull-down path, which loads page 1.
     */
    private void gotoRefresh() {
        if (lvMember.isRefreshing()) {
            lvMember.onRefreshComplete();
        }
        lvMember.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvMember.setRefreshing();
    }

    /**
     * Stops the spinner 200 ms later through a Handler on the current thread; the null check
     * covers a view that is gone by then.
     */
    private void onRefreshComplete() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lvMember != null) {
                    lvMember.onRefreshComplete();
                }
            }
        }, 200);
    }

    /**
     * Single-type adapter that inflates group_member_select_lv_item_layout into LvItem rows. The
     * activity reads and replaces its list through getDatas and setDatas.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GroupMemberListRetBean.DataBean, GroupMemberSelectActivity> {
        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.group_member_select_lv_item_layout);
        }
    }

    /**
     * One member row, bound through GroupMemberSelectActivity$LvItem_ViewBinding.
     */
    static class LvItem extends AbsLvItemView<GroupMemberListRetBean.DataBean, GroupMemberSelectActivity> {
        @BindView(R.id.ivPortrait)
        CircleImageView ivPortrait;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.lyItem)
        LinearLayout lyItem;
        @BindView(R.id.dividerLine)
        View dividerLine;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends GroupMemberListRetBean.DataBean> datas) {
            super.updateUi(position, datas);

            // Rows without user info show "--" and the default portrait, and onSelect ignores
            // them.
            if (null != entity.getOrgUserDto() && null != entity.getOrgUserDto().getUserInfo()) {
                String roleName = entity.getRoleName();

                // The role text defaults to the entity's role name. When an org user is present,
                // RoleHelper receives its role id parsed to an int together with that name.
                if ( null!= entity.getOrgUserDto().getOrgUser()) {
                    roleName = RoleHelper.parsDefaultRoleValueTypeByRole(mPActivity,
                            StringUtil.getIntValue(entity.getOrgUserDto().getOrgUser().getRoleId()),
                            entity.getRoleName());
                }

                // Formats the user's name and the role into the group_member_select_text3 string.
                tvName.setText(String.format(getResources().getString(R.string.group_member_select_text3),
                        StringUtil.formatStr(entity.getOrgUserDto().getUserInfo().getName()),
                        roleName));

                // Glide shows the default portrait while the photo loads and when loading fails.
                Glide.with(mPActivity)
                        .load(entity.getOrgUserDto().getUserInfo().getPhoto())
                        .placeholder(R.mipmap.ic_c_user_portrait)
                        .error(R.mipmap.ic_c_user_portrait)
                        .centerCrop()
                        .into(ivPortrait);
            } else {
                tvName.setText("--");
                ivPortrait.setImageResource(R.mipmap.ic_c_user_portrait);
            }

            // The divider is hidden only under the last row, for example at position 4 of 5 rows.
            if (position == datas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Calls back into the activity only for rows that have user info.
         */
        @OnClick(R.id.lyItem)
        void onSelect() {
            if (null != mPActivity && null != entity.getOrgUserDto() && null != entity.getOrgUserDto().getUserInfo()) {
                ((GroupMemberSelectActivity) mPActivity).onItemClick(entity);
            }
        }
    }

    /**
     * Handles a picked member according to requestCode; a code that matches no branch does
     * nothing.
     */
    private void onItemClick(GroupMemberListRetBean.DataBean entity) {
        if (requestCode == RequestCode.REQUEST_CODE_MEMBER_SELECT_RELATION) {            //关联电站的时候是61
            if (null != entity && null != entity.getOrgUserDto() && null != entity.getOrgUserDto().getUserInfo()) {
                String userId = entity.getOrgUserDto().getUserInfo().getId();
                if (null != userId && !userId.equals("")) {
                    bindingPlant(userId);
                }
            }

            // This event is sent for every pick in this mode, whether or not bindingPlant ran.
            TCAgent.onEvent(mAppContext, "A36-授权内部成员", "A3602-点击选择任意内部成员选项");
        } else if (requestCode == RequestCode.REQUEST_CODE_MEMBER_SELECT_LIST_FILTER) {
            if (null != entity && null != entity.getOrgUserDto() && null != entity.getOrgUserDto().getUserInfo()) {
                UserInfoBean userInfoBean = entity.getOrgUserDto().getUserInfo();
                String userId = userInfoBean.getId();

                ListConditionFilterEntity filterEntity = null;

                // filterEntity stays null when the user id is empty, yet the result is still set
                // to RESULT_OK.
                if (null != userId && !userId.equals("")) {
                    filterEntity = new ListConditionFilterEntity(9, userInfoBean.getName(), userId, false);
                }

                Intent intent = new Intent();
                intent.putExtra("filterEntity", filterEntity);
                setResult(Activity.RESULT_OK, intent);

                AppUtil.finish_(mPActivity);
            }
        } else if (requestCode == RequestCode.REQUEST_CODE_MEMBER_SELECT_MANAGE) {   //成员管理的时候是63
            // Member management runs its own permission check inside toMemberDetail.
            toMemberDetail(entity);
        } else if (requestCode == RequestCode.REQUEST_CODE_MEMBER_SELECT_MAINTAIN_PERSON) {
            if (null != entity && null != entity.getOrgUserDto() && null != entity.getOrgUserDto().getUserInfo()) {
                UserInfoBean userInfoBean = entity.getOrgUserDto().getUserInfo();

                Intent intent = new Intent();
                intent.putExtra("userInfoBean", userInfoBean);
                setResult(Activity.RESULT_OK, intent);

                AppUtil.finish_(mPActivity);
            }
        }
    }

    /**
     * Opens the member detail page, passing the requestCode along. It needs a second inner
     * permission besides the list one, and an empty user id opens nothing.
     */
    private void toMemberDetail(GroupMemberListRetBean.DataBean entity) {
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("D/A/A10")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }

        if (null != entity && null != entity.getOrgUserDto() && null != entity.getOrgUserDto().getUserInfo()) {
            String userId = entity.getOrgUserDto().getUserInfo().getId();
            String name = entity.getOrgUserDto().getUserInfo().getName();
            if (!TextUtils.isEmpty(userId)) {
                GroupMemberMainActivity.startFrom(mPActivity, userId, name, requestCode);
            }
        }
    }
}
