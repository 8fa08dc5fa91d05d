/*
 * Feeds a list of SingleListEntity rows into a popup list, one ImageView per row. Rows reuse
 * recycled views through a ViewHolder stored as the view's tag. Each bind resets both the image
 * and the background from the entity, so nothing from a reused row carries over.
 */
package com.draradex.richtextlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.draradex.richtextlib.R;
import com.draradex.richtextlib.bean.SingleListEntity;

import java.util.List;

/**
 * Rows of images (the colour swatches) for AdaptiveWidthImageListPop; the selected row has a grey
 * background.
 */
public class AdaptiveWidthImageListPopAdapter extends BaseAdapter {

    private Context mContext;
    private List<SingleListEntity> lists;

    public AdaptiveWidthImageListPopAdapter(Context mContext, List<SingleListEntity> lists) {
        this.mContext = mContext;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.rich_text_lib_image_list_pop_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
            convertView.setTag(viewHolder);
        } else {
            // A recycled view already carries the ViewHolder made when it was inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SingleListEntity entity = lists.get(position);
        if (entity.getImgRes() != 0) {
            viewHolder.ivImage.setImageResource(entity.getImgRes());
        } else {
            // An imgRes of 0 clears the image, so a recycled row that showed a swatch does not
            // keep it.
            viewHolder.ivImage.setImageDrawable(null);
        }
        // Set on every bind in both cases, since a recycled view may still have an earlier row's
        // grey.
        convertView.setBackgroundResource(entity.isSelected() ? R.color.selector_gray : R.color.white);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImage;
    }
}
