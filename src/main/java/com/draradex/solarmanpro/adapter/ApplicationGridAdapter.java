/*
 * Feeds a grid of icon-and-title cells from a list of SingleGridEntity. The list can be given at
 * construction or replaced later through setDatas. Each cell's holder binds its views once through
 * ButterKnife and is kept in the view tag, so recycled cells only receive new text and a new
 * image.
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

import com.draradex.solarmanpro.bean.SingleGridEntity;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class ApplicationGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<SingleGridEntity> gridEntities;

    public ApplicationGridAdapter(Context mContext){
        this.mContext=mContext;
    }

    public ApplicationGridAdapter(Context mContext, List<SingleGridEntity> gridEntities) {
        this.mContext = mContext;
        this.gridEntities = gridEntities;
    }

    /**
     * The list reference is stored as given. notifyDataSetChanged then makes the grid query
     * getCount and getView again.
     */
    public void setDatas(List<SingleGridEntity> gridEntities){
        this.gridEntities=gridEntities;
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, which is null when the one-argument constructor was used and
     * setDatas has not been called.
     */
    public List<SingleGridEntity> getDatas(){
        return gridEntities;
    }

    @Override
    public int getCount() {
        return gridEntities == null ? 0 : gridEntities.size();
    }

    @Override
    public SingleGridEntity getItem(int position) {
        return gridEntities == null ? null : gridEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.application_grid_item_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The text is passed through StringUtil.formatStr, and the icon comes from the entity's
        // resource id. Both are set on every call, so a recycled cell shows the current entry.
        viewHolder.tvTitle.setText(StringUtil.formatStr(gridEntities.get(position).getText()));
        viewHolder.ivIcon.setImageResource(gridEntities.get(position).getImgResId());
        return convertView;
    }

    //ButterKnife绑定条目控件
    static class ViewHolder{
        @BindView(com.draradex.rxwidget.R.id.tvTitle)
        SubTextView tvTitle;

        @BindView(R.id.ivIcon)
        ImageView ivIcon;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
