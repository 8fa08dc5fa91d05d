/*
 * Lets the user view and edit how each CT channel of one meter is assigned, as a single-phase or
 * three-phase system, and save it to the server. startFrom packs the plant, meter and any saved
 * configuration into extras, and onCreate reads them back. initView wires the system radio group
 * and calls doGet, whose request ends in updateUI. updateUI builds default single-phase and
 * three-phase entity lists from the specification and overlays the saved configuration. updateList
 * then turns the list for curSystemType into item views. Position picks go through a popup and a
 * duplicate check; saving reads the entities back from the views, validates them and sends one
 * request.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.device.MeterConfigBean;
import com.draradex.solarmanpro.bean.device.MeterConfigItemEntity;
import com.draradex.solarmanpro.constant.MeterPositionType;
import com.draradex.solarmanpro.constant.MeterSystemType;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.EditDeviceEvent;
import com.draradex.solarmanpro.help.MeterConfigHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.MeterConfigReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MeterSpecificationRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.pop.MeterConfigPositionPop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.MeterConfigItemView;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 电表配置
 */
public class MeterConfigMainActivity extends AbstractActivity {

    /**
     * Views injected by ButterKnife.bind in onCreate; they are null before that call, so nothing
     * may touch them earlier.
     */
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.tvBack)
    SubTextView tvBack;
    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvSave)
    SubTextView tvSave;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.lyMeter)
    LinearLayout lyMeter;
    @BindView(R.id.tvMeterSn)
    SubTextView tvMeterSn;
    @BindView(R.id.divideView1)
    View divideView1;
    @BindView(R.id.rgSystem)
    RadioGroupLinear rgSystem;
    @BindView(R.id.rBtnSingle)
    SubRadioButton rBtnSingle;
    @BindView(R.id.divideView2)
    View divideView2;
    @BindView(R.id.rBtnThree)
    SubRadioButton rBtnThree;
    @BindView(R.id.tvCtNum)
    SubTextView tvCtNum;
    @BindView(R.id.divideView3)
    View divideView3;
    @BindView(R.id.lyConfigList)
    LinearLayout lyConfigList;

    /**
     * Read from the extras in onCreate: empty string when a key is missing, but null when there
     * were no extras at all. doGet and both save methods return early on either value.
     */
    private String plantId;
    private String meterId;
    private String meterSn;
    private String meterName;
    /**
     * Configuration passed in by the caller. When null, updateUI shows only the defaults derived
     * from the specification.
     */
    private MeterConfigBean meterConfigBean;
    private PlantServiceImpl plantService;
    /**
     * Set only by a successful specification response. While null, updateUI leaves maxSupportCtNum
     * at 0 and takes the not-supported branch.
     */
    private MeterSpecificationRetBean specificationRetBean;
    /**
     * 当前选中的类型
     */
    private MeterSystemType curSystemType = MeterSystemType.NONE;
    /**
     * 设备支持的系统类型
     */
    private List<MeterSystemType> supportSystemTypes;
    /**
     * CT电流的个数
     */
    private int maxSupportCtNum = 0;
    /**
     * 设备默认的单相机构
     */
    private String[] singlePositionArray = null;
    /**
     * 设备默认的三相机构
     */
    private String[] threePositionArray = null;
    /**
     * 单相系统 数据
     */
    private List<MeterConfigItemEntity> singleDefaultConfigItemEntities = new ArrayList<>();
    /**
     * 三相系统 数据
     */
    private List<MeterConfigItemEntity> threeDefaultConfigItemEntities = new ArrayList<>();
    /**
     * Holds one view per displayed entity, in display order. The pos a view reports back is used
     * as an index into this list by updateUI(int, String, String), and saving reads entities from
     * these views.
     */
    private List<MeterConfigItemView> meterConfigItemViews; // item的布局集合
    /**
     * Kept so an open popup can be dismissed before a new one is shown, and so the confirm
     * listener can close it.
     */
    private MeterConfigPositionPop configPositionPop; // 选择机构

    /**
     * The bundle keys written here must match the ones onCreate reads. The configuration bean
     * travels as a Parcelable.
     */
    public static void startFrom(Activity activity, String plantId, String meterId, String meterSn, String meterName,
                                 MeterConfigBean meterConfigBean) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("meterId", meterId);
        bundle.putString("meterSn", meterSn);
        bundle.putString("meterName", meterName);
        bundle.putParcelable("meterConfigBean", meterConfigBean);
        AppUtil.startActivity_(activity, MeterConfigMainActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meter_config_main_activity);
        ButterKnife.bind(this);
        // Registers this screen on the app's activity stack, so it can be managed there along with
        // the other screens.
        ActivityManager.getStackManager().pushActivity(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            plantId = bundle.getString("plantId", "");
            meterId = bundle.getString("meterId", "");
            meterSn = bundle.getString("meterSn", "");
            meterName = bundle.getString("meterName", "");
            // The extras may hold no configuration bean; meterConfigBean then stays null and only
            // defaults are shown.
            meterConfigBean = bundle.getParcelable("meterConfigBean");
        }
        initView();
    }

    private void initView() {
        plantService = new PlantServiceImpl(mPActivity);
        tvMeterSn.setText(StringUtil.formatStr(meterSn));
        // Maps the checked button to curSystemType and always rebuilds the list. An id that
        // matches neither button leaves the type unchanged, but the list is still rebuilt.
        rgSystem.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                switch (checkedId) {
                    case R.id.rBtnSingle:
                        curSystemType = MeterSystemType.SINGLE_PHASE;
                        break;
                    case R.id.rBtnThree:
                        curSystemType = MeterSystemType.THREE_PHASE;
                        break;
                }
                updateList();
            }
        });
        // The page stays empty until the specification request finishes, because updateUI runs
        // only from its onFinish.
        doGet();
    }

    private void doGet() {
        // Without both ids no request is sent. updateUI then never runs, so no CT label, radio
        // button or item appears.
        if (plantId == null || plantId.equals("") || meterId == null || meterId.equals("")) {
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getMeterSpecification(plantId, meterId, true)
                .subscribe(new CommonSubscriber<MeterSpecificationRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(MeterSpecificationRetBean returnData) {
                // Only stored here; the UI is built later in onFinish.
                specificationRetBean = returnData;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Builds from whatever specificationRetBean holds at this point. If the response
                // never set it, the field is null and the zero-CT branch with the not-supported
                // dialog follows.
                updateUI();
            }
        });
    }

    /**
     * Resets the derived state, then builds the default lists from the specification and replaces
     * the saved type's list with the saved configuration. After that it renders the CT label and
     * radio buttons and rebuilds the list. For example, a specification with 6 CTs yields 6
     * single-phase entries and 6 / 3 = 2 three-phase entries.
     */
    private void updateUI() {
        tvMeterSn.setText(StringUtil.formatStr(meterSn));
        rgSystem.clearCheck();
        // These resets let a repeated call start from scratch instead of appending to the previous
        // lists.
        maxSupportCtNum = 0;
        supportSystemTypes = new ArrayList<>();
        singleDefaultConfigItemEntities = new ArrayList<>();
        threeDefaultConfigItemEntities = new ArrayList<>();
        if (specificationRetBean != null) {
            // Every count-based loop and branch below depends on this value.
            maxSupportCtNum = MeterConfigHelper.getConfigMaxSupportCtNum(specificationRetBean.getCtSpec());
            // 设备支持的类型
            if (specificationRetBean.getMeterType() != null && !specificationRetBean.getMeterType().isEmpty()) {
                for (String meterType : specificationRetBean.getMeterType()) {
                    // Each meter type string from the specification is converted to an enum entry.
                    // The later visibility loop only acts on SINGLE_PHASE and THREE_PHASE.
                    supportSystemTypes.add(MeterConfigHelper.formatMeterSystemType(meterType));
                }
            }
            // 设备默认的类型
            curSystemType = MeterConfigHelper.formatMeterSystemType(specificationRetBean.getDefaultType());
            // 设备支持的单相机构
            if (specificationRetBean.getSinglePurpose() != null && !specificationRetBean.getSinglePurpose().equals("")) {
                // The purpose string is split on commas, and entry i becomes the default position
                // of CT i+1. With two entries, CT1 and CT2 get them and CT3 onward fall back to
                // the NONE position.
                singlePositionArray = specificationRetBean.getSinglePurpose().split(",");
            }
            // 根据配置的单相机构 给单相数据赋值
            for (int i = 0; i < maxSupportCtNum; i++) {
                String position = MeterPositionType.NONE.getPosition(); // 机构位置
                if (singlePositionArray != null && singlePositionArray.length > i) {
                    position = singlePositionArray[i];
                }
                MeterConfigItemEntity singleConfigItemEntity = new MeterConfigItemEntity(meterSn, MeterSystemType
                        .SINGLE_PHASE.getSystem(), MeterConfigHelper.formatCtNameSinglePhaseByCtNum(i,
                        maxSupportCtNum), position, MeterConfigHelper.getMeterPositionNameByType(mPActivity,
                        position), MeterConfigHelper.formatTransformerDefaultDirection(position));
                singleDefaultConfigItemEntities.add(singleConfigItemEntity);
            }
            // 设备支持的三相机构
            if (specificationRetBean.getThreePurpose() != null && !specificationRetBean.getThreePurpose().equals("")) {
                threePositionArray = specificationRetBean.getThreePurpose().split(",");
            }
            // 根据配置的三相机构 给三相数据赋值
            for (int i = 0; i < maxSupportCtNum / 3; i++) {
                String position = MeterPositionType.NONE.getPosition(); // 机构位置
                if (threePositionArray != null && threePositionArray.length > i) {
                    position = threePositionArray[i];
                }
                MeterConfigItemEntity singleConfigItemEntity = new MeterConfigItemEntity(meterSn, MeterSystemType
                        .THREE_PHASE.getSystem(), MeterConfigHelper.formatCtNameThreePhaseByCtNum(i,
                        maxSupportCtNum), position, MeterConfigHelper.getMeterPositionNameByType(mPActivity,
                        position), MeterConfigHelper.formatTransformerDefaultDirection(position), "1", "1");
                threeDefaultConfigItemEntities.add(singleConfigItemEntity);
            }
        }
        // The saved configuration overrides the specification defaults.
        if (meterConfigBean != null) {
            // 电表的类型
            if (MeterConfigHelper.formatMeterSystemType(meterConfigBean.getType()) != MeterSystemType.NONE) {
                curSystemType = MeterConfigHelper.formatMeterSystemType(meterConfigBean.getType());
            }
            // 目前的配置
            if (MeterSystemType.SINGLE_PHASE.getSystem().equals(meterConfigBean.getType())) { // 单相系统
                if (singleDefaultConfigItemEntities == null) {
                    singleDefaultConfigItemEntities = new ArrayList<>();
                }
                // The list is cleared and rebuilt CT by CT, up to maxSupportCtNum. Since only six
                // blocks follow, at most six single-phase entries come out of this branch.
                singleDefaultConfigItemEntities.clear();
                MeterConfigBean.CtBean ct1, ct2, ct3, ct4, ct5, ct6;
                MeterPositionType type1, type2, type3, type4, type5, type6;
                // CT1
                if (maxSupportCtNum > 0) {
                    // A saved CT supplies its purpose, with null mapped to the NONE position, and
                    // its saved direction. A missing CT falls back to the helper's default for
                    // that index and the specification's position array. The blocks for CT2 to CT6
                    // repeat this pattern with their own index.
                    if (meterConfigBean.getCt1() != null) {
                        ct1 = meterConfigBean.getCt1();
                        String position = ct1.getPurpose() == null ? MeterPositionType.NONE.getPosition() : ct1
                                .getPurpose(); // 机构位置
                        singleDefaultConfigItemEntities.add(new MeterConfigItemEntity(meterSn, MeterSystemType
                                .SINGLE_PHASE.getSystem(), MeterConfigHelper.formatCtNameSinglePhaseByCtNum(0,
                                maxSupportCtNum), position, MeterConfigHelper.getMeterPositionNameByType(mPActivity,
                                position), ct1.getDirection()));
                    } else {
                        type1 = MeterConfigHelper.getDefaultPosition4SinglePhaseSystem(0, singlePositionArray);
                        singleDefaultConfigItemEntities.add(new MeterConfigItemEntity(meterSn, MeterSystemType
                                .SINGLE_PHASE.getSystem(), MeterConfigHelper.formatCtNameSinglePhaseByCtNum(0,
                                maxSupportCtNum), type1.getPosition(), MeterConfigHelper.getMeterPositionNameByType
                                (mPActivity, type1.getPosition()), type1.getDirection()));
                    }
                }
                // CT2
                if (maxSupportCtNum > 1) {
                    if (meterConfigBean.getCt2() != null) {
                        ct2 = meterConfigBean.getCt2();
                        String position = ct2.getPurpose() == null ? MeterPositionType.NONE.getPosition() : ct2
                                .getPurpose(); // 机构位置
                        singleDefaultConfigItemEntities.add(new MeterConfigItemEntity(meterSn, MeterSystemType
                                .SINGLE_PHASE.getSystem(), MeterConfigHelper.formatCtNameSinglePhaseByCtNum(1,
                                maxSupportCtNum), position, MeterConfigHelper.getMeterPositionNameByType(mPActivity,
                                position), ct2.getDirection()));
                    } else {
                        type2 = MeterConfigHelper.getDefaultPosition4SinglePhaseSystem(1, singlePositionArray);
                        singleDefaultConfigItemEntities.add(new MeterConfigItemEntity(meterSn, MeterSystemType
                                .SINGLE_PHASE.getSystem(), MeterConfigHelper.formatCtNameSinglePhaseByCtNum(1,
                                maxSupportCtNum), type2.getPosition(), MeterConfigHelper.getMeterPositionNameByType
                                (mPActivity, type2.getPosition()), type2.getDirection()));
                    }
                }
                // CT3
                if (maxSupportCtNum > 2) {
                    if (meterConfigBean.getCt3() != null) {
                        ct3 = meterConfigBean.getCt3();
                        String position = ct3.getPurpose() == null ? MeterPositionType.NONE.getPosition() : ct3
                                .getPurpose(); // 机构位置
                        singleDefaultConfigItemEntities.add(new MeterConfigItemEntity(meterSn, MeterSystemType
                                .SINGLE_PHASE.getSystem(), MeterConfigHelper.formatCtNameSinglePhaseByCtNum(2,
                                maxSupportCtNum), position, MeterConfigHelper.getMeterPositionNameByType(mPActivity,
                                position), ct3.getDirection()));
                    } else {
                        type3 = MeterConfigHelper.getDefaultPosition4SinglePhaseSystem(2, singlePositionArray);
                        singleDefaultConfigItemEntities.add(new MeterConfigItemEntity(meterSn, MeterSystemType
                                .SINGLE_PHASE.getSystem(), MeterConfigHelper.formatCtNameSinglePhaseByCtNum(2,
                                maxSupportCtNum), type3.getPosition(), MeterConfigHelper.getMeterPositionNameByType
                                (mPActivity, type3.getPosition()), type3.getDirection()));
                    }
                }
                // CT4
                if (maxSupportCtNum > 3) {
                    if (meterConfigBean.getCt4() != null) {
                        ct4 = meterConfigBean.getCt4();
                        String position = ct4.getPurpose() == null ? MeterPositionType.NONE.getPosition() : ct4
                                .getPurpose(); // 机构位置
                        singleDefaultConfigItemEntities.add(new MeterConfigItemEntity(meterSn, MeterSystemType
                                .SINGLE_PHASE.getSystem(), MeterConfigHelper.formatCtNameSinglePhaseByCtNum(3,
                                maxSupportCtNum), position, MeterConfigHelper.getMeterPositionNameByType(mPActivity,
                                position), ct4.getDirection()));
                    } else {
                        type4 = MeterConfigHelper.getDefaultPosition4SinglePhaseSystem(3, singlePositionArray);
                        singleDefaultConfigItemEntities.add(new MeterConfigItemEntity(meterSn, MeterSystemType
                                .SINGLE_PHASE.getSystem(), MeterConfigHelper.formatCtNameSinglePhaseByCtNum(3,
                                maxSupportCtNum), type4.getPosition(), MeterConfigHelper.getMeterPositionNameByType
                                (mPActivity, type4.getPosition()), type4.getDirection()));
                    }
                }
                // CT5
                if (maxSupportCtNum > 4) {
                    if (meterConfigBean.getCt5() != null) {
                        ct5 = meterConfigBean.getCt5();
                        String position = ct5.getPurpose() == null ? MeterPositionType.NONE.getPosition() : ct5
                                .getPurpose(); // 机构位置
                        singleDefaultConfigItemEntities.add(new MeterConfigItemEntity(meterSn, MeterSystemType
                                .SINGLE_PHASE.getSystem(), MeterConfigHelper.formatCtNameSinglePhaseByCtNum(4,
                                maxSupportCtNum), position, MeterConfigHelper.getMeterPositionNameByType(mPActivity,
                                position), ct5.getDirection()));
                    } else {
                        type5 = MeterConfigHelper.getDefaultPosition4SinglePhaseSystem(4, singlePositionArray);
                        singleDefaultConfigItemEntities.add(new MeterConfigItemEntity(meterSn, MeterSystemType
                                .SINGLE_PHASE.getSystem(), MeterConfigHelper.formatCtNameSinglePhaseByCtNum(4,
                                maxSupportCtNum), type5.getPosition(), MeterConfigHelper.getMeterPositionNameByType
                                (mPActivity, type5.getPosition()), type5.getDirection()));
                    }
                }
                // CT6
                if (maxSupportCtNum > 5) {
                    if (meterConfigBean.getCt6() != null) {
                        ct6 = meterConfigBean.getCt6();
                        String position = ct6.getPurpose() == null ? MeterPositionType.NONE.getPosition() : ct6
                                .getPurpose(); // 机构位置
                        singleDefaultConfigItemEntities.add(new MeterConfigItemEntity(meterSn, MeterSystemType
                                .SINGLE_PHASE.getSystem(), MeterConfigHelper.formatCtNameSinglePhaseByCtNum(5,
                                maxSupportCtNum), position, MeterConfigHelper.getMeterPositionNameByType(mPActivity,
                                position), ct6.getDirection()));
                    } else {
                        type6 = MeterConfigHelper.getDefaultPosition4SinglePhaseSystem(5, singlePositionArray);
                        singleDefaultConfigItemEntities.add(new MeterConfigItemEntity(meterSn, MeterSystemType
                                .SINGLE_PHASE.getSystem(), MeterConfigHelper.formatCtNameSinglePhaseByCtNum(5,
                                maxSupportCtNum), type6.getPosition(), MeterConfigHelper.getMeterPositionNameByType
                                (mPActivity, type6.getPosition()), type6.getDirection()));
                    }
                }
            } else if (MeterSystemType.THREE_PHASE.getSystem().equals(meterConfigBean.getType())) { // 三相系统
                if (threeDefaultConfigItemEntities == null) {
                    threeDefaultConfigItemEntities = new ArrayList<>();
                }
                // Three-phase entries are rebuilt from saved data, one per group.
                threeDefaultConfigItemEntities.clear();
                MeterConfigBean.CtBean ct1, ct2;
                MeterPositionType typeCt1, typeCt2;
                // CT1
                if (maxSupportCtNum > 0) {
                    // The first group takes CT1's purpose and direction plus
                    // currentRatioIn/currentRatioOut as its scale values.
                    if (meterConfigBean.getCt1() != null) {
                        ct1 = meterConfigBean.getCt1();
                        String position = ct1.getPurpose() == null ? MeterPositionType.NONE.getPosition() : ct1
                                .getPurpose(); // 机构位置
                        threeDefaultConfigItemEntities.add(new MeterConfigItemEntity(meterSn, MeterSystemType
                                .THREE_PHASE.getSystem(), MeterConfigHelper.formatCtNameThreePhaseByCtNum(0,
                                maxSupportCtNum), position, MeterConfigHelper.getMeterPositionNameByType(mPActivity,
                                position), ct1.getDirection(), meterConfigBean.getCurrentRatioIn(), meterConfigBean
                                .getCurrentRatioOut()));
                    } else {
                        typeCt1 = MeterConfigHelper.getDefaultPosition4ThreePhaseSystem(0, threePositionArray);
                        threeDefaultConfigItemEntities.add(new MeterConfigItemEntity(meterSn, MeterSystemType
                                .THREE_PHASE.getSystem(), MeterConfigHelper.formatCtNameThreePhaseByCtNum(0,
                                maxSupportCtNum), typeCt1.getPosition(), MeterConfigHelper
                                .getMeterPositionNameByType(mPActivity, typeCt1.getPosition()), typeCt1.getDirection(),
                                meterConfigBean.getCurrentRatioIn(), meterConfigBean.getCurrentRatioOut()));
                    }
                }
                // CT2
                if (maxSupportCtNum > 3) {
                    if (meterConfigBean.getCt2() != null) {
                        ct2 = meterConfigBean.getCt2();
                        String position = ct2.getPurpose() == null ? MeterPositionType.NONE.getPosition() : ct2
                                .getPurpose(); // 机构位置
                        threeDefaultConfigItemEntities.add(new MeterConfigItemEntity(meterSn, MeterSystemType
                                .THREE_PHASE.getSystem(), MeterConfigHelper.formatCtNameThreePhaseByCtNum(1,
                                maxSupportCtNum), position, MeterConfigHelper.getMeterPositionNameByType(mPActivity,
                                position), ct2.getDirection(), meterConfigBean.getCurrentRatioIn2(), meterConfigBean
                                .getCurrentRatioOut2()));
                    } else {
                        typeCt2 = MeterConfigHelper.getDefaultPosition4ThreePhaseSystem(1, threePositionArray);
                        threeDefaultConfigItemEntities.add(new MeterConfigItemEntity(meterSn, MeterSystemType
                                .THREE_PHASE.getSystem(), MeterConfigHelper.formatCtNameThreePhaseByCtNum(1,
                                maxSupportCtNum), typeCt2.getPosition(), MeterConfigHelper
                                .getMeterPositionNameByType(mPActivity, typeCt2.getPosition()), typeCt2.getDirection(),
                                meterConfigBean.getCurrentRatioIn2(), meterConfigBean.getCurrentRatioOut2()));
                    }
                }
            }
        }
        // 拼接CT的个数
        if (maxSupportCtNum > 0) {
            // Builds a label with a line break before the fourth CT. For example, 6 CTs give "CT1
            // CT2 CT3 \nCT4 CT5 CT6 ".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < maxSupportCtNum; i++) {
                if (i == 3) {
                    sb.append("\n");
                }
                sb.append("CT" + (i + 1));
                sb.append(" ");
            }
            tvCtNum.setText(sb);
            // The radio group is shown only when the specification lists types. Each button
            // becomes visible only for its own type, and the divider only when more than one type
            // is listed.
            if (supportSystemTypes != null && !supportSystemTypes.isEmpty()) {
                rgSystem.setVisibility(View.VISIBLE);
                if (supportSystemTypes.size() > 1) {
                    divideView2.setVisibility(View.VISIBLE);
                } else {
                    divideView2.setVisibility(View.GONE);
                }
                for (MeterSystemType type : supportSystemTypes) {
                    if (MeterSystemType.SINGLE_PHASE.equals(type)) {
                        rBtnSingle.setVisibility(View.VISIBLE);
                    }
                    if (MeterSystemType.THREE_PHASE.equals(type)) {
                        rBtnThree.setVisibility(View.VISIBLE);
                    }
                }
                // Checks the button for the chosen type, if any. The list itself is built by the
                // updateList call at the end in every case.
                if (MeterSystemType.SINGLE_PHASE.equals(curSystemType)) {
                    rgSystem.checkBySet(R.id.rBtnSingle);
                } else if (MeterSystemType.THREE_PHASE.equals(curSystemType)) {
                    rgSystem.checkBySet(R.id.rBtnThree);
                }
            }
        } else {
            // With no CTs supported, the label shows "--" and a dialog is shown whose only button
            // closes this screen.
            tvCtNum.setText("--");
            showNotSupportDialog();
        }
        // Runs even when nothing was checked. A NONE type then leaves the list empty.
        updateList();
    }

    private void showNotSupportDialog() {
        // The dialog cannot be dismissed with the back key, so its positive button is the way out,
        // and it finishes the activity.
        new CustomAlertDialog
                .Builder(mPActivity)
                .setCancelByBackKey(false)
                .setTitle(getResources().getString(R.string.meter_config_not_support_dialog_title))
                .setPositiveButton(getResources().getString(R.string.meter_config_not_support_dialog_ok), new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppUtil.finish_(mPActivity);
                            }
                        }).create().show();
    }

    /**
     * Chooses the entity list by curSystemType, so NONE yields an empty list. It then recreates
     * every item view, passing each its index i.
     */
    private void updateList() {
        List<MeterConfigItemEntity> configItemEntities = new ArrayList<>();
        if (MeterSystemType.SINGLE_PHASE.equals(curSystemType)) {
            configItemEntities = singleDefaultConfigItemEntities;
        } else if (MeterSystemType.THREE_PHASE.equals(curSystemType)) {
            configItemEntities = threeDefaultConfigItemEntities;
        }
        // Clearing both the layout and meterConfigItemViews keeps them the same length and order,
        // which index-based lookups rely on.
        lyConfigList.removeAllViews();
        if (meterConfigItemViews == null) {
            meterConfigItemViews = new ArrayList<>();
        }
        meterConfigItemViews.clear();
        if (configItemEntities != null && !configItemEntities.isEmpty()) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < configItemEntities.size(); i++) {
                // A null build result is skipped, so no view is added for that entity.
                MeterConfigItemView itemView = MeterConfigItemView.build(mPActivity, MeterConfigItemView.class);
                if (itemView != null) {
                    itemView.update(i, configItemEntities.get(i));
                    // A click on a view's position field opens the position popup with that view's
                    // index and its current position.
                    itemView.addOnPositionClickedListener(new MeterConfigItemView.OnPositionClickedListener() {
                        @Override
                        public void OnClick(int pos, String defaultPosition) {
                            showPositionPop(pos, defaultPosition);
                        }
                    });
                    meterConfigItemViews.add(itemView);
                    lyConfigList.addView(itemView, layoutParams);
                }
            }
        }
    }

    /**
     * Dismisses any open popup and builds choices from the helper, starting from the current
     * position. It returns silently when no choices exist. On confirm, it passes the item's value
     * as the position type and its text as the display name to updateUI(int, String, String).
     */
    private void showPositionPop(final int pos, String defaultPosition) {
        if (configPositionPop != null && configPositionPop.isShowing()) {
            configPositionPop.dismiss();
        }
        List<SingleListEntity> positionEntities = MeterConfigHelper.formatPositionPopEntities(mPActivity, defaultPosition);
        if (positionEntities == null || positionEntities.isEmpty()) {
            return;
        }
        configPositionPop = new MeterConfigPositionPop(mPActivity,
                positionEntities,
                true,
                new MeterConfigPositionPop.OnItemCheckedConfirmListener() {
                    @Override
                    public void onItemClick(SingleListEntity item) {
                        if (item != null) {
                            updateUI(pos, item.getValue(), item.getText());
                        }
                        configPositionPop.dismiss();
                    }
                },
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
        // Shown anchored to the bottom of the root layout.
        configPositionPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Here s is the new position type and value is its display text. Entities are read back from
     * the views, so they include any edits the user has made there. A rejected duplicate changes
     * nothing. An accepted choice also resets the direction to the default for the new position,
     * and only that one view is refreshed.
     */
    private void updateUI(int index, String s, String value) {
        if (meterConfigItemViews == null || meterConfigItemViews.size() <= index) {
            return;
        }
        List<MeterConfigItemEntity> currentData = new ArrayList<>();
        // 获取所有当前显示的 结构化数据 MeterConfigItemEntity
        for (MeterConfigItemView itemView : meterConfigItemViews) {
            if (itemView != null && itemView.getCurrentMeterConfigItemEntity() != null) {
                currentData.add(itemView.getCurrentMeterConfigItemEntity());
            }
        }
        // Views without an entity are skipped, so currentData can be shorter than
        // meterConfigItemViews; this guard keeps get(index) in range.
        if (currentData.size() <= index) {
            return;
        }
        // 验证是否有将要修改成的相重复的机构
        if (checkIsRepeatPositionByIndex(index, s, currentData)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.meter_config_main_tips1));
            return;
        }
        MeterConfigItemEntity curConfigItem = currentData.get(index);
        curConfigItem.setPositionType(s);
        curConfigItem.setPositionText(value);
        curConfigItem.setDirectionType(MeterConfigHelper.formatTransformerDefaultDirection(s));
        if (meterConfigItemViews.get(index) != null) {
            meterConfigItemViews.get(index).update(index, curConfigItem);
        }
    }

    /**
     * 验证将要修改的机构 是否有重复 有重复返回true 否则返回false
     *
     * @param index             一个修改的 index
     * @param curChangedType    该index要修改的 机构类型
     * @param currentAllConfigs 当前界面 上面所有已配置好的数据
     */
    private boolean checkIsRepeatPositionByIndex(int index, String curChangedType, List<MeterConfigItemEntity>
            currentAllConfigs) {
        // A null or NONE position is never a duplicate, so any number of CTs may stay unassigned.
        if (curChangedType == null || MeterPositionType.NONE.getPosition().equals(curChangedType)
                || currentAllConfigs == null || currentAllConfigs.size() <= index) {
            return false;
        }
        // The entry at index itself is skipped, so re-selecting a CT's current position is
        // allowed.
        for (int i = 0; i < currentAllConfigs.size(); i++) {
            if (i != index && curChangedType.equals(currentAllConfigs.get(i).getPositionType())) { // 不是和自己比
                return true;
            }
        }
        return false;
    }

    /**
     * 判断机构是否有重复配置
     */
    private boolean checkIsRepeatPosition(List<MeterConfigItemEntity> configs) {
        // Collects every position except NONE and compares the list size with the size of a
        // HashSet built from it. For example, [A, NONE, A] gives the list [A, A] but the set {A},
        // so sizes 2 and 1 differ and the result is true.
        boolean hasRepeat = false;
        if (configs == null || configs.isEmpty()) {
            return false;
        }
        List<String> configTypes = new ArrayList<>();
        for (MeterConfigItemEntity configItem : configs) {
            if (configItem != null) {
                if (!MeterPositionType.NONE.getPosition().equals(configItem.getPositionType())) {
                    configTypes.add(configItem.getPositionType());
                }
            }
        }
        if (!configTypes.isEmpty()) {
            Set<String> entitySet = new HashSet<>();
            for (String type : configTypes) {
                entitySet.add(type);
            }
            //如果 有重复值 则set集合的长度会比list短
            if (entitySet.size() != configTypes.size()) {
                hasRepeat = true;
            }
        }
        return hasRepeat;
    }

    /**
     * Gathers the latest entities from the views, rejects duplicate positions, and for three-phase
     * also validates the ratios. Only then does it call saveConfig. Each failure shows a toast or
     * simply returns, and nothing is sent.
     */
    private void saveConfigPre() {
        if (curSystemType == null || plantId == null || plantId.equals("") || meterId == null || meterId.equals("") ||
                meterConfigItemViews == null) {
            return;
        }
        List<MeterConfigItemEntity> currentData = new ArrayList<>();
        // 获取所有 结构化数据 MeterConfigItemEntity
        for (MeterConfigItemView itemView : meterConfigItemViews) { // 注意遍历取值 一定要取最新的值 重新刷新赋值
            if (itemView != null && itemView.getCurrentMeterConfigItemEntity() != null) {
                currentData.add(itemView.getCurrentMeterConfigItemEntity());
            }
        }
        if (currentData.isEmpty()) {
            return;
        }
        if (checkIsRepeatPosition(currentData)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.meter_config_main_tips1));
            return;
        }
        // For three-phase, scaleIn and scaleOut must each be above zero, and their quotient,
        // formatted with the pattern #0.##, must still be above zero. For example, in 1 and out
        // 1000 give 0.001, which that pattern shows as 0, so it is rejected.
        if (MeterSystemType.THREE_PHASE == curSystemType) { // 三相系统，必须 换比的值都是 > 0 值
            for (MeterConfigItemEntity item : currentData) {
                if (item != null) {
                    double scaleIn = StringUtil.getDoubleValue(item.getScaleIn());
                    double scaleOut = StringUtil.getDoubleValue(item.getScaleOut());
                    if (scaleIn <= 0 || scaleOut <= 0) {
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.meter_config_main_tips2));
                        return;
                    }
                    double scaleInOut = BigDecimalUtil.divide(scaleIn, scaleOut);
                    String scale = FormatUtil.format(scaleInOut, "#0.##");
                    if (StringUtil.getDoubleValue(scale) <= 0) {
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.meter_config_main_tips2));
                        return;
                    }
                }
            }
        }
        saveConfig(currentData);
    }

    /**
     * Fills the request in list order: entity i becomes CT i+1 up to CT6, and entries past the
     * sixth are ignored. A null entity leaves its CT unset. A NONE position is sent as a null
     * purpose.
     */
    private void saveConfig(List<MeterConfigItemEntity> configEntities) {
        if (plantId == null || plantId.equals("") || meterId == null || meterId.equals("") || configEntities == null
                || configEntities.isEmpty()) {
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        MeterConfigReqBean bean = new MeterConfigReqBean();
        // Reaching this point needs a non-empty list, and a NONE type shows no items, so the type
        // here is one of the two systems.
        bean.setType(curSystemType.getSystem());
        for (int i = 0; i < configEntities.size(); i++) {
            MeterConfigItemEntity entity = configEntities.get(i);
            if (entity != null) {
                MeterConfigBean.CtBean curCtBean =
                        new MeterConfigBean.CtBean(entity.getDirectionType(),
                                MeterPositionType.NONE.getPosition().equals(entity.getPositionType()) ? null : entity
                                        .getPositionType());
                if (i == 0) {
                    bean.setCt1(curCtBean);
                    // Only the first two entries carry ratios, matching the two three-phase groups
                    // built in updateUI; single-phase sends none.
                    if (MeterSystemType.THREE_PHASE == curSystemType) { // 三相系统，保存CT1的换比
                        bean.setCurrentRatioIn(entity.getScaleIn());
                        bean.setCurrentRatioOut(entity.getScaleOut());
                    }
                } else if (i == 1) {
                    bean.setCt2(curCtBean);
                    if (MeterSystemType.THREE_PHASE == curSystemType) { // 三相系统，保存CT2的换比
                        bean.setCurrentRatioIn2(entity.getScaleIn());
                        bean.setCurrentRatioOut2(entity.getScaleOut());
                    }
                } else if (i == 2) {
                    bean.setCt3(curCtBean);
                } else if (i == 3) {
                    bean.setCt4(curCtBean);
                } else if (i == 4) {
                    bean.setCt5(curCtBean);
                } else if (i == 5) {
                    bean.setCt6(curCtBean);
                }
            }
        }
        // The success handler posts an EditDeviceEvent so EventBus subscribers learn this meter
        // changed, then closes the screen.
        plantService.saveConfigMeter(plantId, meterId, bean, true)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean returnData) {
                // 发送设备修改事件
                EventBus.getDefault().post(new EditDeviceEvent(meterId, "", plantId, plantId));
                AppUtil.finish_(mPActivity);
            }

            // Errors go to the superclass handling. The screen stays open, so the user can correct
            // the input and save again.
            @Override
            protected void onErrorReturn(int errorCode, BaseRetBean errorData) {
                super.onErrorReturn(errorCode, errorData);
            }
        });
    }

    /**
     * The save button runs the validation path, never saveConfig directly.
     */
    @OnClick(R.id.tvSave)
    void onSave() {
        saveConfigPre();
    }

    /**
     * The back button goes through the same onBackKey path as the activity's own back handling.
     */
    @OnClick(R.id.tvBack)
    void onBack() {
        onBackKey();
    }

    /**
     * Only delegates to the base class, so back leaves without saving or confirming.
     */
    @Override
    public void onBackKey() {
        super.onBackKey();
    }
}
