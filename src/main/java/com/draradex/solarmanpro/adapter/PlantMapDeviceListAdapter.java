/*
 * Shows device rows, each with an icon, a label and a value taken from a SingleGridEntity, with a
 * divider under every row but the last. setDatas replaces the list and triggers a redraw.
 * ButterKnife binds the row views in the ViewHolder constructor, and the holder is kept in the
 * row's tag.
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

import com.draradex.solarmanpro.bean.SingleGridEntity;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class PlantMapDeviceListAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Stays null until setDatas is called, and getCount treats null as no rows.
     */
    private List<SingleGridEntity> entities;

    public PlantMapDeviceListAdapter(Context context) {
        mContext = context;
    }

    public void setDatas(List<SingleGridEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public SingleGridEntity getItem(int position) {
        return entities == null ? null : entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when no view is offered for reuse; otherwise the holder comes
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.plant_map_device_lv_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the entry only when the list exists and holds this position. Any other case falls
        // through to the placeholder row below.
        if (entities != null && entities.size() > position) {
            // The entry's image value is used directly as a drawable resource id.
            holder.ivDevice.setImageResource(entities.get(position).getImgResId());
            holder.tvDeviceLabel.setText(entities.get(position).getText());
            holder.tvDeviceNum.setText(entities.get(position).getValue());
            // With 4 entries, only position 3 hides its divider. The else branch restores the
            // divider on a reused row that was once the last.
            if (position == entities.size() - 1) {
                holder.dividerLine.setVisibility(View.GONE);
            } else {
                holder.dividerLine.setVisibility(View.VISIBLE);
            }
        } else {
            // Placeholder row: the fixed icon, "--" for both texts, and no divider.
            holder.ivDevice.setImageResource(R.mipmap.ic_plant_other_num);
            holder.tvDeviceLabel.setText("--");
            holder.tvDeviceNum.setText("--");
            holder.dividerLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ivDevice)
        ImageView ivDevice;

        @BindView(R.id.tvDeviceLabel)
        SubTextView tvDeviceLabel;

        @BindView(R.id.tvDeviceNum)
        SubTextView tvDeviceNum;

        @BindView(R.id.dividerLine)
        View dividerLine;

        @BindView(R.id.lyItem)
        LinearLayout lyItem;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
