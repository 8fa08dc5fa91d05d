/*
 * Lets the user add one merchant name or edit one existing entry (a language code plus a name)
 * within a list passed in by the caller, then hands the whole list back as the result. The static
 * starters put the request code, the list and, for edit, a position in the extras. onCreate reads
 * them back, and initView picks the title and prefills the form according to the request code. The
 * language row opens a picker whose reply updates curLanguage, and onSave writes curLanguage and
 * the typed text into the list before returning it with RESULT_OK; back returns RESULT_CANCELED
 * with no list.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.user.UserOrgNameListBean;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SupportedLanguageType;
import com.draradex.solarmanpro.help.LanguageHelper;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 新增/编辑商户名称
 */
public class BusinessNameEditActivity extends AbstractActivity {
    //返回键
    @BindView(R.id.tvBack)
    SubTextView tvBack;
    //标题
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    //保存
    @BindView(R.id.tvSave)
    SubTextView tvSave;
    //当前语言
    @BindView(R.id.tvLanguage)
    SubTextView tvLanguage;
    //语言选择布局
    @BindView(R.id.lyLanguage)
    LinearLayout lyLanguage;
    //商户名称
    @BindView(R.id.etName)
    SubEditText etName;
    //名称布局
    @BindView(R.id.lyName)
    LinearLayout lyName;

    /**
     * 请求码
     * 49 - 新增
     * 50 - 编辑
     */
    private int requestCode = 0;
    //数据集合
    private List<UserOrgNameListBean> nameListBeanList = new ArrayList<>();
    //集合当前位置
    private int curPosition = 0;
    //当前语言
    private SupportedLanguageType curLanguage = SupportedLanguageType.EN;

    /**
     * Opens the editor in add mode and sends the full list, so the editor can return it with the
     * new entry appended. The cast requires the caller to pass an ArrayList, since
     * putParcelableArrayList needs one.
     */
    public static void startFromAdd(Activity context,List<UserOrgNameListBean> nameListBeans){
        Bundle bundle = new Bundle();
        int requestCode = RequestCode.REQUEST_CODE_ADD_BUSINESS_NAME;
        bundle.putInt("requestCode", requestCode);
        bundle.putParcelableArrayList("nameListBeanList", (ArrayList<? extends Parcelable>) nameListBeans);
        AppUtil.startActivityForResult_(context, BusinessNameEditActivity.class, bundle, requestCode);
    }

    /**
     * Edit mode also sends pos, the index of the entry to change. The caller's onActivityResult
     * uses this request code to tell the reply apart from an add.
     */
    public static void startFromEdit(Activity context,List<UserOrgNameListBean> nameListBeans, int pos){
        Bundle bundle = new Bundle();
        int requestCode = RequestCode.REQUEST_CODE_EDIT_BUSINESS_NAME;
        bundle.putInt("requestCode", requestCode);
        bundle.putParcelableArrayList("nameListBeanList", (ArrayList<? extends Parcelable>) nameListBeans);
        bundle.putInt("position", pos);
        AppUtil.startActivityForResult_(context, BusinessNameEditActivity.class, bundle, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_name_edit_activity);
        ButterKnife.bind(this);
        // The keys must match those written by startFromAdd and startFromEdit. Without extras,
        // requestCode stays 0 and matches neither mode: no title or prefill is set, and onSave
        // returns the list untouched. In add mode position defaults to 0 and is not used.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            requestCode = bundle.getInt("requestCode");
            nameListBeanList = bundle.getParcelableArrayList("nameListBeanList");
            curPosition = bundle.getInt("position", 0);
        }
        initView();
    }

    private void initView(){
        if (requestCode == RequestCode.REQUEST_CODE_ADD_BUSINESS_NAME){
            tvTitle.setText(getResources().getString(R.string.business_name_edit_activity_text2));
            //当前默认语言
            SupportedLanguageType languageType = LanguageHelper.getCurrentLanguageType(mPActivity, nameListBeanList);
            this.curLanguage = languageType;
            if (curLanguage != null){
                tvLanguage.setText(languageType.getTypeValue());
            }
        }else if (requestCode == RequestCode.REQUEST_CODE_EDIT_BUSINESS_NAME){
            tvTitle.setText(getResources().getString(R.string.business_name_edit_activity_text6));
            // Bounds check: with 3 entries and pos 2, 3 > 2, so entry 2 prefills the form. With
            // pos 3 the check fails and the form stays blank.
            if (nameListBeanList != null && nameListBeanList.size() > curPosition &&
                    nameListBeanList.get(curPosition) != null){
                UserOrgNameListBean listBean = nameListBeanList.get(curPosition);
                SupportedLanguageType languageType = LanguageHelper.getLanguageTypeByCode(listBean.getLanguage());
                curLanguage = languageType;
                tvLanguage.setText(languageType.getTypeValue());
                etName.setText(StringUtil.formatStr(listBean.getName(), ""));
            }
        }
    }

    @OnClick({R.id.lyLanguage})
    void switchLanguage() {
        // Passes the list and the current language to the picker; its answer comes back in
        // onActivityResult.
        SupportedLanguageListActivity.startFromBusiness(mPActivity, nameListBeanList, curLanguage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            //语言选择返回
            if (requestCode == RequestCode.REQUEST_CODE_BUSINESS_NAME_SWITCH_LANG){
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // A missing or null "curLanguage" extra keeps the previous language.
                        SupportedLanguageType _curLanguage = (SupportedLanguageType) bundle.getSerializable("curLanguage");
                        if (_curLanguage != null){
                            curLanguage = _curLanguage;
                            tvLanguage.setText(_curLanguage.getTypeValue());
                        }
                    }
                }
            }
        }
    }

    @OnClick({R.id.tvSave})
    void onSave(){
        // Only an exactly empty string is rejected with a toast; text made only of spaces passes
        // and is saved.
        if (curLanguage == null) return;
        String nameStr = etName.getText().toString();
        if (nameStr.equals("")){
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.business_name_edit_activity_hint2));
            return;
        }
        if (nameListBeanList == null){
            nameListBeanList = new ArrayList<>();
        }
        // Add appends a new entry at the end. Edit overwrites language and name in place at
        // curPosition; an out-of-range index changes nothing but still returns the list with
        // RESULT_OK.
        if (requestCode == RequestCode.REQUEST_CODE_ADD_BUSINESS_NAME){
            nameListBeanList.add(new UserOrgNameListBean(curLanguage.getCode(), nameStr));
        }else if (requestCode == RequestCode.REQUEST_CODE_EDIT_BUSINESS_NAME){
            if (nameListBeanList.size() > curPosition && nameListBeanList.get(curPosition) != null){
                nameListBeanList.get(curPosition).setLanguage(curLanguage.getCode());
                nameListBeanList.get(curPosition).setName(nameStr);
            }
        }
        // The result carries the whole list under "nameListBeanList", the key the list screen
        // reads back.
        Intent intent = new Intent();
        intent.putExtra("nameListBeanList", (ArrayList<? extends Parcelable>) nameListBeanList);
        setResult(Activity.RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.tvBack)
    void onBack(){
        onBackKey();
    }

    @Override
    public void onBackKey() {
        // The canceled code is set before the base back handling, so the caller keeps its own
        // list.
        setResult(Activity.RESULT_CANCELED);
        super.onBackKey();
    }
}
