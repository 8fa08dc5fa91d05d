/*
 * Shows a searchable, paged list of existing businesses and links the plant whose id arrives in
 * the launch bundle to the business the user picks. The search button, the keyboard search key and
 * pull-down all reload from page one through doGet, while pull-up appends the next page of 20.
 * pageIndex and the adapter's list are the state those calls share. Tapping a row goes through
 * checkToBind, which either opens the relation editor or calls bindingPlant to post the
 * association, broadcast an event and open the plant's business list. Queries need an inner
 * permission; without it the list is cleared instead.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.user.OrgInfoDtoBean;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToBusinessReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.ExistedBusinessListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.BusinessOrUserListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 关联已存在的business
 */
public class AssociateAlreadyExistedBusinessActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.etSearch)
    SubEditText etSearch;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.tvTip)
    SubTextView tvTip;
    @BindView(R.id.lvBusiness)
    PullToRefreshListView lvBusiness;

    private UserServiceImpl userService;
    private PlantServiceImpl plantService;

    /**
     * Number of the next page to request. It is reset to 1 before a pull-down refresh and advanced
     * after each reply that carries a data list.
     */
    private int pageIndex = 1;

    private Adapter mAdapter;

    /**
     * Read from the launch bundle, falling back to an empty string if the extra is absent. It
     * stays null when there is no bundle at all, which bindingPlant treats as nothing to bind.
     */
    private String plantId;

    private BusinessOrUserListEmptyView emptyView;

    /**
     * @param from
     * @param plantId 电站id
     */
    public static void startFrom(Activity from, String plantId) {
        // The key written here must match the one onCreate reads back.
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        AppUtil.startActivity_(from, AssociateAlreadyExistedBusinessActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.associate_already_existed_business_activity);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            plantId = bundle.getString("plantId", "");
        }

        initView();
    }

    private void initView() {
        userService = new UserServiceImpl(mPActivity);
        plantService = new PlantServiceImpl(mPActivity);
        mAdapter = new Adapter(mPActivity);

        // BOTH enables pull-down refresh and pull-up loading of the next page.
        lvBusiness.setMode(PullToRefreshBase.Mode.BOTH);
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
                    // The reported position is one higher than the data index, so position 1 maps
                    // to the first business in the list.
                    checkToBind(mAdapter.getDatas().get(position - 1));
                }
            }
        });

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

        //200毫秒后弹出输入法
        final Timer keyboardTimer = new Timer();
        // The task runs on the timer's own thread after 200 ms and cancels the timer after its
        // single run.
        keyboardTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(etSearch, 0);
                }
                keyboardTimer.cancel();
            }
        }, 200);
    }

    private void doGet(final boolean isRefresh) {
        // The keyboard is hidden on every load attempt, including one that is denied below.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("D/D/A2")) {
            //没有权限查询
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            if (mAdapter != null && mAdapter.getDatas() != null) {
                mAdapter.getDatas().clear();
            }

            // The refresh indicator is stopped 200 ms later rather than at once, and only if the
            // list view is still bound.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (lvBusiness != null) {
                        lvBusiness.onRefreshComplete();
                    }
                }
            }, 200);
            return;
        }

        final String searchKey = etSearch.getText().toString().trim();
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }

        // The empty view is built and attached only once, on the first permitted load, and is
        // reused afterwards.
        if (emptyView == null) {
            emptyView = BusinessOrUserListEmptyView.build(mPActivity, BusinessOrUserListEmptyView.class);
            if (emptyView != null) {
                //根据条件显示指定内容
                emptyView.init(plantId, BusinessOrUserListEmptyView.ActionType.BUSINESS, getResources().getString(R.string.associate_already_existed_business_tips1));
            }
            lvBusiness.setEmptyView(emptyView);
        }

        // Requests page pageIndex, 20 items per page, filtered by the trimmed search text.
        userService.getExistedBusinessList(searchKey, pageIndex, 20, false)
                .subscribe(new CommonSubscriber<ExistedBusinessListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(ExistedBusinessListRetBean bean) {
                        // On a refresh, the adapter's list is cleared and replaced by the reply's
                        // list; on load-more, the reply is appended. For example, after a refresh
                        // returns 20 rows pageIndex is 2, so the next pull-up fetches page 2 and
                        // the list grows to 40. If the reply or its data is null, the current list
                        // is set again unchanged and pageIndex does not move.
                        List<OrgInfoDtoBean> loadData = new ArrayList<>();
                        List<OrgInfoDtoBean> currentDatas = null;

                        if (mAdapter != null) {
                            currentDatas = mAdapter.getDatas();
                            loadData = currentDatas;
                        }
                        if (bean != null && bean.getData() != null) {
                            pageIndex++;

                            if (isRefresh) {
                                if (currentDatas != null) {
                                    currentDatas.clear();
                                }
                                loadData = bean.getData();
                            } else {
                                if (mAdapter != null) {
                                    currentDatas = mAdapter.getDatas();
                                }
                                if (currentDatas == null) {
                                    currentDatas = new ArrayList<>();
                                }
                                // An empty page only shows a toast; the existing rows are kept.
                                if (bean.getData().isEmpty()) {
                                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                } else {
                                    currentDatas.addAll(bean.getData());
                                }
                                loadData = currentDatas;
                            }
                        }

                        if (mAdapter != null) {
                            mAdapter.setDatas(loadData);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // The pull indicator is stopped once the request ends, after the data
                        // handling above.
                        lvBusiness.onRefreshComplete();
                    }
                });
    }

    /**
     * 点击了Item
     *
     * @param currentSelectedInfo
     */
    public void checkToBind(OrgInfoDtoBean currentSelectedInfo) {
        // Rows without an org are ignored. With no relation, the editor opens with the org id.
        // With a relation that has no role, it opens with the relation id so the role can be set.
        // Only a relation that already has a role is bound directly.
        if (currentSelectedInfo != null && currentSelectedInfo.getOrg() != null) {
            RelationEntity relationEntity = currentSelectedInfo.getEntityRel();
            if (relationEntity == null) {
                //还没有关联信息
                AssociateRelationInfoEditActivity.startFromByBusiness(mPActivity, currentSelectedInfo.getOrg().getName(), plantId, null, currentSelectedInfo.getOrg().getId());
            } else if (TextUtils.isEmpty(relationEntity.getRoleId())) {
                //已添加为Business了, 但是没有设置角色信息, 需要完善绑定权限角色
                AssociateRelationInfoEditActivity.startFromByBusiness(mPActivity, currentSelectedInfo.getOrg().getName(), plantId, relationEntity.getId(), null);
            } else {
                //绑定电站
                bindingPlant(relationEntity.getId());
            }
        }
    }

    //绑定Business并关联当前的电站
    private void bindingPlant(final String businessId) {
        // A missing or empty plant id or business id means there is nothing to send, so the method
        // returns without notice.
        if (plantId == null || plantId.equals("")) {
            return;
        }
        if (businessId == null || businessId.equals("")) {
            return;
        }

        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }

        // The request takes lists; here each holds a single id, converted from its string by
        // StringUtil.getLongValue.
        List<Long> businessIds = new ArrayList<Long>();
        businessIds.add(StringUtil.getLongValue(businessId));
        List<Long> plantIds = new ArrayList<Long>();
        plantIds.add(StringUtil.getLongValue(plantId));
        AssociatePlantToBusinessReqBean reqBean = new AssociatePlantToBusinessReqBean(businessIds, plantIds);
        plantService.associatePlant2Business(reqBean, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean bean) {
                // The event carries this plant id and an empty second value; after it is posted,
                // the plant's associated business list screen opens.
                EventBus.getDefault().post(new EditPlantRelationEvent(plantId, ""));
                PlantAssociatedBusinessListActivity.startFrom(AssociateAlreadyExistedBusinessActivity.this.mPActivity);
            }

            @Override
            protected void onErrorReturn(int serverCode, BaseRetBean bean) {
                super.onErrorReturn(serverCode, bean);
            }
        });
    }

    private void gotoRefresh() {
        // Any refresh in progress is ended first, so setRefreshing starts a new one.
        if (lvBusiness.isRefreshing()) {
            lvBusiness.onRefreshComplete();
        }
        // Forcing PULL_FROM_START makes the triggered refresh run onPullDownToRefresh, which
        // resets pageIndex to 1 and replaces the list with results for the current search text.
        lvBusiness.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvBusiness.setRefreshing();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @OnClick(R.id.tvSearch)
    void onSearch() {
        gotoRefresh();
    }

    /**
     * Row view for one OrgInfoDtoBean; updateUi fills in the name and logo from entity, which the
     * superclass sets for row i.
     */
    static class LvItem extends AbsLvItemView<OrgInfoDtoBean, AssociateAlreadyExistedBusinessActivity> {

        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.ivPortrait)
        CircleImageView ivPortrait;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.btnAdd)
        SubImageButton btnAdd;
        @BindView(R.id.lyItem)
        LinearLayout lyItem;

        public LvItem(Context mContext, int resLayoutId) {
            super(mContext, resLayoutId);
        }

        @Override
        public void updateUi(int i, List<? extends OrgInfoDtoBean> list) {
            super.updateUi(i, list);
            // Rows without an org show "--" and the default logo. Glide also shows that logo while
            // loading and on error.
            if (entity != null && entity.getOrg() != null) {
                tvName.setText(StringUtil.formatStr(entity.getOrg().getName()));
                Glide.with(mPActivity).load(entity.getOrg().getLogo()).placeholder(R.mipmap.ic_org_logo_default).error(R.mipmap.ic_org_logo_default).centerCrop().into(ivPortrait);
            } else {
                tvName.setText("--");
                ivPortrait.setImageResource(R.mipmap.ic_org_logo_default);
            }

            // The status text and add button are hidden on every row of this list.
            tvStatus.setVisibility(View.GONE);
            btnAdd.setVisibility(View.GONE);

            // The divider is hidden only under the last row: with 3 rows, rows 0 and 1 show it and
            // row 2 does not.
            if (i == list.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds an LvItem from the given row layout for each item.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<OrgInfoDtoBean, AssociateAlreadyExistedBusinessActivity> {
        public Adapter(Activity mPActivity) {
            super(mPActivity, LvItem.class, R.layout.associate_already_existed_business_lv_item_layout);
        }
    }
}
