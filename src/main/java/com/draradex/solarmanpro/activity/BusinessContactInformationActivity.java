/*
 * Shows the organisation's name and its admin's name, phone and email. startFrom hands in an
 * already loaded info bean, which onCreate reads and renders at once. doGet then requests fresh
 * info and re-renders when it arrives, so the screen fills immediately and updates afterwards.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.UserOrgInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessContactInformationActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvPhone)
    SubTextView tvPhone;
    @BindView(R.id.tvEmail)
    SubTextView tvEmail;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;

    private UserServiceImpl userService;
    /**
     * Starts as the bean passed in the intent and is replaced by the network result in doGet.
     */
    private UserOrgInfoRetBean orgInfoRetBean;

    /**
     * The bean is put in the bundle as a Parcelable and read back under the same key in onCreate.
     */
    public static void startFrom(Activity activity, UserOrgInfoRetBean orgInfoRetBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("orgInfoRetBean", orgInfoRetBean);
        AppUtil.startActivity_(activity, BusinessContactInformationActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_contact_information_activity);
        ButterKnife.bind(this);
        // Registers this activity on the shared activity stack manager.
        ActivityManager.getStackManager().pushActivity(this);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            orgInfoRetBean = bundle.getParcelable("orgInfoRetBean");
        }

        initView();
    }

    private void initView(){
        userService = new UserServiceImpl(mPActivity);
        // Renders the passed bean first and then fetches fresh data, so the screen does not wait
        // on the network.
        updateUI();
        doGet();
    }

    private void doGet(){
        // Guards against doGet running before initView has created the service.
        if(userService == null)
            userService = new UserServiceImpl(mPActivity);
        userService.getUserOrgInfo(AppUtil.getLan(mPActivity),false).subscribe(new CommonSubscriber<UserOrgInfoRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(UserOrgInfoRetBean retBean) {
                // The fresh bean overwrites the passed one before the screen is re-rendered.
                orgInfoRetBean = retBean;
                updateUI();
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }

    private void updateUI(){
        // With no bean, the views keep whatever text the layout gave them.
        if(orgInfoRetBean != null){
            if(orgInfoRetBean.getOrg() != null){
                tvTitle.setText(StringUtil.formatStr(orgInfoRetBean.getOrg().getName(),getResources().getString(R.string.business_contact_information_text1)));
            }
            tvName.setText(StringUtil.formatStr(orgInfoRetBean.getAdminName()));
            // The phone is built as plus, country code, dash, number. For example, code 86 and
            // number 12345 give +86-12345; a null code gives +-12345.
            if(orgInfoRetBean.getAdminPhoneNumber() != null && !orgInfoRetBean.getAdminPhoneNumber().equals("")){
                String adminCountryCode = "";
                if(orgInfoRetBean.getAdminCountryCode() != null)
                    adminCountryCode = orgInfoRetBean.getAdminCountryCode();
                tvPhone.setText(StringUtil.formatStr("+"+adminCountryCode+"-"+orgInfoRetBean.getAdminPhoneNumber()));
            }else{
                // A null or empty phone number shows -- instead.
                tvPhone.setText("--");
            }
            tvEmail.setText(StringUtil.formatStr(orgInfoRetBean.getAdminEmail()));
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }
}
