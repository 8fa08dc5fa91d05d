/*
 * Shows a single-choice list of supported business categories and returns the tapped one to the
 * caller. A caller starts it through startFromBusinessCategory with a title and the currently
 * selected type. onCreate reads those extras, then initView wires the adapter and click handler
 * and loads the list, pre-checking the row whose type matches. Tapping a row finishes with
 * RESULT_OK and the row's text and type, and going back finishes with RESULT_CANCELED.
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
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.help.BusinessHelper;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubCheckedTextView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选list
 */
public class BusinessCategoryListActivity extends AbstractActivity{

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.lySearch)
    LinearLayout lySearch;
    @BindView(R.id.lvList)
    ListView lvList;

    /**
     * requestCode stays 0 and type stays -1 when no extras arrive; -1 means no row is pre-checked.
     */
    private Adapter mAdapter;
    private String title = "";
    private int type = -1;
    private int requestCode = 0;

    /**
     * The same request code is put in the bundle and used for the result, because doGetList only
     * loads data when it sees this code.
     */
    public static void startFromBusinessCategory(Activity activity, String title,int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode",RequestCode.REQUEST_CODE_MODIFY_BUSINESS_CATEGORY_CODE);
        bundle.putString("title",title);
        bundle.putInt("type",type);
        AppUtil.startActivityForResult_(activity, BusinessCategoryListActivity.class, bundle, RequestCode.REQUEST_CODE_MODIFY_BUSINESS_CATEGORY_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_category_list_activity);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // getInt falls back to 0 if the key is missing, which makes doGetList load nothing and
            // leaves the empty view showing.
            requestCode = bundle.getInt("requestCode");
            title = bundle.getString("title","");
            type = bundle.getInt("type",-1);
        }
        initView();
    }

    private void initView(){
        tvTitle.setText(StringUtil.formatStr(title,getResources().getString(R.string.single_checked_list_activity_text1)));
        mAdapter = new Adapter(mPActivity);
        lvList.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvList.setAdapter(mAdapter);
        // The result carries the tapped entity's text as displayName and its type as type, which
        // the caller reads in its result handler.
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mAdapter != null && mAdapter.getItem(position) != null){
                    Intent intent = new Intent();
                    intent.putExtra("displayName",mAdapter.getItem(position).getText());
                    intent.putExtra("type",mAdapter.getItem(position).getType());
                    setResult(RESULT_OK,intent);
                    AppUtil.finish_(mPActivity);
                }
            }
        });
        doGetList();
    }

    private void doGetList(){
        List<SingleListEntity> list = new ArrayList<>();
        // Any other request code leaves the adapter untouched, so the list stays empty.
        if(requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_CATEGORY_CODE){
            list = BusinessHelper.formatSupportedBusinessCategoryList(mPActivity);
            updateList(list);
        }
    }

    /**
     * Sets the data first so getItem indexes the new list, then checks each row whose type equals
     * the passed type. For example, with type 3 and rows of types 1, 3 and 5, only position 1 is
     * checked.
     */
    private void updateList(List<SingleListEntity> list){
        mAdapter.setDatas(list);
        if(mAdapter.getDatas() != null){
            for(int i = 0;i < mAdapter.getDatas().size();i++){
                // The type != -1 test stops a row whose own type is -1 from being checked when no
                // selection was passed.
                if(type != -1 && type == mAdapter.getItem(i).getType())
                    lvList.setItemChecked(i,true);
            }
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        // Set before super.onBackKey so the caller sees a cancel instead of a stale or missing
        // result.
        setResult(RESULT_CANCELED);
        super.onBackKey();
    }

    /**
     * Implements Checkable so the ListView's checked state for a position is shown through
     * tvChecked's checked mark.
     */
    static class LvItem extends AbsLvItemView<SingleListEntity, BusinessCategoryListActivity> implements Checkable {

        @BindView(R.id.tvChecked)
        SubCheckedTextView tvChecked;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends SingleListEntity> dataList) {
            super.updateUi(position, dataList);
            // Reads entity only after super.updateUi has run for this position.
            tvChecked.setText(StringUtil.formatStr(entity.getText()));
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
     * Builds each row as an LvItem inflated from the list item layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<SingleListEntity, BusinessCategoryListActivity> {
        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.business_category_list_lv_item);
        }
    }
}
