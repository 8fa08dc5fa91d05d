/*
 * Shows alert messages as rows of cards, each with a date header, a description, the alert name
 * and level, the device, and the scope of its effect. setDatas replaces the backing list and
 * triggers a redraw, and getView then builds each row from the bean at its position, using the
 * previous bean to decide whether the date header is shown. Text formatting is handed to the
 * helper and util classes, and a tap on a card passes the row's bean to the listener given at
 * construction.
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

import com.draradex.solarmanpro.help.AlertHelper;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.retBean.AlertMessageDetailListRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class MessageAlertDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<AlertMessageDetailListRetBean.DataBean> dataBeanList;
    /**
     * Optional callback for card taps; it may be null, and then taps do nothing.
     */
    private OnMessageAlertDetailItemClickListener mListener;

    public interface OnMessageAlertDetailItemClickListener{
        void onItemClick(AlertMessageDetailListRetBean.DataBean dataBean);
    }

    public MessageAlertDetailAdapter(Context mContext, OnMessageAlertDetailItemClickListener onMessageAlertDetailItemClickListener) {
        this.mContext = mContext;
        this.mListener = onMessageAlertDetailItemClickListener;
    }

    /**
     * The list is kept by reference, not copied, and a null list shows no rows.
     */
    public void setDatas(List<AlertMessageDetailListRetBean.DataBean> dataBeanList){
        this.dataBeanList = dataBeanList;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list that was passed in, so callers see exactly what the adapter is
     * showing.
     */
    public List<AlertMessageDetailListRetBean.DataBean> getDatas(){
        return dataBeanList;
    }

    @Override
    public int getCount() {
        return dataBeanList == null ? 0 : dataBeanList.size();
    }

    @Override
    public AlertMessageDetailListRetBean.DataBean getItem(int position) {
        return dataBeanList == null ? null : dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are inflated once and then reused, and the ButterKnife-bound holder rides in the
        // view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.message_alert_detail_lv_item_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final AlertMessageDetailListRetBean.DataBean dataBean = dataBeanList.get(position);
        // The alert time comes as a value that StringUtil turns into a long count of seconds
        // before it is formatted into the date label.
        String dateStr = DateTimeUtil.parseSecond2DateStr4Message(StringUtil.getLongValue(dataBean.getAlertTime()));
        viewHolder.tvDate.setText(StringUtil.formatStr(dateStr));
        // The date header groups consecutive alerts from the same day. Example: dates A, A, B show
        // the header on rows 0 and 2 and hide it on row 1. The first row, and any row whose date
        // cannot be formatted, always shows it.
        if(dateStr == null || position <= 0){
            viewHolder.tvDate.setVisibility(View.VISIBLE);
        }else if(dataBeanList.get(position - 1) != null){
            String previousDateStr = DateTimeUtil.parseSecond2DateStr4Message(StringUtil.getLongValue(dataBeanList.get(position - 1).getAlertTime()));
            if(dateStr.equals(previousDateStr)){
                viewHolder.tvDate.setVisibility(View.GONE);
            }else{
                viewHolder.tvDate.setVisibility(View.VISIBLE);
            }
        }
        // Both branches use the same format string and only swap the order of the station name and
        // the alert's show name, so the string must accept two string arguments.
        String describeText;
        // these languages put the station name before the alert name
        if(AppUtil.getLanInt(mContext) == 1 ||
           AppUtil.getLanInt(mContext) == 13 ||
           AppUtil.getLanInt(mContext) == 7  ||
           AppUtil.getLanInt(mContext) == 14
        ){
            describeText = String.format(mContext.getResources().getString(R.string.message_alert_detail_list_text2)
                    ,StringUtil.formatStr(dataBean.getStationName()),StringUtil.formatStr(dataBean.getShowName()));
        }else{
            describeText = String.format(mContext.getResources().getString(R.string.message_alert_detail_list_text2)
                    ,StringUtil.formatStr(dataBean.getShowName()),StringUtil.formatStr(dataBean.getStationName()));
        }
        viewHolder.tvDescribe.setText(describeText);
        // The alert name text combines the show name with the alert id through a two-argument
        // format string.
        String alertNameStr = String.format(mContext.getResources().getString(R.string.message_alert_list_text3)
                ,StringUtil.formatStr(dataBean.getShowName()),StringUtil.formatStr(dataBean.getAlertId()));
        viewHolder.tvAlertName.setText(alertNameStr);
        // The level is read as an int once for the label and once for the colour resource, so the
        // text and its colour always come from the same value.
        viewHolder.tvAlertLevel.setText(StringUtil.formatStr(AlertHelper.parseAlertLevelStr(mContext,StringUtil.getIntValue(dataBean.getLevel()))));
        viewHolder.tvAlertLevel.setTextColor(ContextCompat.getColor(mContext
                ,AlertHelper.parseAlertLevelTextColorRes(StringUtil.getIntValue(dataBean.getLevel()))));
        // The device line appears only when both the device type and the serial number pass
        // StringUtil's validity check; otherwise it shows "--".
        if(StringUtil.isStringValueValid(dataBean.getDeviceType()) && StringUtil.isStringValueValid(dataBean.getDeviceSN())) {
            String deviceStr = StringUtil.formatStr(DeviceHelper.getDeviceTypeNameByTypeValue(mContext, dataBean.getDeviceType()));
            deviceStr += " " + StringUtil.formatStr(dataBean.getDeviceSN());
            viewHolder.tvDevice.setText(deviceStr);
        }else{
            viewHolder.tvDevice.setText("--");
        }
        viewHolder.tvScope.setText(StringUtil.formatStr(AlertHelper.parseAlertEffectScopeStr(mContext,StringUtil.getIntValue(dataBean.getInfulence()))));
        // From Lollipop on, elevation draws the card shadow; older versions use a drawable with a
        // shadow built in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewHolder.lyItem.setBackgroundResource(R.drawable.selector_bg_corner_white_or_gray);
            viewHolder.lyItem.setElevation(mContext.getResources().getDimension(R.dimen.view_elevation_default_size));
        } else {
            viewHolder.lyItem.setBackgroundResource(R.drawable.selector_bg_corner_white_or_gray_shadow);
        }
        // A new listener is set on each bind, replacing the one from the row this view showed
        // before, so a recycled card reports its current position.
        viewHolder.lyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    // The bean is looked up again on click, so it comes from whatever list is
                    // current when the tap happens.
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
        @BindView(R.id.tvDevice)
        SubTextView tvDevice;
        @BindView(R.id.tvAlertName)
        SubTextView tvAlertName;
        @BindView(R.id.tvAlertLevel)
        SubTextView tvAlertLevel;
        @BindView(R.id.tvScope)
        SubTextView tvScope;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.lyDetail)
        LinearLayout lyDetail;
        @BindView(R.id.lyItem)
        LinearLayout lyItem;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
