/*
 * Builds a picker for entering one latitude or longitude as degrees, minutes and seconds plus a
 * sign taken from a separate direction wheel. The constructor fills the value lists for the given
 * type and sets the starting direction from the sign of the default. Three independent wheels hold
 * degree, minute and second. The direction wheel lives in the custom layout and writes its index
 * into curSelectedPos, which the select callback reads to build a string such as -120°15'30" for
 * the listener.
 */
package com.draradex.solarmanpro.widget;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.draradex.solarmanpro.util.PlantGeoUtil;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;

public class LocationNewPicker {

    private Activity ctx;
    // 纬度或经度的大小（度）
    private ArrayList<Integer> dus = new ArrayList<>();
    // 分
    private ArrayList<Integer> fens = new ArrayList<>();
    // 秒
    private ArrayList<Integer> miaos = new ArrayList<>();

    // 方向
    private ArrayList<String> directions = new ArrayList<>();
    // 当前方向的位置（北纬/南纬，东经/西经）
    private int curSelectedPos = 0;

    /**
     * Built once in the constructor; show only displays it, so each instance is tied to one type
     * and default.
     */
    private OptionsPickerView optionsPickerView;

    public LocationNewPicker(final Activity ctx, final Type type, double defValue, final ValueChoosedListener listener) {
        switch (type) {
            case LAT:
                for (int i = 0; i <= 90; i++) {
                    dus.add(i);
                }
                directions.add(ctx.getResources().getString(R.string.location_new_picker_view_10));
                directions.add(ctx.getResources().getString(R.string.location_new_picker_view_9));
                // Zero or a positive default selects direction index 0, a negative one selects
                // index 1.
                if (defValue >= 0) {
                    curSelectedPos = 0;
                } else {
                    curSelectedPos = 1;
                }
                break;
            case LON:
                for (int i = 0; i <= 180; i++) {
                    dus.add(i);
                }
                directions.add(ctx.getResources().getString(R.string.location_new_picker_view_7));
                directions.add(ctx.getResources().getString(R.string.location_new_picker_view_8));
                if (defValue >= 0) {
                    curSelectedPos = 0;
                } else {
                    curSelectedPos = 1;
                }
                break;
        }
        // Minutes and seconds both run 0 to 59, and every list holds value i at index i, so wheel
        // indices equal the values shown.
        for (int i = 0; i <= 59; i++) {
            fens.add(i);
            miaos.add(i);
        }
        this.ctx = ctx;

        PlantGeoUtil.SexagesimalEntity entity = PlantGeoUtil.convertSexagesimalEntityNew(defValue);

        // The chained setSelectOptions uses the converted default's degree, minute and second
        // directly as starting indices, which works only because index equals value.
        optionsPickerView = new OptionsPickerView.Builder(ctx, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                int du = dus.get(options1);
                int fen = fens.get(options2);
                int miao = miaos.get(options3);
                // At the top degree, 90 for latitude or 180 for longitude, minutes and seconds are
                // forced to zero; picking 90, 30, 15 yields 90°0'0".
                if ((type == Type.LAT) && (du == 90 || du == -90)) {
                    fen = 0;
                    miao = 0;
                }
                if ((type == Type.LON) && (du == 180 || du == -180)) {
                    fen = 0;
                    miao = 0;
                }
                String direction = "";
                // Written by the direction wheel's listener below, so the sign reflects the wheel
                // at confirm time, not the default.
                if (curSelectedPos == 1){
                    direction = "-";
                }
                String value = direction + du + "°" + fen + "'" + miao + "\"";
                listener.onValueChooseed(type, value);
            }
        }).setLayoutRes(R.layout.location_new_picker_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                SubTextView finishView = (SubTextView) v.findViewById(R.id.tv_finish);
                SubTextView typeView = (SubTextView) v.findViewById(R.id.tvType);
                WheelView wheelView = (WheelView) v.findViewById(R.id.options0);
                typeView.setText(type == Type.LAT ? ctx.getResources().getString(R.string.location_new_picker_view_6) : ctx.getResources().getString(R.string.location_new_picker_view_5));
                finishView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the three option wheels' indices to onOptionsSelect
                        // above.
                        optionsPickerView.returnData();
                    }
                });

                wheelView.setTextSize(18f);
                wheelView.setTextColorCenter(ContextCompat.getColor(ctx, R.color.text_theme_color));
                wheelView.setTextColorOut(ContextCompat.getColor(ctx, R.color.text_content_color));
                wheelView.setCyclic(false);
                wheelView.setAdapter(new ArrayWheelAdapter(directions));
                // Falls back to index 0 if the derived position lies outside the direction list.
                wheelView.setCurrentItem(directions.size() > curSelectedPos? curSelectedPos:0);
                wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        curSelectedPos = index;
                    }
                });
            }
        }).setSelectOptions(dus.size() / 2, 0, 0).setSelectOptions(entity.getD(), entity.getM(), entity.getS()).build();

        // The three lists become independent wheels, so changing degrees does not reset minutes or
        // seconds.
        optionsPickerView.setNPicker(dus, fens, miaos);

    }

    public void show() {
        optionsPickerView.show();
    }

    public enum Type {
        LAT, LON
    }

    public interface ValueChoosedListener {
        void onValueChooseed(Type type, String value);
    }
}
