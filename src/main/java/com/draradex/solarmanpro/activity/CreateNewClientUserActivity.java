/*
 * Hosts the screen that creates a client user for one power station, switching between an email
 * form and a phone form held as two fragments. Saving runs three server calls in a fixed order:
 * create the user, build the relationship for the returned ID, then associate the station with the
 * ID returned by that step. Each call starts only from the previous call's success callback, so a
 * failure at any step ends the chain. On startup a business-info check picks the starting tab and
 * can prefill the phone form's country code.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.fragment.CreateNewClientUserByEmailFragment;
import com.draradex.solarmanpro.fragment.CreateNewClientUserByPhoneFragment;
import com.draradex.solarmanpro.help.BusinessInfoHelper;
import com.draradex.solarmanpro.listener.BusinessInfoReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AddCUserReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToCUserReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.BuildRelationshipReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PhoneAreaCodeListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Create a new client user for the specified plant, and bind relationship
 * 1.create user
 * 2.binding relationship
 * 3.binding plant
 */
public class CreateNewClientUserActivity extends AbstractActivity {

    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView mTVTitle;
    @BindView(R.id.tvMore)
    SubTextView mTVSave;
    @BindView(R.id.tvCreateByEmail)
    SubTextView mTVCreateByEmail;
    @BindView(R.id.tvCreateByPhone)
    SubTextView mTVCreateByPhone;

    private PlantServiceImpl mPlantServiceImpl;
    private UserServiceImpl mUserServiceImpl;

    private CreateNewClientUserByEmailFragment mEmailFragment;
    private CreateNewClientUserByPhoneFragment mPhoneFragment;
    private List<Fragment> mFragments;
    private int mFragmentPosition;
    private int mRoleID = 0;

    private String mPowerStationID;
    private BusinessInfoHelper businessInfoHelper;
    private String loginOrgAreaId = "";

    /**
     * The extra key written here must match the one getIntentData reads; the ID becomes the only
     * plant ID sent in the final association request.
     */
    public static void startFrom(Activity activity, String powerStationID) {
        Bundle bundle = new Bundle();
        bundle.putString("powerStationID", powerStationID);
        AppUtil.startActivity_(activity, CreateNewClientUserActivity.class, bundle);
    }

