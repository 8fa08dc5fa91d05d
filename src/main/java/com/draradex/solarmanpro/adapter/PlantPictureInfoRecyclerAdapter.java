/*
 * Shows picture entries in a RecyclerView grid, each a square image plus a caption. Every bind
 * sizes the image so a configured number of columns plus spacing fills the screen width, then
 * loads the entry's image URL through Glide or shows a failure icon. The list comes from the
 * constructor or setDatas, and setDatas redraws everything. Row taps go to an optional listener
 * with the holder's current position.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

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

public class PlantPictureInfoRecyclerAdapter extends RecyclerView.Adapter<PlantPictureInfoRecyclerAdapter.ViewHolder> {
    private Context mContext;
    private List<SingleGridEntity> gridEntities;

    /**
     * Stays null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }

    /**
     * Leaves the list null, so getItemCount reports zero rows until setDatas is called.
     */
    public PlantPictureInfoRecyclerAdapter(Context context) {
        mContext = context;
    }

    public PlantPictureInfoRecyclerAdapter(Context context, List<SingleGridEntity> entities) {
        mContext = context;
        gridEntities = entities;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show only after another
     * notify call.
     */
    public void setDatas(List<SingleGridEntity> entities) {
        gridEntities = entities;
        notifyDataSetChanged();
    }

    public List<SingleGridEntity> getDatas() {
        return gridEntities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plant_picture_info_recycler_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        int columnsNum = mContext.getResources().getInteger(R.integer.plant_picture_list_num_columns);
        int itemSpaceSize = (int) mContext.getResources().getDimension(R.dimen.plant_picture_list_space_size);
        int gridViewPadding = (int) mContext.getResources().getDimension(R.dimen.child_view_default_space_width);
        // Width left after both outer paddings and the gaps between columns, shared evenly with
        // integer division; e.g. screen 1080, padding 16, space 10, 3 columns gives (1080 - 32 -
        // 20) / 3 = 342.
        int itemWidth = (MeasureUtil.getScreenWidth(mContext) - gridViewPadding * 2 - itemSpaceSize * (columnsNum - 1)) / columnsNum;
        // A very narrow screen can make the width zero or negative; the image then keeps the size
        // from its layout.
        if (itemWidth > 0) {
            MeasureUtil.resetViewLayoutParams(holder.ivIcon, itemWidth, itemWidth);
        }

        holder.tvTitle.setText(StringUtil.formatStr(gridEntities.get(position) == null ? null : gridEntities.get(position).getText()));

        // A null entry or a null or empty URL skips Glide and sets the failure icon directly.
        // Otherwise the same icon serves as placeholder and error image, and the picture is
        // center-cropped into the square.
        if (gridEntities.get(position) == null ||
                gridEntities.get(position).getImgUrl() == null ||
                gridEntities.get(position).getImgUrl().equals("")) {
            holder.ivIcon.setImageResource(R.mipmap.ic_img_load_fail);
        } else {
            Glide.with(mContext).load(gridEntities.get(position).getImgUrl())
                    .placeholder(R.mipmap.ic_img_load_fail)
                    .error(R.mipmap.ic_img_load_fail)
                    .centerCrop()
                    .into(holder.ivIcon);
        }

        // The final holder is captured rather than the bound position, so the position is read
        // when the tap happens and reflects moves made since binding.
        holder.lyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    int pos = holder.getLayoutPosition();

                    // The listener receives the whole row view, not the tapped inner layout.
                    mListener.onItemClick(holder.itemView, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return gridEntities == null ? 0 : gridEntities.size();
    }

    /**
     * ButterKnife fills the annotated fields from the row view in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivIcon)
        CustomRoundAngleImageView ivIcon;
        @BindView(com.draradex.rxwidget.R.id.tvTitle)
        SubTextView tvTitle;
        @BindView(R.id.lyItem)
        LinearLayout lyItem;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
