/*
 * Lists single-choice options for a popup, with each row a checkable text whose checked state
 * mirrors the entity's selected flag. The selection lives in the entities, not the adapter, so
 * callers change the flags and then call setDatas, even with the same list, to redraw.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.widget.SubCheckedTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class DeviceSystemPopAdapter extends BaseAdapter {
    private List<SingleListEntity> lists;
    private Context mContext;

    public DeviceSystemPopAdapter(Context mContext, List<SingleListEntity> lists) {
        super();
        this.mContext = mContext;
        this.lists = lists;
    }

    /**
     * Stores the given list reference and asks the view to redraw; passing null leaves the popup
     * with no rows.
     */
    public void setDatas(List<SingleListEntity> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    public List<SingleListEntity> getDatas() {
        return lists;
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public SingleListEntity getItem(int position) {
        return lists == null ? null : lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // A new row is inflated and its views looked up once, then the holder is kept in the
            // tag for later reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.single_checked_list_lv_item, parent, false);
            holder = new ViewHolder();
            holder.tvChecked = convertView.findViewById(R.id.tvChecked);
            holder.dividerLine = convertView.findViewById(R.id.dividerLine);
            convertView.setTag(holder);
        }
        // The tag is read back for both fresh and recycled rows, so both follow the same binding
        // path.
        holder = (ViewHolder) convertView.getTag();
        holder.tvChecked.setText(lists.get(position).getText());
        // The checked state is set on every bind, so a recycled row never keeps another option's
        // check mark.
        holder.tvChecked.setChecked(lists.get(position).isSelected());
        return convertView;
    }

    public static class ViewHolder {
        SubCheckedTextView tvChecked;
        View dividerLine;
    }
}
