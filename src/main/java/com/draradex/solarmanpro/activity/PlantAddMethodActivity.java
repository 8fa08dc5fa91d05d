/*
 * Lists the ways something can be added to one plant and opens the matching screen when a row is
 * tapped. initView builds the list of operation codes from the user's permissions, the plant's
 * relation entity and the role codes passed in through startFrom. The adapter shows each code
 * through PlantHelper's title lookup. toAdd maps a tapped code to its target activity and forwards
 * the plant id together with the same relation, roles and time zone. Rows appear in the order of
 * the checks.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.bean.plant.PlantBaseBean;
import com.draradex.solarmanpro.constant.PlantAddOperationType;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * 电站添加方式
 * <p>
 * What can be added to a plant from its detail page (PlantAddOperationType): a data logger, a
 * device under a logger, users, businesses and members bound to it, a maintenance record, an
 * order. Each shows under the permission that its own screen checks, inner and, for plants held
 * from outside, outer.
 */
public class PlantAddMethodActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.lvList)
    ListView lvList;

    private String plantId;
    private String plantName;
    /**
     * The relation entity and the role codes are only passed on: to the permission checks and to
     * the screens that toAdd opens.
     */
    private RelationEntity relationEntity;
    private ArrayList<RoleCodeItemEntity> roleCodeList;
    /**
     * Used by the two data-logger screens; it falls back to the device time zone when absent.
     */
    private TimeZone plantTimeZone;
    private Adapter mAdapter;

    public static void startFrom(Activity activity, String plantId, String plantName, String plantAddr,
                                 RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeList, TimeZone plantTimeZone) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("plantName", plantName);
        bundle.putString("plantAddr", plantAddr);
        bundle.putParcelable("relationEntity", relationEntity);
        // A null role list is left out of the bundle, so onCreate reads null for it.
        if (roleCodeList != null) {
            // Copied into an ArrayList<Parcelable> because that is the type putParcelableArrayList
            // takes.
            bundle.putParcelableArrayList("roleCodeList", new ArrayList<Parcelable>(roleCodeList));
        }
        bundle.putSerializable("plantTimeZone", plantTimeZone);
        AppUtil.startActivity_(activity, PlantAddMethodActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_add_method_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            plantId = bundle.getString("plantId", "");
            plantName = bundle.getString("plantName", "");
            relationEntity = bundle.getParcelable("relationEntity");
            roleCodeList = bundle.getParcelableArrayList("roleCodeList");
            // The time zone travels as a Serializable because Bundle has no TimeZone-specific put
            // method.
            plantTimeZone = (TimeZone) bundle.getSerializable("plantTimeZone");
        }
        // This also covers a missing bundle, so plantTimeZone is never null after onCreate.
        if (plantTimeZone == null) {
            plantTimeZone = TimeZone.getDefault();
        }
        initView();
    }

    private void initView() {
        // The plant name becomes the title, and the generic title string is shown when the name is
        // blank.
        tvTitle.setText(StringUtil.formatStr(plantName, getResources().getString(R.string.plant_add_method_activity_text1)));
        mAdapter = new Adapter(mPActivity);
        // The empty view appears when no check passes and the list stays empty.
        lvList.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvList.setAdapter(mAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a tapped position outside the current data.
                if (mAdapter.getDatas() != null && mAdapter.getDatas().size() > position) {
                    toAdd(mAdapter.getItem(position));
                }
            }
        });

        List<String> operations = new ArrayList<>();
        PermissionHelper permission = PermissionHelper.getInstance();
        // The gateway and child-device rows depend on the same check, so they appear together or
        // not at all.
        if (permission.checkIsHasInnerAndOuterPermission("A/B/A8", relationEntity, roleCodeList, "OP/A4")) {
            operations.add(PlantAddOperationType.ADD_GATEWAY);
            operations.add(PlantAddOperationType.ADD_CHILD_DEVICE);
        }
        // The user and business checks use a different outer code from the first check, and the
        // member and record checks look only at an inner permission.
        if (permission.checkIsHasInnerAndOuterPermission("A/B/A17", relationEntity, roleCodeList, "OUT_FORBID")) {
            operations.add(PlantAddOperationType.ADD_RELATION_USER);
        }
        if (permission.checkIsHasInnerAndOuterPermission("A/B/A19", relationEntity, roleCodeList, "OUT_FORBID")) {
            operations.add(PlantAddOperationType.ADD_RELATION_BUSINESS);
        }
        if (permission.checkIsHasInnerPermission("A/B/A14")) {
            operations.add(PlantAddOperationType.ADD_RELATION_MEMBER);
        }
        if (permission.checkIsHasInnerPermission("C/A/A4")) {
            operations.add(PlantAddOperationType.ADD_MAINTAIN_RECORD);
        }
        // Adding an order depends only on OrderHelper, not on the permission checks above.
        if (OrderHelper.checkOrderIsCanAdd()) {
            operations.add(PlantAddOperationType.ADD_ORDER);
        }
        // For example, a user who passes only the first check sees two rows: gateway, then child
        // device.
        mAdapter.setDatas(operations);
    }

    private void toAdd(String operation) {
        // No operation runs without a non-empty plant id.
        if (operation == null || plantId == null || plantId.isEmpty()) {
            return;
        }
        // A code that matches no case does nothing.
        switch (operation) {
            case PlantAddOperationType.ADD_GATEWAY:
                PlantCollectorListActivity.startFromPlant(mPActivity, plantId, plantTimeZone, relationEntity, roleCodeList);
                break;
            case PlantAddOperationType.ADD_CHILD_DEVICE:
                // Opens the same list screen as the gateway row, but through startFromManual
                // instead of startFromPlant.
                PlantCollectorListActivity.startFromManual(mPActivity, plantId, plantTimeZone, relationEntity, roleCodeList);
                break;
            case PlantAddOperationType.ADD_RELATION_USER:
                PlantAssociatedUserListActivity.startFrom(mPActivity, plantId, relationEntity, roleCodeList);
                break;
            case PlantAddOperationType.ADD_RELATION_BUSINESS:
                PlantAssociatedBusinessListActivity.startFrom(mPActivity, plantId, relationEntity, roleCodeList);
                break;
            case PlantAddOperationType.ADD_RELATION_MEMBER:
                // The members screen takes only the plant id.
                PlantAssociatedMemberListActivity.startFrom(mPActivity, plantId);
                break;
            case PlantAddOperationType.ADD_MAINTAIN_RECORD:
                // The record editor takes a list of plants; here the list holds just this one.
                List<PlantBaseBean> plants = new ArrayList<>();
                plants.add(new PlantBaseBean(plantId, plantName));
                MaintainRecordEditMainActivity.startFromByAdd(mPActivity, plants);
                break;
            case PlantAddOperationType.ADD_ORDER:
                OrderHelper.toAddOrder(mPActivity, plantId, plantName);
                break;
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    /**
     * One row per operation code; the code string itself is the row's data.
     */
    static class LvItem extends AbsLvItemView<String, PlantAddMethodActivity> {
        @BindView(R.id.tvOperate)
        SubTextView tvOperate;

        public LvItem(Context context, int resId) {
            super(context, resId);
        }

        @Override
        public void updateUi(int position, List<? extends String> datas) {
            super.updateUi(position, datas);
            // The row text comes from PlantHelper's title lookup for the code.
            tvOperate.setText(StringUtil.formatStr(PlantHelper.parsePlantAddOperationTitle(mPActivity, entity)));
        }
    }

    static class Adapter extends AbsSingleTypeLvAdapter<String, PlantAddMethodActivity> {
        public Adapter(Activity context) {
            super(context, LvItem.class, R.layout.plant_add_method_lv_item);
        }
    }
}
