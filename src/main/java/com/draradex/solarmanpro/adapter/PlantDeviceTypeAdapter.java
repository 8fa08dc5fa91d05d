/*
 * Shows device types as rows and highlights the current type. Taps on any other type go to a
 * listener. setDatas sets both the list and the current type, and falls back to the first entry
 * when no current type is given. A tap never changes curDeviceType here, so the highlight moves
 * only when setDatas is called again with the new type.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class PlantDeviceTypeAdapter extends BaseAdapter {

    private Context mContext;

    private List<DeviceType> deviceTypeList;

    /**
     * Compared with list entries by reference (==) in getView and onClick. It only matches the
     * very instance held in the list.
     */
    private DeviceType curDeviceType = null;

    private OnDeviceTypeItemClickListener mListener;

    public PlantDeviceTypeAdapter(Context context, OnDeviceTypeItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setDatas(List<DeviceType> lists,DeviceType deviceType) {
        deviceTypeList = lists;
        curDeviceType = deviceType;
        // With a null or empty list the current type stays null, so no row is highlighted and
        // every tap reaches the listener.
        if(curDeviceType == null&&deviceTypeList!=null&&!deviceTypeList.isEmpty()){
            curDeviceType = deviceTypeList.get(0);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return deviceTypeList == null ? 0 : deviceTypeList.size();
    }

    @Override
    public DeviceType getItem(int position) {
        return deviceTypeList == null ? null : deviceTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.plant_child_device_type_lv_item_layout, parent, false);
            holder = new ViewHolder();
            holder.lyItem = (LinearLayout) convertView.findViewById(R.id.lyItem);
            holder.tvType = (SubTextView) convertView.findViewById(R.id.tvType);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row label is the name DeviceHelper gives for this type, not the type value itself.
        holder.tvType.setText(DeviceHelper.getDeviceTypeNameByDeviceType(mContext,deviceTypeList.get(position)));
        // Both branches set background and text colour, because a reused row may carry the other
        // state. The current type gets a white background and dark title text. Every other type
        // gets the gray background and content text colour.
        if(deviceTypeList.get(position) == curDeviceType){
            holder.lyItem.setBackgroundResource(com.draradex.rxwidget.R.color.white);
            holder.tvType.setTextColor(ContextCompat.getColor(mContext,com.draradex.richtextlib.R.color.title_text_black));
        }else{
            holder.lyItem.setBackgroundResource(com.draradex.configlib.R.color.selector_gray);
            holder.tvType.setTextColor(ContextCompat.getColor(mContext,R.color.text_content_color));
        }
        // The selected state uses the same reference test as the colours above.
        holder.lyItem.setSelected(deviceTypeList.get(position) == curDeviceType);
        // A new click listener is set on each bind. It replaces the one left on a reused row, so
        // the captured position is always this row's.
        holder.lyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the current type is ignored. A tap on any other type is passed on, and
                // is dropped if no listener was given.
                if (deviceTypeList.get(position) != curDeviceType) {
                    if(mListener!=null){
                        mListener.onItemClick(deviceTypeList.get(position));
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views and is kept in the row's tag. As a non-static inner class, each holder
     * also keeps a reference to its adapter.
     */
    public class ViewHolder {

        SubTextView tvType;

        LinearLayout lyItem;

    }

    /**
     * Invoked only for a type that differs from the adapter's current type.
     */
    public interface OnDeviceTypeItemClickListener {
        /**
         * 设备选中回调
         *
         * @param deviceType 设备类型
         */
        void onItemClick(DeviceType deviceType);
    }

}
