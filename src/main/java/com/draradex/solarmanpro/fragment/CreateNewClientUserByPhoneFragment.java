/*
 * Collects a new client user's name, phone number with country code, account, password and role,
 * and builds an AddCUserReqBean from them. The country code label starts from a default. The host
 * can change it through setCountryCode, or the user can pick one in SingleCheckedListActivity
 * (request code 44); once the user has picked, later setCountryCode calls no longer change it. The
 * role row opens AssociateRoleActivity with request code 2. As in the email variant, every text
 * change re-reads all views into the m-fields, and getParamObject validates those fields before
 * building the request.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.activity.AssociateRelationInfoEditActivity;
import com.draradex.solarmanpro.activity.AssociateRoleActivity;
import com.draradex.solarmanpro.activity.SingleCheckedListActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.help.RoleHelper;
import com.draradex.solarmanpro.okhttp.requestBean.AddCUserReqBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.EmptyUtil;
import com.draradex.solarmanpro.util.EncryptUtils;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class CreateNewClientUserByPhoneFragment extends AbstractFragment {

    private String mRoleTitle;
    /**
     * Id returned by the role picker; null until a role is picked and passed back to the picker
     * each time it opens.
     */
    private String mRoleID;
    @BindView(R.id.tvCode)
    SubTextView mTVCode;
    @BindView(R.id.etName)
    SubEditText mETName;
    @BindView(R.id.etPhone)
    SubEditText mETPhone;
    @BindView(R.id.etAccount)
    SubEditText mETAccount;
    @BindView(R.id.etPWD)
    SubTextView mETPWD;
    @BindView(R.id.tvRole)
    SubTextView mTVRole;

    /**
     * Default dialing code, restored by updateCountryCode whenever the code becomes empty.
     */
    private String mCountryCode = "86";
    /**
     * Starts empty, so the first updateCountryCode fills in a default name.
     */
    private String mCountryName = "";
    private String mName,mPhone,mAccount,mPWD;
    /**
     * Cleared once the user picks a code from the list, so a later setCountryCode call cannot
     * override that choice; initView sets it back to true on each onCreateView.
     */
    private boolean isCanModifyPhoneAreaCode = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_new_client_user_by_phone, container, false);
        ButterKnife.bind(this, view);
        // Must run after ButterKnife.bind, because updateCountryCode writes to mTVCode.
        initView();
        return view;
    }

    private void initView() {
        isCanModifyPhoneAreaCode = true;
        updateCountryCode();
    }

    /**
     * Even when the update is ignored, the label is refreshed from the current values.
     */
    public void setCountryCode(String countryCode,String countryName) {
        if(isCanModifyPhoneAreaCode){
            mCountryCode = countryCode;
            mCountryName = countryName;
        }
        updateCountryCode();
    }

    /**
     * Fills an empty name or code with defaults, then shows them as (name+code); for example name
     * China with code 86 gives (China+86). When AppUtil.getLanInt returns 1 the Chinese-script
     * name is the default, otherwise the English one.
     */
    private void updateCountryCode() {
        if (TextUtils.isEmpty(mCountryName)) {
            if(AppUtil.getLanInt(mPActivity)==1){
                mCountryName = "中国";
            }else{
                mCountryName = "China";
            }

        }
        if (TextUtils.isEmpty(mCountryCode)) {
            mCountryCode = "86";
        }
        String code = "(" + mCountryName + "+" + mCountryCode + ")";
        mTVCode.setText(code);
    }

    /**
     * The request codes passed here must match the cases in onActivityResult.
     */
    @OnClick({R.id.tvCode,R.id.tvRole})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCode:
                SingleCheckedListActivity.startFromPhoneCode(mPActivity, this,
                        getResources().getString(R.string.login_activity_12), mCountryCode);
                break;
            case R.id.tvRole:
                AssociateRoleActivity.startFrom(mPActivity, this, mRoleID, 2,AssociateRelationInfoEditActivity.RelationType.USER);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            // A cancelled pick or missing data has already returned above, so each case reads its
            // extras directly.
            switch (requestCode) {
                case 2:
                    String roleID = data.getStringExtra("roleID");
                    mRoleTitle = data.getStringExtra("roleTitle");
                    mRoleID = roleID;

                    // Setting the role text fires its TextWatcher, so onAfterTextChange replaces
                    // mRoleTitle with this formatted label.
                    mTVRole.setText(StringUtil.formatStr(RoleHelper.parsDefaultRoleValueTypeByRole(mPActivity,StringUtil.getIntValue(mRoleID),mRoleTitle)));
                    break;
                case 44:
                    String code = data.getStringExtra("code");
                    String otherInfo = data.getStringExtra("otherInfo");
                        // A null or empty code leaves the current selection unchanged. Otherwise
                        // the picked code and its name replace the current ones and block
                        // setCountryCode; a null otherInfo falls back to the default name in
                        // updateCountryCode.
                        if (code != null && !code.equals("")) {
                            mCountryCode = code;
                            mCountryName = otherInfo;
                            isCanModifyPhoneAreaCode = false;
                            updateCountryCode();
                        }
                        break;
            }
        }
    }
    /**
     * The Editable argument is unused; every field is re-read on any change, so the cached strings
     * match all views.
     */
    void onAfterTextChange(Editable s) {
        mName = mETName.getText().toString();
        mPhone = mETPhone.getText().toString();
        mAccount = mETAccount.getText().toString();
        mPWD = mETPWD.getText().toString();
        mRoleTitle = mTVRole.getText().toString();
        setEnterDrawable();
    }

    private void setEnterDrawable() {
        int id;
        // Enabled arrow once a role is shown, disabled while the row is empty; setBounds is needed
        // because setCompoundDrawables uses the drawable's own bounds.
        if (EmptyUtil.isEmpty(mRoleTitle)) {
            id = R.drawable.ic_enter_disable;
        } else {
            id = R.drawable.ic_enter_enable;
        }
        Drawable drawableRight = getResources().getDrawable(id);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        mTVRole.setCompoundDrawables(null, null, drawableRight, null);
    }

    /**
     * Same flow as the email variant, but the phone is checked against the current country code
     * and sent separately from it.
     */
    public AddCUserReqBean getParamObject() {
        if(isEmpty() || isPhoneFormatError()){
            return null;
        }
        AddCUserReqBean addCUserReqBean = new AddCUserReqBean();
        // An empty password becomes a fixed default before hashing, and the default is also stored
        // back in mPWD.
        if(EmptyUtil.isEmpty(mPWD)){
            mPWD = "123456";
        }

        // new users get the password entered in the form
        addCUserReqBean.setCredential(EncryptUtils.getSHA256Digest(mPWD));

        AddCUserReqBean.UserInfoEntity userInfoEntity = new AddCUserReqBean.UserInfoEntity();
        userInfoEntity.setName(mName);
        userInfoEntity.setCountryCode(mCountryCode);
        userInfoEntity.setPhoneNumber(mPhone);
        userInfoEntity.setUsername(mAccount);
        // The system field is a fixed constant, and the account text is sent as the username.
        userInfoEntity.setSystem("SUNBEAT");
        userInfoEntity.setRoleID(mRoleID);

        addCUserReqBean.setUserInfo(userInfoEntity);
        return addCUserReqBean;
    }
    /**
     * Checks name, phone and role in that order and toasts only the first one missing.
     */
    private boolean isEmpty(){
        if (EmptyUtil.isEmpty(mName)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.createnewclientuserbyphonefragment1_1));
            return true;
        }
        if (EmptyUtil.isEmpty(mPhone)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.createnewclientuserbyphonefragment1_2));
            return true;
        }
        if (EmptyUtil.isEmpty(mRoleTitle)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.createnewclientuserbyphonefragment1_3));
            return true;
        }
        return false;
    }
    /**
     * With code 86 the number must be 1 followed by exactly ten digits, so an eleven-digit number
     * starting with 1 passes and one starting with 2 fails. Any other code needs six or more
     * digits only, so 12345 fails and 123456 passes.
     */
    private boolean isPhoneFormatError(){
        String regex = "";
        if ("86".equals(mCountryCode)) {
            regex = "^1[0-9]{10}$";
        } else {
            regex = "^[0-9]{6,}$";
        }
        if (!mPhone.matches(regex)) {
            ToastUtil.showShort(mAppContext, getString(R.string.login_activity_14));
            return true;
        }
        return false;
    }

}
