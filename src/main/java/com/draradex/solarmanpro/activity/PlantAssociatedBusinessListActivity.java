/*
 * Shows a pull-to-refresh list of the businesses linked to one plant, loaded 20 at a time from the
 * plant service, and lets a permitted user add a link through a bottom popup or remove one after a
 * confirmation dialog. The plant id, relation entity and role codes arrive in the launch bundle,
 * and initView then sets the add button's visibility, the adapter and the refresh listener. Each
 * onResume asks the list to refresh from the start, and a pull-down resets paging so that the list
 * is replaced. Rows call back into deleteBusinessPre, and a successful delete either reloads the
 * list or, for a plant from outside, leaves this screen; both outcomes post an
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
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.bean.user.BusinessRelationBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRelationBusinessesRetBean;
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

public class PlantAssociatedBusinessListActivity extends AbstractActivity {
    /**
     * The cast needs the caller's list to be an ArrayList at run time; any other List type throws
     * ClassCastException here.
     */
    public static void startFrom(Activity context, String plantId, RelationEntity
            entity, List<RoleCodeItemEntity> roleCodeList){
            Bundle bundle = new Bundle();
            bundle.putString("plantId", plantId);
            bundle.putParcelable("relationEntity", entity);
            bundle.putParcelableArrayList("roleCodeList", (ArrayList<? extends Parcelable>)
                    roleCodeList);
            AppUtil.startActivity_(context, PlantAssociatedBusinessListActivity.class, bundle);
    }

    /**
     * Sends only the plant id, so onCreate reads relationEntity and roleCodeList back as null, and
     * the permission checks in initView receive null.
     */
    public static void startFromByCreate(Activity context, String plantId) {
            Bundle bundle = new Bundle();
            bundle.putString("plantId", plantId);
            AppUtil.startActivity_(context, PlantAssociatedBusinessListActivity.class, bundle);
    }

    /**
     * With an empty bundle, getString returns null for plantId, so doGet and onAdd both do nothing
     * because each needs a non-empty id.
     */
    public static void startFrom(Activity context) {
        AppUtil.startActivity_(context, PlantAssociatedBusinessListActivity.class, new Bundle());
    }

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;
    @BindView(com.draradex.configlib.R.id.lyMore)
    LinearLayout lyMore;
    @BindView(R.id.lvBusiness)
    PullToRefreshListView lvBusiness;

    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;

    private AssociateRelationTypePop mTypePop;
    private List<RoleCodeItemEntity> roleCodeList;
    private RelationEntity relationEntity;
    private PlantServiceImpl plantService;
    private Adapter mAdapter;
    /**
     * onCreate overwrites this default with whatever the bundle holds, which can be null, so doGet
     * and onAdd check for both null and empty.
     */
    private String plantId = "";
    /**
     * The 1-based page that the next request asks for; a pull-down resets it to 1 and each result
     * with data moves it forward by one.
     */
    private int pageIndex = 1;
    /*是否是从外单删除*/
    private boolean isFromOuter = false;
    /**
     * The org id of the logged-in user, read again from UserDao before each delete check; it stays
     * empty when no UserDao instance exists.
     */
    private String loginOrgId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_associated_business_list_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        // The startFrom overload without a plant passes an empty bundle, so extras can be non-null
        // while every key is still absent.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            plantId = b.getString("plantId");
            relationEntity = b.getParcelable("relationEntity");
            roleCodeList = b.getParcelableArrayList("roleCodeList");
        }
        initView();
    }

    private void initView() {
        UserDao userDao = UserDao.getInStance();
        if (userDao != null) {
            String orgId = UserDao.getInStance().getOrgId();
            loginOrgId = orgId;
        }
        // Worked out once here; LvItem runs the same check again for each row from relationEntity
        // to decide whether the delete icon is shown.
        isFromOuter = PermissionHelper.getInstance().checkPlantIsFromOuter(relationEntity);
        plantService = new PlantServiceImpl(mPActivity);

        // INVISIBLE rather than GONE keeps the button's space, so the title bar layout does not
        // shift when permission is missing.
        boolean hasPermission = PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission("A/B/A19", relationEntity, roleCodeList, "OUT_FORBID");
        btnAdd.setVisibility(hasPermission ? View.VISIBLE : View.INVISIBLE);

        mAdapter = new Adapter(mPActivity);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which appends the next
        // page.
        lvBusiness.setMode(PullToRefreshBase.Mode.BOTH);
        lvBusiness.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvBusiness.setAdapter(mAdapter);
        lvBusiness.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting before the request makes the pull-down fetch page 1; pull-up keeps the
                // page number left by the last successful load.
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
        gotoRefresh();

        TCAgent.onEvent(mAppContext, "A35-授权商家","A3501-显示授权商家界面");
    }

    /**
     * Asks for page pageIndex with 20 items. With isRefresh true the result replaces the adapter's
     * data; otherwise it is appended. Nothing is requested when plantId is null or empty.
     */
    private void doGet(final boolean isRefresh){
        if (plantId != null && !plantId.equals("")) {
            if ( plantService == null )
                plantService = new PlantServiceImpl(mPActivity);
            plantService.getPlantRelationBusinessList( plantId, pageIndex, 20, AppUtil.getLan(mPActivity), false )
                .subscribe(new CommonSubscriber<PlantRelationBusinessesRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantRelationBusinessesRetBean result) {
                        List<BusinessRelationBean> list = new ArrayList<>();
                        if ( mAdapter != null ) {
                            // Starting from the current adapter data means a null result, or a
                            // result without data, puts the same list back.
                            list = mAdapter.getDatas();
                        }
                        if ( result != null && result.getData() != null ) {
                            // Worked example: after a pull-down loads page 1, pageIndex is 2, so
                            // the next pull-up requests page 2. An empty page still counts,
                            // because only a null data field skips this step.
                            pageIndex++;
                            if ( isRefresh ) {
                                list = result.getData();
                            }
                            else {
                                if ( mAdapter != null )
                                    list = mAdapter.getDatas();
                                if (list == null)
                                    list = new ArrayList<>();
                                // An empty later page shows a no-data toast and leaves the list
                                // unchanged.
                                if (result.getData().isEmpty())
                                    ToastUtil.showShort(mAppContext, getResources()
                                            .getString(R.string.service_response_msg_no_data));
                                else
                                    list.addAll(result.getData());
                            }
                        }
                        if ( mAdapter != null ) {
                            mAdapter.setDatas(list);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Stops the refresh indicator when the request ends; the null check covers
                        // the case where unbind has already cleared the view field.
                        if (lvBusiness != null)
                            lvBusiness.onRefreshComplete();
                    }
                });
        }
    }

    /**
     * Returns silently without permission A/B/A20. It then reads loginOrgId again and, for a plant
     * from outside, allows only the row whose org is the user's own org to be removed. A
     * confirmation dialog runs the delete only on the positive button, and the negative listener
     * is empty.
     */
    private void deleteBusinessPre(final String entityId, final String orgId) {

        if(!PermissionHelper.getInstance().checkIsHasInnerPermission( "A/B/A20")){
            return;
        }

        UserDao userDao = UserDao.getInStance();
        if (userDao != null) {
            String id = UserDao.getInStance().getOrgId();
            loginOrgId = id;
        }

        //是从外单删除且点击删除的不是自身该条记录
        if(isFromOuter && (!StringUtil.isStringValueValid(orgId) || !orgId.equals(loginOrgId))){
            return;
        }

        String msg = getResources().getString(R.string.plant_associated_business_list_text4);
        //如果是从外单删除自身
        if(isFromOuter && StringUtil.isStringValueValid(orgId) && orgId.equals(loginOrgId)){
            msg = getResources().getString(R.string.plant_associated_business_list_text7);
        }

        new CustomAlertDialog.Builder(mPActivity)
            .setTitle(getResources().getString(R.string.plant_associated_business_list_text3))
            .setMessage(msg)
            .setPositiveButton(getResources().getString(R.string.plant_associated_business_list_text5),
                (DialogInterface dialog, int which)->{
                    deleteBusiness(entityId);
                })
            .setNegativeButton(getResources().getString(R.string.plant_associated_business_list_text6),
                (DialogInterface dialog, int which)->{
                })
            .create().show();
    }

    /**
     * Removes the relation with entityId from plantId and skips null or empty ids; the list is
     * changed only after the server call succeeds.
     */
    private void deleteBusiness(final String entityId) {
        if (entityId != null && !entityId.equals("")) {
            if ( plantService == null )
                plantService = new PlantServiceImpl(mPActivity);
            plantService.deleteRelateBusiness(plantId, entityId, true)
            .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(BaseRetBean result) {

                    //从外单操作之后，回到主界面
                    if(isFromOuter){
                        // After the user's own org is removed from a plant from outside, this
                        // screen is left by calling the stack manager's popTopActivitys with
                        // MainActivity and then finishing this activity.
                        ActivityManager.getStackManager().popTopActivitys(MainActivity.class);
                        AppUtil.finish_(mPActivity);
                    }else{
                        pageIndex = 1;
                        gotoRefresh();
                    }

                    // Posted after either branch and carries the plant id, an empty string and the
                    // outside flag, so any subscriber can tell which case occurred.
                    EventBus.getDefault().post(new EditPlantRelationEvent(plantId, "", isFromOuter));
                }
            });
        }
    }

    /**
     * Shows a toast and stops without permission D/D/A14. It opens BusinessMainActivity only when
     * the row has a non-empty org id, and relationId stays empty when the row has no relation id.
     */
    private void onItemClick(BusinessRelationBean entity) {
        if(!PermissionHelper.getInstance().checkIsHasInnerPermission("D/D/A14")){
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }
        if ( entity != null && entity.getOrgDto() != null && entity.getOrgDto().getOrg() != null
            && !TextUtils.isEmpty(entity.getOrgDto().getOrg().getId())) {
            String relationId = "";
            if (entity.getEntityRel() != null && !TextUtils.isEmpty(entity.getEntityRel().getId()))
                relationId = entity.getEntityRel().getId();
            String orgId = entity.getOrgDto().getOrg().getId();
            String orgName = entity.getOrgDto().getOrg().getName();

            BusinessMainActivity.startFrom(mPActivity, relationId, orgId, orgName, entity);
        }
    }

    /**
     * Ends any refresh already running so that setRefreshing can start a fresh one; the
     * PULL_FROM_START mode marks the refresh as a pull-down rather than a page append.
     */
    private void gotoRefresh() {
        if ( lvBusiness.isRefreshing())
            lvBusiness.onRefreshComplete();
        lvBusiness.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvBusiness.setRefreshing();
    }

    /**
     * Closes any popup that is still showing and builds a new one each time, so the selection
     * state never carries over between openings.
     */
    private void showTypePop() {
        if ( mTypePop != null && mTypePop.isShowing() )
            mTypePop.dismiss();
        List<SingleListEntity> entities = PlantHelper.formatAssociateBusinessEntities(mPActivity);
        if (entities == null || entities.isEmpty())
            return;

        // Selects only index 0 and clears the flag on every other entry; null entries are skipped.
        for ( int i = 0; i < entities.size(); i++ ) {
            if (entities.get(i) != null)
                entities.get(i).setSelected((i == 0));
        }

        mTypePop = new AssociateRelationTypePop(mPActivity, entities, true, (SingleListEntity entity)-> {
            if ( mTypePop != null )
                mTypePop.dismiss();
            // Putting the constant on the left keeps a null value from throwing; a value that
            // matches no branch only closes the popup.
            if ("CHOOSE_ADDED".equals(entity.getValue())) {
                AssociateAlreadyBindedBusinessActivity.startFromRelation(mPActivity, plantId);
                TCAgent.onEvent(mAppContext, "A35-授权商家","A3502-点击选择已添加商家");
            } else if ("CHOOSE_EXISTED".equals(entity.getValue())) {
                AssociateAlreadyExistedBusinessActivity.startFrom(mPActivity, plantId);
                TCAgent.onEvent(mAppContext, "A35-授权商家","A3503-点击添加已有商家");
            } else if ("CREATE_NEW".equals(entity.getValue())) {
                CreateNewBusinessActivity.startFrom(mPActivity, plantId);
                TCAgent.onEvent(mAppContext, "A35-授权商家","A3504-点击创建新商家");
            }
            }, (PopupWindow.OnDismissListener) ()->{},
            getResources().getString(R.string.associate_relation_type_choose_text3));

        // Anchored at the bottom of the root layout with no offset.
        mTypePop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.btnAdd)
    void onAdd(){
        if (plantId != null && !plantId.equals("")) {
            showTypePop();
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    /**
     * One list row. It reads entity and mPActivity from AbsLvItemView and calls back into the
     * hosting activity, which must be a PlantAssociatedBusinessListActivity for the casts below to
     * work.
     */
    static class LvItem extends AbsLvItemView<BusinessRelationBean, PlantAssociatedBusinessListActivity> {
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

        public LvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        /**
         * Fills the name and logo, decides whether the delete icon is shown, and hides the divider
         * on the last row.
         */
        @Override
        public void updateUi(int pos, List<? extends BusinessRelationBean> list) {
            super.updateUi(pos, list);
            String loginOrgId = "",orgId = "";
            UserDao userDao = UserDao.getInStance();
            if (userDao != null) {
                loginOrgId = UserDao.getInStance().getOrgId();
            }
            // A row without org data shows "--" and the default logo, and orgId stays empty.
            if ( entity.getOrgDto() != null && entity.getOrgDto().getOrg() != null ) {
                orgId = entity.getOrgDto().getOrg().getId();
                tvName.setText(StringUtil.formatStr(entity.getOrgDto().getOrg().getName()));
                Glide.with(mPActivity)
                        .load(entity.getOrgDto().getOrg().getLogo())
                        .placeholder(R.mipmap.ic_org_logo_default)
                        .error(R.mipmap.ic_org_logo_default)
                        .centerCrop()
                        .into(ivPortrait);
            } else {
                tvName.setText("--");
                ivPortrait.setImageResource(R.mipmap.ic_org_logo_default);
            }
            // No permission hides the icon. With permission, it is shown on every row, except on a
            // plant from outside, where it is shown only on the row whose org matches the login
            // org. This follows the same rules as deleteBusinessPre.
            if(PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A20")){
                ivDelete.setVisibility(View.VISIBLE);
                if(PermissionHelper.getInstance().checkPlantIsFromOuter(((PlantAssociatedBusinessListActivity) mPActivity).relationEntity)){
                    //是从外单，这判断是否点击的自身
                    ivDelete.setVisibility(View.GONE);
                    if(StringUtil.isStringValueValid(orgId) && orgId.equals(loginOrgId)){
                        ivDelete.setVisibility(View.VISIBLE);
                    }
                }
            } else{
                ivDelete.setVisibility(View.GONE);
            }
            // Example: with 3 rows, position 2 hides its divider and positions 0 and 1 show
            // theirs.
            if ( pos == (list.size() - 1) )
                dividerLine.setVisibility(View.GONE);
            else
                dividerLine.setVisibility(View.VISIBLE);
        }

        @OnClick(R.id.ivDelete)
        void onDelete(){
            // Returns without calling back when there is no relation id or no org, so
            // deleteBusinessPre always gets a non-null entity id.
            if (mPActivity == null || entity == null || entity.getEntityRel() == null
                    || entity.getEntityRel().getId() == null)
                return;
            if ( entity.getOrgDto() == null || entity.getOrgDto().getOrg() == null )
                return;
            ((PlantAssociatedBusinessListActivity) mPActivity).deleteBusinessPre(entity.getEntityRel().getId(), entity.getOrgDto().getOrg().getId());
        }

        @OnClick(R.id.lyItem)
        void onSelect() {
            if (mPActivity == null)
                return;
        }
    }

    /**
     * Builds each row as an LvItem from the row layout, holding BusinessRelationBean data.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<BusinessRelationBean, PlantAssociatedBusinessListActivity> {
        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.plant_associated_business_list_lv_item_layout);
        }
    }
}
