/*
 * Screen for creating or editing a maintenance record. The record holds a name, maintenance
 * people, a plant (the "system"), target devices or free object text, a time with its zone, a
 * remark, and rich-text content with uploaded images. The static starters put an action type and
 * optional lists or a loaded record into the launch bundle. initView then either fills the form
 * from that record, fetching it first when absent, or opens an empty form and loads the current
 * user as the default person. Child pickers report through onActivityResult, and saving runs
 * toSavePre, then updateRecordInfoBean, then a network add or edit that posts an
 * EditMaintainRecordEvent and finishes.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.richtextlib.bean.FontStyle;
import com.draradex.richtextlib.handle.CustomHtml;
import com.draradex.richtextlib.handle.RichEditImageGetter;
import com.draradex.richtextlib.view.FontStylePanel;
import com.draradex.richtextlib.view.RichEditText;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.device.DeviceBaseBean;
import com.draradex.solarmanpro.bean.plant.PlantBaseBean;
import com.draradex.solarmanpro.bean.user.UserInfoBean;
import com.draradex.solarmanpro.constant.Constant;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.event.EditMaintainRecordEvent;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.MaintainHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MaintainRecordInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UploadFileRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.OperationServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.pop.AddImagePop;
import com.draradex.solarmanpro.pop.TopListPop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.BitmapUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.FileUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * Acts as the listener for both rich-text widgets. Formatting buttons on the FontStylePanel are
 * forwarded to richEditText. The editor reports the style at the cursor and its text and image
 * counts back through onFontStyleChange and onContentImageChange, and insertImg uses that image
 * count to allow or refuse new images.
 */
