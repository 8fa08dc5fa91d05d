/*
 * Feeds a popup list of text rows that may also carry icons. Whether icons appear is fixed at
 * construction and applies to every row. Each new row view gets a holder built from findViewById
 * and stored in its tag; a recycled view takes its holder back from that tag.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class TopRightAddPopAdapter extends BaseAdapter {
    private List<SingleListEntity> lists;
    private Context mContext;
    /**
     * When false, every row hides its icon; when true, every row shows the resource id its entry
     * supplies.
     */
    private boolean isShowImg;

    public class ViewHolder {
        LinearLayout lyItem;
        SubTextView tvText;
        ImageView ivIcon;
    }

    /**
     * Stores the given list as is; no setter exists, so rows change only if the caller edits this
     * list and the adapter is notified.
     */
    public TopRightAddPopAdapter(Context context, List<SingleListEntity> list, boolean isShowImg) {
        mContext = context;
        lists = list;
        this.isShowImg = isShowImg;
    }


    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public SingleListEntity getItem(int i) {
        // Returns null when the list is null.
        return lists == null ? null : lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Lookups run only for a newly inflated view; the tag read below covers both new and
        // recycled views.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.top_right_add_pop_item_layout, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.lyItem = (LinearLayout) view.findViewById(R.id.lyItem);
            viewHolder.tvText = (SubTextView) view.findViewById(R.id.tvListText);
            viewHolder.ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            view.setTag(viewHolder);
        }

        viewHolder = (ViewHolder) view.getTag();
        viewHolder.tvText.setText(lists.get(i).getText());
        if (isShowImg) {
            viewHolder.ivIcon.setVisibility(View.VISIBLE);
            // getImgRes must return a valid drawable resource id, because it goes straight to
            // setImageResource.
            viewHolder.ivIcon.setImageResource(lists.get(i).getImgRes());
        } else {
            // GONE rather than INVISIBLE, so the hidden icon takes no space and the text uses the
            // room.
            viewHolder.ivIcon.setVisibility(View.GONE);
        }

        return view;
    }
}
