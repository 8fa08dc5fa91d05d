/*
 * Shows a list of SingleListEntity rows as text in a popup list. Views are recycled through a
 * ViewHolder kept in the view's tag. On each bind the text, text colour and background are all set
 * again from the entity and the two flags given at construction. The flags say whether selection
 * shows in the text colour, the background, both or neither.
 */
package com.draradex.richtextlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.draradex.richtextlib.R;
import com.draradex.richtextlib.bean.SingleListEntity;

import java.util.List;

/**
 * Rows of text for AdaptiveWidthTextListPop. The selected row is marked by its text colour
 * (isTextShowSelected) and/or a grey background (isBgShowSelected).
 */
public class AdaptiveWidthTextListPopAdapter extends BaseAdapter {

    private Context mContext;
    private List<SingleListEntity> lists;
    /**
     * With both flags false, a selected row looks like any other row.
     */
    private boolean isTextShowSelected;
    private boolean isBgShowSelected;

    public AdaptiveWidthTextListPopAdapter(Context mContext, List<SingleListEntity> lists, boolean isTextShowSelected, boolean isBgShowSelected) {
        this.mContext = mContext;
        this.lists = lists;
        this.isTextShowSelected = isTextShowSelected;
        this.isBgShowSelected = isBgShowSelected;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is asked for.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public SingleListEntity getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.rich_text_lib_text_list_pop_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvText = (TextView) convertView.findViewById(R.id.tvText);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SingleListEntity entity = lists.get(position);
        viewHolder.tvText.setText(entity.getText());
        boolean selected = entity.isSelected();
        // The title colour is used only when text marking is on and the row is selected. Every
        // other row gets the normal text colour, which also resets a recycled view.
        viewHolder.tvText.setTextColor(ContextCompat.getColor(mContext,
                isTextShowSelected && selected ? R.color.title_bg_color : R.color.rich_text_lib_text_color));
        // Example: with isTextShowSelected true and isBgShowSelected false, the selected row has
        // coloured text on a white background.
        convertView.setBackgroundResource(isBgShowSelected && selected ? R.color.selector_gray : R.color.white);
        return convertView;
    }

    static class ViewHolder {
        TextView tvText;
    }
}
