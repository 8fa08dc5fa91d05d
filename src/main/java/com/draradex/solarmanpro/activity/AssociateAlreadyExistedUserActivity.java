/*
 * Lets the user search existing users and link one of them to the plant whose id arrives in the
 * intent. Typing a search or tapping the search button calls `gotoRefresh`, which starts a
 * pull-down refresh. That refresh resets the page to 1 and runs `doSearch`, which replaces the
 * list with the first page; pull-up runs `doSearch` again and appends the next page. `pageIndex`,
 * `mAdapter` and the lazily built empty view are shared by these paths. Tapping a row goes to
 * `checkToBind`, which either opens the relation editor or links the plant straight away through
 * `bindingPowerStation`.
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
import com.draradex.basecomponent.adapter.AbsSingleTypeLvAdapter;
import com.draradex.basecomponent.adapterview.AbsLvItemView;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.user.UserInfoDtoBean;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToCUserReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CUsersRetBean;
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
 * 功能描述:关联已存在电站。搜索已存在用户
 */
public class AssociateAlreadyExistedUserActivity extends AbstractActivity {
    /**
     * The field names differ from the layout ids (`lvList` is bound to `lvUser`); the binding
     * class maps them.
     */
    @BindView(R.id.lvUser)
    PullToRefreshListView lvList;    //列表
    @BindView(R.id.etSearch)
    SubEditText etSearch;    //搜索框
    /**
     * Read once from the `powerStationID` extra and stays null if the activity was started without
     * an intent.
     */
    private String plantId;    //电站id
    /**
     * Next page to request: reset to 1 on pull-down and raised by one after each response whose
     * data list is not null.
     */
    private int pageIndex = 1;    //初始默认要加载的页码
    private Adapter mAdapter;    //列表适配器
    private UserServiceImpl userService;
    private PlantServiceImpl plantService;
    private BusinessOrUserListEmptyView emptyView;

