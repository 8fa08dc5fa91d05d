/*
 * Shows a searchable, paged list of users and lets the caller pick one, with the behaviour chosen
 * by the requestCode that one of the three static launchers puts in the intent. onCreate binds the
 * views, reads the plant id and mode from the intent, and then initView sets up the listeners and
 * starts a pull-down refresh, which resets pageIndex to 1 and calls doSearch. doSearch fetches one
 * page of users for the search keyword, replacing the list on refresh and appending to it on
 * pull-up. A tapped row does one of three things depending on the mode: it opens relation editing
 * or binds the plant, it returns a filter entity to the caller, or it opens the user's detail
 * screen. LvItem renders each row's name, portrait, phone and email.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.draradex.solarmanpro.bean.ListConditionFilterEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.user.UserRelationBean;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToCUserReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.TargetPersonsRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 于系统绑定的用户
 */
public class AssociateAlreadyBindedUserActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;

    @BindView(R.id.lvUser)
    PullToRefreshListView lvList;
    @BindView(R.id.etSearch)
    SubEditText etSearch;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.lySearch)
    LinearLayout lySearch;

    /**
     * Next page to request. A pull-down resets it to 1, and it is increased after every response
     * that carries a data list, even an empty one.
     */
    private int pageIndex = 1;
    private Adapter mAdapter;
    /**
     * Only startFromRelation supplies it. It is used when binding the plant or opening relation
     * editing.
     */
    private String plantId;
    /**
     * Launch mode read from the intent, which decides the title and what a row tap does. It stays
     * 0 when the extra is absent.
     */
    private int requestCode = 0; //对应相应的来源

    /**
     * Created in initView and created again on demand if it is still null when a load runs.
     */
    private UserServiceImpl userService;
    /**
     * Created in initView and created again on demand in bindingPowerStation if it is still null.
     */
    private PlantServiceImpl plantService;

    /**
     * 电站详情添加关系人
     */
    public static void startFromRelation(Activity activity, String plantId) {
        // The keys "powerStationID" and "requestCode" are the ones getIntentData reads back.
        Bundle bundle = new Bundle();
        bundle.putString("powerStationID", plantId);
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_USER_SELECT_RELATION);
        AppUtil.startActivity_(activity, AssociateAlreadyBindedUserActivity.class, bundle);
    }

    /**
     * 电站列表筛选添加
     */
    public static void startFromPlantList(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_USER_SELECT_LIST_FILTER);
        // Only this launcher starts the screen for a result, so the filter entity set in the item
        // click handler and the cancel set in onBack reach the caller.
        AppUtil.startActivityForResult_(activity, AssociateAlreadyBindedUserActivity.class, bundle, RequestCode.REQUEST_CODE_USER_SELECT_LIST_FILTER);
    }

    /**
     * 用户管理 不绑定电站添加用户
     */
    public static void startFromManage(Activity activity) {
        // No plant id is passed, so plantId stays null in this mode.
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_USER_SELECT_MANAGE);
        AppUtil.startActivity_(activity, AssociateAlreadyBindedUserActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.associate_already_binded_user_activity);
        // Views must be bound before initView uses them. getIntentData must also run before
        // initView, because the title and the click routing depend on requestCode.
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this); //加入监控中
        getIntentData();
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // With no intent, plantId stays null and requestCode keeps its default of 0.
        if (intent == null) return;
        plantId = intent.getStringExtra("powerStationID");
        requestCode = intent.getIntExtra("requestCode", 0);

    }

    private void initView() {
        // Only the relation mode gets the first title; the list-filter and manage modes share the
        // other one.
        if (requestCode == RequestCode.REQUEST_CODE_USER_SELECT_RELATION) {
            tvTitle.setText(getResources().getString(R.string.associate_already_binded_user_text1));
        } else {
            tvTitle.setText(getResources().getString(R.string.associate_already_binded_user_text4));
        }
        userService = new UserServiceImpl(mPActivity);
        plantService = new PlantServiceImpl(mPActivity);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key behaves like the search button. Other editor actions
                // return false, so their default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    gotoRefresh();
                    return true;
                }
                return false;
            }
        });

        mAdapter = new Adapter(this);
        lvList.setAdapter(mAdapter);
        lvList.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        // Pull-down restarts from page 1 and replaces the list. Pull-up keeps the current
        // pageIndex and appends the next page.
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                doSearch(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doSearch(false);
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is shifted down by one to reach the adapter item, so list
                // position 1 maps to item 0.
                UserRelationBean entity = mAdapter.getDatas().get(position - 1);
                if (entity == null
                        || entity.getUserInfoDto() == null
                        || entity.getUserInfoDto().getUserInfo() == null)
                    return;
                // Rows without a relation entity are ignored in every mode.
                RelationEntity relationEntity = entity.getEntityRel();
                if(relationEntity == null)return;
                if (requestCode == RequestCode.REQUEST_CODE_USER_SELECT_RELATION) { //电站 添加关系人
                    // An empty role id sends the user to the relation edit screen with the name,
                    // plant id, relation id and user id. Otherwise the plant is bound directly
                    // through the relation id.
                    if(TextUtils.isEmpty(relationEntity.getRoleId())){ //跳绑定电站流程
                        AssociateRelationInfoEditActivity.startFromByUser(
                                mPActivity,
                                entity.getUserInfoDto().getUserInfo().getName(),
                                plantId,
                                entity.getEntityRel().getId(),
                                entity.getUserInfoDto().getUserInfo().getId()
                        );
                    }else{
                        //接口绑定电站流程
                        bindingPowerStation(relationEntity.getId());
                    }
                } else if (requestCode == RequestCode.REQUEST_CODE_USER_SELECT_LIST_FILTER) { //电站列表筛选用户
                    String relationId = relationEntity.getId();
                    // filterEntity stays null when the relation id is null or empty. The screen
                    // still finishes with RESULT_OK and a null "filterEntity" extra in that case.
                    ListConditionFilterEntity filterEntity = null;
                    if(relationId!=null&&!relationId.equals("")){
                        String name = entity.getUserInfoDto().getUserInfo().getName();
                        String userId = String.valueOf(entity.getUserInfoDto().getUserInfo().getId());
                        filterEntity = new ListConditionFilterEntity(10, name, relationId, userId, false);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("filterEntity",filterEntity);
                    setResult(Activity.RESULT_OK, intent);
                    AppUtil.finish_(mPActivity);
                }else if(requestCode == RequestCode.REQUEST_CODE_USER_SELECT_MANAGE){
                    toUserDetail(entity);
                }
            }
        });
        // The same "D/D/A6" permission that doSearch checks also decides whether the search bar is
        // shown at all.
        if (!(PermissionHelper.getInstance().checkIsHasInnerPermission("D/D/A6"))) {
            lySearch.setVisibility(View.GONE);
        } else {
            lySearch.setVisibility(View.VISIBLE);
        }
        // Starts the first load as soon as the screen is set up; no separate initial request is
        // made.
        gotoRefresh();
    }

    /**
     * 绑定电站流程
     */
    private void bindingPowerStation(String relationId){
        // Nothing is sent when the relation id is empty.
        if(TextUtils.isEmpty(relationId))return;
        List<Long> userIdList = new ArrayList<>();
        userIdList.add(StringUtil.getLongValue(relationId));
        List<String> plantIdList = new ArrayList<>();
        plantIdList.add(plantId);
        // The request pairs a single relation id, converted to a long, with the single current
        // plant id.
        AssociatePlantToCUserReqBean reqBody = new AssociatePlantToCUserReqBean(userIdList,plantIdList);
        if(plantService ==null){
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.associatePlant2CUser(reqBody,true)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        // On success it posts an EditPlantRelationEvent for this plant on the
                        // default EventBus, and then opens the associated-user list.
                        EventBus.getDefault().post(new EditPlantRelationEvent(plantId, ""));
                        PlantAssociatedUserListActivity.startFrom(mPActivity);
                    }

                    @Override
                    protected void onErrorReturn(int code, BaseRetBean baseRetBean) {
                        super.onErrorReturn(code, baseRetBean);

                    }
                });
    }

    @OnClick(R.id.tvSearch)
    void onSearch() {
        gotoRefresh();
    }

    private void doSearch(final boolean isRefresh) {
        // Hides the keyboard before every load, whether the load was started by search or by
        // pulling.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        // Without the permission, no request is made. The held items are cleared, a toast is
        // shown, and the refresh indicator is stopped 200 ms later through a Handler post.
        if (!(PermissionHelper.getInstance().checkIsHasInnerPermission("D/D/A6"))) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            if (mAdapter != null && mAdapter.getDatas() != null) {
                mAdapter.getDatas().clear();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (lvList != null) lvList.onRefreshComplete();
                }
            }, 200);
            return;
        }
        // The keyword is trimmed, and an empty keyword is still sent as the search term.
        String keyword = etSearch.getText().toString().trim();
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        userService.getBindedUserList(keyword, pageIndex, false)
                .subscribe(new CommonSubscriber<TargetPersonsRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(TargetPersonsRetBean retBean) {
                        // list starts as the adapter's current items, so a null response or null
                        // data sets the same list back unchanged.
                        List<UserRelationBean> list = new ArrayList<>();
                        if (mAdapter != null) list = mAdapter.getDatas();
                        if (retBean == null || retBean.getData() == null) {

                        } else {
                            // Example: a refresh requests page 1 and leaves pageIndex at 2, and a
                            // pull-up then requests page 2 and leaves it at 3. An empty page still
                            // advances the counter and shows a no-data toast.
                            pageIndex++;
                            if (isRefresh) {
                                // The old items are cleared in place before the returned list
                                // replaces them as the adapter's data.
                                if (list != null) list.clear();
                                list = retBean.getData();
                            } else {
                                if (mAdapter != null) list = mAdapter.getDatas();
                                if (list == null) list = new ArrayList<>();
                                if (retBean.getData().isEmpty()) {
                                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                } else {
                                    list.addAll(retBean.getData());
                                }
                            }
                        }
                        if (mAdapter != null) mAdapter.setDatas(list);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Stops the pull-to-refresh indicator in onFinish once the request
                        // completes.
                        lvList.onRefreshComplete();
                    }
                });
    }

    private void toUserDetail(UserRelationBean bean) {
        // Without permission, only this toast is shown and the detail screen does not open.
        if (!(PermissionHelper.getInstance().checkIsHasInnerPermission("D/D/A15"))) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }
        // A row without user info or a user id cannot open the detail screen.
        if (bean == null
                || bean.getUserInfoDto() == null
                || bean.getUserInfoDto().getUserInfo() == null
                || TextUtils.isEmpty(bean.getUserInfoDto().getUserInfo().getId()))
            return;
        // The relation id falls back to "" when the relation entity or its id is missing.
        String entityRelId =bean.getEntityRel() == null || TextUtils.isEmpty(bean.getEntityRel().getId())?"":bean.getEntityRel().getId();
        String tclId = bean.getUserInfoDto().getUserInfo().getId();
        String userName = bean.getUserInfoDto().getUserInfo().getName();
        // Passes the whole bean and the current requestCode along with the ids and the name.
        UserMainActivity.startFrom(mPActivity, entityRelId,tclId, userName, bean,requestCode);
    }


    private void gotoRefresh() {
        // Any running refresh is ended first, and then a pull-down refresh is started from code.
        // The pull-down listener answers it by resetting pageIndex to 1 and reloading.
        if (lvList.isRefreshing()) lvList.onRefreshComplete();
        lvList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvList.setRefreshing();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Only the list-filter mode reports a cancelled result to its caller before going back.
        if(requestCode == RequestCode.REQUEST_CODE_USER_SELECT_LIST_FILTER){
            setResult(Activity.RESULT_CANCELED);
        }
        onBackKey();
    }

    /**
     * A single-type adapter that builds every row as a LvItem inflated from the user row layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<UserRelationBean, AssociateAlreadyBindedUserActivity> {
        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.associate_already_binded_user_lv_item_layout);
        }

    }

    static class LvItem extends AbsLvItemView<UserRelationBean, AssociateAlreadyBindedUserActivity> {


        @BindView(R.id.ivPortrait)
        CircleImageView ivPortrait;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvPhone)
        SubTextView tvPhone;
        @BindView(R.id.tvEmail)
        SubTextView tvEmail;
        @BindView(R.id.lyPhone)
        LinearLayout lyPhone;
        @BindView(R.id.lyEmail)
        LinearLayout lyEmail;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.btnAdd)
        SubImageButton btnAdd;
        @BindView(R.id.dividerLine)
        View dividerLine;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        /**
         * Fills the row from the inherited entity field. When user info is missing it shows "--"
         * and the default portrait. The phone row and the email row are each hidden when that
         * value is empty.
         */
        @Override
        public void updateUi(int position, List<? extends UserRelationBean> datas) {
            super.updateUi(position, datas);
            if (entity == null
                    || entity.getUserInfoDto() == null
                    || entity.getUserInfoDto().getUserInfo() == null) {
                tvName.setText("--");
                ivPortrait.setImageResource(R.mipmap.ic_c_user_portrait);
            } else {
                tvName.setText(StringUtil.formatStr(entity.getUserInfoDto().getUserInfo().getName()));
                // Glide loads the photo with the default portrait as both the placeholder and the
                // error image, cropped to the centre.
                Glide.with(mPActivity)
                        .load(entity.getUserInfoDto().getUserInfo().getPhoto())
                        .placeholder(R.mipmap.ic_c_user_portrait)
                        .error(R.mipmap.ic_c_user_portrait)
                        .centerCrop()
                        .into(ivPortrait);
            }
            if (entity == null
                    || entity.getUserInfoDto() == null
                    || entity.getUserInfoDto().getUserInfo() == null
                    || TextUtils.isEmpty(entity.getUserInfoDto().getUserInfo().getPhoneNumber())) {
                lyPhone.setVisibility(View.GONE);
            } else {
                lyPhone.setVisibility(View.VISIBLE);
                // Example: a country code "44" with phone "12345" shows "+44-12345", and an empty
                // country code shows only "12345".
                String code = TextUtils.isEmpty(entity.getUserInfoDto().getUserInfo().getCountryCode()) ? null
                        : "+" + entity.getUserInfoDto().getUserInfo().getCountryCode() + "-";
                String phone = TextUtils.isEmpty(entity.getUserInfoDto().getUserInfo().getPhoneNumber()) ? null
                        : entity.getUserInfoDto().getUserInfo().getPhoneNumber();
                tvPhone.setText((code == null ? "" : code) + (phone));
            }
            if (entity == null
                    || entity.getUserInfoDto() == null
                    || entity.getUserInfoDto().getUserInfo() == null
                    || TextUtils.isEmpty(entity.getUserInfoDto().getUserInfo().getEmail())) {
                lyEmail.setVisibility(View.GONE);
            } else {
                lyEmail.setVisibility(View.VISIBLE);
                tvEmail.setText(entity.getUserInfoDto().getUserInfo().getEmail());
            }
            // The divider is hidden only on the last row; with three items, row 2 has no divider.
            if(position == datas.size()-1){
                dividerLine.setVisibility(View.GONE);
            }else{
                dividerLine.setVisibility(View.VISIBLE);
            }
        }


    }
}
