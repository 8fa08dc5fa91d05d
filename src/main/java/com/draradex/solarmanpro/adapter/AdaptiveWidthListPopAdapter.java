/*
 * Feeds a pop-up list whose rows each show one SingleListEntity text and mark selected entries in
 * up to three ways chosen at construction: the text's selected state, a gray background and a
 * visible check icon. The three flags stay fixed after construction and are read on every getView
 * call. Every row is reset for both the selected and the unselected case, which matters because
 * ListView hands back recycled row views.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

//宽度自适应列表弹窗条目适配器
public class AdaptiveWidthListPopAdapter extends BaseAdapter {

    private Context mContext;
    private List<SingleListEntity> lists;

    /**
     * The five-argument constructor overwrites all three defaults, and the two-argument
     * constructor passes the same values (true, false, false).
     */
    private boolean isTextShowSelected=true, isBgShowSelected=false, isImgShowSelected=false;//是否根据选择情况显示文本颜色、背景颜色、图标

    public AdaptiveWidthListPopAdapter(Context mContext, List<SingleListEntity> lists, boolean isTextShowSelected, boolean isBgShowSelected, boolean isImgShowSelected) {
        this.mContext = mContext;
        this.lists = lists;
        this.isTextShowSelected = isTextShowSelected;
        this.isBgShowSelected = isBgShowSelected;
        this.isImgShowSelected = isImgShowSelected;
    }

    public AdaptiveWidthListPopAdapter(Context mContext, List<SingleListEntity> lists) {
        this(mContext, lists, true, false, false);
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public SingleListEntity getItem(int position) {
        return lists == null ? null : lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A row is inflated only when no recycled view is offered. Its holder is stored as the
        // view tag so that later reuse skips the id lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adaptive_width_list_pop_item_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.lyItem = (RelativeLayout) convertView.findViewById(R.id.lyItem);
            viewHolder.tvText = (SubTextView) convertView.findViewById(R.id.tvListText);
            viewHolder.ivSelected = (ImageView) convertView.findViewById(R.id.ivSelected);
            convertView.setTag(viewHolder);
        }
        // The holder is read back from the tag for both new and recycled rows, so both take the
        // same path below.
        viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.tvText.setText(lists.get(position).getText());

        //判断是否选择
        if(isTextShowSelected){
            viewHolder.tvText.setSelected(lists.get(position).isSelected());
        } else {
            // The state is forced to false rather than left alone, so a recycled row cannot keep a
            // selected look from another position.
            viewHolder.tvText.setSelected(false);
        }

        // The background is set in every branch. It is gray only when the flag is on and the entry
        // is selected, and white otherwise.
        if(isBgShowSelected){
            if (lists.get(position).isSelected()) {
                viewHolder.lyItem.setBackgroundResource(com.draradex.configlib.R.color.selector_gray);
            } else {
                viewHolder.lyItem.setBackgroundResource(com.draradex.rxwidget.R.color.white);
            }
        } else {
            viewHolder.lyItem.setBackgroundResource(com.draradex.rxwidget.R.color.white);
        }

        if(isImgShowSelected){
            if (lists.get(position).isSelected()) {
                viewHolder.ivSelected.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so selected and unselected
                // rows lay out at the same width.
                viewHolder.ivSelected.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.ivSelected.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the three row views found once at inflation.
     */
    public class ViewHolder {
        RelativeLayout lyItem;
        SubTextView tvText;
        ImageView   ivSelected;
    }
}
