/*
 * Shows a paged, searchable, pull-to-refresh list of the businesses bound to the user, and acts on
 * a tapped business according to how the screen was opened. Each of the three static start methods
 * stores a requestCode extra that onCreate reads back, and that code picks the title, the tap
 * action and the back result. Loading runs through doGet, which the list's refresh listener calls;
 * gotoRefresh, the search key and the search button only start a pull-down refresh, so every
 * search restarts at page one. pageIndex and the adapter's data list are state shared between
 * successive doGet calls, and both loading and showing the search bar require the same inner
 * permission.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.ListConditionFilterEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.user.BusinessRelationBean;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToBusinessReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BindedBusinessListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AssociateAlreadyBindedBusinessActivity extends AbstractActivity {

    private PlantServiceImpl plantService;
    private UserServiceImpl userService;

    /**
     * Empty unless the screen was opened through startFromRelation; bindingPlant returns without a
     * request when it is empty.
     */
    private String plantId;
    /**
     * Zero when no extra was supplied, which matches none of the three codes below, so taps do
     * nothing and the title falls to the non-relation text.
     */
    private int requestCode = 0;
    //关联页面
    public static final int REQUEST_CODE_FOR_RELATION = 0x43;
    //首页电站列表
    public static final int REQUEST_CODE_FOR_PLANT_LIST = 0x44;
    //管理页面
    public static final int REQUEST_CODE_FOR_MANAGE = 0x45;

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;

    @BindView(R.id.etSearch)
    SubEditText etSearch;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;

    @BindView(R.id.lvBusiness)
    PullToRefreshListView lvBusiness;
    @BindView(R.id.lySearch)
    LinearLayout lySearch;

    private Adapter mAdapter;
    /**
     * Next page to request, counted from 1; reset to 1 on pull-down and advanced after each
     * response that carries data.
     */
    private int pageIndex = 1;

    /**
     * Started without a result; only this entry passes plantId, which the tap action needs to bind
     * the plant.
     */
    public static void startFromRelation(final Activity mActivity, String plantId) {
        Bundle extra = new Bundle();
        extra.putString("plantId", plantId);
        extra.putInt("requestCode", REQUEST_CODE_FOR_RELATION);
        AppUtil.startActivity_(mActivity, AssociateAlreadyBindedBusinessActivity.class, extra);
    }

    /**
     * The only entry started for a result, so tapping a business returns a filter to the caller
     * and Back returns RESULT_CANCELED.
     */
    public static void startFromPlantList(final Activity mActivity) {
        Bundle extra = new Bundle();
        extra.putInt("requestCode", REQUEST_CODE_FOR_PLANT_LIST);
        AppUtil.startActivityForResult_(mActivity, AssociateAlreadyBindedBusinessActivity.class, extra, REQUEST_CODE_FOR_PLANT_LIST);
    }

    public static void startFromManage(final Activity mActivity) {
        Bundle extra = new Bundle();
        extra.putInt("requestCode", REQUEST_CODE_FOR_MANAGE);
        AppUtil.startActivity_(mActivity, AssociateAlreadyBindedBusinessActivity.class, extra);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.associate_already_binded_business_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        // The extras are read before initView because initView chooses the title from requestCode.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            plantId = mBundle.getString("plantId", "");
            requestCode = mBundle.getInt("requestCode", 0);
        }

        initView();
    }

    private void initView() {
        if (requestCode == REQUEST_CODE_FOR_RELATION) {
            tvTitle.setText(getResources().getString(R.string.associate_already_binded_business_text1));
        } else {
            tvTitle.setText(getResources().getString(R.string.associate_already_binded_business_text4));
        }
        userService = new UserServiceImpl(mPActivity);
        plantService = new PlantServiceImpl(mPActivity);

        mAdapter = new Adapter(mPActivity);
        // BOTH allows pull-down to reload from page one and pull-up to load the next page.
        lvBusiness.setMode(PullToRefreshBase.Mode.BOTH);
        lvBusiness.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvBusiness.setAdapter(mAdapter);
        lvBusiness.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                doGet(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doGet(false);
            }
        });
        lvBusiness.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter != null && mAdapter.getDatas() != null) {
                    // The pull-to-refresh list counts its header row in position, so the data
                    // index is one less; a tap at position 1 reads element 0.
                    BusinessRelationBean bean = mAdapter.getDatas().get(position - 1);
                    if (bean != null && bean.getOrgDto() != null && bean.getOrgDto().getOrg() != null) {
                        RelationEntity relationEntity = bean.getEntityRel();
                        if (relationEntity != null) {
                            if (requestCode == REQUEST_CODE_FOR_RELATION) {
                                // With no role on the relation, the user is first sent to enter
                                // the relation details; with a role already set, the plant is
                                // bound to that relation's id at once.
                                if (TextUtils.isEmpty(relationEntity.getRoleId())) {
                                    AssociateRelationInfoEditActivity.startFromByBusiness(mPActivity, bean.getOrgDto().getOrg().getName(), plantId, relationEntity.getId(), bean.getOrgDto().getOrg().getId());
                                } else {
                                    bindingPlant(relationEntity.getId());
                                }
                            } else if (requestCode == REQUEST_CODE_FOR_PLANT_LIST) {
                                //点击商家回到首页
                                String businessId = relationEntity.getId();
                                // Left null when the relation has no id, so the caller then
                                // receives a null filterEntity extra.
                                ListConditionFilterEntity filterEntity = null;
                                if (businessId != null && !businessId.equals("")) {
                                    String businessName = bean.getOrgDto().getOrg().getName();
                                    String orgId = bean.getOrgDto().getOrg().getId();
                                    // The filter is built with type 11 as given, plus the business
                                    // name, the relation id and the org id.
                                    filterEntity = new ListConditionFilterEntity(11, businessName, businessId, orgId, false);
                                }

                                Intent intent = new Intent();
                                intent.putExtra("filterEntity", filterEntity);
                                setResult(Activity.RESULT_OK, intent);
                                AppUtil.finish_(mPActivity);
                            } else if (requestCode == REQUEST_CODE_FOR_MANAGE) {
                                toBusinessDetail(bean);
                            }
                        }
                    }
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //重新搜索
                    gotoRefresh();
                    return true;
                }
                return false;
            }
        });

        // The search bar is only shown to users holding the same permission that doGet checks
        // before loading.
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("D/D/A2")) {
            lySearch.setVisibility(View.GONE);
        } else {
            lySearch.setVisibility(View.VISIBLE);
        }

        // Starts the first load as a pull-down refresh so the list fills as soon as the screen
        // opens.
        gotoRefresh();
    }

    /**
     * Loads one page of 20 businesses filtered by the trimmed search text; isRefresh true replaces
     * the list, false appends to it.
     */
    private void doGet(final boolean isRefresh) {
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("D/D/A2")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            // Without the permission the list data is emptied and no request is made; the refresh
            // indicator is stopped 200 ms later through a posted runnable.
            if (mAdapter != null && mAdapter.getDatas() != null) {
                mAdapter.getDatas().clear();
            }
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            if (lvBusiness != null) {
                                lvBusiness.onRefreshComplete();
                            }
                        }
                    },
                    200);
            return;
        }
        String value = etSearch.getText().toString().trim();
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        userService.getBindedBusinessList(value, pageIndex, 20, false).subscribe(new CommonSubscriber<BindedBusinessListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BindedBusinessListRetBean retBean) {
                // records starts as the adapter's own list, so the edits below act on the list the
                // adapter already holds.
                boolean isRefreshFlag = isRefresh;
                List<BusinessRelationBean> records = new ArrayList<>();
                if (mAdapter != null) {
                    records = mAdapter.getDatas();
                }
                if (retBean != null && retBean.getData() != null) {
                    // Advances whenever the response carries a data list; for example a refresh
                    // loads page 1 and leaves pageIndex at 2, then a pull-up asks for page 2 and
                    // leaves 3.
                    pageIndex++;
                    if (isRefreshFlag) {
                        if (records != null) {
                            // Clearing the old list before swapping in the response list drops
                            // every earlier page.
                            records.clear();
                        }
                        records = retBean.getData();
                    } else {
                        if (mAdapter != null) {
                            records = mAdapter.getDatas();
                        }
                        if (records == null) {
                            records = new ArrayList<>();
                        }
                        // An empty next page leaves the list unchanged and shows a no-data toast.
                        if (retBean.getData().isEmpty()) {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        } else {
                            records.addAll(retBean.getData());
                        }
                    }
                }
                // The list goes back to the adapter in every case, including unchanged when the
                // response carried no data.
                if (mAdapter != null) {
                    mAdapter.setDatas(records);
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Stops the pull indicator once the request is over.
                lvBusiness.onRefreshComplete();
            }
        });
    }

    /**
     * Binds the current plant to one business relation; both ids must be non-empty, and each is
     * converted to a Long and sent as a one-element list.
     */
    private void bindingPlant(String businessId) {
        if (plantId == null || plantId.equals("") || businessId == null || businessId.equals("")) {
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }

        List<Long> orgInfoIds = new ArrayList<>();
        orgInfoIds.add(StringUtil.getLongValue(businessId));
        List<Long> stationIds = new ArrayList<>();
        stationIds.add(StringUtil.getLongValue(plantId));
        AssociatePlantToBusinessReqBean requestBean = new AssociatePlantToBusinessReqBean(orgInfoIds, stationIds);
        plantService.associatePlant2Business(requestBean, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean retBean) {
                // On success, listeners are told through EventBus that this plant's relations
                // changed, and the plant's associated-business list is opened.
                EventBus.getDefault().post(new EditPlantRelationEvent(plantId, ""));
                PlantAssociatedBusinessListActivity.startFrom(mPActivity);
            }

            @Override
            protected void onErrorReturn(int recode, BaseRetBean retBean) {
                super.onErrorReturn(recode, retBean);
            }
        });

    }

    /**
     * Opens the business detail screen only for users with its own permission and for rows that
     * have an org id; the relation id falls back to an empty string when the row has none.
     */
    private void toBusinessDetail(BusinessRelationBean bean) {
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("D/D/A14")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }
        if (bean == null || bean.getOrgDto() == null || bean.getOrgDto().getOrg() == null || TextUtils.isEmpty(bean.getOrgDto().getOrg().getId())) {
            return;
        }
        String relationId = "";
        if (bean.getEntityRel() != null && !TextUtils.isEmpty(bean.getEntityRel().getId())) {
            relationId = bean.getEntityRel().getId();
        }
        String businessOrgId = bean.getOrgDto().getOrg().getId();
        String businessName = bean.getOrgDto().getOrg().getName();
        BusinessMainActivity.startFrom(mPActivity, relationId, businessOrgId, businessName, bean, requestCode);
    }

    /**
     * 刷新
     */
    private void gotoRefresh() {
        // A refresh already in progress is ended first, so setRefreshing below starts a new one.
        if (lvBusiness.isRefreshing()) {
            lvBusiness.onRefreshComplete();
        }
        // Forcing the pull-from-start mode makes setRefreshing go to onPullDownToRefresh, which
        // resets pageIndex to 1.
        lvBusiness.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvBusiness.setRefreshing();
    }

    @OnClick(R.id.tvSearch)
    void onSearch() {
        gotoRefresh();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Only the plant-list entry waits for a result, so only it sets an explicit cancel.
        if (requestCode == REQUEST_CODE_FOR_PLANT_LIST) {
            setResult(Activity.RESULT_CANCELED);
        }
        onBackKey();
    }

    /**
     * One list row: a circular logo and the business name, with a divider under every row except
     * the last.
     */
    static class LvItem extends AbsLvItemView<BusinessRelationBean, AssociateAlreadyBindedBusinessActivity> {

        @BindView(R.id.ivPortrait)
        CircleImageView ivPortrait;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.lyItem)
        LinearLayout lyItem;
        @BindView(R.id.dividerLine)
        View dividerLine;

        public LvItem(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        public void updateUi(int pos, List<? extends BusinessRelationBean> datas) {
            super.updateUi(pos, datas);
            // Rows without org data show -- and the default logo, which is also the placeholder
            // and error image while Glide loads the org logo.
            if (entity != null && entity.getOrgDto() != null && entity.getOrgDto().getOrg() != null) {
                tvName.setText(StringUtil.formatStr(entity.getOrgDto().getOrg().getName()));
                Glide.with(mPActivity).load(entity.getOrgDto().getOrg().getLogo())
                        .placeholder(R.mipmap.ic_org_logo_default)
                        .error(R.mipmap.ic_org_logo_default)
                        .centerCrop()
                        .into(ivPortrait);
            } else {
                tvName.setText("--");
                ivPortrait.setImageResource(R.mipmap.ic_org_logo_default);
            }

            // With 3 rows, positions 0 and 1 show the divider and position 2 hides it.
            if (pos == datas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Pairs the LvItem row class with the row layout for BusinessRelationBean data.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<BusinessRelationBean, AssociateAlreadyBindedBusinessActivity> {

        public Adapter(Activity mActivity) {
            super(mActivity, LvItem.class, R.layout.associate_already_binded_business_lv_item_layout);
        }
    }
}
