/*
 * Edits one meter configuration entry. It shows the entry's name and position, inserts a direction
 * control that matches the position type, and for three-phase meters shows two scale fields with
 * their ratio. update() stores the index and entity, then rebuilds the UI. Direction taps in the
 * child control write straight into the entity, but the scale fields are copied into it only when
 * getCurrentMeterConfigItemEntity() is called. Tapping the position text passes the index and raw
 * position type to the registered listener.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.bean.device.MeterConfigItemEntity;
import com.draradex.solarmanpro.constant.MeterPositionType;
import com.draradex.solarmanpro.constant.MeterSystemType;
import com.draradex.solarmanpro.help.MeterConfigHelper;
import com.draradex.solarmanpro.listener.OnChangeTransformerDirectionListener;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.DecimalPointTextWatcher;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class MeterConfigItemView extends AbsFrameLayout {

    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvPosition)
    SubTextView tvPosition;
    @BindView(R.id.lyContainer)
    LinearLayout lyContainer;
    @BindView(R.id.tvTips)
    SubTextView tvTips;
    @BindView(R.id.lyScale)
    LinearLayout lyScale;
    @BindView(R.id.etScale1)
    SubEditText etScale1;
    @BindView(R.id.etScale2)
    SubEditText etScale2;
    @BindView(R.id.tvScale)
    SubTextView tvScale;
    /**
     * Created fresh on each rebuild. Child controls fill the container's width and wrap their
     * height.
     */
    private LinearLayout.LayoutParams mLayoutParams;
    /**
     * Shared with the direction listeners, which change it in place. Callers read the result back
     * through getCurrentMeterConfigItemEntity.
     */
    private MeterConfigItemEntity configItemEntity;

    private OnPositionClickedListener mListener;

    /**
     * Index passed to update(), returned unchanged in the position callback.
     */
    private int index = 0;

    /**
     * Called with this item's index and the entity's raw position type when the position text is
     * tapped.
     */
    public interface OnPositionClickedListener{
        void OnClick(int index, String position);
    }

    public void addOnPositionClickedListener(OnPositionClickedListener listener){
        mListener = listener;
    }

    public MeterConfigItemView(Context context) {
        super(context, null, R.layout.meter_config_item_view_layout);
    }

    public void update(int index, MeterConfigItemEntity entity) {
        this.index = index;
        configItemEntity = entity;
        updateUI();
    }

    /**
     * Scale text is copied into the entity, trimmed, only for three-phase meters. For any other
     * system type the entity is returned as the direction controls left it, or null before
     * update().
     */
    public MeterConfigItemEntity getCurrentMeterConfigItemEntity(){
        if(configItemEntity != null && MeterSystemType.THREE_PHASE == curSystemType){
            configItemEntity.setScaleIn(etScale1.getText().toString().trim());
            configItemEntity.setScaleOut(etScale2.getText().toString().trim());
        }
        return configItemEntity;
    }

    /**
     * Both start as NONE and are recomputed by updateUI. curSystemType decides whether
     * getCurrentMeterConfigItemEntity reads the scale fields.
     */
    private MeterSystemType curSystemType = MeterSystemType.NONE;
    private MeterPositionType curPositionType = MeterPositionType.NONE;
    /**
     * Rebuilds the whole item from configItemEntity and does nothing while that entity is null.
     */
    private void updateUI() {
        if (null != configItemEntity) {
            mLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            tvName.setText(StringUtil.formatStr(configItemEntity.getName()));
            tvPosition.setText(StringUtil
                    .formatStr(configItemEntity.getPositionText()));
            // The previous direction control is removed so that repeated updates do not stack
            // controls in the container.
            lyContainer.removeAllViews();
            tvTips.setVisibility(GONE);

            // Only the four position types below add a control and show the tip. Any other value
            // leaves the container empty and the tip hidden from the step above.
            curPositionType = MeterConfigHelper.formatMeterPositionType(
                    configItemEntity.getPositionType());
            if (MeterPositionType.GENERATION == curPositionType) {
                MeterConfigGenerationView generationView = MeterConfigGenerationView.build(
                        mPActivity, MeterConfigGenerationView.class);
                if (generationView != null) {
                    generationView.update(configItemEntity.getDirectionType());
                    // The child's change goes straight into the entity, so direction needs no
                    // separate save step.
                    generationView.setOnChangeTransformerDirectionListener(
                            new OnChangeTransformerDirectionListener() {
                                @Override
                                public void onChange(String value) {
                                    configItemEntity.setDirectionType(value);
                                }
                            });
                }
                lyContainer.addView(generationView, mLayoutParams);
                tvTips.setVisibility(VISIBLE);
            } else if (MeterPositionType.CONSUMPTION == curPositionType) {
                MeterConfigConsumptionView consumptionView = MeterConfigConsumptionView.build(
                        mPActivity, MeterConfigConsumptionView.class);
                if (consumptionView != null) {
                    consumptionView.update(configItemEntity.getDirectionType());
                    consumptionView.setOnChangeTransformerDirectionListener(
                            new OnChangeTransformerDirectionListener() {
                                @Override
                                public void onChange(String value) {
                                    configItemEntity.setDirectionType(value);
                                }
                            });
                }
                lyContainer.addView(consumptionView, mLayoutParams);
                tvTips.setVisibility(VISIBLE);
            } else if (MeterPositionType.UTILITY == curPositionType) {
                MeterConfigGridView gridView = MeterConfigGridView.build(
                        mPActivity, MeterConfigGridView.class);
                if (gridView != null) {
                    gridView.update(configItemEntity.getDirectionType());
                    gridView.setOnChangeTransformerDirectionListener(
                            new OnChangeTransformerDirectionListener() {
                                @Override
                                public void onChange(String value) {
                                    configItemEntity.setDirectionType(value);
                                }
                            });
                }
                lyContainer.addView(gridView, mLayoutParams);
                tvTips.setVisibility(VISIBLE);
            } else if (MeterPositionType.BATTERY == curPositionType) {
                MeterConfigBatteryView batteryView = MeterConfigBatteryView.build(
                        mPActivity, MeterConfigBatteryView.class);
                if (batteryView != null) {
                    batteryView.update(configItemEntity.getDirectionType());
                    batteryView.setOnChangeTransformerDirectionListener(
                            new OnChangeTransformerDirectionListener() {
                                @Override
                                public void onChange(String value) {
                                    configItemEntity.setDirectionType(value);
                                }
                            });
                }
                lyContainer.addView(batteryView, mLayoutParams);
                tvTips.setVisibility(VISIBLE);
            }

            // Only THREE_PHASE shows the scale fields; every other system type hides them.
            curSystemType = MeterConfigHelper.formatMeterSystemType(
                    configItemEntity.getSystemType());
            if(MeterSystemType.THREE_PHASE == curSystemType){
                lyScale.setVisibility(VISIBLE);
                // Each field gets a decimal-point watcher plus a change watcher that recomputes
                // the displayed ratio whenever either value is edited.
                etScale1.addTextChangedListener(new DecimalPointTextWatcher(etScale1));
                etScale2.addTextChangedListener(new DecimalPointTextWatcher(etScale2));
                etScale1.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
                    @Override
                    public void onTextChanged(int flag, String value) {
                        updateScaleText();
                    }
                });
                etScale2.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
                    @Override
                    public void onTextChanged(int flag, String value) {
                        updateScaleText();
                    }
                });
                // A stored scale that parses above zero is shown with the #0.## pattern. Zero or a
                // negative value falls back to 1, so both fields always start with a positive
                // value.
                if(StringUtil.getDoubleValue(configItemEntity.getScaleIn()) > 0){
                    etScale1.setText(
                            FormatUtil.format(
                                    StringUtil.getDoubleValue(configItemEntity.getScaleIn()), "#0.##")
                    );
                }else{
                    etScale1.setText(FormatUtil.format(1.0F, "#0.##"));
                }
                if(StringUtil.getDoubleValue(configItemEntity.getScaleOut()) > 0){
                    etScale2.setText(
                            FormatUtil.format(
                                    StringUtil.getDoubleValue(configItemEntity.getScaleOut()), "#0.##")
                    );
                }else{
                    etScale2.setText(FormatUtil.format(1.0F, "#0.##"));
                }
                // Computes the initial ratio from the two values just placed in the fields.
                updateScaleText();
            }else{
                lyScale.setVisibility(GONE);
            }
        }
    }

    /**
     * Shows input divided by output, for example 10 and 4 give 2.5. When the output parses to
     * zero, the input alone is shown, so 10 and 0 give 10 and there is no division by zero.
     */
    private void updateScaleText() {
        String in = etScale1.getText().toString().trim();
        String out = etScale2.getText().toString().trim();
        double dIn = StringUtil.getDoubleValue(in);
        double dOut = StringUtil.getDoubleValue(out);
        if(dOut != 0){
            tvScale.setText(FormatUtil.format(BigDecimalUtil.divide(dIn, dOut), "#0.##"));
        }else{
            tvScale.setText(FormatUtil.format(dIn, "#0.##"));
        }
    }

    /**
     * The tap is reported only when a listener is registered, and update() must already have
     * supplied the entity whose position type is sent.
     */
    @OnClick(R.id.tvPosition)
    void onChoosePosition() {
        if(mListener != null){
            mListener.OnClick(index,configItemEntity.getPositionType());
        }
    }
}
