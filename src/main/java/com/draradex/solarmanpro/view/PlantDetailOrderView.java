/*
 * Shows a plant's work-order counts for in-handle and finished orders and turns taps on them into
 * navigation to the host activity's order list. A caller passes a count bean to update, which
 * formats each label through OrderHelper and decides which timeout lines are visible. The tap
 * handlers are tied to layout views by ButterKnife annotations and read mPActivity to open the
 * list with a status and an optional second argument.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.activity.SubsystemMainActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.okhttp.retBean.PlantOrderCountInfoRetBean;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantDetailOrderView extends AbsFrameLayout<AbstractAppCompatActivity> {

    public PlantDetailOrderView(Context context) {
        // The layout passed to the base constructor must contain every id named in the @BindView
        // and @OnClick annotations below, since each is looked up as required.
        super(context, null, R.layout.plant_detail_order_view_layout);
    }

    @BindView(R.id.lyOrder)
    LinearLayout lyOrder;
    @BindView(R.id.tvProcessing)
    SubTextView tvProcessing;
    @BindView(R.id.tvProcessingTimeOut)
    SubTextView tvProcessingTimeOut;
    @BindView(R.id.lyProcessing)
    LinearLayout lyProcessing;
    @BindView(R.id.tvFinish)
    SubTextView tvFinish;
    @BindView(R.id.tvFinishTimeOut)
    SubTextView tvFinishTimeOut;
    @BindView(R.id.lyFinish)
    LinearLayout lyFinish;
    @BindView(R.id.tvProcessingTitle)
    SubTextView tvProcessingTitle;
    @BindView(R.id.tvFinishTitle)
    SubTextView tvFinishTitle;

    public void update(PlantOrderCountInfoRetBean bean) {
        // Whether the whole order block accepts taps follows OrderHelper's permission check and is
        // recomputed on each update, including the null-bean case.
        lyOrder.setEnabled(OrderHelper.checkIsHasPermission2OrderListPage());
        if (bean != null) {
            tvProcessing.setText(OrderHelper.formatPlantOrderNum(bean.getInHandleCount()));
            // The timeout label fills the plant_detail_order_view_4 format string with the
            // formatted timeout count, so a count of 3 is formatted first and then inserted into
            // that text.
            tvProcessingTimeOut.setText(String.format(getResources().getString(R.string.plant_detail_order_view_4), OrderHelper.formatPlantOrderNum(bean.getInHandleTimeoutCount())));

            // Visible only for a count above zero; at 0 the line and its tap target are hidden.
            if (bean.getInHandleTimeoutCount() > 0) {
                tvProcessingTimeOut.setVisibility(VISIBLE);
            } else {
                tvProcessingTimeOut.setVisibility(GONE);
            }

            tvFinish.setText(OrderHelper.formatPlantOrderNum(bean.getFinishCount()));
            // The finished group's timeout line always gets a formatted zero and stays hidden,
            // whatever the bean holds.
            tvFinishTimeOut.setText(String.format(getResources().getString(R.string.plant_detail_order_view_4), OrderHelper.formatPlantOrderNum(0)));
            tvFinishTimeOut.setVisibility(GONE);
        } else {
            tvProcessing.setText(OrderHelper.formatPlantOrderNum(0));
            tvProcessingTimeOut.setText(String.format(getResources().getString(R.string.plant_detail_order_view_4), OrderHelper.formatPlantOrderNum(0)));
            tvProcessingTimeOut.setVisibility(GONE);

            tvFinish.setText(OrderHelper.formatPlantOrderNum(0));
            tvFinishTimeOut.setText(String.format(getResources().getString(R.string.plant_detail_order_view_4), OrderHelper.formatPlantOrderNum(0)));
            tvFinishTimeOut.setVisibility(GONE);
        }
    }

    @OnClick(R.id.lyOrder)
    void showOrder() {
        // Only a PlantMainNewActivity host navigates; a null host or any other type,
        // SubsystemMainActivity included, leaves the tap without effect.
        if (mPActivity != null) {
            if (mPActivity instanceof PlantMainNewActivity) {
                ((PlantMainNewActivity) mPActivity).toOrderList(null, null);
            } else if (mPActivity instanceof SubsystemMainActivity) {

            }
        }
    }

    /**
     * Row and title share this handler and both pass the IN_HANDLE status with no second argument.
     */
    @OnClick({R.id.lyProcessing, R.id.tvProcessingTitle})
    void showProcessingOrder() {
        if (mPActivity != null) {
            if (mPActivity instanceof PlantMainNewActivity) {
                ((PlantMainNewActivity) mPActivity).toOrderList("IN_HANDLE", null);
            } else if (mPActivity instanceof SubsystemMainActivity) {

            }
        }
    }

    /**
     * Same status as showProcessingOrder but with 1 instead of null as the second argument, which
     * is what separates this list from the plain in-handle one.
     */
    @OnClick(R.id.tvProcessingTimeOut)
    void showProcessingTimeOutOrder() {
        if (mPActivity != null) {
            if (mPActivity instanceof PlantMainNewActivity) {
                ((PlantMainNewActivity) mPActivity).toOrderList("IN_HANDLE", 1);
            } else if (mPActivity instanceof SubsystemMainActivity) {

            }
        }
    }

    /**
     * Row and title both pass FINISH; the finished timeout line has no handler of its own.
     */
    @OnClick({R.id.lyFinish, R.id.tvFinishTitle})
    void showFinishOrder() {
        if (mPActivity != null) {
            if (mPActivity instanceof PlantMainNewActivity) {
                ((PlantMainNewActivity) mPActivity).toOrderList("FINISH", null);
            } else if (mPActivity instanceof SubsystemMainActivity) {

            }
        }
    }
}
