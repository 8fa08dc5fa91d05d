/*
 * Shows a grid of real-time device readings, each cell with a title plus either an icon or a text
 * description. The entity list is set once at construction, and a null list gives an empty grid.
 * Cells are recycled through a ButterKnife-bound ViewHolder kept in each cell's tag.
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

import com.draradex.solarmanpro.bean.device.DeviceRealTimeEntity;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class DeviceGridAdapter extends BaseAdapter {
    private List<DeviceRealTimeEntity.DeviceRealTimeGridEntity> gridEntities;
    private Context mContext;

    public DeviceGridAdapter(Context context, List<DeviceRealTimeEntity.DeviceRealTimeGridEntity> entities) {
        super();
        this.mContext = context;
        this.gridEntities = entities;
    }

    @Override
    public int getCount() {
        // With no setter shown, the count reflects the list passed in, including any later changes
        // to that same list object.
        return gridEntities == null ? 0 : gridEntities.size();
    }

    @Override
    public DeviceRealTimeEntity.DeviceRealTimeGridEntity getItem(int position) {
        return gridEntities == null ? null : gridEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.device_real_time_grid_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The list is read directly because getCount returns zero for a null list, so getView only
        // runs when the list exists.
        holder.tvTitle.setText(gridEntities.get(position).getTitle());
        // An icon is shown only when the entity is marked as a picture and has a resource id other
        // than -1. A picture entity with id -1 therefore falls back to its text description.
        if (gridEntities.get(position).isPic() && gridEntities.get(position).getResId() != -1) { // 图片
            // Both views get an explicit visibility in each branch because a recycled cell may
            // still be showing the other one.
            holder.ivIcon.setVisibility(View.VISIBLE);
            holder.tvDescribe.setVisibility(View.GONE);
            holder.ivIcon.setImageResource(gridEntities.get(position).getResId());
        } else { // 文字
            holder.tvDescribe.setVisibility(View.VISIBLE);
            holder.tvDescribe.setText(gridEntities.get(position).getDescribe());
            holder.ivIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    public static class ViewHolder {
        /**
         * The title id comes from the rxwidget R class while the rest use the app's R class, so
         * the inflated layout must contain ids from both.
         */
        @BindView(com.draradex.rxwidget.R.id.tvTitle)
        SubTextView tvTitle;
        @BindView(R.id.tvDescribe)
        SubTextView tvDescribe;
        @BindView(R.id.ivIcon)
        ImageView ivIcon;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
