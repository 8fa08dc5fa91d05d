/*
 * Feeds a popup list of SingleListEntity rows to an Android list view, inflating one row layout
 * per new view and reusing it through a ViewHolder kept in the view's tag. Each row is styled from
 * its own entity data plus four display flags that are fixed at construction. The flags decide
 * whether a row's selected state shows as text state, a gray background or a check image, and
 * whether the text is centred. Text size falls back to an adapter-wide default that setTextSize
 * changes, and rows with their own colour or size override the shared style.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class ListPopAdapter extends BaseAdapter {
    private Context mContext;
    private List<SingleListEntity> entities;
    /**
     * Display flags read on every getView call; they have no setters, so they only change by
     * building a new adapter.
     */
    private boolean isTextShowSelected = true;
    private boolean isBgShowSelected = false;
    private boolean isImgShowSelected = false;
    private boolean isTextShowCenter = true;
    /**
     * Shared text size used when an entity has no positive size of its own; setTextSize keeps it
     * positive.
     */
    private float defaultTextSize = 14f;

    /**
     * Default style: selected text state shown, text centred, no selected background and no check
     * image.
     */
    public ListPopAdapter(Context mContext, List<SingleListEntity> entities) {
        this(mContext, entities,true,false,false,true);
    }

    public ListPopAdapter(Context mContext, List<SingleListEntity> entities
            , boolean isTextShowSelected,boolean isBgShowSelected,boolean isImgShowSelected,boolean isTextShowCenter) {
        this.mContext = mContext;
        this.entities = entities;
        this.isTextShowSelected = isTextShowSelected;
        this.isBgShowSelected = isBgShowSelected;
        this.isImgShowSelected = isImgShowSelected;
        this.isTextShowCenter = isTextShowCenter;
    }

    /**
     * A zero or negative size resets the default to 14 rather than being stored, and
     * notifyDataSetChanged redraws visible rows so the new size applies at once.
     */
    public void setTextSize(float textSize){
        if(textSize > 0){
            defaultTextSize = textSize;
        }else{
            defaultTextSize = 14f;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty popup instead of failing.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public SingleListEntity getItem(int i) {
        return entities == null ? null : entities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when the list has no recycled view; its child lookups are
        // cached in the tag so recycled rows skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_pop_item_layout, viewGroup, false);
            holder = new ViewHolder();
            holder.lyItem = view.findViewById(R.id.lyItem);
            holder.tvText = view.findViewById(R.id.tvListText);
            holder.ivSelected = view.findViewById(R.id.ivSelected);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }
        // The list view only asks for positions below getCount, so the list is non-null here.
        SingleListEntity singleListEntity = entities.get(i);
        holder.tvText.setText(singleListEntity.getText());

        // A text colour is a colour resource id, with 0 meaning unset; unset rows use a colour
        // selector that follows the selected state set further down.
        if(singleListEntity.getTextColor() != 0){
            holder.tvText.setTextColor(ContextCompat.getColor(mContext,singleListEntity.getTextColor()));
        }else{
            holder.tvText.setTextColor(ContextCompat.getColorStateList(mContext,R.color.selector_text_color_black_and_blue));
        }

        // Example: an entity size of 18 wins over a default of 14, while an entity size of 0 uses
        // the default; setTextSize(float) reads the value as sp.
        if(singleListEntity.getTextSize() > 0){
            holder.tvText.setTextSize(singleListEntity.getTextSize());
        }else{
            holder.tvText.setTextSize(defaultTextSize);
        }

        // The false branch is needed because a recycled view can still carry the previous row's
        // selected state.
        if(isTextShowSelected){
            holder.tvText.setSelected(singleListEntity.isSelected());
        }else{
            holder.tvText.setSelected(false);
        }

        if(isTextShowCenter){
            holder.tvText.setGravity(Gravity.CENTER);
        }else{
            holder.tvText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        }

        // Every branch sets a background, so a recycled row never keeps the gray of a row that was
        // selected before.
        if(isBgShowSelected){
            if(singleListEntity.isSelected()){
                holder.lyItem.setBackgroundResource(com.draradex.configlib.R.color.selector_gray);
            }else{
                holder.lyItem.setBackgroundResource(com.draradex.rxwidget.R.color.white);
            }
        }else{
            holder.lyItem.setBackgroundResource(com.draradex.rxwidget.R.color.white);
        }

        // INVISIBLE keeps the image's space so unselected rows line up with selected ones, while
        // GONE removes that space when images are turned off.
        if(isImgShowSelected){
            if(singleListEntity.isSelected()){
                holder.ivSelected.setVisibility(View.VISIBLE);
            }else{
                holder.ivSelected.setVisibility(View.INVISIBLE);
            }
        }else{
            holder.ivSelected.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds the three child views found once per inflated row.
     */
    public static class ViewHolder {
        LinearLayout lyItem;
        SubTextView tvText;
        ImageView ivSelected;
    }
}
