/*
 * Lets the user decide whether a new collector replaces an existing gateway or collector of a
 * plant, and which one, then returns that choice to the caller. startFromReplace packs the plant
 * and any current replacement into extras and starts the screen for a result; onCreate reads them
 * and initView sets up the switch, the list and the initial state. Turning the switch on fetches
 * the plant's gateway list, and tapping a row toggles its selection, rewrites the replace fields
 * and refreshes the list. Complete returns RESULT_OK, carrying the three replace values only while
 * the switch is on. Back always returns RESULT_CANCELED.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlantGatewayListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;
import java.util.TimeZone;

public class DeviceAddPurposeMethodActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvComplete)
    SubTextView tvComplete;
    @BindView(R.id.tvPurpose)
    SubTextView tvPurpose;
    @BindView(R.id.tvMethod)
    SubTextView tvMethod;
    @BindView(R.id.swReplace)
    ShSwitchView swReplace;
    @BindView(R.id.lyMethod)
    LinearLayout lyMethod;
    @BindView(R.id.lvList)
    ListView lvList;
    @BindView(R.id.lyList)
    LinearLayout lyList;
    @BindView(R.id.lyRoot)
    RelativeLayout lyRoot;

    /**
     * Created in initView. doGet recreates it if it is still null.
     */
    private PlantServiceImpl plantService;
    private Adapter mAdapter;


    private String plantId;
    private TimeZone plantTimezone;
    /**
     * These three fields hold the chosen device, and an empty string means nothing is chosen.
     * updateList and checkIsCanReplace both decide their behaviour from whether replaceId is
     * valid.
     */
    private String replaceSn = "";    //SN
    private String replaceId = "";   //id
    private String replaceType = "";   //device type

    private int requestCode;

    /**
     * Always recomputed from replaceId rather than set independently.
     */
    private boolean isReplace = false;
    /**
     * Holds the most recent fetch result and stays null until a fetch succeeds. Each bean's
     * checked flag controls that row's tick icon.
     */
    private List<PlantGatewayListRetBean.CommonBean> dataBeanList;


    /**
     * The caller receives the result under REQUEST_CODE_MODIFY_ADD_COLLECTOR_PURPOSE. Passing a
     * non-empty replaceId makes the switch start in the on position.
     */
    public static void startFromReplace(Activity startActivity, String plantId, TimeZone plantTimezone, String replaceSn, String replaceId, String replaceType) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putSerializable("plantTimezone", plantTimezone);
        bundle.putString("replaceSn", replaceSn);
        bundle.putString("replaceId", replaceId);
        bundle.putString("replaceType", replaceType);
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_MODIFY_ADD_COLLECTOR_PURPOSE);
        AppUtil.startActivityForResult_(startActivity, DeviceAddPurposeMethodActivity.class, bundle, RequestCode.REQUEST_CODE_MODIFY_ADD_COLLECTOR_PURPOSE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_add_purpose_method_activity);
        ActivityManager.getStackManager().pushActivity(this);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras, the replace fields keep their "" defaults and plantId stays null, so
        // doGet later returns without making a request.
        if (bundle != null) {
            plantId = bundle.getString("plantId", "");
            // getSerializable returns null when no timezone was passed.
            plantTimezone = (TimeZone)bundle.getSerializable("plantTimezone");
            replaceSn = bundle.getString("replaceSn", "");
            replaceId = bundle.getString("replaceId", "");
            replaceType = bundle.getString("replaceType", "");

            requestCode = bundle.getInt("requestCode", RequestCode.REQUEST_CODE_MODIFY_ADD_COLLECTOR_PURPOSE);
        }

        // initView must run after binding and after the extras are read, because initIsReplace
        // derives the switch state from replaceId.
        initView();
    }

    private void initView() {

        plantService = new PlantServiceImpl(mPActivity);

        // Switching on shows the list and fetches it, and Complete's visibility is set later when
        // the result arrives. Switching off hides the list and shows Complete but keeps the
        // replace fields; handleOkResult ignores them while the switch is off.
        swReplace.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if (isOn) {
                    lyList.setVisibility(View.VISIBLE);
                    tvPurpose.setText(getResources().getString(R.string.device_add_purpose_method_text4));
                    tvMethod.setText(getResources().getString(R.string.device_add_purpose_method_text6));
                    doGet();
                    TCAgent.onEvent(mAppContext, "A22-点击添加网关/采集器", "A2208-点击开启替换电站内现有网关/采集器");

                } else {
                    tvComplete.setVisibility(View.VISIBLE);
                    lyList.setVisibility(View.GONE);
                    tvPurpose.setText(getResources().getString(R.string.device_add_purpose_method_text3));
                    tvMethod.setText(getResources().getString(R.string.device_add_purpose_method_text5));
                }
            }
        });

        mAdapter = new Adapter(mPActivity);
        // If build returns null, no empty view is attached.
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (emptyView != null) {
            emptyView.updateTv(getResources().getString(R.string.device_add_purpose_method_text7));
            lvList.setEmptyView(emptyView);
        }
        lvList.setAdapter(mAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Ignores a tap whose position lies beyond the current list.
                if (dataBeanList != null && dataBeanList.size() > position) {
                    // Enforces single selection. With rows A (checked) and B: tapping B stores B's
                    // id, sn and type, unchecks A and checks B. Tapping B again clears all three
                    // fields to "" and unchecks B.
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        if (i == position) {
                            boolean success = dataBeanList.get(i).isChecked();
                            if (!success) {
                                replaceId = dataBeanList.get(i).getDeviceId();
                                replaceSn = dataBeanList.get(i).getSn();
                                replaceType = dataBeanList.get(i).getType();
                            } else {
                                replaceId = "";
                                replaceSn = "";
                                replaceType = "";
                            }
                            dataBeanList.get(i).setChecked(!success);

                        } else {
                            dataBeanList.get(i).setChecked(false);
                        }
                    }
                }

                // Refreshes the rows, re-syncs the checks with replaceId and updates Complete's
                // visibility.
                updateList();
            }
        });

        initIsReplace();
    }


    /**
     * Sets the starting switch state from the incoming replaceId and applies the same texts and
     * visibility as the switch listener's matching branch.
     */
    private void initIsReplace() {
        isReplace = StringUtil.isStringValueValid(replaceId);
        swReplace.setOn(isReplace);

        if (swReplace.isOn()) {
            lyList.setVisibility(View.VISIBLE);
            tvPurpose.setText(getResources().getString(R.string.device_add_purpose_method_text4));
            tvMethod.setText(getResources().getString(R.string.device_add_purpose_method_text6));

        } else {
            tvComplete.setVisibility(View.VISIBLE);
            lyList.setVisibility(View.GONE);
            tvPurpose.setText(getResources().getString(R.string.device_add_purpose_method_text3));
            tvMethod.setText(getResources().getString(R.string.device_add_purpose_method_text5));

        }
    }


    /**
     * Complete is shown only when a device is selected. INVISIBLE keeps its layout space, so the
     * layout does not shift.
     */
    private void checkIsCanReplace() {

        isReplace = StringUtil.isStringValueValid(replaceId);
        if (isReplace) {
            tvComplete.setVisibility(View.VISIBLE);
        } else {
            tvComplete.setVisibility(View.INVISIBLE);
        }
    }


    private void doGet() {

        // Without a plant id no request is sent and the list stays as it is.
        if (null == plantId || plantId.equals("")) {
            return;
        }

        if (null == plantService) {
            plantService = new PlantServiceImpl(mPActivity);
        }

        // On success the list is replaced and updateList runs. A null bean leaves the previous
        // list untouched. Errors and completion are left to CommonSubscriber.
        plantService.getPlantGatewayList(plantId, false).subscribe(new CommonSubscriber<PlantGatewayListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantGatewayListRetBean bean) {
                if (bean != null) {
                    dataBeanList = bean.getCommon();
                    updateList();
                }
            }

            @Override
            protected void onErrorReturn(int resultCode, PlantGatewayListRetBean bean) {
                super.onErrorReturn(resultCode, bean);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }


    /**
     * When replaceId is valid, the row whose deviceId equals it is checked and all others are
     * unchecked, and null beans are skipped. For example, replaceId "42" with fetched ids "17" and
     * "42" checks only the second row and shows Complete. The adapter receives the list even when
     * it is null or empty.
     */
    private void updateList() {
        if (dataBeanList != null && !dataBeanList.isEmpty()) {

            if (StringUtil.isStringValueValid(replaceId)) {

                for (int i = 0; i < dataBeanList.size(); i++) {
                    if (dataBeanList.get(i) != null) {
                        if (replaceId.equals(dataBeanList.get(i).getDeviceId())) {
                            dataBeanList.get(i).setChecked(true);
                        } else {
                            dataBeanList.get(i).setChecked(false);
                        }
                    }
                }
            }
        }

        mAdapter.setDatas(dataBeanList);

        checkIsCanReplace();
    }


    /**
     * Uses a single row type: rows are inflated from the item layout and filled by LvItem.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<PlantGatewayListRetBean.CommonBean, DeviceAddPurposeMethodActivity> {
        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.device_add_purpose_lv_item_layout);
        }
    }

    /**
     * Renders one gateway row: its serial number text, a tick icon when checked, and a divider
     * below every row except the last.
     */
    static class LvItem extends AbsLvItemView<PlantGatewayListRetBean.CommonBean, DeviceAddPurposeMethodActivity> {

        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvListText)
        SubTextView tvListText;
        @BindView(R.id.ivSelected)
        ImageView ivSelected;


        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }


        @Override
        public void updateUi(int position, List<? extends PlantGatewayListRetBean.CommonBean> contentList) {
            // super.updateUi runs first, and entity is read only after it.
            super.updateUi(position, contentList);

            tvListText.setText(StringUtil.formatStr(entity.getSn()));
            ivSelected.setVisibility(entity.isChecked() ? View.VISIBLE : View.INVISIBLE);

            // The last row hides its divider. With 3 rows, only position 2 shows no line.
            if (position == contentList.size() - 1) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * While the switch is off, RESULT_OK comes back with an empty intent, so the caller sees no
     * replacement values.
     */
    private void handleOkResult() {
        Intent intent = new Intent();

        if (swReplace.isOn()) {
            intent.putExtra("replaceId", replaceId);
            intent.putExtra("replaceSn", replaceSn);
            intent.putExtra("replaceType", replaceType);
        }

        setResult(RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.tvComplete)
    void toComplete() {
        handleOkResult();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    /**
     * Any selection is discarded: the result is always RESULT_CANCELED with an empty intent.
     */
    @Override
    public void onBackKey() {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        AppUtil.finish_(mPActivity);
    }


}
