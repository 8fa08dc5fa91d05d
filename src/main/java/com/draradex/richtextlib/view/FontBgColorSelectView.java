/*
 * Shows the current text background color as a swatch and, when the swatch is tapped, opens a
 * popup listing ten fixed colors. initFontStyle or setFontStyle supply a FontStyle that is shared
 * with the caller. A pick in the popup writes bgColor into that object, notifies
 * OnBgColorSelectListener and redraws the swatch. A bgColor of 0 is treated like white both for
 * the swatch and for which entry is marked selected. Without a FontStyle the popup still works,
 * marks white and only notifies the listener.
 */
package com.draradex.richtextlib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.draradex.richtextlib.R;
import com.draradex.richtextlib.bean.FontStyle;
import com.draradex.richtextlib.bean.SingleListEntity;
import com.draradex.richtextlib.handle.Utils;
import com.draradex.richtextlib.pop.AdaptiveWidthImageListPop;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 字体背景颜色选择
 */
public class FontBgColorSelectView extends LinearLayout {

    /**
     * Context used for inflating the layout, building the popup and converting dp to pixels.
     */
    private Context mContext;

    private ImageView ivBgColor;

    /**
     * Popup from the latest tap, kept so a later tap can dismiss one still showing and so the item
     * handler can close it.
     */
    private AdaptiveWidthImageListPop mPop;

    /**
     * Shared style object; may be null, and then picks only reach the listener.
     */
    private FontStyle fontStyle;

    private OnBgColorSelectListener onBgColorSelectListener;

    public FontBgColorSelectView(Context context) {
        this(context, null);
    }

    public FontBgColorSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FontBgColorSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children here, so the returned
        // view is searched for the swatch.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_font_bg_color_select, this);

        ivBgColor = (ImageView) view.findViewById(R.id.ivBgColor);

