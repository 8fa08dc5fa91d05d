/*
 * Shows the screen reached after a plant is created: it reads the new plant from the launch
 * extras, lists the follow-up actions the user has permission for, and routes a tapped row to the
 * matching screen. startFrom stores the plant under the "plantInfo" key and onCreate reads it back
 * from the same key, so the two must stay in step. Each action handler checks its permission again
 * and needs a non-empty plantId. The Complete button opens the plant's main screen and closes this
 * one.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.retBean.PlantCreateRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class PlantCreateSuccessActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvComplete)
    SubTextView tvComplete;
    @BindView(R.id.lvList)
    ListViewForScrollView lvList;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;

    /**
     * Empty defaults mean every action and Complete do nothing when the launch carried no plant,
     * instead of passing null onward.
     */
    private String plantId = "";
    private String plantName = "";

    /**
     * The whole bean is kept because the device action forwards the entire bean, while the other
     * actions send only the id.
     */
    private PlantCreateRetBean createRetBean;
    private Adapter mAdapter;

    public static void startFrom(Activity context, PlantCreateRetBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("plantInfo", bean);
        AppUtil.startActivity_(context, PlantCreateSuccessActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_create_success_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        // With no extras, createRetBean stays null and both plantId and plantName keep their empty
        // defaults.
        Bundle bd = getIntent().getExtras();
        if (null != bd) {
            createRetBean = bd.getParcelable("plantInfo");
        }
        if (null != createRetBean) {
            // A null id from the bean is still caught later, because TextUtils.isEmpty treats null
            // as empty.
            plantId = createRetBean.getId();
            plantName = createRetBean.getName();
        }

        initView();

    }

    private void initView() {

        mAdapter = new Adapter(mPActivity);
        // The empty view appears when the permission checks below leave no operation in the list.
        lvList.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvList.setAdapter(mAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows hold the operation keys added below, so a tap is matched against the same
                // strings; a key added to the list without a branch here does nothing when tapped.
                if (mAdapter != null && mAdapter.getItem(position) != null) {
                    String price = (String) mAdapter.getItem(position);
                    if ("ADD_GATEWAY_DEVICE".equals(price)) {
                        toAddDevice();
                    } else if ("ASSOCIATED_USER".equals(price)) {
                        toAddUser();
                    } else if ("ASSOCIATED_BUSINESS".equals(price)) {
                        toAddBusiness();
                    } else if ("ASSOCIATED_MEMBER".equals(price)) {
                        toAddMember();
                    } else if ("Select label".equals(price)) {
                        toAddLabel();
                    }
                }
            }
        });

        // The order of these checks sets the row order, and each key is added only when its
        // permission code passes. For example, a user holding only A/B/A17 and A/B/A16 sees two
        // rows: user association, then label.
        List<String> operations = new ArrayList<>();
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A8")) {
            operations.add("ADD_GATEWAY_DEVICE");
        }
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A17")) {
            operations.add("ASSOCIATED_USER");
        }
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A19")) {
            operations.add("ASSOCIATED_BUSINESS");
        }
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A14")) {
            operations.add("ASSOCIATED_MEMBER");
        }
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A16")) {
            operations.add("Select label");
        }

        // The list is filled once, from onCreate; nothing here refreshes the rows if permissions
        // change while the screen stays open.
        mAdapter.setDatas(operations);

    }

    /**
     * The analytics event is logged first, so the tap is recorded even when the permission check
     * or an empty plantId stops it. The permission is checked again instead of relying on the
     * list's filtering. A failed check shows a toast, while a missing id returns silently. The
     * other four handlers follow the same order.
     */
    private void toAddDevice() {
        TCAgent.onEvent(mAppContext, "A19-点击新建电站", "A22-点击添加网关/采集器");
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A8")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }

        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        // Only this action passes the whole bean rather than just the id.
        PlantCollectorListActivity.startFrom(mPActivity, createRetBean);
    }

    private void toAddUser() {
        TCAgent.onEvent(mAppContext, "A19-点击新建电站", "A34-授权用户");
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A17")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        PlantAssociatedUserListActivity.startFromByCreate(mPActivity, plantId);
    }

    private void toAddBusiness() {
        TCAgent.onEvent(mAppContext, "A19-点击新建电站", "A35-授权商家");
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A19")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        PlantAssociatedBusinessListActivity.startFromByCreate(mPActivity, plantId);
    }

    private void toAddMember() {
        TCAgent.onEvent(mAppContext, "A19-点击新建电站", "A36-授权内部成员");
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A14")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        PlantAssociatedMemberListActivity.startFrom(mPActivity, plantId);
    }

    private void toAddLabel() {
        TCAgent.onEvent(mAppContext, "A19-点击新建电站", "A21-编辑所属标签");
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A16")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        PlantTagsEditMainActivity.startFrom(mPActivity, plantId);
    }

    /**
     * Proceeds only when a plant id exists; otherwise the tap is ignored and this screen stays
     * open.
     */
    @OnClick(R.id.tvComplete)
    void onNext() {
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        PlantMainNewActivity.startFrom(mPActivity, plantId, plantName);
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        super.onBackKey();
    }

    /**
     * One list row: the operation key is the row's entity, and PlantHelper turns it into title,
     * description and remark text.
     */
    static class LvItem extends AbsLvItemView<String, PlantCreateSuccessActivity> {
        @BindView(R.id.tvOperate)
        SubTextView tvOperate;
        @BindView(R.id.tvDesc)
        SubTextView tvDesc;
        @BindView(R.id.tvRemark)
        SubTextView tvRemark;
        @BindView(R.id.ivArrow)
        ImageView ivArrow;

        public LvItem(Context context, int resId) {
            super(context, resId);
        }


        @Override
        public void updateUi(int position, List<? extends String> datas) {
            super.updateUi(position, datas);
            // Reads the inherited entity after the super call, and each parsed text passes through
            // StringUtil.formatStr before it is set.
            tvOperate.setText(StringUtil.formatStr(PlantHelper.parsePlantOtherOperationTitle(mPActivity, entity)));
            tvDesc.setText(StringUtil.formatStr(PlantHelper.parsePlantOtherOperationDesc(mPActivity, entity)));
            tvRemark.setText(StringUtil.formatStr(PlantHelper.parsePlantOtherOperationRemark(mPActivity, entity)));
        }
    }

    /**
     * Gives the base adapter the row class and the row layout used for every entry.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<String, PlantCreateSuccessActivity> {
        public Adapter(Activity context) {
            super(context, LvItem.class, R.layout.plant_create_success_lv_item);
        }

    }

}
