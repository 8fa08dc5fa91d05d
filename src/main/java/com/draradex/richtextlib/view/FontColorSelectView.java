/*
 * Shows the current text color as a line swatch and, when tapped, opens a popup of ten fixed
 * colors. initFontStyle or setFontStyle hand in a FontStyle shared with the caller. Choosing an
 * entry writes its color into that object, calls OnColorSelectListener and redraws the swatch. A
 * color of 0 is treated as black, both for the swatch and for the entry marked selected. With no
 * FontStyle the popup still opens, marks black and only notifies the listener.
 */
package com.draradex.richtextlib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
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
 * description : 字体颜色选择
 */
public class FontColorSelectView extends LinearLayout {

    /**
     * Context used for inflation, the popup and dp conversion.
     */
    private Context mContext;

    private ImageView ivTextColor;

    /**
     * Popup from the latest tap, kept so a later tap can dismiss one still showing and so the item
     * handler can close it.
     */
    private AdaptiveWidthImageListPop mPop;

    /**
     * Shared style; may be null, in which case a pick only reaches the listener.
     */
    private FontStyle fontStyle;

    private OnColorSelectListener onColorSelectListener;

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnColorSelectListener(OnColorSelectListener onColorSelectListener) {
        this.onColorSelectListener = onColorSelectListener;
    }

    public FontColorSelectView(Context context) {
        this(context, null);
    }

    public FontColorSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FontColorSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        initView();
    }

    private void initView() {
        // The layout is inflated into this view, so ivTextColor is found among its new children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_font_color_select, this);

        ivTextColor = (ImageView) view.findViewById(R.id.ivTextColor);

        ivTextColor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorPop();
            }
        });
    }

    /**
     * Stores the style and redraws the swatch from its color; color is read without a null check,
     * so a non-null style is required.
     */
    public void initFontStyle(FontStyle fontStyle) {
        this.fontStyle = fontStyle;

        int color = fontStyle.color;
        // 0 would be fully transparent text, so it is shown with the black swatch, e.g. 0 becomes
        // 0xFF000000 before the lookup.
        if(color == 0){
            // 初始化颜色不为透明的字体默认颜色
            color = Color.parseColor("#000000");
        }

        ivTextColor.setImageResource(parseColorLineRes(color));
    }

    /**
     * Rebuilds the entity list on every tap so the selected mark follows the current
     * fontStyle.color.
     */
    private void showColorPop() {
        // Dismissing first means replacing mPop never leaves an earlier popup open.
        if(mPop != null && mPop.isShowing()){
            mPop.dismiss();
        }

        // Display order follows insertion order, and the click position indexes directly into this
        // list.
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

        // Width is the swatch's measured width, raised to the dimension resource when smaller,
        // e.g. 0 before layout.
        int width = ivTextColor.getMeasuredWidth();
        int minWidth = (int) (getContext().getResources().getDimension(R.dimen.rich_text_lib_select_color_width));
        if(width < minWidth){
            width = minWidth;
        }

        mPop = new AdaptiveWidthImageListPop(mContext, entities, width, Utils.dip2px(mContext, 200),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Out-of-range positions change nothing, but the popup is still dismissed
                        // below.
                        if(entities != null && entities.size() > position){
                            // The entity's type holds the color int given in
                            // formatSingleListEntity.
                            int color = entities.get(position).getType();

                            // Writing the style before calling the listener lets the callback see
                            // the updated color.
                            if(fontStyle != null){
                                fontStyle.color = color;
                            }
                            if(onColorSelectListener != null){
                                onColorSelectListener.onColorSelect(color);
                            }
                            ivTextColor.setImageResource(parseColorLineRes(color));
                        }

                        mPop.dismiss();
                    }
                }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        mPop.showAtLocationTop(ivTextColor);
    }

    private SingleListEntity formatSingleListEntity(int color){
        // Passes the color, an empty string, the selected flag and the line drawable to
        // SingleListEntity.
        return new SingleListEntity(color, "", isSelectedColor(color), parseColorLineRes(color));
    }

    /**
     * True only for the entry equal to fontStyle.color; with no style or a color of 0, black is
     * the selected entry. Example: color 0 with 0xFF000000 gives true.
     */
    private boolean isSelectedColor(int color){
        if(fontStyle == null){
            return color == Color.parseColor("#000000");
        }

        if(fontStyle.color == 0 && color == Color.parseColor("#000000")){
            return true;
        }

        if(fontStyle.color == color){
            return true;
        }

        return false;
    }

    /**
     * Maps each palette color to a line drawable by exact int equality; 0, black and unknown
     * colors share line_color_1, while white alone gets line_color_0.
     */
    private int parseColorLineRes(int color){
        if(color == 0){
            return R.drawable.rich_text_lib_shape_bg_line_color_1;
        }

        if(color == Color.parseColor("#FFFFFF")){
            return R.drawable.rich_text_lib_shape_bg_line_color_0;
        }

        if(color == Color.parseColor("#000000")){
            return R.drawable.rich_text_lib_shape_bg_line_color_1;
        }

        if(color == Color.parseColor("#EEECE0")){
            return R.drawable.rich_text_lib_shape_bg_line_color_2;
        }

        if(color == Color.parseColor("#1C487F")){
            return R.drawable.rich_text_lib_shape_bg_line_color_3;
        }

        if(color == Color.parseColor("#4D80BF")){
            return R.drawable.rich_text_lib_shape_bg_line_color_4;
        }

        if(color == Color.parseColor("#C24F4A")){
            return R.drawable.rich_text_lib_shape_bg_line_color_5;
        }

        if(color == Color.parseColor("#8BAA4A")){
            return R.drawable.rich_text_lib_shape_bg_line_color_6;
        }

        if(color == Color.parseColor("#7B5BA1")){
            return R.drawable.rich_text_lib_shape_bg_line_color_7;
        }

        if(color == Color.parseColor("#46ACC8")){
            return R.drawable.rich_text_lib_shape_bg_line_color_8;
        }

        if(color == Color.parseColor("#F9963B")){
            return R.drawable.rich_text_lib_shape_bg_line_color_9;
        }

        return R.drawable.rich_text_lib_shape_bg_line_color_1;
    }

    /**
     * Swaps the style without redrawing the swatch; use initFontStyle to also refresh it.
     */
    public void setFontStyle(FontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    /**
     * Receives the picked ARGB color after fontStyle.color has been set.
     */
    public interface OnColorSelectListener{
        void onColorSelect(int color);
    }
}
