/*
 * Feeds a list widget with order-message rows built from OrderMessageListRetBean.DataBean items.
 * setDatas swaps in a new list and triggers a redraw. getView inflates or reuses a row, then reads
 * the item and its work-content bean to fill the date, description, title, number, priority,
 * planned times, evaluation and status. The message type picks which of three detail sections
 * (priority, plan time, evaluation) is visible. A tap on the row hands the item to the listener
 * given at construction, and ViewHolder caches the bound views in each row's tag.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.solarmanpro.help.MessageHelper;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.okhttp.retBean.OrderMessageListRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class MessageOrderAdapter extends BaseAdapter {

    /**
     * Read by getCount, getItem, getView and the click callbacks; the reference passed to setDatas
     * is kept as is, so rows read the caller's list.
     */
    private List<OrderMessageListRetBean.DataBean> dataBeanList;
    private Context mContext;
    /**
     * May be null, in which case row taps do nothing.
     */
    private OnMessageOrderItemClickListener mListener;

    public MessageOrderAdapter(Context context, OnMessageOrderItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Accepts null, which makes getCount return 0 and shows no rows.
     */
    public void setDatas(List<OrderMessageListRetBean.DataBean> datas) {
        dataBeanList = datas;
        notifyDataSetChanged();
    }

    public List<OrderMessageListRetBean.DataBean> getDatas() {
        return dataBeanList;
    }

    public interface OnMessageOrderItemClickListener {
        void onItemClick(OrderMessageListRetBean.DataBean dataBean);
    }

    @Override
    public int getCount() {
        return dataBeanList == null ? 0 : dataBeanList.size();
    }

    @Override
    public OrderMessageListRetBean.DataBean getItem(int position) {
        return dataBeanList == null ? null : dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay tied to an item across setDatas calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        // Recycled rows carry their ViewHolder in the tag, so inflating and binding happen once
        // per row view, not once per item.
        if (convertView == null) {
            v = LayoutInflater.from(mContext).inflate(R.layout.message_order_lv_item_layout, parent, false);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderMessageListRetBean.DataBean dataBean = dataBeanList.get(position);
        // workBean may be null; the final else branch then fills every field with "--"
        // placeholders.
        OrderMessageListRetBean.DataBean.WorkContentDTOBean workBean = dataBean.getWorkContentDTO();

        // Headers are compared as formatted text, not as raw timestamps. Two neighbouring items
        // whose times format to the same string share one header, shown on the lower-positioned
        // row.
        String timeText = DateTimeUtil.parseSecond2DateStr4Message(dataBean.getCreateDate());
        holder.tvDate.setText(StringUtil.formatStr(timeText));
        // The date header is hidden when the previous message shows the same date text
        if (timeText != null && position > 0) {
            if (dataBeanList.get(position - 1) != null) {
                if (timeText.equals(DateTimeUtil.parseSecond2DateStr4Message(dataBeanList.get(position - 1).getCreateDate()))) {
                    holder.tvDate.setVisibility(View.GONE);
                } else {
                    holder.tvDate.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Shown for the first row or when the date text is null, because a recycled row may
            // still be GONE from an earlier bind.
            holder.tvDate.setVisibility(View.VISIBLE);
        }

        if (workBean != null) {
            // Boxed Longs let a missing plan time be told apart and shown as "--".
            Long planCompletionTimeS = workBean.getPlanTime();
            Long planEndTimeS = workBean.getPlanEndTime();
            String msgType = workBean.getMsgType();

            holder.tvDescribe.setText(StringUtil.formatStr(MessageHelper.parseOrderMessageTitle(mContext,
                    workBean.getMsgType(),
                    workBean.getReceiverType(),
                    workBean.getSenderName(),
                    workBean.getTimeSpan())));

            holder.tvTitle.setText(StringUtil.formatStr(workBean.getTitle()));

            holder.tvID.setText(StringUtil.formatStr(workBean.getWorkNo()));

            holder.tvPriority.setText(StringUtil.formatStr(OrderHelper.parseOrderPriorityStr(mContext, workBean.getPriority())));

            if (planCompletionTimeS != null) {
                holder.tvPlanStartTime.setText(DateTimeUtil.parseSecond2DateStr(planCompletionTimeS, "yyyy/MM/dd HH:mm"));
            } else {
                holder.tvPlanStartTime.setText("--");
            }

            if (planEndTimeS != null) {
                holder.tvPlanEndTime.setText(DateTimeUtil.parseSecond2DateStr(planEndTimeS, "yyyy/MM/dd HH:mm"));
            } else {
                holder.tvPlanEndTime.setText("--");
            }

            holder.tvEvaluation.setText(StringUtil.formatStr(workBean.getEvaluation()));

            // Exactly one branch runs, and each sets all three sections, so a reused row never
            // keeps a section left from a previous item's message type.
            if ("REMIND_TIME_REACHED".equals(msgType)) {
                holder.lyPriority.setVisibility(View.GONE);
                holder.lyPlanTime.setVisibility(View.VISIBLE);
                holder.lyEvaluation.setVisibility(View.GONE);
            } else if ("EVALUATED".equals(msgType)) {
                holder.lyPriority.setVisibility(View.GONE);
                holder.lyPlanTime.setVisibility(View.GONE);
                holder.lyEvaluation.setVisibility(View.VISIBLE);
                // -1 is the fallback when the evaluation text does not parse, and the clamp below
                // turns it into 0 stars.
                float value = StringUtil.getFloatValue(workBean.getEvaluation(), -1f);
                // The upper bound comes from the rating_bar_item_num integer resource, so it can
                // match the star count the layout shows.
                int max = mContext.getResources().getInteger(R.integer.rating_bar_item_num);
                // Clamp the rating into [0, max]
                value = (value < 0 ? 0 : value);
                // Example: if max is 5, a parsed 7 shows 5 stars, 3.5 stays 3.5, and the -1
                // fallback shows 0.
                value = (value > max ? max : value);
                holder.ratingBar.setRating(value);
            } else {
                holder.lyPriority.setVisibility(View.VISIBLE);
                holder.lyPlanTime.setVisibility(View.GONE);
                holder.lyEvaluation.setVisibility(View.GONE);
            }

            holder.tvStatus.setText(StringUtil.formatStr(OrderHelper.parseOrderStatusStr(mContext, workBean.getStatus())));
            // The colour resource is chosen from the status code, so the text colour follows the
            // status as well as the label.
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, OrderHelper.parseOrderStatusTextColorRes(workBean.getStatus())));
        } else {
            holder.tvDescribe.setText("--");
            holder.tvTitle.setText("--");
            holder.tvID.setText("--");
            holder.tvPriority.setText("--");
            holder.tvPlanStartTime.setText("--");
            holder.tvPlanEndTime.setText("--");
            holder.tvEvaluation.setText("--");
            holder.tvStatus.setText("--");
            // Restores the colours captured from the layout in ViewHolder, undoing any status
            // colour set while this row view showed another item.
            holder.tvStatus.setTextColor(holder.defaultStatusColors);

            holder.lyPriority.setVisibility(View.VISIBLE);
            holder.lyPlanTime.setVisibility(View.GONE);
            holder.lyEvaluation.setVisibility(View.GONE);
        }

        // On API 21 and above the shadow comes from elevation over the plain corner background;
        // older devices use a background drawable with the shadow drawn in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.lyItem.setBackgroundResource(R.drawable.selector_bg_corner_white_or_gray);
            holder.lyItem.setElevation(mContext.getResources().getDimension(R.dimen.view_elevation_default_size));
        } else {
            holder.lyItem.setBackgroundResource(R.drawable.selector_bg_corner_white_or_gray_shadow);
        }

        // A new listener replaces the one from the row's previous item on each bind. It reads the
        // list at click time with the captured position.
        holder.lyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(dataBeanList.get(position));
                }
            }
        });

        return v;
    }

    static class ViewHolder {
        @BindView(R.id.tvDate)
        SubTextView tvDate;
        @BindView(R.id.tvDescribe)
        SubTextView tvDescribe;
        @BindView(com.draradex.rxwidget.R.id.tvTitle)
        SubTextView tvTitle;
        @BindView(R.id.tvID)
        SubTextView tvID;
        @BindView(R.id.tvPriority)
        SubTextView tvPriority;
        @BindView(R.id.lyPriority)
        LinearLayout lyPriority;
        @BindView(R.id.tvPlanStartTime)
        SubTextView tvPlanStartTime;
        @BindView(R.id.tvPlanEndTime)
        SubTextView tvPlanEndTime;
        @BindView(R.id.lyPlanTime)
        LinearLayout lyPlanTime;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.tvEvaluation)
        SubTextView tvEvaluation;
        @BindView(R.id.lyEvaluation)
        LinearLayout lyEvaluation;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.lyDetail)
        LinearLayout lyDetail;
        @BindView(R.id.lyItem)
        LinearLayout lyItem;
        /**
         * tvStatus text colours as inflated, read once before any status colour is applied, used
         * for rows without a work bean.
         */
        ColorStateList defaultStatusColors;

        ViewHolder(View view) {
            // bind must run first because tvStatus is null until it does.
            ButterKnife.bind(this, view);
            defaultStatusColors = tvStatus.getTextColors();
        }
    }
}
