/*
 * Shows a grid of square pictures loaded by URL with Glide. On every bind, each cell's size is
 * worked out from the screen width, a column-count resource and two spacing resources, so the
 * columns, the gaps and the side margins together fill the width. Entries with no usable URL show
 * the load-fail image without a Glide request.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.draradex.solarmanpro.bean.SingleGridEntity;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.widget.CustomRoundAngleImageView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class PlantPictureGridAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * May be null when the one-argument constructor is used, and getCount then treats it as empty.
     */
    private List<SingleGridEntity> gridEntities;

    public PlantPictureGridAdapter(Context context) {
        mContext = context;
    }

    public PlantPictureGridAdapter(Context context, List<SingleGridEntity> gridEntities) {
        mContext = context;
        this.gridEntities = gridEntities;
    }

    public void setDatas(List<SingleGridEntity> gridEntities) {
        this.gridEntities = gridEntities;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list reference, not a copy.
     */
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.plant_picture_grid_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 获取配置项
        int columnNum = mContext.getResources().getInteger(R.integer.plant_picture_info_num_columns);
        // getDimension gives pixels as a float, and the cast drops the fraction.
        int mPhotoItemSpace = (int) mContext.getResources().getDimension(R.dimen.plant_picture_list_space_size);
        int defaultWidth = (int) mContext.getResources().getDimension(R.dimen.child_view_default_space_width);
        int screenSize = MeasureUtil.getScreenWidth(mContext);
        // Screen 1080 px, margin 30, gap 10 and 3 columns give (1080 - 60 - 20) / 3 = 333. Integer
        // division drops the remainder, here 1 px.
        int photoSize = (screenSize - defaultWidth * 2 - mPhotoItemSpace * (columnNum - 1)) / columnNum;
        // A size of zero or less, when margins and gaps meet or pass the screen width, leaves the
        // inflated layout params unchanged.
        if (photoSize > 0) {
            MeasureUtil.resetViewLayoutParams(holder.ivIcon, photoSize, photoSize);
        }
        // The checks run in this order so that getImgUrl is never called on a null entry. A null
        // entry, a null URL or an empty URL each show the fail image directly.
        if (gridEntities.get(position) == null ||  gridEntities.get(position).getImgUrl() == null ||  gridEntities.get(position).getImgUrl().equals("")) {
            holder.ivIcon.setImageResource(R.mipmap.ic_img_load_fail);
        } else {
            // The fail image shows while loading and again if the load fails. The result is
            // centre-cropped to fill the square. into() replaces any earlier Glide request on this
            // reused view.
            Glide.with(mContext).load(gridEntities.get(position).getImgUrl())
                    .placeholder(R.mipmap.ic_img_load_fail)
                    .error(R.mipmap.ic_img_load_fail)
                    .centerCrop()
                    .into(holder.ivIcon);
        }
        return convertView;
    }

    /**
     * ButterKnife fills ivIcon from the cell view when the holder is built.
     */
    static class ViewHolder {
        @BindView(R.id.ivIcon)
        CustomRoundAngleImageView ivIcon;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
