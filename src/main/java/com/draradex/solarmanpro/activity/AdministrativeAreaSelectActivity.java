/*
 * Lets the user pick an administrative area one level at a time, from country down through five
 * sub-levels, loading each level's children from the server by parent id into a list. Chosen
 * entries build up in areaInfoList, one per level, while actionType tracks which level the list is
 * showing. updateUI redraws the header of level labels from both of these. Tapping a row stores
 * the choice for its level and then either loads its children and moves actionType one level
 * deeper, or, at the deepest level, returns the list as the result. Tapping a header label moves
 * back to that level, drops the deeper choices and reloads that level's areas.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

public class AdministrativeAreaSelectActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.lySearch)
    LinearLayout lySearch;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.lvList)
    ListView lvList;
    @BindView(R.id.tvNoData)
    SubTextView tvNoData;
    @BindView(R.id.tvComplete)
    SubTextView tvComplete;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.lyIndexes)
    LinearLayout lyIndexes;
    @BindView(R.id.tvCountry)
    SubTextView tvCountry;
    @BindView(R.id.lyCountry)
    LinearLayout lyCountry;
    @BindView(R.id.tvLevel1)
    SubTextView tvLevel1;
    @BindView(R.id.lyLevel1)
    LinearLayout lyLevel1;
    @BindView(R.id.tvLevel2)
    SubTextView tvLevel2;
    @BindView(R.id.lyLevel2)
    LinearLayout lyLevel2;
    @BindView(R.id.tvLevel3)
    SubTextView tvLevel3;
    @BindView(R.id.lyLevel3)
    LinearLayout lyLevel3;
    @BindView(R.id.tvLevel4)
    SubTextView tvLevel4;
    @BindView(R.id.lyLevel4)
    LinearLayout lyLevel4;
    @BindView(R.id.tvLevel5)
    SubTextView tvLevel5;
    @BindView(R.id.lyLevel5)
    LinearLayout lyLevel5;

    /**
     * Entries are expected in ascending level order, since the header and the back-navigation trim
     * both read the list front to back.
     */
    private List<AreaInfoByLatLonRetBean.CommonBean> areaInfoList; //已选的地址列表  如果为null则说明是要查看全球

    private CommonServiceImpl commonService;
    private Adapter mAdapter;

    /**
     * The level whose areas the list shows: COUNTRY stands for level 1 and LEVEL5 for level 6, as
     * mapped in initActionType and getAreaListByParentIdPre.
     */
    private ActionType actionType = ActionType.COUNTRY;
    /**
     * True when the chosen country's code is "CN"; it picks one of two sets of default header
     * labels for levels 1 to 3.
     */
    private boolean isChinese = true;

    /**
     * The cast needs an ArrayList or null; any other List type fails with ClassCastException.
     */
    public static void startFromByPlant(Activity other, List<AreaInfoByLatLonRetBean.CommonBean> areaInfoList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("areaInfoList", (ArrayList<AreaInfoByLatLonRetBean.CommonBean>)areaInfoList);
        AppUtil.startActivityForResult_(other, AdministrativeAreaSelectActivity.class, bundle, RequestCode.REQUEST_CODE_MODIFY_PLANT_AREA);
    }

    /**
     * Same as startFromByPlant except for the request code, which lets the caller tell which
     * screen asked for the result.
     */
    public static void startFromByPlantList(Activity other, List<AreaInfoByLatLonRetBean.CommonBean> areaInfoList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("areaInfoList", (ArrayList<AreaInfoByLatLonRetBean.CommonBean>)areaInfoList);
        AppUtil.startActivityForResult_(other, AdministrativeAreaSelectActivity.class, bundle, RequestCode.REQUEST_CODE_MODIFY_PLANT_LIST_AREA);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.administrative_area_select_activity);
        ButterKnife.bind(this);

        // With no extras areaInfoList stays null, and initList then starts from the top-level
        // country list.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            areaInfoList = bundle.getParcelableArrayList("areaInfoList");
        }

        initView();
    }

    private void initView() {
        // getAreaListByParentId also creates the service if it is still null.
        commonService = new CommonServiceImpl(mPActivity);

        mAdapter = new Adapter(mPActivity);
        lvList.setAdapter(mAdapter);

        lvList.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignores a position past the adapter's current data, for example after a reload
                // shortened the list.
                if(mAdapter == null || mAdapter.getCount() <= i){
                    return;
                }
                AreaInfoByLatLonRetBean.CommonBean newItem = (AreaInfoByLatLonRetBean.CommonBean) mAdapter.getItem(i);
                if(newItem == null){
                    return;
                }

                // The list is null when the activity started without a selection, so it is created
                // on the first tap.
                if (areaInfoList == null) {
                    areaInfoList = new ArrayList<>();
                }
                //判断是否已经有同级别的
                boolean hasExist = false;
                // Every entry at the tapped item's level is replaced, not only the first. For
                // example, picking a different province at level 2 overwrites the old level-2
                // entry in place and keeps its position.
                for (int j=0; j<areaInfoList.size(); j++) {
                    AreaInfoByLatLonRetBean.CommonBean oldItem = areaInfoList.get(j);
                    if (oldItem != null) {
                        if (StringUtil.getIntValue(newItem.getLevel()) == StringUtil.getIntValue(oldItem.getLevel())) {
                            areaInfoList.set(j, newItem);
                            hasExist = true;
                        }
                    }
                }
                if (!hasExist) {
                    areaInfoList.add(newItem);
                }

                //判断是否已经是最后一级
                if ((StringUtil.getIntValue(newItem.getLevel()) < StringUtil.getIntValue(newItem.getTotalLevel()))
                        && (actionType != ActionType.LEVEL5)) {//不是
                    //查询下一级
                    String parentId = newItem.getId();
                    // For example, tapping a level-2 item with totalLevel 4 while the state is
                    // LEVEL1 loads its level-3 children and moves the state to LEVEL2.
                    getAreaListByParentId(parentId);

                    if (actionType == ActionType.COUNTRY) {
                        actionType = ActionType.LEVEL1;
                        // The country code is recorded when leaving the country level, so
                        // updateIndexes can choose the label set for the deeper levels.
                        if ("CN".equals(newItem.getCode())) {
                            isChinese = true;
                        } else {
                            isChinese = false;
                        }
                    } else if (actionType == ActionType.LEVEL1) {
                        actionType = ActionType.LEVEL2;
                    } else if (actionType == ActionType.LEVEL2) {
                        actionType = ActionType.LEVEL3;
                    } else if (actionType == ActionType.LEVEL3) {
                        actionType = ActionType.LEVEL4;
                    } else if (actionType == ActionType.LEVEL4) {
                        actionType = ActionType.LEVEL5;
                    } else if (actionType == ActionType.LEVEL5) {
                        actionType = ActionType.LEVEL5;
                    }

                    //UI要跟着变
                    updateUI();
                } else {
                    // Reached when the item's level is not below its totalLevel, or when the state
                    // is already LEVEL5. The selection is returned at once, without the complete
                    // button.
                    onComplete();
                }
            }
        });

        // Runs after the click listener is set, so rows loaded here can already be tapped.
        initList();
    }

    private void initList() {
        if (areaInfoList != null && !areaInfoList.isEmpty()) {
            //根据已选的地址列表的状态，初始化查询状态
            AreaInfoByLatLonRetBean.CommonBean country = areaInfoList.get(0);
            // Only the first entry is checked for "CN", so the list is expected to start with the
            // country.
            if (country != null) {
                if ("CN".equals(country.getCode())) {
                    isChinese = true;
                } else {
                    isChinese = false;
                }
            }

            // The last entry sets the starting level, and its parent id loads its siblings. For
            // example, a last entry at level 3 sets LEVEL2 and lists the level-3 areas under the
            // same parent.
            AreaInfoByLatLonRetBean.CommonBean item = areaInfoList.get(areaInfoList.size() - 1);
            if (item != null) {
                initActionType(StringUtil.getIntValue(item.getLevel()));
                getAreaListByParentId(item.getParentId());
            }

            updateUI();
        } else {
            //查询的是全球
            actionType = ActionType.COUNTRY;
            // "0" is the parent id this code uses for the top-level country list;
            // getAreaListByParentId also falls back to it when the id is null.
            getAreaListByParentId("0");
            updateUI();
        }
    }

    /**
     * Maps a 1-based area level to the state that lists areas of that level. Any value outside 1
     * to 6 leaves actionType unchanged.
     */
    private void initActionType(int level) {
        if (level == 1) {
            actionType = ActionType.COUNTRY;
        } else if (level == 2) {
            actionType = ActionType.LEVEL1;
        } else if (level == 3) {
            actionType = ActionType.LEVEL2;
        } else if (level == 4) {
            actionType = ActionType.LEVEL3;
        } else if (level == 5) {
            actionType = ActionType.LEVEL4;
        } else if (level == 6) {
            actionType = ActionType.LEVEL5;
        }
    }

    /**
     * 根据父级id查询所有子级
     */
    private void getAreaListByParentId(String parentId) {
        // A null parent id, for example an entry that has none, falls back to the top-level list.
        if (parentId == null) {
            parentId = "0";
        }

        if (commonService == null) {
            commonService = new CommonServiceImpl(mPActivity);
        }
        // Each call starts its own request with the app's language. A successful reply replaces
        // the whole adapter content through updateList.
        commonService.getAreaInfoByParentId(parentId, AppUtil.getLan(mPActivity), true).subscribe(new CommonSubscriber<AreaInfoByLatLonRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(AreaInfoByLatLonRetBean data) {
                // A null body leaves the list as it was. Error and finish handling are left to
                // CommonSubscriber.
                if (data != null) {
                    updateList(data.getCommon());
                }
            }

            @Override
            protected void onErrorReturn(int resultCode, AreaInfoByLatLonRetBean data) {
                super.onErrorReturn(resultCode, data);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }

    private void updateList(List<AreaInfoByLatLonRetBean.CommonBean> list) {
        // An empty or null result also shows the no-data label. The adapter is still given the
        // list, so the old rows are replaced.
        if (list == null || list.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }
        mAdapter.setDatas(list);
    }

    /**
     * Shows the header labels up to the current level and marks the ones before it as selected.
     * For example, LEVEL2 shows the country, level 1 and level 2 labels, with country and level 1
     * selected and level 2 not. updateIndexes runs first, so the label texts are current before
     * visibility changes.
     */
    private void updateUI() {
        //指标UI更新
        updateIndexes();

        //控件状态更新
        if (actionType == ActionType.COUNTRY) {
            // Labels deeper than the current level are GONE, so a header tap can only move back to
            // a shallower level or stay put.
            lyCountry.setVisibility(View.VISIBLE);
            lyLevel1.setVisibility(View.GONE);
            lyLevel2.setVisibility(View.GONE);
            lyLevel3.setVisibility(View.GONE);
            lyLevel4.setVisibility(View.GONE);
            lyLevel5.setVisibility(View.GONE);

            tvCountry.setSelected(false);
            tvLevel1.setSelected(false);
            tvLevel2.setSelected(false);
            tvLevel3.setSelected(false);
            tvLevel4.setSelected(false);
            tvLevel5.setSelected(false);
        } else if (actionType == ActionType.LEVEL1) {
            lyCountry.setVisibility(View.VISIBLE);
            lyLevel1.setVisibility(View.VISIBLE);
            lyLevel2.setVisibility(View.GONE);
            lyLevel3.setVisibility(View.GONE);
            lyLevel4.setVisibility(View.GONE);
            lyLevel5.setVisibility(View.GONE);

            tvCountry.setSelected(true);
            tvLevel1.setSelected(false);
            tvLevel2.setSelected(false);
            tvLevel3.setSelected(false);
            tvLevel4.setSelected(false);
            tvLevel5.setSelected(false);
        } else if (actionType == ActionType.LEVEL2) {
            lyCountry.setVisibility(View.VISIBLE);
            lyLevel1.setVisibility(View.VISIBLE);
            lyLevel2.setVisibility(View.VISIBLE);
            lyLevel3.setVisibility(View.GONE);
            lyLevel4.setVisibility(View.GONE);
            lyLevel5.setVisibility(View.GONE);

            tvCountry.setSelected(true);
            tvLevel1.setSelected(true);
            tvLevel2.setSelected(false);
            tvLevel3.setSelected(false);
            tvLevel4.setSelected(false);
            tvLevel5.setSelected(false);
        } else if (actionType == ActionType.LEVEL3) {
            lyCountry.setVisibility(View.VISIBLE);
            lyLevel1.setVisibility(View.VISIBLE);
            lyLevel2.setVisibility(View.VISIBLE);
            lyLevel3.setVisibility(View.VISIBLE);
            lyLevel4.setVisibility(View.GONE);
            lyLevel5.setVisibility(View.GONE);

            tvCountry.setSelected(true);
            tvLevel1.setSelected(true);
            tvLevel2.setSelected(true);
            tvLevel3.setSelected(false);
            tvLevel4.setSelected(false);
            tvLevel5.setSelected(false);
        } else if (actionType == ActionType.LEVEL4) {
            lyCountry.setVisibility(View.VISIBLE);
            lyLevel1.setVisibility(View.VISIBLE);
            lyLevel2.setVisibility(View.VISIBLE);
            lyLevel3.setVisibility(View.VISIBLE);
            lyLevel4.setVisibility(View.VISIBLE);
            lyLevel5.setVisibility(View.GONE);

            tvCountry.setSelected(true);
            tvLevel1.setSelected(true);
            tvLevel2.setSelected(true);
            tvLevel3.setSelected(true);
            tvLevel4.setSelected(false);
            tvLevel5.setSelected(false);
        } else if (actionType == ActionType.LEVEL5) {
            lyCountry.setVisibility(View.VISIBLE);
            lyLevel1.setVisibility(View.VISIBLE);
            lyLevel2.setVisibility(View.VISIBLE);
            lyLevel3.setVisibility(View.VISIBLE);
            lyLevel4.setVisibility(View.VISIBLE);
            lyLevel5.setVisibility(View.VISIBLE);

            tvCountry.setSelected(true);
            tvLevel1.setSelected(true);
            tvLevel2.setSelected(true);
            tvLevel3.setSelected(true);
            tvLevel4.setSelected(true);
            tvLevel5.setSelected(false);
        }
    }

    /**
     * Resets every label to its default text. Then, for each chosen entry, it writes the entry's
     * name into that level's label and resets the next label to the default for the country type.
     */
    private void updateIndexes() {
        //默认状态
        tvCountry.setText(getResources().getString(R.string.administrative_area_select_activity_text5));
        tvLevel1.setText(getResources().getString(R.string.administrative_area_select_activity_text6));
        tvLevel2.setText(getResources().getString(R.string.administrative_area_select_activity_text7));
        tvLevel3.setText(getResources().getString(R.string.administrative_area_select_activity_text8));
        tvLevel4.setText(getResources().getString(R.string.administrative_area_select_activity_text12));
        tvLevel5.setText(getResources().getString(R.string.administrative_area_select_activity_text13));

        // INVISIBLE rather than GONE keeps the button's space in the layout. An invisible button
        // also receives no taps, so onComplete is reached by tap only after something is chosen.
        if (areaInfoList == null || areaInfoList.isEmpty()) {
            //隐藏确定按钮
            tvComplete.setVisibility(View.INVISIBLE);

            return;
        } else {
            //显示确定按钮
            tvComplete.setVisibility(View.VISIBLE);
        }

        // Order matters: a level-1 entry processed after a level-2 entry would reset tvLevel1 back
        // to its default text.
        for (AreaInfoByLatLonRetBean.CommonBean item : areaInfoList) {
            int level = StringUtil.getIntValue(item.getLevel());
            if (level == 1) {
                // Levels 1 to 3 use the "CN" or the other label set, while levels 4 and 5 use one
                // set for all countries.
                tvCountry.setText(StringUtil.formatStr(item.getName(), getResources().getString(R.string.administrative_area_select_activity_text5)));
                tvLevel1.setText(isChinese ? getResources().getString(R.string.administrative_area_select_activity_text6) : getResources().getString(R.string.administrative_area_select_activity_text9));
            } else if (level == 2) {
                tvLevel1.setText(StringUtil.formatStr(item.getName(), isChinese ? getResources().getString(R.string.administrative_area_select_activity_text6) : getResources().getString(R.string.administrative_area_select_activity_text9)));
                tvLevel2.setText(isChinese ? getResources().getString(R.string.administrative_area_select_activity_text7) : getResources().getString(R.string.administrative_area_select_activity_text10));
            } else if (level == 3) {
                tvLevel2.setText(StringUtil.formatStr(item.getName(), isChinese ? getResources().getString(R.string.administrative_area_select_activity_text7) : getResources().getString(R.string.administrative_area_select_activity_text10)));
                tvLevel3.setText(isChinese ? getResources().getString(R.string.administrative_area_select_activity_text8) : getResources().getString(R.string.administrative_area_select_activity_text11));
            } else if (level == 4) {
                tvLevel3.setText(StringUtil.formatStr(item.getName(), isChinese ? getResources().getString(R.string.administrative_area_select_activity_text8) : getResources().getString(R.string.administrative_area_select_activity_text11)));
                tvLevel4.setText(getResources().getString(R.string.administrative_area_select_activity_text12));
            } else if (level == 5) {
                tvLevel4.setText(StringUtil.formatStr(item.getName(), getResources().getString(R.string.administrative_area_select_activity_text12)));
                tvLevel5.setText(getResources().getString(R.string.administrative_area_select_activity_text13));
            } else if (level == 6) {
                tvLevel5.setText(StringUtil.formatStr(item.getName(), getResources().getString(R.string.administrative_area_select_activity_text13)));
            }
        }
    }

    /**
     * Call only after actionType has been set to the tapped level. It keeps the entries that come
     * before the first entry at that level and reloads that entry's siblings by its parent id. For
     * example, with levels 1, 2 and 3 chosen, tapping tvLevel1 (level 2) keeps only the level-1
     * entry and queries the level-2 entry's parent.
     */
    private void getAreaListByParentIdPre() {
        int currLevel = 0;
        if (actionType == ActionType.COUNTRY) {
            currLevel = 1;
        } else if (actionType == ActionType.LEVEL1) {
            currLevel = 2;
        } else if (actionType == ActionType.LEVEL2) {
            currLevel = 3;
        } else if (actionType == ActionType.LEVEL3) {
            currLevel = 4;
        } else if (actionType == ActionType.LEVEL4) {
            currLevel = 5;
        } else if (actionType == ActionType.LEVEL5) {
            currLevel = 6;
        }

        // Stays "0" when no entry has the current level; then all entries are kept and the
        // top-level list loads.
        String parentId = "0";
        if (areaInfoList != null) {
            List<AreaInfoByLatLonRetBean.CommonBean> newList = new ArrayList<>();
            for (AreaInfoByLatLonRetBean.CommonBean item : areaInfoList) {
                int level = StringUtil.getIntValue(item.getLevel());
                if (level == currLevel) {
                    parentId = item.getParentId();
                    break;
                }
                newList.add(item);
            }
            areaInfoList.clear();
            areaInfoList = newList;
        }
        getAreaListByParentId(parentId);
    }

    /**
     * Tapping the label of the level already shown does nothing.
     */
    @OnClick(R.id.tvCountry)
    void onCountry() {
        if (actionType == ActionType.COUNTRY) {
            return;
        }

        // actionType must be set before getAreaListByParentIdPre, which reads it to decide how far
        // to trim, and before updateUI.
        actionType = ActionType.COUNTRY;
        getAreaListByParentIdPre();
        updateUI();
    }

    @OnClick(R.id.tvLevel1)
    void onLevel1() {
        if (actionType == ActionType.LEVEL1) {
            return;
        }

        actionType = ActionType.LEVEL1;
        getAreaListByParentIdPre();
        updateUI();
    }

    @OnClick(R.id.tvLevel2)
    void onLevel2() {
        if (actionType == ActionType.LEVEL2) {
            return;
        }

        actionType = ActionType.LEVEL2;
        getAreaListByParentIdPre();
        updateUI();
    }

    @OnClick(R.id.tvLevel3)
    void onLevel3() {
        if (actionType == ActionType.LEVEL3) {
            return;
        }

        actionType = ActionType.LEVEL3;
        getAreaListByParentIdPre();
        updateUI();
    }

    @OnClick(R.id.tvLevel4)
    void onLevel4() {
        if (actionType == ActionType.LEVEL4) {
            return;
        }

        actionType = ActionType.LEVEL4;
        getAreaListByParentIdPre();
        updateUI();
    }

    @OnClick(R.id.tvLevel5)
    void onLevel5() {
        if (actionType == ActionType.LEVEL5) {
            return;
        }

        actionType = ActionType.LEVEL5;
        getAreaListByParentIdPre();
        updateUI();
    }

    @OnClick(R.id.tvComplete)
    void onComplete() {
        Intent data = new Intent();
        data.putExtra("areaInfoList", (ArrayList<AreaInfoByLatLonRetBean.CommonBean>)areaInfoList);
        setResult(RESULT_OK, data);
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.tvSearch)
    void toSearch() {
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Shares onBackKey, so both ways of leaving report a cancel.
        onBackKey();
    }

    @Override
    public void onBackKey() {
        setResult(RESULT_CANCELED);
        super.onBackKey();
    }

    /**
     * Binds each area entry to an LvItem row inflated from the row layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<AreaInfoByLatLonRetBean.CommonBean, AdministrativeAreaSelectActivity> {

        public Adapter(Activity context) {
            super( context, LvItem.class, R.layout.administrative_area_select_lv_item );
        }
    }

    /**
     * One list row: the area name, a divider, and an arrow that shows when deeper levels exist.
     */
    static class LvItem extends AbsLvItemView<AreaInfoByLatLonRetBean.CommonBean, AdministrativeAreaSelectActivity> {
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.tvSelected)
        SubTextView tvSelected;
        @BindView(R.id.ivArrow)
        ImageView ivArrow;

        public LvItem(Context context, int viewResId) {
            super( context, viewResId );
        }

        @Override
        public void updateUi(int position, List<? extends  AreaInfoByLatLonRetBean.CommonBean> datas) {
            super.updateUi(position, datas);

            tvSelected.setText(StringUtil.formatStr(entity.getName()));

            dividerLine.setVisibility(View.VISIBLE);
            //最后一个没有分隔线
            if (position == (datas.size() - 1)) {
                // datas.size() - 1 is the last position, so only the final row hides its divider.
                dividerLine.setVisibility(View.INVISIBLE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }

            //箭头
            if (StringUtil.getIntValue(entity.getLevel()) >= StringUtil.getIntValue(entity.getTotalLevel())) {
                ivArrow.setVisibility(View.INVISIBLE);
            } else {
                ivArrow.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * List states in drill-down order, COUNTRY for level 1 through LEVEL5 for level 6.
     */
    private enum ActionType {
        COUNTRY,
        LEVEL1,
        LEVEL2,
        LEVEL3,
        LEVEL4,
        LEVEL5
    }
}
