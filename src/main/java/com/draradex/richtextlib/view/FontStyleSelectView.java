/*
 * Shows four toggle icons for bold, italic, underline and strikethrough, each tinted by the
 * matching flag of a shared FontStyle. A click flips that flag on the shared object, redraws only
 * that icon and then reports the new value to the registered listener. initFontStyle swaps the
 * object and redraws all four icons, while setFontStyle only swaps it. While no FontStyle is set,
 * clicks do nothing and every icon is drawn in the off colour.
 */
package com.draradex.richtextlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.draradex.richtextlib.R;
import com.draradex.richtextlib.bean.FontStyle;
import com.draradex.richtextlib.handle.ColorUtil;

public class FontStyleSelectView extends LinearLayout {

    private Context mContext;

    /**
     * Shared with the other selectors through FontStylePanel; null until one of the two setters
     * runs.
     */
    private FontStyle fontStyle;

    private ImageView ivBold;
    private ImageView ivItalic;
    private ImageView ivUnderline;
    private ImageView ivStrikethrough;

    private OnFontStyleSelectListener onFontStyleSelectListener;

    public FontStyleSelectView(Context context) {
        this(context,null);
    }

    public FontStyleSelectView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public FontStyleSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_font_style_select,this);

        ivBold = view.findViewById(R.id.ivBold);
        ivItalic = view.findViewById(R.id.ivItalic);
        ivUnderline = view.findViewById(R.id.ivUnderline);
        ivStrikethrough = view.findViewById(R.id.ivStrikethrough);

        // Each icon passes a fixed code to setFontStyle(int): 1 bold, 2 italic, 3 underline, 4
        // strikethrough.
        ivBold.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFontStyle(1);
            }
        });
        ivItalic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFontStyle(2);
            }
        });
        ivUnderline.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFontStyle(3);
            }
        });
        ivStrikethrough.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFontStyle(4);
            }
        });
        // fontStyle is still null at this point, so all four icons start in the gray off state.
        updateUI();
    }

    /**
     * Without a FontStyle the click is ignored entirely: no toggle, no redraw and no callback.
     */
    private void setFontStyle(int type) {
        if(fontStyle ==null) {
            return;
        }
        // Each case flips its flag, redraws its icon and then notifies, so the listener gets the
        // new value. Example: isBold false, bold clicked, type 1 sets isBold true, the icon turns
        // title_bg_color and setBold(true) is called. A code outside 1 to 4 changes nothing.
        switch (type){
            case 1:
                fontStyle.isBold = !fontStyle.isBold;
                updateBoldUI();
                if(onFontStyleSelectListener!=null){
                    onFontStyleSelectListener.setBold(fontStyle.isBold);
                }
                break;
            case 2:
                fontStyle.isItalic = !fontStyle.isItalic;
                updateItalicUI();
                if(onFontStyleSelectListener!=null){
                    onFontStyleSelectListener.setItalic(fontStyle.isItalic);
                }
                break;
            case 3:
                fontStyle.isUnderline = !fontStyle.isUnderline;
                updateUnderlineUI();
                if(onFontStyleSelectListener!=null){
                    onFontStyleSelectListener.setUnderline(fontStyle.isUnderline);
                }
                break;
            case 4:
                fontStyle.isStreak = !fontStyle.isStreak;
                updateStrikethroughUI();
                if(onFontStyleSelectListener!=null){
                    onFontStyleSelectListener.setStreak(fontStyle.isStreak);
                }
                break;
        }
    }

    /**
     * Use this rather than setFontStyle when the icons must show the new flags at once.
     */
    public void initFontStyle(FontStyle fontStyle){
        this.fontStyle = fontStyle;
        updateUI();
    }

    private void updateUI() {
        updateBoldUI();
        updateItalicUI();
        updateUnderlineUI();
        updateStrikethroughUI();
    }

    /**
     * On is tinted title_bg_color and off is tinted gray; the other three update methods follow
     * the same rule with their own icons and flags.
     */
    private void updateBoldUI() {
        if(fontStyle!=null&&fontStyle.isBold){
            ivBold.setImageDrawable(ColorUtil.tintDrawable(getResources().getDrawable(R.mipmap.rich_text_lib_bold), ContextCompat.getColor(getContext(), R.color.title_bg_color)));
        }else{
            ivBold.setImageDrawable(ColorUtil.tintDrawable(getResources().getDrawable(R.mipmap.rich_text_lib_bold), ContextCompat.getColor(getContext(), R.color.gray)));
        }
    }

    private void updateItalicUI() {
        if(fontStyle!=null&&fontStyle.isItalic){
            ivItalic.setImageDrawable(ColorUtil.tintDrawable(getResources().getDrawable(R.mipmap.rich_text_lib_italic), ContextCompat.getColor(getContext(), R.color.title_bg_color)));
        }else{
            ivItalic.setImageDrawable(ColorUtil.tintDrawable(getResources().getDrawable(R.mipmap.rich_text_lib_italic), ContextCompat.getColor(getContext(), R.color.gray)));
        }
    }

    private void updateUnderlineUI() {
        if(fontStyle!=null&&fontStyle.isUnderline){
            ivUnderline.setImageDrawable(ColorUtil.tintDrawable(getResources().getDrawable(R.mipmap.rich_text_lib_underline), ContextCompat.getColor(getContext(), R.color.title_bg_color)));
        }else{
            ivUnderline.setImageDrawable(ColorUtil.tintDrawable(getResources().getDrawable(R.mipmap.rich_text_lib_underline), ContextCompat.getColor(getContext(), R.color.gray)));
        }
    }

    private void updateStrikethroughUI() {
        if(fontStyle!=null&&fontStyle.isStreak){
            ivStrikethrough.setImageDrawable(ColorUtil.tintDrawable(getResources().getDrawable(R.mipmap.rich_text_lib_strikethrough), ContextCompat.getColor(getContext(), R.color.title_bg_color)));
        }else{
            ivStrikethrough.setImageDrawable(ColorUtil.tintDrawable(getResources().getDrawable(R.mipmap.rich_text_lib_strikethrough), ContextCompat.getColor(getContext(), R.color.gray)));
        }
    }

    /**
     * Events raised while this is unset still toggle the shared flags, but nothing is notified.
     */
    public void setOnFontStyleSelectListener(OnFontStyleSelectListener onFontStyleSelectListener){
        this.onFontStyleSelectListener = onFontStyleSelectListener;
    }

    /**
     * Only stores the reference, so the icons keep their old tints until a click redraws one of
     * them or initFontStyle redraws all four.
     */
    public void setFontStyle(FontStyle fontStyle){
        this.fontStyle = fontStyle;
    }

    /**
     * Each method receives the flag's value after the toggle, not the value before it.
     */
    public interface OnFontStyleSelectListener {
        void setBold(boolean isBold);
        void setItalic(boolean isItalic);
        void setUnderline(boolean isUnderline);
        void setStreak(boolean isStreak);
    }
}
