/*
 * Shows a single-choice picker and returns the chosen entry to the screen that started it. A
 * static start method packs a request code, a title and either a string code or an int type into
 * the launch Bundle, and onCreate reads them back. doGetList then uses the request code to pick
 * the list source: a local helper list, or a server call for phone area codes or countries. Each
 * source ends in updateList, which fills the adapter and checks the row matching the incoming code
 * or type. A row tap returns its text, code and type with RESULT_OK, while back and close return
 * RESULT_CANCELED.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.help.BusinessHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PhoneAreaCodeListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubCheckedTextView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

public class SingleCheckedListActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvComplete)
    SubTextView tvComplete;
    @BindView(R.id.btnClose)
    SubImageButton btnClose;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.lySearch)
    LinearLayout lySearch;
    @BindView(R.id.lvList)
    ListView lvList;

    /**
     * Holds the rows; it is created in initView before any list is loaded, and it is read by
     * updateList and the click listener.
     */
    private Adapter mAdapter;

    /**
     * The caller's current selection. When non-empty, updateList matches rows by it and ignores
     * type; when empty, matching falls to type.
     */
    private String code = "";
    private String title = "";
    /**
     * A value of -1 means no type was passed, so no row is preselected by type.
     */
    private int type = -1;
    /**
     * Decides both which list doGetList loads and whether otherInfo is added to the result; it
     * stays 0 when the launch had no extras.
     */
    private int requestCode = 0;

    /**
     * Each start method sends the same request code in the Bundle and as the request code of the
     * launch, so the caller's onActivityResult can tell which picker answered. Plant type, grid
     * type, phone code and country pass a string code; business type and category pass an int
     * type.
     */
    public static void startFromPlantType(Activity mPActivity, String title, String plantType) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("requestCode", RequestCode.REQUEST_CODE_MODIFY_PLANT_TYPE);
        mBundle.putString("title", title);
        mBundle.putString("code", plantType);
        AppUtil.startActivityForResult_(mPActivity, SingleCheckedListActivity.class, mBundle, RequestCode.REQUEST_CODE_MODIFY_PLANT_TYPE);
    }

    public static void startFromPlantGridType(Activity mPActivity, String title, String plantGridType) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("requestCode", RequestCode.REQUEST_CODE_MODIFY_PLANT_GRID_TYPE);
        mBundle.putString("title", title);
        mBundle.putString("code", plantGridType);
        AppUtil.startActivityForResult_(mPActivity, SingleCheckedListActivity.class, mBundle, RequestCode.REQUEST_CODE_MODIFY_PLANT_GRID_TYPE);
    }

    public static void startFromPhoneCode(Activity mPActivity, String title, String phoneCode) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("requestCode", RequestCode.REQUEST_CODE_MODIFY_PHONE_AREA_CODE);
        mBundle.putString("title", title);
        mBundle.putString("code", phoneCode);
        AppUtil.startActivityForResult_(mPActivity, SingleCheckedListActivity.class, mBundle, RequestCode.REQUEST_CODE_MODIFY_PHONE_AREA_CODE);
    }

    /**
     * Fragment variant of the phone area code starter; the Bundle is identical, and only mFragment
     * is added to the start call.
     */
    public static void startFromPhoneCode(Activity mPActivity, Fragment mFragment, String title, String phoneCode) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("requestCode", RequestCode.REQUEST_CODE_MODIFY_PHONE_AREA_CODE);
        mBundle.putString("title", title);
        mBundle.putString("code", phoneCode);
        AppUtil.startActivityForResult_(mPActivity, mFragment, SingleCheckedListActivity.class, mBundle, RequestCode.REQUEST_CODE_MODIFY_PHONE_AREA_CODE);
    }

    /**
     * Passes the business type as an int under "type" and leaves "code" unset, so onCreate reads
     * code as an empty string and updateList matches rows by type.
     */
    public static void startFromBusinessType(Activity mPActivity, String title, int businessType) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("requestCode", RequestCode.REQUEST_CODE_MODIFY_BUSINESS_TYPE_CODE);
        mBundle.putString("title", title);
        mBundle.putInt("type", businessType);
        AppUtil.startActivityForResult_(mPActivity, SingleCheckedListActivity.class, mBundle, RequestCode.REQUEST_CODE_MODIFY_BUSINESS_TYPE_CODE);
    }

    public static void startFromBusinessCountry(Activity mPActivity, String title, String countryCode) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("requestCode", RequestCode.REQUEST_CODE_MODIFY_BUSINESS_COUNTRY_CODE);
        mBundle.putString("title", title);
        mBundle.putString("code", countryCode);
        AppUtil.startActivityForResult_(mPActivity, SingleCheckedListActivity.class, mBundle, RequestCode.REQUEST_CODE_MODIFY_BUSINESS_COUNTRY_CODE);
    }

    public static void startFromBusinessCategory(Activity mPActivity, String title, int businessCategory) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("requestCode", RequestCode.REQUEST_CODE_MODIFY_BUSINESS_CATEGORY_CODE);
        mBundle.putString("title", title);
        mBundle.putInt("type", businessCategory);
        AppUtil.startActivityForResult_(mPActivity, SingleCheckedListActivity.class, mBundle, RequestCode.REQUEST_CODE_MODIFY_BUSINESS_CATEGORY_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_checked_list_activity);
        ButterKnife.bind(this);

        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // getInt returns 0 when the key is missing, and both string reads fall back to an
            // empty string, so code and title are never null after this block.
            requestCode = mBundle.getInt("requestCode");
            code = mBundle.getString("code", "");
            title = mBundle.getString("title", "");
            type = mBundle.getInt("type", -1);
        }

        // initView must run after the extras are read, because it loads the list and preselects a
        // row using requestCode, code and type.
        initView();
    }

    private void initView() {
        tvTitle.setText(StringUtil.formatStr(title, getResources().getString(R.string.single_checked_list_activity_text1)));

        mAdapter = new Adapter(mPActivity);
        // The empty view shows whenever the adapter has no rows, which also covers the wait for a
        // server list and a lookup that came back empty.
        lvList.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvList.setAdapter(mAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips taps on a null row. The result reuses the launch keys "code" and "type",
                // so the caller reads them back the same way it sent them, plus "displayName" for
                // showing the choice.
                if (mAdapter != null && mAdapter.getItem(position) != null) {
                    Intent mData = new Intent();
                    mData.putExtra("displayName", mAdapter.getItem(position).getText());
                    mData.putExtra("code", mAdapter.getItem(position).getValue());
                    mData.putExtra("type", mAdapter.getItem(position).getType());
                    // otherInfo is sent back only for the country and phone area code pickers, the
                    // two lists built from server data.
                    if (requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_COUNTRY_CODE || requestCode == RequestCode.REQUEST_CODE_MODIFY_PHONE_AREA_CODE) {
                        mData.putExtra("otherInfo", mAdapter.getItem(position).getOtherInfo());
                    }
                    // The result must be set before finishing, or the caller would receive the
                    // default result.
                    setResult(RESULT_OK, mData);
                    AppUtil.finish_(mPActivity);
                }
            }
        });

        doGetList();
    }

    private void doGetList() {
        List<SingleListEntity> mList = new ArrayList<>();

        // Plant type, grid type, business type and business category come from local helper lists
        // and appear at once. Phone area codes and countries are fetched and appear when the call
        // returns. If no branch matches, nothing is loaded and the empty view stays.
        if (requestCode == RequestCode.REQUEST_CODE_MODIFY_PLANT_TYPE) {
            mList = PlantHelper.formatSupportedPlantTypeList(mPActivity);
            updateList(mList);
        } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_PLANT_GRID_TYPE) {
            mList = PlantHelper.formatSupportedPlantGridTypeList(mPActivity);
            updateList(mList);
        } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_PHONE_AREA_CODE) {
            doGetPhoneAreaCode();
        } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_TYPE_CODE) {
            mList = BusinessHelper.formatSupportedBusinessTypeList(mPActivity);
            updateList(mList);
        } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_COUNTRY_CODE) {
            doGetCountryCode();
        } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_CATEGORY_CODE) {
            mList = BusinessHelper.formatSupportedBusinessCategoryList(mPActivity);
            updateList(mList);
        }
    }

    /**
     * Created on first use and shared by both server lookups, so at most one instance exists per
     * screen.
     */
    private CommonServiceImpl commonService;

    private void doGetPhoneAreaCode() {
        if (commonService == null) {
            commonService = new CommonServiceImpl(mPActivity);
        }

        // On a non-null reply, the common list is converted and shown; a null reply leaves the
        // current rows as they were.
        commonService.getPhoneAreaCodeList(AppUtil.getLan(mPActivity), true).subscribe(new CommonSubscriber<PhoneAreaCodeListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PhoneAreaCodeListRetBean mData) {
                if (mData != null) {
                    updateList(formatPhoneAreaCodeListEntities(mData.getCommon()));
                }
            }
        });
    }

    /**
     * Builds one row per non-null bean; a null or empty input yields an empty list, which
     * updateList then shows as no rows. The label joins the formatted country name, a plus sign
     * and the formatted phone prefix. Country code, prefix and name are also handed to the entity
     * separately.
     */
    private List<SingleListEntity> formatPhoneAreaCodeListEntities(List<PhoneAreaCodeListRetBean.CommonBean> mData) {
        List<SingleListEntity> mList = new ArrayList<>();

        if (mData == null || mData.isEmpty()) {
            return mList;
        }

        for (PhoneAreaCodeListRetBean.CommonBean mBean : mData) {
            if (mBean != null) {
                String text = StringUtil.formatStr(mBean.getCountryName()) + "+" + StringUtil.formatStr(mBean.getPhonePrefix());
                SingleListEntity mEntity = new SingleListEntity(mBean.getCountryCode(), text, mBean.getPhonePrefix(), mBean.getCountryName());
                mList.add(mEntity);
            }
        }

        return mList;
    }

    /**
     * 获取国家代码
     */
    private void doGetCountryCode() {
        if (commonService == null) {
            commonService = new CommonServiceImpl(mPActivity);
        }

        // Requests area info at level 1 in the app language; as with the phone code lookup, a null
        // reply leaves the current rows untouched.
        commonService.getAreaInfoByLevel(1, AppUtil.getLan(mPActivity), true).subscribe(new CommonSubscriber<AreaInfoByLatLonRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(AreaInfoByLatLonRetBean mData) {
                if (mData != null) {
                    updateList(formatCountryCodeListEntities(mData.getCommon()));
                }
            }
        });
    }

    /**
     * Handles null, empty and null-bean input the same way as the phone code conversion; each row
     * gets the area name, id and default timezone.
     */
    private List<SingleListEntity> formatCountryCodeListEntities(List<AreaInfoByLatLonRetBean.CommonBean> mData) {
        List<SingleListEntity> mList = new ArrayList<>();

        if (mData == null || mData.isEmpty()) {
            return mList;
        }

        for (AreaInfoByLatLonRetBean.CommonBean mBean : mData) {
            if (mBean != null) {
                SingleListEntity mEntity = new SingleListEntity(mBean.getName(), mBean.getId(), mBean.getDefaultTimezone());
                mList.add(mEntity);
            }
        }

        return mList;
    }

    /**
     * Replaces the rows, then checks at most one of them. If code is non-empty, it checks the
     * first row whose value equals code; otherwise, if type is not -1, the first row whose type
     * equals type. For example, with code empty, type 2 and row types 1, 2, 2, row 1 is checked
     * and the loop stops. A non-empty code that matches no row checks nothing and never falls back
     * to type.
     */
    private void updateList(List<SingleListEntity> mData) {
        mAdapter.setDatas(mData);

        if (mAdapter.getDatas() != null && !mAdapter.getDatas().isEmpty()) {
            for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                if (!TextUtils.isEmpty(code)) {
                    if (code.equals(mAdapter.getItem(i).getValue())) {
                        lvList.setItemChecked(i, true);
                        // Only the country list scrolls to the checked row.
                        if (requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_COUNTRY_CODE) {
                            lvList.smoothScrollToPosition(i);
                        }
                        break;
                    }
                } else if (type != -1 && type == mAdapter.getItem(i).getType()) {
                    lvList.setItemChecked(i, true);
                    break;
                }
            }
        }
    }

    /**
     * Back and close both go through onBackKey, so either one reports a cancelled result.
     */
    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @OnClick(R.id.btnClose)
    void onClose() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        // The cancelled result is set before the base back handling closes the screen.
        setResult(RESULT_CANCELED);
        super.onBackKey();
    }

    /**
     * One row of the list. Implementing Checkable lets the list view push a row's checked state
     * into tvChecked, so setItemChecked in updateList shows as a checked row.
     */
    static class LvItem extends AbsLvItemView<SingleListEntity, SingleCheckedListActivity> implements Checkable {
        @BindView(R.id.tvChecked)
        SubCheckedTextView tvChecked;
        @BindView(R.id.dividerLine)
        View dividerLine;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends SingleListEntity> mList) {
            super.updateUi(position, mList);

            tvChecked.setText(StringUtil.formatStr(entity.getText()));

            // The divider is hidden only under the last row: with 5 rows, position 4 has none and
            // positions 0 to 3 show one.
            if (position == mList.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The checked state lives only in tvChecked; this method, isChecked and toggle all forward
         * to it.
         */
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
     * Builds each row as an LvItem inflated from single_checked_list_lv_item.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<SingleListEntity, SingleCheckedListActivity> {

        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.single_checked_list_lv_item);
        }
    }
}
