/*
 * Shows an external user who granted them access to a plant and which of nine plant and device
 * operations they may perform. startFrom packs the plant id, relation and role codes into a
 * bundle, and onCreate reads them back. initView then chooses the tip text from the relation
 * before updateUI builds the rows. Each row's tick or cross comes from PermissionHelper checking
 * the relation and role codes, and the nested Adapter fills one LvItem per row. doGetOutPermission
 * reloads the relation and codes from the plant service and rebuilds the rows once the request
 * ends.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.PlantOuterOperationType;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlantOutPermissionInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :外用用户授权操作界面
 */
public class PlantOuterTipsActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvTips)
    SubTextView tvTips;
    @BindView(R.id.lvList)
    ListView lvList;
    @BindView(R.id.lyTips)
    LinearLayout lyTips;

    private String plantId;
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;

    private Adapter mAdapter;

    private PlantServiceImpl plantService;

    private String authorName = "";//授权人昵称
    /**
     * Stays true when relationEntity is null, so the organisation wording is then shown with an
     * empty author name.
     */
    private boolean isFromOrg = true;//是否来自gp

    /**
     * roleCodeList is cast to ArrayList to go into the bundle, so callers must pass an ArrayList
     * or null. The three keys must match the ones onCreate reads.
     */
    public static void startFrom(Activity activity, String plantId, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeList) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putParcelable("relationEntity", relationEntity);
        bundle.putParcelableArrayList("roleCodeList", (ArrayList<? extends Parcelable>) roleCodeList);
        AppUtil.startActivity_(activity, PlantOuterTipsActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_outer_tips_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras all three fields stay null, and initView and formatSingleListEntity then
        // work with a null relation and null role codes.
        if (bundle != null) {
            plantId = bundle.getString("plantId", "");
            relationEntity = bundle.getParcelable("relationEntity");
            roleCodeList = bundle.getParcelableArrayList("roleCodeList");
        }
        initView();
    }

    private void initView() {
        tvTips.setLineSpacing(getResources().getDimension(R.dimen.text_view_line_space_20), 0);
        plantService = new PlantServiceImpl(mPActivity);
        // The relation decides both the wording and whose name is shown. When PermissionHelper
        // says the plant comes from the business side, the organisation's name is used; otherwise
        // the user's name is. A null organisation or user leaves the name empty.
        if (relationEntity != null) {
            //判断是否来自gp
            if (PermissionHelper.getInstance().checkPlantIsFromBusiness(relationEntity)) {
                isFromOrg = true;
                if (relationEntity.getOrganization() != null) {
                    authorName = relationEntity.getOrganization().getName();
                }
            } else {
                isFromOrg = false;
                if (relationEntity.getUserInfo() != null) {
                    authorName = relationEntity.getUserInfo().getName();
                }
            }
        }
        //拼接文案
        if (isFromOrg) {
            tvTips.setText(String.format(getResources().getString(R.string.plant_outer_tips_text2),
                    StringUtil.formatStr(authorName)));
        } else {
            tvTips.setText(String.format(getResources().getString(R.string.plant_outer_tips_text3),
                    StringUtil.formatStr(authorName)));
        }

        // The adapter must exist before updateUI runs, since updateUI hands its rows straight to
        // it.
        mAdapter = new Adapter(mPActivity);
        lvList.setAdapter(mAdapter);

        updateUI();
    }

    /**
     * Rebuilds all nine rows from scratch on every call, in a fixed order. LvItem numbers rows by
     * position, so this order is also the numbering; for example, DEVICE_VIEW is at index 2 and
     * shows as "3.".
     */
    private void updateUI() {
        List<SingleListEntity> list = new ArrayList<>();
        list.add(formatSingleListEntity(PlantOuterOperationType.PLANT_EDIT));
        list.add(formatSingleListEntity(PlantOuterOperationType.PLANT_SET));
        list.add(formatSingleListEntity(PlantOuterOperationType.DEVICE_VIEW));
        list.add(formatSingleListEntity(PlantOuterOperationType.DEVICE_ADD));
        list.add(formatSingleListEntity(PlantOuterOperationType.DEVICE_EDIT));
        list.add(formatSingleListEntity(PlantOuterOperationType.DEVICE_DELETE));
        list.add(formatSingleListEntity(PlantOuterOperationType.PLANT_ALERT));
        list.add(formatSingleListEntity(PlantOuterOperationType.PLANT_ABOUT));
        list.add(formatSingleListEntity(PlantOuterOperationType.PLANT_SYSTEM_LAYOUT));
        mAdapter.setDatas(list);
    }

    /**
     * The row type and label come from the enum constant. The selected flag is the result of
     * checking the inner and outer permission against the current relation and role codes, and
     * LvItem turns that flag into a tick or a cross.
     */
    private SingleListEntity formatSingleListEntity(PlantOuterOperationType outerPermission) {
        return new SingleListEntity(outerPermission.getType()
                , getResources().getString(outerPermission.getTypeValueRes())
                , PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission(outerPermission.getPermissionType(), relationEntity, roleCodeList, outerPermission.getOuterPermissionType()));
    }

    private void doGetOutPermission() {
        // With no plant id there is no request and the rows are not rebuilt.
        if (TextUtils.isEmpty(plantId)) return;
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantOutPermissionInfo(plantId, true)
                .subscribe(new CommonSubscriber<PlantOutPermissionInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantOutPermissionInfoRetBean bean) {
                        // Only the non-null parts of the reply replace the current relation or
                        // role codes, so a partial reply keeps the older values for the rest.
                        if (bean != null) {
                            if (bean.getEntityRel() != null) {
                                relationEntity = bean.getEntityRel();
                            }
                            if (bean.getCodeValues() != null) {
                                roleCodeList = bean.getCodeValues();
                            }
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // The rows are rebuilt here, not in onRightReturn, so the list is
                        // refreshed when the request finishes, using whatever relation and codes
                        // are held at that point.
                        updateUI();
                    }
                });
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    static class LvItem extends AbsLvItemView<SingleListEntity, PlantOuterTipsActivity> {

        @BindView(R.id.tvOperate)
        SubTextView tvOperate;
        @BindView(R.id.ivPermission)
        ImageView ivPermission;

        public LvItem(Context context, int resId) {
            super(context, resId);
        }

        @Override
        public void updateUi(int pos, List<? extends SingleListEntity> list) {
            super.updateUi(pos, list);
            // pos is zero-based, so the first row gets the prefix "1.".
            tvOperate.setText(String.valueOf(pos + 1) + "." + StringUtil.formatStr(entity.getText()));
            // The selected flag set in formatSingleListEntity picks the grey tick; otherwise the
            // grey cross is shown.
            ivPermission.setImageResource(entity.isSelected() ? R.mipmap.ic_gou_gray : R.mipmap.ic_cha_gray);
        }
    }

    /**
     * Every row is built from the LvItem class with the item layout and filled from the list
     * passed to setDatas.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<SingleListEntity, PlantOuterTipsActivity> {

        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.plant_outer_tips_lv_item_layout);
        }
    }

}
