/*
 * Collects a new client user's name, email, account, password and role, and turns them into an
 * AddCUserReqBean for the host to send. Every text change in the bound views runs
 * onAfterTextChange, which copies all five view texts into the m-fields and refreshes the role
 * arrow. getParamObject reads only those cached fields, so it sees input only after at least one
 * change event has fired. Tapping the role row opens AssociateRoleActivity with request code 1,
 * and onActivityResult writes the chosen role back into the row.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.activity.AssociateRelationInfoEditActivity;
import com.draradex.solarmanpro.activity.AssociateRoleActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.constant.Constant;
import com.draradex.solarmanpro.help.RoleHelper;
import com.draradex.solarmanpro.okhttp.requestBean.AddCUserReqBean;
import com.draradex.solarmanpro.util.EmptyUtil;
import com.draradex.solarmanpro.util.EncryptUtils;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class CreateNewClientUserByEmailFragment extends AbstractFragment {
    private String mRoleTitle;
    /**
     * Id returned by the role picker; it is passed back to AssociateRoleActivity on each open and
     * is null until a role has been picked.
     */
    private String mRoleID;

    @BindView(R.id.etName)
    SubEditText mETName;
    @BindView(R.id.etEmail)
    SubEditText mETEmail;
    @BindView(R.id.etAccount)
    SubEditText mETAccount;
    @BindView(R.id.etPWD)
    SubTextView mETPWD;
    @BindView(R.id.tvRole)
    SubTextView mTVRole;

    private String mName,mEmail,mAccount,mPWD;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_new_client_user_by_email, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @OnClick(R.id.tvRole)
    void onSelectRole() {
        // Request code 1 must match the check in onActivityResult, or the picked role is never
        // applied.
        AssociateRoleActivity.startFrom(mPActivity, this, mRoleID, 1, AssociateRelationInfoEditActivity.RelationType.USER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data == null) {
                return;
            }
            String roleID = data.getStringExtra("roleID");
            mRoleTitle = data.getStringExtra("roleTitle");
            mRoleID = roleID;

            // setText on the role row fires its TextWatcher, so onAfterTextChange runs right after
            // and replaces mRoleTitle with this formatted label, which also switches the arrow to
            // enabled.
            mTVRole.setText(StringUtil.formatStr(RoleHelper.parsDefaultRoleValueTypeByRole(mPActivity,StringUtil.getIntValue(mRoleID),mRoleTitle)));
        }
    }

    /**
     * The Editable argument is unused: whichever view changed, every field is re-read, so the
     * cached strings always match all the views at once.
     */
    void onAfterTextChange(Editable s) {
        mName = mETName.getText().toString();
        mEmail = mETEmail.getText().toString();
        mAccount = mETAccount.getText().toString();
        mPWD = mETPWD.getText().toString();
        mRoleTitle = mTVRole.getText().toString();
        setEnterDrawable();
    }

    /**
     * Shows the enabled arrow once the role row has text and the disabled one while it is empty;
     * setBounds is required because setCompoundDrawables draws with the drawable's own bounds.
     */
    private void setEnterDrawable() {
        int id;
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
     * Returns null after a toast when a required field is missing or the email fails its pattern;
     * the || short-circuits, so the format check runs only once the required fields are filled.
     */
    public AddCUserReqBean getParamObject() {
        if(isEmpty() || isEmailFormatError()){
            return null;
        }
        AddCUserReqBean addCUserReqBean = new AddCUserReqBean();
        // An empty password is replaced by a fixed default before hashing, and that default is
        // also written back into mPWD.
        if(EmptyUtil.isEmpty(mPWD)){
            mPWD = "123456";
        }

        // new users get the password entered in the form
        addCUserReqBean.setCredential(EncryptUtils.getSHA256Digest(mPWD));

        AddCUserReqBean.UserInfoEntity userInfoEntity = new AddCUserReqBean.UserInfoEntity();
        userInfoEntity.setName(mName);
        userInfoEntity.setEmail(mEmail);
        userInfoEntity.setUsername(mAccount);
        // The system field is a fixed constant, and the account text is sent as the username.
        userInfoEntity.setSystem("SUNBEAT");
        userInfoEntity.setRoleID(mRoleID);

        addCUserReqBean.setUserInfo(userInfoEntity);
        return addCUserReqBean;
    }
    /**
     * Checks name, email and role in that order and toasts only the first missing one; account and
     * password are not required here.
     */
    private boolean isEmpty(){
        if (EmptyUtil.isEmpty(mName)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.createnewclientuserbyemailfragment1_1));
            return true;
        }
        if (EmptyUtil.isEmpty(mEmail)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.createnewclientuserbyemailfragment1_2));
            return true;
        }
        if (EmptyUtil.isEmpty(mRoleTitle)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.createnewclientuserbyemailfragment1_3));
            return true;
        }
        return false;
    }
    private boolean isEmailFormatError(){
        // String.matches needs the whole email to fit Constant.EMAIL_REGEX, not just part of it.
        if (!mEmail.matches(Constant.EMAIL_REGEX)) {
            ToastUtil.showShort(mAppContext, getString(R.string.login_activity_13));
            return true;
        }
        return false;
    }
}