    /**
     * Order matters: views must be bound before initWidget styles them, and both fragments must be
     * in mFragments before loadFragment(1) indexes into the list. The China check runs last
     * because its callback calls setTab, which may load a fragment and needs the helper built in
     * initInstance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_client_user);
        ButterKnife.bind(this);
        getIntentData();
        initWidget();
        initFragment();
        initInstance();
        loadFragment(1);
        checkOrgIsBelong2China();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // With no intent the station ID stays null, and that null is later put into the plant ID
        // list unchanged.
        if (intent == null) return;
        mPowerStationID = intent.getStringExtra("powerStationID");
    }

    private void initWidget() {
        mTVTitle.setText(getResources().getString(R.string.createnewclientuseractivity1_1));
        mTVSave.setVisibility(View.VISIBLE);
        mTVSave.setText(getResources().getString(R.string.createnewclientuseractivity1_2));
        mTVSave.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_theme_color));
    }

    /**
     * Index 0 holds the email fragment and index 1 the phone fragment, matching the tab positions
     * used by setTab and onClick. Fragments the manager already holds, for example after the
     * activity is recreated, are reused so no duplicate instance is added to the container.
     */
    private void initFragment() {
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CreateNewClientUserByEmailFragment) {
                mEmailFragment = (CreateNewClientUserByEmailFragment) fragment;
            } else if (fragment instanceof CreateNewClientUserByPhoneFragment) {
                mPhoneFragment = (CreateNewClientUserByPhoneFragment) fragment;
            }
        }
        if (mEmailFragment == null) {
            mEmailFragment = new CreateNewClientUserByEmailFragment();
        }
        mFragments.add(mEmailFragment);
        if (mPhoneFragment == null) {
            mPhoneFragment = new CreateNewClientUserByPhoneFragment();
        }
        mFragments.add(mPhoneFragment);
    }

    /**
     * The org area ID stays empty when no UserDao instance exists, and that empty value is what
     * the China check then sends.
     */
    private void initInstance() {
        if (UserDao.getInStance() != null) {
            loginOrgAreaId = UserDao.getInStance().getOrgAreaId();
        }
        mUserServiceImpl = new UserServiceImpl(mPActivity);
        mPlantServiceImpl = new PlantServiceImpl(mPActivity);
        businessInfoHelper = new BusinessInfoHelper(mPActivity, new BusinessInfoReceiveListener() {
            @Override
            public void onReceiveIsChina(boolean isChina) {
                // A China business starts on the phone tab (1) and any other on the email tab (0);
                // setTab(1) after the initial loadFragment(1) only restyles the tabs.
                if (isChina) {
                    setTab(1);
                } else {
                    setTab(0);
                }
            }

            @Override
            public void onReceiveAreaInfo(AreaInfoRetBean areaInfoRetBean) {
                // The area's code is passed on to look up phone area info by country code.
                if (areaInfoRetBean == null) return;
                if (businessInfoHelper != null) {
                    businessInfoHelper.getPhoneAreaInfoByCountryCode(areaInfoRetBean.getCode());
                }
            }

            @Override
            public void onReceivePhoneAreaCode(PhoneAreaCodeListRetBean.CommonBean phoneAreaCode) {
                if (phoneAreaCode == null) return;
                if (mPhoneFragment == null) return;
                // A missing or empty prefix leaves the phone form's country code as it was.
                if (phoneAreaCode.getPhonePrefix() == null || phoneAreaCode.getPhonePrefix().equals("")) return;
                mPhoneFragment.setCountryCode(phoneAreaCode.getPhonePrefix(), phoneAreaCode.getCountryName());
            }
        });

    }

    // Check whether the business is from China  获取企业的数据
    private void checkOrgIsBelong2China() {
        if (UserDao.getInStance() != null) {
            loginOrgAreaId = UserDao.getInStance().getOrgAreaId();
        }
        if (businessInfoHelper != null) {
            businessInfoHelper.checkOrgIsBelong2China(loginOrgAreaId, true);
        }
    }

    /**
     * The list position of the visible fragment is tracked in mFragmentPosition; it starts at 0.
     * On the first call, loadFragment(1) hides index 0 even though it was never added, then adds
     * and shows index 1. Fragments are hidden and shown rather than replaced, so each form keeps
     * what the user typed when switching tabs. commitAllowingStateLoss commits without throwing
     * even after state is saved, at the cost that the change may be lost.
     */
    private void loadFragment(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(mFragments.get(mFragmentPosition));
        if (!mFragments.get(position).isAdded()) {
            fragmentTransaction.add(R.id.flContent, mFragments.get(position));
        }
        fragmentTransaction.show(mFragments.get(position));
        fragmentTransaction.commitAllowingStateLoss();
        mFragmentPosition = position;
    }

    @OnClick({R.id.btnBack, R.id.tvMore, R.id.tvCreateByEmail, R.id.tvCreateByPhone})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvMore:
                // The request comes from whichever form is visible; a null result from that
                // fragment skips the request entirely.
                KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
                AddCUserReqBean paramObject = null;
                if (mFragmentPosition == 0) {
                    paramObject = mEmailFragment.getParamObject();
                } else {
                    paramObject = mPhoneFragment.getParamObject();
                }
                if (paramObject != null) {
                    createClientUser(paramObject);
                }
                break;
            case R.id.tvCreateByEmail:
                setTab(0);
                break;
            case R.id.tvCreateByPhone:
                setTab(1);
                break;
        }
    }

    /**
     * Both tabs are reset to the normal style before the selected one is highlighted, so exactly
     * one tab looks active. Restyling always happens, but the early return avoids a fragment
     * transaction when that position is already showing.
     */
    private void setTab(int position) {
        mTVCreateByEmail.setTextColor(getResources().getColor(R.color.tv_disable));
        mTVCreateByEmail.setBackgroundResource(R.drawable.bg_fragment_create_new_user_email_normal);
        mTVCreateByPhone.setTextColor(getResources().getColor(R.color.tv_disable));
        mTVCreateByPhone.setBackgroundResource(R.drawable.bg_fragment_create_new_user_phone_normal);
        if (position == 0) {
            mTVCreateByEmail.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_theme_color));
            mTVCreateByEmail.setBackgroundResource(R.drawable.bg_fragment_create_new_user_email_select);
        } else {
            mTVCreateByPhone.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_theme_color));
            mTVCreateByPhone.setBackgroundResource(R.drawable.bg_fragment_create_new_user_phone_select);
        }
        if (mFragmentPosition == position) {
            return;
        }
        loadFragment(position);
    }

    /**
     * Step one of the save chain; the role ID is read back from the original request, and the
     * response's common string is passed on as the object ID.
     */
    private void createClientUser(AddCUserReqBean reqBean) {
        mUserServiceImpl.addCUser(reqBean, true)
                .subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(CommonStringRetBean body) {
                        bindingRelationship(reqBean.getUserInfo().getRoleID(), body.getCommon());
                    }

                    @Override
                    protected void onErrorReturn(int errno, CommonStringRetBean body) {
                        super.onErrorReturn(errno, body);
                    }
                });
    }

    /**
     * Step two: the role ID and object ID strings are converted to longs through StringUtil before
     * building the request, together with the constant 2.
     */
    private void bindingRelationship(String roleID, String objectId) {
        BuildRelationshipReqBean buildRelationshipReqBean = new BuildRelationshipReqBean(StringUtil.getLongValue(roleID),
                StringUtil.getLongValue(objectId), 2);
        mUserServiceImpl.addTargetPerson(buildRelationshipReqBean, true)
                .subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(CommonStringRetBean userInfo) {
                        // The common string returned by this call, not the one from user creation,
                        // is used as the ID for the plant association.
                        bindingPowerStation(userInfo.getCommon());
                    }

                    @Override
                    protected void onErrorReturn(int errno, CommonStringRetBean body) {
                        super.onErrorReturn(errno, body);
                    }
                });
    }

    /**
     * Step three: an empty object ID stops the chain silently, with no request and no finish. Both
     * lists hold one element, this user ID and the station ID passed in at start.
     */
    private void bindingPowerStation(String objectId) {
        if (TextUtils.isEmpty(objectId)) return;
        List<Long> objectIds = new ArrayList<>();
        objectIds.add(StringUtil.getLongValue(objectId));
        List<String> plantIds = new ArrayList<>();
        plantIds.add(mPowerStationID);
        AssociatePlantToCUserReqBean associatePlantIDWithUserIDReqBean = new AssociatePlantToCUserReqBean(objectIds, plantIds);
        mPlantServiceImpl.associatePlant2CUser(associatePlantIDWithUserIDReqBean, true)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean powerStationInfo) {
                        finish();
                        EventBus.getDefault().post(new EditPlantRelationEvent(mPowerStationID, ""));
                        PlantAssociatedUserListActivity.startFrom(mPActivity);
                    }

                    @Override
                    protected void onErrorReturn(int errno, BaseRetBean body) {
                        super.onErrorReturn(errno, body);
                    }
                });
    }
}