    /**
     * The extra key written here must match the one read in `getIntentData`.
     */
    public static void startFrom(Activity mActivity, String plantId) {
        Bundle params = new Bundle();
        params.putString("powerStationID", plantId);
        AppUtil.startActivity_(mActivity, AssociateAlreadyExistedUserActivity.class, params);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.associate_already_existed_user_activity);
        // Binding must happen before `initView`, which uses `etSearch` and `lvList` directly.
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        getIntentData();

        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        plantId = intent.getStringExtra("powerStationID");
    }

    private void initView() {
        userService = new UserServiceImpl(mPActivity);
        plantService = new PlantServiceImpl(mPActivity);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; any other action returns
                // false so the widget keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    gotoRefresh();
                    return true;
                }
                return false;
            }
        });


        mAdapter = new Adapter(this);
        lvList.setAdapter(mAdapter);

        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before searching so a pull-down always asks for the first page.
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
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The row index is taken as `position - 1`, so list position 1 maps to the first
                // data item.
                if (mAdapter != null) {
                    if (mAdapter.getDatas() != null) {
                        UserInfoDtoBean data = (UserInfoDtoBean) mAdapter
                                .getDatas().get(position - 1);
                        checkToBind(data);
                    }
                }
            }
        });


        //刚进页面，自动弹出键盘
        final Timer timer = new Timer();
        // After 200 ms the soft keyboard is shown for the search box, and the timer cancels itself
        // so its thread does not linger after this single run.
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(etSearch, 0);
                }
                timer.cancel();
            }
        }, 200);

    }

    /**
     * 选中
     */
    public void checkToBind(UserInfoDtoBean obj) {
        if (obj == null) {
            return;
        }

        if (obj.getUserInfo() == null) {
            return;
        }

        if (obj.getEntityRel() == null || obj.getEntityRel().getId() == null) {
            //还没有关联关系，需要添加关联关系
            AssociateRelationInfoEditActivity.startFromByUser(mPActivity, obj.getUserInfo().getName(), plantId, null, obj.getUserInfo().getId() + "");

        } else {
            if (TextUtils.isEmpty(obj.getEntityRel().getRoleId())) {
                //已经有关联关系，但还没有角色，需要设置关联信息
                AssociateRelationInfoEditActivity.startFromByUser(mPActivity, obj.getUserInfo().getName(), plantId, obj.getEntityRel().getId() + "", null);
            } else {
                //已经存在关联关系并且有角色，直接关联电站
                bindingPowerStation(obj.getEntityRel().getId());
            }

        }

    }

    /**
     * Receives the relation id from `checkToBind` and sends it with this plant's id as one-element
     * lists. On success it posts `EditPlantRelationEvent` for this plant and opens the
     * associated-user list; errors go to the default handling.
     */
    private void bindingPowerStation(String commonUserId) {
        // An empty id returns before any request is built.
        if (TextUtils.isEmpty(commonUserId)) {
            return;
        }

        List<Long> commonUserIds = new ArrayList<Long>();
        // The id arrives as text and is converted to a long here because the request bean takes
        // `Long` ids.
        commonUserIds.add(StringUtil.getLongValue(commonUserId));

        List<String> plantIds = new ArrayList<String>();
        plantIds.add(plantId);


        AssociatePlantToCUserReqBean requestObj = new AssociatePlantToCUserReqBean(commonUserIds, plantIds);
        // Recreated if it is still null, so this call also works if `initView` had not yet set the
        // service.
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }

        plantService.associatePlant2CUser(requestObj, true)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {


                    @Override
                    protected void onRightReturn(BaseRetBean messageObj) {
                        EventBus.getDefault().post(new EditPlantRelationEvent(plantId,""));
                        PlantAssociatedUserListActivity.startFrom(mPActivity);
                    }


                    @Override
                    protected void onErrorReturn(int isErrorOfService, BaseRetBean messageObj) {
                        super.onErrorReturn(isErrorOfService, messageObj);

                    }
                });
    }

    @OnClick({R.id.tvSearch})
    void onSearch() {
        gotoRefresh();
    }

    /**
     * With `isRefresh` true the response replaces the list; with false it is appended as the next
     * page. Before the request, it hides the keyboard and checks the inner permission code. It
     * builds the empty view the first time a search runs.
     */
    private void doSearch(final boolean isRefresh) {
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, this.getCurrentFocus());

        // Without the permission, a toast is shown and the adapter's list is cleared without a
        // request. The refresh indicator is closed 200 ms later through a `Handler`, and the
        // method returns early.
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("D/D/A6")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            if (mAdapter != null) {
                if (mAdapter.getDatas() != null) {
                    mAdapter.getDatas().clear();
                }
            }
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (lvList != null) {
                        lvList.onRefreshComplete();
                    }
                }
            }, 200);

            return;
        }


        // Leading and trailing spaces are trimmed, so a search of only spaces is sent as an empty
        // name.
        String userName = etSearch.getText().toString().trim();


        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }


        // Built only once; later searches reuse the same empty view, which is set up with the
        // plant id and the user action type.
        if (emptyView == null) {
            emptyView = BusinessOrUserListEmptyView.build(mPActivity, BusinessOrUserListEmptyView.class);
            if (emptyView != null) {
                emptyView.init(plantId, BusinessOrUserListEmptyView.ActionType.USER, getResources().getString(R.string.associate_already_existed_user_tips1));
            }
            lvList.setEmptyView(emptyView);
        }

        userService.getExistedUserList(userName, pageIndex, false)
                .subscribe(new CommonSubscriber<CUsersRetBean>(mPActivity) {

                    @Override
                    protected void onRightReturn(CUsersRetBean messageObj) {
                        // Starts from the adapter's current list, so a null or failed response
                        // keeps what is already shown when `setDatas` runs below.
                        List lists = new ArrayList<>();
                        if (mAdapter != null) {
                            lists = mAdapter.getDatas();    //获取历史列表集合
                        }

                        if (messageObj != null) {
                            if (messageObj.getData() != null) {
                                // Example: the first refresh asks for page 1 and moves `pageIndex`
                                // to 2, so the next pull-up asks for page 2 and moves it to 3.
                                pageIndex = pageIndex + 1;
                                if (isRefresh) {
                                    //是下拉刷新，要先清空集合
                                    if (lists != null) {
                                        // On refresh the old list is emptied and then swapped for
                                        // the response list, so the first page is never mixed with
                                        // earlier rows.
                                        lists.clear();
                                    }
                                    lists = messageObj.getData();
                                } else {
                                    //是上拉加载，获取历史列表集合
                                    if (mAdapter != null) {
                                        lists = mAdapter.getDatas();
                                    }
                                    if (lists == null) {
                                        lists = new ArrayList<>();
                                    }
                                    // An empty next page only shows a "no data" toast and leaves
                                    // the rows unchanged.
                                    if (messageObj.getData().isEmpty()) {
                                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                    } else {
                                        lists.addAll(messageObj.getData());
                                    }

                                }
                            }

                        }


                        if (mAdapter != null) {
                            mAdapter.setDatas(lists);
                        }

                    }


                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // `onFinish` runs after both success and error, so the pull indicator is
                        // always closed here.
                        lvList.onRefreshComplete();
                    }
                });
    }

    /**
     * Starts a search by driving the list into a pull-down refresh, so the refresh listener resets
     * the page and runs `doSearch(true)`.
     */
    private void gotoRefresh() {
        // A refresh still in progress is closed first so that a quick repeat click starts a new
        // one.
        if (lvList.isRefreshing()) {
            //对于快速点击的时候，立即刷新
            lvList.onRefreshComplete();
        }
        //自动下拉刷新
        lvList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvList.setRefreshing();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btnBack})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }


    /**
     * Single-row-type adapter that inflates `LvItem` with the user item layout for each
     * `UserInfoDtoBean`.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<UserInfoDtoBean, AssociateAlreadyExistedUserActivity> {

        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.associate_already_existed_user_lv_item_layout);
        }
    }

    /**
     * Fills one row from its `UserInfoDtoBean`; the view fields are set by its binding class.
     */
    static class LvItem extends AbsLvItemView<UserInfoDtoBean, AssociateAlreadyExistedUserActivity> {


        @BindView(R.id.dividerLine)
        View dividerLine;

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
        SubTextView tvStatus;    //状态
        @BindView(R.id.btnAdd)
        SubImageButton btnAdd;    //添加按钮


        public LvItem(Context context, int resLayout) {
            super(context, resLayout);
        }

        /**
         * Falls back to "--" and the default portrait when the entity or its user info is null.
         * The phone and email lines are hidden when their values are empty.
         */
        @Override
        public void updateUi(int pos, List<? extends UserInfoDtoBean> itemArray) {
            super.updateUi(pos, itemArray);

            if (entity != null && entity.getUserInfo() != null) {
                tvName.setText(StringUtil.formatStr(entity.getUserInfo().getName()));
                // Glide loads the photo centre-cropped and shows the default portrait while
                // loading and on failure.
                Glide.with(mPActivity)
                        .load(entity.getUserInfo().getPhoto())
                        .placeholder(R.mipmap.ic_c_user_portrait)
                        .error(R.mipmap.ic_c_user_portrait)
                        .centerCrop()
                        .into(ivPortrait);
            } else {
                tvName.setText("--");
                ivPortrait.setImageResource(R.mipmap.ic_c_user_portrait);
            }

            if (entity != null && entity.getUserInfo() != null && !TextUtils.isEmpty(entity.getUserInfo().getPhoneNumber())) {
                lyPhone.setVisibility(View.VISIBLE);
                String countryCode = null;
                String cellPhone = null;
                if (!TextUtils.isEmpty(entity.getUserInfo().getCountryCode())) {
                    countryCode = "+" + entity.getUserInfo().getCountryCode() + "-";
                }
                if (!TextUtils.isEmpty(entity.getUserInfo().getPhoneNumber())) {
                    cellPhone = entity.getUserInfo().getPhoneNumber();
                }
                // Country code 44 and number 12345 give "+44-12345"; with no country code only the
                // number is shown.
                tvPhone.setText((countryCode == null ? "" : countryCode) + (cellPhone == null ? "" : cellPhone));
            } else {
                lyPhone.setVisibility(View.GONE);
            }

            if (entity != null && entity.getUserInfo() != null && !TextUtils.isEmpty(entity.getUserInfo().getEmail())) {
                lyEmail.setVisibility(View.VISIBLE);
                tvEmail.setText(entity.getUserInfo().getEmail());
            } else {
                lyEmail.setVisibility(View.GONE);
            }

            // The status label and add button are always hidden in this list.
            tvStatus.setVisibility(View.GONE);
            btnAdd.setVisibility(View.GONE);

            //最后一项不显示分割线
            if (pos == itemArray.size() - 1) {
                // With three items, position 2 hides its divider and positions 0 and 1 show it.
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }


        }

    }
}
