/*
 * Shows the plants attached to a maintenance record. In edit mode it lets the user add a plant
 * from a search screen or remove plants after a confirmation. Callers open it through one of two
 * static starters, which put the mode and plant list into the Intent bundle; onCreate reads them
 * back, defaulting to read-only, then initView builds the adapter. Every change to plantInfoList
 * ends in updateUI, which refreshes the adapter and the add button. When the screen was started
 * for a result, leaving by back hands the edited list to the caller.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.plant.PlantBaseBean;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MaintainRecordSystemActivity extends AbstractActivity{
    /**
     * PLANT_EDIT lets rows show delete labels and allows the add button; PLANT_READ_ONLY hides
     * both.
     */
    public enum ActionType {
        PLANT_EDIT,        //电站编辑
        PLANT_READ_ONLY,   //电站只读
    }

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;
    @BindView(com.draradex.configlib.R.id.lyMore)
    LinearLayout lyMore;
    @BindView(R.id.lvList)
    ListView lvList;

    /**
     * Null until initView runs, which is why updateUI checks it before use.
     */
    private Adapter mAdapter;
    private ActionType actionType;
    private List<PlantBaseBean> plantInfoList;
    /**
     * Only startFromByEdit4Plant stores a value; otherwise getInt falls back to 0, and onBackKey
     * then sets no result.
     */
    private int requestCode;

    /**
     * Started for a result so the edited list comes back to the caller. The cast requires the
     * caller's list to actually be an ArrayList, or it throws ClassCastException.
     */
    public static void startFromByEdit4Plant(Activity activity, List<PlantBaseBean> plantInfoList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("actionType", ActionType.PLANT_EDIT);
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_MAINTAIN_RECORD_SYSTEM_PLANT);
        bundle.putParcelableArrayList("plantInfoList", (ArrayList<? extends Parcelable>) plantInfoList);
        AppUtil.startActivityForResult_(activity, MaintainRecordSystemActivity.class, bundle, RequestCode.REQUEST_CODE_MAINTAIN_RECORD_SYSTEM_PLANT);
    }

    /**
     * Started without a result and with no requestCode, so going back returns nothing.
     */
    public static void startFromByReadOnly4Plant(Activity activity, List<PlantBaseBean> plantInfoList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("actionType", ActionType.PLANT_READ_ONLY);
        bundle.putParcelableArrayList("plantInfoList", (ArrayList<? extends Parcelable>) plantInfoList);
        AppUtil.startActivity_(activity, MaintainRecordSystemActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintain_record_system_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        // Extras may be absent. In that case every field keeps its default, and the null check
        // below forces read-only mode.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            actionType = (ActionType) mBundle.getSerializable("actionType");
            requestCode = mBundle.getInt("requestCode", 0);
            plantInfoList = mBundle.getParcelableArrayList("plantInfoList");
        }
        if (actionType == null) {
            actionType = ActionType.PLANT_READ_ONLY;
        }

        // Must follow ButterKnife.bind, because initView uses lvList and updateUI uses btnAdd.
        initView();
    }

    private void initView() {
        mAdapter = new Adapter(mPActivity);
        lvList.setAdapter(mAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        if (plantInfoList == null) {
            plantInfoList = new ArrayList<>();
        }
        updateUI();
    }

    /**
     * INVISIBLE keeps the button's space in the header while it is hidden. Example: in edit mode
     * with one plant already listed, size() is 1, so the button stays hidden and only a single
     * plant can be added this way.
     */
    private void checkIsCanAdd() {
        btnAdd.setVisibility(View.INVISIBLE);
        if (ActionType.PLANT_EDIT == actionType) {
            // adding is only offered while no plant is in the list yet
            if (plantInfoList == null || plantInfoList.size() < 1) {
                btnAdd.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Merges a plant returned from the search screen. A null bean or one with an empty id is
     * ignored, and so is an id already in the list (incoming "A" when "A" is listed adds nothing).
     * updateUI runs in every case.
     */
    private void checkIsCanAddPlant(PlantBaseBean plantBaseBean) {
        //判断数据是否合法
        if (plantBaseBean != null && !TextUtils.isEmpty(plantBaseBean.getId())) {
            boolean isCanAdd = true;
            if (plantInfoList != null && !plantInfoList.isEmpty()) {
                for (PlantBaseBean baseBean : plantInfoList) {
                    if (baseBean != null && plantBaseBean.getId().equals(baseBean.getId())) {
                        isCanAdd = false;
                        break;
                    }
                }
            }
            if (isCanAdd) {
                if (plantInfoList == null) {
                    plantInfoList = new ArrayList<>();
                }
                plantInfoList.add(plantBaseBean);
            }
        }

        updateUI();
    }

    /**
     * The single refresh point. It guarantees a non-null list before handing that same list object
     * to the adapter, then re-evaluates the add button.
     */
    private void updateUI() {
        if (plantInfoList == null) {
            plantInfoList = new ArrayList<>();
        }
        if (mAdapter != null) {
            mAdapter.setDatas(plantInfoList);
        }

        checkIsCanAdd();
    }

    /**
     * Only the positive button deletes; the negative one just closes the dialog. plantId is final
     * so the listener can capture it.
     */
    private void deletePlantPre(final String plantId) {
        new CustomAlertDialog.Builder(mPActivity).setTitle(getResources().getString(R.string.maintain_record_system_delete_dialog_title))
                .setMessage(getResources().getString(R.string.maintain_record_system_delete_dialog_message))
                .setPositiveButton(getResources().getString(R.string.maintain_record_system_delete_dialog_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                deletePlant(plantId);
                            }
                        }).setNegativeButton(getResources().getString(R.string.maintain_record_system_delete_dialog_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //返回不处理
                    }
                }).create().show();
    }

    /**
     * Removes only the first entry whose id matches. The break right after remove matters:
     * continuing the for-each after changing the list would throw ConcurrentModificationException.
     */
    private void deletePlant(String plantId) {
        if (!TextUtils.isEmpty(plantId)) {
            if (plantInfoList != null && !plantInfoList.isEmpty()) {
                for (PlantBaseBean baseBean : plantInfoList) {
                    if (baseBean != null && plantId.equals(baseBean.getId())) {
                        plantInfoList.remove(baseBean);
                        break;
                    }
                }
            }
        }

        updateUI();
    }

    /**
     * Read by every row in updateUi, so the mode alone decides whether delete labels appear.
     */
    private boolean checkIsShowDelete() {
        return ActionType.PLANT_EDIT == actionType;
    }

    /**
     * Checks the permission first and shows a toast and stops if it is missing. It opens the
     * detail screen only for a bean with a non-empty id.
     */
    private void toPlantDetail(PlantBaseBean plantInfo) {
        if (!PlantHelper.checkIsHasPermission2PlantDetailPage()) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_plant_detail));
            return;
        }

        if (plantInfo != null && !TextUtils.isEmpty(plantInfo.getId())) {
            PlantMainNewActivity.startFrom(mPActivity, plantInfo.getId(), plantInfo.getName());
        }
    }

    @OnClick(R.id.btnAdd)
    void onAdd() {
        PlantSearchActivity.startFromMaintain(mPActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here requestCode is the parameter, which shadows the field. Only an OK result from the
        // search request with data is handled.
        if (resultCode == RESULT_OK && requestCode == RequestCode.REQUEST_CODE_PLANT_SEARCH_MAINTAIN_SYSTEM && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                PlantBaseBean plantInfoBean = extras.getParcelable("plantInfoBean");
                checkIsCanAddPlant(plantInfoBean);
            }
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        // Returns the current list only when this screen was started for a result. setResult runs
        // before the base handler so the result is in place before the screen closes.
        if (requestCode == RequestCode.REQUEST_CODE_MAINTAIN_RECORD_SYSTEM_PLANT) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("plantInfoList", (ArrayList<? extends Parcelable>) plantInfoList);
            setResult(RESULT_OK, intent);
        }
        super.onBackKey();
    }

    /**
     * Row view for one plant. mPActivity is the hosting activity and supplies the mode check and
     * the delete flow.
     */
    static class LvItem extends AbsLvItemView<PlantBaseBean, MaintainRecordSystemActivity> {
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvAddr)
        SubTextView tvAddr;
        @BindView(R.id.tvDelete)
        SubTextView tvDelete;
        @BindView(R.id.lyItem)
        LinearLayout lyItem;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends PlantBaseBean> datas) {
            // The base call runs first; entity is read only after it. A null entity shows "--" in
            // both text fields.
            super.updateUi(position, datas);
            if (entity != null) {
                tvName.setText(StringUtil.formatStr(entity.getName()));
                tvAddr.setText(StringUtil.formatStr(entity.getLocationAddress()));
            } else {
                tvName.setText("--");
                tvAddr.setText("--");
            }
            // GONE rather than INVISIBLE, so read-only rows do not reserve space for the label.
            tvDelete.setVisibility(mPActivity.checkIsShowDelete() ? View.VISIBLE : View.GONE);
        }

        @OnClick(R.id.tvDelete)
        void onDelete() {
            // Rows without an id cannot be matched by deletePlant, so no dialog is offered for
            // them.
            if (entity != null && !TextUtils.isEmpty(entity.getId())) {
                mPActivity.deletePlantPre(entity.getId());
            }
        }
    }

    /**
     * Builds every row as an LvItem inflated from the plant row layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<PlantBaseBean, MaintainRecordSystemActivity> {
        public Adapter(Activity mActivity) {
            super(mActivity, LvItem.class, R.layout.maintain_record_system_plant_lv_item_layout);
        }
    }
}
