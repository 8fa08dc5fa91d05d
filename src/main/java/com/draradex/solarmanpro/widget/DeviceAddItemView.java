/*
 * A tag view holding one SubTextView inflated from a layout, shown either as NORMAL (close icon on
 * the right) or ADD. The shorter updateTab overloads fill in the defaults (13 sp text, padding 12
 * and 8) and delegate to the five-argument version. That version stores the state, converts
 * padding with MeasureUtil.dip2px, and dispatches by style. Both style methods set text, color,
 * size, padding and background through private helpers that do nothing when tvDevice was not
 * found. A null style falls back to NORMAL at every entry point.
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

/**
 * 设备标签：普通样式右边带关闭图标，添加样式带加号
 */
public class DeviceAddItemView extends LinearLayout{

    private Context mContext;
    private SubTextView tvDevice;
    /**
     * Never left null: every updateTab overload replaces a null style with NORMAL before
     * dispatching.
     */
    private TabStyle curTabStyle = TabStyle.NORMAL;
    private String curTabText = "";
    private static final float TAB_SIZE = 13f;
    private static final int PADDING_H = 12;
    private static final int PADDING_V = 8;
    /**
     * Text size in sp, since setTabTextSize applies it with COMPLEX_UNIT_SP.
     */
    private float curTabSize = TAB_SIZE;
    /**
     * Hold the padding values already passed through dip2px; both stay 0 until the five-argument
     * updateTab runs.
     */
    private int curPaddingH = 0;
    private int curPaddingV = 0;


    public enum TabStyle{
        NORMAL,ADD
    }

    public DeviceAddItemView(Context context) {
        this(context,null);
    }

    public DeviceAddItemView(Context context,  AttributeSet attrs) {
        // Passes -1 as defStyleAttr to LinearLayout.
        this(context, attrs, -1);
    }

    public DeviceAddItemView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView(){
        LayoutInflater inflater  = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater != null){
            // With attachToRoot true, inflate returns this view, so the lookup below searches the
            // inflated children.
            View view = inflater.inflate(R.layout.device_add_item_view_layout,this,true);
            tvDevice = (SubTextView) view.findViewById(R.id.tvDevice);
        }
        if(curTabStyle == null){
            curTabStyle = TabStyle.NORMAL;
        }

    }

    /**
     * Both switch branches make the same call; e.g. updateTab(ADD, "Inverter") ends as
     * updateTab(ADD, "Inverter", 13f, 12, 8).
     */
    public void updateTab(TabStyle tabStyle,String text){
        curTabStyle = tabStyle;
        curTabText = text;
        if(tabStyle == null){
            curTabStyle = TabStyle.NORMAL;
        }
        switch (curTabStyle){
            case NORMAL:
                // Passes curTabStyle rather than tabStyle, so a null argument has already become
                // NORMAL.
                updateTab(curTabStyle,text, TAB_SIZE,PADDING_H,PADDING_V);
                break;
            case ADD:
                updateTab(curTabStyle,text,TAB_SIZE,PADDING_H,PADDING_V);
                break;
        }
    }

    public void updateTab(TabStyle tabStyle,String text, float tagSize){
        curTabStyle = tabStyle;
        curTabText = text;
        curTabSize = tagSize;
        if(tabStyle == null){
            curTabStyle = TabStyle.NORMAL;
        }
        switch (curTabStyle){
            case NORMAL:
                updateTab(curTabStyle,text,tagSize,PADDING_H,PADDING_V);
                break;
            case ADD:
                updateTab(curTabStyle,text,tagSize,PADDING_H,PADDING_V);
                break;
        }
    }
    /**
     * The only overload that applies anything visible; the others only choose arguments for it.
     */
    public void updateTab(TabStyle tabStyle,String text, float tagSize,int paddingH,int paddingV){
        curTabStyle = tabStyle;
        curTabText = text;
        curTabSize = tagSize;
        curPaddingH = MeasureUtil.dip2px(mContext,paddingH);
        curPaddingV = MeasureUtil.dip2px(mContext,paddingV);
        if(curTabStyle == null){
            curTabStyle = TabStyle.NORMAL;
        }
        switch (curTabStyle){
            case NORMAL:
                updateNormalStyle();
                break;
            case ADD:
               updateAddStyle();
                break;
        }
    }

    private void updateNormalStyle(){
        Drawable rightDrawable = getResources().getDrawable(R.mipmap.btn_filter_tab_close);
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its intrinsic
        // minimum size first.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        if(tvDevice != null){
            tvDevice.setCompoundDrawables(null, null, rightDrawable, null);
            tvDevice.setCompoundDrawablePadding(MeasureUtil.dip2px(mContext,8));
        }
        // 1. 设置普通右边带关闭的 文本文字
        setTabText(curTabText);

        // 2. 设置普通右边带关闭文本颜色
        setTabTextColor(R.color.device_add_item_normal_text_color);

        // 3. 设置普通右边带关闭文本大小
        setTabTextSize(curTabSize);

        // 4. 设置普通右边带关闭文本边距
        setTabPadding(curPaddingH, curPaddingV, curPaddingH, curPaddingV);

        // 5. 设置普通右边带关闭背景
        setTabBackgroundResource(R.drawable.shape_bg_corner_device_add_item);
    }

    private void updateAddStyle(){
        // ADD shows no compound drawable, so a close icon set by an earlier NORMAL call is
        // removed from tvDevice.
        if(tvDevice != null){
            tvDevice.setCompoundDrawables(null, null, null, null);
        }
        // The text goes through StringUtil.formatStr with a full-width plus sign as the second
        // argument, unlike setTabText's single-argument call in NORMAL style.
        setTabText(StringUtil.formatStr(curTabText, "＋"));
        setTabTextColor(R.color.device_add_item_add_text_color);
        setTabTextSize(curTabSize);
        setTabPadding(curPaddingH, curPaddingV, curPaddingH, curPaddingV);
        setTabBackgroundResource(R.drawable.shape_bg_corner_device_add_item);
    }

    private void setTabText(int resId) {
        if (tvDevice != null) tvDevice.setText(resId);
    }

    private void setTabText(String text) {
        if (tvDevice!=null) tvDevice.setText(StringUtil.formatStr(text));
    }

    private void setTabTextColor(int resColor) {
        // resColor is a color resource id, resolved against mContext rather than used as a color
        // value.
        if(tvDevice!=null) tvDevice.setTextColor(ContextCompat.getColor(mContext,resColor));
    }   

    private void setTabTextSize(float textSize) {
        if(tvDevice!=null) tvDevice.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    private void setTabBackgroundColor(int color) {
        if(tvDevice!=null) tvDevice.setBackgroundColor(ContextCompat.getColor(mContext,color));
    }

    private void setTabBackgroundResource(int resId) {
        if(tvDevice!=null) tvDevice.setBackgroundResource(resId);
    }

    private void setTabPadding(int left, int top, int right, int bottom) {
        if(tvDevice!=null) tvDevice.setPadding(left, top, right, bottom);
    }
}
