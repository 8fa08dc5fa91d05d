/*
 * Edits one UserOrgInfoRetBean as a working copy. startFrom turns it into JSON text; onCreate
 * parses it back or falls back to an empty bean, then pushes itself onto the ActivityManager
 * stack. updateUI draws the name and category from the bean. onActivityResult writes the pickers'
 * answers into the bean and redraws, and onSave sends the bean to the server. The screen finishes
 * only when that call returns through onRightReturn.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.user.UserOrgNameListBean;
import com.draradex.solarmanpro.event.EditBusinessEvent;
import com.draradex.solarmanpro.help.BusinessHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserOrgInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑企业信息
 * <p>
 * Edits the business's names (one per language, through BusinessNameListActivity, request code
 * 48) and its category (BusinessCategoryListActivity, 75); save sends the whole info back and
 * posts EditBusinessEvent so the business screens reload.
 */
public class BusinessInfoEditMainActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvSave)
    SubTextView tvSave;
    @BindView(R.id.lyName)
    LinearLayout lyName;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.lyCategory)
    LinearLayout lyCategory;
    @BindView(R.id.tvCategory)
    SubTextView tvCategory;

    /**
     * Never null after onCreate, but its nested org may be null, and every use checks for that.
     */
    private UserOrgInfoRetBean orgInfoRetBean;
    private UserServiceImpl userService;

    public static void startFrom(Activity activity, UserOrgInfoRetBean orgInfoRetBean) {
        Bundle bundle = new Bundle();
        // Passed as FastJson text, as the bean is read from the server.
        bundle.putString("orgInfo", JSON.toJSONString(orgInfoRetBean));
        AppUtil.startActivity_(activity, BusinessInfoEditMainActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_info_edit_main_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        Bundle bundle = getIntent().getExtras();
        // Without the extra the bean stays null here and is replaced below by an empty one, so the
        // screen opens with blank fields.
        if (bundle != null && bundle.getString("orgInfo") != null) {
            orgInfoRetBean = JSON.parseObject(bundle.getString("orgInfo"), UserOrgInfoRetBean.class);
        }
        if (orgInfoRetBean == null) {
            orgInfoRetBean = new UserOrgInfoRetBean();
        }
        initView();
    }

    private void initView() {
        tvTitle.setText(getResources().getString(R.string.business_info_edit_main_activity_text1));
        userService = new UserServiceImpl(mPActivity);
        updateUI();
    }

    private void updateUI() {
        // The org's own name is the fallback. A name entry whose language equals the app language
        // from AppUtil.getLan replaces it. With no matching entry, or no name list, the org name
        // is shown.
        String name = orgInfoRetBean.getOrg() == null ? null : orgInfoRetBean.getOrg().getName();
        String language = AppUtil.getLan(mPActivity);
        if (orgInfoRetBean.getNameList() != null) {
            for (UserOrgNameListBean nameBean : orgInfoRetBean.getNameList()) {
                if (nameBean != null && language != null && language.equals(nameBean.getLanguage())) {
                    name = nameBean.getName();
                    // When two entries share the language, the first one in the list wins.
                    break;
                }
            }
        }
        tvName.setText(StringUtil.formatStr(name));
        // Without an org the category text is left unchanged.
        if (orgInfoRetBean.getOrg() != null) {
            tvCategory.setText(StringUtil.formatStr(BusinessHelper.parseBusinessCategoryTitleStr(mPActivity,
                    StringUtil.getIntValue(orgInfoRetBean.getOrg().getCategory()))));
        }
    }

    @OnClick(R.id.lyName)
    void toNameList() {
        List<UserOrgNameListBean> nameList = orgInfoRetBean.getNameList();
        // Only the list is copied; its entries are shared. The bean's list is replaced only when
        // the picker sends a result back.
        BusinessNameListActivity.startFrom(mPActivity, nameList == null ? new ArrayList<UserOrgNameListBean>() : new ArrayList<>(nameList));
    }

    @OnClick(R.id.lyCategory)
    void toCategory() {
        // Passes -1 when there is no org. Otherwise it passes whatever StringUtil.getIntValue
        // returns for the category text, with -1 as its second argument.
        int category = orgInfoRetBean.getOrg() == null ? -1 : StringUtil.getIntValue(orgInfoRetBean.getOrg().getCategory(), -1);
        BusinessCategoryListActivity.startFromBusinessCategory(mPActivity, getResources().getString(R.string.business_info_edit_main_activity_text3), category);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result with no data changes nothing and skips the redraw.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_NAME_LIST) {
            // The returned list replaces the whole name list. A result without the
            // "nameListBeanList" extra sets the list to null, and the org name is then shown.
            List<UserOrgNameListBean> nameList = data.getParcelableArrayListExtra("nameListBeanList");
            orgInfoRetBean.setNameList(nameList);
        } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_CATEGORY_CODE && orgInfoRetBean.getOrg() != null) {
            // A result without "type" stores the text "-1".
            orgInfoRetBean.getOrg().setCategory(String.valueOf(data.getIntExtra("type", -1)));
        }
        updateUI();
    }

    @OnClick(R.id.tvSave)
    void onSave() {
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        // The whole bean is sent, names and category together. Only the onRightReturn path posts
        // the event and closes the screen, so other outcomes leave it open with the edits kept.
        userService.modifyUserOrgInfo(orgInfoRetBean, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean retBean) {
                // The event carries two empty strings, so it signals a change without carrying the
                // new values.
                EventBus.getDefault().post(new EditBusinessEvent("", ""));
                AppUtil.finish_(mPActivity);
            }
        });
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }
}
