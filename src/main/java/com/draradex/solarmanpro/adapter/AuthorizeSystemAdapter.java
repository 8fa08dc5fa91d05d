/*
 * RecyclerView adapter that shows device systems as rows with a station name and a status text.
 * setDatas replaces the list and redraws. onCreateViewHolder stores the parent's context, which
 * onBindViewHolder then uses to resolve status colors, so binding relies on a holder having been
 * created first. A click on a row goes through the holder to an optional listener, together with
 * the row's current adapter position.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.solarmanpro.okhttp.retBean.DeviceSystemsRetBean;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

public class AuthorizeSystemAdapter extends RecyclerView.Adapter<AuthorizeSystemAdapter.MyViewHolder>
{
    /**
     * Never null: it starts empty and setDatas turns null into a new empty list, so getItemCount
     * can call size directly.
     */
    private List<DeviceSystemsRetBean.DeviceSystem> mDatas = new ArrayList<>();
    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        mOnItemClickListener = onItemClickListener;
    }

    public List<DeviceSystemsRetBean.DeviceSystem> getDatas()
    {
        return mDatas;
    }

    public void setDatas(List<DeviceSystemsRetBean.DeviceSystem> datas)
    {
        if(datas == null){
            this.mDatas = new ArrayList<DeviceSystemsRetBean.DeviceSystem>();
        }else {
            // A non-null list is kept by reference, not copied.
            this.mDatas = datas;
        }

        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(com.draradex.rxwidget.R.id.tvTitle)
        SubTextView mTVTitle;

        @BindView(R.id.tStatus)
        SubTextView mTVStatus;

        public MyViewHolder(View itemView)
        {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // The listener field is read at click time, so a listener set after the holder was
            // created still receives the click. The position is also read at click time rather
            // than fixed at bind time.
            itemView.setOnClickListener(new View.OnClickListener() { //条目点击回调
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                    {
                        mOnItemClickListener.onItemClick(v,getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view,int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        mContext = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.authorize_system_list_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DeviceSystemsRetBean.DeviceSystem deviceStation=mDatas.get(position);
        holder.mTVTitle.setText(deviceStation.getStationName());
        // A status resource id of 0 means no status. The text is then cleared, so a recycled row
        // drops the earlier status.
        if(deviceStation.getStatusTextRes()!=0){
            holder.mTVStatus.setText(deviceStation.getStatusTextRes());
        }else {
            holder.mTVStatus.setText("");
        }
        // The color is resolved through the context stored in onCreateViewHolder. It is applied
        // only when a color resource id is given.
        if(deviceStation.getStatusTextColorRes()!=0){
            holder.mTVStatus.setTextColor(mContext.getResources().getColor(deviceStation.getStatusTextColorRes()));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

}
