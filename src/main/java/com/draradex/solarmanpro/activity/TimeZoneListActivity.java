/*
 * Shows a list of timezones fetched from a service and hands the one the user taps back to the
 * calling activity. startFrom launches it for a result with the current timezone code. onCreate
 * reads that code, binds the views and calls initView, which sets up the adapter, the empty view
 * and the click listener before starting the fetch. When the list arrives, the row whose code
 * matches the passed code is checked and scrolled into view. Tapping a row returns RESULT_OK with
 * its name and code, while going back returns RESULT_CANCELED.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.TimezoneListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubCheckedTextView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;

import java.util.List;

public class TimeZoneListActivity extends AbstractActivity {

    /**
     * The caller gets its answer in onActivityResult under REQUEST_CODE_MODIFY_PLANT_TIMEZONE,
     * with the extras set in the item click listener.
     */
    public static void startFrom(Activity activity, String timezoneCode) {
        Bundle bundle = new Bundle();
        bundle.putString("timezoneCode", timezoneCode);

        AppUtil.startActivityForResult_(activity, TimeZoneListActivity.class, bundle, RequestCode.REQUEST_CODE_MODIFY_PLANT_TIMEZONE);
    }

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.lySearch)
    LinearLayout lySearch;

    @BindView(R.id.lvTimezone)
    ListView lvTimezone;

    private Adapter mAdapter;

    private CommonServiceImpl commonService;

    /**
     * Defaults to empty, so the equals call in doGetList never runs on null. Bundle.getString with
     * a default also returns "" when the extra is present but null.
     */
    private String timezoneCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.timezone_list_activity);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            timezoneCode = bundle.getString("timezoneCode", "");
        }
        initView();
    }

    private void initView() {
        mAdapter = new Adapter(mPActivity);

        // The empty view stays visible while the adapter has no rows, including before the fetch
        // completes.
        lvTimezone.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));

        lvTimezone.setAdapter(mAdapter);

        lvTimezone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both extras come from the tapped row's bean. setResult must run before finishing
                // so the caller receives them.
                if (mAdapter != null&&mAdapter.getItem(position) != null) {

                    Intent intent = new Intent();
                    intent.putExtra("timezoneName",mAdapter.getItem(position).getDisplayName());
                    intent.putExtra("timezoneCode",mAdapter.getItem(position).getCode());
                    setResult(Activity.RESULT_OK, intent);

                    AppUtil.finish_(mPActivity);
                }
            }
        });

        commonService = new CommonServiceImpl(mPActivity);
        doGetList();
    }

    /**
     * The service is recreated if it is null, so this method works even if it is called again
     * later.
     */
    private void doGetList() {
        if (commonService == null) {
            commonService = new CommonServiceImpl(mPActivity);
        }
        commonService.getTimezoneList(AppUtil.getLan(mPActivity), true)
                .subscribe(new CommonSubscriber<TimezoneListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(TimezoneListRetBean retBean) {
                        if (retBean != null) {
                            // The adapter's rows are replaced with the bean's common list.
                            mAdapter.setDatas(retBean.getCommon());

                            if(mAdapter.getDatas()!=null&&!mAdapter.getDatas().isEmpty()) {
                                // A linear scan stops at the first row whose code equals the
                                // passed one. For example, if it is at index 5, row 5 is checked
                                // and scrolled to, and any later matches are ignored. If nothing
                                // matches, no row is checked.
                                for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                                    if (timezoneCode.equals(mAdapter.getItem(i).getCode())){
                                        lvTimezone.setItemChecked(i, true);
                                        lvTimezone.smoothScrollToPosition(i);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onErrorReturn(int commCode, TimezoneListRetBean retBean) {
                        // Error handling is left entirely to the base subscriber.
                        super.onErrorReturn(commCode, retBean);
                    }
                });
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    /**
     * Marks the result as canceled so the caller can tell backing out from picking a row. The
     * btnBack click also ends up here.
     */
    @Override
    public void onBackKey() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackKey();
    }

    @OnClick(R.id.lySearch)
    void toSearch() {

    }

    /**
     * The row view for one timezone. Implementing Checkable lets the ListView's checked state, set
     * by setItemChecked in doGetList, pass straight to the SubCheckedTextView.
     */
    static class LvItem extends AbsLvItemView<TimezoneListRetBean.CommonBean, TimeZoneListActivity> implements Checkable {

        @BindView(R.id.tvChecked)
        SubCheckedTextView tvChecked;
        @BindView(R.id.dividerLine)
        View dividerLine;

        public LvItem(Context context, int layout) {
            super(context, layout);
        }

        @Override
        public void updateUi(int position, List<? extends TimezoneListRetBean.CommonBean> datas) {
            super.updateUi(position, datas);

            tvChecked.setText(StringUtil.formatStr(entity.getDisplayName()));

            // Only the last row hides its divider. For example, with 10 rows, position 9 hides it.
            // Both branches set the visibility so that a reused view never keeps a stale state.
            if (position == datas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void setChecked(boolean checked) {
            tvChecked.setChecked(checked);
        }

        @Override
        public boolean isChecked() {
            return tvChecked.isChecked();
        }

        @Override
        public void toggle() {
            tvChecked.toggle();
        }
    }

    /**
     * Each row is built as an LvItem inflated from single_checked_list_lv_item.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<TimezoneListRetBean.CommonBean, TimeZoneListActivity> {

        public Adapter(Activity context) {
            super(context, LvItem.class, R.layout.single_checked_list_lv_item);
        }
    }

}
