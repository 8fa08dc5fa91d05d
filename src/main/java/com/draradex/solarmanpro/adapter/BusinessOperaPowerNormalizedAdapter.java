/*
 * Shows one row per power station with its name, a generation-capacity ratio as percentage text
 * and as a gradient progress bar, and a follow icon. The list comes from the constructor or from
 * setDatas, which also triggers a redraw. getView reuses row views through a ViewHolder kept in
 * the view's tag and rebinds every field on each call. Clicking the icon passes a cancel or add
 * action, with the station's id and name, to the listener given at construction.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.solarmanpro.help.OperationHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerNormalizedListRetBean;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.CustomGradientProgressBar;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.math.BigDecimal;
import java.util.List;

public class BusinessOperaPowerNormalizedAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * May be null, in which case the adapter reports zero rows.
     */
    private List<PlantPowerNormalizedListRetBean.CommonBean> commonBeanList;
    /**
     * Receives follow and unfollow actions; when it is null, icon clicks do nothing.
     */
    private BusinessOperaViewOnClickListener mListener;

    public BusinessOperaPowerNormalizedAdapter(Context context, BusinessOperaViewOnClickListener businessOperaViewOnClickListener) {
        this(context, businessOperaViewOnClickListener, null);
    }

    public BusinessOperaPowerNormalizedAdapter(Context context, BusinessOperaViewOnClickListener businessOperaViewOnClickListener, List<PlantPowerNormalizedListRetBean.CommonBean> commonBeanList) {
        this.mContext = context;
        this.mListener = businessOperaViewOnClickListener;
        this.commonBeanList = commonBeanList;
    }

    public void setDatas(List<PlantPowerNormalizedListRetBean.CommonBean> commonBeanList) {
        this.commonBeanList = commonBeanList;
        this.notifyDataSetChanged();
    }

    public List<PlantPowerNormalizedListRetBean.CommonBean> getDatas() {
        return this.commonBeanList;
    }

    @Override
    public int getCount() {
        return this.commonBeanList == null ? 0 : this.commonBeanList.size();
    }

    @Override
    public PlantPowerNormalizedListRetBean.CommonBean getItem(int i) {
        // Returns null only when no list is set; otherwise an out-of-range index throws from
        // List.get.
        return this.commonBeanList == null ? null : this.commonBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated with the parent for layout params but is not attached, and its
        // holder is kept in the tag so recycled rows skip the id lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.business_opera_power_normalized_lv_item_layout, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvName.setText(StringUtil.formatStr(commonBeanList.get(i).getStationName()));
        // generationCapacity is treated as a ratio; for example "0.85" gives percentValue 0.85 and
        // progress 85, on a bar whose maximum is set to 100 below.
        float percentValue = StringUtil.getFloatValue(commonBeanList.get(i).getGenerationCapacity());
        float progress = BigDecimalUtil.multiplyFloat(percentValue, 100.0F);
        // Going through String.valueOf keeps the BigDecimal at the float's short decimal form,
        // 0.85, rather than the long binary expansion that new BigDecimal(float) would give.
        viewHolder.tvProgress.setText(FormatUtil.formatPercentNotKeepStr(new BigDecimal(String.valueOf((percentValue)))));
        viewHolder.progressBar.setProgressStartColor(ContextCompat.getColor(mContext, R.color.power_normalized_progress_start_color));
        // OperationHelper picks the end color from the progress and the 100 maximum, while the
        // start color is the same for every row.
        viewHolder.progressBar.setProgressEndColor(OperationHelper.getPowerNormalizedProgressColorByProgress(mContext, progress, 100.0F));
        viewHolder.progressBar.setMax(100.0F);
        viewHolder.progressBar.setProgress(progress);
        final boolean isAttention = commonBeanList.get(i).isFollowing();
        // Both branches set an icon, so a recycled row never keeps the previous station's state.
        if (isAttention) {
            viewHolder.ivAttention.setImageResource(R.mipmap.btn_attention_selected);
        } else {
            viewHolder.ivAttention.setImageResource(R.mipmap.btn_attention_gray);
        }
        // A fresh listener replaces the one from the row's earlier position. isAttention is
        // captured at bind time, and nothing here changes isFollowing, so the icon changes only
        // when the row is bound again with different data.
        viewHolder.ivAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // A followed station sends PLANT_ATTENTION_CANCEL and an unfollowed one sends
                    // PLANT_ATTENTION_ADD, each followed by a matching analytics event.
                    if (isAttention) {
                        mListener.onItemClick(BusinessOperaActionType.PLANT_ATTENTION_CANCEL, commonBeanList.get(i).getPowerStationId(), commonBeanList.get(i).getStationName());
                        TCAgent.onEvent(mContext, "A11-运维-首页", "A1121-点击取消关注");
                    } else {
                        mListener.onItemClick(BusinessOperaActionType.PLANT_ATTENTION_ADD, commonBeanList.get(i).getPowerStationId(), commonBeanList.get(i).getStationName());
                        TCAgent.onEvent(mContext, "A11-运维-首页", "A1120-点击关注");
                    }
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.progressBar)
        CustomGradientProgressBar progressBar;
        @BindView(R.id.tvProgress)
        SubTextView tvProgress;
        @BindView(R.id.ivAttention)
        ImageView ivAttention;

       /**
        * ButterKnife finds the binding by this holder's binary name plus _ViewBinding and fills
        * the annotated fields from root.
        */
       ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }
}
