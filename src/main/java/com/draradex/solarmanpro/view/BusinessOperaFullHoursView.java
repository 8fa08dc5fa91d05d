/*
 * Shows a per-day ranking of plants by full-power hours, with a date picker, previous and next-day
 * buttons, an ascending/descending toggle and a list that collapses to five rows. Each user change
 * to the date or order goes through toGetRank, which hands year, month, day and direction to the
 * listener. The caller later passes the result back through update, which stores it and redraws
 * the list via updateList. init must run first: it sets the listener and time zone, fills in the
 * date label, and builds the adapter and click handling. curDate, direction and isShowAll are the
 * state these paths share and change.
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.adapter.BusinessOperaRankAdapter;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantRankRetBean;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class BusinessOperaFullHoursView extends AbsFrameLayout {

    @BindView(R.id.lyHours)
    LinearLayout lyHours;
    @BindView(R.id.btnLeft)
    SubImageButton btnLeft;
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    @BindView(R.id.btnRight)
    SubImageButton btnRight;
    @BindView(R.id.lvPlant)
    ListViewForScrollView lvPlant;
    @BindView(R.id.ivAttention)
    ImageView ivAttention;
    @BindView(R.id.lvContainer)
    FrameLayout lvContainer;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.ivDoubt)
    ImageView ivDoubt;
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
     * Sent to the listener as the sort order. Only "ASC" and "DESC" are ever assigned, and
     * updateRankStr restores "ASC" if the value becomes blank.
     */
    private String direction = "ASC";//默认为asc
    private BusinessOperaViewOnClickListener mListener;
    /**
     * Holds the last result passed to update, so showAll can re-lay out the list without a new
     * request.
     */
    private PlantRankRetBean plantRankRetBean;
    private BusinessOperaRankAdapter mAdapter;
    private int mWidth = 0;

    /**
     * The selected day. It is null until first needed, then set to the current date in
     * businessTimeZone by updateDateStr, toGetRank or showDatePop.
     */
    private Date curDate;
    /**
     * Used for all date formatting and arithmetic here. init falls back to the device default when
     * it receives null.
     */
    private TimeZone businessTimeZone;

    /**
     * True while a result with more than five rows is shown in full. showAll toggles it and
     * updateList corrects it against the row count.
     */
    private boolean isShowAll = false;
    private FrameLayout.LayoutParams layoutParams ;

    public BusinessOperaFullHoursView(Context context) {
        super(context, null, R.layout.business_opera_full_hours_view_layout);
    }

    /**
     * Must be called before the view is used: toGetRank does nothing while mListener is null, and
     * the date label and adapter are set up here.
     */
    public void init(BusinessOperaViewOnClickListener listener, TimeZone timeZone) {
        mListener = listener;
        businessTimeZone = timeZone;
        if (businessTimeZone == null) {
            businessTimeZone = TimeZone.getDefault();
        }
        mWidth = MeasureUtil.getScreenWidth(mPActivity) - (int) mPActivity.getResources().getDimension(R.dimen.child_view_default_space_width);
        // rBtn1 maps to ascending and rBtn2 to descending. A new ranking is then requested with
        // the loading indicator. An unrecognised id keeps the previous direction but still
        // triggers a request.
        rgRank.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkId) {
                switch (checkId) {
                    case R.id.rBtn1:
                        direction = "ASC";
                        break;
                    case R.id.rBtn2:
                        direction = "DESC";
                        break;
                }
                updateRankStr();
                toGetRank(true);
                // Logs a TCAgent analytics event whose label depends on the new direction.
                if ("ASC".equals(direction)) {
                    TCAgent.onEvent(mAppContext, "A11-\u8fd0\u7ef4-\u9996\u9875", "A1117-\u9009\u62e9\u540e10\u540d");
                } else {
                    TCAgent.onEvent(mAppContext, "A11-\u8fd0\u7ef4-\u9996\u9875", "A1118-\u9009\u62e9\u524d10\u540d");
                }
            }
        });
        // Sets curDate to today if it is unset, so the label and the right-arrow visibility are
        // correct before any request.
        updateDateStr();
        updateRankStr();
        initList();
    }

    private void initList() {
        lyHours.setFocusable(false);
        // The header is clickable only when the user has permission for the plant list page, which
        // is where its click handler leads.
        lyHours.setEnabled(PlantHelper.checkIsHasPermission2PlantListPage());
        mAdapter = new BusinessOperaRankAdapter(mPActivity, 1, mListener);
        lvPlant.setAdapter(mAdapter);
        // The empty view is placed in lvContainer at the list's minimum height and is shown by the
        // ListView while the adapter has no rows. If build returns null, the list simply shows
        // nothing when empty.
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (emptyView != null) {
            lvContainer.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.business_list_min_height)
            ));
            lvPlant.setEmptyView(emptyView);
        }
        lvPlant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter != null) {
                    // Guards against a stale position after the data has shrunk. A plant opens its
                    // detail only when the permission check passes; otherwise a toast explains the
                    // refusal.
                    if (mAdapter.getCount() > position) {
                        PlantRankRetBean.CommonBean bean = mAdapter.getItem(position);
                        if (bean != null && mListener != null) {
                            if (PlantHelper.checkIsHasPermission2PlantDetailPage()) {
                                mListener.onItemClick(BusinessOperaActionType.PLANT_HOURS_2_DETAIL, bean.getStationId(), bean.getName(), bean.getEntityRel(), bean.getRoleCode());
                            } else {
                                ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_plant_detail));
                            }
                        }
                    }
                }
            }
        });

        // The list starts collapsed, and the expand bar stays hidden until a result with more than
        // five rows arrives.
        lyExpand.setVisibility(View.GONE);
        isShowAll = false;
    }


    /**
     * The owner calls this with the result of the last request. A null bean or a null common list
     * empties the list.
     */
    public void update(PlantRankRetBean retBean) {
        plantRankRetBean = retBean;
        updateList();
    }


    private void updateList() {
        // Recreates the adapter if update arrives before init has set it up.
        if (mAdapter == null) {
            mAdapter = new BusinessOperaRankAdapter(mPActivity, 1, mListener);
            lvPlant.setAdapter(mAdapter);
        }
        // Hidden first, so a result with five or fewer rows, or no result at all, leaves no stale
        // expand bar.
        lyExpand.setVisibility(View.GONE);
        if (plantRankRetBean != null && plantRankRetBean.getCommon() != null) {
            int size = plantRankRetBean.getCommon().size();

            // Five rows or fewer are always shown in full and clear isShowAll. For example, 8 rows
            // collapsed show subList(0, 5) at the min height; after expanding, all 8 show at 8 ×
            // item height.
            if (isShowAll ||  size <= 5) {
                isShowAll = size > 5;
                // The list height is fixed to size × item height so that every row fits inside the
                // scrolling parent. For example, 3 rows give 3 ×
                // business_list_item_default_height.
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        (int) (size * getResources().getDimension(R.dimen.business_list_item_default_height)));
                lvPlant.setLayoutParams(layoutParams);
                mAdapter.setDatas(plantRankRetBean.getCommon());
            } else {
                isShowAll = false;
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        (int) getResources().getDimension(R.dimen.business_list_min_height));
                lvPlant.setLayoutParams(layoutParams);
                // subList is a view over the stored list, so the adapter gets its first five
                // entries.
                mAdapter.setDatas(plantRankRetBean.getCommon().subList(0, 5));
            }
            if (size > 5) {
                lyExpand.setVisibility(View.VISIBLE);
                ivExpand.setImageResource(R.mipmap.ic_expand);
                // One icon serves both states: it is rotated 180 degrees when expanded and reset
                // to 0 when collapsed.
                ivExpand.setRotation(isShowAll ? 180f : 0f);
            } else {
                lyExpand.setVisibility(View.GONE);
            }

        } else {
            mAdapter.setDatas(null);
        }
    }


    @OnClick(R.id.tvDate)
    void showDatePop() {
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
        }
        long curLong = DateTimeUtil.getCurrentDateLong(businessTimeZone);
        // One day is 24 × 3600 × 1000 = 86,400,000 ms. The picker therefore starts 10 × 365 =
        // 3,650 days before now and ends now, so no future day can be picked.
        long oneDayLong = BigDecimalUtil.multiply(24L, BigDecimalUtil.multiply(3600L, 1000L));
        long oneMonthLong = BigDecimalUtil.multiply(30L, oneDayLong);
        long startLong = BigDecimalUtil.subtract(curLong, BigDecimalUtil.multiply(10L, BigDecimalUtil.multiply(365L, oneDayLong)));

        //时间选择器
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeZone(businessTimeZone);
        startCal.setTime(new Date(startLong));

        Calendar endCal = Calendar.getInstance();
        endCal.setTimeZone(businessTimeZone);
        endCal.setTime(new Date(curLong));

        Calendar selectCal = Calendar.getInstance();
        selectCal.setTimeZone(businessTimeZone);
        // Opens the picker on the day currently shown.
        selectCal.setTime(curDate);

        TimePickerView pvTime = new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (date != null) {
                    // The picked date is converted into businessTimeZone by DateTimeUtil before it
                    // becomes curDate. The label and the ranking are then refreshed.
                    curDate = DateTimeUtil.changeDateWithTimeZoneByDateStr(date, businessTimeZone);
                    updateDateStr();
                    toGetRank(true);
                }
            }
        })
                .setSubmitText(getResources().getString(R.string.pickerview_submit))//确定按钮文字
                .setCancelText(getResources().getString(R.string.pickerview_cancel))//取消按钮文字
                .setSubmitColor(ContextCompat.getColor(mPActivity, R.color.text_theme_color))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mPActivity, R.color.text_cancel_color))//取消按钮文字颜色
                .setTextColorCenter(ContextCompat.getColor(mPActivity, R.color.text_theme_color))
                .setTextColorOut(ContextCompat.getColor(mPActivity, R.color.text_content_color))
                .setDividerColor(ContextCompat.getColor(mPActivity, R.color.divider_line_color))
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("", "", "", "", "", "")
                .setContentSize(getResources().getInteger(R.integer.time_picker_view_content_text_size))//滚轮文字大小
                .setSubCalSize(getResources().getInteger(R.integer.time_picker_view_submit_cancel_text_size))
                .setDate(selectCal)
                .setRangDate(startCal, endCal)//起始终止年月日设定
                .build();
        if (pvTime != null) {
            pvTime.show();
        }
        // Logged on every open, whether or not a date is then chosen.
        TCAgent.onEvent(mAppContext, "A11-\u8fd0\u7ef4-\u9996\u9875", "A1115-\u70b9\u51fb\u65e5\u6ee1\u53d1\u5c0f\u65f6\u6392\u540d\u65f6\u95f4\u9009\u62e9\u5668");

    }

    @OnClick(R.id.btnLeft)
    void onDatePre() {
        // Steps back one day. curDate is already set after init, because updateDateStr assigns it.
        curDate = DateTimeUtil.add(curDate, -1, Calendar.DAY_OF_YEAR);
        updateDateStr();
        toGetRank(true);
        TCAgent.onEvent(mAppContext, "A11-\u8fd0\u7ef4-\u9996\u9875", "A1114-\u70b9\u51fb\u65e5\u6ee1\u53d1\u5c0f\u65f6\u6392\u540d\u65f6\u95f4\u9009\u62e9\u5668\u5f80\u524d\u4e00\u5929");

    }

    @OnClick(R.id.btnRight)
    void onDateNext() {
        // Steps forward one day. updateDateStr then decides whether btnRight stays visible for the
        // new date.
        curDate = DateTimeUtil.add(curDate, 1, Calendar.DAY_OF_YEAR);
        updateDateStr();
        toGetRank(true);
        TCAgent.onEvent(mAppContext, "A11-\u8fd0\u7ef4-\u9996\u9875", "A1116-\u70b9\u51fb\u65e5\u6ee1\u53d1\u5c0f\u65f6\u6392\u540d\u65f6\u95f4\u9009\u62e9\u5668\u5f80\u540e\u4e00\u5929");

    }

    /**
     * Splits curDate into "yyyy", "MM" and "dd" strings in businessTimeZone, so month and day
     * arrive zero-padded, for example "03" and "02". Nothing is sent while mListener is null or
     * direction is blank.
     */
    public void toGetRank(boolean isShowLoad) {
        if (mListener != null && StringUtil.isStringValueValid(direction)) {
            if (curDate == null) {
                curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
            }
            String year = DateTimeUtil.formatDate(curDate, businessTimeZone, "yyyy");
            String month = DateTimeUtil.formatDate(curDate, businessTimeZone, "MM");
            String day = DateTimeUtil.formatDate(curDate, businessTimeZone, "dd");
            mListener.onDatePick(isShowLoad, BusinessOperaActionType.PLANT_HOURS_RANK, year, month, day, direction);
        }
    }

    private void updateDateStr() {
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
        }
        tvDate.setText(DateTimeUtil.formatDate(curDate, businessTimeZone, "yyyy/MM/dd"));
        // btnRight is hidden when DateTimeUtil.isOverSameFieldByCurrentDate returns true for the
        // day field. INVISIBLE rather than GONE keeps the button's layout space.
        btnRight.setVisibility(DateTimeUtil.isOverSameFieldByCurrentDate(curDate, Calendar.DAY_OF_YEAR, businessTimeZone) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Ensures a blank direction falls back to ascending before a request is made.
     */
    private void updateRankStr() {
        if (!StringUtil.isStringValueValid(direction)) {
            direction = "ASC";
        }
    }

    @OnClick(R.id.lyHours)
    void showPlantList() {
        if (mListener != null) {
            // Hands the listener the current order together with the fixed key
            // "full_power_hours_day".
            mListener.onClick(BusinessOperaActionType.PLANT_HOURS_2_LIST, direction, "full_power_hours_day");
        }
        TCAgent.onEvent(mAppContext, "A11-\u8fd0\u7ef4-\u9996\u9875", "A1119-\u70b9\u51fb\u65e5\u6ee1\u53d1\u5c0f\u65f6\u6392\u540d\u66f4\u591a");
    }

    @OnClick(R.id.ivDoubt)
    void showDialog() {
        // Shows an explanation dialog whose title, message and single button text come from string
        // resources. The button's listener does nothing itself.
        if (mPActivity != null) {
            new CustomAlertDialog.Builder(mPActivity)
                    .setTitle(getResources().getString(R.string.business_opera_full_hours_view_tips1))
                    .setMessage(getResources().getString(R.string.business_opera_full_hours_view_tips2))
                    .setPositiveButton(getResources().getString(R.string.business_opera_full_hours_view_tips3), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create()
                    .show();
        }
    }

    @OnClick(R.id.lyExpand)
    void showAll() {
        // Flips between collapsed and expanded and rebuilds the list from the stored result. No
        // new request is made.
        isShowAll =! isShowAll;
        updateList();
    }

}
