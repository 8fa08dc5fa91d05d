/*
 * Shows the paged list of users linked to one plant, and lets a permitted user remove a link or
 * start adding one. onCreate reads plantId, relationEntity and roleCodeList from the extras, and
 * those last two feed every permission check: the add button in initView, each row's delete icon,
 * and doDisassociate. Each resume calls gotoRefresh, which starts a pull-down refresh; that resets
 * pageIndex to 1 and calls doSearch(true), while pulling up calls doSearch(false) to append the
 * next page. A confirmed delete runs deleteRelateUser, which reloads from page 1 and posts an
 * EditPlantRelationEvent.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.basecomponent.adapter.AbsSingleTypeLvAdapter;
import com.draradex.basecomponent.adapterview.AbsLvItemView;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.bean.user.UserRelationBean;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCRelationsRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.pop.AssociateRelationTypePop;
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

/**
 * 电站已关联用户 列表
 */
public class PlantAssociatedUserListActivity extends AbstractActivity {

    /**
     * Refreshes in two directions: pulling down reloads from the first page, and pulling up loads
     * the next page.
     */
    @BindView(R.id.lvPlant)
    PullToRefreshListView lvList;

    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;

    // Parameters from other activities
    private String plantId; // 电站Id

    private Adapter mAdapter;

    /**
     * Next page to request, starting at 1. It goes back to 1 on pull-down and after a delete, and
     * rises after every response that carries data, even an empty page. Example: a refresh
     * requests page 1 and leaves 2, so the next pull-up asks for page 2 and leaves 3.
     */
    private int pageIndex = 1;

    private PlantServiceImpl plantService;

    /**
     * Kept so that a pop that is still showing can be dismissed before a new one replaces it.
     */
    private AssociateRelationTypePop mTypePop;

    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;

