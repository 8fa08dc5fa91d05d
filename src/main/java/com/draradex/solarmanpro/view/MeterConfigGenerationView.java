/*
 * Direction picker for a generation meter: an arrow icon that points FORWARD at 0 degrees or
 * BACKWARD at 180 degrees. update() sets the current string with no callback. A tap gets the next
 * value from MeterConfigHelper, redraws, and then informs the listener registered through
 * setOnChangeTransformerDirectionListener.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.help.MeterConfigHelper;
import com.draradex.solarmanpro.listener.OnChangeTransformerDirectionListener;
import com.sunbeatsolar.business.R;

public class MeterConfigGenerationView extends AbsFrameLayout {

    @BindView(R.id.ivGeneration)
    ImageView ivGeneration;
    @BindView(R.id.lyGeneration)
    LinearLayout lyGeneration;
    /**
     * Null until update() is called. While it is null, a redraw sets the icon but leaves its
     * rotation untouched.
     */
    private String direction;

    private OnChangeTransformerDirectionListener mListener;

    public void setOnChangeTransformerDirectionListener(
            OnChangeTransformerDirectionListener listener) {
        mListener = listener;
    }

    public MeterConfigGenerationView(Context context) {
        super(context, null, R.layout.meter_config_generation_view);
    }

    public void update(String direction) {
        this.direction = direction;
        updateUI();
    }

    private void updateUI() {
        ivGeneration.setImageResource(R.mipmap.ic_meter_direction);
        if ("FORWARD".equals(direction)) {
            ivGeneration.setRotation(0);
        } else if ("BACKWARD".equals(direction)) {
            ivGeneration.setRotation(180);
        }
    }

    @OnClick(R.id.lyGeneration)
    void onChange() {
        // The listener is told only after the new direction has been stored and drawn, so the
        // arrow already matches the value it receives.
        direction = MeterConfigHelper.changeMeterDirection(direction);
        updateUI();
        if(mListener != null){
            mListener.onChange(direction);
        }
    }
}
