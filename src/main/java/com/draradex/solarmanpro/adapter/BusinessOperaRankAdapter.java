/*
 * Lists power stations in a ranking. Each row shows the name, then either the performance ratio or
 * the full-power hours depending on the type fixed at construction, and a follow icon. Data
 * arrives through the constructor or through setDatas, which redraws the list. getView recycles
 * rows through a tag-stored ViewHolder and rebinds every field. Icon clicks forward a cancel or
 * add action, with the station id and name, to the listener.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantRankRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class BusinessOperaRankAdapter extends BaseAdapter {
    /**
     * Row value modes; the constructor's type overwrites the TYPE_HOURS default, and nothing here
     * changes it later.
     */
    public static final int TYPE_HOURS = 1;
    public static final int TYPE_PR = 2;
    private int curType = TYPE_HOURS;
    private Context mContext;
    private List<PlantRankRetBean.CommonBean> commonBeanList;
    private BusinessOperaViewOnClickListener mListener;

    public BusinessOperaRankAdapter(Context context, int type, BusinessOperaViewOnClickListener businessOperaViewOnClickListener) {
        this(context, type, businessOperaViewOnClickListener, null);
    }

    public BusinessOperaRankAdapter(Context context, int type, BusinessOperaViewOnClickListener businessOperaViewOnClickListener, List<PlantRankRetBean.CommonBean> commonBeanList) {
        this.mContext = context;
        this.curType = type;
        this.mListener = businessOperaViewOnClickListener;
        this.commonBeanList = commonBeanList;
    }

    public void setDatas(List<PlantRankRetBean.CommonBean> commonBeanList) {
        this.commonBeanList = commonBeanList;
        this.notifyDataSetChanged();
    }

    public List<PlantRankRetBean.CommonBean> getDatas() {
        return this.commonBeanList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return this.commonBeanList == null ? 0 : this.commonBeanList.size();
    }

    @Override
    public PlantRankRetBean.CommonBean getItem(int i) {
        // Returns null only when no list is set; an out-of-range index throws from List.get.
        return this.commonBeanList == null ? null : this.commonBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflated rows are not attached to the parent; the holder is stored in the tag so
        // recycled rows reuse their looked-up views.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.business_opera_rank_lv_item_layout, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvName.setText(StringUtil.formatStr(commonBeanList.get(i).getName()));
        // Only TYPE_PR shows the percentage; TYPE_HOURS and any other value fall through to
        // full-power hours.
        if (curType == TYPE_PR) {
            viewHolder.tvHours.setText(PlantHelper.parsePercentageStr(mContext, commonBeanList.get(i).getPr(), true, false));
        } else {
            viewHolder.tvHours.setText(PlantHelper.parseHourStr(mContext, commonBeanList.get(i).getFullPowerHours()));
        }
        final boolean isAttention = commonBeanList.get(i).isFollowing();
        // Setting an icon in both branches keeps a recycled row from showing the previous
        // station's follow state.
        if (isAttention) {
            viewHolder.ivAttention.setImageResource(R.mipmap.btn_attention_selected);
        } else {
            viewHolder.ivAttention.setImageResource(R.mipmap.btn_attention_gray);
        }
        // The listener is replaced on every bind. isAttention is the state at bind time, and since
        // isFollowing is not changed here, the icon changes only on a later bind with different
        // data.
        viewHolder.ivAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // A currently followed station means cancel, otherwise add; the list is read
                    // again at click time for the id and name.
                    if (isAttention) {
                        mListener.onItemClick(BusinessOperaActionType.PLANT_ATTENTION_CANCEL, commonBeanList.get(i).getStationId(), commonBeanList.get(i).getName());
                        TCAgent.onEvent(mContext, "A11-运维-首页", "A1121-点击取消关注");
                    } else {
                        mListener.onItemClick(BusinessOperaActionType.PLANT_ATTENTION_ADD, commonBeanList.get(i).getStationId(), commonBeanList.get(i).getName());
                        TCAgent.onEvent(mContext, "A11-运维-首页", "A1120-点击关注");
                    }
                }
            }
        });
        return view;
    }

    public static class ViewHolder {
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvHours)
        SubTextView tvHours;
        @BindView(R.id.ivAttention)
        ImageView ivAttention;

        /**
         * ButterKnife locates the binding by this holder's binary name plus _ViewBinding and fills
         * the annotated fields.
         */
        public ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }
}