    /**
     * Passes only plantId, so relationEntity and roleCodeList come back null in the started
     * activity and are checked as null.
     */
    public static void startFromByCreate(Activity activity, String plantId) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        AppUtil.startActivity_(activity, PlantAssociatedUserListActivity.class, bundle);
    }

    /**
     * Passes no plantId, so onAdd returns at once and list requests go out with a null plantId.
     */
    public static void startFrom(Activity activity) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(activity, PlantAssociatedUserListActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_associated_user_list_activity);
        ButterKnife.bind(this);

        ActivityManager.getStackManager().pushActivity(this);

        Bundle bundle = getIntent().getExtras();
        // With no extras, all three fields stay null.
        if (bundle != null) {
            plantId = bundle.getString("plantId");
            relationEntity = (RelationEntity) bundle.getParcelable("relationEntity");
            roleCodeList = bundle.getParcelableArrayList("roleCodeList");
        }
        // Must come after the extras are read, because initView's permission check reads
        // relationEntity and roleCodeList.
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the front, so links made in the add screens
        // opened from showTypePop appear on return.
        gotoRefresh();

        TCAgent.onEvent(mAppContext, "A34-授权用户", "A3401-显示授权用户界面");
    }

    private void initView() {

        plantService = new PlantServiceImpl(mPActivity);

        // INVISIBLE rather than GONE keeps the button's space in the layout when the check fails.
        boolean hasAddAuth = PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission(
            "A/B/A17", relationEntity, roleCodeList, "OUT_FORBID");
        btnAdd.setVisibility(hasAddAuth ? View.VISIBLE : View.INVISIBLE);

        mAdapter = new Adapter(PlantAssociatedUserListActivity.this);

        lvList.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvList.setAdapter(mAdapter);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down always restarts from the first page, and doSearch(true) replaces the
                // list with it.
                pageIndex = 1;
                doSearch(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex is left as is, so this requests the page after the last one loaded.
                doSearch(false);
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     *
     * @param isRefresh true为刷新，否则为加载更多
     */
    private void doSearch(final boolean isRefresh) {
        // Recreated here in case a request runs before initView has set the service.
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        // Requests pages of 20 entries in the app's current language.
        plantService.getPlantRelationUserList(plantId, pageIndex, 20, AppUtil.getLan(mPActivity),
            false)
            .subscribe(new CommonSubscriber<PlantCRelationsRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(PlantCRelationsRetBean ret) {
                    // Starting from the adapter's current list means a null response, or one with
                    // no data, leaves the rows unchanged when setDatas runs below.
                    List<UserRelationBean> entities = new ArrayList<UserRelationBean>();
                    if (mAdapter != null)
                        entities = mAdapter.getDatas();
                    if (ret == null || ret.getData() == null) {
                        //没有数据返回
                    } else {
                        // Increments before branching, so an empty page on load-more still moves
                        // pageIndex forward.
                        pageIndex++;
                        if (isRefresh) {
                            // A refresh replaces the whole list with the first page.
                            entities = ret.getData();
                        } else {
                            if (mAdapter != null)
                                entities = mAdapter.getDatas();
                            if (entities == null)
                                entities = new ArrayList<UserRelationBean>();
                            // An empty page on load-more only shows a no-data toast, and the
                            // loaded rows stay.
                            if (ret.getData().isEmpty())
                                ToastUtil.showShort(mAppContext, getResources().getString(
                                    R.string.service_response_msg_no_data));
                            else
                                entities.addAll(ret.getData());
                        }
                    }
                    if (mAdapter != null)
                        mAdapter.setDatas(entities);
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    // Stops the pull indicator once the request has finished, so the list can be
                    // pulled again.
                    lvList.onRefreshComplete();
                }
            });
    }

    /**
     * Each row is an LvItem built from the item layout and filled with one UserRelationBean.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<UserRelationBean, PlantAssociatedUserListActivity> {
        public Adapter(Activity _Activity) {
            super(_Activity, LvItem.class,
                R.layout.plant_associated_user_list_lv_item_layout);
        }
    }

    /**
     * A row of the list. It reads the activity's permission fields through mPActivity, so it only
     * works when hosted by this activity.
     */
    static class LvItem extends AbsLvItemView<UserRelationBean, PlantAssociatedUserListActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;

        @BindView(R.id.ivDelete)
        ImageView ivDelete;

        @BindView(R.id.ivPortrait)
        CircleImageView ivPortrait;

        @BindView(R.id.dividerLine)
        View dividerLine;

        @BindView(R.id.lyItem)
        LinearLayout lyItem;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends UserRelationBean> entities) {
            super.updateUi(position, entities);

            // Name and photo come only from a present user info. Otherwise the name is cleared
            // and the default portrait is set.
            if (null != entity.getUserInfoDto()
                && null != entity.getUserInfoDto().getUserInfo()) {
                tvName.setText(StringUtil.formatStr(entity.getUserInfoDto().getUserInfo().getName()));
                Glide.with(mPActivity)
                    .load(entity.getUserInfoDto().getUserInfo().getPhoto())
                    .placeholder(R.mipmap.ic_c_user_portrait).error(R.mipmap.ic_c_user_portrait)
                    .centerCrop().into(ivPortrait);
            } else {
                tvName.setText("");
                ivPortrait.setImageResource(R.mipmap.ic_c_user_portrait);
            }
            // The delete permission is checked again for every row drawn. GONE removes the icon's
            // space when the check fails.
            final boolean hasDeleteAuth = PermissionHelper.getInstance()
                .checkIsHasInnerAndOuterPermission("A/B/A18",
                    ((PlantAssociatedUserListActivity)mPActivity).relationEntity,
                    ((PlantAssociatedUserListActivity)mPActivity).roleCodeList, "OUT_FORBID");
            ivDelete.setVisibility(hasDeleteAuth ? View.VISIBLE : View.GONE);

            // Only the last row hides its divider. Example: with 3 entries, position 2 hides it
            // and positions 0 and 1 show it.
            if (position == entities.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R.id.ivDelete)
        void onDel() {
            // A row with no relation has no id to remove, so a tap on it does nothing.
            if (mPActivity == null || entity == null || entity.getEntityRel() == null) {
                return;
            }
            ((PlantAssociatedUserListActivity) mPActivity).doDisassociate(entity.getEntityRel().getId());
        }

        @OnClick(R.id.lyItem)
        void onSelect() {
        }
    }

    /**
     * id is the relation id from the row's entityRel, not a user id. The permission is checked
     * again here, so a tap with no right to delete returns without a dialog, and only the positive
     * button goes on to delete.
     */
    private void doDisassociate(final String id) {

        if (!PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission(
            "A/B/A18", relationEntity, roleCodeList, "OUT_FORBID")) {
            return;
        }
        new CustomAlertDialog.Builder(mPActivity)
            .setTitle(getResources().getString(R.string.choose_legend_dialog_text1))
            .setMessage(getResources().getString(R.string.associatedlistactivity1_2))
            .setPositiveButton(getResources().getString(R.string.pickerview_submit),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteRelateUser(id);
                    }
                })
            .setNegativeButton(getResources().getString(R.string.pickerview_cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }

    private void deleteRelateUser(String id) {
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        // On success the list restarts at page 1. The event carries plantId and an empty string so
        // listeners elsewhere can react to the changed links.
        plantService.deleteRelateUser(plantId, id, true)
            .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(BaseRetBean ret) {
                    pageIndex = 1;
                    gotoRefresh();
                    EventBus.getDefault().post(new EditPlantRelationEvent(plantId, ""));
                }
            });

    }

    public void onItemClick(UserRelationBean userRelationBean) {
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("D/D/A15")){
            //弹出无权限弹窗
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }
        if (userRelationBean != null
            && userRelationBean.getUserInfoDto() != null
            && userRelationBean.getUserInfoDto().getUserInfo() != null
            && !TextUtils.isEmpty(userRelationBean.getUserInfoDto().getUserInfo()
            .getId())) {
            String relId = "";
            if (userRelationBean.getEntityRel() != null
                && !TextUtils.isEmpty(userRelationBean.getEntityRel().getId())){
                relId = userRelationBean.getEntityRel().getId();
            }
            String userId = userRelationBean.getUserInfoDto().getUserInfo().getId();
            String userName = userRelationBean.getUserInfoDto().getUserInfo().getName();

            if (!TextUtils.isEmpty(userId)) {
                UserMainActivity.startFrom(mPActivity,relId, userId, userName, userRelationBean);
            }
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @OnClick(R.id.btnAdd)
    void onAdd() {
        // A null or empty plantId, as with startFrom(Activity), leaves nothing to link users to,
        // so no pop is shown.
        if (plantId == null || plantId.equals("")) {
            return;
        }
        showTypePop();
    }

    /**
     * Ends any refresh already running so that setRefreshing starts a new one. Forcing
     * PULL_FROM_START makes that refresh take the pull-down path, which resets the page and
     * replaces the list.
     */
    private void gotoRefresh() {
        if (lvList.isRefreshing()) {
            lvList.onRefreshComplete();
        }
        lvList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvList.setRefreshing();
    }

    /**
     * Builds the choice list from PlantHelper and returns if it is null or empty. Only the first
     * entry is preselected: with 3 entries, index 0 is selected and 1 and 2 are not. A confirmed
     * choice dismisses the pop and opens one of three screens for plantId, matched on the entry's
     * value, while any other value only dismisses. The pop is shown at the bottom of lyRoot.
     */
    private void showTypePop() {
        if (mTypePop != null && mTypePop.isShowing()) {
            mTypePop.dismiss();
        }
        List<SingleListEntity> mEntities = PlantHelper.formatAssociateUserEntities(mPActivity);
        if (mEntities == null || mEntities.isEmpty())
            return;
        for (int x = 0; x < mEntities.size(); x++) {
            // Null entries are skipped and keep whatever selection they had.
            if (mEntities.get(x) != null)
                mEntities.get(x).setSelected(x == 0);
        }
        mTypePop = new AssociateRelationTypePop(mPActivity, mEntities, true,
            new AssociateRelationTypePop.OnItemCheckedConfirmListener() {
                @Override
                public void onItemClick(SingleListEntity entity) {
                    if (mTypePop != null)
                        mTypePop.dismiss();

                    // The constant goes first so that a null value matches nothing instead of
                    // throwing.
                    if ("CHOOSE_ADDED".equals(entity.getValue())) {
                        AssociateAlreadyBindedUserActivity.startFromRelation(mPActivity, plantId);
                        TCAgent.onEvent(mAppContext, "A34-授权用户", "A3402-点击选择已添加用户");

                    } else if ("CHOOSE_EXISTED".equals(entity.getValue())) {
                        AssociateAlreadyExistedUserActivity.startFrom(mPActivity, plantId);
                        TCAgent.onEvent(mAppContext, "A34-授权用户", "A3403-点击添加已有用户");

                    } else if ("CREATE_NEW".equals(entity.getValue())) {
                        CreateNewUserActivity.startFrom(mPActivity, plantId);
                        TCAgent.onEvent(mAppContext, "A34-授权用户", "A3404-点击创建新用户");
                    }
                }
            }, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            }, getResources().getString(R.string.associate_relation_type_choose_text2));
        mTypePop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Both stay null unless passed through startFrom with all four arguments, and every permission
     * check here reads them as they are.
     */
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;

    public static void startFrom(Activity activity,String plantId, RelationEntity relationEntity, final List<RoleCodeItemEntity> roleCodeList) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putParcelable("relationEntity",relationEntity);
        // The cast requires the caller to pass an ArrayList, or null; any other List type throws
        // ClassCastException here.
        bundle.putParcelableArrayList("roleCodeList", (ArrayList<? extends Parcelable>) roleCodeList);
        AppUtil.startActivity_(activity, PlantAssociatedUserListActivity.class, bundle);
    }
}
