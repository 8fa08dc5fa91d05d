/*
 * Lets the user enter a business name for each language offered for the app's current language,
 * then returns the edited names to the calling activity. startFrom passes the existing names in.
 * onCreate reads them, formatUserOrgNameList lines them up with the supported languages and adds
 * empty placeholders, and updateView builds one BusinessNameItemView row per entry. On save,
 * formatNameListBeanList reads the rows back, merges them into the incoming beans and keeps names
 * in unsupported languages, and handleOkResult returns the list under "nameListBeanList". Back
 * returns RESULT_CANCELED with no data.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.user.UserOrgNameListBean;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SupportedLanguageType;
import com.draradex.solarmanpro.help.LanguageHelper;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.view.BusinessNameItemView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：商家名称，多语言
 */
public class BusinessNameListNewActivity extends AbstractActivity {
    private int requestCode = 0;
    @BindView(R.id.tvBack)
    SubTextView tvBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvSave)
    SubTextView tvSave;
    @BindView(R.id.lyNameList)
    LinearLayout lyNameList;

    /**
     * Names passed in by the caller; when saving, entries here may have their names changed in
     * place (see formatNameListBeanList).
     */
    private List<UserOrgNameListBean> nameListBeanList = new ArrayList<>();
    /**
     * One entry per language supported for the app's current language, in that order; the rows in
     * lyNameList are built from it.
     */
    private List<UserOrgNameListBean> supportedNameListBeanList = new ArrayList<>();
    /**
     * Parallel to supportedNameListBeanList by index; a slot stays null when its bean or language
     * is null or the row view could not be built.
     */
    private BusinessNameItemView[] nameItemViews;

    public static void startFrom(Activity activity, List<UserOrgNameListBean> nameListBeanList) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_MODIFY_BUSINESS_NAME_LIST);
        // The raw cast requires the caller's list to be an ArrayList.
        bundle.putParcelableArrayList("nameListBeanList", (ArrayList) nameListBeanList);
        AppUtil.startActivityForResult_(activity, BusinessNameListNewActivity.class, bundle, RequestCode.REQUEST_CODE_MODIFY_BUSINESS_NAME_LIST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_name_list_new_activity);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            requestCode = bundle.getInt("requestCode");
            // May be null if the extra is absent; initView then replaces it with an empty list.
            nameListBeanList = bundle.getParcelableArrayList("nameListBeanList");
        }

        initView();
    }

    private void initView() {
        // formatUserOrgNameList iterates this list, so it must be non-null before that call.
        if (nameListBeanList == null) nameListBeanList = new ArrayList<>();
        if (supportedNameListBeanList == null) supportedNameListBeanList = new ArrayList<>();
        supportedNameListBeanList = formatUserOrgNameList();
        updateView();
    }

    private void updateView() {
        lyNameList.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // fill list
        if (supportedNameListBeanList == null || supportedNameListBeanList.isEmpty()) return;
        nameItemViews = new BusinessNameItemView[supportedNameListBeanList.size()];
        for (int i = 0; i < supportedNameListBeanList.size(); i++) {
            UserOrgNameListBean nameListBean = supportedNameListBeanList.get(i);
            if (nameListBean == null || nameListBean.getLanguage() == null) continue;
            BusinessNameItemView nameItemView = BusinessNameItemView.build(mPActivity, BusinessNameItemView.class);
            if (nameItemView != null) {
                // Only the row at index 0 gets the star; if that entry is skipped, no row shows
                // one.
                boolean needStar = i == 0;
                nameItemView.init(needStar);
                SupportedLanguageType supportedLanguageType = LanguageHelper.getLanguageTypeByCode(nameListBean.getLanguage());
                nameItemView.update(supportedLanguageType, nameListBean);
            }
            nameItemViews[i] = nameItemView;
        }

        // Rows are added only after the array is filled, in language order, and null slots are
        // skipped.
        for (BusinessNameItemView nameItemView : nameItemViews) {
            if (nameItemView != null) lyNameList.addView(nameItemView, params);
        }
    }

    /**
     * Matches each supported language code to the first incoming bean with that language and a
     * non-null name, or else creates a bean with an empty name. Example: supported [en, zh] and
     * incoming [zh:"Shop"] give [en:"", zh:"Shop"], where the zh entry is the same object as in
     * nameListBeanList.
     */
    private List<UserOrgNameListBean> formatUserOrgNameList() {
        List<SupportedLanguageType> supportedLanguagesFormLanguage = LanguageHelper.getSupportedLanguageTypesByLocal(AppUtil.getLan(mPActivity));
        List<UserOrgNameListBean> datas = new ArrayList<>();
        if (supportedLanguagesFormLanguage != null && !supportedLanguagesFormLanguage.isEmpty()) {
            for (int i = 0; i < supportedLanguagesFormLanguage.size(); i++) {
                SupportedLanguageType supportedLanguage = supportedLanguagesFormLanguage.get(i);
                if (supportedLanguage == null) continue;
                String languageCode = supportedLanguage.getCode();
                UserOrgNameListBean nameListBean = null;
                for (UserOrgNameListBean userNameList : nameListBeanList) {
                    if (userNameList == null || userNameList.getName() == null) continue;
                    if (languageCode.equals(userNameList.getLanguage())) {
                        nameListBean = userNameList;
                        break;
                    }
                }
                if (nameListBean == null) nameListBean = new UserOrgNameListBean(languageCode, "");
                datas.add(nameListBean);
            }
        }
        return datas;
    }

    /**
     * Builds the result in three passes. First it reads each row's current bean and keeps those
     * with a name and a non-empty language. Then it drops empty names and, for the rest, either
     * writes the name into the incoming bean of the same language or adds the row bean as new.
     * Last it appends incoming beans whose language is not supported. Clearing a row's name
     * therefore removes that language from the result.
     */
    private List<UserOrgNameListBean> formatNameListBeanList() {
        List<UserOrgNameListBean> nameListBeans = new ArrayList<>();
        if (nameItemViews != null && nameItemViews.length > 0) {
            for (BusinessNameItemView nameItemView : nameItemViews) {
                if (nameItemView == null) continue;
                UserOrgNameListBean nameListBean = nameItemView.getCurrentNameListBean();
                if (nameListBean != null && nameListBean.getName() != null && !nameListBean.getLanguage().equals(""))
                    nameListBeans.add(nameListBean);
            }
        }
        List<UserOrgNameListBean> datas = new ArrayList<>();
        if (!nameListBeans.isEmpty()) {
            for (UserOrgNameListBean nameListBean : nameListBeans) {
                if (nameListBean == null || nameListBean.getLanguage() == null
                        || nameListBean.getName() == null || nameListBean.getName().equals("")) continue;
                if (nameListBeanList == null || nameListBeanList.isEmpty()) {
                    datas.add(nameListBean);
                } else {
                    boolean hasNew = false;
                    for (UserOrgNameListBean userNameList : nameListBeanList) {
                        if (userNameList == null) continue;
                        if (nameListBean.getLanguage().equals(userNameList.getLanguage())) {
                            // The returned entry is then the caller's original object with only
                            // its name replaced.
                            userNameList.setName(nameListBean.getName());
                            datas.add(userNameList);
                            hasNew = true;
                            break;
                        }
                    }
                    if (!hasNew) datas.add(nameListBean);
                }
            }
        }

        // keep names in languages the app does not support
        if (nameListBeanList != null && !nameListBeanList.isEmpty()) {
            for (UserOrgNameListBean userNameList : nameListBeanList) {
                if (userNameList == null || userNameList.getLanguage() == null || userNameList.getLanguage().equals(""))
                    continue;
                if (!LanguageHelper.checkCurrentLanguageIsSupported(userNameList.getLanguage()))
                    datas.add(userNameList);
            }
        }
        // Example: incoming [en:"A", xx:"B"] with xx unsupported, and en edited to "C", gives
        // [en:"C", xx:"B"]; the en entry is the incoming object with its name changed.
        return datas;
    }

    private void handleOkResult() {
        Intent intent = new Intent();
        List<UserOrgNameListBean> datas = formatNameListBeanList();
        // Uses the same key that startFrom used for input; formatNameListBeanList always builds an
        // ArrayList, so the cast holds.
        intent.putExtra("nameListBeanList", (ArrayList) datas);
        setResult(Activity.RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }

    private void handleCancelResult() {
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tvSave)
    void onAdd() {
        handleOkResult();
    }

    @OnClick(R.id.tvBack)
    void onBack() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        // The cancel result is set before the base back handling runs.
        handleCancelResult();
        super.onBackKey();
    }
}
