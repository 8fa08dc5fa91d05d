/*
 * Shows the current font size as a text label and, when tapped, opens a popup listing six sizes
 * from 11 to 21 in steps of 2. A FontStyle given through initFontStyle or setFontStyle is shared
 * with the caller. Choosing a size writes fontSize into it, calls OnFontSizeChangeListener and
 * relabels the view. Size 15 is the default: it is marked when there is no style or fontSize is 0
 * or negative. parseSizeText turns each size into a label and falls back to "normal".
 */
package com.draradex.richtextlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draradex.richtextlib.R;
import com.draradex.richtextlib.bean.FontStyle;
import com.draradex.richtextlib.bean.SingleListEntity;
import com.draradex.richtextlib.handle.Utils;
import com.draradex.richtextlib.pop.AdaptiveWidthTextListPop;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 字体大小选择
 */
public class FontSizeSelectView extends LinearLayout {

    private Context mContext;

    private TextView tvSize;

    /**
     * Popup from the latest tap, kept so a later tap can close one still showing and so the item
     * handler can dismiss it.
     */
    private AdaptiveWidthTextListPop mPop;

    private OnFontSizeChangeListener onFontSizeChangeListener;

    /**
     * Shared style; may be null, and then picks only reach the listener.
     */
    private FontStyle fontStyle;

    public void setOnFontSizeChangeListener(OnFontSizeChangeListener onFontSizeChangeListener) {
        this.onFontSizeChangeListener = onFontSizeChangeListener;
    }

    public FontSizeSelectView(Context context) {
        this(context, null);
    }

    public FontSizeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FontSizeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_font_size_select, this);

        tvSize = (TextView) view.findViewById(R.id.tvSize);

        tvSize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSizePop();
            }
        });
    }

    /**
     * Unlike the color views this accepts null: the null is stored and the label keeps its current
     * text.
     */
    public void initFontStyle(FontStyle fontStyle){
        this.fontStyle = fontStyle;

        if(fontStyle == null){
            return;
        }

        int size = fontStyle.fontSize;

        // A size outside the list, such as 0, is labelled "normal" by parseSizeText.
        tvSize.setText(parseSizeText(size));
    }

    /**
     * Builds a new entity list on each tap so the selected mark reflects fontStyle at that moment.
     */
    private void showSizePop() {
        if(mPop != null && mPop.isShowing()){
            mPop.dismiss();
        }

        // Insertion order is display order; a click position indexes directly into this list.
        final List<SingleListEntity> entities = new ArrayList<>();

        entities.add(formatSingleListEntity(11));
        entities.add(formatSingleListEntity(13));
        entities.add(formatSingleListEntity(15));
        entities.add(formatSingleListEntity(17));
        entities.add(formatSingleListEntity(19));
        entities.add(formatSingleListEntity(21));

        // Uses the label's measured width, raised to the text-width dimension when smaller.
        int width = tvSize.getMeasuredWidth();
        int minWidth = (int) (getContext().getResources().getDimension(R.dimen.rich_text_lib_select_text_width));
        if(width < minWidth){
            width = minWidth;
        }

        mPop = new AdaptiveWidthTextListPop(mContext, entities, width, Utils.dip2px(mContext, 200), true, false,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions past the list end are ignored, though the popup still closes.
                        if(entities != null && entities.size() > position){
                            // The entity's type holds the size passed to formatSingleListEntity.
                            int size = entities.get(position).getType();

                            // The style is updated before the listener is called, so the callback
                            // sees the new size.
                            if(fontStyle != null){
                                fontStyle.fontSize = size;
                            }
                            if(onFontSizeChangeListener != null){
                                onFontSizeChangeListener.onFontSizeSelect(size);
                            }
                            tvSize.setText(parseSizeText(size));
                        }

                        mPop.dismiss();
                    }
                }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        mPop.showAtLocationTop(tvSize);
    }

    /**
     * Passes the size, its label and the selected flag to SingleListEntity.
     */
    private SingleListEntity formatSingleListEntity(int size){
        return new SingleListEntity(size, parseSizeText(size), isSelectedSize(size));
    }

    /**
     * Marks the entry equal to fontSize; with no style or a fontSize of 0 or less, 15 is marked.
     * Example: fontSize -1 marks only 15, while fontSize 12 marks none.
     */
    private boolean isSelectedSize(int size){
        if(fontStyle == null){
            return size == 15;
        }

        if(fontStyle.fontSize <= 0 && size == 15){
            return true;
        }

        if(fontStyle.fontSize == size){
            return true;
        }

        return false;
    }

    public void setFontStyle(FontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    /**
     * Maps the six listed sizes to labels; any other value, e.g. 12, returns "normal".
     */
    private String parseSizeText(int size){
        switch (size){
            case 11:
                return "x-small";
            case 13:
                return "small";
            case 15:
                return "normal";
            case 17:
                return "large";
            case 19:
                return "x-large";
            case 21:
                return "xx-large";
        }

        return "normal";
    }

    public interface OnFontSizeChangeListener{
        void onFontSizeSelect(int size);
    }
}
