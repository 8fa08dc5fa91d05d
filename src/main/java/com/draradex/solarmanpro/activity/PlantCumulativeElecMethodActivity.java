/*
 * Lists the ways cumulative electricity can be set for a plant, choosing the list by the plant's
 * grid type, and opens the setting screen for the tapped method. startFrom puts plantId and
 * plantGridType in the launch bundle under the same keys that onCreate reads back. Each row is a
 * SingleListEntity: its text is shown, and its type is passed on together with the plant id.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class PlantCumulativeElecMethodActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.lvMethod)
    ListView lvMethod;

    /**
     * Both stay null when the launch had no extras; with extras but a missing key, they become
     * empty strings.
     */
    private String plantId;
    private String plantGridType;
    private Adapter mAdapter;

    public static void startFrom(Activity context, String plantId, String plantGridType) {
        Bundle bd = new Bundle();
        bd.putString("plantId", plantId);
        bd.putString("plantGridType", plantGridType);
        AppUtil.startActivity_(context, PlantCumulativeElecMethodActivity.class, bd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_cumulative_elec_method_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        Bundle bd = getIntent().getExtras();
        if (null != bd) {
            plantId = bd.getString("plantId", "");
            plantGridType = bd.getString("plantGridType", "");
        }
        initView();

    }

    private void initView() {
        mAdapter = new Adapter(mPActivity);
        lvMethod.setAdapter(mAdapter);
        lvMethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check stops getItem from being asked for a position beyond the loaded
                // list. The item is then cast to SingleListEntity, so the adapter must hold only
                // that type.
                if (mAdapter != null && mAdapter.getDatas().size() > position && mAdapter.getItem(position) != null) {
                    PlantCumulativeElecSetActivity.startFrom(mPActivity, plantId,
                            ((SingleListEntity) mAdapter.getItem(position)).getType());
                }
            }
        });

        // The list is loaded once, after the listener is set, and the grid type alone decides
        // which methods appear.
        mAdapter.setDatas(PlantHelper.parseCumulativeElectricityListByGridType(mPActivity, plantGridType));
    }


    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    /**
     * Shows only the entity's text; the divider and arrow are bound but not changed per row.
     */
    static class LvItem extends AbsLvItemView<SingleListEntity, PlantCumulativeElecMethodActivity> {
        @BindView(R.id.dividerLine)
        View dividerLine;

        @BindView(R.id.tvMethod)
        SubTextView tvMethod;
        @BindView(R.id.ivArrow)
        ImageView ivArrow;

        public LvItem(Context context, int resId) {
            super(context, resId);
        }


        @Override
        public void updateUi(int position, List<? extends SingleListEntity> datas) {
            super.updateUi(position, datas);
            tvMethod.setText(StringUtil.formatStr(entity.getText()));
        }
    }

    /**
     * Gives the base adapter the row class and the row layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<SingleListEntity, PlantCumulativeElecMethodActivity> {
        public Adapter(Activity context) {
            super(context, LvItem.class, R.layout.plant_cumulative_elec_method_lv_item_layout);
        }

    }

}
