/*
 * Shows a list of text entries, each with a selected flag, as checked text rows, with a divider
 * under every row but the last. The list is held by reference. setDatas swaps it and asks the view
 * to redraw, and getDatas returns that same reference.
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

public class MeterConfigPositionPopAdapter extends BaseAdapter {

    private Context mContext;

    private List<SingleListEntity> lists;

    public MeterConfigPositionPopAdapter(Context context, List<SingleListEntity> lists) {
        mContext = context;
        this.lists = lists;
    }

    public void setDatas(List<SingleListEntity> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    public List<SingleListEntity> getDatas() {
        return lists;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows until data arrives.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public SingleListEntity getItem(int position) {
        return lists == null ? null : lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so an id does not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no view to reuse. The holder kept in the tag lets a
        // reused row skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.single_checked_list_lv_item, parent, false);
            holder = new ViewHolder();
            holder.tvChecked = (SubCheckedTextView) convertView.findViewById(R.id.tvChecked);
            holder.dividerLine = convertView.findViewById(R.id.dividerLine);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getView runs only for positions below getCount, so lists is non-null and position is in
        // range here.
        holder.tvChecked.setText(lists.get(position).getText());
        holder.tvChecked.setChecked(lists.get(position).isSelected());
        // With 3 entries, position 2 hides its divider and positions 0 and 1 show theirs. The else
        // branch is needed because a reused row may have been the last row before.
        if (position == lists.size() - 1) {
            holder.dividerLine.setVisibility(View.GONE);
        }else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public static class ViewHolder {
        SubCheckedTextView tvChecked;
        View dividerLine;
    }
}
