/*
 * Lists the collector products that can be added to a plant, and opens the scan screen for the one
 * tapped. startFrom packs the plant id and time zone into a bundle, and onCreate reads them back,
 * binds the views and sets up the list. initView then requests the supported collectors in the
 * app's language. The result fills the adapter, whose LvItem rows show product names, and tapping
 * a row passes the plant id, that row's entity and the time zone to ScanCollectorActivity.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.SupportedProductListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.ProductServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;
import java.util.TimeZone;

public class CollectorAddActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;

    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;

    @BindView(R.id.lvList)
    ListView lvList;

    private Adapter mAdapter;

    /**
     * Stays empty only if there are no extras; with extras but no "plantId" key, getString sets it
     * to null.
     */
    private String plantId = "";
    /**
     * Null unless supplied in the extras; it is passed unchanged to the scan screen.
     */
    private TimeZone plantTimezone;

    public static void startFrom(Activity activity, String plantId,TimeZone plantTimezone) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putSerializable("plantTimezone", plantTimezone);
        // These keys must match the ones read in onCreate.
        AppUtil.startActivity_(activity, CollectorAddActivity.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collector_add_activity);
        // Binding must follow setContentView so the ids resolve in the inflated layout; the view
        // fields are null before it.
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            plantId = bundle.getString("plantId");
            plantTimezone = (TimeZone) bundle.getSerializable("plantTimezone");

        }
        initView();
    }

    private void initView() {
        mAdapter = new Adapter(mPActivity);
        // The empty view shows while the adapter has no rows: before the request returns, and
        // after it fails.
        lvList.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvList.setAdapter(mAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long i1) {
                // Ignores taps on rows with no entity; the cast assumes every item is a
                // CommonBean.
                if (mAdapter != null && mAdapter.getItem(i) != null) {
                    ScanCollectorActivity.startFromByCreatePlant(mPActivity, plantId, (SupportedProductListRetBean.CommonBean) mAdapter.getItem(i),plantTimezone);
                }
            }
        });
        doGetList();
    }

    /**
     * Created on the first doGetList call and reused after that.
     */
    private ProductServiceImpl productService;

    private void doGetList() {
        if (productService == null) {
            productService = new ProductServiceImpl(mPActivity);
        }
        // The list changes only in onRightReturn; errors and completion are left to
        // CommonSubscriber's default handling.
        productService.getSupportedCollectorList(AppUtil.getLan(mPActivity), true).subscribe(new CommonSubscriber<SupportedProductListRetBean>(mPActivity) {

            @Override
            protected void onRightReturn(SupportedProductListRetBean supportedProductListRetBean) {
                // A null body leaves the list as it was.
                if (supportedProductListRetBean != null) {
                    mAdapter.setDatas(supportedProductListRetBean.getCommon());
                }
            }

            @Override
            protected void onErrorReturn(int errCode, SupportedProductListRetBean supportedProductListRetBean) {
                super.onErrorReturn(errCode, supportedProductListRetBean);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });

    }


    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        super.onBackKey();
    }

    /**
     * One row showing a supported product's name, with its divider hidden under the last row.
     */
    static class LvItem extends AbsLvItemView<SupportedProductListRetBean.CommonBean, CollectorAddActivity> {

        @BindView(R.id.dividerLine)
        View dividerLine;

        @BindView(R.id.tvType)
        SubTextView tvType;

        @BindView(R.id.ivArrow)
        ImageView ivArrow;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends SupportedProductListRetBean.CommonBean> datas) {
            super.updateUi(position, datas);
            // A row whose entity or product is null keeps its previous text.
            if(entity != null && entity.getProduct() != null){
                tvType.setText(StringUtil.formatStr(entity.getProduct().getName()));
            }

            // With 3 items, position 2 hides the divider and positions 0 and 1 show it. Both
            // branches set the visibility, so the result never depends on the row's earlier state.
            if (position == datas.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds LvItem rows from the collector_add_lv_item layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<SupportedProductListRetBean.CommonBean, CollectorAddActivity> {

        public Adapter(Activity mActivity) {
            super(mActivity, LvItem.class, R.layout.collector_add_lv_item);
        }
    }
}