        ivBgColor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorPop();
            }
        });
    }

    /**
     * Stores the style and sets the swatch from its bgColor; bgColor is read without a null check,
     * so the style must be non-null here.
     */
    public void initFontStyle(FontStyle fontStyle) {
        this.fontStyle = fontStyle;

        int color = fontStyle.bgColor;
        // 0 is fully transparent in Android's ARGB ints and is shown with the white swatch, e.g. 0
        // becomes 0xFFFFFFFF before the lookup.
        if(color == 0){
            // 初始化背景透明选项
            color = Color.parseColor("#FFFFFF");
        }

        ivBgColor.setImageResource(parseColorRectangleRes(color));
    }

    /**
     * Builds a new entity list on each tap so the selected flag reflects fontStyle at that moment.
     */
    private void showColorPop() {
        // Closes a popup that is still showing before mPop is replaced, so this view keeps at most
        // one open.
        if(mPop != null && mPop.isShowing()){
            mPop.dismiss();
        }

        // Insertion order is the display order; a click position indexes straight into this list.
        final List<SingleListEntity> entities = new ArrayList<>();

        entities.add(formatSingleListEntity(Color.parseColor("#000000")));
        entities.add(formatSingleListEntity(Color.parseColor("#EEECE0")));
        entities.add(formatSingleListEntity(Color.parseColor("#1C487F")));
        entities.add(formatSingleListEntity(Color.parseColor("#4D80BF")));
        entities.add(formatSingleListEntity(Color.parseColor("#C24F4A")));
        entities.add(formatSingleListEntity(Color.parseColor("#8BAA4A")));
        entities.add(formatSingleListEntity(Color.parseColor("#7B5BA1")));
        entities.add(formatSingleListEntity(Color.parseColor("#46ACC8")));
        entities.add(formatSingleListEntity(Color.parseColor("#F9963B")));
        entities.add(formatSingleListEntity(Color.parseColor("#FFFFFF")));

        // Uses the swatch's measured width but never less than the dimension resource, e.g. a
        // measured 0 before layout becomes that minimum.
        int width = ivBgColor.getMeasuredWidth();
        int minWidth = (int) (getContext().getResources().getDimension(R.dimen.rich_text_lib_select_color_width));
        if(width < minWidth){
            width = minWidth;
        }

        mPop = new AdaptiveWidthImageListPop(mContext, entities, width, Utils.dip2px(mContext, 200),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions past the list end are ignored, and the popup is still
                        // dismissed.
                        if(entities != null && entities.size() > position){
                            // formatSingleListEntity stored the color as the entity's type, so it
                            // is read back here as the chosen color.
                            int color = entities.get(position).getType();

                            // The shared style is updated before the listener runs, so it already
                            // holds the new color during the callback.
                            if(fontStyle != null){
                                fontStyle.bgColor = color;
                            }
                            if(onBgColorSelectListener != null){
                                onBgColorSelectListener.onBgColorSelect(color);
                            }
                            ivBgColor.setImageResource(parseColorRectangleRes(color));
                        }

                        mPop.dismiss();
                    }
                }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        mPop.showAtLocationTop(ivBgColor);
    }

    /**
     * Passes the color, an empty string, the selected flag and the matching swatch drawable to
     * SingleListEntity.
     */
    private SingleListEntity formatSingleListEntity(int color){
        Log.d("richtext","color="+color);

        return new SingleListEntity(color, "", isSelectedColor(color), parseColorRectangleRes(color));
    }

    /**
     * Returns true for the entry equal to the style's bgColor; with no style, or a bgColor of 0,
     * only white returns true. Example: bgColor 0 and color 0xFFFFFFFF gives true, any other color
     * gives false.
     */
    private boolean isSelectedColor(int color){
        if(fontStyle == null){
            return color == Color.parseColor("#FFFFFF");
        }

        if(fontStyle.bgColor == 0 && color == Color.parseColor("#FFFFFF")){
            return true;
        }

        if(fontStyle.bgColor == color){
            return true;
        }

        return false;
    }

    /**
     * Maps each palette color to its own rectangle drawable by exact int equality; 0, white and
     * any color outside the palette all get the color_0 drawable.
     */
    private int parseColorRectangleRes(int color){
        if(color == 0){
            return R.drawable.rich_text_lib_shape_bg_rectangle_color_0;
        }

        if(color == Color.parseColor("#FFFFFF")){
            return R.drawable.rich_text_lib_shape_bg_rectangle_color_0;
        }

        if(color == Color.parseColor("#000000")){
            return R.drawable.rich_text_lib_shape_bg_rectangle_color_1;
        }

        if(color == Color.parseColor("#EEECE0")){
            return R.drawable.rich_text_lib_shape_bg_rectangle_color_2;
        }

        if(color == Color.parseColor("#1C487F")){
            return R.drawable.rich_text_lib_shape_bg_rectangle_color_3;
        }

        if(color == Color.parseColor("#4D80BF")){
            return R.drawable.rich_text_lib_shape_bg_rectangle_color_4;
        }

        if(color == Color.parseColor("#C24F4A")){
            return R.drawable.rich_text_lib_shape_bg_rectangle_color_5;
        }

        if(color == Color.parseColor("#8BAA4A")){
            return R.drawable.rich_text_lib_shape_bg_rectangle_color_6;
        }

        if(color == Color.parseColor("#7B5BA1")){
            return R.drawable.rich_text_lib_shape_bg_rectangle_color_7;
        }

        if(color == Color.parseColor("#46ACC8")){
            return R.drawable.rich_text_lib_shape_bg_rectangle_color_8;
        }

        if(color == Color.parseColor("#F9963B")){
            return R.drawable.rich_text_lib_shape_bg_rectangle_color_9;
        }

        return R.drawable.rich_text_lib_shape_bg_rectangle_color_0;
    }

    public void setOnBgColorSelectListener(OnBgColorSelectListener onBgColorSelectListener) {
        this.onBgColorSelectListener = onBgColorSelectListener;
    }

    /**
     * Replaces the style without redrawing the swatch, unlike initFontStyle.
     */
    public void setFontStyle(FontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    /**
     * Receives the picked ARGB color after fontStyle has been updated.
     */
    public interface OnBgColorSelectListener{
        void onBgColorSelect(int color);
    }
}
