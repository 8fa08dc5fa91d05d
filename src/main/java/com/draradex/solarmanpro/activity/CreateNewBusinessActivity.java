/*
 * Runs the screen that creates a new business account and attaches it to the plant whose id
 * arrives in the launch extras. The form holds a contact name, an email or phone login, business
 * names, type, category, country and role. Country, timezone, create mode and phone area code are
 * prefilled by two helper callbacks, and the picker screens send changed values back through
 * onActivityResult. Save validates the form, then chains four requests, each started from the
 * previous one's success callback: register user, register org with the returned user id, bind the
 * role to the returned org id, and associate the plant with the id that the bind call returns.
 * Once the plant is associated, an EditPlantRelationEvent is posted and the associated-business
 * list opens.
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
import com.draradex.solarmanpro.bean.user.UserOrgNameListBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.help.BusinessHelper;
import com.draradex.solarmanpro.help.BusinessInfoHelper;
import com.draradex.solarmanpro.help.LocationInfoHelper;
import com.draradex.solarmanpro.help.RoleHelper;
import com.draradex.solarmanpro.listener.BusinessInfoReceiveListener;
import com.draradex.solarmanpro.listener.LocationDetailInfoReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToBusinessReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.BuildRelationshipReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.RegisterOrgReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.RegisterUserReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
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
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class CreateNewBusinessActivity extends AbstractActivity {

    /**
     * Created in initView; each request method also re-creates its service if it is still null, so
     * a request never runs on a null service.
     */
    private PlantServiceImpl plantService;
    private UserServiceImpl userService;

    /**
     * Set only from the "plantId" extra and defaults to "" when the extra is missing; with an
     * empty id the last step, bindingPlant2Business, does nothing.
     */
    private String plantId; // 接收到的电站ID
    /**
     * Filled from the role picker result (request code 57); saveBusinessPre refuses to continue
     * while it is null or empty, and bindingRelationshipBusiness parses it to a long.
     */
    private String roleId; // 选中的角色ID
    /**
     * Decides which validation saveBusinessPre applies and whether addUser puts the input in the
     * email or the phone slot; the radio group and the isChina callback can both change it.
     */
    private CreateType curCreateType = CreateType.EMAIL;
    // 当前选择的手机国家名称及区号
    private String curPhoneAreaName = "";
    /**
     * addUser sends this prefix only in PHONE mode; updatePhoneAreaCode puts "86" back whenever it
     * is found empty.
     */
    private String curPhoneAreaCode = "86";

    /**
     * Replaced by the business-type picker result; addOrg stops without a request if it is zero or
     * negative.
     */
    private int curBusinessType = 1;
    /**
     * Replaced by the category picker result and given the same zero-or-negative guard in addOrg.
     */
    private int curBusinessCategory = 1;
    /**
     * Stays empty until the location callback or the country picker fills it; save is refused
     * while it is empty, and addOrg also stops if it does not parse to a long.
     */
    private String curCountryId = "";
    private String curCountryCodeName = "";
    /**
     * The location callback fills it only while it is empty, and the country picker overwrites it,
     * even with "". If it is still empty when addOrg runs, the device zone ID is used.
     */
    private String timezoneStr = "";

    private String checkedPlateStrs = "";

    /**
     * Replaced as a whole by the name-list picker result; it must be non-empty to save and is sent
     * unchanged in the org request.
     */
    private List<UserOrgNameListBean> nameListBeanList = new ArrayList<>();
    /**
     * Becomes false once the user picks an area code by hand, so later automatic prefix lookups in
     * onReceivePhoneAreaCode cannot overwrite that choice.
     */
    private boolean isCanModifyPhoneAreaCode = true; //当前是否可以切换手机国家区号; 默认可以修改

    // 这里记录当前登录账户的公司国家地区ID
    private String loginOrgAreaId = "";

    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;/*返回按钮*/
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvSave)
    SubTextView tvSave;/*保存按钮*/
    @BindView(R.id.tvEmailPhoneTitle)
    SubTextView tvEmailPhoneTitle;
    @BindView(R.id.tvPhone)
    SubTextView tvPhone;/*手机区号*/
    @BindView(R.id.tvBusinessNamePre)
    SubTextView tvBusinessNamePre;/*企业名称summary*/
    @BindView(R.id.tvBusinessName)
    SubTextView tvBusinessName;/*企业名称*/
    @BindView(R.id.tvBusinessType)
    SubTextView tvBusinessType;/*企业类型*/
    @BindView(R.id.tvBusinessCategory)
    SubTextView tvBusinessCategory;/*企业类别*/
    @BindView(R.id.tvBusinessArea)
    SubTextView tvBusinessArea;/*所在国家或地区*/
    @BindView(R.id.etUserName)
    SubEditText etUserName;/*联系人姓名*/
    @BindView(R.id.etName)
    SubEditText etName;
    @BindView(R.id.etEmailPhone)
    SubEditText etEmailPhone;/*邮箱或手机号码editText*/
    @BindView(R.id.tvPassword)
    SubTextView tvPassword;/*初始密码*/
    @BindView(R.id.tvRole)
    SubTextView tvRole;/*角色title*/
    @BindView(R.id.rgCheck)
    RadioGroupLinear rgCheck;/*邮箱或手机创建账号选择*/
    @BindView(R.id.rBtn1)
    SubRadioButton rBtn1;/*email创建账号*/
    @BindView(R.id.rBtn2)
    SubRadioButton rBtn2;/*phone创建账号*/
    @BindView(R.id.dividerNameLine)
    View dividerNameLine;/*联系人名称编辑分割线*/
    @BindView(R.id.dividerEmailPhoneLine)
    View dividerEmailPhoneLine;/*email或phone编辑分割线*/
    @BindView(R.id.dividerPhoneLine)
    View dividerPhoneLine;/*手机区号bottom分割线*/
    @BindView(R.id.dividerUserNameLine)
    View dividerUserNameLine;/*联系人bottom分割线*/
    @BindView(R.id.lyEmailPhone)
    LinearLayout lyEmailPhone;/*邮箱或手机号码头容器*/
    @BindView(R.id.lyBusinessName)
    LinearLayout lyBusinessName;/*企业名称*/
    @BindView(R.id.lyBusinessType)
    LinearLayout lyBusinessType;/*企业类型容器*/
    @BindView(R.id.lyBusinessArea)
    LinearLayout lyBusinessArea;/*国家 所在地*/
    @BindView(R.id.lyName)
    LinearLayout lyName;/*联系人姓名头容器*/
    @BindView(R.id.lyPassword)
    LinearLayout lyPassword;/*初始化密码头容器*/
    @BindView(R.id.lyRole)
    LinearLayout lyRole;/*角色容器*/
    @BindView(R.id.lyBusinessCategory)
    LinearLayout lyBusinessCategory;/*企业类别*/
    @BindView(R.id.lyUserName)
    LinearLayout lyUserName;/*联系人容器*/


    /**
     * Its area-info callback calls back into this same helper, so the field must be assigned
     * before any result can arrive.
     */
    private BusinessInfoHelper businessInfoHelper; // 通过接口获取国家区号
    private LocationInfoHelper locationInfoHelper;

    /**
     * ButterKnife.bind must run before initView, because initView dereferences the bound views
     * straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_new_business_activity);
        ButterKnife.bind(this);

        //压入当前工作栈
        ActivityManager.getStackManager().pushActivity(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            plantId = bundle.getString("plantId", "");
        }

        initView();
    }

    /**
     * 通过plantId打开创建新企业用户
     *
     * @param activity from
     * @param plantId  plantId
     */
    public static void startFrom(Activity activity, String plantId) {
        // The id travels under the "plantId" key, which is the key onCreate reads it back from.
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        AppUtil.startActivity_(activity, CreateNewBusinessActivity.class, bundle);
    }


    private void initView() {

        // Re-armed here so that automatic area-code results can update the phone prefix until the
        // user picks one.
        isCanModifyPhoneAreaCode = true;

        // 这里从本地数据库查询账户信息
        UserDao bean = UserDao.getInStance();
        if (bean != null) {
            // The login org's area id is what checkOrgIsBelong2China receives at the end of this
            // method, so it picks the initial create mode.
            loginOrgAreaId = bean.getOrgAreaId();
        }

        userService = new UserServiceImpl(mPActivity);
        plantService = new PlantServiceImpl(mPActivity);

        // Any change of the radio selection re-runs updateView, which also clears the email/phone
        // field, so switching modes discards typed text.
        rgCheck.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                switch (checkedId) {
                    case R.id.rBtn1:
                        curCreateType = CreateType.EMAIL;
                        break;
                    case R.id.rBtn2:
                        curCreateType = CreateType.PHONE;
                        break;
                    default:
                        break;
                }
                updateView();
            }
        });

        // Only the single-region callback is used here; it fills the country and the timezone,
        // each only if still empty.
        locationInfoHelper = new LocationInfoHelper(this, new LocationDetailInfoReceiveListener() {
            @Override
            public void onReceiveLatLon(String addressInfo, double lat, double lon) {
            }

            @Override
            public void onReceiveRegion(int type, AreaInfoByLatLonRetBean.CommonBean centerBean) {
            }

            @Override
            public void onReceiveRegionList(List<AreaInfoByLatLonRetBean.CommonBean> regionBeanList) {
            }

            @Override
            public void onReceiveRegion(AreaInfoByLatLonRetBean.CommonBean centerBean) {
                // Skips the result once a country is set, so a slow location reply cannot
                // overwrite a country the user already picked.
                if (centerBean != null && TextUtils.isEmpty(curCountryId)) {
                    curCountryId = centerBean.getId();
                    curCountryCodeName = centerBean.getName();
                    tvBusinessArea.setText(StringUtil.formatStr(curCountryCodeName));
                    // A timezone that is already set is kept; the region's default zone only fills
                    // an empty one.
                    if (TextUtils.isEmpty(timezoneStr)) {
                        timezoneStr = centerBean.getDefaultTimezone();
                    }
                }
            }

            @Override
            public void onReceivePhoneAreaCode(PhoneAreaCodeListRetBean.CommonBean centerBean) {

            }

            @Override
            public void onError() {
            }

            @Override
            public void onComplete() {
            }
        });

        businessInfoHelper = new BusinessInfoHelper(mPActivity, new BusinessInfoReceiveListener() {
            @Override
            public void onReceiveIsChina(boolean isChina) {
                // A true result switches the form to PHONE mode and a false one to EMAIL mode;
                // either way updateView redraws and clears the input.
                if (isChina) {
                    curCreateType = CreateType.PHONE;
                } else {
                    curCreateType = CreateType.EMAIL;
                }
                updateView();
            }

            @Override
            public void onReceiveAreaInfo(AreaInfoRetBean centerBean) {
                if (centerBean != null) {
                    // 根据国家编码获取对应的手机国家区号
                    if (businessInfoHelper != null) {
                        // Chains one lookup into the next: the area's country code is used to look
                        // up the phone prefix, and that result arrives in onReceivePhoneAreaCode
                        // below.
                        businessInfoHelper.getPhoneAreaInfoByCountryCode(centerBean.getCode());
                    }
                }
            }

            @Override
            public void onReceivePhoneAreaCode(PhoneAreaCodeListRetBean.CommonBean centerBean) {
                if (centerBean != null) {
                    // Automatic prefixes are applied only until the user chooses one manually in
                    // onActivityResult.
                    if (isCanModifyPhoneAreaCode) {
                        // Null or empty prefixes are ignored, so the current code, which defaults
                        // to "86", stays in place.
                        if (centerBean.getPhonePrefix() != null && !centerBean.getPhonePrefix().equals("")) {
                            curPhoneAreaCode = centerBean.getPhonePrefix();
                            curPhoneAreaName = centerBean.getCountryName();
                            updatePhoneAreaCode();
                        }
                    }
                }
            }
        });

        // Each of the three focus listeners turns its divider line to the title color while its
        // field has focus and back to the divider color when it loses it.
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dividerNameLine.setBackgroundColor(ContextCompat.getColor(mPActivity, com.draradex.configlib.R.color.title_bg_color));
                } else {
                    dividerNameLine.setBackgroundColor(ContextCompat.getColor(mPActivity, R.color.divider_line_color));
                }
            }
        });

        etEmailPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dividerEmailPhoneLine.setBackgroundColor(ContextCompat.getColor(mPActivity, com.draradex.configlib.R.color.title_bg_color));
                } else {
                    dividerEmailPhoneLine.setBackgroundColor(ContextCompat.getColor(mPActivity, R.color.divider_line_color));
                }
            }
        });

        etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dividerUserNameLine.setBackgroundColor(ContextCompat.getColor(mPActivity, com.draradex.configlib.R.color.title_bg_color));
                } else {
                    dividerUserNameLine.setBackgroundColor(ContextCompat.getColor(mPActivity, R.color.divider_line_color));
                }
            }
        });


        // Draws the default EMAIL mode before either helper has answered; the isChina callback may
        // switch it later.
        updateView();
        // The hint shows the same "123456" string that addUser hashes and sends as the initial
        // password.
        tvPassword.setText(String.format(getResources().getString(R.string.create_new_business_hint2), "123456"));

        // 默认企业类型
        tvBusinessType.setText(BusinessHelper.parseBusinessTypeTitleStr(mPActivity, curBusinessType));
        // 默认企业编制
        tvBusinessCategory.setText(BusinessHelper.parseBusinessCategoryTitleStr(mPActivity, curBusinessCategory));

        // 默认当前位置
        if (StringUtil.isStringValueValid(curCountryId) && StringUtil.isStringValueValid(curCountryCodeName)) {
            tvBusinessArea.setText(StringUtil.formatStr(curCountryCodeName));
        } else {
            if (locationInfoHelper != null) {
                locationInfoHelper.getCurrentCountry(true);
            }
        }

        // The list is still empty at this point, so this shows the placeholder text.
        formatNameListStrs();

        // The answer arrives in onReceiveIsChina, which sets the create mode from the login org's
        // area.
        businessInfoHelper.checkOrgIsBelong2China(loginOrgAreaId, true);
    }

    /**
     * The null guard makes an unset mode fall back to EMAIL. Each branch sets the title, shows or
     * hides the area-code row, clears the input, sets the keyboard type and syncs the radio button
     * to the mode.
     */
    private void updateView() {
        if (curCreateType == null) {
            curCreateType = CreateType.EMAIL;
        }
        switch (curCreateType) {
            case EMAIL:
                tvEmailPhoneTitle.setText(getResources().getString(R.string.create_new_business_list2));
                tvPhone.setVisibility(View.GONE);
                dividerPhoneLine.setVisibility(View.GONE);
                etEmailPhone.setText("");
                etEmailPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                rgCheck.checkBySet(R.id.rBtn1);
                break;
            case PHONE:
                tvEmailPhoneTitle.setText(getResources().getString(R.string.create_new_business_list10));
                tvPhone.setVisibility(View.VISIBLE);
                dividerPhoneLine.setVisibility(View.VISIBLE);
                // 这里默认填入和当前手机语言一致的情况
                updatePhoneAreaCode();
                etEmailPhone.setText("");
                etEmailPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                rgCheck.checkBySet(R.id.rBtn2);
                break;
        }
    }

    private void formatNameListStrs() {
        // The first name becomes the summary and the list size fills the format string: three
        // names with "A" first show "A" plus text built from 3. A null or empty list shows the
        // placeholder instead.
        if (nameListBeanList != null && !nameListBeanList.isEmpty()) {
            if (nameListBeanList.get(0) != null) {
                String name = nameListBeanList.get(0).getName();
                tvBusinessNamePre.setText(StringUtil.formatStr(name));
                tvBusinessName.setText(String.format(getResources().getString(R.string.register_activity_step3_text9), nameListBeanList.size()));
            }
        } else {
            tvBusinessNamePre.setText("");
            tvBusinessName.setText(getResources().getString(R.string.register_activity_step3_text5));
        }
    }

    /**
     * Builds the label from the current name and code, first putting defaults in any empty part.
     * An empty name becomes the Chinese or English word for China, depending on whether getLanInt
     * returns 1, and an empty code becomes "86", giving e.g. "(China+86)".
     */
    private void updatePhoneAreaCode() {
        // 获取国家及区号的结果
        if (TextUtils.isEmpty(curPhoneAreaName)) {
            if (AppUtil.getLanInt(mPActivity) == 1) {
                curPhoneAreaName = "中国"; // 给予默认值
            } else {
                curPhoneAreaName = "China";
            }
        }

        if (TextUtils.isEmpty(curPhoneAreaCode)) {
            curPhoneAreaCode = "86"; // 给予默认值
        }

        String str = "(" + curPhoneAreaName + "+" + curPhoneAreaCode + ")";
        tvPhone.setText(str);
    }

    // 进行表单再校验
    private void saveBusinessPre() {
        // Checks run in a fixed order: contact name, email or phone, business names, role,
        // country. The first failure shows its toast and returns, and addUser runs only when all
        // of them pass.
        String inputName = etName.getText().toString().trim();
        if (inputName == null || inputName.equals("")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.create_new_business_tips1));
            return;
        }

        String emailPhone = etEmailPhone.getText().toString().trim(); // 可能是邮箱或者电话号码
        if (curCreateType == CreateType.EMAIL) {
            if (emailPhone == null || emailPhone.equals("")) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.create_new_business_tips2));
                return;
            } else {
                // String.matches needs the whole trimmed input to match Constant.EMAIL_REGEX, not
                // just part of it.
                if (!emailPhone.matches(Constant.EMAIL_REGEX)) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.create_new_business_tips3));
                    return;
                }
            }
        } else if (curCreateType == CreateType.PHONE) {
            if (emailPhone == null || emailPhone.equals("")) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.create_new_business_tips5));
                return;
            }

            // In PHONE mode an empty area code gets the same toast as an empty phone number.
            if (curPhoneAreaCode == null || curPhoneAreaCode.equals("")) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.create_new_business_tips5));
                return;
            }
        }

        if (nameListBeanList == null || nameListBeanList.isEmpty()) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.create_new_business_tips10));
            return;
        }

        // roleId can also be null if the role picker returned no "roleID" extra.
        if (roleId == null || roleId.equals("")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.create_new_business_tips13));
            return;
        }

        if (TextUtils.isEmpty(curCountryId)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.create_new_business_text7));
            return;
        }

        addUser();
    }

    private void addUser() {
        // The fields are read again here, so whatever is on screen at request time is what gets
        // sent.
        String emailPhone = etEmailPhone.getText().toString().trim(); // 可能是邮箱或者电话号码
        String inputName = etName.getText().toString().trim();
        String userName = etUserName.getText().toString().trim();
        String createPwd = "123456";
        // Only the SHA-256 digest of the fixed initial password is placed in the request, never
        // the plain text.
        String passwordStr = EncryptUtils.getSHA256Digest(createPwd);

        // These checks repeat parts of saveBusinessPre but return without a toast.
        if (emailPhone.equals("")) {
            return;
        }

        if (inputName.equals("")) {
            return;
        }

        if (curCreateType == CreateType.PHONE && curPhoneAreaCode.equals("")) {
            return;
        }

        RegisterUserReqBean reqBean;// 按电话号码或邮箱分别构建请求
        // Exactly one of the email and phone slots is filled, according to the mode; only the
        // phone variant carries the area code.
        if (curCreateType == CreateType.PHONE) {
            reqBean = new RegisterUserReqBean(passwordStr, new RegisterUserReqBean
                    .UserInfoBean(null, emailPhone, inputName, userName, curPhoneAreaCode));
        } else {
            reqBean = new RegisterUserReqBean(passwordStr, new RegisterUserReqBean
                    .UserInfoBean(emailPhone, null, inputName, userName, null));
        }

        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }

        // A successful result's common string is taken as the new user id and passed to addOrg. A
        // null result or a result without that string stops the chain here, and failures go to
        // CommonSubscriber's default handling.
        userService.addrUser(reqBean, true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CommonStringRetBean retBean) {
                if (retBean != null && retBean.getCommon() != null) {
                    addOrg(retBean.getCommon());
                }
            }

            @Override
            protected void onErrorReturn(int retFailCode, CommonStringRetBean retBean) {
                super.onErrorReturn(retFailCode, retBean);
            }
        });
    }

    private void addOrg(String userId) {
        // -1 is the fallback for an id that does not parse, and it stops the chain without a
        // message.
        long userLongId = StringUtil.getLongValue(userId, -1L);
        if (userLongId == -1L) {
            return;
        }

        if (curBusinessType <= 0) {
            return;
        }

        if (nameListBeanList == null || nameListBeanList.isEmpty()) {
            return;
        }

        if (curCountryId == null || curCountryId.equals("")) {
            return;
        }
        // The picker or location id must be numeric: "42" becomes 42L and continues, while a
        // non-numeric id gives -1 and stops here.
        long orgAreaId = StringUtil.getLongValue(curCountryId, -1L);
        if (orgAreaId == -1L) {
            return;
        }

        if (curBusinessCategory <= 0) {
            return;
        }

        // This covers a country picked with an empty timezone extra, or a region that came with no
        // default zone.
        if (TextUtils.isEmpty(timezoneStr)) {
            // Sends the device timezone's zone ID.
            timezoneStr = TimeZone.getDefault().getID();
        }

        // The org request combines type, area id, category, timezone and the new user's id with
        // the full business-name list.
        RegisterOrgReqBean reqBean = new RegisterOrgReqBean(
                new RegisterOrgReqBean.OrgBean(curBusinessType
                        , orgAreaId
                        , curBusinessCategory
                        , timezoneStr
                        , Long.valueOf(userLongId))
                , nameListBeanList);

        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }

        userService.addOrg(reqBean, true)
                .subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(CommonStringRetBean retBean) {
                        if (retBean != null && retBean.getCommon() != null) {
                            // The returned common string is treated as the new org's id and used
                            // for the role binding.
                            bindingRelationshipBusiness(retBean.getCommon());
                        }
                    }

                    @Override
                    protected void onErrorReturn(int retFailCode, CommonStringRetBean retBean) {
                        super.onErrorReturn(retFailCode, retBean);
                    }
                });
    }

    /**
     * Binds the selected role to the org id from addOrg; the third argument is sent as the literal
     * 1. On success the common string of this response is passed on as the business id for the
     * plant association.
     */
    private void bindingRelationshipBusiness(String businessId) {
        // 绑定角色和目标企业信息
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }

        BuildRelationshipReqBean reqBean = new BuildRelationshipReqBean(StringUtil.getLongValue(roleId)
                , StringUtil.getLongValue(businessId)
                , 1);
        userService.addTargetBusiness(reqBean, true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CommonStringRetBean retBean) {
                if (retBean != null && retBean.getCommon() != null) {
                    bindingPlant2Business(retBean.getCommon());
                }
            }

            @Override
            protected void onErrorReturn(int retFailCode, CommonStringRetBean retBean) {
                super.onErrorReturn(retFailCode, retBean);
            }
        });
    }

    /**
     * Does nothing unless both the plant id and the id from the previous step are non-empty.
     * Otherwise it sends one-element business and plant id lists, and on success posts
     * EditPlantRelationEvent for this plant and opens the associated-business list.
     */
    private void bindingPlant2Business(String businessId) {
        List<Long> businessIdList;
        List<Long> plantIdList;
        AssociatePlantToBusinessReqBean reqBean;
        if (plantId != null && !plantId.equals("")) {
            if (businessId != null && !businessId.equals("")) {
                if (plantService == null) {
                    plantService = new PlantServiceImpl(mPActivity);
                }

                businessIdList = new ArrayList<>();
                businessIdList.add(StringUtil.getLongValue(businessId));

                plantIdList = new ArrayList<>();
                plantIdList.add(StringUtil.getLongValue(plantId));

                reqBean = new AssociatePlantToBusinessReqBean(businessIdList, plantIdList);
                plantService.associatePlant2Business(reqBean, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean retBean) {
                        // 发送通知
                        EventBus.getDefault().post(new EditPlantRelationEvent(plantId, ""));
                        PlantAssociatedBusinessListActivity.startFrom(mPActivity);
                    }

                    @Override
                    protected void onErrorReturn(int retFailCode, BaseRetBean retBean) {
                        super.onErrorReturn(retFailCode, retBean);
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when the picker returned RESULT_OK; a cancelled picker leaves
        // every field as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A manual choice here sets isCanModifyPhoneAreaCode to false, which blocks all
                // later automatic prefix updates.
                case RequestCode.REQUEST_CODE_MODIFY_PHONE_AREA_CODE: {
                    // 手机国家区号
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            bundle.getString("displayName", "");
                            String codeStr = bundle.getString("code", ""); // 返回的是结果是编号或者id
                            String otherInfo = bundle.getString("otherInfo", ""); // 获取其它附加数据,如国家名称
                            if (codeStr != null && !codeStr.equals("")) {
                                curPhoneAreaCode = codeStr;
                                curPhoneAreaName = otherInfo;
                                isCanModifyPhoneAreaCode = false;
                                updatePhoneAreaCode();
                            }
                        }
                    }
                }
                break;

                case RequestCode.REQUEST_CODE_MODIFY_BUSINESS_TYPE_CODE: {
                    // 解析选择的企业类型结果
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            bundle.getString("displayName", "");
                            // -1 stands for a missing "type" extra, so that result is ignored and
                            // the previous type stays.
                            int type = bundle.getInt("type", -1); // 返回的值是type
                            if (type != -1) {
                                curBusinessType = type;
                                tvBusinessType.setText(BusinessHelper.parseBusinessTypeTitleStr(mPActivity, curBusinessType));
                            }
                        }
                    }
                }
                break;

                case RequestCode.REQUEST_CODE_MODIFY_BUSINESS_CATEGORY_CODE: {
                    // 解析选择的企业编制结果
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            bundle.getString("displayName", "");
                            // As with the business type, a missing "type" leaves the current
                            // category unchanged.
                            int type = bundle.getInt("type", -1); // 返回的值是type
                            if (type != -1) {
                                curBusinessCategory = type;
                                tvBusinessCategory.setText(BusinessHelper.parseBusinessCategoryTitleStr(mPActivity, curBusinessCategory));
                            }
                        }
                    }
                }
                break;

                case RequestCode.REQUEST_CODE_MODIFY_BUSINESS_COUNTRY_CODE: {
                    // 所在国家或地区
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            String displayNameStr = bundle.getString("displayName", ""); // 国家名称
                            String codeStr = bundle.getString("code", ""); // 返回的是结果是编号或者id
                            String otherInfo = bundle.getString("otherInfo", ""); // 获取其它附加数据,如时区
                            // Id, name and timezone are replaced together. An empty "otherInfo"
                            // clears the timezone, so addOrg then falls back to the device zone.
                            if (codeStr != null && !codeStr.equals("")) {
                                curCountryId = codeStr;
                                curCountryCodeName = displayNameStr;
                                timezoneStr = otherInfo;
                                tvBusinessArea.setText(StringUtil.formatStr(displayNameStr));
                            }
                        }
                    }
                }
                break;

                case RequestCode.REQUEST_CODE_MODIFY_BUSINESS_NAME_LIST: {
                    // 企业名称列表
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // Bundle.getParcelableArrayList returns null when the key is missing;
                            // formatNameListStrs treats null as empty, and save then blocks.
                            nameListBeanList = bundle.getParcelableArrayList("nameListBeanList");
                            formatNameListStrs();
                        }
                    }
                }
                break;

                case 74: {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            String checkedPlantEquipNames = bundle.getString("checkedPlateStrs", "");
                            checkedPlateStrs = checkedPlantEquipNames;
                        }
                    }
                }
                break;

                // 57 is the same request code onRole passes to AssociateRoleActivity, so the role
                // picker's result lands in this case.
                case 57:
                    if (data != null) {
                        String roleId_ = data.getStringExtra("roleID");
                        String roleTitle_ = data.getStringExtra("roleTitle");
                        data.getStringExtra("roleDesc");
                        // 解析角色结果
                        roleId = roleId_;
                        // 默认角色
                        tvRole.setText(StringUtil.formatStr(RoleHelper.parsDefaultRoleValueTypeByRole(mPActivity
                                , StringUtil.getIntValue(roleId)
                                , roleTitle_)));
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 点击设置电话区号
     */
    @OnClick(R.id.tvPhone)
    public void onPhone() {
        // 打开电话区号列表
        SingleCheckedListActivity.startFromPhoneCode(mPActivity
                , getResources().getString(R.string.create_new_business_text5), curPhoneAreaCode);
    }

    /**
     * 点击选择企业类型
     */
    @OnClick(R.id.lyBusinessType)
    public void onBusinessType() {
        // 企业类型列表
        SingleCheckedListActivity.startFromBusinessType(mPActivity
                , getResources().getString(R.string.create_new_business_text6), curBusinessType);
    }

    /**
     * 点击企业名称
     */
    @OnClick(R.id.lyBusinessName)
    public void onBusinessName() {
        // Passes the current list so the picker starts from the names already entered; the edited
        // list returns under REQUEST_CODE_MODIFY_BUSINESS_NAME_LIST.
        BusinessNameListNewActivity.startFrom(mPActivity, nameListBeanList);
    }

    /**
     * 点击所在国家或地区
     */
    @OnClick(R.id.lyBusinessArea)
    public void onBusinessArea() {
        // 进入国家编辑
        SingleCheckedListActivity.startFromBusinessCountry(mPActivity
                , getResources().getString(R.string.create_new_business_text7), curCountryId);
    }

    /**
     * 点击企业编制
     */
    @OnClick(R.id.lyBusinessCategory)
    public void onBusinessCategory() {
        // 企业编制
        BusinessCategoryListActivity.startFromBusinessCategory(mPActivity
                , getResources().getString(R.string.register_activity_step3_text10), curBusinessCategory);
    }

    /**
     * 打开选择用户角色
     */
    @OnClick(R.id.lyRole)
    public void onRole() {
        // Returns its choice under request code 57, where onActivityResult stores roleId and the
        // label.
        AssociateRoleActivity.startFrom(mPActivity, roleId
                , 57
                , AssociateRelationInfoEditActivity.RelationType.BUSINESS);
    }

    /**
     * 点击保存
     */
    @OnClick(R.id.tvSave)
    void onSave() {
        // Hides the keyboard first, then validates; the validation may stop with a toast or start
        // the request chain.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        saveBusinessPre();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // The back button goes through onBackKey, the same path as a hardware back press handled
        // there.
        onBackKey();
    }

    /**
     * Chooses whether the new account is created with an email address or with a phone number plus
     * area code.
     */
    public enum CreateType {
        EMAIL, PHONE;
    }
}
