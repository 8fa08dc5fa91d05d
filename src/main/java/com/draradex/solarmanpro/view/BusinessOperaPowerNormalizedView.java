/*
 * Shows a short list of plants ranked by normalized power, with a radio group that picks ascending
 * or descending order. An expander handles lists over five rows, a help icon opens a dialog, and
 * the power row links to the full plant list. init stores the listener, wires the radio group and
 * list clicks, and builds the adapter; update then feeds in data. The direction field carries the
 * chosen order into toGetRank and showPlantList, and isShowAll keeps the expand state between
 * updateList calls.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.adapter.BusinessOperaPowerNormalizedAdapter;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerNormalizedListRetBean;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.Date;
import java.util.TimeZone;

public class BusinessOperaPowerNormalizedView extends AbsFrameLayout {

    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.ivDoubt)
    ImageView ivDoubt;
    @BindView(R.id.lyPower)
    LinearLayout lyPower;


    @BindView(R.id.lvPlant)
    ListViewForScrollView lvPlant;
    @BindView(R.id.lvContainer)
    FrameLayout lvContainer;

    @BindView(R.id.rBtn1)
    SubRadioButton rBtn1;
    @BindView(R.id.rBtn2)
    SubRadioButton rBtn2;

    @BindView(R.id.rgRank)
    RadioGroupLinear rgRank;

    @BindView(R.id.ivExpand)
    ImageView ivExpand;

    @BindView(R.id.lyExpand)
    LinearLayout lyExpand;

    /**
     * Sort order sent with rank requests; only "ASC" and "DESC" are ever assigned here.
     */
    private String direction = "ASC";

    private int mWidth = 0;

    private BusinessOperaPowerNormalizedAdapter mAdapter;

    private BusinessOperaViewOnClickListener mListener;

    private TimeZone businessTimeZone;

    private Date curDate;


    /**
     * Last data passed to update, kept so that expanding or collapsing can redraw the list without
     * a new request.
     */
    private PlantPowerNormalizedListRetBean normalizedListRetBean;

    /**
     * True while every row is shown; it can stay true only when the list has more than five rows.
     */
    private boolean isShowAll = false;

    private FrameLayout.LayoutParams layoutParams;


    public BusinessOperaPowerNormalizedView(Context context) {
        super(context, null, R.layout.business_opera_power_normalized_view_layout);
    }

    /**
     * Must run before list clicks and rank changes do anything, because it stores the listener; a
     * null time zone falls back to the device default.
     */
    public void init(BusinessOperaViewOnClickListener listener, TimeZone timeZone) {

        this.mListener = listener;
        businessTimeZone = timeZone;

        if (businessTimeZone == null)
            businessTimeZone = TimeZone.getDefault();

        this.mWidth = MeasureUtil.getScreenWidth(mPActivity) - (int) mPActivity.getResources().getDimension(R.dimen.child_view_default_space_width);


        // Each change of the checked button sets the direction, asks for a fresh rank with a
        // progress indicator and reports the choice through TCAgent.
        rgRank.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                switch (checkedId) {
                    case R.id.rBtn1:
                        direction = "ASC";
                        break;
                    case R.id.rBtn2:
                        direction = "DESC";
                        break;
                }

                updateRankStr();
                toGetRank(true);

                if(direction.equals("ASC")){
                    TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1117-选择后10名");
                }else{
                    TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1118-选择前10名");
                }
            }
        });
        // Checks the initial "ASC" direction before the list is set up.
        updateRankStr();
        initList();
    }

    // 初始化列表
    private void initList() {

        // The row opens the full plant list only when the user has permission for that page,
        // because a disabled view receives no clicks.
        lyPower.setFocusable(false);
        lyPower.setEnabled(PlantHelper.checkIsHasPermission2PlantListPage());

        mAdapter = new BusinessOperaPowerNormalizedAdapter(mPActivity, mListener);
        lvPlant.setAdapter(mAdapter);

        // The empty view gets the same minimum height as the collapsed list, so the card keeps its
        // size with no data; it is added only when build returns one.
        ListEmptyView lev = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (lev != null) {
            lvContainer.addView(lev, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.business_list_min_height)));
            lvPlant.setEmptyView(lev);
        }

        lvPlant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Ignores a position past the adapter's end, for example a click that arrives
                // after the data has shrunk.
                if (mAdapter == null || mAdapter.getCount() <= position)
                    return;

                PlantPowerNormalizedListRetBean.CommonBean bean = mAdapter.getItem(position);
                if (bean == null || mListener == null)
                    return;

                // Without permission the user gets a toast instead of the detail page.
                if(PlantHelper.checkIsHasPermission2PlantListPage()){
                    mListener.onItemClick(BusinessOperaActionType.PLANT_POWER_NORMALIZED_2_DETAIL, bean.getPowerStationId(),bean.getStationName(),bean.getEntityRel(),bean.getRoleCode());
                }else{
                    ToastUtil.showShort(mAppContext,getResources().getString(R.string.no_permission_to_plant_detail));
                }
            }
        });

        // Starts collapsed, with the expander hidden until data with more than five rows arrives.
        lyExpand.setVisibility(GONE);
        isShowAll = false;
    }

    public void update(PlantPowerNormalizedListRetBean retBean) {
        normalizedListRetBean = retBean;
        updateList();
    }

    /**
     * Rebuilds the rows from normalizedListRetBean according to isShowAll. With 8 rows and the
     * list collapsed, the else branch shows rows 0 to 4 at the minimum list height, with the arrow
     * at 0 degrees. After showAll sets isShowAll, the first branch keeps it true, sizes the list
     * to 8 item heights, shows all 8 rows and turns the arrow to 180 degrees. With 3 rows, the
     * list is 3 item heights tall and the expander stays hidden.
     */
    private void updateList(){

        // Covers an update that arrives before init has created the adapter.
        if(mAdapter == null){
            mAdapter = new BusinessOperaPowerNormalizedAdapter(mPActivity, mListener);
            lvPlant.setAdapter(mAdapter);
        }

        // Hidden first so that a null result or a short list leaves no stale expander showing.
        lyExpand.setVisibility(GONE);

        if(normalizedListRetBean != null && normalizedListRetBean.getCommon() != null){

            int size = normalizedListRetBean.getCommon().size();
           // With five rows or fewer, all rows show and isShowAll is cleared. A later update with
           // more rows therefore starts collapsed.
           if(isShowAll || size <= 5){
                isShowAll = size > 5;
               // The list height is set explicitly as row count times item height instead of being
               // left to wrap its content.
               layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (size * getResources().getDimension(R.dimen.business_list_item_default_height)));
                lvPlant.setLayoutParams(layoutParams);
                mAdapter.setDatas(normalizedListRetBean.getCommon());
            }else if(size > 5){
               isShowAll = false;
               layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.business_list_min_height));
               lvPlant.setLayoutParams(layoutParams);
                mAdapter.setDatas(normalizedListRetBean.getCommon().subList(0,5));
            }

            if(size > 5){
                lyExpand.setVisibility(VISIBLE);
                ivExpand.setImageResource(R.mipmap.ic_expand);
                ivExpand.setRotation(isShowAll ? 180 : 0);
            }else{
                lyExpand.setVisibility(GONE);
            }
        }else{
            // A null result or null rows clears the adapter, which lets the empty view show.
            mAdapter.setDatas(null);
        }
    }

    // 获取排名
    public void toGetRank(boolean showProgress) {

        // Nothing is sent without a listener or a valid direction; the request passes empty
        // strings for the three middle arguments and the direction last.
        if (mListener == null || !StringUtil.isStringValueValid(direction))
            return;

        mListener.onDatePick(showProgress, BusinessOperaActionType.PLANT_POWER_NORMALIZED_RANK, "", "", "", direction);
    }

    // 更新排名的类型字符串
    private void updateRankStr() {

        // Falls back to "ASC" whenever StringUtil rejects the current direction.
        if(!StringUtil.isStringValueValid(direction))
            direction = "ASC";
    }

    @OnClick(R.id.lyPower)
    void showPlantList() {
        if(mListener != null){
            // Passes the current direction together with the "generation_capacity" key to the
            // listener.
            mListener.onClick(BusinessOperaActionType.PLANT_POWER_NORMALIZED_2_LIST, direction, "generation_capacity");
        }

    }

    @OnClick(R.id.ivDoubt)
    void showDialog(){

        if(mPActivity != null){
            // Shows the explanatory title and message with a single button whose handler does
            // nothing of its own.
            CustomAlertDialog dialog = new CustomAlertDialog.Builder(mPActivity)
                    .setTitle(getResources().getString(R.string.business_opera_power_normalized_view_tips1))
                    .setMessage(getResources().getString(R.string.business_opera_power_normalized_view_tips2))
                    .setPositiveButton(getResources()
                                    .getString(R.string.business_opera_power_normalized_view_tips3),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                    .create();
            dialog.show();
        }
    }

    @OnClick(R.id.lyExpand)
    void showAll(){
        // Flips the state and redraws from the stored data; no new request is made.
        isShowAll = !isShowAll;
        updateList();
    }
}
