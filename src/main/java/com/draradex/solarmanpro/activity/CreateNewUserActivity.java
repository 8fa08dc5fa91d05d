/*
 * Lets a signed-in user create a new account, give it a role and link it to one plant. The user
 * fills in a name, an email address or a phone number, an optional user name and a role, then taps
 * save. onCreate binds the views, reads plantId from the extras and calls initView, which asks
 * BusinessInfoHelper whether the organisation's area belongs to China; the answer picks email or
 * phone mode and may set the phone area code. Saving runs saveUserPre's checks and then three
 * server calls in a chain, each started only from the previous call's success callback: addUser,
 * bindingRelationshipUser and bindingPlant2User. The fields curCreateType, curPhoneAreaCode,
 * curPhoneAreaName and roleId are shared state that the callbacks, screen results and the save
 * chain all read and write.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.help.BusinessInfoHelper;
import com.draradex.solarmanpro.help.RoleHelper;
import com.draradex.solarmanpro.listener.BusinessInfoReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToCUserReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.BuildRelationshipReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.RegisterUserReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PhoneAreaCodeListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.EncryptUtils;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.Constant;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateNewUserActivity extends AbstractActivity {

    private UserServiceImpl userService;
    private PlantServiceImpl plantService;

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvSave)
    SubTextView tvSave;

    @BindView(R.id.rBtn1)
    SubRadioButton rBtn1;
    @BindView(R.id.rBtn2)
    SubRadioButton rBtn2;
    @BindView(R.id.rgCheck)
    RadioGroupLinear rgCheck;


    @BindView(R.id.etName)
    SubEditText etName;
    @BindView(R.id.dividerNameLine)
    View dividerNameLine;
    @BindView(R.id.lyName)
    LinearLayout lyName;


    // 邮箱和手机号码之间切换
    @BindView(R.id.tvEmailPhoneTitle)
    SubTextView tvEmailPhoneTitle;
    // 国家码选择
    @BindView(R.id.dividerPhoneLine)
    View dividerPhoneLine;
    @BindView(R.id.tvPhone)
    SubTextView tvPhone;
    // 邮箱或手机号输入
    @BindView(R.id.etEmailPhone)
    SubEditText etEmailPhone;
    @BindView(R.id.dividerEmailPhoneLine)
    View dividerEmailPhoneLine;
    @BindView(R.id.lyEmailPhone)
    LinearLayout lyEmailPhone;

    // 用户名输入
    @BindView(R.id.etUserName)
    SubEditText etUserName;
    @BindView(R.id.dividerUserNameLine)
    View dividerUserNameLine;
    @BindView(R.id.lyUserName)
    LinearLayout lyUserName;
    // 密码展示
    @BindView(R.id.tvPassword)
    SubTextView tvPassword;
    @BindView(R.id.lyPassword)
    LinearLayout lyPassword;
    // 角色选择
    @BindView(R.id.tvRole)
    SubTextView tvRole;
    @BindView(R.id.lyRole)
    LinearLayout lyRole;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;


    private BusinessInfoHelper businessInfoHelper;
    /**
     * Starts in EMAIL mode; onReceiveIsChina and the radio group can change it, and until one of
     * them calls updateView the layout shows its own initial state.
     */
    private CreateType curCreateType  = CreateType.EMAIL;
    private String curPhoneAreaName = "";
    /**
     * Dial code with no plus sign; updatePhoneAreaCode adds the "+" when it builds the label.
     */
    private String curPhoneAreaCode = "86";
    /**
     * Stays true until the user picks a code on the code-list screen, so that a slower helper
     * callback cannot overwrite the user's choice.
     */
    private boolean isCanModifyPhoneAreaCode = true;
    /**
     * plantId comes from the launch extras; roleId is set only by the role-picker result and must
     * be non-empty before saving.
     */
    private String plantId,roleId;
    private String loginOrgAreaId = "";


    /**
     * The "plantId" key must match the key read in onCreate.
     */
    public static void startFrom(Activity activity, String plantId){
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        AppUtil.startActivity_(activity, CreateNewUserActivity.class, bundle);
    }

    public enum CreateType{
        EMAIL,
        PHONE;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_new_user_activity);
        ButterKnife.bind(this);
        // Registers the screen with the app's activity stack manager.
        ActivityManager.getStackManager().pushActivity(this);
        Bundle bundle = getIntent().getExtras();
        // If the extras are missing, plantId stays null, and bindingPlant2User then returns early:
        // the user is created and given a role, but no plant is linked and the screen does not
        // move on.
        if(bundle != null){
            plantId = bundle.getString("plantId", "");
        }
        initView();
    }

    private void initView(){
        isCanModifyPhoneAreaCode = true;
        // loginOrgAreaId stays "" if there is no stored user, and that value is what the China
        // check receives.
        if(UserDao.getInStance() != null){
            loginOrgAreaId = UserDao.getInStance().getOrgAreaId();
        }
        userService = new UserServiceImpl(mPActivity);
        plantService = new PlantServiceImpl(mPActivity);
        rgCheck.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear rbGroup, int checkedId) {
                // Any other checked id leaves the mode as it was, but the view is still refreshed.
                switch (checkedId){
                    case R.id.rBtn1:
                        curCreateType = CreateType.EMAIL;
                        break;
                    case R.id.rBtn2:
                        curCreateType = CreateType.PHONE;
                        break;
                }
                updateView();
            }
        });

        businessInfoHelper = new BusinessInfoHelper(mPActivity, new BusinessInfoReceiveListener() {


            @Override
            public void onReceiveIsChina(boolean isChina) {
                // In phone mode, updateView also fills the area-code label, so the label shows the
                // current or default code straight away.
                if(isChina){
                    curCreateType = CreateType.PHONE;
                }else {
                    curCreateType = CreateType.EMAIL;
                }
                updateView();
            }

            @Override
            public void onReceiveAreaInfo(AreaInfoRetBean areaInfo) {
                // Asks the helper for the phone-area info that matches this area's code.
                if(areaInfo != null && businessInfoHelper != null){
                    businessInfoHelper.getPhoneAreaInfoByCountryCode(areaInfo.getCode());
                }
            }

            @Override
            public void onReceivePhoneAreaCode(PhoneAreaCodeListRetBean.CommonBean info) {
                // Ignored after the user has picked a code by hand, and also when the prefix is
                // empty, so that an incomplete record cannot clear the current code.
                if(info != null && isCanModifyPhoneAreaCode){
                    if(info.getPhonePrefix() != null && !info.getPhonePrefix().equals("")){
                        curPhoneAreaCode = info.getPhonePrefix();
                        curPhoneAreaName = info.getCountryName();
                        updatePhoneAreaCode();
                    }
                }
            }
        });
        // Each input gets the same focus rule: its divider takes the title colour while focused
        // and goes back to the divider colour when focus is lost.
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                dividerNameLine.setBackgroundColor(hasFocus ? ContextCompat.getColor(mPActivity, com.draradex.configlib.R.color.title_bg_color) : ContextCompat.getColor(mPActivity, R.color.divider_line_color));
            }
        });
        etEmailPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                dividerEmailPhoneLine.setBackgroundColor(hasFocus ? ContextCompat.getColor(mPActivity, com.draradex.configlib.R.color.title_bg_color) : ContextCompat.getColor(mPActivity, R.color.divider_line_color));
            }
        });
        etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                dividerUserNameLine.setBackgroundColor(hasFocus ? ContextCompat.getColor(mPActivity, com.draradex.configlib.R.color.title_bg_color) : ContextCompat.getColor(mPActivity, R.color.divider_line_color));
            }
        });

        // Shows the default password in the hint. addUser hashes the same literal, so the two must
        // be changed together.
        tvPassword.setText(String.format(getResources().getString(R.string.create_new_user_hint2), "123456"));
        // Starts the asynchronous lookup whose callbacks above set the mode and the area code.
        businessInfoHelper.checkOrgIsBelong2China(loginOrgAreaId, true);

    }

    private void updateView(){
        // Falls back to EMAIL so that the switch below always has a case to handle.
        if(curCreateType == null){
            curCreateType = CreateType.EMAIL;
        }

        switch (curCreateType){
            case EMAIL:
                tvEmailPhoneTitle.setText(getResources().getString(R.string.create_new_user_list2));
                tvPhone.setVisibility(View.GONE);
                dividerPhoneLine.setVisibility(View.GONE);
                // Switching mode clears whatever was typed, so an email address is never submitted
                // as a phone number or the other way round.
                etEmailPhone.setText("");
                etEmailPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                // Keeps the radio buttons in step when the mode was set by code rather than by a
                // tap.
                rgCheck.checkBySet(R.id.rBtn1);
                break;
            case PHONE:
                tvEmailPhoneTitle.setText(getResources().getString(R.string.create_new_user_list6));
                tvPhone.setVisibility(View.VISIBLE);
                dividerPhoneLine.setVisibility(View.VISIBLE);
                updatePhoneAreaCode();
                etEmailPhone.setText("");
                etEmailPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                rgCheck.checkBySet(R.id.rBtn2);
                break;
        }

    }

    private void updatePhoneAreaCode(){
        // Fills in defaults when a value is missing. For example, an empty name, code "86" and
        // getLanInt not equal to 1 give the label "(China+86)".
        if(TextUtils.isEmpty(curPhoneAreaName)){
            if(AppUtil.getLanInt(mPActivity) == 1){
                curPhoneAreaName = "中国";
            }else {
                curPhoneAreaName = "China";
            }
        }
        if(TextUtils.isEmpty(curPhoneAreaCode)){
            curPhoneAreaCode = "86";
        }
        String phoneArea = "(" + curPhoneAreaName + "+" + curPhoneAreaCode + ")";
        tvPhone.setText(phoneArea);
    }


    @OnClick(R.id.lyRole)
    public void onRole(){
        // The picker reports back through onActivityResult with
        // REQUEST_CODE_CHOOSE_ASSOCIATE_ROLE; the current roleId is passed so it can show the
        // current choice.
        AssociateRoleActivity.startFrom(mPActivity, roleId, RequestCode.REQUEST_CODE_CHOOSE_ASSOCIATE_ROLE, AssociateRelationInfoEditActivity.RelationType.USER);
    }
    @OnClick(R.id.tvPhone)
    public void onPhone(){
        // The chosen code comes back in onActivityResult under
        // REQUEST_CODE_MODIFY_PHONE_AREA_CODE.
        SingleCheckedListActivity.startFromPhoneCode(mPActivity, getResources().getString(R.string.create_new_user_text5), curPhoneAreaCode);
    }

    @OnClick(R.id.tvSave)
    void onSave(){
        // Hides the keyboard before checking, so the toasts are not covered by it.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        saveUserPre();
    }
    @OnClick(R.id.btnBack)
    void onBack(){
        onBackKey();
    }

    /**
     * Checks the fields in order (name, then email or phone, then role) and stops at the first
     * failure with a toast. An email must match Constant.EMAIL_REGEX as a whole string. A phone
     * number is only checked for being non-empty and having an area code. The user name is not
     * checked at all.
     */
    private void saveUserPre(){
        String name = etName.getText().toString().trim();
        if(name == null || name.equals("")){
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.create_new_user_tips1));
            return;
        }
        String emailPhone = etEmailPhone.getText().toString().trim();
        if(curCreateType == CreateType.EMAIL){
            if(emailPhone == null || emailPhone.equals("")){
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.create_new_user_tips2));
                return;
            }else {
                if(!emailPhone.matches(Constant.EMAIL_REGEX)){
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.create_new_user_tips3));
                    return;
                }
            }
        }else if(curCreateType == CreateType.PHONE){
            if(emailPhone == null || emailPhone.equals("")){
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.create_new_user_tips5));
                return;
            }else {
                if(curPhoneAreaCode == null || curPhoneAreaCode.equals("")){
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.create_new_user_tips5));
                    return;
                }
            }
        }
        if(roleId == null || roleId.equals("")){
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.create_new_user_tips10));
            return;
        }
        addUser();
    }

    /**
     * 新增用户
     */
    private void addUser(){
        // Reads the fields again instead of taking values from saveUserPre; the guards below
        // repeat the empty checks for this reason.
        String emailPhone = etEmailPhone.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String userName = etUserName.getText().toString().trim();
        String password = "123456";
        // Only the SHA-256 digest of the default password is sent.
        String sha256Pwd = EncryptUtils.getSHA256Digest(password);
        if(emailPhone.equals(""))return;
        if(name.equals(""))return;
        if((curCreateType == CreateType.PHONE) && curPhoneAreaCode.equals(""))return;
        RegisterUserReqBean userReqBean = null;
        // Exactly one contact slot is filled. Phone mode sends the number together with the area
        // code and leaves email null; email mode does the reverse.
        if(curCreateType == CreateType.PHONE){
             userReqBean = new RegisterUserReqBean(sha256Pwd, new RegisterUserReqBean.UserInfoBean(null, emailPhone, name, userName, curPhoneAreaCode));
        }else {
            userReqBean = new RegisterUserReqBean(sha256Pwd, new RegisterUserReqBean.UserInfoBean(emailPhone, null, name, userName, null));
        }

        if(userService == null) userService = new UserServiceImpl(mPActivity);
        // The chain goes on only if the response carries a non-null new user id; on error the base
        // subscriber handles it and nothing further runs.
        userService.addrUser(userReqBean,true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CommonStringRetBean commonStringRetBean) {
                if(commonStringRetBean != null && commonStringRetBean.getCommon() != null){
                    String userId = commonStringRetBean.getCommon();
                    // 绑定角色给用户
                    bindingRelationshipUser(userId);
                }
            }
            @Override
            protected void onErrorReturn(int responseCode, CommonStringRetBean retBean) {
                super.onErrorReturn(responseCode, retBean);
            }
        });

    }

    /**
     * 绑定用户和角色
     */
    private void bindingRelationshipUser(String userId){
        if(userService == null) userService = new UserServiceImpl(mPActivity);
        // Both ids are converted to long by StringUtil.getLongValue, and the relationship type is
        // passed as the constant 2.
        BuildRelationshipReqBean bean = new BuildRelationshipReqBean(StringUtil.getLongValue(roleId), StringUtil.getLongValue(userId), 2);
        userService.addTargetPerson(bean, true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CommonStringRetBean commonStringRetBean) {
                if(commonStringRetBean != null && commonStringRetBean.getCommon() != null){
                    // The string returned by this call is what bindingPlant2User receives as its
                    // user id.
                    bindingPlant2User(commonStringRetBean.getCommon());

                }
            }
            @Override
            protected void onErrorReturn(int responseCode, CommonStringRetBean retBean) {
                super.onErrorReturn(responseCode, retBean);
            }
        });
    }

    /**
     * 给用户绑定电站
     */
    private void bindingPlant2User(String userId){
        // Returns without linking or navigating if plantId or the id is empty.
        if(plantId == null || plantId.equals("") || userId == null || userId.equals(""))return;
        if(plantService == null) plantService = new PlantServiceImpl(mPActivity);
        // The request takes lists; each holds one entry here, the new user and this screen's
        // plant.
        List<Long> userIdList = new ArrayList<>();
        userIdList.add(StringUtil.getLongValue(userId));
        List<String> deviceNumList = new ArrayList<>();
        deviceNumList.add(plantId);
        AssociatePlantToCUserReqBean bean = new AssociatePlantToCUserReqBean(userIdList, deviceNumList);
        plantService.associatePlant2CUser(bean, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean baseRetBean) {
                // The event tells other screens that the plant's relations changed; after that the
                // associated-user list is opened.
                EventBus.getDefault().post(new EditPlantRelationEvent(plantId, ""));
                PlantAssociatedUserListActivity.startFrom(mPActivity);
            }
            @Override
            protected void onErrorReturn(int responseCode, BaseRetBean retBean) {
                super.onErrorReturn(responseCode, retBean);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, change nothing.
        if(resultCode == RESULT_OK){
            if(requestCode == RequestCode.REQUEST_CODE_MODIFY_PHONE_AREA_CODE){// 手机区号
                if(data != null){
                    Bundle bundle = data.getExtras();
                    if(bundle != null){
                        String displayName = bundle.getString("displayName", "");
                        String phoneCode = bundle.getString("code", "");
                        String countryName = bundle.getString("otherInfo", "");
                        // An empty code is ignored; a valid one also turns off later automatic
                        // updates from the helper callbacks.
                        if(phoneCode != null && !phoneCode.equals("")){
                            curPhoneAreaCode = phoneCode;
                            curPhoneAreaName = countryName;
                            isCanModifyPhoneAreaCode = false;
                            updatePhoneAreaCode();
                        }
                    }
                }
            }else if(requestCode == RequestCode.REQUEST_CODE_CHOOSE_ASSOCIATE_ROLE){// 角色
                if(data != null){
                    String roleID = data.getStringExtra("roleID");
                    String roleTitle = data.getStringExtra("roleTitle");
                    String roleDesc = data.getStringExtra("roleDesc");

                    // Replaces any earlier role; the label uses the role id read as an int and the
                    // returned title to get its display text.
                    this.roleId = roleID;
                    tvRole.setText(StringUtil.formatStr(RoleHelper.parsDefaultRoleValueTypeByRole(mPActivity, StringUtil.getIntValue(roleId), roleTitle)));
                }
            }
        }
    }
}
