/*
 * Fills a GridView with relation entries, each a title and a round image. Cells are inflated once
 * and reused through a holder kept in the view's tag. The operation string picks the fallback
 * image: an exact match with ADD_RELATION_BUSINESS uses the organisation logo, and anything else,
 * including a null operation, uses the user portrait. Glide loads the entry's image URL with that
 * fallback as placeholder and error image.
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
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PlantRelationGridAdapter extends BaseAdapter {
    private List<SingleGridEntity> gridEntities;
    private Context mContext;
    private String operation;

    /**
     * No list is set, so getCount reports zero until setDatas is called.
     */
    public PlantRelationGridAdapter(Context context, String operation) {
        mContext = context;
        this.operation = operation;
    }

    /**
     * Leaves operation null, so cells always fall back to the user portrait.
     */
    public PlantRelationGridAdapter(Context context, List<SingleGridEntity> entities) {
        mContext = context;
        gridEntities = entities;
    }

    public void setDatas(List<SingleGridEntity> entities) {
        gridEntities = entities;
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
    public SingleGridEntity getItem(int i) {
        // Returns null when no list is set.
        return gridEntities == null ? null : gridEntities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Only a newly inflated cell gets a holder; a recycled cell reuses the one stored in its
        // tag, which avoids repeating the view lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.plant_relatin_grid_item_layout, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A null entry shows an empty title.
        holder.tvTitle.setText(gridEntities.get(i) == null ? "" : StringUtil.formatStr(gridEntities.get(i).getText()));
        int imgRes = R.mipmap.ic_c_user_portrait;
        // equals is called on the constant, so a null operation just fails the match and keeps the
        // portrait.
        if ("ADD_RELATION_BUSINESS".equals(operation)) {
            imgRes = R.mipmap.ic_org_logo_default;
        }

        // A null entry or a null or empty URL shows the fallback directly, with no Glide request.
        if (gridEntities.get(i) == null ||
                gridEntities.get(i).getImgUrl() == null ||
                gridEntities.get(i).getImgUrl().equals("")) {
            holder.ivPortrait.setImageResource(imgRes);
        } else {
            Glide.with(mContext).load(gridEntities.get(i).getImgUrl())
                    .placeholder(imgRes)
                    .error(imgRes)
                    .centerCrop()
                    .into(holder.ivPortrait);
        }

        return view;
    }

    static class ViewHolder {
        @BindView(com.draradex.rxwidget.R.id.tvTitle)
        SubTextView tvTitle;
        @BindView(R.id.ivPortrait)
        CircleImageView ivPortrait;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