public class MaintainRecordEditMainActivity extends AbstractActivity implements
        FontStylePanel.OnFontPanelListener, RichEditText.OnSelectChangeListener {

    /*
* =========================================================
* ================== common val  ==========================
* =========================================================
*/
    public enum ActionType {
        /**
         * Creates a new record. It is also the fallback when the launch bundle carries no action
         * type, so a bare start opens an empty form.
         */
        ADD,     // 添加
        /**
         * Updates an existing record. It needs recordId for both loading and saving; without it,
         * doGet and editMaintainRecord return without doing anything.
         */
        EDIT    // 编辑
    }


    /**
     * 图片质量为70%
     */
    private static final int IMAGE_QUALITY = 70;

    /**
     * 富文本内容最大字符限制
     */
    private static final int MAX_CONTENT_LENGTH = 2500;
    /**
     * 富文本内容图片最大数量限制
     */
    private static final int MAX_IMAGE_LENGTH = 25;

    /**
     * 页面行为类型
     */
    private ActionType actionType;

    /**
     * 维护记录id
     */
    private String recordId;
    /**
     * 维护记录名称
     */
    private String recordName;

    /**
     * 维护记录详细信息
     */
    private MaintainRecordInfoRetBean recordInfoRetBean;

    /*
    * =========================================================
    * ================== personInfoList data  =================
    * =========================================================
    */

    /**
     * 人员列表信息
     */
    private List<UserInfoBean> personInfoList = new ArrayList<>();

    /*
     * =========================================================
     * ================== plantInfoList data  ==================
     * =========================================================
     */
    /**
     * 系统列表信息
     */
    private List<PlantBaseBean> plantInfoList = new ArrayList<>();

    /*
     * =========================================================
     * ================== deviceInfoList data  =================
     * =========================================================
     */

    /**
     * 设备列表信息
     */
    private List<DeviceBaseBean> deviceInfoList = new ArrayList<>();

    /*
     * =========================================================
     * ================== 维护记录信息 data  =================
     * =========================================================
     */
    /**
     * 维护事件utc时间
     */
    private long maintainTime = 0;
    /**
     * 维护事件时区
     */
    private TimeZone maintainTimeZone = null;
    /**
     * 维护系统类型
     */
    private int curSystemType = 1;
    /**
     * 维护对象类型
     */
    private int curObjectType = 1;
    /**
     * 当前系统id
     */
    private String systemId;
    /**
     * 对象文本
     */
    private String objectText;
    /**
     * 备注
     */
    private String remark;


    /*
* =========================================================
* ================== rich text data  ======================
* =========================================================
*/

    // 当前内容长度
    private int contentLength = 0;
    // 当前图片数量
    private int imageLength = 0;

    /*
     * =========================================================
     * ================== 多媒体 数据  ============================
     * =========================================================
     */

    /**
     * 根目录
     */
    private String basePath = "";

    /**
     * 图片根目录
     */
    private String imageBasePath = "";

    /**
     * 图片路径
     */
    private String imagePath = "";

    /**
     * 原始图片路径
     */
    private String imageOriginalPath = "";

    /*
* =========================================================
* ================== pop  data  ===========================
* =========================================================
*/

    private AddImagePop addImagePop;
    /**
     * Shared by the system-type and object-type pickers. Each show method dismisses any open
     * instance before replacing it, so at most one of these drop-downs is visible at a time.
     */
    private TopListPop mTopListPop;

    /*
     * =========================================================
     * ================== network  data  =========================
     * =========================================================
     */
    /**
     * 用户相关接口门面
     */
    private UserServiceImpl userService;

    /**
     * 运维相关接口门面
     */
    private OperationServiceImpl operationService;

    /**
     * 通用相关接口门面
     */
    private CommonServiceImpl commonService;

    /*
   * =========================================================
   * ================== view  ================================
   * =========================================================
   */
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tvBack)
    SubTextView tvBack;
    @BindView(R.id.tvSave)
    SubTextView tvSave;
    /**
     * Root layout that anchors the add-image pop at the bottom of the screen.
     */
    @BindView(R.id.ryRoot)
    RelativeLayout ryRoot;
    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.lyContent)
    LinearLayout lyContent;
    @BindView(R.id.etName)
    SubEditText etName;
    @BindView(R.id.tvPerson)
    SubTextView tvPerson;
    @BindView(R.id.lyPerson)
    LinearLayout lyPerson;
    @BindView(R.id.tvSystem)
    SubTextView tvSystem;
    @BindView(R.id.lySystem)
    LinearLayout lySystem;
    /**
     * Divider above the object row. clearObjectInfo makes it INVISIBLE, which keeps its space,
     * while the object row itself is set to GONE.
     */
    @BindView(R.id.dlSystem)
    View dlSystem;
    @BindView(R.id.tvObject)
    SubTextView tvObject;
    /**
     * Object row. It is shown only once systemId holds a value, because devices and object text
     * belong to a chosen plant.
     */
    @BindView(R.id.lyObject)
    LinearLayout lyObject;
    @BindView(R.id.tvSystemType)
    SubTextView tvSystemType;
    @BindView(R.id.lySystemType)
    LinearLayout lySystemType;
    @BindView(R.id.tvObjectType)
    SubTextView tvObjectType;
    @BindView(R.id.lyObjectType)
    LinearLayout lyObjectType;
    @BindView(R.id.tvMaintainTime)
    SubTextView tvMaintainTime;
    @BindView(R.id.lyMaintainTime)
    LinearLayout lyMaintainTime;
    /**
     * Editor for the record content. updateUI fills it from HTML, toSavePre checks its plain text,
     * and updateRecordInfoBean serializes it back to HTML with CustomHtml.toHtml.
     */
    @BindView(R.id.richEditText)
    RichEditText richEditText;
    /**
     * Formatting toolbar. Its image button is enabled only while richEditText has focus; the focus
     * listeners set in initView handle this.
     */
    @BindView(R.id.fontStylePanel)
    FontStylePanel fontStylePanel;
    @BindView(R.id.lyBottom)
    RelativeLayout lyBottom;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvRemark)
    SubTextView tvRemark;

    /*
    * =========================================================
    * ================== life cycle call back  ================
    * =========================================================
    */
    public static void startFromByAdd(Activity pActivity, List<PlantBaseBean> plantInfoList) {
        // Starts an add with plants already chosen. The list is cast to ArrayList for the bundle,
        // so callers must pass an ArrayList or the cast throws ClassCastException.
        Bundle bundle = new Bundle();
        bundle.putSerializable("actionType", ActionType.ADD);
        bundle.putParcelableArrayList("plantInfoList", (ArrayList) plantInfoList);
        AppUtil.startActivity_(pActivity, MaintainRecordEditMainActivity.class, bundle);
    }

    /**
     * Starts an add with both plants and devices preselected. If the plant list turns out empty,
     * updateUI clears the devices, because devices are only meaningful under a plant.
     */
    public static void startFromByAdd(Activity pActivity, List<PlantBaseBean> plantInfoList, List<DeviceBaseBean> deviceInfoList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("actionType", ActionType.ADD);
        bundle.putParcelableArrayList("plantInfoList", (ArrayList) plantInfoList);
        bundle.putParcelableArrayList("deviceInfoList", (ArrayList) deviceInfoList);
        AppUtil.startActivity_(pActivity, MaintainRecordEditMainActivity.class, bundle);
    }

    /**
     * Starts a plain add. Because the list keys are absent, onCreate reads null for all lists, and
     * updateUI in ADD mode replaces those nulls with empty lists.
     */
    public static void startFromByAdd(Activity pActivity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("actionType", ActionType.ADD);
        AppUtil.startActivity_(pActivity, MaintainRecordEditMainActivity.class, bundle);
    }

    /**
     * Starts an edit. infoRetBean may be null, in which case initView loads the record by recordId
     * before drawing the form.
     */
    public static void startFromByEdit(Activity pActivity, String recordId, String recordName, MaintainRecordInfoRetBean infoRetBean) {
        Bundle bundle = new Bundle();
        bundle.putString("recordId", recordId);
        bundle.putString("recordName", recordName);
        bundle.putParcelable("recordInfoRetBean", infoRetBean);
        bundle.putSerializable("actionType", ActionType.EDIT);
        AppUtil.startActivity_(pActivity, MaintainRecordEditMainActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Lifecycle entry. It binds the views, then reads the launch extras before initView,
        // because initView branches on actionType and on the lists taken from the bundle.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintain_record_edit_main_activity);
        ButterKnife.bind(this);
        // Registers the screen with the app's activity stack manager.
        ActivityManager.getStackManager().pushActivity(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The lists read below overwrite the field initializers. A missing key yields null, so
            // every later use checks for null or recreates the list.
            actionType = (ActionType) bundle.getSerializable("actionType");
            recordId = bundle.getString("recordId", "");
            recordName = bundle.getString("recordName", "");
            recordInfoRetBean = bundle.getParcelable("recordInfoRetBean");
            plantInfoList = bundle.getParcelableArrayList("plantInfoList");
            deviceInfoList = bundle.getParcelableArrayList("deviceInfoList");
        }
        // Covers both a missing bundle and a bundle without the actionType key.
        if (actionType == null) {
            actionType = ActionType.ADD;
        }
        initView();
    }

    /*
* =========================================================
* ================== UI methods   =========================
* =========================================================
*/
    private void initView() {
        // The three service facades are created here. Each network method still recreates its
        // facade when it finds it null.
        userService = new UserServiceImpl(mPActivity);
        operationService = new OperationServiceImpl(mPActivity);
        commonService = new CommonServiceImpl(mPActivity);

        // The first entry is the primary external cache directory, which can be null when storage
        // is unavailable; basePath then stays empty.
        File[] paths = ContextCompat.getExternalCacheDirs(mAppContext);
        if (paths.length > 0 && paths[0] != null) {
            basePath = paths[0].getAbsolutePath();
        }
        // imagePath receives raw camera output. imageOriginalPath holds the recompressed copy that
        // is uploaded. Both files are deleted before each pick or capture and again after a
        // successful upload.
        imageBasePath = basePath + "/sunbeatsolarbusiness";
        imagePath = imageBasePath + "/maintain_picture.jpg";
        imageOriginalPath = imageBasePath + "/maintain_picture_original.jpg";


        fontStylePanel.setOnFontPanelListener(this);
        // Image insertion starts disabled and the panel hidden. The focus listeners below enable
        // the image button only while the content editor is focused.
        fontStylePanel.setImagePanelEnabled(false);
        fontStylePanel.setFontStylePanelVisibility(View.INVISIBLE);
        richEditText.setOnSelectChangeListener(this);
        richEditText.setContentMaxLength(MAX_CONTENT_LENGTH);
        richEditText.setImageMaxLength(MAX_IMAGE_LENGTH);

        // When focus moves to the name field, image insertion is switched off, so the image button
        // cannot insert into the wrong field.
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    fontStylePanel.setImagePanelEnabled(false);
                }
            }
        });
        // Mirrors focus exactly: gaining focus enables image insertion and losing focus disables
        // it.
        richEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                fontStylePanel.setImagePanelEnabled(hasFocus);
            }
        });
        //获取时区
        String zoneId = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
        // Takes the business time zone saved in preferences, or the device zone when that value is
        // not valid. TimeZone.getTimeZone returns GMT for an unknown ID rather than null.
        maintainTimeZone = StringUtil.isStringValueValid(zoneId) ? TimeZone.getTimeZone(zoneId) : TimeZone.getDefault();
        if (maintainTimeZone == null) {
            maintainTimeZone = TimeZone.getDefault();
        }

        // An add resets both type selectors to 1 and draws the form first. It then fetches the
        // signed-in user, whose callback seeds the person list and redraws the person row.
        if (ActionType.ADD == actionType) {
            tvTitle.setText(getResources().getString(R.string.maintain_record_edit_main_text2));
            curSystemType = 1;
            curObjectType = 1;
            updateUI();
            doGetUserInfo();
        } else if (ActionType.EDIT == actionType) {
            tvTitle.setText(getResources().getString(R.string.maintain_record_edit_main_text3));
            // An edit started without a loaded record has to fetch it. doGet's success callback
            // stores the record and calls updateUI.
            if (recordInfoRetBean == null) {
                doGet();
            } else {
                updateUI();
            }
        }
    }

    /**
     * Loads the record for edit mode. An empty recordId returns early and leaves the form as
     * initView drew it. On success the bean replaces recordInfoRetBean and the whole form is
     * rebuilt from it.
     */
    private void doGet() {
        if (TextUtils.isEmpty(recordId)) {
            return;
        }
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        operationService.getMaintainRecordInfo(recordId, true)
                .subscribe(new CommonSubscriber<MaintainRecordInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(MaintainRecordInfoRetBean retBean) {
                        recordInfoRetBean = retBean;
                        updateUI();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Fetches the current user to use as the default maintenance person. The user is added only
     * when the list is still empty, so a list chosen in the person picker is never overwritten.
     * updatePerson runs in onFinish, which refreshes the row whether or not the call succeeded.
     */
    private void doGetUserInfo() {
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        userService.getUserInfo(AppUtil.getLan(mPActivity), true)
                .subscribe(new CommonSubscriber<UserInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(UserInfoRetBean retBean) {
                        // 获取用户信息
                        if (retBean != null && retBean.getUserInfo() != null && !TextUtils.isEmpty(retBean.getUserInfo().getId())
                                && (personInfoList == null || personInfoList.isEmpty())) {
                            personInfoList = new ArrayList<>();
                            personInfoList.add(retBean.getUserInfo());
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        updatePerson();
                    }
                });
    }

    /**
     * 刷新界面
     */
    private void updateUI() {
        // Rebuilds every form field from state. Edit mode first copies everything out of
        // recordInfoRetBean. Add mode keeps whatever lists came from the launch bundle. The row
        // refresh methods run at the end.
        String content = "";
        // Upper limit for the name field, used below to trim long record names.
        int maxInputLength = getResources().getInteger(R.integer.edit_text_input_max_length);
        // Cleared before each rebuild, so that edit mode refills them only from the record and add
        // mode starts them blank.
        objectText = "";
        remark = "";
        if (ActionType.EDIT == actionType) {
            // Edit mode discards any lists from the bundle and rebuilds all three from the record.
            personInfoList = new ArrayList<>();
            plantInfoList = new ArrayList<>();
            deviceInfoList = new ArrayList<>();

            if (recordInfoRetBean != null) {
                if (recordInfoRetBean.getPersonIds() != null && !recordInfoRetBean.getPersonIds().isEmpty()) {
                    // Person ids, names and photos are parallel lists matched by index. A shorter
                    // name or photo list gives "" for the missing entries. For example, ids [5, 7]
                    // with one name produce a second user whose name is "".
                    for (int i = 0; i < recordInfoRetBean.getPersonIds().size(); i++) {
                        Long id = recordInfoRetBean.getPersonIds().get(i);

                        String userName = recordInfoRetBean.getPersonNames() != null && recordInfoRetBean.getPersonNames().size() > i ? recordInfoRetBean.getPersonNames().get(i) : "";
                        String userLogo = recordInfoRetBean.getPersonPhotos() != null && recordInfoRetBean.getPersonPhotos().size() > i ? recordInfoRetBean.getPersonPhotos().get(i) : "";
                        UserInfoBean userInfoBean = new UserInfoBean(String.valueOf(id), userName, userLogo);
                        personInfoList.add(userInfoBean);
                    }
                } else {
                    personInfoList.clear();
                }


                if (!TextUtils.isEmpty(recordInfoRetBean.getName())) {
                    recordName = recordInfoRetBean.getName();
                }

                // A null time leaves maintainTime at its current value. If that is 0,
                // updateMaintainDate later replaces it with the current time.
                if (recordInfoRetBean.getTime() != null) {
                    maintainTime = recordInfoRetBean.getTime();
                }
                String timezoneId = recordInfoRetBean.getTimezone();
                //时区
                if (!TextUtils.isEmpty(timezoneId)) {
                    maintainTimeZone = TimeZone.getTimeZone(timezoneId);
                }

                // The plant list is rebuilt only for system type 1 and only when the record has a
                // plant id. systemId is set from the record in every case, which lets updateObject
                // show the object row.
                curSystemType = StringUtil.getIntValue(recordInfoRetBean.getSystemType());
                if (curSystemType == 1 && !TextUtils.isEmpty(recordInfoRetBean.getSystemTypeId())) {
                    plantInfoList.add(new PlantBaseBean(recordInfoRetBean.getSystemTypeId(), recordInfoRetBean.getSystemTypeName()));
                }
                tvSystem.setText(StringUtil.formatStr(recordInfoRetBean.getSystemTypeName()));
                systemId = recordInfoRetBean.getSystemTypeId();

                curObjectType = StringUtil.getIntValue(recordInfoRetBean.getObjectType());
                // Object type 1 turns each device detail that has an id into a DeviceBaseBean. A
                // blank name is replaced by the device type's display name. Any other object type
                // uses the first entry of the object name list as free text.
                if (curObjectType == 1) {
                    if (recordInfoRetBean.getDeviceDetailList() != null && !recordInfoRetBean.getDeviceDetailList().isEmpty()) {
                        for (MaintainRecordInfoRetBean.DeviceDetailListBean item : recordInfoRetBean.getDeviceDetailList()) {
                            if (item != null && !TextUtils.isEmpty(item.getId())) {
                                String deviceName = item.getName();
                                if (TextUtils.isEmpty(deviceName)) {
                                    deviceName = DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, item.getType());
                                }
                                deviceInfoList.add(new DeviceBaseBean(item.getId(), item.getType(), deviceName, item.getSerialNumber()));
                            }
                        }
                    }
                } else {
                    if (recordInfoRetBean.getObjectNameList() != null && !recordInfoRetBean.getObjectNameList().isEmpty()) {
                        objectText = recordInfoRetBean.getObjectNameList().get(0);
                    }
                }

                content = recordInfoRetBean.getContent();
                remark = recordInfoRetBean.getRemarks();
            }
        } else if (ActionType.ADD == actionType) {
            // Add mode keeps the lists passed at launch. Devices are cleared when no plant was
            // given, because devices only make sense under a plant. Null lists from the bundle are
            // then replaced with empty ones.
            if (personInfoList == null) {
                personInfoList = new ArrayList<>();
            }
            if (plantInfoList == null || plantInfoList.isEmpty()) {
                if (deviceInfoList != null) {
                    deviceInfoList.clear();
                }
            }
            if (plantInfoList == null) {
                plantInfoList = new ArrayList<>();
            }
            if (deviceInfoList == null) {
                deviceInfoList = new ArrayList<>();
            }
        }

        //获取时区
        if (maintainTimeZone == null) {
            // Recomputed only while the zone is still unset, using the same preference lookup as
            // initView.
            String zoneId = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
            maintainTimeZone = StringUtil.isStringValueValid(zoneId) ? TimeZone.getTimeZone(zoneId) : TimeZone.getDefault();
            if (maintainTimeZone == null) {
                maintainTimeZone = TimeZone.getDefault();
            }
        }

        //设置名称
        if (TextUtils.isEmpty(recordName)) {
            etName.setText("");
        } else {
            String temp = recordName;
            if (recordName.length() > maxInputLength) {
                temp = recordName.substring(0, maxInputLength);
            }
            etName.setText(StringUtil.formatStr(temp, ""));
        }

        //设置content
        if (!TextUtils.isEmpty(content)) {
            // Parses stored HTML into spans. RichEditImageGetter resolves image tags for
            // richEditText while the text is built.
            Spanned spanned = CustomHtml.fromHtml(content, 0, new RichEditImageGetter(this, richEditText), null);
            richEditText.setText(spanned);
        } else {
            richEditText.setText("");
        }

        // remark is later copied into the saved record, so it is kept non-null here.
        if (remark == null) {
            remark = "";
        }

        //设置人员
        updatePerson();
        //设置日期
        updateMaintainDate();
        // 设置类型
        updateTypeView();
        // 设置系统选择
        updateSystem();
        // 设置对象选择
        updateObject();
    }

    /**
     * 更新人员
     */
    private void updatePerson() {
        // Shows a prompt when the list is empty. Otherwise the first person's name and the total
        // count go into the format string; two people show the first name with the count 2.
        if (personInfoList == null || personInfoList.isEmpty()) {
            tvPerson.setText(getResources().getString(R.string.maintain_record_edit_main_text6));
        } else {
            String personName = StringUtil.formatStr(personInfoList.get(0).getName());
            Integer personCount = Integer.valueOf(personInfoList.size());
            tvPerson.setText(String.format(getResources().getString(R.string.maintain_record_edit_main_text16), personName, personCount));
        }
    }

    /**
     * 更新系统
     */
    private void updateSystem() {
        // defaultStr is used only outside system type 1. It becomes "--" when the record has a
        // plant id but the text needs a placeholder.
        String defaultStr = getResources().getString(R.string.maintain_record_edit_main_text9);
        if (recordInfoRetBean != null) {
            if (!TextUtils.isEmpty(recordInfoRetBean.getSystemTypeId())) {
                defaultStr = "--";
            }
        }
        // For system type 1 the first plant in the list decides systemId. An empty list resets
        // systemId and shows the prompt, and a null first entry shows "--".
        if (curSystemType == 1) {
            if (plantInfoList == null || plantInfoList.isEmpty()) {
                systemId = "";
                tvSystem.setText(getResources().getString(R.string.maintain_record_edit_main_text9));
            } else {
                if (plantInfoList.get(0) == null) {
                    systemId = "";
                    tvSystem.setText("--");
                } else {
                    // A change of plant clears the chosen devices and object text, which belonged
                    // to the previous plant. On the first add systemId is null, so nothing is
                    // cleared; in edit mode the same id is found, so nothing is cleared either.
                    if (systemId != null && !systemId.equals(plantInfoList.get(0).getId())) {
                        clearObjectInfo();
                    }
                    systemId = plantInfoList.get(0).getId();
                    String systemName = StringUtil.formatStr(plantInfoList.get(0).getName());
                    tvSystem.setText(systemName);
                }
            }
        } else {
            if (recordInfoRetBean != null) {
                tvSystem.setText(StringUtil.formatStr(recordInfoRetBean.getSystemTypeName(), defaultStr));
            }
        }

        // Called after each system change so that the object row's visibility and text follow the
        // new systemId.
        updateObject();
    }

    /**
     * 更新对象
     */
    private void updateObject() {
        // With no system the object row is hidden and its data is cleared. Otherwise the row and
        // divider are shown.
        if (TextUtils.isEmpty(systemId)) {
            clearObjectInfo();
        } else {
            dlSystem.setVisibility(View.VISIBLE);
            lyObject.setVisibility(View.VISIBLE);
        }
        if (curObjectType == 1) {
            // Starts from the prompt and replaces it only when devices exist. Because
            // clearObjectInfo empties the device list, clearing always brings the prompt back.
            tvObject.setText(getResources().getString(R.string.maintain_record_edit_main_text11));
            if (deviceInfoList != null && !deviceInfoList.isEmpty()) {
                String deviceInfoText = "";
                DeviceBaseBean deviceBaseBean = deviceInfoList.get(0);
                if (deviceBaseBean != null) {
                    String deviceName = deviceBaseBean.getName();
                    if (TextUtils.isEmpty(deviceName)) {
                        deviceName = DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, deviceBaseBean.getType());
                    }
                    // Label for the first device: its name, or the type name when the name is
                    // blank, followed by its serial number. The format string then adds the total
                    // device count.
                    deviceInfoText = StringUtil.formatStr(deviceName) + StringUtil.formatStr(deviceBaseBean.getSerialNumber());
                } else {
                    deviceInfoText = "--";
                }
                String deviceStr = String.format(getResources().getString(R.string.maintain_record_edit_main_text17), StringUtil.formatStr(deviceInfoText), Integer.valueOf(deviceInfoList.size()));
                tvObject.setText(deviceStr);
            }
        } else {
            // For text objects, the prompt string is passed to formatStr as the value to use in
            // place of objectText.
            tvObject.setText(StringUtil.formatStr(objectText, getResources().getString(R.string.maintain_record_edit_main_text12)));
        }
    }

    /**
     * 清理对象信息
     */
    private void clearObjectInfo() {
        // Clears both kinds of object data regardless of the current object type, because the
        // object row is only shown after a plant is chosen again.
        dlSystem.setVisibility(View.INVISIBLE);
        lyObject.setVisibility(View.GONE);
        if (deviceInfoList != null) {
            deviceInfoList.clear();
        }
        objectText = "";
    }

    /**
     * 设置类型视图
     */
    private void updateTypeView() {
        // Maps the numeric type codes to display strings through MaintainHelper;
        // updateRecordInfoBean saves the same codes as strings.
        tvSystemType.setText(StringUtil.formatStr(MaintainHelper.parseMaintainSystemTypeStr(mPActivity, curSystemType)));
        tvObjectType.setText(StringUtil.formatStr(MaintainHelper.parseMaintainObjectTypeStr(mPActivity, curObjectType)));
    }

    /**
     * 设置维护日期
     */
    private void updateMaintainDate() {
        // maintainTime is in UTC seconds. A value of zero or below is replaced by the current time
        // in maintainTimeZone, then shown as "yyyy/MM/dd HH:mm" in that zone.
        if (maintainTime <= 0) {
            maintainTime = DateTimeUtil.getUTCSecondCurrentDate(maintainTimeZone);
        }
        String dateStr = DateTimeUtil.parseSecond2DateStrWithUTCStr(maintainTime, "yyyy/MM/dd HH:mm", maintainTimeZone);
        tvMaintainTime.setText(dateStr);
    }


    /**
     * 显示类型选择 pop
     */
    private void showSystemTypeListPop() {
        // Offers a single system type, code 1, marked selected when it is current. Choosing it
        // refreshes the type label and then the system row, and the system row in turn refreshes
        // the object row.
        if (mTopListPop != null && mTopListPop.isShowing()) {
            mTopListPop.dismiss();
        }
        final List<SingleListEntity> entities = new ArrayList<>();

        SingleListEntity entity = new SingleListEntity(1,
                MaintainHelper.parseMaintainSystemTypeStr(mPActivity, 1)
                , curSystemType == 1);
        entities.add(entity);

        mTopListPop = new TopListPop(mPActivity, entities,
                false, false, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The bounds check ignores taps at positions outside the entity list; the pop is
                // dismissed either way.
                if (entities != null && entities.size() > position) {
                    SingleListEntity entity = entities.get(position);
                    curSystemType = entity.getType();
                    updateTypeView();
                    updateSystem();
                }
                mTopListPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        mTopListPop.showAsDropDown(lySystemType);
    }

    /**
     * 显示类型选择 pop
     */
    private void showObjectTypeListPop() {
        // Offers object types 1 (devices) and 2 (free text). Switching type keeps both the device
        // list and objectText, but updateObject shows only the current type's data, and
        // updateRecordInfoBean sends only that type's data.
        if (mTopListPop != null && mTopListPop.isShowing()) {
            mTopListPop.dismiss();
        }
        final List<SingleListEntity> entities = new ArrayList<>();
        SingleListEntity entity2 = new SingleListEntity(1,
                MaintainHelper.parseMaintainObjectTypeStr(mPActivity, 1)
                , curObjectType == 1);
        entities.add(entity2);
        SingleListEntity entity1 = new SingleListEntity(2,
                MaintainHelper.parseMaintainObjectTypeStr(mPActivity, 2)
                , curObjectType == 2);
        entities.add(entity1);


        mTopListPop = new TopListPop(mPActivity, entities,
                false, false, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (entities != null && entities.size() > position) {
                    SingleListEntity entity = entities.get(position);
                    curObjectType = entity.getType();
                    updateTypeView();
                    updateObject();
                }
                mTopListPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        mTopListPop.showAsDropDown(lyObjectType);
    }

    /**
     * Builds a date-and-minute wheel limited to a window around the current moment. The window
     * starts six 30-day months back and ends one 365-day year ahead. The confirmed value is stored
     * as UTC seconds and the label is redrawn.
     */
    private void showDatePickView() {
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        long timeCur = DateTimeUtil.getCurrentDateLong();
        // One day is 24 × 3600 × 1000 = 86,400,000 ms, so a month is 2,592,000,000 ms and a year
        // is 31,536,000,000 ms. These products fit easily in a long.
        long dayMills = BigDecimalUtil.multiply(24L, BigDecimalUtil.multiply(3600L, 1000L));
        long monthMills = BigDecimalUtil.multiply(30L, dayMills);
        long yearMills = BigDecimalUtil.multiply(365L, dayMills);

        // The range is 15,552,000,000 ms (180 days) before now up to 31,536,000,000 ms (365 days)
        // after. Both bounds are interpreted in maintainTimeZone.
        long timeStart = BigDecimalUtil.subtract(timeCur, BigDecimalUtil.multiply(6L, monthMills));
        long timeEnd = BigDecimalUtil.add(timeCur, BigDecimalUtil.multiply(1L, yearMills));

        Calendar startDate = Calendar.getInstance();
        startDate.setTimeZone(maintainTimeZone);
        startDate.setTime(new Date(timeStart));
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeZone(maintainTimeZone);
        endDate.setTime(new Date(timeEnd));
        Calendar date = Calendar.getInstance();
        date.setTime(new Date(timeCur));
        TimePickerView pvTime = new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date != null) {
                    // The picked Date is converted to UTC seconds. updateMaintainDate then formats
                    // it for display, and because the value is positive it keeps it.
                    maintainTime = DateTimeUtil.getUTCSecondFromDate(date);
                    updateMaintainDate();
                }
            }
        })
                .setSubmitText(getResources().getString(R.string.pickerview_submit))
                .setCancelText(getResources().getString(R.string.pickerview_cancel))
                .setSubmitColor(ContextCompat.getColor(mPActivity, R.color.text_theme_color))
                .setCancelColor(ContextCompat.getColor(mPActivity, R.color.text_cancel_color))//取消按钮文字颜色
                .setTextColorCenter(ContextCompat.getColor(mPActivity, R.color.text_theme_color))//设置选中项文字颜色
                .setTextColorOut(ContextCompat.getColor(mPActivity, R.color.text_content_color))
                .setDividerColor(ContextCompat.getColor(mPActivity, R.color.divider_line_color))//设置分割线的颜色

                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setLabel("", "", "", "", "", "")
                .setContentSize(getResources().getInteger(R.integer.time_picker_view_content_text_size))
                .setSubCalSize(getResources().getInteger(R.integer.time_picker_view_submit_cancel_text_size))
                .setDate(date)
                .setRangDate(startDate, endDate)
                .build();
        if (pvTime != null) {
            pvTime.show();
        }
    }

    /**
     * 验证系统是否可以添加
     */
    private void checkIsCanAddPlant(PlantBaseBean plantItem) {
        // Merges one plant returned by plant search. A null plant or one without an id is ignored,
        // and a plant already in the list is not added again. Otherwise an empty list gains the
        // plant and a non-empty list has its last entry replaced. For example, [A] becomes [B],
        // and [A, B] becomes [A, C].
        if (plantItem == null || TextUtils.isEmpty(plantItem.getId())) {
            return;
        }
        boolean isCanAdd = true;
        if (plantInfoList != null && !plantInfoList.isEmpty()) {
            for (PlantBaseBean temp : plantInfoList) {
                if (temp == null) {
                    continue;
                }
                if (plantItem.getId().equals(temp.getId())) {
                    isCanAdd = false;
                    break;
                }
            }
        }
        if (isCanAdd) {
            if (plantInfoList == null) {
                plantInfoList = new ArrayList<>();
            }

            if (plantInfoList.size() < 1) {
                plantInfoList.add(plantItem);
            } else {
                plantInfoList.remove(plantInfoList.get(plantInfoList.size() - 1));
                plantInfoList.add(plantItem);
            }
        }
    }

    /**
     * Checks the form in a fixed order: name, content text, people, plant, systemId, then the
     * object for the current type. The first failure shows its toast and stops, so toSave runs
     * only once every check passes.
     */
    private void toSavePre() {
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(mPActivity, getResources().getString(R.string.maintain_record_edit_main_text20));
            return;
        }
        String content = "";
        if (richEditText.getEditableText() != null) {
            // Only the plain text of the editor is checked here; the HTML saved later comes from
            // CustomHtml.toHtml.
            content = richEditText.getEditableText().toString().trim();
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(mPActivity, getResources().getString(R.string.maintain_record_edit_main_text21));
            return;
        }
        if (personInfoList == null || personInfoList.isEmpty()) {
            ToastUtil.showShort(mPActivity, getResources().getString(R.string.maintain_record_edit_main_text22));
            return;
        }

        if (curSystemType == 1 && (plantInfoList == null || plantInfoList.isEmpty())) {
            ToastUtil.showShort(mPActivity, getResources().getString(R.string.maintain_record_edit_main_text23));
            return;
        }
        // systemId is required for every system type. For type 1 it is set from the first plant;
        // otherwise it comes from the loaded record.
        if (TextUtils.isEmpty(systemId)) {
            ToastUtil.showShort(mPActivity, getResources().getString(R.string.maintain_record_edit_main_text23));
            return;
        }

        // Device type needs at least one device, and text type needs non-empty objectText. Both
        // failures use the same message.
        if (curObjectType == 1 && (deviceInfoList == null || deviceInfoList.isEmpty())) {
            ToastUtil.showShort(mPActivity, getResources().getString(R.string.maintain_record_edit_main_text24));
            return;
        }

        if (curObjectType == 2 && TextUtils.isEmpty(objectText)) {
            ToastUtil.showShort(mPActivity, getResources().getString(R.string.maintain_record_edit_main_text24));
            return;
        }

        toSave();
    }

    private void toSave() {
        // Dispatches on the screen mode; toSavePre has already validated the form.
        if (ActionType.ADD == actionType) {
            addMaintainRecord();
        } else if (ActionType.EDIT == actionType) {
            editMaintainRecord();
        }
    }

    /**
     * Builds a fresh bean from the form and posts it. On success it toasts and, if a response body
     * exists, broadcasts the new record id (from getCommon) with the trimmed name and opens the
     * record detail. The screen finishes on success even when the response body is null.
     */
    private void addMaintainRecord() {
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        MaintainRecordInfoRetBean recordInfoRetBean = new MaintainRecordInfoRetBean();
        updateRecordInfoBean(recordInfoRetBean);
        operationService.addMaintainRecord(recordInfoRetBean, true)
                .subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(CommonStringRetBean retBean) {
                        ToastUtil.showShort(mPActivity, getResources().getString(R.string.maintain_record_edit_main_text25));
                        if (retBean != null) {
                            EventBus.getDefault().post(new EditMaintainRecordEvent(retBean.getCommon(), etName.getText().toString().trim()));
                            toMaintainRecordDetail(retBean.getCommon(), etName.getText().toString().trim());
                        }
                        AppUtil.finish_(mPActivity);
                    }

                    @Override
                    protected void onErrorReturn(int err, CommonStringRetBean retBean) {
                        super.onErrorReturn(err, retBean);
                    }

                });
    }

    /**
     * Opens the record detail only when the add call returned an id.
     */
    private void toMaintainRecordDetail(String recordId, String recordName){
        if(TextUtils.isEmpty(recordId)){
            return;
        }
        MaintainRecordMainActivity.startFrom(mPActivity, recordId, recordName);
    }

    /**
     * Needs both the id and the loaded bean, and otherwise returns silently. The form is written
     * into the existing bean, so fields that updateRecordInfoBean does not set keep their server
     * values. On success it toasts, broadcasts the id and current name, and finishes.
     */
    private void editMaintainRecord() {
        if (TextUtils.isEmpty(recordId)) {
            return;
        }
        if (recordInfoRetBean == null) {
            return;
        }
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        updateRecordInfoBean(recordInfoRetBean);
        operationService.editMaintainRecord(recordInfoRetBean, true)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean retBean) {
                        ToastUtil.showShort(mPActivity, getResources().getString(R.string.maintain_record_edit_main_text25));
                        EventBus.getDefault().post(new EditMaintainRecordEvent(recordId, etName.getText().toString().trim()));
                        AppUtil.finish_(mPActivity);
                    }

                    @Override
                    protected void onErrorReturn(int err, BaseRetBean retBean) {
                        super.onErrorReturn(err, retBean);
                    }
                });
    }

    /**
     * Copies form state into the given bean. Name and person ids are always written. Plant and
     * object data are written only for the selected types and only when present. Content is
     * serialized to HTML, and the remark, time and zone id follow.
     */
    private void updateRecordInfoBean(MaintainRecordInfoRetBean recordInfoRetBean) {
        if (recordInfoRetBean == null) {
            return;
        }
        String name = etName.getText().toString().trim();
        recordInfoRetBean.setName(name);

        List<Long> personIds = new ArrayList<>();
        if (personInfoList != null && !personInfoList.isEmpty()) {
            for (UserInfoBean item : personInfoList) {
                if (item == null) {
                    continue;
                }
                // Only ids that StringUtil.getLongValue reads, with default -1, as a number above
                // 0 are kept. For example, "12" is added as 12, while "0" is dropped.
                if (StringUtil.getLongValue(item.getId(), -1L) > 0) {
                    personIds.add(StringUtil.getLongValue(item.getId()));
                }
            }
        }
        recordInfoRetBean.setPersonIds(personIds);


        recordInfoRetBean.setSystemType(String.valueOf(curSystemType));
        // The plant id and name are written only for type 1 with a first plant that has an id. In
        // other cases a bean being edited keeps its earlier plant fields.
        if (curSystemType == 1) {
            if (plantInfoList != null && !plantInfoList.isEmpty() && plantInfoList.get(0) != null) {
                String id = plantInfoList.get(0).getId();
                String pName = plantInfoList.get(0).getName();
                if (!TextUtils.isEmpty(id)) {
                    recordInfoRetBean.setSystemTypeId(id);
                    recordInfoRetBean.setSystemTypeName(pName);
                }
            }
        }

        recordInfoRetBean.setObjectType(String.valueOf(curObjectType));
        // For device objects the object name list carries device ids, not names. An empty device
        // list leaves the bean's existing device and object lists as they were.
        if (curObjectType == 1) {
            if (deviceInfoList != null && !deviceInfoList.isEmpty()) {
                List<MaintainRecordInfoRetBean.DeviceDetailListBean> deviceList = new ArrayList<>();
                List<String> objectNameList = new ArrayList<>();
                for (DeviceBaseBean item : deviceInfoList) {
                    if (item == null || TextUtils.isEmpty(item.getId())) {
                        continue;
                    }
                    deviceList.add(new MaintainRecordInfoRetBean.DeviceDetailListBean(item.getId(), item.getType(), item.getName(), item.getSerialNumber()));
                    objectNameList.add(item.getId());
                }
                recordInfoRetBean.setDeviceDetailList(deviceList);
                recordInfoRetBean.setObjectNameList(objectNameList);
            }
        } else if (curObjectType == 2) {
            List<String> objectNameList = new ArrayList<>();
            objectNameList.add(objectText);
            recordInfoRetBean.setObjectNameList(objectNameList);
        }

        recordInfoRetBean.setContent(CustomHtml.toHtml(richEditText.getEditableText(), 0));

        recordInfoRetBean.setRemarks(remark == null ? "" : remark);

        // The time is written only when positive, and the zone is sent as its ID string, so the
        // server receives both the UTC seconds and the zone they were picked in.
        if (maintainTime > 0) {
            recordInfoRetBean.setTime(maintainTime);
        }

        if (maintainTimeZone == null) {
            maintainTimeZone = TimeZone.getDefault();
        }
        recordInfoRetBean.setTimezone(maintainTimeZone.getID());
    }
    /*
* =========================================================
* ================== call back 回调事件   ==================
* =========================================================
*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles results only when resultCode is RESULT_OK; a cancelled child screen changes
        // nothing. Each branch replaces one piece of state from the returned extras and refreshes
        // just the affected row.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode.REQUEST_CODE_MAINTAIN_RECORD_PERSON) {//维护人
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // A missing key returns null here. updatePerson treats null as empty, and
                        // toSavePre then rejects the save.
                        personInfoList = bundle.getParcelableArrayList("personInfoList");
                        updatePerson();
                    }
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_MAINTAIN_RECORD_SYSTEM_PLANT) {//系统选择
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // Replaces the whole plant list. If the first plant differs from the
                        // current one, updateSystem clears the objects chosen under the old plant.
                        plantInfoList = bundle.getParcelableArrayList("plantInfoList");
                        updateSystem();
                    }
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_PLANT_SEARCH_MAINTAIN_SYSTEM) {//系统选择
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        PlantBaseBean plantItem = bundle.getParcelable("plantInfoBean");
                        // Plant search returns a single plant, which is merged by
                        // checkIsCanAddPlant before the system row is refreshed.
                        checkIsCanAddPlant(plantItem);
                        updateSystem();
                    }
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_MAINTAIN_RECORD_OBJECT_DEVICE) {//对象-机器选择
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // Replaces the chosen devices. The object row then shows the first device
                        // and the total count.
                        deviceInfoList = bundle.getParcelableArrayList("deviceInfoList");
                        updateObject();
                    }
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_MAINTAIN_RECORD_OBJECT_TEXT) {//对象-文本输入
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        objectText = bundle.getString("objectText");
                        updateObject();
                    }
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_MAINTAIN_RECORD_REMARK) {//备注
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The remark is only stored here; no row on this screen displays it, and
                        // it is sent when the record is saved.
                        remark = bundle.getString("remark");
                    }
                }
            } else if (requestCode == RequestCode.SELECT_IMAGE) {
                // A gallery pick is decoded from its content Uri, re-encoded at IMAGE_QUALITY into
                // imageOriginalPath, and then uploaded.
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        saveOriginalImage(uri);
                        uploadOriginalImage();
                    }
                }
            } else if (requestCode == RequestCode.TAKE_PHOTO) {
                // The camera wrote to imagePath through EXTRA_OUTPUT, so the returned intent is
                // not read. The file is re-encoded into imageOriginalPath and uploaded.
                saveOriginalImage(imagePath);
                uploadOriginalImage();
            }
        }
    }

    @OnClick(R.id.lyPerson)
    void onPerson() {
        // The person picker receives the current list so it can show the existing selection.
        if (personInfoList == null) {
            personInfoList = new ArrayList<>();
        }
        MaintainRecordPersonActivity.startFromByEdit(mPActivity, personInfoList);
    }

    @OnClick(R.id.lySystem)
    void onSystem() {
        // Only system type 1 opens plant search, and only when the user has access to the plant
        // list page; otherwise a toast explains the refusal.
        if (curSystemType == 1) {
            boolean hasPermission = PlantHelper.checkIsHasPermission2PlantListPage();
            if (!hasPermission) {
                ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_access));
                return;
            }
            if (plantInfoList == null) {
                plantInfoList = new ArrayList<>();
            }
            PlantSearchActivity.startFromMaintain(mPActivity);
        }
    }

    @OnClick(R.id.lyObject)
    void onObject() {
        // Both object types need a chosen plant. Devices are picked from that plant's list, while
        // text objects are edited with the existing objectText as the starting value.
        if (curObjectType == 1) {
            if (TextUtils.isEmpty(systemId)) {
                ToastUtil.showShort(mPActivity, getResources().getString(R.string.maintain_record_edit_main_text18));
                return;
            }
            if (deviceInfoList == null) {
                deviceInfoList = new ArrayList<>();
            }
            MaintainRecordObjectActivity.startFromByEdit4Device(mPActivity, systemId, deviceInfoList);
        } else {
            if (TextUtils.isEmpty(systemId)) {
                ToastUtil.showShort(mPActivity, getResources().getString(R.string.maintain_record_edit_main_text18));
                return;
            }
            MaintainRecordObjectActivity.startFromByEdit4Text(mPActivity, systemId, objectText);
        }
    }

    @OnClick(R.id.lyMaintainTime)
    void toPickDate() {
        showDatePickView();
    }

    @OnClick(R.id.tvSystemType)
    void onSystemType() {
        showSystemTypeListPop();
    }

    @OnClick(R.id.tvObjectType)
    void onObjectType() {
        showObjectTypeListPop();
    }

    @OnClick(R.id.tvRemark)
    void onRemark() {
        // Opens the remark editor with the current remark; the result comes back under
        // REQUEST_CODE_MAINTAIN_RECORD_REMARK.
        MaintainRecordRemarkActivity.startFrom(mPActivity, remark);
    }

    @OnClick(R.id.tvSave)
    void onSave() {
        toSavePre();
    }

    @OnClick(R.id.tvBack)
    void onBack() {
        onBackKey();
    }

    /**
     * The toolbar back button and the hardware back key go through the base class's onBackKey.
     */
    @Override
    public void onBackKey() {
        super.onBackKey();
    }

    /*
* =========================================================
* ================== image  ==============================
* =========================================================
*/

    private void showListPopPre() {
        // Asks for read and write storage together. RxPermissions emits true only when every
        // requested permission is granted, and only then does the add-image choice appear.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    showListPop();
                } else {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.crop_image_activity_tips1));
                }
            }
        });
    }

    /**
     * Shows a bottom sheet with two choices, type 1 for the gallery and type 2 for the camera.
     * Tapping either one dismisses the sheet after starting the choice, and the second listener
     * dismisses the sheet without action.
     */
    private void showListPop() {
        if (addImagePop != null && addImagePop.isShowing()) {
            addImagePop.dismiss();
        }

        final List<SingleListEntity> entities = new ArrayList<>();
        entities.add(new SingleListEntity(1, getResources().getString(R.string.add_image_pop_text1)));
        entities.add(new SingleListEntity(2, getResources().getString(R.string.add_image_pop_text2)));
        if (entities.isEmpty()) {
            return;
        }

        addImagePop = new AddImagePop(mPActivity, entities, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (entities != null && entities.size() > position) {
                    SingleListEntity entity = entities.get(position);
                    if (entity != null) {
                        addImagePre(entity.getType());
                    }
                }
                if (addImagePop != null && addImagePop.isShowing()) {
                    addImagePop.dismiss();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addImagePop != null && addImagePop.isShowing()) {
                    addImagePop.dismiss();
                }
            }
        });
        // Shown at the bottom of the root layout, with no offset.
        addImagePop.showAtLocation(ryRoot, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Type values other than 1 and 2 do nothing.
     */
    private void addImagePre(int type) {
        switch (type) {
            case 1://从相册选取
                startPickImage();
                break;
            case 2://拍照上传
                startTakePhoto();
                break;
        }
    }

    /**
     * Creates the image directory and deletes leftover temp files before picking. This way
     * uploadOriginalImage's existence check can only succeed for a file written for this pick.
     */
    private void startPickImage() {
        File baseImageFile = new File(imageBasePath);
        if (!baseImageFile.exists()) {
            baseImageFile.mkdirs();
        }
        FileUtil.deleteFile(imagePath);
        FileUtil.deleteFile(imageOriginalPath);

        Intent intent = new Intent();
        // KitKat and later use ACTION_PICK with the supported MIME type list; older releases fall
        // back to ACTION_GET_CONTENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, Constant.SUPPORTED_IMAGE_MIME_TYPES);
            intent.setAction(Intent.ACTION_PICK);
        } else {
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //开启临时访问权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            startActivityForResult(intent, RequestCode.SELECT_IMAGE);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.personal_information_activity_tips1));
        }
    }

    /**
     * Asks for camera permission. A grant starts capture, and a refusal shows a toast.
     */
    private void startTakePhoto() {
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    requestCameraPermissionsSuccess();
                } else {
                    requestCameraPermissionsFailure();
                }
            }
        });
    }

    /**
     * Prepares a clean target file and sends its Uri to the camera app as EXTRA_OUTPUT, so the
     * photo lands at imagePath.
     */
    private void requestCameraPermissionsSuccess() {
        File baseImageFile = new File(imageBasePath);
        if (!baseImageFile.exists()) {
            baseImageFile.mkdirs();
        }
        FileUtil.deleteFile(imagePath);
        FileUtil.deleteFile(imageOriginalPath);

        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //改变Uri，authority为AndroidManifest.xml中设置的provider的authorities属性
        Uri tempUri = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            tempUri = Uri.fromFile(new File(imagePath));
        } else {
            tempUri = FileProvider.getUriForFile(mPActivity, "com.sunbeatsolar.business.provider", new File(imagePath));
        }
        //添加权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0开启临时访问权限
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        //设置拍照后照片的保存路径
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);

        takePhotoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        try {
            startActivityForResult(takePhotoIntent, RequestCode.TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.personal_information_activity_tips3));
        }
    }

    private void requestCameraPermissionsFailure() {
        ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.personal_information_activity_tips2), -1);
    }

    /**
     * Decodes a down-sampled bitmap from the picked Uri and saves it as JPEG at IMAGE_QUALITY to
     * imageOriginalPath. The bitmap is recycled right after. If the file cannot be opened the
     * exception is only handled, and the upload step then reports the missing file.
     */
    private void saveOriginalImage(Uri uri) {
        if (uri == null || imageOriginalPath == null || imageOriginalPath.equals("")) {
            return;
        }
        ContentResolver contentResolver = getContentResolver();
        try {
            Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromUri(uri, contentResolver);
            if (bitmap != null) {
                BitmapUtil.saveBitmap(imageOriginalPath, bitmap, IMAGE_QUALITY);
                bitmap.recycle();
            }
        } catch (FileNotFoundException e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * Same re-encoding as the Uri overload, but reading from a file path; the camera branch uses
     * it with imagePath.
     */
    private void saveOriginalImage(String uri) {
        if (uri == null || uri.equals("") || imageOriginalPath == null || imageOriginalPath.equals("")) {
            return;
        }
        try {
            Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(uri);
            if (bitmap != null) {
                BitmapUtil.saveBitmap(imageOriginalPath, bitmap, IMAGE_QUALITY);
                bitmap.recycle();
            }
        } catch (FileNotFoundException e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * Uploads the re-encoded image as a multipart form field named "file". A missing file stops
     * with a toast. On success, once a URL is returned, both temp files are deleted and the image
     * is inserted into the editor by its URL.
     */
    private void uploadOriginalImage() {
        if (imageOriginalPath == null || imageOriginalPath.equals("") || !FileUtil.isExistsFile(imageOriginalPath)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.personal_information_activity_tips4));
            return;
        }
        if (commonService == null) {
            commonService = new CommonServiceImpl(mPActivity);
        }
        File file = new File(imageOriginalPath);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        commonService.uploadFile(body, true)
                .subscribe(new CommonSubscriber<UploadFileRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(UploadFileRetBean retBean) {
                        if (retBean != null && !TextUtils.isEmpty(retBean.getUrl())) {
                            FileUtil.deleteFile(imagePath);
                            FileUtil.deleteFile(imageOriginalPath);
                            // 添加到富文本中
                            toAddImage4RichText(retBean.getUrl());
                        }
                    }

                    @Override
                    protected void onErrorReturn(int err, UploadFileRetBean retBean) {
                        super.onErrorReturn(err, retBean);
                    }

                });
    }

    /**
     * Inserts the uploaded image into the editor at its URL; an empty URL is ignored.
     */
    private void toAddImage4RichText(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            if (richEditText != null) {
                richEditText.setImgByUrl(imgUrl);
            }
        }
    }

    /*
* =========================================================
* ================== fontStylePanel call back  ==================
* =========================================================
*/
    @Override
    public void setBold(boolean isBold) {
        // The formatting callbacks all forward the panel's choice to richEditText, which applies
        // it to its own selection.
        if (richEditText != null) {
            richEditText.setBold(isBold);
        }
    }

    @Override
    public void setItalic(boolean isItalic) {
        if (richEditText != null) {
            richEditText.setItalic(isItalic);
        }
    }

    @Override
    public void setUnderline(boolean isUnderline) {
        if (richEditText != null) {
            richEditText.setUnderline(isUnderline);
        }
    }

    @Override
    public void setStreak(boolean isStreak) {
        if (richEditText != null) {
            richEditText.setStreak(isStreak);
        }
    }

    @Override
    public void insertImg() {
        // imageLength is the editor's latest reported count. At 25 or more images, a toast with
        // the limit 25 is shown and no picker opens.
        if (imageLength >= MAX_IMAGE_LENGTH) {
            ToastUtil.showShort(mPActivity, String.format(getResources().getString(R.string.maintain_record_edit_main_text19), MAX_IMAGE_LENGTH));
            return;
        }
        showListPopPre();
    }

    @Override
    public void setFontSize(int fontSizeType) {
        if (richEditText != null) {
            richEditText.setFontSize(fontSizeType);
        }
    }

    @Override
    public void setFontColor(int colorType) {
        if (richEditText != null) {
            richEditText.setFontColor(colorType);
        }
    }

    @Override
    public void setFontBgColor(int colorType) {
        if (richEditText != null) {
            richEditText.setFontBgColor(colorType);
        }
    }

    /*
* =========================================================
* ================== RichEditText call back  ==================
* =========================================================
*/

    @Override
    public void onFontStyleChange(FontStyle fontStyle) {
        // Keeps the panel's buttons in step with the style at the cursor reported by the editor.
        if (fontStylePanel != null) {
            fontStylePanel.initFontStyle(fontStyle);
        }
    }

    @Override
    public void onContentImageChange(int contentLength, int imageLength) {
        // Cached from the editor after each change; insertImg reads imageLength to enforce
        // MAX_IMAGE_LENGTH.
        this.contentLength = contentLength;
        this.imageLength = imageLength;
    }

    /**
     * Selection changes need no handling on this screen.
     */
    @Override
    public void onSelect(int start, int end) {

    }


}
