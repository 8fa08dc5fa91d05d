/*
 * Shows a paged, searchable list of plant tags, and the request code passed in the intent extras
 * decides whether tapping a tag returns it to the caller as a filter entity or whether deleting is
 * offered. Pull-down and search both go through gotoRefresh, which forces a start-side refresh.
 * The refresh listener resets the page and calls doGet, which checks the list permission before
 * doGetPlantTagList fetches a page of 50 tags ordered by id descending. The response handler
 * replaces or extends the adapter's list and uses refreshGeneration to drop stale replies. Rows
 * read the activity's requestCode and permissions to decide whether to show delete.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.ListConditionFilterEntity;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.TagListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.TagServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

public class TagListSelectActivity extends AbstractActivity {
    //从电站列表搜索
    public static void startFromPlantList(Activity mAt) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_PLANT_TAG_SELECT_LIST_FILTER);
        AppUtil.startActivityForResult_(mAt, TagListSelectActivity.class, bundle, RequestCode.REQUEST_CODE_PLANT_TAG_SELECT_LIST_FILTER);
    }

    //从管理列表搜索
    public static void startFromManage(Activity mAt) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_PLANT_TAG_SELECT_MANAGE);
        AppUtil.startActivity_(mAt, TagListSelectActivity.class, bundle);
    }

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.etSearch)
    SubEditText etSearch;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.lvTag)
    PullToRefreshListView lvTag;
    @BindView(R.id.lySearch)
    LinearLayout lySearch;

    private Adapter mAdapter;
    private TagServiceImpl tagService;

    /**
     * Read from the "requestCode" extra in onCreate and compared on row taps and in
     * checkIsCanDelete to pick filter or manage behaviour.
     */
    private int requestCode = 0;
    /**
     * Next page to request. A pull-down resets it to 1, and each reply with data advances it, so
     * once the first page loads a pull-up asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * Advanced on each refresh; responses of requests sent before the latest refresh are ignored.
     */
    private int refreshGeneration = 0;
    private static final int PAGE_SIZE = 50;
    private static final String VALUE_ORDER_BY_DESC = "DESC";
    private static final String VALUE_SORT_BY_ID = "id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tag_list_select_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            requestCode = mBundle.getInt("requestCode", 0);
        }
        initView();
    }

    private void initView() {
        tagService = new TagServiceImpl(mPActivity);
        mAdapter = new Adapter(mPActivity);
        // BOTH enables pulling down to reload from page 1 and pulling up to fetch the next page.
        lvTag.setMode(PullToRefreshBase.Mode.BOTH);
        lvTag.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvTag.setAdapter(mAdapter);
        lvTag.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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
        lvTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shifts the clicked position down by one to index the adapter's data, so a click
                // at position 1 reads element 0.
                final int loc = position - 1;
                if (mAdapter != null && mAdapter.getDatas() != null) {
                    TagListRetBean.DataBean dataBean = mAdapter.getDatas().get(loc);
                    if (dataBean != null) {
                        if (requestCode == RequestCode.REQUEST_CODE_PLANT_TAG_SELECT_LIST_FILTER) {
                            String tagId = dataBean.getId();
                            // Stays null when the tag has no id, and that null is still sent back
                            // with RESULT_OK.
                            ListConditionFilterEntity entity = null;
                            if (tagId != null && !tagId.equals("")) {
                                String tagName = dataBean.getName();
                                String tagCompanyId = dataBean.getOrgId();
                                entity = new ListConditionFilterEntity(11, tagName, tagId, tagCompanyId, false);
                            }
                            Intent intent = new Intent();
                            intent.putExtra("filterEntity", entity);
                            setResult(Activity.RESULT_OK, intent);
                            AppUtil.finish_(mPActivity);
                        } else if (requestCode == RequestCode.REQUEST_CODE_PLANT_TAG_SELECT_MANAGE) {
                        }
                    }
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
        // The search bar is hidden without the same list permission that doGet checks before
        // loading.
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("D/B/A1")) {
            lySearch.setVisibility(View.GONE);
        } else {
            lySearch.setVisibility(View.VISIBLE);
        }
        // Starts the first load as soon as the list and listeners are set up.
        gotoRefresh();

    }

    private void doGet(final boolean isRefresh) {
        // Hides the keyboard before every load, including a load started from the search key.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("D/B/A1")) {//如果没有权限，就提示无权限，且列表为空
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            // Without permission the adapter's list is emptied and no request is sent. The pull
            // indicator is stopped after a 200 ms delay rather than at once.
            if (mAdapter != null && mAdapter.getDatas() != null) {
                mAdapter.getDatas().clear();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (lvTag != null) {
                        lvTag.onRefreshComplete();
                    }
                }
            }, 200);
            return;
        }
        doGetPlantTagList(isRefresh);
    }

    private void doGetPlantTagList(final boolean isRefresh) {
        // Reads the search box at request time, so a pull-up filters by whatever text is currently
        // typed.
        String searchText = etSearch.getText().toString().trim();
        if (tagService == null) {
            tagService = new TagServiceImpl(mPActivity);
        }
        // Only refreshes advance the generation, and a pull-up reuses the current value. For
        // example, a load-more that captured 1 is ignored once a later refresh raises the value to
        // 2.
        if (isRefresh) {
            refreshGeneration++;
        }
        final int generation = refreshGeneration;
        tagService.getTagList(searchText, 1, VALUE_ORDER_BY_DESC, VALUE_SORT_BY_ID, pageIndex, PAGE_SIZE, false)
                .subscribe(new CommonSubscriber<TagListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(TagListRetBean tagListRetBean) {
                        if (generation != refreshGeneration) {
                            return;
                        }
                        List<TagListRetBean.DataBean> datas = new ArrayList<>();
                        // datas starts as the adapter's own list, so a reply without data passes
                        // that same list back to setDatas and leaves pageIndex unchanged.
                        if (mAdapter != null) datas = mAdapter.getDatas();
                        if (tagListRetBean != null && tagListRetBean.getData() != null) {
                            pageIndex++;
                            if (isRefresh) {
                                // On refresh the old list is cleared and then replaced by the
                                // reply's list, so an empty reply leaves the list empty.
                                if (datas != null)
                                    datas.clear();
                                datas = tagListRetBean.getData();
                            } else {
                                if (mAdapter != null) {
                                    datas = mAdapter.getDatas();
                                }
                                if (datas == null) {
                                    datas = new ArrayList<>();
                                }
                                // An empty load-more reply keeps the existing rows but still
                                // advances pageIndex, so the next pull-up asks for the page after
                                // it.
                                if (tagListRetBean.getData().isEmpty()) {//没有数据
                                    ToastUtil.showShort(mAppContext, (getResources().getString(R.string.service_response_msg_no_data)));
                                } else {
                                    datas.addAll(tagListRetBean.getData());
                                }
                            }
                        }
                        if (mAdapter != null) mAdapter.setDatas(datas);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // onFinish follows success or error, so the pull indicator is stopped
                        // either way, unless a newer refresh has started since.
                        if (generation == refreshGeneration) {
                            lvTag.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Delete needs both manage mode and the delete permission. Rows call this on every updateUi,
     * so the answer is checked again whenever rows are redrawn.
     */
    private boolean checkIsCanDelete() {
        return (requestCode == RequestCode.REQUEST_CODE_PLANT_TAG_SELECT_MANAGE
                && PermissionHelper.getInstance().checkIsHasInnerPermission("D/B/A4"));
    }

    private void deleteTagPre(final String tagId) {//删除前提示
        if (checkIsCanDelete()) {
            // A null or empty id shows no dialog.
            if (tagId != null && !tagId.equals("")) {
                new CustomAlertDialog.Builder(mPActivity)
                        .setTitle(getResources().getString(R.string.tag_list_delete_tips_dialog_title))
                        .setMessage(getResources().getString(R.string.tag_list_delete_tips_dialog_message))
                        .setPositiveButton(getResources().getString(R.string.tag_list_delete_tips_dialog_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Only the positive button calls deleteTag; the negative handler
                                // does nothing.
                                deleteTag(tagId);
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.tag_list_delete_tips_dialog_cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                        .create().show();
            }
        }
    }

    private void deleteTag(String tagId) {
        if (tagId != null && !tagId.equals("")) {
            if (tagService == null) {
                tagService = new TagServiceImpl(mPActivity);
            }
            List<Long> tagIds = new ArrayList<>();
            // The string id is converted to a long and sent as a one-element list.
            tagIds.add(StringUtil.getLongValue(tagId));
            tagService.deleteTag(tagIds, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(BaseRetBean baseRetBean) {
                    // After a successful delete the list reloads from page 1, so the removed tag
                    // no longer appears.
                    gotoRefresh();
                }

                @Override
                protected void onErrorReturn(int code, BaseRetBean baseRetBean) {
                    // Errors go only to the base handler, and the list is not reloaded.
                    super.onErrorReturn(code, baseRetBean);
                }
            });
        }

    }

    private void gotoRefresh() {
        // Ends a refresh already in progress. Then it forces the start-side mode so the new
        // refresh goes through the pull-down callback, which resets pageIndex to 1 and loads with
        // isRefresh true.
        if (lvTag.isRefreshing()) {
            lvTag.onRefreshComplete();
        }
        lvTag.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvTag.setRefreshing();
    }

    @OnClick(R.id.tvSearch)
    void onSearch() {
        gotoRefresh();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // RESULT_CANCELED is set before leaving, so a caller waiting for a filter result sees a
        // cancel.
        this.setResult(Activity.RESULT_CANCELED);
        onBackKey();
    }

    /**
     * Ties the row class LvItem and its layout to the base adapter, whose data list is the one
     * doGetPlantTagList clears, extends or replaces.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<TagListRetBean.DataBean, TagListSelectActivity> {

        public Adapter(Activity context) {
            super(context, LvItem.class, R.layout.tag_list_select_lv_item_layout);
        }
    }

    static class LvItem extends AbsLvItemView<TagListRetBean.DataBean, TagListSelectActivity> {
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvDelete)
        SubTextView tvDelete;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.lyItem)
        LinearLayout lyItem;

        public LvItem(Context context, int layoutResourceId) {
            super(context, layoutResourceId);
        }

        @Override
        public void updateUi(int position, List<? extends TagListRetBean.DataBean> data) {
            super.updateUi(position, data);

            tvName.setText(StringUtil.formatStr(entity.getName()));

            tvDelete.setVisibility(mPActivity.checkIsCanDelete() ? View.VISIBLE : View.GONE);

            // The divider is hidden only under the last row; with three tags, position 2 has none.
            if (position == (data.size() - 1)) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R.id.tvDelete)
        void onDelete() {
            // Passes the row's tag id to deleteTagPre, which repeats the permission check before
            // asking for confirmation.
            if (mPActivity != null) {
                mPActivity.deleteTagPre(entity.getId());
            }
        }
    }
}
