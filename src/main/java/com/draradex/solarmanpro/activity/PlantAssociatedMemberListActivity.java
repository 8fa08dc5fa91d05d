/*
 * Lists the members associated with one plant, page by page, and lets users with the right
 * permission codes add or remove them. The plant id comes from the launch bundle. Each onResume
 * triggers a pull-down refresh, and the refresh listener turns pulls into doGet calls that replace
 * or extend the adapter's list. A delete goes from a row's icon through a confirmation dialog to
 * the service call, then either closes the screen or reloads from page one. pageIndex is shared by
 * all of these paths and holds the next page to fetch.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRelationMembersRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlantAssociatedMemberListActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;
    @BindView(com.draradex.configlib.R.id.lyMore)
    LinearLayout lyMore;
    @BindView(R.id.lvMember)
    PullToRefreshListView lvMember;

    /**
     * Built in initView; doGet's callback checks it for null before reading or writing rows.
     */
    private Adapter mAdapter;

    /**
     * Starts empty and becomes null when the launch bundle lacks the key, so every user of it
     * checks both null and empty.
     */
    private String plantId = "";
    /**
     * Next page number to request. It is reset to 1 before a full reload and raised by one after
     * each response that carries a data list.
     */
    private int pageIndex = 1;
    private PlantServiceImpl plantService;
    /**
     * Kept as a string so deleteMemberSuccess can compare it with member ids.
     */
    private String loginUserId = "";

    public static void startFrom(Activity activity, String plantId) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        AppUtil.startActivity_(activity, PlantAssociatedMemberListActivity.class, bundle);
    }

    /**
     * The bundle is empty, so plantId ends up null; loading and adding then do nothing.
     */
    public static void startFrom(Activity activity) {
        AppUtil.startActivity_(activity, PlantAssociatedMemberListActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_associated_member_list_activity);
        ButterKnife.bind(this);
        // Registers the screen in the app's activity stack, which the pop in deleteMemberSuccess
        // works on.
        ActivityManager.getStackManager().pushActivity(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            plantId = bundle.getString("plantId");
        }
        // initView touches the bound views, so it must run after ButterKnife.bind.
        initView();
    }

    private void initView() {
        // Without a logged-in user the id stays empty, and no removed member then counts as the
        // current user.
        if (UserDao.getInStance() != null) {
            loginUserId = String.valueOf(UserDao.getInStance().getUid());
        }
        plantService = new PlantServiceImpl(mPActivity);
        // INVISIBLE rather than GONE keeps the add button's space in the layout when the
        // permission code is missing.
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A14")) {
            btnAdd.setVisibility(View.VISIBLE);
        } else {
            btnAdd.setVisibility(View.INVISIBLE);
        }

        mAdapter = new Adapter(mPActivity);

        // BOTH allows pull-down to reload and pull-up to load the next page.
        lvMember.setMode(PullToRefreshBase.Mode.BOTH);
        lvMember.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvMember.setAdapter(mAdapter);
        lvMember.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down always starts again from page one; a pull-up keeps the current
                // pageIndex.
                pageIndex = 1;
                doGet(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doGet(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on other screens show up on return.
        gotoRefresh();
        // Reports that the screen was shown to the analytics service.
        TCAgent.onEvent(mAppContext, "A36-授权内部成员", "A3601-显示授权内部成员界面");
    }

    private void doGet(boolean isRefresh) {
        // Without a plant id no request is made and the list stays as it is.
        if (null == plantId || plantId.equals("")) {
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        // Requests 20 members per page in the app's current language.
        plantService.getPlantRelationMemberList(plantId, pageIndex, 20,
                AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<PlantRelationMembersRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantRelationMembersRetBean result) {
                        // Starts from the adapter's current rows, so a response without a data
                        // list leaves the display unchanged.
                        List<PlantRelationMembersRetBean.DataBean> lst = new ArrayList<PlantRelationMembersRetBean.DataBean>();
                        if (mAdapter != null) {
                            lst = mAdapter.getDatas();
                        }
                        if (result != null && result.getData() != null) {
                            // Advances whenever a data list is present, even an empty one.
                            // Example: a pull-down asks for page 1 and its answer sets pageIndex
                            // to 2; the next pull-up asks for page 2, and its answer makes it 3.
                            pageIndex++;
                            if (isRefresh) {
                                // A refresh replaces all rows with this page.
                                lst = result.getData();
                            } else {
                                if (mAdapter != null) {
                                    lst = mAdapter.getDatas();
                                }
                                // Covers an adapter that returns null before any rows were set.
                                if (lst == null) {
                                    lst = new ArrayList<PlantRelationMembersRetBean.DataBean>();
                                }
                                // An empty later page shows a toast and leaves the rows unchanged.
                                if (result.getData().isEmpty()) {
                                    ToastUtil.showShort(mAppContext,
                                            getResources().getString(R.string.service_response_msg_no_data));
                                } else {
                                    // Appends to the list taken from the adapter, which setDatas
                                    // then receives below.
                                    lst.addAll(result.getData());
                                }
                            }
                        }
                        if (mAdapter != null) {
                            mAdapter.setDatas(lst);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // Stops the pull animation once the request ends; the null check covers a
                        // cleared view field.
                        super.onFinish();
                        if (lvMember != null) {
                            lvMember.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Only the positive button goes on to deleteMember; the negative one adds no action of its
     * own.
     */
    private void deleteMemberPre(final String userId) {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_associated_member_list_text3))
                .setMessage(getResources().getString(R.string.plant_associated_member_list_text4))
                .setPositiveButton(getResources().getString(R.string.plant_associated_member_list_text5),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteMember(userId);
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.plant_associated_member_list_text6),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .create().show();
    }

    private void deleteMember(final String userId) {
        // An empty id ends the call without a request.
        if (null == userId || userId.equals("")) {
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.deleteRelateMember(plantId, userId, true)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean result) {
                        // userId is passed on so the next step can tell whether the current user
                        // removed themself.
                        deleteMemberSuccess(userId);
                    }
                });
    }

    private void deleteMemberSuccess(String userId) {
        // Posts on EventBus that this plant's relations changed, with an empty second value.
        EventBus.getDefault().post(new EditPlantRelationEvent(plantId, ""));
        // When the current user removed themself and may only see their own plants, the screen
        // pops the stack back to MainActivity and closes.
        if (StringUtil.isStringValueValid(userId) && userId.equals(loginUserId)
                && PermissionHelper.getInstance().checkPlantDataScopeIsOnlyMySelf()) {
            //查看电站范围为"仅自己"
            ActivityManager.getStackManager().popTopActivitys(MainActivity.class);
            AppUtil.finish_(mPActivity);
        } else {
            // Otherwise the list reloads from page one so the removed member drops out.
            pageIndex = 1;
            gotoRefresh();
        }
    }

    /**
     * Without the permission only a toast is shown. Otherwise the member screen opens whenever the
     * member has a non-empty id.
     */
    private void onItemClick(PlantRelationMembersRetBean.DataBean data) {
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("D/A/A10")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }
        if (data != null && data.getOrgUserDto() != null && data.getOrgUserDto().getUserInfo() != null
                && !TextUtils.isEmpty(data.getOrgUserDto().getUserInfo().getId())) {
            GroupMemberMainActivity.startFrom(mPActivity, data.getOrgUserDto().getUserInfo().getId(), data.getOrgUserDto().getUserInfo().getName());
        }
    }

    /**
     * Ends any refresh already running so a new one can start. It then forces the start mode, so
     * setRefreshing reaches the listener as a pull-down, which resets pageIndex and calls
     * doGet(true).
     */
    private void gotoRefresh() {
        if (lvMember.isRefreshing()) {
            lvMember.onRefreshComplete();
        }
        lvMember.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvMember.setRefreshing();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @OnClick(R.id.btnAdd)
    void onAdd() {
        // Adding needs a plant to attach members to.
        if (null == plantId || plantId.equals("")) {
            return;
        }
        GroupMemberSelectActivity.startFromRelation(mPActivity, plantId);
    }

    /**
     * Shows each DataBean in an LvItem built from the row layout. The activity decides the row
     * contents through getDatas and setDatas.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<PlantRelationMembersRetBean.DataBean, PlantAssociatedMemberListActivity> {

        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.plant_associated_member_list_lv_item_layout);
        }
    }

    /**
     * Row view for one member. Its delete tap reaches the activity through mPActivity.
     */
    static class LvItem extends AbsLvItemView<PlantRelationMembersRetBean.DataBean, PlantAssociatedMemberListActivity> {

        @BindView(R.id.ivPortrait)
        CircleImageView ivPortrait;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.lyItem)
        LinearLayout lyItem;

        public LvItem(Context context, int resLayoutID) {
            super(context, resLayoutID);
        }

        @Override
        public void updateUi(int position, List<? extends PlantRelationMembersRetBean.DataBean> data) {
            super.updateUi(position, data);
            // A member without user info shows "--" and the default portrait instead of a name and
            // photo.
            if (entity.getOrgUserDto() != null && entity.getOrgUserDto().getUserInfo() != null) {
                tvName.setText(StringUtil.formatStr(entity.getOrgUserDto().getUserInfo().getName()));
                // Glide shows the default portrait while loading and also when the photo fails to
                // load.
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
            // GONE hides the delete icon for users without the delete permission code; onDelete
            // checks the same code again.
            if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A15")) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }
            // The last row has no divider. With 3 members, position 2 hides it, and positions 0
            // and 1 show it.
            if (position == data.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R.id.lyItem)
        void onSelect() {
        }

        @OnClick(R.id.ivDelete)
        void onDelete() {
            // Requires the owning activity, a member id and the delete permission. The cast
            // assumes the row is shown by this activity.
            if (mPActivity != null && entity != null && entity.getOrgUserDto() != null && entity.getOrgUserDto().getUserInfo() != null
                    && entity.getOrgUserDto().getUserInfo().getId() != null
                    && PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A15")) {
                ((PlantAssociatedMemberListActivity) mPActivity).deleteMemberPre(entity.getOrgUserDto().getUserInfo().getId());
            }
        }
    }
}
