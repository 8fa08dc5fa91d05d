/*
 * Fills a popup grid with cells that each show a text and an icon, and stores a selected position
 * given at construction. getCount and getItem call into the list directly, so the list passed in
 * must not be null. Cells are recycled through a holder whose views are looked up once at
 * inflation and kept in the tag.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.draradex.solarmanpro.bean.pop.GridPopEntity;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class GridPopAdapter extends BaseAdapter {
    private Context mContext;
    private List<GridPopEntity> gridPopEntities;
    private int selected;

    public GridPopAdapter(Context context, List<GridPopEntity> entities, int pos) {
        super();
        this.mContext = context;
        this.gridPopEntities = entities;
        this.selected = pos;
    }

    @Override
    public int getCount() {
        return gridPopEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return gridPopEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // On first use the cell is inflated and both views are found once; later binds read
            // them back from the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_pop_item_layout, parent, false);
            holder = new ViewHolder();
            holder.tvText = convertView.findViewById(R.id.tvText);
            holder.ivIcon = convertView.findViewById(R.id.ivIcon);
            convertView.setTag(holder);
        }
        // Reading the tag in both cases lets new and reused cells take the same path.
        holder = (ViewHolder) convertView.getTag();
        holder.tvText.setText(StringUtil.formatStr(gridPopEntities.get(position).getText()));
        // An icon id of zero or less counts as absent and is replaced by the launcher icon from
        // configlib's R class. Every bind sets some image, so a recycled cell never keeps the
        // previous cell's icon.
        if (gridPopEntities.get(position).getIconId() > 0)
            holder.ivIcon.setImageResource(gridPopEntities.get(position).getIconId());
        else
            holder.ivIcon.setImageResource(com.draradex.configlib.R.drawable.ic_launcher);
        return convertView;
    }

    public static class ViewHolder {
        SubTextView tvText;
        ImageView ivIcon;
    }
}
