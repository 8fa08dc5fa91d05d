/*
 * Builds rows of a meter configuration list from MeterConfigItemEntity items. Each row shows the
 * meter name and a tappable position label, then puts one direction-selection view, chosen by the
 * item's position type, into a container. Three-phase systems also get two scale fields filled
 * from the item. Direction changes made in the embedded view are written straight into the entity
 * at that position, so the list given to setDatas holds the edits and getDatas returns that same
 * list. Taps on the position label go to the listener with the row's position and position type.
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

import com.draradex.solarmanpro.bean.device.MeterConfigItemEntity;
import com.draradex.solarmanpro.constant.MeterPositionType;
import com.draradex.solarmanpro.constant.MeterSystemType;
import com.draradex.solarmanpro.listener.OnChangeTransformerDirectionListener;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.MeterConfigBatteryView;
import com.draradex.solarmanpro.view.MeterConfigConsumptionView;
import com.draradex.solarmanpro.view.MeterConfigGenerationView;
import com.draradex.solarmanpro.view.MeterConfigGridView;
import com.draradex.solarmanpro.widget.DecimalPointTextWatcher;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

public class MeterConfigListAdapter extends BaseAdapter {

    /**
     * Kept by reference; the direction callbacks change entities in place, and callers read the
     * results through getDatas.
     */
    private List<MeterConfigItemEntity> itemEntities;
    private Context mContext;
    /**
     * May be null, in which case taps on the position label do nothing.
     */
    private OnPositionClickedListener mListener;
    /**
     * One LayoutParams instance, full width with wrapping height, shared by every view added to a
     * row container.
     */
    private LinearLayout.LayoutParams mLayoutParams;

    public MeterConfigListAdapter(Context context, OnPositionClickedListener listener) {
        mContext = context;
        mListener = listener;
        mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Passing null gives zero rows.
     */
    public void setDatas(List<MeterConfigItemEntity> datas) {
        itemEntities = datas;
        notifyDataSetChanged();
    }

    public List<MeterConfigItemEntity> getDatas() {
        return itemEntities;
    }

    public interface OnPositionClickedListener {
        /**
         * Receives the row index and that item's position type string as it is at tap time.
         */
        void OnClick(int position, String type);
    }

    @Override
    public int getCount() {
        return itemEntities == null ? 0 : itemEntities.size();
    }

    @Override
    public MeterConfigItemEntity getItem(int position) {
        // Unlike a plain get, this also returns null for a position at or past the end, e.g.
        // position 3 of a three-item list.
        return itemEntities == null ? null : itemEntities.size() > position ? itemEntities.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        // A new row is inflated only when no recycled view is supplied; otherwise the holder comes
        // back from the tag.
        if (convertView == null) {
            v = LayoutInflater.from(mContext).inflate(R.layout.meter_config_lv_item_layout, parent, false);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        holder.tvName.setText(StringUtil.formatStr(itemEntities.get(position).getName()));
        holder.tvPosition.setText(StringUtil.formatStr(itemEntities.get(position).getPositionText()));
        // The listener is replaced on each bind and reads the item's position type when tapped,
        // not when bound.
        holder.tvPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnClick(position, itemEntities.get(position).getPositionType());
                }
            }
        });

        // A recycled row still holds the child view from its earlier item, so clearing first keeps
        // one view per row. Tips stay hidden unless a matching type below shows them.
        holder.lyContainer.removeAllViews();
        holder.tvTips.setVisibility(View.GONE);

        String positionType = itemEntities.get(position).getPositionType();
        // Each of four position types gets its own view class, and every branch follows the same
        // steps: build, show the stored direction, write changes back, add and show tips. Any
        // other value leaves the container empty and the tips hidden.
        if (MeterPositionType.GENERATION.getPosition().equals(positionType)) {
            MeterConfigGenerationView view = MeterConfigGenerationView.build(mContext, MeterConfigGenerationView.class);
            if (view != null) {
                // Shows the entity's current direction before the change listener is attached.
                view.update(itemEntities.get(position).getDirectionType());
                view.setOnChangeTransformerDirectionListener(new OnChangeTransformerDirectionListener() {
                    @Override
                    public void onChange(String directionType) {
                        // Writes into the shared list rather than the view, so the choice survives
                        // scrolling and rebinding.
                        itemEntities.get(position).setDirectionType(directionType);
                    }
                });
            }
            holder.lyContainer.addView(view, mLayoutParams);
            holder.tvTips.setVisibility(View.VISIBLE);
        } else if (MeterPositionType.CONSUMPTION.getPosition().equals(positionType)) {
            MeterConfigConsumptionView view = MeterConfigConsumptionView.build(mContext, MeterConfigConsumptionView.class);
            if (view != null) {
                view.update(itemEntities.get(position).getDirectionType());
                view.setOnChangeTransformerDirectionListener(new OnChangeTransformerDirectionListener() {
                    @Override
                    public void onChange(String directionType) {
                        itemEntities.get(position).setDirectionType(directionType);
                    }
                });
            }
            holder.lyContainer.addView(view, mLayoutParams);
            holder.tvTips.setVisibility(View.VISIBLE);
        } else if (MeterPositionType.UTILITY.getPosition().equals(positionType)) {
            MeterConfigGridView view = MeterConfigGridView.build(mContext, MeterConfigGridView.class);
            if (view != null) {
                view.update(itemEntities.get(position).getDirectionType());
                view.setOnChangeTransformerDirectionListener(new OnChangeTransformerDirectionListener() {
                    @Override
                    public void onChange(String directionType) {
                        itemEntities.get(position).setDirectionType(directionType);
                    }
                });
            }
            holder.lyContainer.addView(view, mLayoutParams);
            holder.tvTips.setVisibility(View.VISIBLE);
        } else if (MeterPositionType.BATTERY.getPosition().equals(positionType)) {
            MeterConfigBatteryView view = MeterConfigBatteryView.build(mContext, MeterConfigBatteryView.class);
            if (view != null) {
                view.update(itemEntities.get(position).getDirectionType());
                view.setOnChangeTransformerDirectionListener(new OnChangeTransformerDirectionListener() {
                    @Override
                    public void onChange(String directionType) {
                        itemEntities.get(position).setDirectionType(directionType);
                    }
                });
            }
            holder.lyContainer.addView(view, mLayoutParams);
            holder.tvTips.setVisibility(View.VISIBLE);
        }

        String systemType = itemEntities.get(position).getSystemType();
        // Only three-phase systems show the scale fields; other system types hide lyScale.
        if (MeterSystemType.THREE_PHASE.getSystem().equals(systemType)) {
            holder.lyScale.setVisibility(View.VISIBLE);
            holder.etScale1.addTextChangedListener(new DecimalPointTextWatcher(holder.etScale1));
            holder.etScale2.addTextChangedListener(new DecimalPointTextWatcher(holder.etScale2));
            holder.etScale1.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
                @Override
                public void onTextChanged(int length, String textStr) {

                }
            });
            holder.etScale2.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
                @Override
                public void onTextChanged(int length, String textStr) {

                }
            });
            // Non-positive scales fall back to 1
            if (StringUtil.getDoubleValue(itemEntities.get(position).getScaleIn()) > 0) {
                // The "#0.##" pattern allows up to two decimals and drops trailing zeros, so a
                // stored 1.50 displays as 1.5.
                holder.etScale1.setText(FormatUtil.format(StringUtil.getDoubleValue(itemEntities.get(position).getScaleIn()), "#0.##"));
            } else {
                // The fallback shows as "1" in the field only; the entity's scaleIn is left
                // unchanged.
                holder.etScale1.setText(FormatUtil.format((float) 1, "#0.##"));
            }

            // scaleOut follows the same rule for the second field, so a stored 0 or a negative
            // value shows 1.
            if (StringUtil.getDoubleValue(itemEntities.get(position).getScaleOut()) > 0) {
                holder.etScale2.setText(FormatUtil.format(StringUtil.getDoubleValue(itemEntities.get(position).getScaleOut()), "#0.##"));
            } else {
                holder.etScale2.setText(FormatUtil.format((float) 1, "#0.##"));
            }
        } else {
            // The hidden fields keep whatever text they had; only their visibility changes.
            holder.lyScale.setVisibility(View.GONE);
        }
        return v;
    }

    static class ViewHolder {
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvPosition)
        SubTextView tvPosition;
        @BindView(R.id.tvTips)
        SubTextView tvTips;
        @BindView(R.id.lyContainer)
        LinearLayout lyContainer;
        @BindView(R.id.etScale1)
        SubEditText etScale1;
        @BindView(R.id.etScale2)
        SubEditText etScale2;
        @BindView(R.id.tvScale)
        SubTextView tvScale;
        @BindView(R.id.lyScale)
        LinearLayout lyScale;

        public ViewHolder(View view) {
            // The fields stay null until bind runs against the inflated row, so the holder must be
            // built from that view.
            ButterKnife.bind(this, view);
        }
    }
}
