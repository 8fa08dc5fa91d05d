/*
 * Shows a list of SingleListEntity items as tappable tags and returns the index of the tapped tag
 * to the caller. startFromPlantMain packs the list, the selection limit and the request code into
 * a Bundle. onCreate reads them back, then initView builds the adapter, pre-selects the entries
 * whose isSelected is true and installs the click listener. A tag tap closes the screen with
 * RESULT_OK and that index; the close button and the back key close it with RESULT_CANCELED.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TabListSelectActivity extends AbstractActivity {

    @BindView(R.id.btnClose)
    SubImageButton btnClose;

    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;

    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;

    private int chooseMaxNum = 1;
    private int chooseMinNum = 1;
    /**
     * Decides whether a tag tap finishes the screen: only REQUEST_CODE_SELECT_PLANT_MAIN_TAB does,
     * so with any other value a tap only changes the highlight.
     */
    private int requestCode = 0;
    private List<SingleListEntity> entities;
    /**
     * Positions in entities whose isSelected flag was set at launch, used as the adapter's initial
     * selection.
     */
    private Set<Integer> integerCheckeds;
    private TagAdapter mTagAdapter;

    @BindView(com.draradex.rxwidget.R.id.lyContent)
    LinearLayout lyContent;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;

    /**
     * The list is cast to ArrayList for putParcelableArrayList, so the caller must pass an
     * ArrayList or the cast throws ClassCastException. The same request code goes into the bundle,
     * where the tag listener checks it, and is also used as the activity result code.
     */
    public static void startFromPlantMain(Activity activity, List<SingleListEntity> singleListEntities, int chooseMaxNum) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("singleListEntities", (ArrayList<? extends Parcelable>) singleListEntities);
        bundle.putInt("chooseMaxNum", chooseMaxNum);
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_SELECT_PLANT_MAIN_TAB);
        AppUtil.startActivityForResult_(activity, TabListSelectActivity.class, R.anim.anim_top_in, R.anim.anim_alpha_down, bundle, RequestCode.REQUEST_CODE_SELECT_PLANT_MAIN_TAB);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tab_list_select_pop_layout);

        ButterKnife.bind(this);

        // Without extras, entities stays null, chooseMaxNum keeps its default of 1 and requestCode
        // stays 0, so tag taps never finish the screen.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            entities = bundle.getParcelableArrayList("singleListEntities");
            chooseMaxNum = bundle.getInt("chooseMaxNum", 1);
            requestCode = bundle.getInt("requestCode");
        }

        initView();
    }

    private void initView() {
        final LayoutInflater mInflater = (LayoutInflater) mAppContext.getSystemService(Service.LAYOUT_INFLATER_SERVICE);

        flowLayout.setMaxSelectCount(chooseMaxNum);

        mTagAdapter = new TagAdapter<SingleListEntity>(entities) {
            @Override
            public View getView(FlowLayout parent, int position, SingleListEntity singleListEntity) {
                // When the inflater service is unavailable no tag view is produced; otherwise each
                // tag is a SubTextView showing the entity's text after StringUtil.formatStr.
                if (mInflater != null) {
                    SubTextView tv = (SubTextView) mInflater.inflate(R.layout.choose_legend_tag_item_layout, parent, false);
                    tv.setText(StringUtil.formatStr(singleListEntity.getText()));
                    return tv;
                } else {
                    return null;
                }
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };


        integerCheckeds = new HashSet<>();
        // For example, with three entities where only the second has isSelected set, the set
        // becomes {1}, so that tag starts highlighted.
        if (entities != null && !entities.isEmpty()) {
            for (int i = 0; i < entities.size(); i++) {
                if (entities.get(i).isSelected()) {
                    integerCheckeds.add(i);
                }
            }
        }
        if (integerCheckeds != null && !integerCheckeds.isEmpty()) {
            mTagAdapter.setSelectedList(integerCheckeds);
        }

        // The preset selection is handed to the adapter before this call, so the layout can apply
        // it when it builds the tag views.
        flowLayout.setAdapter(mTagAdapter);

        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The size check keeps a position beyond the list from being returned; with three
                // entities, a tap at position 2 passes and hands currentIndex 2 back to the
                // caller.
                if (entities != null && entities.size() > position) {
                    if (requestCode == RequestCode.REQUEST_CODE_SELECT_PLANT_MAIN_TAB) {
                        handleOkResult(position);
                    }
                }

                return false;
            }
        });
    }

    /**
     * Puts the tapped position under the currentIndex extra and closes with the alpha-up and
     * top-out animations, which pair with the top-in and alpha-down animations used to open the
     * screen.
     */
    private void handleOkResult(int currentIndex) {
        Intent intent = new Intent();
        intent.putExtra("currentIndex", currentIndex);
        setResult(Activity.RESULT_OK, intent);
        AppUtil.finish_(mPActivity, R.anim.anim_alpha_up, R.anim.anim_top_out);
    }

    /**
     * Cancels without extras and closes with the same animations as a confirmed pick; the close
     * button routes here too.
     */
    @Override
    public void onBackKey() {
        setResult(Activity.RESULT_CANCELED);
        AppUtil.finish_(mPActivity, R.anim.anim_alpha_up, R.anim.anim_top_out);
    }


    @OnClick(R.id.btnClose)
    void onBack() {
        onBackKey();
    }

}
