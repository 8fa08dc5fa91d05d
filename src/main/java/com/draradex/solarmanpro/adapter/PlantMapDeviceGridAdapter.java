/*
 * Shows a grid of cells, each labelled with the text of one SingleGridEntity. setDatas replaces
 * the list and triggers a redraw. ButterKnife binds each cell's views in the ViewHolder
 * constructor, and the holder rides in the view's tag so reused cells skip the lookup.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.solarmanpro.bean.SingleGridEntity;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class PlantMapDeviceGridAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Stays null until setDatas is called, and getCount treats null as no cells.
     */
    private List<SingleGridEntity> entities;

    public PlantMapDeviceGridAdapter(Context context) {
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
        // A cell is inflated only when no view is offered for reuse. Otherwise the holder is read
        // back from the tag set here.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.plant_map_device_grid_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null list or a position at or past the list size shows "--" instead of reading the
        // list. For example, position 3 with 2 entries shows "--".
        if (entities != null && entities.size() > position) {
            holder.tvDevice.setText(entities.get(position).getText());
        }else{
            holder.tvDevice.setText("--");
        }
        return convertView;
    }

    /**
     * ButterKnife.bind fills the annotated fields from the cell view by id as soon as the holder
     * is built.
     */
    static class ViewHolder {
        @BindView(R.id.tvDevice)
        SubTextView tvDevice;

        @BindView(R.id.lyItem)
        LinearLayout lyItem;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
