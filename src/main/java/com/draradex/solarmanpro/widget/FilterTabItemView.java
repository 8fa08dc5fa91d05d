/*
 * Shows one filter tag as a text view whose text, color, size, background and padding come from
 * one of three styles. The view inflates its layout into itself at construction, and every later
 * change goes through updateTab. The shorter overloads fill in the default size and padding and
 * call the five-argument form. That form caches its arguments, then applies the style through
 * private setters, each of which does nothing if the inner text view was never found.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.sunbeatsolar.business.R;

public class FilterTabItemView extends LinearLayout {

    /**
     * Picks which look updateTab applies; a null style passed to any updateTab overload is treated
     * as NORMAL.
     */
    public enum TabStyle {
        NORMAL, ADD, SELECTED
    }

    private Context mContext;
    private SubTextView tvTab;
    /**
     * Default text size in sp, used by the two-argument updateTab; the padding constants are raw
     * values that the five-argument updateTab runs through MeasureUtil.dip2px before use.
     */
    private static final float TAB_SIZE = 11;
    private static final int PADDING_H = 10;
    private static final int PADDING_V = 8;

    private TabStyle curTabStyle = TabStyle.NORMAL;
    private String curTabText = "";
    private float curTabSize = TAB_SIZE;
    /**
     * Hold the converted padding; they stay 0 until the first updateTab call, which is the only
     * path into the style methods that read them.
     */
    private int curPaddingH = 0;
    private int curPaddingV = 0;

    public FilterTabItemView(Context context) {
        this(context,null);
    }

    public FilterTabItemView(Context context, AttributeSet attrs) {
        this(context,attrs,-1);
    }

    public FilterTabItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater!=null) {
            // With attachToRoot true the call returns this view itself, so the lookup searches its
            // inflated children. If the inflater is unavailable, tvTab stays null and every setter
            // below silently does nothing.
            View inflate = inflater.inflate(R.layout.filter_tab_item_view_layout, this, true);
            tvTab = (SubTextView) inflate.findViewById(R.id.tvTab);
        }
        if (curTabStyle==null){
            curTabStyle = TabStyle.NORMAL;
        }
    }

    /**
     * Uses the default size and padding for every style; the three switch branches make the same
     * call, so the style only takes effect once the five-argument overload applies it.
     */
    public void updateTab(TabStyle tabStyle, String tabText) {
        curTabStyle = tabStyle;
        curTabText = tabText;
        if (curTabStyle==null){
            curTabStyle = TabStyle.NORMAL;
        }
        switch (curTabStyle) {
            case NORMAL:
                updateTab(curTabStyle, tabText, TAB_SIZE, PADDING_H, PADDING_V);
                break;
            case ADD:
                updateTab(curTabStyle, tabText, TAB_SIZE, PADDING_H, PADDING_V);
                break;
            case SELECTED:
                updateTab(curTabStyle, tabText, TAB_SIZE, PADDING_H, PADDING_V);
                break;
        }
    }

    /**
     * Like the two-argument form but with a caller-given size in sp and the default padding; for
     * example updateTab(SELECTED, text, 13) shows 13sp text with padding 10 and 8 before
     * conversion.
     */
    public void updateTab(TabStyle tabStyle, String tabText, float tabSize) {
        curTabStyle = tabStyle;
        curTabText = tabText;
        curTabSize = tabSize;
        if (curTabStyle==null){
            curTabStyle = TabStyle.NORMAL;
        }
        switch (curTabStyle) {
            case NORMAL:
                updateTab(curTabStyle, tabText, tabSize, PADDING_H, PADDING_V);
                break;
            case ADD:
                updateTab(curTabStyle, tabText, tabSize, PADDING_H, PADDING_V);
                break;
            case SELECTED:
                updateTab(curTabStyle, tabText, tabSize, PADDING_H, PADDING_V);
                break;
        }
    }

    public void updateTab(TabStyle tabStyle, String tabText, float tabSize, int paddingH, int paddingV) {
        curTabStyle = tabStyle;
        curTabText = tabText;
        curTabSize = tabSize;
        // Converted against the constructor's context and cached so the style methods can read the
        // padding without arguments.
        curPaddingH = MeasureUtil.dip2px(mContext, paddingH);
        curPaddingV = MeasureUtil.dip2px(mContext, paddingV);
        // Must come before the switch, since switching on a null enum throws NullPointerException.
        if (curTabStyle==null){
            curTabStyle = TabStyle.NORMAL;
        }
        if (tvTab!=null) {
            tvTab.setCompoundDrawables(null, null, null, null);
        }
        switch (curTabStyle) {
            case NORMAL:
                updateNormalStyle();
                break;
            case ADD:
                updateAddStyle();
                break;
            case SELECTED:
                updateSelectedStyle();
                break;
        }
    }

    private void updateNormalStyle() {
        setTabText(curTabText);
        setTabTextColor(R.color.text_theme_color);
        setTabTextSize(curTabSize);
        setTabBackgroundResource(R.drawable.shape_bg_corner_white_stroke_title_color);
        setTabPadding(curPaddingH, curPaddingV, curPaddingH, curPaddingV);
    }

    private void updateAddStyle() {
        // The text goes through the two-argument formatStr with a full-width plus sign here, then
        // through the one-argument formatStr again inside setTabText.
        setTabText(StringUtil.formatStr(curTabText,"＋"));
        setTabTextColor(R.color.list_condition_tag_selected_text_color);
        setTabTextSize(curTabSize);
        setTabBackgroundResource(R.drawable.shape_bg_corner_list_condition_tag_selected);
        setTabPadding(curPaddingH, curPaddingV, curPaddingH, curPaddingV);
    }

    private void updateSelectedStyle() {
        // Only the selected style attaches the close icon. It is cleared before every style is
        // applied, so it goes away after a later switch away from SELECTED.
        Drawable drawable = getResources().getDrawable(R.mipmap.btn_filter_tab_close);
        // setCompoundDrawables expects the drawable to already have bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (tvTab!=null) {
            tvTab.setCompoundDrawables(null, null, drawable, null);
            // Gap of 8, converted like the padding, between the text and the close icon on its
            // right.
            tvTab.setCompoundDrawablePadding(MeasureUtil.dip2px(mContext, 8));
        }

        setTabText(curTabText);
        setTabTextColor(R.color.list_condition_tag_normal_text_color);
        setTabTextSize(curTabSize);
        setTabPadding(curPaddingH, curPaddingV, curPaddingH, curPaddingV);
        setTabBackgroundResource(R.drawable.shape_bg_corner_list_condition_tag_normal);
    }

    private void setTabText(int textRes) {
        if (tvTab!=null) {
            tvTab.setText(textRes);
        }
    }

    private void setTabText(String text) {
        if (tvTab!=null) {
            tvTab.setText(StringUtil.formatStr(text));
        }
    }

    private void setTabTextColor(int textColorRes) {
        if (tvTab!=null) {
            tvTab.setTextColor(ContextCompat.getColor(mContext, textColorRes));
        }
    }

    /**
     * The size is read as sp, so TAB_SIZE of 11 gives 11sp text that follows the user's font
     * scale.
     */
    private void setTabTextSize(float textSize) {
        if (tvTab!=null) {
            tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    private void setTabBackgroundColor(int bgColorRes) {
        if (tvTab!=null) {
            tvTab.setBackgroundColor(ContextCompat.getColor(mContext, bgColorRes));
        }
    }

    private void setTabBackgroundResource(int tabBgRes) {
        if (tvTab!=null) {
            tvTab.setBackgroundResource(tabBgRes);
        }
    }

    private void setTabPadding(int left, int top, int right, int bottom) {
        if (tvTab!=null) {
            tvTab.setPadding(left, top, right, bottom);
        }
    }
}
