/*
 * Lists rows of inverter readings, each showing a title plus voltage, tvElectric and frequency
 * strings from one entity, with a divider under every row except the last. The entity list is set
 * once at construction, and a null list gives no rows. Rows are recycled through a
 * ButterKnife-bound ViewHolder stored in the row tag.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.solarmanpro.bean.device.InverterPVorACEntity;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class InverterPVorACAdapter extends BaseAdapter {
    private List<InverterPVorACEntity> inverterPVorACEntities;
    private Context mContext;

    public InverterPVorACAdapter(Context context, List<InverterPVorACEntity> entities) {
        super();
        this.mContext = context;
        this.inverterPVorACEntities = entities;
    }

    @Override
    public int getCount() {
        return inverterPVorACEntities == null ? 0 : inverterPVorACEntities.size();
    }

    @Override
    public InverterPVorACEntity getItem(int position) {
        // A null list gives null, while a position past the end throws from List.get.
        return inverterPVorACEntities == null ? null : inverterPVorACEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.inverter_production_lv_item_pv_or_ac, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each value is only passed through StringUtil.formatStr; the adapter does no unit
        // handling of its own.
        holder.tvTitle.setText(StringUtil.formatStr(inverterPVorACEntities.get(position).getTitle()));
        holder.tvVoltage.setText(StringUtil.formatStr(inverterPVorACEntities.get(position).getVoltage()));
        holder.tvElectric.setText(StringUtil.formatStr(inverterPVorACEntities.get(position).getElectric()));
        holder.tvFrequency.setText(StringUtil.formatStr(inverterPVorACEntities.get(position).getFrequency()));
        // With three rows, positions 0 and 1 show the divider and position 2 hides it. Both states
        // are set explicitly because a recycled row that was once in the middle may now be the
        // last.
        if (inverterPVorACEntities != null && position < inverterPVorACEntities.size() - 1) {
            holder.dividerLine.setVisibility(View.VISIBLE);
        } else {
            holder.dividerLine.setVisibility(View.GONE);
        }

        return convertView;
    }

    public static class ViewHolder {
        /**
         * The title id comes from the rxwidget R class, unlike the other fields, so the row layout
         * must use that id for its title.
         */
        @BindView(com.draradex.rxwidget.R.id.tvTitle)
        SubTextView tvTitle;
        @BindView(R.id.tvVoltage)
        SubTextView tvVoltage;
        @BindView(R.id.tvElectric)
        SubTextView tvElectric;
        @BindView(R.id.tvFrequency)
        SubTextView tvFrequency;
        @BindView(R.id.dividerLine)
        View dividerLine;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
