/*
 * Shows the plants the user follows as rows with a name, a communication status icon and an alert
 * status icon. Each row also has an attention icon that cancels the follow. PlantHelper turns each
 * plant's network and warning status into drawable ids. A tap on the attention icon reaches the
 * listener given at construction as a PLANT_ATTENTION_CANCEL action with the plant's id and name.
 * The adapter does not remove the row itself; the list changes only when setDatas is called again.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantListRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class BusinessOperaMyFocusAdapter extends BaseAdapter {

    private Context mContext;
    private List<PlantListRetBean.DataBean> dataBeanList;

    private BusinessOperaViewOnClickListener mListener;

    public BusinessOperaMyFocusAdapter(Context mContext, BusinessOperaViewOnClickListener mListener) {
        // Starts with no data, so getCount reports zero rows until setDatas is called.
        this(mContext, mListener, null);
    }

    public BusinessOperaMyFocusAdapter(Context mContext, BusinessOperaViewOnClickListener mListener, List<PlantListRetBean.DataBean> dataBeanList) {
        this.mContext = mContext;
        this.mListener = mListener;
        this.dataBeanList = dataBeanList;
    }

    /**
     * Stores the list reference as given and redraws every row.
     */
    public void setDatas(List<PlantListRetBean.DataBean> dataBeanList){
        this.dataBeanList=dataBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataBeanList == null ? 0 : dataBeanList.size();
    }

    @Override
    public PlantListRetBean.DataBean getItem(int position) {
        return dataBeanList == null ? null : dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.business_opera_my_focus_lv_item_layout, parent, false);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvName.setText(StringUtil.formatStr(dataBeanList.get(position).getName()));
        // Both status icons are set on every call, so a recycled row shows the current plant's
        // status.
        viewHolder.ivCommStatus.setImageResource(PlantHelper.parsePlantCommStatusDrawableRes(dataBeanList.get(position).getNetworkStatus()));
        viewHolder.ivAlertStatus.setImageResource(PlantHelper.parsePlantAlertStatusDrawableRes(dataBeanList.get(position).getWarningStatus()));

        // A new click listener is attached on each call because the row may be reused for another
        // position. The captured final position ties the tap to the plant shown now.
        viewHolder.ivAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap does nothing, and the TCAgent event is recorded only
                // after the listener has been called.
                if(mListener !=null){
                    mListener.onItemClick(BusinessOperaActionType.PLANT_ATTENTION_CANCEL, dataBeanList.get(position).getId(),dataBeanList.get(position).getName());
                    // Records an analytics event with a fixed category string and a fixed label
                    // string.
                    TCAgent.onEvent(mContext, "A11-\u8fd0\u7ef4-\u9996\u9875", "A1121-\u70b9\u51fb\u53d6\u6d88\u5173\u6ce8");
                }
            }
        });

        return convertView;
    }

    public static class ViewHolder {

        /**
         * Bound with the other views, but getView never uses it.
         */
        @BindView(R.id.lyItem)
        LinearLayout lyItem;

        @BindView(R.id.tvName)
        SubTextView  tvName;
        @BindView(R.id.ivCommStatus)
        ImageView   ivCommStatus;
        @BindView(R.id.ivAlertStatus)
        ImageView   ivAlertStatus;
        @BindView(R.id.ivAttention)
        ImageView   ivAttention;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
