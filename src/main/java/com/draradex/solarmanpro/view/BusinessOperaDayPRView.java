/*
 * Shows a one-day plant PR ranking card: the picked date, the sort direction, and a ranked plant
 * list that starts at five rows and can expand. init() must run first; it stores the listener and
 * time zone, fills curDate and the two labels, and creates the adapter. The date arrows, the date
 * picker and the sort popup each change curDate or direction, refresh their label and call
 * toGetRank(), which hands year, month, day and direction to the listener. update() stores the
 * ranking bean it is given and lets updateList() size and fill the list according to isShowAll.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.adapter.BusinessOperaRankAdapter;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.help.OperationHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantRankRetBean;
import com.draradex.solarmanpro.pop.AdaptiveWidthListPop;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class BusinessOperaDayPRView extends AbsFrameLayout {

    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;

    @BindView(R.id.lyDayPr)
    LinearLayout lyDayPr;

    @BindView(R.id.btnLeft)
    SubImageButton btnLeft;

    @BindView(R.id.tvDate)
    SubTextView tvDate;

    @BindView(R.id.btnRight)
    SubImageButton btnRight;

    @BindView(R.id.tvRank)
    SubTextView tvRank;

    @BindView(R.id.ivAttention)
    ImageView ivAttention;

    @BindView(R.id.lvPlant)
    ListViewForScrollView lvPlant;

    @BindView(R.id.lvContainer)
    FrameLayout lvContainer;

    @BindView(R.id.tvSort)
    SubTextView tvSort;

    @BindView(R.id.ivSort)
    ImageView ivSort;

    @BindView(R.id.lySort)
    LinearLayout lySort;

    @BindView(R.id.lyRank)
    LinearLayout lyRank;

    @BindView(R.id.ivExpand)
    ImageView ivExpand;

    @BindView(R.id.lyExpand)
    LinearLayout lyExpand;

    /**
     * Receives both the ranking request from toGetRank() and the navigation callbacks; every path
     * that uses it checks for null, so without a listener those clicks do nothing.
     */
    private BusinessOperaViewOnClickListener mListener;
    private PlantRankRetBean plantRankRetBean;
    private BusinessOperaRankAdapter mAdapter;

    /**
     * Day being ranked; it is null until updateDateStr(), showDatePop() or toGetRank() fills it
     * with yesterday in businessTimeZone.
     */
    private Date curDate;

    /**
     * Sort order sent with each request, either "ASC" or "DESC" as picked in the popup;
     * updateRankStr() resets any invalid value to "ASC".
     */
    private String direction = "ASC";
    private TimeZone businessTimeZone;
    private FrameLayout.LayoutParams layoutParams;

    private AdaptiveWidthListPop mAdaptiveWidthListPop;

    /**
     * Usable card width in pixels, set in init() as screen width minus 20dp; it stays 0 until
     * then.
     */
    private int mWidth = 0;
    private boolean isShowAll = false;//true--显示全部，false--显示前5

    public BusinessOperaDayPRView(Context context) {
        super(context, null, R.layout.business_opera_day_pr_view_layout);
    }

    /**
     * Falls back to the device time zone so that every later format and calendar gets a non-null
     * zone. The two label updates run before initList() so curDate and direction hold values
     * before any click handler reads them.
     */
    public void init(BusinessOperaViewOnClickListener listener, TimeZone businessTimeZone) {
        this.mListener = listener;
        this.businessTimeZone = businessTimeZone;

        if (this.businessTimeZone == null) {
            this.businessTimeZone = TimeZone.getDefault();
        }

        mWidth = MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity,20);

        updateDateStr();
        updateRankStr();

        initList();
    }

    private void initList() {
        lyDayPr.setFocusable(false);
        lyDayPr.setEnabled(PlantHelper.checkIsHasPermission2PlantListPage());

        // The title may use two thirds of the card width less 60dp, using integer division. With a
        // 1080px screen at density 3, mWidth is 1080-60=1020 and the cap is 1020*2/3-180=500px.
        tvTitle.setMaxWidth(mWidth * 2/3 - MeasureUtil.dip2px(getContext(), 60));

        mAdapter = new BusinessOperaRankAdapter(mPActivity, 2, mListener);
        lvPlant.setAdapter(mAdapter);

        // The empty view shares lvContainer with the list at the minimum list height, and
        // setEmptyView makes the list show it whenever the adapter has no rows.
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (emptyView != null) {
            lvContainer.addView(emptyView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.business_list_min_height)));
            lvPlant.setEmptyView(emptyView);
        }

        //单击电站，有详情权限时回调，否则提示无权限
        lvPlant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter == null) {
                    return;
                }

                // The position can point past the adapter's rows, so it is checked before getItem.
                if (mAdapter.getCount() <= position) {
                    return;
                }

                PlantRankRetBean.CommonBean bean = mAdapter.getItem(position);
                if (bean == null) {
                    return;
                }

                if (mListener != null) {
                    if (PlantHelper.checkIsHasPermission2PlantDetailPage()) {
                        mListener.onItemClick(BusinessOperaActionType.PLANT_PR_2_DETAIL,
                                bean.getStationId(), bean.getName(), bean.getEntityRel(), bean.getRoleCode());
                    } else {
                        ToastUtil.showShort(mAppContext,
                                getResources().getString(R.string.no_permission_to_plant_detail));
                    }
                }
            }
        });

        // Starts collapsed with the toggle hidden until updateList() finds more than five rows.
        lyExpand.setVisibility(View.GONE);
        isShowAll = false;
    }

    public void update(PlantRankRetBean plantRankRetBean) {
        this.plantRankRetBean = plantRankRetBean;
        updateList();
    }

    /**
     * Sets the list height by hand from its row count. Expanded or short lists get totalCount item
     * heights; collapsed ones get the fixed minimum height and the first five rows. With 8 rows
     * collapsed, rows 0-4 show and the arrow sits at 0 degrees; a tap on lyExpand flips isShowAll,
     * so the next pass shows all 8 rows at 8 item heights and turns the arrow 180 degrees.
     */
    private void updateList() {
        // Recreates the adapter when update() arrives before initList() has run.
        if (mAdapter == null) {
            mAdapter = new BusinessOperaRankAdapter(mPActivity, 2, mListener);
            lvPlant.setAdapter(mAdapter);
        }

        lyExpand.setVisibility(View.GONE);
        if (plantRankRetBean == null || plantRankRetBean.getCommon() == null) {
            mAdapter.setDatas(null);
            return;
        }

        int totalCount = plantRankRetBean.getCommon().size();
        // Five or fewer rows are shown in full, so no toggle is offered for them.
        if (isShowAll || totalCount <= 5) {
            // Clears the flag when the list has shrunk to five rows or fewer, so a later longer
            // list starts collapsed.
            isShowAll = totalCount > 5;

            layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int)(totalCount * getResources().getDimension(R.dimen.business_list_item_default_height)));
            lvPlant.setLayoutParams(layoutParams);

            mAdapter.setDatas(plantRankRetBean.getCommon());
        } else {
            isShowAll = false;

            layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.business_list_min_height));
            lvPlant.setLayoutParams(layoutParams);

            mAdapter.setDatas(plantRankRetBean.getCommon().subList(0, 5));
        }

        if (totalCount > 5) {
            lyExpand.setVisibility(View.VISIBLE);

            ivExpand.setImageResource(R.mipmap.ic_expand);
            ivExpand.setRotation(isShowAll ? 180 : 0);
        } else {
            lyExpand.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvDate)
    void showDatePop() {
        if (this.curDate == null) {
            this.curDate = DateTimeUtil.getYesterdayDate(businessTimeZone);
        }

        // The picker range runs from 3650 days (ten 365-day years) before now up to 24 hours
        // before now. Both bounds are computed in milliseconds through BigDecimalUtil and then
        // turned into calendars in businessTimeZone.
        long currentTimeMillis = DateTimeUtil.getCurrentDateLong(businessTimeZone);
        long oneDayTimeMillis = BigDecimalUtil.multiply(24L, BigDecimalUtil.multiply(3600L, 1000L));
        BigDecimalUtil.multiply(30L, oneDayTimeMillis);
        long minTimeMillis = BigDecimalUtil.subtract(currentTimeMillis, BigDecimalUtil.multiply(10L, BigDecimalUtil.multiply(365L, oneDayTimeMillis)));//10年前
        long maxTimeMillis = BigDecimalUtil.subtract(currentTimeMillis, BigDecimalUtil.multiply(1L, oneDayTimeMillis));//最多前一天

        Calendar minCalendar = Calendar.getInstance();
        minCalendar.setTimeZone(businessTimeZone);
        minCalendar.setTime(new Date(minTimeMillis));

        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.setTimeZone(businessTimeZone);
        maxCalendar.setTime(new Date(maxTimeMillis));

        Calendar curCalendar = Calendar.getInstance();
        curCalendar.setTimeZone(businessTimeZone);
        curCalendar.setTime(this.curDate);

        TimePickerView pvTime = new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                if (date != null) {
                    // The picked date is read again in businessTimeZone before it becomes curDate;
                    // the label update and a new request follow.
                    curDate = DateTimeUtil.changeDateWithTimeZoneByDateStr(date, businessTimeZone);

                    updateDateStr();
                    toGetRank(true);
                }
            }
        })
                .setSubmitText(getResources().getString(R.string.pickerview_submit))
                .setCancelText(getResources().getString(R.string.pickerview_cancel))
                .setSubmitColor(ContextCompat.getColor(mPActivity, R.color.text_theme_color))
                .setCancelColor(ContextCompat.getColor(mPActivity, R.color.text_cancel_color))
                .setTextColorCenter(ContextCompat.getColor(mPActivity, R.color.text_theme_color))
                .setTextColorOut(ContextCompat.getColor(mPActivity, R.color.text_content_color))
                .setDividerColor(ContextCompat.getColor(mPActivity, R.color.divider_line_color))
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("", "", "", "", "", "")
                .setContentSize(getResources().getInteger(R.integer.time_picker_view_content_text_size))
                .setSubCalSize(getResources().getInteger(R.integer.time_picker_view_submit_cancel_text_size))
                .setContentSize(15)
                .setDate(curCalendar)
                .setRangDate(minCalendar, maxCalendar)
                .build();

        if (pvTime != null) {
            pvTime.show();
        }
    }

    /**
     * Steps back one calendar day from curDate, which init() has already filled.
     */
    @OnClick(R.id.btnLeft)
    void onDatePre() {
        this.curDate = DateTimeUtil.add(this.curDate, -1, Calendar.DAY_OF_YEAR);

        updateDateStr();
        toGetRank(true);
    }

    /**
     * There is no upper check here. updateDateStr() hides btnRight once the helper reports that
     * curDate has reached yesterday, which keeps this arrow from being tapped further.
     */
    @OnClick(R.id.btnRight)
    void onDateNext() {
        this.curDate = DateTimeUtil.add(this.curDate, 1, Calendar.DAY_OF_YEAR);

        updateDateStr();
        toGetRank(true);
    }

    @OnClick(R.id.lyRank)
    void onRank() {
        // Dismisses an open popup first so that a second tap never stacks two popups.
        if (mAdaptiveWidthListPop != null && mAdaptiveWidthListPop.isShowing()) {
            mAdaptiveWidthListPop.dismiss();
        }

        // The popup width matches the measured width of the rank row it drops below.
        int width = lyRank.getMeasuredWidth();
        final List<SingleListEntity> entities = new ArrayList<>();
        // Each entry carries its label, its direction value and whether it is the current order,
        // so the popup can mark the active one.
        entities.add(new SingleListEntity(OperationHelper.parseRankTypeStr(mPActivity, "DESC"), "DESC", "DESC".equals(direction)));
        entities.add(new SingleListEntity(OperationHelper.parseRankTypeStr(mPActivity, "ASC"), "ASC", "ASC".equals(direction)));
        mAdaptiveWidthListPop = new AdaptiveWidthListPop(mPActivity, entities, width, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (entities != null && entities.size() > position) {
                    direction = entities.get(position).getValue();
                    updateRankStr();
                    toGetRank(true);
                }

                mAdaptiveWidthListPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //操作为空
            }
        });
        mAdaptiveWidthListPop.showAsDropDown(lyRank, 0, 0);
    }

    /**
     * Sends nothing when the listener is missing or direction is invalid. Otherwise it splits
     * curDate in businessTimeZone with the "yyyy", "MM" and "dd" patterns, giving a four-digit
     * year and two-digit month and day, and passes them through with isShowLoading unchanged.
     */
    public void toGetRank(boolean isShowLoading) {
        if (mListener != null && StringUtil.isStringValueValid(direction)) {
            if (this.curDate == null) {
                this.curDate = DateTimeUtil.getYesterdayDate(businessTimeZone);
            }

            String year = DateTimeUtil.formatDate(this.curDate, businessTimeZone, "yyyy");
            String month = DateTimeUtil.formatDate(this.curDate, businessTimeZone, "MM");
            String day = DateTimeUtil.formatDate(this.curDate, businessTimeZone, "dd");

            mListener.onDatePick(isShowLoading, BusinessOperaActionType.PLANT_PR_RANK, year, month, day, direction);
        }
    }

    /**
     * Also sets btnRight to INVISIBLE rather than GONE when
     * DateTimeUtil.isOverSameFieldByYesterdayDate is true for curDate by day of year, so the date
     * row keeps its layout while the next-day arrow is hidden.
     */
    private void updateDateStr() {
        if (this.curDate == null) {
            this.curDate = DateTimeUtil.getYesterdayDate(businessTimeZone);
        }

        tvDate.setText(DateTimeUtil.formatDate(this.curDate, businessTimeZone, "yyyy/MM/dd"));

        btnRight.setVisibility(DateTimeUtil.isOverSameFieldByYesterdayDate(this.curDate, Calendar.DAY_OF_YEAR, businessTimeZone) ? View.INVISIBLE : View.VISIBLE);
    }

    private void updateRankStr() {
        if (!StringUtil.isStringValueValid(direction)) {
            direction = "ASC";
        }

        tvRank.setText(OperationHelper.parseRankTypeStr(mPActivity, direction));
    }

    /**
     * Opens the full plant list with the current direction and the "pr" key; initList() sets
     * lyDayPr's enabled state from the list-page permission.
     */
    @OnClick(R.id.lyDayPr)
    void showPlantList() {
        if (mListener != null) {
            mListener.onClick(BusinessOperaActionType.PLANT_PR_2_LIST, direction, "pr");
        }
    }

    /**
     * Toggles between the first five rows and all rows; updateList() does the resizing and rotates
     * the arrow.
     */
    @OnClick(R.id.lyExpand)
    void showAll() {
        isShowAll = !isShowAll;

        updateList();
    }
}
