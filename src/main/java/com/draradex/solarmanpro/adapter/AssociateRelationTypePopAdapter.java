/*
 * Lists relation types in a pop-up, with each row a checkable text whose checked state mirrors the
 * entity's selected flag. The list can be replaced through setDatas. Rows are recycled, and a
 * ButterKnife holder is kept in each row's view tag.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.widget.SubCheckedTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class AssociateRelationTypePopAdapter extends BaseAdapter {

    private Context mContext;
    private List<SingleListEntity> lists;


    public AssociateRelationTypePopAdapter(Context mContext, List<SingleListEntity> lists) {
        this.mContext = mContext;
        this.lists = lists;
    }

    /**
     * Replaces the list reference and triggers a redraw, so checked states refresh from the new
     * entities.
     */
    public void setDatas(List<SingleListEntity> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }


    public List<SingleListEntity> getDatas() {
        return lists;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
        AssociateRelationTypePopAdapter.ViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.associate_relation_type_list_lv_item, parent, false);
            viewHolder = new AssociateRelationTypePopAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AssociateRelationTypePopAdapter.ViewHolder) convertView.getTag();
        }

        viewHolder.tvType.setText(lists.get(position).getText());
        // Checked state is set for every row, whether true or false, so a recycled row never
        // carries over an earlier check.
        viewHolder.tvType.setChecked(lists.get(position).isSelected());

        return convertView;
    }

    //ButterKnife绑定条目控件
    static class ViewHolder {

        @BindView(R.id.tvType)
        SubCheckedTextView tvType;

        /**
         * Bound but never changed by getView, so the divider keeps whatever its layout defines.
         */
        @BindView(R.id.dividerLine)
        View dividerLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
