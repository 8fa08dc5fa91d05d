/*
 * Supplies rows for a list of ranked orders, each showing a name, a planned time range, a handler
 * and one right-hand figure. That figure is chosen by the type given at construction: overtime
 * duration for TYPE_TIMEOUT, execution deviation for anything else. setDatas swaps the backing
 * list and triggers a redraw, and a null list yields zero rows. getView reuses row views through a
 * ViewHolder kept in each row's tag.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.okhttp.retBean.OrderRankRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class BusinessSystemRankAdapter extends BaseAdapter {
    /**
     * getView tests only for TYPE_TIMEOUT, so any other value, not just TYPE_DEVIATION, takes the
     * deviation branch.
     */
    public static final int TYPE_TIMEOUT = 1; // 超时
    public static final int TYPE_DEVIATION = 2; // 偏差

    private List<OrderRankRetBean.CommonBean> dataBeanList;
    private Context mContext;

    /**
     * Set only by the constructors, so the figure a row shows stays the same for the life of the
     * adapter.
     */
    private int curType = TYPE_TIMEOUT;

    public BusinessSystemRankAdapter(Context mContext, int type, List<OrderRankRetBean.CommonBean> dataList) {
        super();
        this.mContext = mContext;
        this.curType = type;
        this.dataBeanList = dataList;
    }

    public BusinessSystemRankAdapter(Context mContext, int type) {
        this(mContext, type, null);
    }

    /**
     * Stores the given list reference as is and asks the attached list view to redraw; passing
     * null empties the list.
     */
    public void setDatas(List<OrderRankRetBean.CommonBean> dataList) {
        this.dataBeanList = dataList;
        notifyDataSetChanged();
    }

    public List<OrderRankRetBean.CommonBean> getDatas() {
        return dataBeanList;
    }

    @Override
    public int getCount() {
        return dataBeanList == null ? 0 : dataBeanList.size();
    }

    @Override
    public OrderRankRetBean.CommonBean getItem(int position) {
        // A null list gives null, while a position outside a non-null list throws from List.get.
        return dataBeanList == null ? null : dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false gives the row root layout params
            // that suit the parent without adding it to the parent here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.business_system_rank_lv_item_new_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The list is read directly from here on, relying on getCount having returned a positive
        // count, which only happens when the list is non-null.
        holder.tvName.setText(StringUtil.formatStr(dataBeanList.get(position).getName()));

        String startTime = "", endTime = "";
        // A null or non-positive planned start leaves startTime empty rather than formatting a
        // zero value.
        if (dataBeanList.get(position).getPlanStartTime() != null && dataBeanList.get(position).getPlanStartTime() > 0) {
            startTime = DateTimeUtil.parseSecond2DateStr(dataBeanList.get(position).getPlanStartTime(), "yyyy/MM/dd HH:mm");
        }
        if (dataBeanList.get(position).getPlanEndTime() != null && dataBeanList.get(position).getPlanEndTime() > 0) {
            endTime = DateTimeUtil.parseSecond2DateStr(dataBeanList.get(position).getPlanEndTime(), "yyyy/MM/dd HH:mm");
        }
        // If either end is present, both strings go into the format, so a missing end shows as an
        // empty part; only when both are missing does the row show "--".
        if (StringUtil.isStringValueValid(startTime) || StringUtil.isStringValueValid(endTime)) {
            holder.tvTime.setText(String.format(mContext.getResources().getString(R.string.date_format_text1), startTime, endTime));
        } else {
            holder.tvTime.setText("--");
        }

        holder.tvHandler.setText(StringUtil.formatStr(dataBeanList.get(position).getHandlerName()));

        // The label and value are both rewritten on every bind, so a recycled row never keeps text
        // from another row.
        if (curType == TYPE_TIMEOUT) {
            holder.tvRightLabel.setText(mContext.getResources().getString(R.string.business_system_undone_order_timeout_view_text5));
            holder.tvRightItem.setText(StringUtil.formatStr(OrderHelper.parseTimeoutDurationStr(mContext, "#0.##", dataBeanList.get(position).getOverTime(), false)));
            holder.tvRightItem.setTextColor(ContextCompat.getColor(mContext, R.color.text_title_color));
        } else {
            holder.tvRightLabel.setText(mContext.getResources().getString(R.string.business_system_completed_order_deviation_view_text5));
            holder.tvRightItem.setText(StringUtil.formatStr(OrderHelper.parseDeviationStr(mContext, dataBeanList.get(position).getExecuteOffset(), false)));
            // A positive execute offset is drawn in the deviation color, while zero or a negative
            // offset keeps the title color. The color is set in both branches because a recycled
            // row may still carry the highlight from its last use.
            if (StringUtil.getDoubleValue(dataBeanList.get(position).getExecuteOffset()) > 0) {
                holder.tvRightItem.setTextColor(ContextCompat.getColor(mContext, R.color.order_deviation_text_color));
            } else {
                holder.tvRightItem.setTextColor(ContextCompat.getColor(mContext, R.color.text_title_color));
            }
        }
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife through the generated binding when the holder is built, and
     * the holder lives as long as its row view's tag.
     */
    static class ViewHolder {
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvTime)
        SubTextView tvTime;
        @BindView(R.id.tvHandler)
        SubTextView tvHandler;
        @BindView(R.id.tvRightLabel)
        SubTextView tvRightLabel;
        @BindView(R.id.tvRightItem)
        SubTextView tvRightItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
