/*
 * Lists station-access apply messages as cards, with date headers that group consecutive messages
 * from the same day. For each row the adapter shows either the manager section or the applicant
 * section, depending on whether the message's organisation is the one currently logged in. It then
 * adds the station count and a coloured status label, and tapping a card sends its bean to the
 * listener set at construction. setDatas must be called before rows appear, because the list
 * starts out null.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.solarmanpro.help.MessageHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.retBean.ApplyMessageListRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class MessageApplyAdapter extends BaseAdapter {
    private Context mContext;
    private List<ApplyMessageListRetBean.DataBean> dataBeanList;
    private OnMessageApplyItemClickListener mListener;

    public interface OnMessageApplyItemClickListener{
        void onItemClick(ApplyMessageListRetBean.DataBean dataBean);
    }

    public MessageApplyAdapter(Context mContext, OnMessageApplyItemClickListener onMessageApplyItemClickListener) {
        this.mContext = mContext;
        this.mListener = onMessageApplyItemClickListener;
    }

    /**
     * Keeps the caller's list by reference and triggers a redraw; a null list gives an empty list
     * view.
     */
    public void setDatas(List<ApplyMessageListRetBean.DataBean> dataBeanList){
        this.dataBeanList = dataBeanList;
        notifyDataSetChanged();
    }

    public List<ApplyMessageListRetBean.DataBean> getDatas(){
        return dataBeanList;
    }

    @Override
    public int getCount() {
        return dataBeanList == null ? 0 : dataBeanList.size();
    }

    @Override
    public ApplyMessageListRetBean.DataBean getItem(int position) {
        return dataBeanList == null ? null : dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.message_apply_lv_item_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ApplyMessageListRetBean.DataBean dataBean = dataBeanList.get(position);
        // The create date is passed straight to the same message date formatter that the alert
        // adapter uses.
        String dateStr = DateTimeUtil.parseSecond2DateStr4Message(dataBean.getCreateDate());
        viewHolder.tvDate.setText(StringUtil.formatStr(dateStr));
        // Example: create dates that format as A, A, B show the header on the first and third rows
        // and hide it on the second. Row 0, or a date that cannot be formatted, always keeps the
        // header visible.
        if(dateStr == null || position <= 0){
            viewHolder.tvDate.setVisibility(View.VISIBLE);
        }else if(dataBeanList.get(position - 1) != null){
            String previousDateStr = DateTimeUtil.parseSecond2DateStr4Message(dataBeanList.get(position - 1).getCreateDate());
            if(dateStr.equals(previousDateStr)){
                viewHolder.tvDate.setVisibility(View.GONE);
            }else{
                viewHolder.tvDate.setVisibility(View.VISIBLE);
            }
        }
        // Exactly one of the two sections is shown, and both visibilities are set so a recycled
        // row cannot show both. Messages from the logged-in organisation show the manager type and
        // name, and other messages show the name of the organisation that applied.
        if(PermissionHelper.getInstance().checkIsCurrentLoginOrg(dataBean.getOrgId())){
            viewHolder.lyManager.setVisibility(View.VISIBLE);
            viewHolder.lyApplicant.setVisibility(View.GONE);
            String managerInfoStr = PlantHelper.formatPlantManagerInfoText(mContext,StringUtil.getIntValue(dataBean.getMangerType()),dataBean.getMangerName());
            viewHolder.tvManager.setText(StringUtil.formatStr(managerInfoStr));
        }else{
            viewHolder.lyManager.setVisibility(View.GONE);
            viewHolder.lyApplicant.setVisibility(View.VISIBLE);
            viewHolder.tvApplicant.setText(StringUtil.formatStr(dataBean.getApplyOrgName()));
        }
        // The station count is put into a localized format string, so the placeholder in that
        // string must accept the type that getStationCount returns.
        String numberStr = String.format(mContext.getResources().getString(R.string.message_apply_list_text7),dataBean.getStationCount());
        viewHolder.tvStationCount.setText(numberStr);
        // Colour and text both come from the same apply status, so the two stay consistent for
        // each status value.
        viewHolder.tvStatus.setTextColor(ContextCompat.getColor(mContext,MessageHelper.parseApplyMessageStatusColorRes(dataBean.getApplyStatus())));
        viewHolder.tvStatus.setText(StringUtil.formatStr(MessageHelper.parseApplyMessageStatusStr(mContext,dataBean.getApplyStatus())));
        // Lollipop and newer versions use elevation for the shadow; older versions fall back to a
        // drawable that has the shadow drawn in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewHolder.lyItem.setBackgroundResource(R.drawable.selector_bg_corner_white_or_gray);
            viewHolder.lyItem.setElevation(mContext.getResources().getDimension(R.dimen.view_elevation_default_size));
        } else {
            viewHolder.lyItem.setBackgroundResource(R.drawable.selector_bg_corner_white_or_gray_shadow);
        }
        // Replacing the click listener on every bind ties a recycled card to its current position;
        // the bean is read again at tap time, from the list held then.
        viewHolder.lyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onItemClick(dataBeanList.get(position));
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvDate)
        SubTextView tvDate;
        @BindView(R.id.tvDescribe)
        SubTextView tvDescribe;
        @BindView(R.id.tvManager)
        SubTextView tvManager;
        @BindView(R.id.lyManager)
        LinearLayout lyManager;
        @BindView(R.id.tvApplicant)
        SubTextView tvApplicant;
        @BindView(R.id.lyApplicant)
        LinearLayout lyApplicant;
        @BindView(R.id.tvStationCount)
        SubTextView tvStationCount;
        @BindView(R.id.lyStationCount)
        LinearLayout lyStationCount;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.lyDetail)
        LinearLayout lyDetail;
        @BindView(R.id.lyItem)
        LinearLayout lyItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
