/*
 * Lets the user pick, as a single-choice list, which calculation method the plant uses for the one
 * kind of cumulative electricity given by cumulativeElecType. On start it loads the plant's
 * current method settings, fills the list from PlantHelper for that type, and checks the row whose
 * value matches the stored method. Save copies all loaded method values into a request, replaces
 * only the one for this type with the checked row's value, sends it, and on success posts a
 * SetPlantEvent and closes. Rows are LvItem views whose check state is the CheckedTextView's own
 * state.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.event.SetPlantEvent;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.PlantCumulativeElecInfoReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCumulativeElecInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlantCumulativeElecSetActivity extends AbstractActivity {

    @BindView(R.id.tvBack)
    SubTextView tvBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvSave)
    SubTextView tvSave;
    @BindView(R.id.lvList)
    ListView lvList;

    private Adapter mAdapter;
    private PlantServiceImpl plantService;
    private String plantId;
    private int cumulativeElecType;
    /**
     * Holds the last successful load; it stays null until then, and modifyInfo refuses to save
     * without it.
     */
    private PlantCumulativeElecInfoRetBean cumulativeElecInfoRetBean;

    /**
     * Callers pass the plant id and type; onCreate reads them back under the same keys, defaulting
     * to an empty id and type 0.
     */
    public static void startFrom(Activity mPActivity, String plantId, int cumulativeElecType) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putInt("cumulativeElecType", cumulativeElecType);
        AppUtil.startActivity_(mPActivity, PlantCumulativeElecSetActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_cumulative_elec_set_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras plantId stays null, and doGet and modifyInfo then return at once, leaving
        // the list empty and save doing nothing.
        if(bundle != null){
            plantId = bundle.getString("plantId", "");
            cumulativeElecType = bundle.getInt("cumulativeElecType", 0);
        }
        initView();
    }

    private void initView() {
        // The title is built by StringUtil.formatStr from this type's name from PlantHelper and a
        // string resource.
        tvTitle.setText(StringUtil.formatStr(PlantHelper.getCumulativeElectricityTitleByType(mPActivity, cumulativeElecType), getResources().getString(R.string.plant_cumulative_elec_set_activity_text2)));
        plantService = new PlantServiceImpl(mPActivity);
        mAdapter = new Adapter(mPActivity);
        lvList.setAdapter(mAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only marks the tapped row and sends nothing until Save; the row shows the mark
                // through its Checkable methods.
                lvList.setItemChecked(position, true);
            }
        });
        doGet();
    }

    private void doGet() {
        if(TextUtils.isEmpty(plantId)){
            return;
        }
        if(plantService == null){
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantCumulativeElecInfo(plantId, true)
                .subscribe(new CommonSubscriber<PlantCumulativeElecInfoRetBean>(mPActivity) {

                    @Override
                    protected void onRightReturn(PlantCumulativeElecInfoRetBean data) {
                        cumulativeElecInfoRetBean = data;
                    }

                    @Override
                    protected void onFinish() {
                        // The list is built in onFinish rather than onRightReturn, so it uses
                        // cumulativeElecInfoRetBean as it stands then, which is null if no
                        // successful result has been stored.
                        super.onFinish();
                        updateInfo();
                    }
                });
    }

    private void updateInfo() {
        String cumulativeElectricityMethod = PlantHelper.getCumulativeElectricityMethodByType(cumulativeElecType, cumulativeElecInfoRetBean);
        List<SingleListEntity> datas = PlantHelper.parseCumulativeElectricityMethodListByType(mPActivity, cumulativeElecType);
        mAdapter.setDatas(datas);
        if(mAdapter.getDatas() != null){
            for(int i = 0;i < mAdapter.getDatas().size(); i++){
                // The first row whose value equals the stored method is checked and the loop
                // stops; an empty method or no match leaves no row checked on first load, so save
                // would use the default. For example, a stored value matching row 2 of four checks
                // position 2 only.
                if(!TextUtils.isEmpty(cumulativeElectricityMethod) && cumulativeElectricityMethod.equals(mAdapter.getItem(i).getValue())){
                    lvList.setItemChecked(i, true);
                    break;
                }
            }
        }
    }

    private String parseCumulativeElectricityMethodByPosition(){
        int checkPosition = lvList.getCheckedItemPosition();
        // Falls back to "TOTAL_FROM_DEVICE_UPLOAD" when the adapter is missing, no row is checked,
        // the position is past the data, or the row is null.
        String cumulativeElectricityMethod = (mAdapter != null && checkPosition >= 0 && mAdapter.getDatas().size() > checkPosition && mAdapter.getItem(checkPosition) != null) ? mAdapter.getItem(checkPosition).getValue() : "TOTAL_FROM_DEVICE_UPLOAD";
        // The checked row's value, or the fallback, is converted by PlantHelper into the form
        // placed in the update request.
        return PlantHelper.parsePlantCumulativeElectricityMethod(cumulativeElectricityMethod);
    }

    private void modifyInfo(){
        if(TextUtils.isEmpty(plantId)){
            return;
        }
        if(cumulativeElecInfoRetBean == null){
            return;
        }
        if(plantService == null){
            plantService = new PlantServiceImpl(mPActivity);
        }
        // All six method values are copied from the loaded data, so the fields for other types are
        // sent back as they were loaded.
        PlantCumulativeElecInfoReqBean plantCumulativeElecInfoReqBean = new PlantCumulativeElecInfoReqBean(cumulativeElecInfoRetBean.getCumulativeElectricMethod(),
                cumulativeElecInfoRetBean.getElectricityConsumptionMethod(),
                cumulativeElecInfoRetBean.getElectricityPurchaseMethod(),
                cumulativeElecInfoRetBean.getGridInterconnectionMethod(),
                cumulativeElecInfoRetBean.getChargingElectricityMethod(),
                cumulativeElecInfoRetBean.getDischargeElectricityMethod());
        String cumulativeElectricityMethod = parseCumulativeElectricityMethodByPosition();
        // PlantHelper puts the picked method into the field matching cumulativeElecType, and its
        // result replaces the request.
        plantCumulativeElecInfoReqBean = PlantHelper.updateCumulativeElectricityMethodByType(cumulativeElecType,
                cumulativeElectricityMethod, plantCumulativeElecInfoReqBean);
        plantService.updatePlantCumulativeElecInfo(plantId, plantCumulativeElecInfoReqBean, true)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean data) {
                        // Posts a SetPlantEvent for this plant id with an empty second value
                        // before closing the screen.
                        EventBus.getDefault().post(new SetPlantEvent(plantId, ""));
                        AppUtil.finish_(mPActivity);
                    }

                    @Override
                    protected void onErrorReturn(int retCode, BaseRetBean baseRetBean) {
                        super.onErrorReturn(retCode, baseRetBean);
                    }
                });
    }

    @OnClick(R.id.tvSave)
    void onSave() {
        modifyInfo();
    }

    @OnClick(R.id.tvBack)
    void onBack() {
        onBackKey();
    }

    static class Adapter extends AbsSingleTypeLvAdapter<SingleListEntity, SingleCheckedListActivity> {

        public Adapter(Activity mActivity) {
            // Each row is an LvItem inflated from the row layout, and the adapter's data are the
            // SingleListEntity options for this type.
            super(mActivity, LvItem.class, R.layout.plant_cumulative_elec_set_lv_item_layout);
        }

    }

    static class LvItem extends AbsLvItemView<SingleListEntity, SingleCheckedListActivity> implements Checkable {
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvType)
        CheckedTextView tvType;

        public LvItem(Context context, int resId) {
            super(context, resId);
        }

        @Override
        public void updateUi(int position, List<? extends SingleListEntity> datas) {
            super.updateUi(position, datas);
            tvType.setText(StringUtil.formatStr(entity.getText()));
            // The divider is hidden only under the last row, e.g. position 3 of 4 items; it is set
            // visible otherwise because a row view may be shown again at another position.
            if(position == (datas.size() - 1)){
                dividerLine.setVisibility(View.GONE);
            }else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void setChecked(boolean checked) {
            tvType.setChecked(checked);
        }

        @Override
        public boolean isChecked() {
            return tvType.isChecked();
        }

        @Override
        public void toggle() {
            tvType.toggle();
        }

    }

}
