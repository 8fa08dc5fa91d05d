/*
 * Shows a tab label with an underline that switches between an unselected and a selected
 * appearance. Text color, text size in sp and fake bold each have a separate value per state, and
 * the underline is visible only when selected. The color, size and bold setters only store values;
 * setSelected calls updateUI and applies them, so configure first and then call setSelected.
 * initView applies the unselected defaults once, during construction, before any setter can run.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sunbeatsolar.business.R;

public class TextSizeChangeView extends LinearLayout {
    private SubTextView tvTab;
    private View bottomLine;

    private boolean isSelected = false; //是否已选择

    /**
     * Zero is a fully transparent ARGB color, so the text stays invisible until setTextColor is
     * followed by a setSelected call.
     */
    private int textColor = 0; //文本颜色
    private int textSelectedColor = 0; //已选文本颜色
    /**
     * Defaults in sp: 15 when unselected, 18 when selected.
     */
    private float textSize = 15; //文本大小
    private float textSelectedSize = 18; //已选文本大小

    private boolean isNeedBold = false; //是否需要加粗
    private boolean isNeedSelectedBold = true; //已选是否需要加粗

    public TextSizeChangeView(Context context) {
        this(context, null);
    }

    public TextSizeChangeView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TextSizeChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View inflate = inflater.inflate(R.layout.text_size_change_view_layout, this, true);
            tvTab = (SubTextView) inflate.findViewById(R.id.tvTab);
            bottomLine = inflate.findViewById(R.id.bottomLine);

            updateUI();
        }
    }

    public void setText(int srcid) {
        if (tvTab != null) {
            tvTab.setText(srcid);
        }
    }

    public void setText(String tabStr) {
        if (tvTab != null) {
            tvTab.setText(tabStr);
        }
    }

    /**
     * Only stored. setText, setBottomLineColor and setTextPadding act on the views at once, but
     * this value waits for the next setSelected call.
     */
    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSelectedColor(int color) {
        this.textSelectedColor = color;
    }

    public void setBottomLineColor(int color) {
        if (bottomLine != null) {
            bottomLine.setBackgroundColor(color);
        }
    }

    public void setBottomLineRes(int resid) {
        if (bottomLine != null) {
            bottomLine.setBackgroundResource(resid);
        }
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextSelectedSize(float textSelectedSize) {
        this.textSelectedSize = textSelectedSize;
    }

    public void setTextPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (tvTab != null) {
            tvTab.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    public void setNeedBold(boolean isNeedBold) {
        this.isNeedBold = isNeedBold;
    }

    public void setNeedSelectedBold(boolean isNeedSelectedBold) {
        this.isNeedSelectedBold = isNeedSelectedBold;
    }

    @Override
    public void setSelected(boolean selected) {
        // Only this local flag drives updateUI; super.setSelected is not called.
        this.isSelected = selected;
        updateUI();
    }

    private void updateUI() {
        if (tvTab != null) {
            if (isSelected) {
                tvTab.setTextColor(textSelectedColor);
                tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSelectedSize);
                // Fake bold thickens strokes on the paint itself, so it works with any font; by
                // default it is on when selected and off otherwise.
                tvTab.getPaint().setFakeBoldText(isNeedSelectedBold);
            } else {
                tvTab.setTextColor(textColor);
                tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                tvTab.getPaint().setFakeBoldText(isNeedBold);
            }
        }

        if (bottomLine != null) {
            // GONE rather than INVISIBLE removes the line from layout, so an unselected tab
            // reserves no space for it.
            bottomLine.setVisibility(isSelected ? VISIBLE : GONE);
        }
    }
}
