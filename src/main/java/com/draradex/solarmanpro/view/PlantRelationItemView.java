/*
 * Renders one relation category of a plant as either a grid of entries or a placeholder text, and
 * opens the matching list activity when tapped. initType stores the plant id, type string,
 * permission flag and relation data, sets the labels and creates the grid adapter, so it must run
 * before updateUI can hand data to the grid. Taps on the placeholder, the info and root layouts,
 * grid items and the grid's blank area all go to toNext, which picks the activity from the type.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.activity.PlantAssociatedBusinessListActivity;
import com.draradex.solarmanpro.activity.PlantAssociatedMemberListActivity;
import com.draradex.solarmanpro.activity.PlantAssociatedUserListActivity;
import com.draradex.solarmanpro.adapter.PlantRelationGridAdapter;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.bean.SingleGridEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.NoScrollGridView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class PlantRelationItemView extends AbsFrameLayout {
    public PlantRelationItemView(Context context) {
        super(context, null, R.layout.plant_relation_item_view_layout);
    }

    @BindView(R.id.tvNoData)
    SubTextView tvNoData;
    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.lyInfo)
    LinearLayout lyInfo;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.tvType)
    SubTextView tvType;
    @BindView(R.id.lyType)
    LinearLayout lyType;

    /**
     * plantId starts as an empty string, so toNext returns early if a tap arrives before initType.
     */
    private String plantId = "";
    private String curType = "";
    private String curPermissionType = "";

    private PlantRelationGridAdapter mGridAdapter;
    private boolean isHasPermission = false;

    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;

    public void initType(String plantId, String type, boolean isHasPermission, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeList) {
        this.plantId = plantId;
        curType = type;
        this.isHasPermission = isHasPermission;
        this.relationEntity = relationEntity;
        this.roleCodeList = roleCodeList;
        // Label and placeholder texts come from PlantHelper keyed by the type string.
        tvType.setText(StringUtil.formatStr(PlantHelper.parsePlantAddOperationLabel(mPActivity, curType)));
        // With permission the placeholder shows the add description; without it, the no-data text.
        if (this.isHasPermission) {
            tvNoData.setText(StringUtil.formatStr(PlantHelper.parsePlantAddOperationDesc(mPActivity, curType)));
        } else {
            tvNoData.setText(StringUtil.formatStr(PlantHelper.parsePlantAddOperationNoData(mPActivity, curType)));
        }
        // Blank-area touches are routed to toNext too, so tapping the grid's empty space acts like
        // tapping an item.
        gridView.addOnTouchBlankListener(new NoScrollGridView.OnTouchBlankListener() {
            @Override
            public void OnTouchBlank() {
                toNext();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toNext();
            }
        });
        // Each initType call creates a fresh adapter, replacing any earlier one along with its
        // data.
        mGridAdapter = new PlantRelationGridAdapter(mPActivity, curType);
        gridView.setAdapter(mGridAdapter);
    }

    public void updateUI(List<SingleGridEntity> datas) {
        // Null or empty data shows the placeholder and hides the grid; the adapter below still
        // receives the list as given, null included.
        if (datas == null || datas.isEmpty()) {
            tvNoData.setVisibility(VISIBLE);
            gridView.setVisibility(GONE);
        } else {
            tvNoData.setVisibility(GONE);
            gridView.setVisibility(VISIBLE);
        }
        // Before initType mGridAdapter is null and the data is dropped, though the visibility
        // switch above has already applied.
        if (null != mGridAdapter) {
            mGridAdapter.setDatas(datas);
        }
    }

    @OnClick({R.id.tvNoData, R.id.lyInfo, R.id.lyRoot})
    void toAdd() {
        toNext();
    }

    private void toNext() {
        // Needs a non-null type and a non-empty plant id; otherwise every tap is a no-op.
        if (null == curType || null == plantId || plantId.equals("")) {
            return;
        }
        // Matching uses exact type strings. The user and business screens receive the relation
        // entity and role codes, and the member screen receives only the plant id. Any other type
        // opens nothing.
        if ("ADD_RELATION_USER".equals(curType)) {
            PlantAssociatedUserListActivity.startFrom(mPActivity, plantId, relationEntity, roleCodeList);
        } else if ("ADD_RELATION_BUSINESS".equals(curType)) {
            PlantAssociatedBusinessListActivity.startFrom(mPActivity, plantId, relationEntity, roleCodeList);
        } else if ("ADD_RELATION_MEMBER".equals(curType)) {
            PlantAssociatedMemberListActivity.startFrom(mPActivity, plantId);
        }
    }
}
