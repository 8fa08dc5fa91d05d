/*
 * Fetches a list of currencies from the server and returns the one the user taps to the calling
 * activity. The caller passes the current code in the launch bundle. The response fills the
 * adapter, and the row whose code matches is pre-checked. A tap returns that row's name and code
 * with RESULT_OK, while the back button or back key returns RESULT_CANCELED. Rows are Checkable,
 * so the list's checked state shows on their text.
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
import com.draradex.solarmanpro.okhttp.retBean.CurrencyListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubCheckedTextView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class CurrencyListActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.lySearch)
    LinearLayout lySearch;
    @BindView(R.id.lvCurrency)
    ListView lvCurrency;

    private Adapter mAdapter;

   private CommonServiceImpl commonService;

    /**
     * Code of the caller's current currency, read from the launch extra in onCreate and compared
     * with each fetched item's code to pre-check its row.
     */
    private String currencyCode = "";


    /**
     * Starts this screen for a result, storing the code under the same "currencyCode" key that
     * onCreate reads back.
     */
    public static void startFrom(Activity activity, String currencyCode) {
        Bundle bundle = new Bundle();
        bundle.putString("currencyCode", currencyCode);
        AppUtil.startActivityForResult_(
                activity, CurrencyListActivity.class, bundle, 36
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.currency_list_activity);
        ButterKnife.bind(this);
        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null){
            this.currencyCode = bundle.getString("currencyCode", "");
        }
        initView();
    }

    private void initView() {

        mAdapter = new Adapter(mPActivity);
        // ListView shows this empty view in place of the list while the adapter has no items, for
        // example before the request returns.
        lvCurrency.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvCurrency.setAdapter(mAdapter);

        lvCurrency.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item leaves the screen open; otherwise the item's display name and code
                // go back under the keys currencyName and currencyCode.
                if(mAdapter != null && mAdapter.getItem(position) != null){
                    Intent intent = new Intent();
                    intent.putExtra("currencyName", ((CurrencyListRetBean.CommonBean) mAdapter.getItem(position)).getDisplayName());
                    intent.putExtra("currencyCode", ((CurrencyListRetBean.CommonBean) mAdapter.getItem(position)).getCode());
                    setResult(Activity.RESULT_OK, intent);
                    AppUtil.finish_(mPActivity);
                }
            }
        });

        commonService = new CommonServiceImpl(mPActivity);

        // Fetching starts only after mAdapter exists, since the response handler writes into it.
        doGetList();

    }

    private void doGetList() {

        // Creates the service if this runs before initView has assigned it.
        if(commonService == null){
            commonService = new CommonServiceImpl(mPActivity);
        }
        commonService.getCurrencyList(AppUtil.getLan(mPActivity), true)
                .subscribe(new CommonSubscriber<CurrencyListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CurrencyListRetBean retBean) {
                if (retBean != null) {
                    // Replaces the adapter data with the response's common list, then checks and
                    // scrolls to every row whose code equals currencyCode; with three items and a
                    // match at index 2, row 2 is checked and the list scrolls there.
                    mAdapter.setDatas(retBean.getCommon());
                    if(mAdapter.getDatas() != null){
                        for(int i = 0; i < mAdapter.getDatas().size(); i++){
                            if(((CurrencyListRetBean.CommonBean) mAdapter.getItem(i)).getCode().equals(currencyCode)){
                                lvCurrency.setItemChecked(i, true);
                                lvCurrency.smoothScrollToPosition(i);
                            }
                        }
                    }
                }
            }

            @Override
            protected void onErrorReturn(int errorCode, CurrencyListRetBean retBean) {
                super.onErrorReturn(errorCode, retBean);
            }
        });
    }

    /**
     * The back button and the back key both end in onBackKey, so both leave with RESULT_CANCELED.
     */
    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackKey();
    }

    /**
     * Row view for one currency; as a Checkable, it lets ListView's setItemChecked reach the
     * SubCheckedTextView through the three methods below.
     */
    static class LvItem extends AbsLvItemView<CurrencyListRetBean.CommonBean, CurrencyListActivity> implements Checkable {

        @BindView(R.id.tvChecked)
        SubCheckedTextView tvChecked;
        @BindView(R.id.dividerLine)
        View dividerLine;

        public LvItem(Context context, int lvItemLayoutId) {
            super(context, lvItemLayoutId);
        }

        @Override
        public void updateUi(int position, List<? extends CurrencyListRetBean.CommonBean> mList) {
            super.updateUi(position, mList);
            // The CNY entry shows a string resource instead of its display name; every other entry
            // shows its formatted display name.
            if ("CNY".equals(entity.getCode())) {
                tvChecked.setText(getResources().getString(R.string.unit_money_default_0));
            } else {
                tvChecked.setText(StringUtil.formatStr(entity.getDisplayName()));
            }

            // Hides the divider only on the last row, such as position 4 in a five-item list, and
            // sets it visible for every other position.
            if (position == mList.size() - 1) {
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
     * Builds each row as an LvItem from the single-choice list item layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<CurrencyListRetBean.CommonBean, CurrencyListActivity> {

        public Adapter(Activity mActivity) {
            super(mActivity, LvItem.class, R.layout.single_checked_list_lv_item);
        }
    }
}
