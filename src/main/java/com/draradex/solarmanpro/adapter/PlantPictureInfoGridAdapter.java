/*
 * Shows a grid of square pictures, each with a title, loaded by URL with Glide. The size of each
 * cell is recomputed on every bind from the screen width and resources. The column count comes
 * from plant_picture_list_num_columns, while the spacing resources match the plain picture grid.
 * setDatas replaces the list and redraws, and getDatas returns the same reference.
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

import com.bumptech.glide.Glide;
import com.draradex.solarmanpro.bean.SingleGridEntity;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.CustomRoundAngleImageView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class PlantPictureInfoGridAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * May be null when the one-argument constructor is used, and getCount then reports no cells.
     */
    private List<SingleGridEntity> gridEntities;

    public PlantPictureInfoGridAdapter(Context context) {
        mContext = context;
    }

    public PlantPictureInfoGridAdapter(Context context, List<SingleGridEntity> gridEntities) {
        mContext = context;
        this.gridEntities = gridEntities;
    }

    public void setDatas(List<SingleGridEntity> gridEntities) {
        this.gridEntities = gridEntities;
        notifyDataSetChanged();
    }

    public List<SingleGridEntity> getDatas() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A cell is inflated only when no view is offered for reuse. The holder built by
        // ButterKnife is kept in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.plant_picture_info_grid_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 获取配置项
        int columnNum = mContext.getResources().getInteger(R.integer.plant_picture_list_num_columns);
        // Resource dimensions come back in pixels as floats and are cast down to whole pixels.
        int mPhotoItemSpace = (int) mContext.getResources().getDimension(R.dimen.plant_picture_list_space_size);
        int defaultWidth = (int) mContext.getResources().getDimension(R.dimen.child_view_default_space_width);
        int screenSize = MeasureUtil.getScreenWidth(mContext);
        // Screen 720 px, margin 20, gap 10 and 2 columns give (720 - 40 - 10) / 2 = 335. Integer
        // division drops any remainder.
        int photoSize = (screenSize - defaultWidth * 2 - mPhotoItemSpace * (columnNum - 1)) / columnNum;
        // A size of zero or less leaves the inflated layout params as they are.
        if (photoSize > 0) {
            MeasureUtil.resetViewLayoutParams(holder.ivIcon, photoSize, photoSize);
        }
        // A null entry passes null to StringUtil.formatStr, so the title is set even when the
        // entry is missing.
        holder.tvTitle.setText(StringUtil.formatStr(gridEntities.get(position) == null ? null : gridEntities.get(position).getText()));
        // The null entry is checked first so getImgUrl is never called on null. A null or empty
        // URL shows the fail image without starting Glide.
        if (gridEntities.get(position) == null ||  gridEntities.get(position).getImgUrl() == null ||  gridEntities.get(position).getImgUrl().equals("")) {
            holder.ivIcon.setImageResource(R.mipmap.ic_img_load_fail);
        } else {
            // The fail image serves as both placeholder and error image. The picture is
            // centre-cropped into the square cell, and into() replaces any earlier request on this
            // reused view.
            Glide.with(mContext).load(gridEntities.get(position).getImgUrl())
                    .placeholder(R.mipmap.ic_img_load_fail)
                    .error(R.mipmap.ic_img_load_fail)
                    .centerCrop()
                    .into(holder.ivIcon);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ivIcon)
        CustomRoundAngleImageView ivIcon;

        /**
         * This id is taken from the com.draradex.rxwidget R class, as in the binding class.
         */
        @BindView(com.draradex.rxwidget.R.id.tvTitle)
        SubTextView tvTitle;

        @BindView(R.id.lyItem)
        LinearLayout lyItem;

        /**
         * ButterKnife fills all three fields from the cell view when the holder is built.
         */
        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
